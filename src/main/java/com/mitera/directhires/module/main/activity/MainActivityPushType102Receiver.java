package com.mitera.directhires.module.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mitera.directhires.module.main.fragment.boss.BMyFragment;
import com.monch.lbase.util.SP;

/**
 * 推送 com.mitera.directhires.action.type.102 (或它已被看过): "我的" tab 的提醒 action102_main 跟着 action102 走, 更新小红点, 让 "我的" 页重新加载
 */
public final class MainActivityPushType102Receiver extends BroadcastReceiver {

    private final MainActivity activity;

    public MainActivityPushType102Receiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        SP.get().putBoolean("action102_main", SP.get().getBoolean("action102", false));
        MainActivity.updateTabPointVisibility(activity);
        BMyFragment myFragment = MainActivity.getBossMyFragment(activity);
        if (myFragment != null) {
            myFragment.refreshPage();
        }
    }
}
