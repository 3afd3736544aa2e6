/*
 * Drops any click that comes less than one second after the last accepted click, and passes the
 * rest to onNoFastClick(). Each listener instance keeps its own time.
 */
package com.mitera.directhires.module.interviewman.geek;

import android.view.View;

/**
 * 防连点: 距上次点击不到一秒的点击不算
 */
public abstract class NoFastClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL = 1000L;

    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // The first click always passes because lastClickTime starts at 0. Clicks at 5000 ms, 5600
        // ms and 6000 ms: the second is dropped, and the third passes because its gap from the
        // first is exactly 1000.
        if (now - lastClickTime < MIN_INTERVAL) {
            return;
        }
        // Only accepted clicks move the reference time, so a burst of dropped clicks does not
        // extend the block.
        lastClickTime = now;
        onNoFastClick();
    }

    protected abstract void onNoFastClick();
}
