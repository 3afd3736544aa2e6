/*
 * Loads one interview by the "interviewId" extra and shows the other party's name, the job title
 * and, for pending interviews, the status. The response is stored in the interview field and
 * passed to onLoaded(). onLoaded() decides whether the action button offers acceptance. Pressing
 * the button sends an agree request for the same id, posts InterviewUpdatedEvent and closes.
 * onLoaded() and onAction() are protected so subclasses can change the display and the action.
 */
package com.mitera.directhires.module.interviewman.interviewee.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.module.interviewman.boss.event.InterviewUpdatedEvent;
import com.monch.lbase.widget.T;
import com.twl.http.HttpExecutor;

import net.api.InterviewAgreeRequest;
import net.api.InterviewDetailRequest;
import net.api.InterviewDetailResponse;
import net.base.CommonResponse;
import net.callback.ApiCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 求职者看一场面试 (参数 "interviewId", "from"): 对方、职位和状态; 对方发来的待确认面试可以接受
 */
public class GeekInterviewDetailActivity extends BaseActivity {

    /**
     * Comes from the intent, or is 0 if absent, and is used by both the detail request and the
     * agree request.
     */
    protected long interviewId;
    /**
     * Stays null until a response with an interview arrives. onLoaded() runs only after this field
     * is set.
     */
    protected InterviewDetailResponse.Interview interview;

    public static void start(Activity activity, long interviewId, String from) {
        Intent intent = new Intent(activity, GeekInterviewDetailActivity.class);
        intent.putExtra("interviewId", interviewId);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_interview_detail);
        setTitleWithBack("面试详情", true);
        interviewId = getIntent().getLongExtra("interviewId", 0);
        // The handler is attached before any data arrives. Whether the button can be seen is
        // decided in onLoaded().
        findViewById(R.id.tv_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAction();
            }
        });
        InterviewDetailRequest request = new InterviewDetailRequest(new ApiCallback<InterviewDetailResponse>() {
            @Override
            public void onSuccess(InterviewDetailResponse response) {
                // A response without an interview leaves the screen as it is and never calls
                // onLoaded().
                if (response.interview != null) {
                    interview = response.interview;
                    if (interview.targetUser != null) {
                        ((TextView) findViewById(R.id.tv_name)).setText(interview.targetUser.name);
                    }
                    ((TextView) findViewById(R.id.tv_job)).setText("面试职位: " + interview.jobTitle);
                    onLoaded();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                T.ss(msg);
            }
        });
        request.interviewId = interviewId;
        HttpExecutor.execute(request);
    }

    /** 对方发来、还待确认的面试: 显示 "接受面试" */
    protected void onLoaded() {
        // Only status 0 changes the status text. Other statuses leave the layout's default.
        if (interview.status == 0) {
            ((TextView) findViewById(R.id.tv_status)).setText("待确认");
            // The sender cannot accept their own invitation. The button appears only when the
            // sender's identity differs from the role now logged in.
            if (interview.fromIdentity != LoginManager.getRole().get()) {
                TextView action = (TextView) findViewById(R.id.tv_action);
                action.setText("接受面试");
                action.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void onAction() {
        InterviewAgreeRequest request = new InterviewAgreeRequest(new ApiCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse response) {
                T.ss("已接受面试");
                EventBus.getDefault().post(new InterviewUpdatedEvent());
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                T.ss(msg);
            }
        });
        // The id from the intent is used, not the loaded interview, so this does not depend on the
        // detail response.
        request.interviewId = interviewId;
        HttpExecutor.execute(request);
    }
}
