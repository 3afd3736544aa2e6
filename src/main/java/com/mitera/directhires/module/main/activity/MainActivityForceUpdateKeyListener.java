package com.mitera.directhires.module.main.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 强制更新框不让返回键关掉
 */
public final class MainActivityForceUpdateKeyListener implements DialogInterface.OnKeyListener {

    private final MainActivity activity;

    public MainActivityForceUpdateKeyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
