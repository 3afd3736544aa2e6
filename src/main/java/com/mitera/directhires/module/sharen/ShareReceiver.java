/*
 * Carries share outcomes as in-app broadcasts. notifyShareResult packs a platform id and a result
 * code into an intent, and onReceive reads them back, logs them and hands a success, cancel or
 * failure text to T.ss. Nothing is received until ShareManager.init has registered a receiver.
 */
package com.mitera.directhires.module.sharen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.monch.lbase.widget.T;
import com.techwolf.lib.tlog.Logger;

/**
 * 分享的结果: notifyShareResult 把结果 (平台, 0 成功 / 1 取消 / 2 失败) 广播出去, 本接收者 (ShareManager 注册) 提示给用户
 */
public class ShareReceiver extends BroadcastReceiver {

    public static final String TAG = "ShareReceiver";
    public static final String ACTION_SHARE_RESULT = "com.mitera.directhires.ACTION_SHARE_RESULT";
    public static final String EXTRA_PLATFORM = "share_platform";
    public static final String EXTRA_RESULT = "share_result";

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_CANCEL = 1;
    public static final int RESULT_FAILED = 2;

    public static void notifyShareResult(Context context, int platform, int result) {
        Intent intent = new Intent(ACTION_SHARE_RESULT);
        // Restricting the intent to this package keeps the broadcast inside the app.
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_PLATFORM, platform);
        intent.putExtra(EXTRA_RESULT, result);
        context.sendBroadcast(intent);
    }

    public static void onShareFailed(Context context) {
        // Platform -1 marks a failure that is not tied to any known platform.
        notifyShareResult(context, -1, RESULT_FAILED);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_SHARE_RESULT.equals(intent.getAction())) {
            return;
        }
        int platform = intent.getIntExtra(EXTRA_PLATFORM, -1);
        // A missing result extra reads as RESULT_FAILED, so a malformed intent yields the failure
        // text; a missing platform reads as -1.
        int result = intent.getIntExtra(EXTRA_RESULT, RESULT_FAILED);
        Logger.info(TAG, "share result: platform=" + platform + ", result=" + result);
        if (result == RESULT_SUCCESS) {
            T.ss("分享成功");
        } else if (result == RESULT_CANCEL) {
            T.ss("分享取消");
        } else {
            // Any code other than 0 or 1 ends up here.
            T.ss("分享失败");
        }
    }
}
