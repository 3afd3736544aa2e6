package com.mitera.directhires.module.oneBtnInvite.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;

/**
 * 我的一键面试 (参数 "jobId")
 */
public class MyOneBtnInviteAct extends BaseActivity {

    public static void start(Context context, long jobId) {
        Intent intent = new Intent(context, MyOneBtnInviteAct.class);
        intent.putExtra("jobId", jobId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_title_content);
        setTitleWithBack("我的一键面试", true);
    }
}
