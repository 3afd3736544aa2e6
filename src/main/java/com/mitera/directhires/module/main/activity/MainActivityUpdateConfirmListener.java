package com.mitera.directhires.module.main.activity;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mitera.directhires.module.main.service.DownloadApkService;

/**
 * 更新框的 "确定": 开始下载新版本, 收起对话框
 */
public final class MainActivityUpdateConfirmListener implements SweetAlertDialog.OnSweetClickListener {

    private final MainActivity activity;
    private final String url;

    public MainActivityUpdateConfirmListener(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        Intent intent = new Intent(activity, DownloadApkService.class);
        intent.putExtra("url", url);
        activity.startService(intent);
        SweetAlertDialog downloadDialog = MainActivity.getDownloadDialog(activity);
        if (downloadDialog != null) {
            downloadDialog.dismiss();
        }
        MainActivity.setDownloadDialog(activity, null);
    }
}
