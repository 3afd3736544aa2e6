package com.mitera.directhires.module.main.activity;

import android.text.TextUtils;

import com.mitera.directhires.module.login.callback.LoginPresenter;
import com.monch.lbase.widget.T;

/**
 * 登录状态的检查: 在线就上报启动数据, 否则提示原因
 */
public final class MainActivityLoginStatusCallback implements LoginPresenter.LoginCallback {

    private final MainActivity activity;

    public MainActivityLoginStatusCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthCheckResult(boolean isOnLine, String msg) {
        if (activity.isFinishing()) {
            return;
        }
        if (isOnLine) {
            MainActivity.postStartupData(activity);
        } else if (!TextUtils.isEmpty(msg)) {
            T.ss(msg);
        }
    }
}
