/*
 * Two-button warning dialog. onCreate sets the layout and binds it with Butter Knife so that
 * clicks on both tv_ok and tv_no reach onClick. show stretches the window to full width with
 * height fitted to its content. The WarningListener passed to the constructor decides what each
 * button does beyond closing.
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

public class DialogEvaluateWarning extends Dialog {

    WarningListener listener;

    public DialogEvaluateWarning(@NonNull Activity activity, WarningListener listener) {
        super(activity, R.style.dialog_style);
        this.listener = listener;
    }

    @OnClick
    public void onClick(View view) {
        // OK closes the dialog and then calls onConfirm. No only calls onCancel and leaves the
        // dialog open, so the listener must dismiss it if it should close.
        switch (view.getId()) {
            case R.id.tv_ok:
                dismiss();
                listener.onConfirm();
                break;
            case R.id.tv_no:
                listener.onCancel();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_evaluate_warning);
        ButterKnife.bind(this);
    }

    /**
     * The attributes are set after super.show, so the full-width, content-height size applies each
     * time the dialog appears.
     */
    @Override
    public void show() {
        super.show();

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public interface WarningListener {
        void onConfirm();

        void onCancel();
    }
}
