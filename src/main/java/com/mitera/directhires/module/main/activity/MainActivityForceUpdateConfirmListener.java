package com.mitera.directhires.module.main.activity;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mitera.directhires.module.main.service.DownloadApkService;

/**
 * 强制更新框的 "确定": 开始下载新版本, 收起对话框
 */
public final class MainActivityForceUpdateConfirmListener implements SweetAlertDialog.OnSweetClickListener {

    private final MainActivity activity;
    private final String url;

    public MainActivityForceUpdateConfirmListener(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        Intent intent = new Intent(activity, DownloadApkService.class);
        intent.putExtra("url", url);
        activity.startService(intent);
        SweetAlertDialog updateDialog = MainActivity.getUpdateDialog(activity);
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        MainActivity.setUpdateDialog(activity, null);
    }
}
