/*
 * Confirmation screen shown after a job is posted. It reads the Job and the sync details from its
 * launch Intent and shows them as lines of one text view. The job title line appears only when the
 * title is non-empty. The part-time line appears only when syncPartJob is true and syncPartJobName
 * is non-empty.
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
 * 职位发布成功: 显示发布的职位; 可同步发布兼职时显示同步的兼职职位名
 */
public class PubJobSucceedAct extends BaseActivity {

    /**
     * Puts no syncPartJobName on the Intent, so the part-time line never appears, even when
     * syncPartJob is true.
     */
    public static void start(Activity activity, Job job, boolean syncPartJob) {
        Intent intent = new Intent(activity, PubJobSucceedAct.class);
        intent.putExtra("job", job);
        intent.putExtra("syncPartJob", syncPartJob);
        activity.startActivity(intent);
    }

    /**
     * The code, shop id, lure and lureName extras go onto the Intent, but onCreate here reads only
     * job, syncPartJob and syncPartJobName.
     */
    public static void startWithSyncPartJob(Activity activity, Job job, boolean syncPartJob, String syncPartJobName,
                                            long syncPartJobCode, long userBossShopId, String lure, String lureName) {
        Intent intent = new Intent(activity, PubJobSucceedAct.class);
        intent.putExtra("job", job);
        intent.putExtra("syncPartJob", syncPartJob);
        intent.putExtra("syncPartJobName", syncPartJobName);
        intent.putExtra("syncPartJobCode", syncPartJobCode);
        intent.putExtra("userBossShopId", userBossShopId);
        intent.putExtra("lure", lure);
        intent.putExtra("lureName", lureName);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_simple);
        setTitleWithBack("发布成功", true);
        // A missing extra gives null, which the check below handles by leaving out the title line.
        Job job = (Job) getIntent().getSerializableExtra("job");
        // Example: a job titled X with sync name Y and syncPartJob true gives three lines: 职位发布成功,
        // then X, then 同步发布兼职: Y.
        StringBuilder text = new StringBuilder("职位发布成功");
        if (job != null && !TextUtils.isEmpty(job.getTitle())) {
            text.append('\n').append(job.getTitle());
        }
        String syncPartJobName = getIntent().getStringExtra("syncPartJobName");
        if (getIntent().getBooleanExtra("syncPartJob", false) && !TextUtils.isEmpty(syncPartJobName)) {
            text.append('\n').append("同步发布兼职: ").append(syncPartJobName);
        }
        TextView content = (TextView) findViewById(R.id.tv_content);
        content.setText(text.toString());
        content.setVisibility(View.VISIBLE);
    }
}
