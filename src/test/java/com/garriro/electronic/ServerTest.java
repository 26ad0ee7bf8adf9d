package com.garriro.electronic;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.net.core.Status;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.util.concurrent.atomic.AtomicReference;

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

    protected static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }
}
