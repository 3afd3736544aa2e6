/*
 * Keeps at most one progress dialog in a static field. start closes any open one before it shows a
 * new cancelable one, and requestClose dismisses the dialog and drops the reference.
 */
package com.mitera.directhires.common.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 请求期间的加载框: start 在界面上显示 (带文字), requestClose 收起
 */
public class DialogAct {

    private static ProgressDialog dialog;

    public static void start(Activity activity, String text) {
        requestClose();
        // A missing or finishing activity gets no new dialog, but the old one has still been
        // closed.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(activity);
        dialog.setMessage(text);
        dialog.setCancelable(true);
        dialog.show();
    }

    public static void requestClose() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
