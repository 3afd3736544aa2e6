/*
 * Dialog that asks for a WeChat ID. onCreate sets the layout and gives the confirm button a
 * handler that trims the input and rejects empty or badly formed values with a toast. Valid input
 * is passed on by calling the listener from setOnConfirmListener with the clicked view, and then
 * the dialog closes. The entered text reaches the listener through that view's tag, so callers
 * read it with v.getTag().
 */
package com.mitera.directhires.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mitera.directhires.R;
import com.mitera.directhires.module.my.activity.InputActivity;
import com.mitera.directhires.views.MEditText;
import com.monch.lbase.widget.T;

/**
 * 填写微信号的弹窗
 */
public class DialogCompleteWxNumber extends Dialog {
    MEditText editText;

    /**
     * Must be set before the user confirms valid input, because the click handler calls it without
     * a null check.
     */
    public View.OnClickListener confirmListener;

    public DialogCompleteWxNumber(Context context) {
        super(context, R.style.alert_dialog);
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and touches outside the dialog both close it without calling the listener.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_wx_complete_layout);
        editText = ((MEditText) findViewById(R.id.tv_content));
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tv_context = editText.getText().toString().trim();
                v.setTag(editText.getText().toString().trim());
                if (TextUtils.isEmpty(tv_context)) {
                    T.ss("微信号不能为空");
                    return;
                }
                // The format is checked by InputActivity.isValidWxNumber. On failure the dialog
                // stays open so the user can correct the text.
                if (!InputActivity.isValidWxNumber(tv_context)) {
                    T.ss("微信账号支持6-50个字母、数字、下划线、减号或@符号组合");
                    return;
                }
                // The listener runs before dismiss, so it still sees the dialog showing.
                confirmListener.onClick(v);
                dismiss();
            }
        });
    }


}
