/*
 * Hands each runnable to one shared cached thread pool, which reuses idle threads and creates new
 * ones when none is free, so tasks can run at the same time and finish in any order.
 */
package com.aiming.mdt.sdk.shell;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the SDK's network work off the main thread.
 */
public class LoadExecutor {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
