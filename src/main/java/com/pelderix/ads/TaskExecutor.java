/*
 * Runs background work on one shared ScheduledThreadPoolExecutor that is configured once in the
 * static initializer. submitTask runs a task as soon as a thread is free, and scheduleRepeating
 * reruns a task with a fixed delay between the end of one run and the start of the next.
 */
package com.pelderix.ads;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TaskExecutor {
    private static final ScheduledThreadPoolExecutor executor;

    public static ScheduledFuture<?> scheduleRepeating(final Runnable runnable, final long initialDelay, final long delay, final TimeUnit timeUnit) {
        return TaskExecutor.executor.scheduleWithFixedDelay(runnable, initialDelay, delay, timeUnit);
    }

    public static void submitTask(final Runnable runnable) {
        TaskExecutor.executor.execute(runnable);
    }

    static {
        // A ScheduledThreadPoolExecutor keeps its core threads and an unbounded queue, so work
        // runs on up to 3 threads.
        executor = new ScheduledThreadPoolExecutor(3);
        TaskExecutor.executor.setKeepAliveTime(60L, TimeUnit.SECONDS);
        TaskExecutor.executor.setMaximumPoolSize(30);
        // A rejected task is logged and dropped, and no exception reaches the caller of submitTask
        // or scheduleRepeating.
        TaskExecutor.executor.setRejectedExecutionHandler(new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(final Runnable runnable, final ThreadPoolExecutor threadPoolExecutor) {
                Logger2.debug("execute rejected");
            }

        });
    }
}
