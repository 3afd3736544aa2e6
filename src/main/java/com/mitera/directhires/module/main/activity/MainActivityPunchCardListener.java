package com.mitera.directhires.module.main.activity;

import android.app.Activity;

import com.mitera.directhires.common.dialog.DialogBossPunchCard;
import com.mitera.directhires.module.interviewman.geek.InterviewAct;
import com.mitera.directhires.utils.AnalyticsUtils;

import net.api.InterviewListResponse;

/**
 * 面试打卡提醒的按钮: "去打卡" 打开面试列表的待面试页
 */
public final class MainActivityPunchCardListener implements DialogBossPunchCard.PunchCardListener {

    private final MainActivity activity;
    private final Activity currentActivity;
    private final InterviewListResponse.Item interview;

    public MainActivityPunchCardListener(MainActivity activity, Activity currentActivity, InterviewListResponse.Item interview) {
        this.activity = activity;
        this.currentActivity = currentActivity;
        this.interview = interview;
    }

    @Override
    public final void onPunchCard() {
        AnalyticsUtils.reportEvent("interview_clock_popup_click", String.valueOf(interview.id));
        if (currentActivity != null && !currentActivity.isFinishing()) {
            InterviewAct.startWithTab(currentActivity, 1);
        }
    }

    @Override
    public final void onLater() {
        AnalyticsUtils.reportEvent("interview_clock_popup_later", String.valueOf(interview.id));
    }
}
