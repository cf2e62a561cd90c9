/*
 * Holds the one backend server the whole run shares. It is started when this class is first used,
 * and the runner reads its base URL.
 */
package com.quaretro.tongwo;

import backend.BackendServer;

/**
 * The one replacement server of a test run. AppTestRunner keeps this class out of Robolectric's
 * sandbox, so the runner and the tests see the same instance.
 */
public final class TestServer {
    public static final BackendServer SERVER = BackendServer.start(0);

    private TestServer() {
    }
}
