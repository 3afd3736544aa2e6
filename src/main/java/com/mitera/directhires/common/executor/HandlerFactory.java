/*
 * Holds shared executors and small factories for Handlers and threads. SCHEDULER is a two-thread
 * scheduled pool built once in the static initializer, and its thread factory names threads
 * through newNamedThread. executor hands work to the UI thread, and the Handler factories bind a
 * callback to the main looper or to a given looper.
 */
package com.mitera.directhires.common.executor;

import android.os.Handler;
import android.os.Looper;

import com.facebook.common.executors.UiThreadImmediateExecutorService;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class HandlerFactory {
    /**
     * Its threads are daemon threads, so pending tasks do not keep the process alive. They are
     * named Public-ScheduledExecutorService-1 and -2 from the factory's own counter.
     */
    public static final ScheduledExecutorService SCHEDULER;
    public static final Executor executor = UiThreadImmediateExecutorService.getInstance();
    /**
     * Separate from the scheduler's counter; nextThreadId returns 1, 2, 3 and so on, incremented
     * atomically across all callers.
     */
    private static final AtomicInteger threadCounter = new AtomicInteger(0);

    static {
        SCHEDULER = Executors.newScheduledThreadPool(2, new ThreadFactory() {
            private final AtomicInteger counter = new AtomicInteger(0);

            @Override
            public Thread newThread(Runnable r) {
                Thread thread = HandlerFactory.newNamedThread(r, "Public-ScheduledExecutorService-" + this.counter.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public static final int nextThreadId() {
        return threadCounter.incrementAndGet();
    }

    public static final Handler createMainHandler(Handler.Callback callback) {
        return createHandler(Looper.getMainLooper(), callback);
    }

    /**
     * Alias of createMainHandler, so the callback runs on the main thread.
     */
    public static final Handler create(Handler.Callback callback) {
        return createMainHandler(callback);
    }

    public static final Handler createHandler(Looper looper, Handler.Callback callback) {
        return new Handler(looper, callback);
    }

    public static final Thread newNamedThread(Runnable runnable, String name) {
        return new Thread(runnable, name);
    }
}
