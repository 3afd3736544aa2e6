package com.mitera.directhires.module.main.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.mitera.directhires.module.main.fragment.boss.BContactsFragment;
import com.mitera.directhires.module.main.fragment.geek.GContactsFragment;
import com.mitera.directhires.views.MTextView;

/**
 * 主线程: 把未读数 (arg1) 显示在消息 tab 上, 没有未读而有新提醒 (arg2) 时显示小红点, 并让消息页刷新提醒
 */
public final class MainActivityUnreadBadgeCallback implements Handler.Callback {

    private final MainActivity activity;

    public MainActivityUnreadBadgeCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.what != 0 || activity.isFinishing()) {
            return false;
        }
        int unread = msg.arg1;
        MTextView countView = MainActivity.getContactsCountView(activity);
        View pointView = MainActivity.getContactsPointView(activity);
        if (countView != null) {
            if (unread > 0) {
                countView.setText(unread > 99 ? "99+" : String.valueOf(unread));
                countView.setVisibility(View.VISIBLE);
            } else {
                countView.setVisibility(View.GONE);
            }
        }
        if (pointView != null) {
            pointView.setVisibility(unread <= 0 && msg.arg2 > 0 ? View.VISIBLE : View.GONE);
        }
        BContactsFragment bossContacts = MainActivity.getBossContactsFragment(activity);
        if (bossContacts != null) {
            bossContacts.refreshNotices();
        }
        GContactsFragment geekContacts = MainActivity.getGeekContactsFragment(activity);
        if (geekContacts != null) {
            geekContacts.refreshNotices();
        }
        return true;
    }
}
