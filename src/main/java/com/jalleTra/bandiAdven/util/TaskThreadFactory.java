/*
 * Names each pool thread "AsyncTask #n", counting from 1. The atomic counter keeps names unique
 * when threads are created concurrently.
 */
package com.jalleTra.bandiAdven.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class TaskThreadFactory implements ThreadFactory {
    private final AtomicInteger threadCount = new AtomicInteger(1);

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable,
                "AsyncTask #" + this.threadCount.getAndIncrement());
    }
}
