/*
 * Holds one process-wide executor with a single thread, reached as e.a().b(); tasks given to it
 * run one at a time, in the order they were given.
 */
package com.startapp.networkTest.threads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The network test's shared background thread.
 */
public final class e {
    private static final e instance = new e();
    private final Executor executor = Executors.newSingleThreadExecutor();

    private e() {}

    public static e a() {
        return instance;
    }

    public Executor b() {
        return executor;
    }
}
