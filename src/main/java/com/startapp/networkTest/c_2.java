package com.startapp.networkTest;

import com.startapp.networkTest.e.b;

/**
 * Holds the network test's shared objects: its settings and the one time tracker.
 */
public final class c_2 {
    private static final NetworkTestConfig config = new NetworkTestConfig();
    private static b timeTracker;

    private c_2() {}

    public static NetworkTestConfig d() {
        return config;
    }

    /**
     * The shared time tracker, made on first use; making it starts an NTP sync when that is on.
     */
    public static synchronized b b() {
        if (timeTracker == null) {
            timeTracker = new b();
        }
        return timeTracker;
    }
}
