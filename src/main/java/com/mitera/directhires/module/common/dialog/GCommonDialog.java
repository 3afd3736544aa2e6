/*
 * Dialog configured entirely through Builder. build() passes the builder to the constructor, which
 * either shows the builder's custom view or inflates the standard layout and binds the icon,
 * title, content and two buttons from the builder's fields. Button taps go to onPositiveClick or
 * onNegativeClick, which ask OnBtnClickWithDialogListener whether to stay open, dismiss otherwise,
 * and then call every callback set for that side in a fixed order. The dialog keeps the builder,
 * so its fields are read at construction and again at click time.
 */
package com.mitera.directhires.module.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;

/**
 * 通用对话框, 由 Builder 搭起: 顶部图标、标题、内容, 左 (否定) 右 (肯定) 两个按钮, 或整个换成自定义的 View.
 * 设了名字或回调的按钮才显示 (默认 "取消" / "确定"); 点按钮关掉对话框并交给回调
 */
public class GCommonDialog extends Dialog {

    public interface PositiveCallBack {
        void onClick(View v);
    }

    public interface NegativeCallBack {
        void onClick(View v);
    }

    public interface BuilderListener {
        void onConfirm(Dialog dialog);
    }

    /** 返回 true 时对话框不关 */
    public interface OnBtnClickWithDialogListener {
        boolean clickRightBtn(Dialog dialog, View view);

        boolean clickLeftBtn(Dialog dialog, View view);
    }

    public interface onClickListener {
        void cancelClick();
    }

    public interface OnSureClickListener {
        void sureClick();
    }

    public enum ClickSource {
        positive, negative
    }

    /** 点 source 这个按钮时 doWork */
    public abstract static class ClickCallback {
        /**
         * Checked in the click handlers. Only one ClickCallback is stored, so it fires for one
         * side only.
         */
        private final ClickSource source;

        public ClickCallback(ClickSource source) {
            this.source = source;
        }

        public abstract void doWork();
    }

    private final Builder builder;

    private GCommonDialog(Builder builder) {
        super(builder.context, R.style.dialog_style);
        this.builder = builder;
        // With a custom view, bindViews is skipped, so none of the builder's texts, icon or button
        // callbacks take effect.
        setCancelable(builder.cancelable);
        if (builder.customView != null) {
            setContentView(builder.customView);
        } else {
            setContentView(R.layout.dialog_g_common);
            bindViews();
        }
    }

    private void bindViews() {
        SimpleDraweeView icon = (SimpleDraweeView) findViewById(R.id.iv_icon);
        // A resource icon takes priority over a URL; with neither set, the icon is hidden.
        if (builder.iconRes != 0) {
            icon.setImageResource(builder.iconRes);
            icon.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(builder.iconUrl)) {
            icon.setImageURI(Uri.parse(builder.iconUrl));
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }

        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(builder.title);
        // Title and content are hidden when empty or null, so the layout collapses around them.
        title.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);

        TextView content = (TextView) findViewById(R.id.tv_content);
        content.setText(builder.content);
        content.setGravity(builder.contentGravity);
        content.setVisibility(TextUtils.isEmpty(builder.content) ? View.GONE : View.VISIBLE);

