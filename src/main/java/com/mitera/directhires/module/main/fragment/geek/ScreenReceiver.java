/*
 * Opens an ExposePhoneDialog over the contacts fragment's activity when a broadcast arrives and
 * the fragment is able to show it.
 */
package com.mitera.directhires.module.main.fragment.geek;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mitera.directhires.module.main.fragment.geek.dialog.ExposePhoneDialog;

/**
 * "action.f1.expose.phone.dialog.open": 还没开闪电求职时, 在消息页弹出开启的邀请
 */
public class ScreenReceiver extends BroadcastReceiver {

    private final GContactsFragment fragment;

    public ScreenReceiver(GContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Activity activity = fragment.getActivity();
        // Skipped when there is no live activity, when the fragment is not on screen, or when
        // isFlushHelperOn() reports true.
        if (activity == null || activity.isFinishing() || !fragment.isVisible() || fragment.isFlushHelperOn()) {
            return;
        }
        new ExposePhoneDialog(activity).show();
    }
}
