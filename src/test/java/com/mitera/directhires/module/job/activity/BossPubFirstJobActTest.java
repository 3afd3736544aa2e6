/*
 * Robolectric tests for a newly signed-in boss's first-job form. On the full-time tab, the
 * position comes back from a picker result, the requirements are set in a wheel dialog, and the
 * salary is set in a dialog. Submitting then passes a filled Job to the description screen.
 * Further tests cover the part-time tab, incomplete or invalid input, and the title bar's right
 * button. The helpers spin, pickDate, pickTime and click drive the dialogs, and click idles the
 * main looper after each click.
 */
package com.mitera.directhires.module.job.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.base.App;
import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.common.widget.GCommonTitleBar;
import com.mitera.directhires.module.my.activity.BossPubPostsAct;
import com.mitera.directhires.module.my.activity.PartJobAct;
import com.mitera.directhires.module.my.entity.LevelBean;
import com.mitera.picker.widget.WheelListView;

import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A new boss's first job: kind, position, requirements, salary and phone, then on to the description. */
@RunWith(RobolectricTestRunner.class)
public class BossPubFirstJobActTest {
    /**
     * Rebuilt in setUp for each test; moreOpensTheBossesPostedJobs replaces it with a screen
     * opened without the jump extra.
     */
    private BossPubFirstJobAct act;

    @Before
    public void setUp() throws Exception {
        TestSupport.signIn(7, TestSupport.BOSS, "王店长");
        Intent intent = new Intent(App.get(), BossPubFirstJobAct.class).putExtra("jump", false);
        act = Robolectric.buildActivity(BossPubFirstJobAct.class, intent).setup().get();
    }

    @Test
    public void filledFullJobFormGoesOnToTheDescription() {
        // The phone field is expected to be filled before any input.
        assertEquals("13800000000", text(R.id.et_phone_full));

        click(act.findViewById(R.id.btn_position_hy_full));
        Intent picker = shadowOf(act).getNextStartedActivity();
        LevelBean position = new LevelBean();
        position.code = "101";
        position.name = "服务员";
        // Delivers the picker's answer as if it returned RESULT_OK with a LevelBean under
        // RESULT_LEVEL; the string code "101" later appears on the Job as the int 101.
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("RESULT_LEVEL", position));
        assertEquals("服务员", text(R.id.btn_position_hy_full));
        assertEquals("服务员", text(R.id.et_positionName_full));

        click(act.findViewById(R.id.btn_baseInfo_full));
        Dialog requirements = ShadowDialog.getLatestDialog();
        // The requirements dialog is completed three times: after the first wheel turn, after the
        // second, and after setting the upper age. The expected text and the later degree 204 and
        // experience 103 depend on rows 2 and 4 holding those entries.
        spin(requirements, 2);
        click(requirements.findViewById(R.id.tv_complete));
        spin(requirements, 4);
        click(requirements.findViewById(R.id.tv_complete));
        ((EditText) requirements.findViewById(R.id.et_age_high)).setText("40");
        click(requirements.findViewById(R.id.tv_complete));
        assertEquals("大专 / 1-3年", text(R.id.tv_baseInfo_full));

        click(act.findViewById(R.id.rl_salary_full));
        Dialog salary = ShadowDialog.getLatestDialog();
        ((EditText) salary.findViewById(R.id.et_salary_low)).setText("4000");
        ((EditText) salary.findViewById(R.id.et_salary_high)).setText("6000");
        click(salary.findViewById(R.id.tv_confirm));
        // A low bound under the high bound closes the dialog and sets the salary type to 区间.
        assertFalse(salary.isShowing());
        assertEquals("区间", text(R.id.tv_salarytype_full));
        assertFalse(text(R.id.tv_salary_full).isEmpty());