        TextView negative = (TextView) findViewById(R.id.tv_negative);
        // The negative button shows only when it has a name or either negative callback. The
        // positive button's visibility is left as the layout sets it.
        boolean showNegative = !TextUtils.isEmpty(builder.negativeName) || builder.negativeCallBack != null
                || builder.cancelClickListener != null;
        negative.setVisibility(showNegative ? View.VISIBLE : View.GONE);
        // Default labels are used when no name was set.
        negative.setText(TextUtils.isEmpty(builder.negativeName) ? "取消" : builder.negativeName);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNegativeClick(v);
            }
        });

        TextView positive = (TextView) findViewById(R.id.tv_positive);
        positive.setText(TextUtils.isEmpty(builder.positiveName) ? "确定" : builder.positiveName);
        if (builder.positiveBackground != 0) {
            positive.setBackgroundResource(builder.positiveBackground);
        }
        // positiveColor is an Integer so that null means no colour was set; any int, including 0,
        // counts as set.
        if (builder.positiveColor != null) {
            positive.setTextColor(builder.positiveColor);
        }
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPositiveClick(v);
            }
        });
    }

    private void onPositiveClick(View v) {
        // The listener's return value decides dismissal, and true keeps the dialog open. Without
        // that listener the dialog always closes.
        boolean keep = builder.btnClickListener != null && builder.btnClickListener.clickRightBtn(this, v);
        if (!keep) {
            dismiss();
        }
        // Callbacks run after the dismiss step, in this order: PositiveCallBack, BuilderListener,
        // OnSureClickListener, then a ClickCallback whose source is positive. Every one that is
        // set is called.
        if (builder.positiveCallBack != null) builder.positiveCallBack.onClick(v);
        if (builder.builderListener != null) builder.builderListener.onConfirm(this);
        if (builder.sureClickListener != null) builder.sureClickListener.sureClick();
        if (builder.clickCallback != null && builder.clickCallback.source == ClickSource.positive) {
            builder.clickCallback.doWork();
        }
    }

    private void onNegativeClick(View v) {
        // Same steps as onPositiveClick for the left button, calling NegativeCallBack, then
        // onClickListener, then a ClickCallback whose source is negative.
        boolean keep = builder.btnClickListener != null && builder.btnClickListener.clickLeftBtn(this, v);
        if (!keep) {
            dismiss();
        }
        if (builder.negativeCallBack != null) builder.negativeCallBack.onClick(v);
        if (builder.cancelClickListener != null) builder.cancelClickListener.cancelClick();
        if (builder.clickCallback != null && builder.clickCallback.source == ClickSource.negative) {
            builder.clickCallback.doWork();
        }
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        /**
         * Content is centred unless setContentGravity changes it.
         */
        private int contentGravity = Gravity.CENTER;
        /**
         * 0 means no resource icon, which lets iconUrl take over.
         */
        private int iconRes;
        private String iconUrl;
        private CharSequence positiveName;
        private CharSequence negativeName;
        private int positiveBackground;
        private Integer positiveColor;
        /**
         * Passed to Dialog.setCancelable, so back-press cancelling is allowed by default.
         */
        private boolean cancelable = true;
        private View customView;
        private PositiveCallBack positiveCallBack;
        private BuilderListener builderListener;
        private NegativeCallBack negativeCallBack;
        private onClickListener cancelClickListener;
        private OnSureClickListener sureClickListener;
        private OnBtnClickWithDialogListener btnClickListener;
        private ClickCallback clickCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setContentGravity(int gravity) {
            this.contentGravity = gravity;
            return this;
        }

        public Builder setIcon(int resId) {
            this.iconRes = resId;
            return this;
        }

        /**
         * Alias of setIcon. The other set* aliases below likewise forward to one setter each.
         */
        public Builder setTopIcon(int resId) {
            return setIcon(resId);
        }

        public Builder setIconUrl(String url) {
            this.iconUrl = url;
            return this;
        }

        public Builder setPositiveName(CharSequence name) {
            this.positiveName = name;
            return this;
        }

        public Builder setSureText(CharSequence name) {
            return setPositiveName(name);
        }

        public Builder setRightBtnText(CharSequence name) {
            return setPositiveName(name);
        }

        public Builder setNegativeName(CharSequence name) {
            this.negativeName = name;
            return this;
        }

        public Builder setLeftBtnText(CharSequence name) {
            return setNegativeName(name);
        }

        public Builder setPositiveBackground(int resId) {
            this.positiveBackground = resId;
            return this;
        }

        public Builder setSureBackground(int resId) {
            return setPositiveBackground(resId);
        }

        public Builder setPositiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder setPositiveTextColor(int color) {
            return setPositiveColor(color);
        }

        public Builder setSureTextColor(int color) {
            return setPositiveColor(color);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** 整个对话框换成这个 View */
        public Builder setCustomView(View view) {
            this.customView = view;
            return this;
        }

        /**
         * Same as setCustomView; it stores the view on the builder, and the dialog shows it at
         * construction.
         */
        public Builder setContentView(View view) {
            return setCustomView(view);
        }

        public Builder setPositiveCallBack(PositiveCallBack callBack) {
            this.positiveCallBack = callBack;
            return this;
        }

        /**
         * Despite sharing its name with the PositiveCallBack overload, this stores a
         * BuilderListener, which receives the dialog on confirm.
         */
        public Builder setPositiveCallBack(BuilderListener listener) {
            this.builderListener = listener;
            return this;
        }

        public Builder setNegativeCallBack(NegativeCallBack callBack) {
            this.negativeCallBack = callBack;
            return this;
        }

        public Builder setOnCancelClickListener(onClickListener listener) {
            this.cancelClickListener = listener;
            return this;
        }

        public Builder setOnSureClickListener(OnSureClickListener listener) {
            this.sureClickListener = listener;
            return this;
        }

        public Builder setBtnClickListener(OnBtnClickWithDialogListener listener) {
            this.btnClickListener = listener;
            return this;
        }

        public Builder setClickCallback(ClickCallback callback) {
            this.clickCallback = callback;
            return this;
        }

        /**
         * Each call makes a new dialog that shares this builder; the dialog reads the builder's
         * callbacks again on each click.
         */
        public GCommonDialog build() {
            return new GCommonDialog(this);
        }
    }
}
