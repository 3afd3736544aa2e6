/*
 * Dialog with two buttons, tv_confirm and tv_close. The dialog only forwards the clicked view to
 * the OnClickCallback. It never dismisses itself, so the callback has to tell the buttons apart by
 * id and close the dialog.
 */
package com.mitera.directhires.module.interviewman.interviewee.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.mitera.directhires.R;

/**
 * 引导 BOSS 开启面试助手: "去开启" (R.id.tv_confirm) 和关闭 (R.id.tv_close), 点击交给 OnClickCallback
 */
public class BossOpenInterviewHelperDialog extends Dialog implements View.OnClickListener {

    public interface OnClickCallback {
        void onClick(View view);
    }

    private OnClickCallback onClickCallback;

    public BossOpenInterviewHelperDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature is requested before the content is set. Android refuses window
        // features after content is added.
        setContentView(R.layout.dialog_boss_open_interview_helper);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.tv_close).setOnClickListener(this);
    }

    public void setOnClickCallback(OnClickCallback onClickCallback) {
        this.onClickCallback = onClickCallback;
    }

    @Override
    public void onClick(View v) {
        // With no callback set, both buttons do nothing, not even close the dialog.
        if (onClickCallback != null) {
            onClickCallback.onClick(v);
        }
    }
}
