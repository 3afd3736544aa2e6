/*
 * Screen for choosing a job type before posting. It shows the text passed as jobKindStr. Tapping
 * full-time or part-time opens BossEditOrAddJobAct with kind 1 or 2 and the original posting
 * source, then closes this screen.
 */
package com.mitera.directhires.module.job.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.common.widget.GCommonTitleBar;
import com.mitera.directhires.module.my.activity.BossEditOrAddJobAct;

/**
 * 发布职位前选择职位类型的界面: 带着发布来源 (pubJobSource) 和职位类型说明 (jobKindStr) 打开, 选全职或兼职后进入发布页
 */
public class BossJobKindSelectAct extends BaseActivity implements View.OnClickListener {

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
        ((GCommonTitleBar) findViewById(R.id.title_bar)).getCenterTextView().setText("选择职位类型");
        ((TextView) findViewById(R.id.tv_job_kind)).setText(jobKindStr);
        // Both choices share one handler, which tells them apart by view id.
        findViewById(R.id.tv_full_job).setOnClickListener(this);
        findViewById(R.id.tv_part_job).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        //全职 1, 兼职 2
        BossEditOrAddJobAct.start(this, v.getId() == R.id.tv_full_job ? 1 : 2, pubJobSource, null, false, "", -1, "", true);
        // Finishing here means Back from the editor skips the type choice.
        finish();
    }
}
