/*
 * Callback for saving the registration info. Both outcomes close the progress dialog, only success
 * goes on to the activity's onSubmit, and the returned UserBean is not used here.
 */
package com.mitera.directhires.module.regist.boss;

import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.my.activity.RegistSaveApi;

/**
 * 注册信息保存的结果: 关掉进度框, 成功时交给界面的 onSubmit
 */
public final class BossRegistBaseActSaveCallback implements RegistSaveApi.Callback {

    private final BossRegistBaseAct activity;

    public BossRegistBaseActSaveCallback(BossRegistBaseAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(UserBean userBean) {
        activity.dismissProgressDialog();
        activity.onSubmit();
    }

    @Override
    public final void onFailure() {
        activity.dismissProgressDialog();
    }
}
