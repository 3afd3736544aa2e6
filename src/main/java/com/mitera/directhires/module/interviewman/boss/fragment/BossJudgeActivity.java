/*
 * Reuses the interview detail screen so a boss can rate an interview. onCreate shows the rating
 * block and turns the action button into a submit button. onLoaded is overridden to do nothing.
 * onAction sends interviewId, the star count and the trimmed text. Success posts
 * EvaluateRefreshEvent on the default EventBus and closes the screen; failure shows the server
 * message and keeps the input.
 */
package com.mitera.directhires.module.interviewman.boss.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.module.interviewman.boss.event.EvaluateRefreshEvent;
import com.mitera.directhires.module.interviewman.interviewee.ui.GeekInterviewDetailActivity;
import com.monch.lbase.widget.T;
import com.twl.http.HttpExecutor;

import net.api.InterviewEvaluateRequest;
import net.base.CommonResponse;
import net.callback.ApiCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * BOSS 评价一场面试 (参数 "interviewId", "from"): 打星、写评价, 提交后评价列表刷新
 */
public class BossJudgeActivity extends GeekInterviewDetailActivity {

    public static void startSingle(Activity activity, long interviewId, String from) {
        Intent intent = new Intent(activity, BossJudgeActivity.class);
        intent.putExtra("interviewId", interviewId);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super runs first, so the parent's layout exists before these views are looked up.
        super.onCreate(savedInstanceState);
        setTitleWithBack("评价", true);
        findViewById(R.id.ll_judge).setVisibility(View.VISIBLE);
        TextView action = (TextView) findViewById(R.id.tv_action);
        action.setText("提交评价");
        action.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onLoaded() {
    }

    @Override
    protected void onAction() {
        InterviewEvaluateRequest request = new InterviewEvaluateRequest(new ApiCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse response) {
                T.ss("评价成功");
                // Posted before finish, so subscribers to this event can reload their lists.
                EventBus.getDefault().post(new EvaluateRefreshEvent());
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                T.ss(msg);
            }
        });
        request.interviewId = interviewId;
        // getRating returns a float, and the cast drops the fraction, so 3.5 stars is sent as 3.
        request.star = (int) ((RatingBar) findViewById(R.id.rb_star)).getRating();
        // Trimmed, so text made only of spaces is sent as an empty string.
        request.textEvaluation = ((EditText) findViewById(R.id.et_judge)).getText().toString().trim();
        HttpExecutor.execute(request);
    }
}
