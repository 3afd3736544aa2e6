package com.mitera.directhires.module.interviewman.interviewee.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;

/**
 * 求职者申请面试 (参数 "bossId", "jobId", "fromChat", "from")
 */
public class GeekInterviewApplyAct extends BaseActivity {

    public static void start(Activity activity, long bossId, long jobId, boolean fromChat, String from) {
        Intent intent = new Intent(activity, GeekInterviewApplyAct.class);
        intent.putExtra("bossId", bossId);
        intent.putExtra("jobId", jobId);
        intent.putExtra("fromChat", fromChat);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_title_content);
        setTitleWithBack("申请面试", true);
    }
}
