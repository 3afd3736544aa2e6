/*
 * Screen that shows a sample job description. The title is taken from the "jobname" extra and the
 * body from "jobDesc". The "jobcode" extra is read into a field, with 0 as the default.
 */
package com.mitera.directhires.module.job.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.common.widget.GCommonTitleBar;

/**
 * 职位描述范例: 带着职位类别 (jobcode)、职位名 (jobname) 和范例描述 (jobDesc) 打开, 显示职位名和范例
 */
public class BossJobExampleAct extends BaseActivity {

    private int jobCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_boss_job_example);
        jobCode = getIntent().getIntExtra("jobcode", 0);
        ((GCommonTitleBar) findViewById(R.id.title_bar)).getCenterTextView().setText(getIntent().getStringExtra("jobname"));
        ((TextView) findViewById(R.id.tv_job_desc)).setText(getIntent().getStringExtra("jobDesc"));
    }
}
