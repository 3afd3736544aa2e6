package com.mitera.directhires.module.main.activity;

import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.common.pub.entity.ROLE;
import com.mitera.directhires.module.main.entity.NoticeCount;
import com.twl.http.ApiData;

import net.callback.ApiCallback;

/**
 * 提醒数 (NoticeRequest) 的回答, 交给当前身份的提醒处理
 */
public final class MainActivityNoticeCallback extends ApiCallback<NoticeCount> {

    private final MainActivity activity;

    public MainActivityNoticeCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiData<NoticeCount> data) {
        NoticeCount notice = data == null ? null : data.resp;
        if (notice == null || activity.isFinishing()) {
            return;
        }
        if (LoginManager.getRole() == ROLE.BOSS) {
            activity.onBossNoticeCount(true, notice);
        } else {
            activity.onCandidateNoticeCount(true, notice);
        }
    }
}
