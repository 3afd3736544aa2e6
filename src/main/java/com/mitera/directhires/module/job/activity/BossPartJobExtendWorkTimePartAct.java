/*
 * Screen for extending an expired part-time job's working dates. It is started for a result with
 * today's date, the current date range, a time-type code and the Job. The dates are held in a
 * WorkDates built from the launching intent. Each pick updates the date label. Confirm returns the
 * chosen start and end along with the time type and the Job, which are passed back unchanged.
 */
package com.mitera.directhires.module.job.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.module.main.entity.Job;

/**
 * 过期兼职的延长工作时间: 带着今天的日期、职位现在的起止日期、工作时间类型和职位打开 (requestCode 104), 显示它们,
 * 点日期依次选起止; "确定" 把选好的交回 (date_start, date_end, postJobTimeType, job)
 */
public class BossPartJobExtendWorkTimePartAct extends BaseActivity {

    /**
     * The caller's onActivityResult has to check this code to recognise the returned dates.
     */
    public static final int REQUEST_CODE = 104;

    public static void start(Activity activity, String year, String month, String day, String dateStart, String dateEnd,
                             int postJobTimeType, Job job) {
        Intent intent = new Intent(activity, BossPartJobExtendWorkTimePartAct.class);
        intent.putExtra("year", year);
        intent.putExtra("month", month);
        intent.putExtra("day", day);
        intent.putExtra("date_start", dateStart);
        intent.putExtra("date_end", dateEnd);
        intent.putExtra("postJobTimeType", postJobTimeType);
        intent.putExtra("job", job);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    private BossPubFirstJobWorkTimePartAct.WorkDates dates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_boss_part_job_extend_work_time_part);
        final Intent given = getIntent();
        Job job = (Job) given.getSerializableExtra("job");
        dates = new BossPubFirstJobWorkTimePartAct.WorkDates(given);
        ((TextView) findViewById(R.id.tv_job_title)).setText(job == null ? "" : job.getTitle());
        showDates();
        // After each pick the date label is rebuilt from the current start and end.
        dates.pickOn(this, findViewById(R.id.tv_date), new Runnable() {
            @Override
            public void run() {
                showDates();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("date_start", dates.start);
                data.putExtra("date_end", dates.end);
                // If the caller sent no time type, 2 is returned.
                data.putExtra("postJobTimeType", given.getIntExtra("postJobTimeType", 2));
                // The Job goes back exactly as it came in, so the caller can tell which job the
                // dates belong to.
                data.putExtra("job", given.getSerializableExtra("job"));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private void showDates() {
        ((TextView) findViewById(R.id.tv_date)).setText("工作日期  " + dates.start + " - " + dates.end);
    }
}
