/*
 * Wraps a MainActivity so its static handleRunnableTwo step can be posted or scheduled as a
 * Runnable.
 */
package com.mitera.directhires.module.main.activity;

public final class MainActivityRunnableTwo implements Runnable {

    private final MainActivity activity;

    public MainActivityRunnableTwo(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity.handleRunnableTwo(activity);
    }
}
