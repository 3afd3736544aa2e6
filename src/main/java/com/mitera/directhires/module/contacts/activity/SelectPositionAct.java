/*
 * Shows a list of jobs and lets the user pick one, either to open a chat about it or to hand it
 * back to the calling screen. start() packs friendId, lid, lid2 and the job list into an Intent.
 * onCreate reads them back and inflates one row for each job whose status is 0 or 5. Each row gets
 * a click handler chosen by the "from" extra. start() never sets "from", so rows opened through it
 * always take the direct-chat branch.
 */
package com.mitera.directhires.module.contacts.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.common.pub.entity.ROLE;
import com.mitera.directhires.exception.EventLogger;
import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.views.MTextView;
import com.techwolf.lib.tlog.Logger;

import java.util.ArrayList;

public class SelectPositionAct extends BaseActivity {

    private LinearLayout positionsLayout;
    private String from;
    private long friendId;
    private String lid;
    private String lid2;
    private MTextView flagText;

    /**
     * From an Activity, the screen is opened with request code 102 so the caller receives the
     * result; any other context needs FLAG_ACTIVITY_NEW_TASK, and no result comes back.
     */
    public static void start(Context context, long friendId, String lid, String lid2, ArrayList<Job> jobs) {
        Intent intent = new Intent();
        intent.setClass(context, SelectPositionAct.class);
        intent.putExtra("friendId", friendId);
        intent.putExtra("lid", lid);
        intent.putExtra("lid2", lid2);

        // ArrayList is Serializable, so the list travels as a Serializable extra and onCreate
        // reads it back with getSerializableExtra.
        intent.putExtra("jobs", jobs);

        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 102);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null when launched through start(); only another launcher can supply "chat".
        from = getIntent().getStringExtra("from");
        friendId = getIntent().getLongExtra("friendId", 0);
        lid = getIntent().getStringExtra("lid");
        lid2 = getIntent().getStringExtra("lid2");

        ArrayList<Job> jobs = (ArrayList<Job>) getIntent().getSerializableExtra("jobs");

        // With no job list, the method returns before setContentView, leaving an empty screen that
        // stays open.
        if (jobs == null) {
            return;
        }
        setContentView(R.layout.act_select_position);
        setTitleWithBack("选择职位", true);
        positionsLayout = findViewById(R.id.ll_positions);
        positionsLayout.removeAllViews();
        flagText = findViewById(R.id.tv_flag);

        // The prompt text depends on whether the current user is in the GEEK role.
        if (LoginManager.getRole() == ROLE.GEEK) {
            flagText.setText("您希望与店长沟通哪个职位");
        } else {
            flagText.setText("您希望与牛人沟通哪个职位");
        }

        int len = jobs.size();
        for (int i = 0; i < len; i++) {
            final Job job = jobs.get(i);
            if (job == null) {
                continue;
            }
            // Only jobs with status 0 or 5 become rows; every other status is skipped.
            if (job.getStatus() != 0 && job.getStatus() != 5) {
                continue;
            }
            View view = LayoutInflater.from(this).inflate(R.layout.view_select_position_item, null);
            ImageView iv_fulltime = view.findViewById(R.id.iv_fulltime);
            TextView tv_shop_address = view.findViewById(R.id.tv_shop_address);
            TextView tv_recruitment_nums = view.findViewById(R.id.tv_recruit_num);
            View view_line = view.findViewById(R.id.view_line);

            // Kinds other than 1 or 2 keep whatever image the row layout inflates with.
            if (job.getKind() == 1) {
                iv_fulltime.setImageResource(R.mipmap.icon_fulltime);
            } else if (job.getKind() == 2) {
                iv_fulltime.setImageResource(R.mipmap.icon_parttime);
            }

            MTextView codexNameTxt = view.findViewById(R.id.tv_codedec);
            codexNameTxt.setText(job.getTitle());
            MTextView mt_salary = view.findViewById(R.id.tv_salary);
            mt_salary.setText(job.salaryDesc);
            View mDiv = view.findViewById(R.id.divider);
            // The divider test uses the index in the full list, so if the last entry is skipped,
            // the last visible row keeps its divider.
            if (i == len - 1) {
                mDiv.setVisibility(View.GONE);
            } else {
                mDiv.setVisibility(View.VISIBLE);
            }
            Job mJob = jobs.get(i);
            if (mJob != null) {
                // When userBossShop is null, the address text and its separator keep their
                // inflated visibility.
                if (mJob.userBossShop != null) {
                    if (TextUtils.isEmpty(mJob.userBossShop.branchName)) {
                        tv_shop_address.setVisibility(View.GONE);
                        view_line.setVisibility(View.GONE);
                    } else {
                        tv_shop_address.setVisibility(View.VISIBLE);
                        view_line.setVisibility(View.VISIBLE);
                        tv_shop_address.setText(jobs.get(i).userBossShop.branchName);
                    }
                }
            }
            int count = jobs.get(i).getJobCount();
            // For example, a count of 3 formats to " · 招3人", while 0 or less hides the label.
            if (count > 0) {
                tv_recruitment_nums.setVisibility(View.VISIBLE);
                tv_recruitment_nums.setText(String.format(" · 招%s人", count));
            } else {
                tv_recruitment_nums.setVisibility(View.GONE);
            }
            positionsLayout.addView(view);

            // An empty or null "from" starts a chat directly; "chat" returns the choice to the
            // caller; any other value leaves the rows unclickable.
            if (TextUtils.isEmpty(from)) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        long jobid = job.getJobId();
                        EventLogger eventLogger = null;
                        eventLogger.log("F2_c_homepagechat_jobselect", null, null);
                        // The chat is opened with the opposite role of the current user, together
                        // with the friend and the chosen job.
                        if (LoginManager.getRole() == ROLE.GEEK) {
                            ChatBaseActivity.startChat(SelectPositionAct.this, friendId,
                                    jobid, ROLE.BOSS.get(), lid, lid2);
                        } else {
                            ChatBaseActivity.startChat(SelectPositionAct.this, friendId,
                                    jobid, ROLE.GEEK.get(), lid, lid2);
                        }
                        // RESULT_OK tells a caller that used request code 102 that a chat was
                        // started.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
            } else if ("chat".equals(from)) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        long jobid = job.getJobId();
                        Intent data = new Intent();
                        // The caller reads the choice from the "jobid" and "jobname" extras.
                        data.putExtra("jobid", jobid);
                        data.putExtra("jobname", job.getTitle());
                        setResult(RESULT_OK, data);
                        Logger.log(TAG, jobid + " " + job.getKindDesc());
                        finish();
                    }
                });
            }
        }
    }
}
