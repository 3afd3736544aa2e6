package com.mitera.directhires.module.main.activity;

import java.util.concurrent.ThreadFactory;

/**
 * MainActivity 的后台线程池 (刷新未读数) 的线程
 */
public final class MainActivityThreadFactory implements ThreadFactory {

    public MainActivityThreadFactory() {
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, MainActivity.TAG + "-background");
        thread.setDaemon(true);
        return thread;
    }
}
