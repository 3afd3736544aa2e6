package com.mitera.directhires.module.regist.boss;

import com.mitera.directhires.common.dialog.DialogBtnMax2;

/**
 * "修改店铺地址将导致认证失效" 确认后交回地址
 */
public final class BossEditShoAddressActNewClosure3 implements DialogBtnMax2.DialogListener {

    private final BossEditShoAddressActNew activity;

    public BossEditShoAddressActNewClosure3(BossEditShoAddressActNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        BossEditShoAddressActNew.access$6700(activity);
    }

    @Override
    public final void onCancel() {
    }
}
