package com.mitera.directhires.module.interviewman.boss.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;

/**
 * BOSS 评价一场面试 (参数 "interviewId", "from")
 */
public class BossJudgeActivity extends BaseActivity {

    public static void startSingle(Activity activity, long interviewId, String from) {
        Intent intent = new Intent(activity, BossJudgeActivity.class);
        intent.putExtra("interviewId", interviewId);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_title_content);
        setTitleWithBack("评价", true);
    }
}
