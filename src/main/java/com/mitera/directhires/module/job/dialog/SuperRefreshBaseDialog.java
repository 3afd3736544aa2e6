/*
 * Shared base of the refresh-job dialogs. It sets the given layout, turns off cancel on outside
 * touch, and lets subclasses wire views as main, sub or close buttons. Each click dismisses the
 * dialog, then notifies whichever listener kind the constructor received. Subclasses bind their
 * views after super() has set the content.
 */
package com.mitera.directhires.module.job.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.mitera.directhires.R;

/**
 * 刷新职位后的弹窗 (SuperRefreshDialog1..4, SuperRefreshCountdownDialog) 的共同部分:
 * 按主按钮、副按钮或关闭时关掉弹窗, 交给 SuperRefreshDialogListener (onButtonClick / onSubButtonClick / onCancel)
 * 或 OptionSelectListener (主按钮 onOK(true), 其余 onOK(false))
 */
public abstract class SuperRefreshBaseDialog extends Dialog {

    public interface OptionSelectListener {
        void onOK(boolean isOK);
    }

    /**
     * Each public path sets only one of these two listeners; the other stays null.
     */
    private SuperRefreshDialogListener listener;
    private OptionSelectListener optionSelectListener;

    SuperRefreshBaseDialog(Activity activity, int layoutId, SuperRefreshDialogListener listener) {
        this(activity, layoutId);
        this.listener = listener;
    }

    SuperRefreshBaseDialog(Activity activity, int layoutId, OptionSelectListener listener) {
        this(activity, layoutId);
        this.optionSelectListener = listener;
    }

    private SuperRefreshBaseDialog(Activity activity, int layoutId) {
        super(activity, R.style.dialog_style);
        setContentView(layoutId);
        // Only outside touches are turned off. A back press can still cancel the dialog, and that
        // path reaches neither listener.
        setCanceledOnTouchOutside(false);
    }

    /** 主按钮 */
    protected void bindButton(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Dismiss runs before the callback. A SuperRefreshDialogListener gets
                // onButtonClick, and an OptionSelectListener gets true.
                if (listener != null) listener.onButtonClick();
                if (optionSelectListener != null) optionSelectListener.onOK(true);
            }
        });
    }

    /** 副按钮 */
    protected void bindSubButton(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) listener.onSubButtonClick();
                // The sub button sends onOK(false), the same value the close button sends. An
                // OptionSelectListener therefore cannot tell the two apart.
                if (optionSelectListener != null) optionSelectListener.onOK(false);
            }
        });
    }

    /** 关闭 */
    protected void bindCancel(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) listener.onCancel();
                if (optionSelectListener != null) optionSelectListener.onOK(false);
            }
        });
    }
}
