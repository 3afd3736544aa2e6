/*
 * A ViewPager that pauses the linked AdManager's auto-scroll while a finger is on it. A touch down
 * calls stop, and an up or cancel calls start, which waits the full interval again before the next
 * page. Without setMyAdManage it acts as a plain ViewPager.
 */
package com.mitera.directhires.module.main.fragment.common.weight;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.mitera.directhires.module.main.fragment.common.AdManager;

/**
 * 广告栏的 ViewPager: 手指按住时停下 AdManager 的自动翻页, 松开后继续
 */
public class AdViewPage extends ViewPager {

    private AdManager adManager;

    public AdViewPage(Context context) {
        super(context);
    }

    public AdViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMyAdManage(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (adManager != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                adManager.stop();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                adManager.start();
            }
        }
        // Each event still goes on to the ViewPager, so swiping works with or without a manager.
        return super.dispatchTouchEvent(ev);
    }
}
