package com.mitera.directhires.module.main.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 任务 handler: what 1 在启动数据拿到之后检查定位权限
 */
public final class MainActivityTaskHandlerCallback implements Handler.Callback {

    private final MainActivity activity;

    public MainActivityTaskHandlerCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            if (!activity.isFinishing()) {
                MainActivity.startPermissionCheck(activity);
            }
            return true;
        }
        return false;
    }
}
