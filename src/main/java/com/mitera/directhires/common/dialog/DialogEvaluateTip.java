/*
 * Confirmation dialog with a single OK button. onCreate sets the layout and binds it with Butter
 * Knife, which routes the tv_ok click to onClick. show widens the window to full screen width
 * after the dialog appears. OK closes the dialog first and then notifies the OnConfirmListener
 * given at construction.
 */
package com.mitera.directhires.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitera.directhires.R;

public class DialogEvaluateTip extends Dialog {

    OnConfirmListener listener;

    public DialogEvaluateTip(@NonNull Activity activity, OnConfirmListener listener) {
        super(activity, R.style.dialog_style);
        this.listener = listener;
    }

    /**
     * The annotation lists no ids; the matching binder attaches this method to tv_ok only.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                dismiss();
                listener.onConfirm();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_evaluate_tip);
        ButterKnife.bind(this);
    }

    @Override
    public void show() {
        super.show();

        // The size override runs on every show, once the window exists. The dialog then spans the
        // screen width while its height follows its content.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
