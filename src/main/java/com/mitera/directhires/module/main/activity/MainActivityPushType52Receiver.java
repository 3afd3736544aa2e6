package com.mitera.directhires.module.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mitera.directhires.module.main.fragment.geek.GMyFragment;
import com.monch.lbase.util.SP;

/**
 * 推送 com.mitera.directhires.action.type.52 (或它已被看过): "我的" tab 的提醒 action52_main 跟着 action52 走, 更新小红点, 让 "我的" 页重新加载
 */
public final class MainActivityPushType52Receiver extends BroadcastReceiver {

    private final MainActivity activity;

    public MainActivityPushType52Receiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        SP.get().putBoolean("action52_main", SP.get().getBoolean("action52", false));
        MainActivity.updateTabPointVisibility(activity);
        GMyFragment myFragment = MainActivity.getGeekMyFragment(activity);
        if (myFragment != null) {
            myFragment.refreshPage();
        }
    }
}
