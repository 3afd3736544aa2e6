/*
 * Forwards each broadcast it receives to the fragment's onLastMessageStatusChanged without reading
 * the intent, so its registration filter alone decides what triggers a refresh.
 */
package com.mitera.directhires.module.main.fragment.geek;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 联系人刷新的广播: 让消息页重新显示联系人
 */
public class RefreshReceiver extends BroadcastReceiver {

    private final GContactsFragment fragment;

    public RefreshReceiver(GContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.onLastMessageStatusChanged();
    }
}
