/*
 * Builds an input dialog whose title, prefilled text, hint and button labels are set through
 * chained setters and copied to the bound views only after the window is shown. Views are bound in
 * onCreate, which runs during the first super.show(). For that reason both showDialog (two
 * buttons) and show (confirm only) call super.show() before touching any field. A confirm tap
 * passes the trimmed text to InputCallback.onConfirm only when its length is within minLength and
 * maxLength. Cancel calls onCancel, the close icon posts an InterviewFinishEvent, and each
 * accepted tap dismisses the dialog.
 */
package com.mitera.directhires.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitera.directhires.R;
import com.mitera.directhires.module.interviewman.boss.event.InterviewFinishEvent;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.monch.lbase.widget.T;
import org.greenrobot.eventbus.EventBus;

public class DialogBtnMax2Input extends Dialog {

  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.tv_content)
  EditText mTvContent;
  @BindView(R.id.tv_btn)
  TextView mTvBtn;

  @BindView(R.id.tv_cancel)
  TextView mTvCancel;

  @BindView(R.id.btn_left)
  LinearLayout mBtnLeft;
  @BindView(R.id.btn_right)
  LinearLayout mBtnRight;

  @BindView(R.id.iv_close)
  ImageView ivClose;

  /**
   * Receives the confirm and cancel results; when it is null, taps still validate and dismiss but
   * report nothing.
   */
  InputCallback listener;
  private String title;
  private String content;
  private String confirmText;
  private String cancelText;
  private String confirmColor;
  private String cancelColor;
  private boolean showClose = false;
  /**
   * These are inclusive bounds on the trimmed input length checked on confirm, and both default to
   * 0, so setMaxLength must be called before any non-empty input can pass.
   */
  private int minLength;
  private int maxLength;
  Activity activity;
  private String hint;

  public DialogBtnMax2Input(@NonNull Activity activity, InputCallback listener) {
    super(activity, R.style.dialog_style);
    this.listener = listener;
    this.activity = activity;
    // Default button colors; Color.parseColor in both show methods needs a string such as #RRGGBB,
    // or it throws.
    cancelColor = "#A3A3A3";
    confirmColor = "#6DA1DA";
  }

  public DialogBtnMax2Input setMinLength(int minLength) {
    this.minLength = minLength;
    return this;
  }

  public DialogBtnMax2Input setTitle(String title) {
    this.title = title;
    return this;
  }

  /**
   * Two-button variant: shows the left cancel container and hides the title when it is empty.
   * super.show() must come first because the first call triggers onCreate, which binds the fields
   * used below; reversing the order would hit null views.
   */
  public void showDialog() {
    super.show();
    mTvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    mTvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
    mTvContent.setText(TextUtils.isEmpty(content) ? "" : content);
    mTvBtn.setText(TextUtils.isEmpty(confirmText) ? "" : confirmText);
    mTvCancel.setText(TextUtils.isEmpty(cancelText) ? "" : cancelText);
    mTvBtn.setTextColor(Color.parseColor(confirmColor));
    mTvCancel.setTextColor(Color.parseColor(cancelColor));
    mBtnLeft.setVisibility(View.VISIBLE);
    mTvContent.setHint(TextUtils.isEmpty(hint) ? "" : hint);
    if (showClose) {
      ivClose.setVisibility(View.VISIBLE);
    } else {
      ivClose.setVisibility(View.GONE);
    }
    // Setting the width to MATCH_PARENT after showing makes the dialog span the screen width,
    // while its height follows the content.
    Window dialogWindow = getWindow();
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    dialogWindow.setAttributes(lp);
  }

  public DialogBtnMax2Input setMaxLength(int maxLength) {
    this.maxLength = maxLength;
    return this;
  }

  public DialogBtnMax2Input setCancelText(String cancelText) {
    this.cancelText = cancelText;
    return this;
  }

  public DialogBtnMax2Input setHint(String hint) {this.hint = hint;return this;}

  public DialogBtnMax2Input setConfirmText(String confirmText) {
    this.confirmText = confirmText;
    return this;
  }

  @OnClick({
      R.id.tv_cancel, R.id.tv_btn, R.id.iv_close
  })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_cancel:
        if (listener != null) listener.onCancel();
        break;
      case R.id.tv_btn:
        //确认
        String etStr = mTvContent.getText().toString().trim();
        // With minLength 2 and maxLength 10, the input " a " trims to "a" (length 1) and shows the
        // range toast. The return skips dismiss() below, so the dialog stays open for the user to
        // correct the text.
        if (etStr.length() < minLength) {
          T.ss(String.format("请输入%d-%d个字", minLength, maxLength));
          return;
        }
        if (etStr.length() > maxLength) {
          T.ss(String.format("请输入%d-%d个字", minLength, maxLength));
          return;
        }
        if (listener != null) listener.onConfirm(mTvContent.getText().toString().trim());
        break;
      case R.id.iv_close:
        // The close icon does not call the listener; it only broadcasts InterviewFinishEvent
        // before the shared dismiss.
        EventBus.getDefault().post(new InterviewFinishEvent());
        break;
    }
    // Cancel, an accepted confirm and close all end here and dismiss the dialog.
    dismiss();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_max2_input);
    ButterKnife.bind(this);
  }

  @Override
  public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
    // The back key dismisses the dialog and tracks an analytics close event only when content
    // contains the fixed sentence checked below; super still handles the key afterwards.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      dismiss();
      if (content != null && content.contains("亲，您发布同类职位的用户中，已有70%购买了该产品")) {
        AnalyticsUtils.track("order_reject_popup", "close");
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  public interface InputCallback {
    void onConfirm(String value);

    void onCancel();
  }

  /**
   * Single-button variant: hides the left container, unlike showDialog, and leaves the cancel
   * label, the cancel color and the title's visibility untouched.
   */
  @Override
  public void show() {
    super.show();
    mTvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
    mTvContent.setText(TextUtils.isEmpty(content) ? "" : content);
    mTvBtn.setText(TextUtils.isEmpty(confirmText) ? "" : confirmText);
    mBtnLeft.setVisibility(View.GONE);
    mTvBtn.setTextColor(Color.parseColor(confirmColor));
    mTvContent.setHint(TextUtils.isEmpty(hint) ? "" : hint);
    if (showClose) {
      ivClose.setVisibility(View.VISIBLE);
    } else {
      ivClose.setVisibility(View.GONE);
    }
    Window dialogWindow = getWindow();
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    dialogWindow.setAttributes(lp);
  }

}
