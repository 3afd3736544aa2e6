/*
 * Callbacks from the refresh dialogs; each one fires after the dialog has been dismissed.
 */
package com.mitera.directhires.module.job.dialog;

/**
 * 刷新职位弹窗的按钮: 主按钮、副按钮、关闭
 */
public interface SuperRefreshDialogListener {
    void onButtonClick();

    void onSubButtonClick();

    void onCancel();
}
