/*
 * Dialog whose content comes from a Builder: background, close icon, title and subtitle with
 * optional colour and size, label, content and one button. The dialog keeps the Builder itself and
 * reads it only in onCreate, so changes made to the Builder after build() but before the dialog is
 * first shown still take effect. The button and the close icon each dismiss the dialog unless a
 * listener was given, in which case the listener runs instead.
 */
package com.mitera.directhires.module.member.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitera.directhires.R;

/**
 * 会员的提示框: 标题、副标题、标签、内容和按钮, 可设背景、关闭图标和文字的颜色大小; 由 Builder 建出
 */
public class MemberCommonDialog extends Dialog {

    /**
     * Called for the main button; it receives the dialog so it can dismiss it.
     */
    public interface COnClickListener {
        void onClick(MemberCommonDialog dlg);
    }

    /**
     * Called for the close icon; like the button callback, it replaces the default dismiss.
     */
    public interface CancelClickListener {
        void onClick(MemberCommonDialog dlg);
    }

    private final Builder builder;

    /**
     * Only build() can create the dialog; cancelable is applied here, before onCreate runs.
     */
    private MemberCommonDialog(Builder builder) {
        super(builder.context, R.style.dialog_style);
        this.builder = builder;
        setCancelable(builder.cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_member_common);
        View root = findViewById(R.id.ll_root);
        ImageView ivClose = (ImageView) findViewById(R.id.iv_close);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvSubTitle = (TextView) findViewById(R.id.tv_sub_title);
        TextView tvLabel = (TextView) findViewById(R.id.tv_label);
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        TextView tvButton = (TextView) findViewById(R.id.tv_button);

        // Zero means unset for each resource, colour and size below, so the layout's own value is
        // kept; a colour of 0 therefore cannot be applied.
        if (builder.background != 0) {
            root.setBackgroundResource(builder.background);
        }
        if (builder.closeIcon != 0) {
            ivClose.setImageResource(builder.closeIcon);
        }
        tvTitle.setText(builder.title);
        tvSubTitle.setText(builder.subTitle);
        if (builder.titleColor != 0) {
            tvTitle.setTextColor(builder.titleColor);
        }
        if (builder.subTitleColor != 0) {
            tvSubTitle.setTextColor(builder.subTitleColor);
        }
        // The size goes to setTextSize, which reads it as sp; 0 or a negative value keeps the
        // layout's size.
        if (builder.titleSize > 0) {
            tvTitle.setTextSize(builder.titleSize);
        }
        if (builder.subTitleSize > 0) {
            tvSubTitle.setTextSize(builder.subTitleSize);
        }
        // A null or empty label hides its view with GONE, so it takes no space.
        tvLabel.setVisibility(TextUtils.isEmpty(builder.label) ? View.GONE : View.VISIBLE);
        tvLabel.setText(builder.label);
        tvContent.setText(builder.content);
        tvButton.setText(builder.buttonText);

        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener replaces the default: the dialog stays open unless the listener
                // dismisses it.
                if (builder.confirmListener != null) {
                    builder.confirmListener.onClick(MemberCommonDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon follows the same rule; the back key depends only on cancelable.
                if (builder.cancelListener != null) {
                    builder.cancelListener.onClick(MemberCommonDialog.this);
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * Collects the settings with chainable setters; each setter returns the Builder.
     */
    public static class Builder {
        private final Context context;
        private int closeIcon;
        private int background;
        private int titleColor;
        private int subTitleColor;
        private int titleSize;
        private int subTitleSize;
        private String title;
        private String subTitle;
        private String label;
        private String content;
        private String buttonText;
        /**
         * Defaults to true, so back and outside taps close the dialog unless setCancelable(false)
         * is called.
         */
        private boolean cancelable = true;
        private COnClickListener confirmListener;
        private CancelClickListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCloseIcon(int closeIcon) {
            this.closeIcon = closeIcon;
            return this;
        }

        public Builder setBackground(int background) {
            this.background = background;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setSubTitleColor(int subTitleColor) {
            this.subTitleColor = subTitleColor;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public Builder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder setSubTitleSize(int subTitleSize) {
            this.subTitleSize = subTitleSize;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setOnConfirmClickListener(COnClickListener listener) {
            this.confirmListener = listener;
            return this;
        }

        public Builder setOnCancelClickListener(CancelClickListener listener) {
            this.cancelListener = listener;
            return this;
        }

        /**
         * Each call creates a new dialog, and all of them share this Builder.
         */
        public MemberCommonDialog build() {
            return new MemberCommonDialog(this);
        }
    }
}
