package com.mitera.directhires.module.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.common.pub.entity.ROLE;
import com.mitera.directhires.module.main.fragment.boss.BMyFragment;
import com.mitera.directhires.module.main.fragment.geek.GMyFragment;
import com.monch.lbase.util.SP;

/**
 * 推送 103 / 58 / 60 / 61 / 107 / 111 (或它们已被看过): 60 与 61 的 "我的" tab 提醒跟着 action60 / action61 走,
 * 更新小红点, 让当前身份的 "我的" 页重新加载
 */
public final class MainActivityPushType103Receiver extends BroadcastReceiver {

    private final MainActivity activity;

    public MainActivityPushType103Receiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if ("com.mitera.directhires.action.type.60".equals(action)) {
            SP.get().putBoolean("action60_main", SP.get().getBoolean("action60", false));
        } else if ("com.mitera.directhires.action.type.61".equals(action)) {
            SP.get().putBoolean("action61_main", SP.get().getBoolean("action61", false));
        }
        MainActivity.updateTabPointVisibility(activity);
        if (LoginManager.getRole() == ROLE.BOSS) {
            BMyFragment bossMy = MainActivity.getBossMyFragment(activity);
            if (bossMy != null) {
                bossMy.refreshPage();
            }
        } else {
            GMyFragment geekMy = MainActivity.getGeekMyFragment(activity);
            if (geekMy != null) {
                geekMy.refreshPage();
            }
        }
    }
}
