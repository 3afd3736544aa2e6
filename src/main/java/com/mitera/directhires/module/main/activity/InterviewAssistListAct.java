package com.mitera.directhires.module.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;

/**
 * 职位详情面试助手列表的 "更多": 面试助手页
 */
public class InterviewAssistListAct extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, InterviewAssistListAct.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_title_content);
        setTitleWithBack("面试助手", true);
    }
}
