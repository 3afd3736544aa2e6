/*
 * Job seeker screen for applying to interview for a job. It reuses the interview detail layout
 * with fixed text and a visible action button. The button sends an InterviewApplyRequest built
 * from the "bossId" and "jobId" extras. On success it posts InterviewUpdatedEvent and closes the
 * screen.
 */
package com.mitera.directhires.module.interviewman.interviewee.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.module.interviewman.boss.event.InterviewUpdatedEvent;
import com.monch.lbase.widget.T;
import com.twl.http.HttpExecutor;

import net.api.InterviewApplyRequest;
import net.base.CommonResponse;
import net.callback.ApiCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 求职者申请面试 (参数 "bossId", "jobId", "fromChat", "from")
 */
public class GeekInterviewApplyAct extends BaseActivity {

    public static void start(Activity activity, long bossId, long jobId, boolean fromChat, String from) {
        Intent intent = new Intent(activity, GeekInterviewApplyAct.class);
        intent.putExtra("bossId", bossId);
        intent.putExtra("jobId", jobId);
        intent.putExtra("fromChat", fromChat);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_interview_detail);
        setTitleWithBack("申请面试", true);
        ((TextView) findViewById(R.id.tv_name)).setText("向 BOSS 申请面试这个职位, 对方确认后面试生效");
        TextView action = (TextView) findViewById(R.id.tv_action);
        action.setText("申请面试");
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apply();
            }
        });
    }

    private void apply() {
        InterviewApplyRequest request = new InterviewApplyRequest(new ApiCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse response) {
                T.ss("已申请面试");
                // Subscribers to InterviewUpdatedEvent hear about the new application before this
                // screen closes.
                EventBus.getDefault().post(new InterviewUpdatedEvent());
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure only the message is shown, and the screen stays open so the button
                // can be pressed again.
                T.ss(msg);
            }
        });
        // Missing extras fall back to 0 and are still sent to the server as 0.
        request.bossId = getIntent().getLongExtra("bossId", 0);
        request.jobId = getIntent().getLongExtra("jobId", 0);
        HttpExecutor.execute(request);
    }
}
