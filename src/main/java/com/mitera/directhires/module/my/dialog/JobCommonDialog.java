/*
 * A one-button prompt dialog configured through its Builder. The dialog keeps the Builder itself,
 * and onCreate reads its fields when the dialog is first shown. The button and the close icon each
 * dismiss the dialog before calling their optional listener. One cancelable flag covers both the
 * back key and taps outside the dialog.
 */
package com.mitera.directhires.module.my.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mitera.directhires.R;

/**
 * 发布职位受限等提示: 正文、副文、一个按钮和关闭; 点按钮或关闭时关掉对话框并告诉对应的监听者
 */
public class JobCommonDialog extends Dialog {

    public interface OnButtonClickListener {
        void onClick(View v);
    }

    public interface OnCloseClickListener {
        void onClick(View v);
    }

    /**
     * Held by reference, so setter calls made on the Builder after build but before the first show
     * still take effect, because onCreate reads it then.
     */
    private final Builder builder;

    private JobCommonDialog(Builder builder) {
        super(builder.activity);
        this.builder = builder;
        // cancelable defaults to false in Builder, so unless setCancelable(true) is called, only
        // the button or the close icon can dismiss the dialog.
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content; Android throws if
        // this order is reversed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_job_common);
        ((TextView) findViewById(R.id.tv_content)).setText(builder.content);
        TextView subContent = (TextView) findViewById(R.id.tv_sub_content);
        subContent.setText(builder.subContent);
        // The secondary text is hidden when it is null or empty, so no empty line shows.
        subContent.setVisibility(TextUtils.isEmpty(builder.subContent) ? View.GONE : View.VISIBLE);
        TextView button = (TextView) findViewById(R.id.tv_button);
        button.setText(builder.buttonText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens before the listener runs, so a listener never has to close the
                // dialog itself.
                dismiss();
                if (builder.buttonClickListener != null) {
                    builder.buttonClickListener.onClick(v);
                }
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (builder.closeClickListener != null) {
                    builder.closeClickListener.onClick(v);
                }
            }
        });
    }

    public static class Builder {
        private final Activity activity;
        private String content;
        private String subContent;
        private String buttonText;
        private boolean cancelable;
        private OnButtonClickListener buttonClickListener;
        private OnCloseClickListener closeClickListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setSubContent(String subContent) {
            this.subContent = subContent;
            return this;
        }

        public Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnButtonClickListener(OnButtonClickListener listener) {
            this.buttonClickListener = listener;
            return this;
        }

        public Builder setOnCloseClickListener(OnCloseClickListener listener) {
            this.closeClickListener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog that shares this Builder, so all dialogs built from it see
         * any later setter changes made before they are shown.
         */
        public JobCommonDialog build() {
            return new JobCommonDialog(this);
        }
    }
}
