/*
 * Asks the user to confirm a shop address in a ConfirmDialog with 返回修改 and 确认 buttons. Only the
 * confirm click is forwarded. The listener is read at click time, so setShopDialogListener may be
 * called before or after show. A null listener makes confirm do nothing here.
 */
package com.mitera.directhires.common.dialog;

import android.content.Context;

/**
 * 确认店铺地址: 显示地址, "返回修改" 和 "确认"; 确认时 shopDialogListener.confirm()
 */
public class DialogShopAddressWarning {

    public interface shopDialogListener {
        void confirm();
    }

    private final Context context;
    private final String address;
    private shopDialogListener listener;

    public DialogShopAddressWarning(Context context, String address) {
        this.context = context;
        this.address = address;
    }

    public void setShopDialogListener(shopDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        ConfirmDialog dialog = new ConfirmDialog(context, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                if (listener != null) {
                    listener.confirm();
                }
            }
        });
        dialog.setTitle("请确认店铺地址");
        dialog.setMessage(address);
        dialog.setNegativeText("返回修改");
        dialog.setPositiveText("确认");
        dialog.show();
    }
}
