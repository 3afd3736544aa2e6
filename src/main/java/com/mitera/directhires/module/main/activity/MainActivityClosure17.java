package com.mitera.directhires.module.main.activity;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mitera.directhires.module.main.service.DownloadApkService;

/**
 * 更新框的 "确定": 开始下载新版本, 收起对话框
 */
public final class MainActivityClosure17 implements SweetAlertDialog.OnSweetClickListener {

    private final MainActivity activity;
    private final String url;

    public MainActivityClosure17(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        Intent intent = new Intent(activity, DownloadApkService.class);
        intent.putExtra("url", url);
        activity.startService(intent);
        SweetAlertDialog downloadDialog = MainActivity.access$6200(activity);
        if (downloadDialog != null) {
            downloadDialog.dismiss();
        }
        MainActivity.access$8200(activity, null);
    }
}
