/*
 * Dialog whose window is pinned to the bottom edge at full width and content height, set up once
 * in the constructor; the other show and dismiss methods only forward, with the outside-touch
 * setting applied before showing.
 */
package com.mitera.directhires.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog that shows a view across the bottom of the screen.
 */
public class BottomViewDialog extends Dialog {

    public BottomViewDialog(Context context, int theme, View contentView) {
        super(context, theme);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The edited attributes only take effect once written back to the window.
        window.setAttributes(params);
    }

    /**
     * The window animation, a style with windowEnterAnimation/windowExitAnimation.
     */
    public void setAnimation(int animationStyle) {
        getWindow().setWindowAnimations(animationStyle);
    }

    public void show(boolean canceledOnTouchOutside) {
        // Set before show() so the first touch outside already follows it.
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        show();
    }

    public void showBottomView(boolean canceledOnTouchOutside) {
        show(canceledOnTouchOutside);
    }

    public void dismissBottomView() {
        dismiss();
    }

    public void dismissDialog() {
        dismiss();
    }
}
