package com.mitera.directhires.module.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.mitera.directhires.common.dialog.ConfirmDialog;

/**
 * 通知未开启的提示框: "去开启" 打开本应用的通知设置
 */
public final class MainActivityNotificationSettingsListener implements ConfirmDialog.ConfirmDialogListener {

    private final MainActivity activity;

    public MainActivityNotificationSettingsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    public void onCancel() {
    }
}
