/*
 * Broadcast receiver tied to one MainActivity that hands a version update's type, package URL and
 * description to MainActivity.handleVersionUpdate.
 */
package com.mitera.directhires.module.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 有新版本的广播 (versionType 2 为强制更新, url 安装包地址, des 更新说明): 弹出更新框
 */
public final class MainActivityAppUpgradeReceiver extends BroadcastReceiver {

    private final MainActivity activity;

    public MainActivityAppUpgradeReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String url = intent.getStringExtra("url");
        // An empty or missing URL, or a finishing activity, ends here with no update prompt. A
        // missing versionType extra reads as 0.
        if (TextUtils.isEmpty(url) || activity.isFinishing()) {
            return;
        }
        MainActivity.handleVersionUpdate(activity, intent.getIntExtra("versionType", 0), url, intent.getStringExtra("des"));
    }
}
