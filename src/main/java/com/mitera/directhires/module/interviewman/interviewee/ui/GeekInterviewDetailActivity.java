package com.mitera.directhires.module.interviewman.interviewee.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;

/**
 * 求职者看一场面试 (参数 "interviewId", "from")
 */
public class GeekInterviewDetailActivity extends BaseActivity {

    public static void start(Activity activity, long interviewId, String from) {
        Intent intent = new Intent(activity, GeekInterviewDetailActivity.class);
        intent.putExtra("interviewId", interviewId);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_title_content);
        setTitleWithBack("面试详情", true);
    }
}
