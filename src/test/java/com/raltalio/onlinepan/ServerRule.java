package com.raltalio.onlinepan;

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
}
