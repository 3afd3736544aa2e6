/*
 * Text watcher on the house-number field that asks the activity to re-check its next button after
 * each edit.
 */
package com.mitera.directhires.module.regist.boss;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 门牌号输入变化时刷新下一步按钮
 */
public final class BossEditShoAddressActNewHouseNumberWatcher implements TextWatcher {

    private final BossEditShoAddressActNew activity;

    public BossEditShoAddressActNewHouseNumberWatcher(BossEditShoAddressActNew activity) {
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
        // This runs after the change has been applied, so refreshNextButton is called with the
        // edited text already in place; the other two hooks stay empty.
        BossEditShoAddressActNew.refreshNextButton(activity);
    }
}
