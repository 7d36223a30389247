/*
 * Holds one shared cached thread pool, which starts threads as needed and reuses idle ones, for
 * the Facebook token and bid requests.
 */
package com.unity3d.ads.plugins.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks off the calling thread.
 */
public final class AsyncTaskExecutor {

    public static final ExecutorService GENERAL_EXECUTOR = Executors.newCachedThreadPool();

    private AsyncTaskExecutor() {
        throw new UnsupportedOperationException();
    }
}
