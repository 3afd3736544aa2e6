package com.mitera.directhires.module.main.activity;

import com.mitera.directhires.utils.PermissionChecker;
import com.monch.lbase.widget.T;

/**
 * 定位权限的结果: 有权限时定位服务已由 onResume 开着; 没有时提示去开启
 */
public final class MainActivityLocationPermissionCallback implements PermissionChecker.Callback {

    private final MainActivity activity;

    public MainActivityLocationPermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted() {
    }

    @Override
    public final void onDenied() {
        if (!activity.isFinishing()) {
            T.ss("请开启定位权限，以便为你推荐附近的工作");
        }
    }
}
