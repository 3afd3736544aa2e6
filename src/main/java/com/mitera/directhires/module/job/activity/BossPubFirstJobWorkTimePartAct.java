/*
 * Lets the user set the part-time job's working dates, daily hours, part-time slot and time type,
 * then returns them to the caller. launch starts the screen for a result with the current values
 * as extras; onCreate reads them, filling blanks with today's date and 09:00-18:00, and preselects
 * the two radio groups. Tapping the date label runs two date dialogs through WorkDates, tapping
 * the time label runs two time dialogs, and each completed pair refreshes the labels. Confirm
 * packs the chosen values back under the same extra keys and finishes.
 */
package com.mitera.directhires.module.job.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.utils.DateUtil;

import java.util.Locale;

/**
 * 兼职的工作时间: 带着今天的日期和现在的工作时间 (日期、时段、兼职时段类型、工作时间类型) 打开 (requestCode 104), 显示它们,
 * 点日期/时段依次选起止; "确定" 把选好的交回 (date_start, date_end, time_start, time_start_int, time_end, time_end_int, partimeStatus, postJobTimeType)
 */
public class BossPubFirstJobWorkTimePartAct extends BaseActivity {

    /**
     * The caller compares against this code in its onActivityResult to pick up the returned
     * extras.
     */
    public static final int REQUEST_CODE = 104;

    /**
     * month and day must parse as integers, or WorkDates throws NumberFormatException in onCreate;
     * startTimeInt and endTimeInt are hours*100+minutes as text, e.g. "930" for 09:30.
     */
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

    /**
     * Same as launch; it only forwards every argument.
     */
    public static void start(Activity activity, String year, String month, String day, String dateStart, String dateEnd,
                             String timeStart, String timeEnd, int partimeStatus, String startTimeInt, String endTimeInt,
                             int postJobTimeType) {
        launch(activity, year, month, day, dateStart, dateEnd, timeStart, timeEnd, partimeStatus, startTimeInt, endTimeInt, postJobTimeType);
    }

