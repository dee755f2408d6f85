/*
 * Runs AsyncTasks on one shared static pool, or on the task's own execute below Honeycomb. The
 * pool keeps 5 core threads and queues up to 10 tasks. Only then does it grow toward 128 threads,
 * whose extras end after 1 idle second.
 */
package com.jalleTra.bandiAdven.util;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AsyncTaskExecutor {
    private static final int corePoolSize = 5;
    private static final int maximumPoolSize = 128;
    private static final int keepAliveSeconds = 1;

    private static final TimeUnit timeUnit = TimeUnit.SECONDS;
    /**
     * Once 128 threads run and 10 tasks wait, the pool's default policy rejects new tasks with
     * RejectedExecutionException.
     */
    private static final BlockingQueue workQueue = new LinkedBlockingQueue(10);
    private static final ThreadFactory threadFactory = new TaskThreadFactory();

    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            corePoolSize, maximumPoolSize, keepAliveSeconds, timeUnit, workQueue, threadFactory);

    @SuppressLint("NewApi")
	public static AsyncTask executeOnPool(AsyncTask task, Object ... args){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            task.executeOnExecutor(executor, args);
        else task.execute(args);
        return task;
    }
}
