package com.mitera.directhires.module.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mitera.directhires.account.LoginManager;

/**
 * 登录失效的广播: 清掉登录, 收起各 tab, 回到登录
 */
public final class MainActivityLoginErrorReceiver extends BroadcastReceiver {

    private final MainActivity activity;

    public MainActivityLoginErrorReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (activity.isFinishing()) {
            return;
        }
        MainActivity.getContentLayout(activity).removeAllViews();
        LoginManager.clearSession(activity, true);
        activity.finish();
    }
}
