/*
 * Reminds the user that an interview with a contact is near, using a ConfirmDialog whose positive
 * button maps to onPunchCard and whose negative button maps to onLater. The listener may be null,
 * and clicks then do nothing here.
 */
package com.mitera.directhires.common.dialog;

import android.content.Context;

/**
 * 面试打卡提醒: "你与 xx 的面试时间快到了, 到达后请打卡", "稍后" 和 "去打卡"
 */
public class DialogBossPunchCard {

    public interface PunchCardListener {
        void onPunchCard();

        void onLater();
    }

    private final Context context;
    private final PunchCardListener listener;
    private final String contactName;

    public DialogBossPunchCard(Context context, PunchCardListener listener, String contactName) {
        this.context = context;
        this.listener = listener;
        this.contactName = contactName;
    }

    public void show() {
        ConfirmDialog dialog = new ConfirmDialog(context, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                if (listener != null) {
                    listener.onPunchCard();
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onLater();
                }
            }
        });
        dialog.setTitle("面试打卡");
        // A null contact name is left out, so the sentence reads without a name instead of
        // printing "null".
        dialog.setMessage("你与" + (contactName == null ? "" : contactName) + "的面试时间快到了，到达后请打卡");
        dialog.setNegativeText("稍后");
        dialog.setPositiveText("去打卡");
        dialog.show();
    }
}
