/*
 * Splits into a confirm chain that ends at onExchangeNumber and a cancel chain that ends at
 * onNegativeClick, both of which are empty. Overriding an earlier name bypasses the later ones
 * unless the override calls them.
 */
package com.mitera.directhires.common.dialog.callback;

/**
 * 确认框的回调: 确认 (右侧按钮) 与取消 (左侧按钮). 调用方实现其中一个名字即可, 每个默认方法交给下一个名字
 */
public interface ConfirmDialogListener {

    default void onConfirm() {
        onDialogConfirm();
    }

    default void onDialogConfirm() {
        onPositiveClick();
    }

    default void onPositiveClick() {
        onExchangeNumber();
    }

    default void onExchangeNumber() {
    }

    default void onCancel() {
        onDialogCancel();
    }

    default void onDialogCancel() {
        onNegativeClick();
    }

    default void onNegativeClick() {
    }
}
