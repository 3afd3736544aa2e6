package com.mitera.directhires.module.interviewman.boss;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;

/**
 * BOSS 看一场面试 (参数 "interviewId", "from")
 */
public class Wait4InterviewAct extends BaseActivity {

    public static void start(Activity activity, long interviewId, String from) {
        Intent intent = new Intent(activity, Wait4InterviewAct.class);
        intent.putExtra("interviewId", interviewId);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    public static void startByInterviewId(Activity activity, long interviewId, String from) {
        start(activity, interviewId, from);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_title_content);
        setTitleWithBack("面试详情", true);
    }
}
