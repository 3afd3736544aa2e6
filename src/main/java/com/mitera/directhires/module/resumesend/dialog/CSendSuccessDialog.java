/*
 * Dialog that shows the message from an ApiData result, keeping the layout's own text when the
 * result or its message is empty. Either button dismisses first and then calls the listener:
 * onLookIntent for tv_look_intent, and onSee for any other clicked view.
 */
package com.mitera.directhires.module.resumesend.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.twl.http.ApiData;

/**
 * 投递成功: 显示服务器的提示, "查看意向" (onLookIntent) 和 "看看其他" (onSee) 后关闭
 */
public class CSendSuccessDialog extends Dialog implements View.OnClickListener {

    public interface SuccessListener {
        void onLookIntent(View v);

        void onSee(View v);
    }

    private final ApiData result;
    private final SuccessListener listener;

    public CSendSuccessDialog(Activity activity, ApiData result, SuccessListener listener) {
        // The content is not built here; onCreate inflates it when the dialog is first created,
        // and reads result at that point.
        super(activity, R.style.dialog_style);
        this.result = result;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_c_send_success);
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        if (result != null && !TextUtils.isEmpty(result.message)) {
            tvContent.setText(result.message);
        }
        findViewById(R.id.tv_look_intent).setOnClickListener(this);
        findViewById(R.id.tv_see).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissed even without a listener, so the buttons always close the dialog.
        dismiss();
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.tv_look_intent) {
            listener.onLookIntent(v);
        } else {
            listener.onSee(v);
        }
    }
}
