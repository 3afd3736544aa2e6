/*
 * Confirmation screen opened through start after a job is posted. It shows a fixed success line,
 * plus the job title when one is present.
 */
package com.mitera.directhires.module.my.boss;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.module.main.entity.Job;

/**
 * 秒招职位发布成功: 显示发布的职位
 */
public class SecondEmployPubJobSucceedAct extends BaseActivity {

    /**
     * couponId, source and dataFrom go onto the Intent, but onCreate here reads only job.
     */
    public static void start(Activity activity, Job job, String couponId, int source, int dataFrom) {
        Intent intent = new Intent(activity, SecondEmployPubJobSucceedAct.class);
        intent.putExtra("job", job);
        intent.putExtra("couponId", couponId);
        intent.putExtra("source", source);
        intent.putExtra("dataFrom", dataFrom);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_simple);
        setTitleWithBack("发布成功", true);
        Job job = (Job) getIntent().getSerializableExtra("job");
        StringBuilder text = new StringBuilder("职位发布成功");
        // A missing job or an empty title leaves only the success line.
        if (job != null && !TextUtils.isEmpty(job.getTitle())) {
            text.append('\n').append(job.getTitle());
        }
        TextView content = (TextView) findViewById(R.id.tv_content);
        content.setText(text.toString());
        content.setVisibility(View.VISIBLE);
    }
}