        click(act.findViewById(R.id.tv_complete_full));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(BossPubFirstJobDescAct.class.getName(), next.getComponent().getClassName());
        // full_part 1 marks the full-time tab.
        assertEquals(1, next.getIntExtra("full_part", 0));
        Job job = (Job) next.getSerializableExtra("job");
        assertEquals("服务员", job.getTitle());
        assertEquals(101, job.getCode());
        assertEquals(4000, job.getLowSalary());
        assertEquals(6000, job.getHighSalary());
        assertEquals("13800000000", job.getContact());
        assertEquals(204, job.getDegree());
        assertEquals(103, job.getExperience());
    }

    @Test
    public void incompleteFormAndBadSalaryGoNowhere() {
        // Submitting before anything is chosen must start nothing.
        click(act.findViewById(R.id.tv_complete_full));
        assertNull(shadowOf(act).getNextStartedActivity());

        click(act.findViewById(R.id.rl_salary_full));
        Dialog salary = ShadowDialog.getLatestDialog();
        ((EditText) salary.findViewById(R.id.et_salary_low)).setText("8000");
        ((EditText) salary.findViewById(R.id.et_salary_high)).setText("5000");
        // With a low bound of 8000 above a high bound of 5000, the test expects a toast, an open
        // dialog and an empty salary type.
        click(salary.findViewById(R.id.tv_confirm));
        assertEquals("最低薪资不能高于最高薪资", ShadowToast.getTextOfLatestToast());
        assertTrue(salary.isShowing());
        assertEquals("", text(R.id.tv_salarytype_full));
    }

    @Test
    public void incompletePartJobGoesNowhere() {
        // Switches to the part-time tab; the part-time form is checked separately for an empty
        // submit.
        click(act.findViewById(R.id.tv_part_job_title));
        click(act.findViewById(R.id.tv_complete_part));
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void partJobTabPicksFromPartJobPositions() {
        click(act.findViewById(R.id.tv_part_job_title));
        assertEquals(View.VISIBLE, act.findViewById(R.id.cl_part).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.cl_full).getVisibility());

        click(act.findViewById(R.id.btn_position_hy_part));
        Intent picker = shadowOf(act).getNextStartedActivity();
        assertEquals(PartJobAct.class.getName(), picker.getComponent().getClassName());
        LevelBean position = new LevelBean();
        position.code = "301";
        position.name = "传单派发";
        // The part-time picker answers under the key "lb", not RESULT_LEVEL.
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("lb", position));
        assertEquals("传单派发", text(R.id.et_positionName_part));

        click(act.findViewById(R.id.rl_worktime_part));
        Intent workTime = shadowOf(act).getNextStartedActivity();
        assertEquals(BossPubFirstJobWorkTimePartAct.class.getName(), workTime.getComponent().getClassName());
        BossPubFirstJobWorkTimePartAct time = Robolectric.buildActivity(BossPubFirstJobWorkTimePartAct.class, workTime).setup().get();
        click(time.findViewById(R.id.rb_short));
        click(time.findViewById(R.id.rb_weekend));
        click(time.findViewById(R.id.tv_date));
        // DatePicker months start at zero, so month 11 is December; the two picks set the start
        // and end dates, shown as 2026.12.12 - 2026.12.13.
        pickDate(2026, 11, 12);
        pickDate(2026, 11, 13);
        click(time.findViewById(R.id.tv_time));
        // Two picks set the start and end times; 8:30 comes back as "830" in time_start_int.
        pickTime(8, 30);
        pickTime(17, 0);
        assertEquals("工作日期  2026.12.12 - 2026.12.13", ((TextView) time.findViewById(R.id.tv_date)).getText().toString());
        click(time.findViewById(R.id.tv_confirm));
        Intent picked = shadowOf(time).getResultIntent();
        assertEquals("830", picked.getStringExtra("time_start_int"));
        // Feeds the work-time screen's result back into the form; with the weekend option chosen,
        // the text reads 双休日 followed by the time range.
        shadowOf(act).receiveResult(workTime, Activity.RESULT_OK, picked);
        assertEquals("双休日 08:30-17:00", text(R.id.tv_worktime_part));

        click(act.findViewById(R.id.rl_salary_part));
        Dialog salary = ShadowDialog.getLatestDialog();
        // The first pay-type button is expected to be checked when the dialog opens.
        assertTrue(((RadioButton) ((RadioGroup) salary.findViewById(R.id.rg_pay_type)).getChildAt(0)).isChecked()); // 日结 by default
        click(salary.findViewById(R.id.tv_confirm));
        // Confirming an empty salary shows a toast and keeps the dialog open; entering 150 then
        // closes it.
        assertEquals("请输入薪资", ShadowToast.getTextOfLatestToast());
        ((EditText) salary.findViewById(R.id.et_salary)).setText("150");
        click(salary.findViewById(R.id.tv_confirm));
        assertFalse(salary.isShowing());
        assertEquals("150元", text(R.id.tv_salary_part));
    }

    @Test
    public void moreOpensTheBossesPostedJobs() {
        // Built without the jump extra, unlike setUp's screen, before the title bar's right text
        // is clicked.
        act = Robolectric.buildActivity(BossPubFirstJobAct.class, new Intent(App.get(), BossPubFirstJobAct.class)).setup().get();
        GCommonTitleBar bar = (GCommonTitleBar) act.findViewById(R.id.common_title_bar);
        click(bar.getRightTextView());
        assertEquals(BossPubPostsAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    /** Turns the picker's wheel to the row at index, as a finger's fling that comes to rest there. */
    private static void spin(Dialog dialog, int index) {
        // Relies on the dialog's layout: the first child of ll_contain holds the wheels, and the
        // wheel used is the first child of the second wheel container.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.ll_contain)).getChildAt(0);
        WheelListView wheel = (WheelListView) ((ViewGroup) wheels.getChildAt(1)).getChildAt(0);
        // setSelectionFromTop moves the list without scroll events, so layout is forced and an
        // idle scroll state is sent by hand, so the wheel takes the row as chosen.
        wheel.setSelectionFromTop(index, 0);
        TestSupport.layOut(dialog.getWindow().getDecorView());
        wheel.onScrollStateChanged(wheel, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private static void pickDate(int year, int month, int day) {
        // Assumes the latest dialog is a DatePickerDialog; the cast fails otherwise.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        // The positive button confirms the date, as a user's OK tap would.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void pickTime(int hour, int minute) {
        // Assumes the latest dialog is a TimePickerDialog.
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private String text(int id) {
        // Reads the shown text of a view in the form; the view must be a TextView or one of its
        // subclasses.
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /** A click as on a phone, where the main looper runs on after it (ButterKnife turns clicks on again). */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
