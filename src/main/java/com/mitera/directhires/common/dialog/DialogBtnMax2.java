/*
 * Builds a dialog in code from ConfirmDialog's shared view helpers: a title, content, a confirm
 * button, an optional cancel button and an optional close mark. The builder-style setters only
 * store values. The views are made once, on the first show, so setter calls after that don't
 * change a dialog already built. Four listener interfaces are accepted through overloaded
 * constructors and kept in one Object field. At click time onButton picks the matching type and
 * maps confirm to its right or confirm method, and cancel or close to its left or cancel method.
 */
package com.mitera.directhires.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 至多两个按钮的对话框: 标题、内容, 确认按钮 (withBtnText) 和可有的取消按钮 (withCancelText) 或右上角的关闭.
 * 点按钮关掉对话框并通知监听者
 */
public class DialogBtnMax2 extends Dialog {

    public interface DialogListener {
        void onConfirm();

        void onCancel();
    }

    public interface OnBtnListener {
        void onConfirm();

        void onCancel();
    }

    public interface BtnOnClickListener {
        void btnLeftOnClick(Dialog dialog);

        void btnRightOnClick(Dialog dialog);
    }

    public interface DialogBtnMax2Callback {
        void onLeftBtnClick();

        void onRightBtnClick();
    }

    /**
     * Holds whichever of the four listener types was passed. If it is null, clicks only close the
     * dialog.
     */
    private final Object listener;
    private String title;
    private String content;
    private String btnText;
    private String cancelText;
    private boolean closeVisible;
    /**
     * Set after the first build so that reopening the same dialog reuses its views. A second build
     * would call requestWindowFeature after content was already set, which the platform rejects.
     */
    private boolean built;

    /**
     * The extra boolean gives this constructor a signature no public one shares, so their
     * this(...) calls reach it rather than themselves.
     */
    private DialogBtnMax2(Context context, Object listener, boolean unused) {
        super(context);
        this.listener = listener;
    }

    public DialogBtnMax2(Context context, DialogListener listener) {
        this(context, listener, true);
    }

    public DialogBtnMax2(Context context, OnBtnListener listener) {
        this(context, listener, true);
    }

    public DialogBtnMax2(Context context, BtnOnClickListener listener) {
        this(context, listener, true);
    }

    public DialogBtnMax2(Context context, DialogBtnMax2Callback listener) {
        this(context, listener, true);
    }

    public DialogBtnMax2 withTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBtnMax2 withContent(String content) {
        this.content = content;
        return this;
    }

    public DialogBtnMax2 setContent(String content) {
        return withContent(content);
    }

    /** 确认 (右侧) 按钮的文字 */
    public DialogBtnMax2 withBtnText(String text) {
        this.btnText = text;
        return this;
    }

    public DialogBtnMax2 withBtnTextLegacy(String text) {
        return withBtnText(text);
    }

    public DialogBtnMax2 setRightText(String text) {
        return withBtnText(text);
    }

    /** 取消 (左侧) 按钮的文字; 不设则只有一个按钮 */
    public DialogBtnMax2 withCancelText(String text) {
        this.cancelText = text;
        return this;
    }

    public DialogBtnMax2 setLeftText(String text) {
        return withCancelText(text);
    }

    /** 右上角的关闭 (等同取消) */
    public DialogBtnMax2 withCloseVisible(boolean visible) {
        this.closeVisible = visible;
        return this;
    }

    public void showDialog() {
        show();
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
        // Must run before setContentView at the end of build, because window features can't be
        // requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        LinearLayout root = ConfirmDialog.createContent(context, title, content);
        if (closeVisible) {
            TextView close = new TextView(context);
            close.setText("×");
            close.setTextColor(Color.parseColor("#999999"));
            close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            close.setGravity(Gravity.END);
            close.setPadding(0, ConfirmDialog.dp(context, 8), ConfirmDialog.dp(context, 12), 0);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    onButton(false);
                }
            });
            // Index 0 puts the close mark above the title and content that createContent already
            // added.
            root.addView(close, 0);
        }
        LinearLayout bar = ConfirmDialog.createButtonBar(context);
        // Without cancel text the bar holds only the confirm button; for example,
        // withCancelText("") or no call at all gives one button.
        if (!TextUtils.isEmpty(cancelText)) {
            TextView cancel = ConfirmDialog.createButton(context, cancelText, false);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    onButton(false);
                }
            });
            bar.addView(cancel);
        }
        // A null or empty btnText falls back to 确定.
        TextView confirm = ConfirmDialog.createButton(context, TextUtils.isEmpty(btnText) ? "确定" : btnText, true);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onButton(true);
            }
        });
        bar.addView(confirm);
        root.addView(bar);
        setContentView(root);
    }

    /**
     * Checks the listener types in a fixed order and calls only the first match. For
     * BtnOnClickListener it passes this dialog, which the click handler has already dismissed. For
     * example, a close-mark tap calls onButton(false), which reaches onCancel, btnLeftOnClick or
     * onLeftBtnClick.
     */
    private void onButton(boolean confirm) {
        if (listener instanceof DialogListener) {
            if (confirm) {
                ((DialogListener) listener).onConfirm();
            } else {
                ((DialogListener) listener).onCancel();
            }
        } else if (listener instanceof OnBtnListener) {
            if (confirm) {
                ((OnBtnListener) listener).onConfirm();
            } else {
                ((OnBtnListener) listener).onCancel();
            }
        } else if (listener instanceof BtnOnClickListener) {
            if (confirm) {
                ((BtnOnClickListener) listener).btnRightOnClick(this);
            } else {
                ((BtnOnClickListener) listener).btnLeftOnClick(this);
            }
        } else if (listener instanceof DialogBtnMax2Callback) {
            if (confirm) {
                ((DialogBtnMax2Callback) listener).onRightBtnClick();
            } else {
                ((DialogBtnMax2Callback) listener).onLeftBtnClick();
            }
        }
    }
}
