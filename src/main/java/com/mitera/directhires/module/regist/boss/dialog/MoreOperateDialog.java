/*
 * Bottom sheet dialog, full width and wrap-content tall, with three rows: switch identity, log out
 * and cancel. The two action rows forward to OnBtnClickListener without dismissing, so the
 * listener decides whether the dialog closes. Any other click, the cancel row, just dismisses.
 */
package com.mitera.directhires.module.regist.boss.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.mitera.directhires.R;

/**
 * 注册页 "更多" 的底部菜单: 切换身份、退出登录、取消
 */
public class MoreOperateDialog extends Dialog implements View.OnClickListener {

    public interface OnBtnClickListener {
        void onSwitchClick(LinearLayout layoutSwitchIdentity);

        void onLogoutClick();
    }

    private final LinearLayout mLlSwitchIdentity;
    private OnBtnClickListener listener;

    public MoreOperateDialog(Activity activity) {
        super(activity, R.style.dialog_style);
        setContentView(R.layout.dialog_more_operate);
        // Gravity and size are set after setContentView, pinning the sheet to the bottom edge
        // across the full screen width.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mLlSwitchIdentity = (LinearLayout) findViewById(R.id.ll_switch_identity);
        mLlSwitchIdentity.setOnClickListener(this);
        findViewById(R.id.tv_logout).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_switch_identity) {
            // With no listener set, both action rows do nothing and the dialog stays open.
            if (listener != null) listener.onSwitchClick(mLlSwitchIdentity);
        } else if (id == R.id.tv_logout) {
            if (listener != null) listener.onLogoutClick();
        } else {
            dismiss();
        }
    }
}
