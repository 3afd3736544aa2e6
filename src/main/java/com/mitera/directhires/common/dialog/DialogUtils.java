/*
 * Builds, but does not show, a ConfirmDialog whose message merges content and tip.
 */
package com.mitera.directhires.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

/**
 * 常用对话框
 */
public class DialogUtils {

    /**
     * 确认框: 标题、内容 (tip 与内容不同时接在后面), 确认和取消按钮
     */
    public static Dialog confirm(Context context, String title, String content, String tip, String positive,
                                 String negative, ConfirmDialog.ConfirmDialogListener listener) {
        ConfirmDialog dialog = new ConfirmDialog(context, listener);
        dialog.setTitle(title);
        String message = content;
        // For example, content "A" with tip "B" gives "A\nB", empty content gives "B", and a tip
        // equal to content is dropped.
        if (!TextUtils.isEmpty(tip) && !TextUtils.equals(tip, content)) {
            message = TextUtils.isEmpty(content) ? tip : content + "\n" + tip;
        }
        // A message equal to the title is not set, so the same text isn't shown twice.
        if (!TextUtils.equals(message, title)) {
            dialog.setMessage(message);
        }
        dialog.setPositiveText(positive);
        dialog.setNegativeText(negative);
        return dialog;
    }
}
