package com.garriro.electronic;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.net.core.Status;
import com.garriro.electronic.ui.activity.MainActivity;
import com.garriro.electronic.ui.entrance.EntranceActivity;
import com.garriro.electronic.viewmodel.MsgViewModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Base of the tests: the API replacement server on a free loopback port, the app pointed at it, and user steps. */
public abstract class ServerTest {
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("app.base_url", server.baseUrl());
    }

    /** Resets what a real process would start afresh but the test JVM keeps across tests. */
    @Before
    public void resetProcessState() throws Exception {
        setStatic(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        setStatic(EventBus.class, "defaultInstance", null);
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new MainTracker());
    }

    /** Each MainActivity this test builds: its 3 s count poll outlives the test and would post into the next one's EventBus. */
    private final List<MainActivity> mains = new ArrayList<>();

    /** Stops the count polls of this test's home screens, and their in-flight answers, as a new process would. */
    @After
    public void stopCountPolls() throws Exception {
        Field timer = MainActivity.class.getDeclaredField("heartbeatTimer");
        Field viewModel = MainActivity.class.getDeclaredField("msgViewModel");
        timer.setAccessible(true);
        viewModel.setAccessible(true);
        for (MainActivity main : mains) {
            ((Timer) timer.get(main)).cancel();
            MsgViewModel counts = (MsgViewModel) viewModel.get(main);
            if (counts != null) counts.getMsgCountResult().removeObservers(main);
        }
    }

    private class MainTracker implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityCreated(Activity activity, Bundle state) {
            if (activity instanceof MainActivity) mains.add((MainActivity) activity);
        }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the resource leaves LOADING, as the screens observe it. */
    protected static <T> Resource<T> await(LiveData<Resource<T>> live) throws InterruptedException {
        AtomicReference<Resource<T>> result = new AtomicReference<>();
        live.observeForever(r -> {
            if (r != null && r.status != Status.LOADING) result.set(r);
        });
        idleUntil(() -> result.get() != null);
        return result.get();
    }

    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        idleUntil(done, 10000);
    }

    /** Runs the main looper (and its delayed tasks as time passes) until done, or for at most millis. */
    protected static void idleUntil(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            Thread.sleep(5);
        }
    }

    /** Registers a user on the server as the register page would (test set-up, not a job). */
    protected static void register(String mobile, String password) throws Exception {
        post("api_systems/helper/send_code", "{\"mobile\":\"" + mobile + "\",\"type\":1}");
        post("api_users/user_accounts/register", "{\"mobile\":\"" + mobile + "\",\"password\":\"" + password
                + "\",\"code\":\"" + server.lastCode(mobile) + "\"}");
    }

    protected static void post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    /** Calls the API as the user of this token, as another client would (test set-up, or a look at the server's state); returns the envelope. */
    protected static JsonObject call(String token, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (token != null) c.setRequestProperty("token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** {@link #call}, checking that the server answered success (code 1). */
    protected static JsonObject callOk(String token, String path, String json) throws Exception {
        JsonObject r = call(token, path, json);
        assertEquals(r.toString(), 1, r.get("code").getAsInt());
        return r;
    }

    /** The app's start: the manifest's App, then the launcher MainActivity. */
    protected static MainActivity launch() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> false, 200);
        return main;
    }

    /** Builds and shows the activity that {@code from} has just started, checking its class. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idleUntil(() -> false, 200);
        return activity;
    }

    /** From a fresh start, taps a tab that needs a login and logs in on the password page; returns the new home. */
    protected static MainActivity loginWithPassword(String mobile, String password) throws InterruptedException {
        MainActivity main = launch();
        tapTab(main, 3);
        EntranceActivity entrance = next(main, EntranceActivity.class);
        type(entrance, R.id.et_phone_number, mobile);
        type(entrance, R.id.et_password, password);
        ((CompoundButton) entrance.findViewById(R.id.register_cb_agree)).setChecked(true);
        entrance.findViewById(R.id.confirm).performClick();
        idleUntil(entrance::isFinishing);
        return next(entrance, MainActivity.class);
    }

    protected static void tapTab(MainActivity main, int position) {
        ((ViewGroup) main.findViewById(R.id.mBottomBar)).getChildAt(position).performClick();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }
}
