package com.mitera.directhires.module.main.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * 更新框的返回键: 收起对话框
 */
public final class MainActivityUpdateKeyListener implements DialogInterface.OnKeyListener {

    private final MainActivity activity;

    public MainActivityUpdateKeyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return keyCode == KeyEvent.KEYCODE_BACK;
        }
        SweetAlertDialog downloadDialog = MainActivity.getDownloadDialog(activity);
        if (downloadDialog != null) {
            downloadDialog.dismiss();
        }
        MainActivity.setDownloadDialog(activity, null);
        return true;
    }
}
