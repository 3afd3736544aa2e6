/*
 * Shows whether the logged-in user's interview assistant is on, and switches it through a server
 * request. The stored UserBean holds the state: showStatus reads interviewAssistantStatus, where 1
 * means on, to set both labels. The action button asks toggle for the opposite value. Only after
 * the server accepts does toggle write the new value back to the stored user and redraw. On
 * failure nothing local changes and the server's message is shown.
 */
package com.mitera.directhires.module.interviewman.boss;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.module.login.entity.UserBean;
import com.monch.lbase.widget.T;
import com.twl.http.HttpExecutor;

import net.api.InterviewAssistantSwitchRequest;
import net.base.CommonResponse;
import net.callback.ApiCallback;

/**
 * 面试助手 (参数 "from": 从哪里打开): 开启或关闭到店面试助手
 */
public class ShopInterviewHelperAct extends BaseActivity {

    public static void start(Activity activity, String from) {
        Intent intent = new Intent(activity, ShopInterviewHelperAct.class);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_interview_detail);
        setTitleWithBack("面试助手", true);
        ((TextView) findViewById(R.id.tv_name)).setText("面试助手帮你安排面试、提醒求职者到面");
        findViewById(R.id.tv_action).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserBean user = UserBean.getLoginUser(LoginManager.getUid());
                // A missing user counts as off, so the tap asks for 1. A user whose status is 1
                // asks for 0.
                toggle(user != null && user.interviewAssistantStatus == 1 ? 0 : 1);
            }
        });
        showStatus();
    }

    private void showStatus() {
        UserBean user = UserBean.getLoginUser(LoginManager.getUid());
        // Any value other than 1, or no logged-in user, shows the "off" texts.
        boolean open = user != null && user.interviewAssistantStatus == 1;
        ((TextView) findViewById(R.id.tv_status)).setText(open ? "面试助手已开启" : "面试助手未开启");
        ((TextView) findViewById(R.id.tv_action)).setText(open ? "关闭面试助手" : "开启面试助手");
    }

    private void toggle(final int status) {
        InterviewAssistantSwitchRequest request = new InterviewAssistantSwitchRequest(new ApiCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse response) {
                UserBean user = UserBean.getLoginUser(LoginManager.getUid());
                if (user != null) {
                    // Written only after success, so the screen never shows a state the server
                    // refused. status is the value this request sent, captured through the final
                    // parameter.
                    user.interviewAssistantStatus = status;
                    user.save();
                }
                // Redraws from the stored user, so with no logged-in user the "off" texts stay.
                showStatus();
            }

            @Override
            public void onFailure(int code, String msg) {
                T.ss(msg);
            }
        });
        request.status = status;
        HttpExecutor.execute(request);
    }
}
