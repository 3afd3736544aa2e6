/*
 * On each contact-refresh broadcast, queues MainActivity's notice-refresh runnable on the
 * background executor. When shouldRefreshNotice allows it, it also asks the activity to request
 * status.
 */
package com.mitera.directhires.module.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 联系人刷新的广播: 重新计算未读数, 隔一段时间再向服务器要一次提醒数
 */
public final class MainActivityContactRefreshReceiver extends BroadcastReceiver {

    private final MainActivity activity;

    public MainActivityContactRefreshReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The runnable is queued off the main thread on every broadcast, before and regardless of
        // the check below.
        MainActivity.getBackgroundExecutor().submit(MainActivity.getRefreshNoticeRunnable(activity));
        if (MainActivity.shouldRefreshNotice(activity)) {
            activity.requestStatus();
        }
    }
}
