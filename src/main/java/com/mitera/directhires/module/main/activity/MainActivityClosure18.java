package com.mitera.directhires.module.main.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * 更新框的返回键: 收起对话框
 */
public final class MainActivityClosure18 implements DialogInterface.OnKeyListener {

    private final MainActivity activity;

    public MainActivityClosure18(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return keyCode == KeyEvent.KEYCODE_BACK;
        }
        SweetAlertDialog downloadDialog = MainActivity.access$6200(activity);
        if (downloadDialog != null) {
            downloadDialog.dismiss();
        }
        MainActivity.access$8200(activity, null);
        return true;
    }
}
