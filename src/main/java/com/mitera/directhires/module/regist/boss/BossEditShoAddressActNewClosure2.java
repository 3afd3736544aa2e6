package com.mitera.directhires.module.regist.boss;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 门牌号输入变化时刷新下一步按钮
 */
public final class BossEditShoAddressActNewClosure2 implements TextWatcher {

    private final BossEditShoAddressActNew activity;

    public BossEditShoAddressActNewClosure2(BossEditShoAddressActNew activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        BossEditShoAddressActNew.access$6200(activity);
    }
}
