/*
 * Reports through its Callback whether the app holds either location permission, checked once per
 * start call against the application context.
 */
package com.mitera.directhires.utils;

import com.mitera.directhires.base.App;

/**
 * 检查定位权限, 把结果告诉 Callback
 */
public class PermissionChecker {

    public interface Callback {
        void onGranted();

        void onDenied();
    }

    private final Callback callback;

    public PermissionChecker(Callback callback) {
        this.callback = callback;
    }

    public void start() {
        // Without a callback there is nothing to report, so the check is skipped.
        if (callback == null) {
            return;
        }
        if (PermissionUtils.hasLocationPermission(App.get())) {
            // Exactly one of onGranted or onDenied is called, synchronously on the caller's
            // thread.
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }
}
