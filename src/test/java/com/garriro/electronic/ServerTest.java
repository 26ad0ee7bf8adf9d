package com.garriro.electronic;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.net.core.Status;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/** Base of the tests: the API replacement server on a free loopback port, and the app pointed at it. */
public abstract class ServerTest {
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("app.base_url", server.baseUrl());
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
}
