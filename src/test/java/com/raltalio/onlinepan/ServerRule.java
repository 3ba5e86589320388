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
}
