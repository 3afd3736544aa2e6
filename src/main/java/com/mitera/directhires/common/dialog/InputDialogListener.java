/*
 * Builds a fresh single-line input dialog on each show from ConfirmDialog's layout helpers, and
 * passes the trimmed text to ActionListener.onSubmit. The InputDialogCallback interface chains its
 * default methods, so an implementer can override whichever name it uses. Cancel only dismisses
 * the dialog and calls no listener.
 */
package com.mitera.directhires.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 输入一行文字的对话框: 提示文字 (hint), "取消" 和 "确定"; 确定时把输入交给 ActionListener.onSubmit (空输入不提交)
 */
public class InputDialogListener {

    public interface ActionListener {
        void onSubmit(String content);
    }

    /**
     * 输入框的结果. 实现一组名字即可: 确定 onInputConfirm → onContentConfirmed → onDialogResult(true, 内容);
     * 取消 onInputCancel → onDialogResult(false, null); 关闭时 onDialogDismiss
     */
    public interface InputDialogCallback {
        default void onInputConfirm(String content, String modifyTag) {
            onContentConfirmed(content, modifyTag);
        }

        default void onContentConfirmed(String content, String extra) {
            onDialogResult(true, content);
        }

        default void onInputCancel() {
            onDialogResult(false, null);
        }

        /**
         * Empty by default and the end of the chain, so an implementer that overrides nothing sees
         * no effect.
         */
        default void onDialogResult(boolean resultCode, String content) {
        }

        default void onDialogDismiss() {
        }
    }

    private final Context context;
    /**
     * May be null; confirm then only dismisses the dialog.
     */
    private final ActionListener listener;
    /**
     * Applied on each show; null leaves the input without a hint.
     */
    private String hint;

    public InputDialogListener(Context context, ActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void show() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Null title and content are passed, and the panel is filled here with the input and the
        // button bar.
        LinearLayout root = ConfirmDialog.createContent(context, null, null);
        // 20dp, used as the margin on all four sides of the input.
        int pad = ConfirmDialog.dp(context, 20);
        final EditText input = new EditText(context);
        input.setHint(hint);
        input.setSingleLine(true);
        input.setTextColor(Color.parseColor("#333333"));
        input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        inputParams.setMargins(pad, pad, pad, pad);
        root.addView(input, inputParams);
        LinearLayout bar = ConfirmDialog.createButtonBar(context);
        TextView cancel = ConfirmDialog.createButton(context, "取消", false);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView confirm = ConfirmDialog.createButton(context, "确定", true);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so that input of only spaces counts as empty.
                String content = input.getText().toString().trim();
                // On empty input it returns with the dialog still open, and nothing is submitted.
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // The dialog is dismissed before onSubmit runs; for example, typing "  abc "
                // submits "abc".
                dialog.dismiss();
                if (listener != null) {
                    listener.onSubmit(content);
                }
            }
        });
        // Cancel is added first so it sits to the left of 确定.
        bar.addView(cancel);
        bar.addView(confirm);
        root.addView(bar);
        dialog.setContentView(root);
        dialog.show();
    }
}
