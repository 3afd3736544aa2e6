/*
 * Wraps a MainActivity so its static handleRunnableOne step can be passed wherever a Runnable is
 * expected.
 */
package com.mitera.directhires.module.main.activity;

public final class MainActivityRunnableOne implements Runnable {

    private final MainActivity activity;

    public MainActivityRunnableOne(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity.handleRunnableOne(activity);
    }
}
