/*
 * Two-button dialog. Cancel dismisses the dialog and then calls onCancel. Confirm calls onConfirm
 * and leaves the dialog open, so the listener decides when to close it.
 */
package com.mitera.directhires.module.interviewman.interviewee.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.mitera.directhires.R;

/**
 * 极速面试的介绍: "取消" 关掉并通知 onCancel, "确定" 通知 onConfirm
 */
public class TopSpeedInterviewDialog extends Dialog {

    public interface BtnClickListener {
        void onCancel(View view);

        void onConfirm(View view);
    }

    private BtnClickListener btnClickListener;

    public TopSpeedInterviewDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_top_speed_interview);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the listener runs, so it is dismissed even when no
                // listener is set.
                dismiss();
                if (btnClickListener != null) {
                    btnClickListener.onCancel(v);
                }
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm has no dismiss of its own. Without a listener the tap does nothing.
                if (btnClickListener != null) {
                    btnClickListener.onConfirm(v);
                }
            }
        });
    }

    public void setBtnClickListener(BtnClickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
    }
}
