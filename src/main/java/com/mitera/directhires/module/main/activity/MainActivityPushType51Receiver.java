package com.mitera.directhires.module.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mitera.directhires.module.main.fragment.geek.GMyFragment;

/**
 * 推送 com.mitera.directhires.action.type.51: 更新小红点, 让 "我的" 页重新加载
 */
public final class MainActivityPushType51Receiver extends BroadcastReceiver {

    private final MainActivity activity;

    public MainActivityPushType51Receiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        MainActivity.updateTabPointVisibility(activity);
        GMyFragment myFragment = MainActivity.getGeekMyFragment(activity);
        if (myFragment != null) {
            myFragment.refreshPage();
        }
    }
}
