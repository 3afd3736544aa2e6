/*
 * Opens the shared interview detail screen for a boss. Every behaviour comes from the parent
 * activity; this class only builds the launch intent with the interview id and the caller tag.
 */
package com.mitera.directhires.module.interviewman.boss;

import android.app.Activity;
import android.content.Intent;

import com.mitera.directhires.module.interviewman.interviewee.ui.GeekInterviewDetailActivity;

/**
 * BOSS 看一场面试 (参数 "interviewId", "from"): 同求职者的面试详情, 求职者申请的待确认面试可以接受
 */
public class Wait4InterviewAct extends GeekInterviewDetailActivity {

    public static void start(Activity activity, long interviewId, String from) {
        Intent intent = new Intent(activity, Wait4InterviewAct.class);
        intent.putExtra("interviewId", interviewId);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    /**
     * Alias for start that takes the same arguments.
     */
    public static void startByInterviewId(Activity activity, long interviewId, String from) {
        start(activity, interviewId, from);
    }
}
