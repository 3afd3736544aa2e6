/*
 * Screen that explains why a job failed review. It is opened with a title, a description and the
 * Job, and shows all three. A missing Job shows an empty job title.
 */
package com.mitera.directhires.module.job.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.common.widget.GCommonTitleBar;
import com.mitera.directhires.module.main.entity.Job;

/**
 * 职位审核不通过的说明: 带着标题、说明和职位打开, 显示它们; 发布职位的来源 (BossAuthUtil.entrySource) 用它的 TAG 标明
 */
public class BossJobAuthFailDescAct extends BaseActivity {
    public static final String TAG = "BossJobAuthFailDescAct";

    private Job job;

    /**
     * The Job goes into the intent as a Serializable, and onCreate reads it back the same way.
     */
    public static void start(Activity activity, String title, String desc, Job job) {
        Intent intent = new Intent(activity, BossJobAuthFailDescAct.class);
        intent.putExtra("title", title);
        intent.putExtra("desc", desc);
        intent.putExtra("job", job);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_boss_job_auth_fail_desc);
        // A missing or wrong extra gives null here, and the title line below shows "" in that
        // case.
        job = (Job) getIntent().getSerializableExtra("job");
        ((GCommonTitleBar) findViewById(R.id.title_bar)).getCenterTextView().setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_job_title)).setText(job == null ? "" : job.getTitle());
        ((TextView) findViewById(R.id.tv_desc)).setText(getIntent().getStringExtra("desc"));
    }
}
