/*
 * Guides a job seeker after registration to add education and work experience, each button opening
 * its edit screen. When an edit screen posts EducationDoneEvent or ExperienceDoneEvent on the
 * EventBus, the matching button is disabled, greyed and marked done. The back arrow, the title
 * button and the hardware back key all go through goToMainAndFinish, which opens the main screen
 * and closes this one. The EventBus subscription is registered in initData and removed in
 * onDestroy.
 */
package com.mitera.directhires.module.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitera.directhires.R;
import com.mitera.directhires.exception.EventLogger;
import com.mitera.directhires.module.main.activity.MainActivity;
import com.mitera.directhires.nbase.NBaseActivity;
import com.mitera.directhires.views.MTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GeekEduExpGuide extends NBaseActivity {
    @BindView(R.id.title_iv_back)
    ImageView titleIvBack;
    @BindView(R.id.title_tv_text)
    MTextView titleTvText;
    @BindView(R.id.title_iv_btn_2)
    ImageView titleIvBtn2;
    @BindView(R.id.iv_edu)
    ImageView ivEdu;
    @BindView(R.id.iv_work)
    ImageView ivWork;
    @BindView(R.id.tv_edu)
    TextView tvEdu;
    @BindView(R.id.tv_expirence)
    TextView tvExpirence;
    @BindView(R.id.iv_edu_done)
    ImageView ivEduDone;
    @BindView(R.id.iv_exp_done)
    ImageView ivExpDone;

    /**
     * A null activity starts nothing.
     */
    public static void start(Activity act) {
        Intent it = new Intent();
        if (act == null) {
            return;
        }
        it.setClass(act, GeekEduExpGuide.class);
        act.startActivity(it);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleTvText.setText("完善资料");
        // Registered here so done events posted by the edit screens reach this screen while it is
        // open.
        EventBus.getDefault().register(this);
        titleIvBtn2.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_geek_edu_exp_guide;
    }

    @OnClick({R.id.title_iv_back, R.id.tv_edu, R.id.title_iv_btn_2, R.id.tv_expirence})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_back:
                goToMainAndFinish();
                break;
            case R.id.tv_expirence:
                EventLogger.log("Reg_c_add_experience", null, null);
                //工作经历
                GeekJobEditAct.start(this);
                break;
            case R.id.tv_edu:
                EventLogger.log("Reg_c_add_education", null, null);
                //教育经历
                GeekEduEditAct.start(this);
                break;
            case R.id.title_iv_btn_2:
                EventLogger.log("Reg_c_complete_next_step", null, null);
                //跳转至首页
                goToMainAndFinish();
                break;
        }
    }

    /**
     * Logs completion, starts MainActivity with a slide transition, then closes this screen
     * through the base back handling.
     */
    private void goToMainAndFinish() {
        EventLogger.log("Reg_c_info_success", null, null);
        MainActivity.start(this);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        // Calls the superclass directly, so the back-key interception in onKeyDown is not
        // re-entered.
        super.onBackPressed();
    }

    /**
     * Empty marker events; posting one of these updates the matching button on this screen.
     */
    public static class EducationDoneEvent {
    }

    public static class ExperienceDoneEvent {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each done event disables its button permanently for this screen's lifetime, so the same
     * section can't be added twice from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EducationDoneEvent e) {
        EventLogger.log("Reg_c_add_education_done", null, null);
        ivEdu.setImageResource(R.mipmap.image_educationexperience_disabled);
        tvEdu.setClickable(false);
        tvEdu.setBackgroundResource(R.drawable.shape_gray_corner_20);
        tvEdu.setText(R.string.add_edu_tip_done);
        ivEduDone.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExperienceDoneEvent e) {
        EventLogger.log("Reg_c_add_experience_done", null, null);
        ivWork.setImageResource(R.mipmap.image_workexperience_disabled);
        tvExpirence.setClickable(false);
        tvExpirence.setText(R.string.add_exp_tip_done);
        tvExpirence.setBackgroundResource(R.drawable.shape_gray_corner_20);
        ivExpDone.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back is consumed and treated like finishing the guide, so it always leads to
        // the main screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goToMainAndFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
