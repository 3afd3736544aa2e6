/*
 * Builds a call-confirmation dialog on its first show, using the content, button-bar and button
 * builders from ConfirmDialog. Both buttons close the dialog first and then report to whatever
 * listener is set at click time. setListener and setConfirmListener set the same field.
 */
package com.mitera.directhires.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitera.directhires.common.dialog.callback.ConfirmDialogListener;

/**
 * 拨打电话的确认框: 显示号码, "取消" 和 "呼叫"; 呼叫时 onConfirm, 取消时 onCancel
 */
public class ConfirmDialog2 extends Dialog {

    private final String phone;
    private ConfirmDialogListener listener;
    /**
     * Makes sure the views and window feature are set up only once across repeated shows.
     */
    private boolean built;

    public ConfirmDialog2(Context context, int themeResId, String phone) {
        super(context, themeResId);
        this.phone = phone;
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void setConfirmListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        if (!built) {
            build();
            built = true;
        }
        super.show();
    }

    private void build() {
        // The no-title feature must be requested before setContentView, and building on the first
        // show keeps that order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        String number = phone;
        // A tel: prefix is removed for display, so tel:123 shows as 123.
        if (number != null && number.startsWith("tel:")) {
            number = number.substring(4);
        }
        LinearLayout root = ConfirmDialog.createContent(getContext(), "呼叫", number);
        LinearLayout bar = ConfirmDialog.createButtonBar(getContext());
        TextView cancel = ConfirmDialog.createButton(getContext(), "取消", false);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling the listener, so the dialog is already closed when
                // onCancel runs.
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        TextView call = ConfirmDialog.createButton(getContext(), "呼叫", true);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order here: the dialog is closed before onConfirm runs.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        bar.addView(cancel);
        bar.addView(call);
        root.addView(bar);
        setContentView(root);
    }
}