    /**
     * Each time is kept both as HH:mm text and in numeric form, because the dialogs read the
     * numeric form and the labels show the text.
     */
    private WorkDates dates;
    private String timeStart;
    private String timeEnd;
    private String timeStartInt;
    private String timeEndInt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_boss_pub_first_job_work_time_part);
        final Intent given = getIntent();
        dates = new WorkDates(given);
        // Each empty or absent extra falls back to a default, and the defaults 09:00-18:00 and
        // 900-1800 describe the same span.
        timeStart = TextUtils.isEmpty(given.getStringExtra("time_start")) ? "09:00" : given.getStringExtra("time_start");
        timeEnd = TextUtils.isEmpty(given.getStringExtra("time_end")) ? "18:00" : given.getStringExtra("time_end");
        timeStartInt = TextUtils.isEmpty(given.getStringExtra("time_start_int")) ? "900" : given.getStringExtra("time_start_int");
        timeEndInt = TextUtils.isEmpty(given.getStringExtra("time_end_int")) ? "1800" : given.getStringExtra("time_end_int");
        final RadioGroup timeType = (RadioGroup) findViewById(R.id.rg_time_type);
        // Only 1 (also the default) selects rb_long; any other value selects rb_short, and confirm
        // maps back to 1 or 2, so an input of 0 returns as 2.
        timeType.check(given.getIntExtra("postJobTimeType", 1) == 1 ? R.id.rb_long : R.id.rb_short);
        final RadioGroup partime = (RadioGroup) findViewById(R.id.rg_partime);
        int status = given.getIntExtra("partimeStatus", 3);
        // 1 selects workday, 2 weekend, anything else (default 3) the any option; an input of 5
        // therefore returns as 3.
        partime.check(status == 1 ? R.id.rb_workday : status == 2 ? R.id.rb_weekend : R.id.rb_any);
        // Shows the initial values before any listener can change them.
        showWorkTime();
        // The Runnable refreshes both labels after WorkDates has stored a new pair.
        dates.pickOn(this, findViewById(R.id.tv_date), new Runnable() {
            @Override
            public void run() {
                showWorkTime();
            }
        });
        findViewById(R.id.tv_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end dialog opens only from the start dialog's callback, so the end is chosen
                // after the start.
                pickTime(timeStartInt, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker picker, int h, int min) {
                        // The start is stored as soon as it is set, before the end dialog opens;
                        // e.g. 9:05 becomes "09:05" and "905".
                        timeStart = String.format(Locale.CHINA, "%02d:%02d", h, min);
                        timeStartInt = String.valueOf(h * 100 + min);
                        pickTime(timeEndInt, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker picker, int h, int min) {
                                timeEnd = String.format(Locale.CHINA, "%02d:%02d", h, min);
                                timeEndInt = String.valueOf(h * 100 + min);
                                showWorkTime();
                            }
                        });
                    }
                });
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The radio ids are turned back into the numeric codes the caller gave, so the
                // result uses the same scheme as the launch extras.
                int checked = partime.getCheckedRadioButtonId();
                Intent data = new Intent();
                data.putExtra("date_start", dates.start);
                data.putExtra("date_end", dates.end);
                data.putExtra("time_start", timeStart);
                data.putExtra("time_start_int", timeStartInt);
                data.putExtra("time_end", timeEnd);
                data.putExtra("time_end_int", timeEndInt);
                data.putExtra("partimeStatus", checked == R.id.rb_workday ? 1 : checked == R.id.rb_weekend ? 2 : 3);
                data.putExtra("postJobTimeType", timeType.getCheckedRadioButtonId() == R.id.rb_long ? 1 : 2);
                // Only this button sets a result in this class.
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * Reads the current fields, so it has to run after each change to dates or times to keep the
     * labels in step.
     */
    private void showWorkTime() {
        ((TextView) findViewById(R.id.tv_date)).setText("工作日期  " + dates.start + " - " + dates.end);
        ((TextView) findViewById(R.id.tv_time)).setText("工作时段  " + timeStart + " - " + timeEnd);
    }

    /** 工作日期 (yyyy.MM.dd): 带来的起止日期, 没有时从今天 (year, month, day) 起; 点 view 依次选开始和结束, 选完由 shown 显示 */
    static final class WorkDates {
        /**
         * yyyy.MM.dd text as shown and returned; pickDate parses it back for the dialog.
         */
        String start;
        String end;

        WorkDates(Intent given) {
            // today uses year as given and zero-pads month and day, so month "3" and day "7"
            // become ".03.07".
            String today = String.format(Locale.CHINA, "%s.%02d.%02d", given.getStringExtra("year"),
                    Integer.parseInt(given.getStringExtra("month")), Integer.parseInt(given.getStringExtra("day")));
            start = TextUtils.isEmpty(given.getStringExtra("date_start")) ? today : given.getStringExtra("date_start");
            // A missing end falls back to the resolved start, so an empty pair becomes a one-day
            // range.
            end = TextUtils.isEmpty(given.getStringExtra("date_end")) ? start : given.getStringExtra("date_end");
        }

        void pickOn(final Activity activity, View view, final Runnable shown) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickDate(activity, start, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker picker, int y, int m, int d) {
                            // DatePicker months run from 0, hence m + 1; the first pick is held in
                            // picked rather than stored.
                            final String picked = String.format(Locale.CHINA, "%04d.%02d.%02d", y, m + 1, d);
                            pickDate(activity, end, new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker picker, int y, int m, int d) {
                                    // start and end are replaced together only when the end dialog
                                    // is set, so dismissing it leaves the earlier range untouched.
                                    start = picked;
                                    end = String.format(Locale.CHINA, "%04d.%02d.%02d", y, m + 1, d);
                                    shown.run();
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    private static void pickDate(Activity activity, String date, DatePickerDialog.OnDateSetListener listener) {
        // The int is split as year*10000 + month*100 + day, the month lowered by one for the
        // zero-based dialog.
        int date8 = DateUtil.toDateInt(date);
        new DatePickerDialog(activity, listener, date8 / 10000, date8 / 100 % 100 - 1, date8 % 100).show();
    }

    /**
     * time4 is hours*100+minutes as text, so "1830" opens the 24-hour dialog at 18:30;
     * Integer.parseInt throws on text that is not a number.
     */
    private void pickTime(String time4, TimePickerDialog.OnTimeSetListener listener) {
        int time = Integer.parseInt(time4);
        new TimePickerDialog(this, listener, time / 100, time % 100, true).show();
    }
}
