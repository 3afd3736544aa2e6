/*
 * Adapts a MainActivity into a Runnable whose run call forwards the held activity to the static
 * handleRunnableThree.
 */
package com.mitera.directhires.module.main.activity;

public final class MainActivityRunnableThree implements Runnable {

    private final MainActivity activity;

    public MainActivityRunnableThree(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity.handleRunnableThree(activity);
    }
}
