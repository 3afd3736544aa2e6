/*
 * Title bar listener for the shop address screen. The left view finishes the activity without
 * submitting, and the right view passes the activity to the static submitAddress.
 */
package com.mitera.directhires.module.regist.boss;

import android.view.View;

import com.mitera.directhires.common.widget.GCommonTitleBarListener;

/**
 * 标题栏: 返回关掉界面, 右侧 "完成" 提交地址
 */
public final class BossEditShoAddressActNewTitleBarListener implements GCommonTitleBarListener {

    private final BossEditShoAddressActNew activity;

    public BossEditShoAddressActNewTitleBarListener(BossEditShoAddressActNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onClickLeftView(View v) {
        activity.finish();
    }

    @Override
    public final void onClickRightView(View v) {
        BossEditShoAddressActNew.submitAddress(activity);
    }
}
