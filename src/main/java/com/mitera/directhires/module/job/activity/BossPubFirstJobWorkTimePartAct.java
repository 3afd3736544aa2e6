package com.mitera.directhires.module.job.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;

/**
 * 兼职的工作时间: 带着今天的日期和现在的工作时间 (日期、时段、兼职时段类型、工作时间类型) 打开 (requestCode 104), 显示它们;
 * "确定" 把它们交回 (date_start, date_end, time_start, time_start_int, time_end, time_end_int, partimeStatus, postJobTimeType)
 */
public class BossPubFirstJobWorkTimePartAct extends BaseActivity {

    public static final int REQUEST_CODE = 104;

    public static void launch(Activity activity, String year, String month, String day, String dateStart, String dateEnd,
                              String timeStart, String timeEnd, int partimeStatus, String startTimeInt, String endTimeInt,
                              int postJobTimeType) {
        Intent intent = new Intent(activity, BossPubFirstJobWorkTimePartAct.class);
        intent.putExtra("year", year);
        intent.putExtra("month", month);
        intent.putExtra("day", day);
        intent.putExtra("date_start", dateStart);
        intent.putExtra("date_end", dateEnd);
        intent.putExtra("time_start", timeStart);
        intent.putExtra("time_end", timeEnd);
        intent.putExtra("partimeStatus", partimeStatus);
        intent.putExtra("time_start_int", startTimeInt);
        intent.putExtra("time_end_int", endTimeInt);
        intent.putExtra("postJobTimeType", postJobTimeType);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void start(Activity activity, String year, String month, String day, String dateStart, String dateEnd,
                             String timeStart, String timeEnd, int partimeStatus, String startTimeInt, String endTimeInt,
                             int postJobTimeType) {
        launch(activity, year, month, day, dateStart, dateEnd, timeStart, timeEnd, partimeStatus, startTimeInt, endTimeInt, postJobTimeType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_boss_pub_first_job_work_time_part);
        final Intent given = getIntent();
        String dateStart = given.getStringExtra("date_start");
        String dateEnd = given.getStringExtra("date_end");
        String timeStart = given.getStringExtra("time_start");
        String timeEnd = given.getStringExtra("time_end");
        ((TextView) findViewById(R.id.tv_date)).setText(dateStart == null ? "" : dateStart + " - " + (dateEnd == null ? "" : dateEnd));
        ((TextView) findViewById(R.id.tv_time)).setText(timeStart == null ? "" : timeStart + " - " + (timeEnd == null ? "" : timeEnd));
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("date_start", given.getStringExtra("date_start"));
                data.putExtra("date_end", given.getStringExtra("date_end"));
                data.putExtra("time_start", given.getStringExtra("time_start"));
                data.putExtra("time_start_int", given.getStringExtra("time_start_int"));
                data.putExtra("time_end", given.getStringExtra("time_end"));
                data.putExtra("time_end_int", given.getStringExtra("time_end_int"));
                data.putExtra("partimeStatus", given.getIntExtra("partimeStatus", 0));
                data.putExtra("postJobTimeType", given.getIntExtra("postJobTimeType", 1));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
