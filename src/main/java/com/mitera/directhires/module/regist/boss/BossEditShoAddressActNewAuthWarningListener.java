/*
 * Dialog listener for the warning shown before the shop address is changed. Confirming hands the
 * address back through BossEditShoAddressActNew.returnResult, and cancelling does nothing, so the
 * screen stays open.
 */
package com.mitera.directhires.module.regist.boss;

import com.mitera.directhires.common.dialog.DialogBtnMax2;

/**
 * "修改店铺地址将导致认证失效" 确认后交回地址
 */
public final class BossEditShoAddressActNewAuthWarningListener implements DialogBtnMax2.DialogListener {

    private final BossEditShoAddressActNew activity;

    public BossEditShoAddressActNewAuthWarningListener(BossEditShoAddressActNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        BossEditShoAddressActNew.returnResult(activity);
    }

    @Override
    public final void onCancel() {
    }
}
