package com.raltalio.onlinepan;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.server.PanServer;

/**
 * Starts the server stand-in once per test JVM, with the test-only paid records, and points HttpPoster at it.
 */
public final class ServerRule {

    private static PanServer server;

    private ServerRule() {
    }

    public static synchronized PanServer start() throws java.io.IOException {
        if (server == null) {
            System.setProperty("onlinepan.server.data", "stubs/server-data.properties,src/test/resources/server-paid.properties");
            server = PanServer.start(0);
            System.setProperty("onlinepan.server", server.baseUrl());
        }
        return server;
    }

    /**
     * Each flow test's setup: the server, the screens' AsyncTasks run inline (their results on the main looper),
     * and FileProvider's static cache of storage roots emptied, since each test has its own storage directories.
     */
    public static PanServer setUp() throws Exception {
        PanServer shared = start();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        return shared;
    }

    /** A stand-in of a test's own, loading the shared records and any extra data files, with HttpPoster pointed at it. */
    public static PanServer fresh(String... extraData) throws java.io.IOException {
        String data = System.getProperty("onlinepan.server.data", "");
        System.setProperty("onlinepan.server.data", data + (extraData.length > 0 ? "," + String.join(",", extraData) : ""));
        PanServer own = PanServer.start(0);
        System.setProperty("onlinepan.server.data", data);
        System.setProperty("onlinepan.server", own.baseUrl());
        return own;
    }

    /** Stops a test's own stand-in and points HttpPoster back at the shared one. */
    public static void stop(PanServer own) throws java.io.IOException {
        own.stop();
        System.setProperty("onlinepan.server", start().baseUrl());
    }
}
