package com.mitera.directhires.module.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 联系人刷新的广播: 重新计算未读数, 隔一段时间再向服务器要一次提醒数
 */
public final class MainActivityClosure2 extends BroadcastReceiver {

    private final MainActivity activity;

    public MainActivityClosure2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        MainActivity.access$10500().submit(MainActivity.access$11200(activity));
        if (MainActivity.access$12400(activity)) {
            activity.requestStatus();
        }
    }
}
