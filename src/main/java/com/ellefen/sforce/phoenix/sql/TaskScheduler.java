package com.ellefen.sforce.phoenix.sql;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs the engine's periodic tasks (such as the flushing of queued log records) on one shared
 * daemon thread.
 */
public final class TaskScheduler
{
    private static final TaskScheduler instance = new TaskScheduler();

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "px-scheduler");
        thread.setDaemon(true);
        return thread;
    });

    private TaskScheduler()
    {
    }

    public static TaskScheduler getInstance()
    {
        return instance;
    }

    /**
     * Runs the task after the delay, then every period (milliseconds): at a fixed rate, or with
     * the period between the end of one run and the start of the next.
     *
     * @return the scheduled task, which can be cancelled
     */
    public ScheduledFuture<?> schedule(long delay, long period, Runnable task, boolean fixedRate)
    {
        if (fixedRate)
            return executor.scheduleAtFixedRate(task, delay, period, TimeUnit.MILLISECONDS);
        return executor.scheduleWithFixedDelay(task, delay, period, TimeUnit.MILLISECONDS);
    }
}
