/*
 * Reacts to every intent it receives in the same way: the intent's action is never examined, and
 * the connection check runs only while the user is logged in.
 */
package com.mitera.directhires.guard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mitera.directhires.account.LoginManager;

import mqtt.monitor.ConnectionMonitor;

/**
 * 系统事件 (开机、解锁、网络变化、充电 ...) 时检查聊天连接, 登录状态下断了就重连
 */
public class GuardReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (LoginManager.isLoggedIn()) {
            ConnectionMonitor.check();
        }
    }
}
