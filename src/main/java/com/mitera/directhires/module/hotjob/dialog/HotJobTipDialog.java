/*
 * Shows a two-button dialog whose callback depends on the constructor used. Each constructor
 * stores one kind of listener and leaves the other null. onClick closes the dialog, then notifies
 * whichever listener is present.
 */
package com.mitera.directhires.module.hotjob.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.mitera.directhires.R;

/**
 * 火爆职位的提示: "确定" 与 "取消", 交给 OptionSelectListener (true 为确定) 或 OnClickListener (点到的按钮)
 */
public class HotJobTipDialog extends Dialog implements View.OnClickListener {

    public interface OptionSelectListener {
        void onOptionSelected(boolean flag);
    }

    private OptionSelectListener optionSelectListener;
    private View.OnClickListener clickListener;

    /**
     * Only one listener is set per instance, and the null one is skipped in onClick.
     */
    public HotJobTipDialog(Activity activity, OptionSelectListener listener) {
        super(activity, R.style.dialog_style);
        this.optionSelectListener = listener;
    }

    public HotJobTipDialog(Activity activity, View.OnClickListener listener) {
        super(activity, R.style.dialog_style);
        this.clickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hot_job_tip);
        // Both buttons go to this dialog's onClick, which tells them apart by view id.
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means a callback that opens another dialog or finishes the activity
        // runs after this one is closed.
        dismiss();
        if (optionSelectListener != null) {
            // Any view other than tv_confirm yields false, so a tap on tv_cancel reports false.
            optionSelectListener.onOptionSelected(v.getId() == R.id.tv_confirm);
        }
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }
}
