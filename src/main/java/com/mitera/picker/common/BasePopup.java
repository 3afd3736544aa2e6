/*
 * Shows subclass-built content in a titleless dialog pinned to the bottom of the activity's window
 * at full width; a touch outside cancels it.
 */
package com.mitera.picker.common;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A popup across the bottom of the screen whose content the subclass builds (once, on the first show).
 */
public abstract class BasePopup<V extends View> {

    protected Activity activity;
    private Dialog dialog;

    public BasePopup(Activity activity) {
        this.activity = activity;
    }

    protected abstract V createContentView();

    public void show() {
        // The dialog and its content are built on the first show only, so createContentView runs
        // once and later shows reuse the same view.
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(createContentView());
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        dialog.show();
    }

    public void dismiss() {
        // Before the first show there is no dialog, so this does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
