/*
 * Shows a job's title, head count, contact and salary, all read from the extras that start puts
 * into the launching intent.
 */
package com.mitera.directhires.module.hotjob.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;

/**
 * 火爆职位介绍: 职位名称、招聘人数、联系方式和薪资
 */
public class HotIntroAct extends BaseActivity {

    /**
     * The extra keys here must match the ones onCreate reads. Renaming a key on only one side
     * leaves that view blank or at its default.
     */
    public static void start(Activity activity, String title, int jobCount, String contact, String salaryDesc, long jobId) {
        Intent intent = new Intent(activity, HotIntroAct.class);
        intent.putExtra("title", title);
        intent.putExtra("jobCount", jobCount);
        intent.putExtra("contact", contact);
        intent.putExtra("salaryDesc", salaryDesc);
        intent.putExtra("jobId", jobId);
        activity.startActivity(intent);
    }

    /**
     * Does the same as start, so both entry points build the same intent.
     */
    public static void launch(Activity activity, String title, int jobCount, String contact, String salaryDesc, long jobId) {
        start(activity, title, jobCount, contact, salaryDesc, jobId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_intro);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_job_title)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_job_count)).setText(intent.getIntExtra("jobCount", 0) + "人");
        ((TextView) findViewById(R.id.tv_job_contact)).setText(intent.getStringExtra("contact"));
        ((TextView) findViewById(R.id.tv_job_salary)).setText(intent.getStringExtra("salaryDesc"));
    }
}
