package com.garriro.electronic.ui.discover;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.garriro.electronic.R;
import com.garriro.electronic.ServerTest;
import com.garriro.electronic.ui.activity.MainActivity;
import com.garriro.electronic.ui.entrance.EntranceActivity;
import com.garriro.electronic.ui.fragment.Module_03_Fragment;
import com.google.gson.JsonArray;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the discover jobs: set-up calls over HTTP as a user, finding the discover screens, rows and dialogs. */
abstract class DiscoverTestBase extends ServerTest {

    /** Registers the mobile (password secret1) and returns a session token for it. */
    static String token(String mobile) throws Exception {
        if (server.userIdOf(mobile) == null) register(mobile, "secret1");
        return call(null, "api_users/user_accounts/login", "{\"mobile\":\"" + mobile + "\",\"password\":\"secret1\"}")
                .getAsJsonObject("data").get("token").getAsString();
    }

    static String publish(String token, String title, String tagId, String image) throws Exception {
        return call(token, "api_articles/articles/article_save", "{\"title\":\"" + title + "\",\"tag_id\":\"" + tagId
                + "\",\"address\":\"广东省 深圳市 南山区\",\"image\":\"" + image + "\"}").getAsJsonObject("data").get("id").getAsString();
    }

    /** The posts the token's user sees in a list of this type (2 = own posts, hidden ones included). */
    static JsonArray posts(String token, int type) throws Exception {
        return call(token, "api_articles/articles/lists", "{\"type\":" + type + ",\"page\":1}").getAsJsonObject("data").getAsJsonArray("list");
    }

    static MainActivity login(String mobile) throws Exception {
        if (server.userIdOf(mobile) == null) register(mobile, "secret1");
        MainActivity first = launch();
        tapTab(first, 3);
        EntranceActivity entrance = next(first, EntranceActivity.class);
        // The home the entrance covers is stopped, as on a device (its screens stop listening to EventBus).
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(first);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(first);
        type(entrance, R.id.et_phone_number, mobile);
        type(entrance, R.id.et_password, "secret1");
        ((CompoundButton) entrance.findViewById(R.id.register_cb_agree)).setChecked(true);
        entrance.findViewById(R.id.confirm).performClick();
        idleUntil(entrance::isFinishing);
        return next(entrance, MainActivity.class);
    }

    static Module_03_Fragment discoverTab(MainActivity main) throws InterruptedException {
        tapTab(main, 2);
        idleUntil(() -> false, 300);
        return child(main.getSupportFragmentManager(), Module_03_Fragment.class);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T child(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) if (type.isInstance(f)) return (T) f;
        throw new AssertionError("no " + type.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T shown(FragmentManager fm, String tag) throws InterruptedException {
        idleUntil(() -> fm.findFragmentByTag(tag) != null && fm.findFragmentByTag(tag).getView() != null);
        Fragment f = fm.findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, f);
        return (T) f;
    }

    /** Waits for the list to hold at least n rows and returns row pos, laid out and bound. */
    static View row(RecyclerView rv, int n, int pos) throws InterruptedException {
        idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= n);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 6000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        assertNotNull("no row " + pos, h);
        return h.itemView;
    }

    /** A tap, then time for ButterKnife's click debounce to re-arm. */
    static void tap(View v) throws InterruptedException {
        v.performClick();
        idleUntil(() -> false, 100);
    }

    static RecyclerView list(View root) {
        return root.findViewById(R.id.mRecyclerView);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps confirm on the CommonDialog shown under this tag. */
    static void confirm(FragmentManager fm, String tag) throws InterruptedException {
        Fragment d = shown(fm, tag);
        d.getView().findViewById(R.id.tv_confirm).performClick();
        idleUntil(() -> false, 300);
    }

    /** Taps the first view under root whose text is this. */
    static boolean tapText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root.performClick();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) if (tapText(((ViewGroup) root).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Small PNG files on disk, as the gallery would hand them over. */
    static List<LocalMedia> pictures(int n) throws Exception {
        byte[] png = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
        List<LocalMedia> out = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File f = File.createTempFile("pick", ".png");
            Files.write(f.toPath(), png);
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            m.setRealPath(f.getPath());
            m.setMimeType("image/png");
            m.setWidth(1080);
            m.setHeight(1920 + i);
            out.add(m);
        }
        return out;
    }

    /** The gallery the screen just opened returns these pictures. */
    static void pick(Activity screen, List<LocalMedia> media) throws InterruptedException {
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertNotNull("no picker opened", opened);
        shadowOf(screen).receiveResult(opened, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
        idleUntil(() -> false, 500);
    }

    /** The activity started from the application context (as the feed's video tiles do). */
    static Intent startedFromApp() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static FragmentManager fm(Fragment f) {
        return f.getChildFragmentManager();
    }

    static FragmentManager fm(FragmentActivity a) {
        return a.getSupportFragmentManager();
    }
}
