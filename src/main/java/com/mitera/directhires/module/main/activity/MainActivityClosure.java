package com.mitera.directhires.module.main.activity;

import java.util.concurrent.ThreadFactory;

/**
 * MainActivity 的后台线程池 (刷新未读数) 的线程
 */
public final class MainActivityClosure implements ThreadFactory {

    public MainActivityClosure() {
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, MainActivity.TAG + "-background");
        thread.setDaemon(true);
        return thread;
    }
}
