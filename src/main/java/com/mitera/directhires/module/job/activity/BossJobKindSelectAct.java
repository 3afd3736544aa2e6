package com.mitera.directhires.module.job.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;

/**
 * 发布职位前选择职位类型的界面: 带着发布来源 (pubJobSource) 和职位类型说明 (jobKindStr) 打开
 */
public class BossJobKindSelectAct extends BaseActivity {

    private String pubJobSource;
    private String jobKindStr;

    public static void start(Activity activity, String pubJobSource, String jobKindStr) {
        Intent intent = new Intent(activity, BossJobKindSelectAct.class);
        intent.putExtra("pubJobSource", pubJobSource);
        intent.putExtra("jobKindStr", jobKindStr);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_boss_job_kind_select);
        pubJobSource = getIntent().getStringExtra("pubJobSource");
        jobKindStr = getIntent().getStringExtra("jobKindStr");
        ((TextView) findViewById(R.id.tv_job_kind)).setText(jobKindStr);
    }
}
