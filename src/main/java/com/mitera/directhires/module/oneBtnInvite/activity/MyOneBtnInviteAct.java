/*
 * Reuses the SignUpJobWanted list screen and overrides only its title and the request that loads
 * it, which is a MyInviteGeekListRequest for the jobId passed in through start.
 */
package com.mitera.directhires.module.oneBtnInvite.activity;

import android.content.Context;
import android.content.Intent;

import com.mitera.directhires.module.hrmoment.SignUpJobWanted;
import com.twl.http.client.AbsApiRequest;

import net.api.GeekListResponse;
import net.api.MyInviteGeekListRequest;
import net.callback.ApiCallback;

/**
 * 我的一键面试 (参数 "jobId"): 这个职位一键邀请过的求职者, 点一位看他的简历 (列表同 SignUpJobWanted)
 */
public class MyOneBtnInviteAct extends SignUpJobWanted {

    public static void start(Context context, long jobId) {
        Intent intent = new Intent(context, MyOneBtnInviteAct.class);
        intent.putExtra("jobId", jobId);
        context.startActivity(intent);
    }

    @Override
    protected String title() {
        return "我的一键面试";
    }

    @Override
    protected AbsApiRequest<GeekListResponse> request(ApiCallback<GeekListResponse> callback) {
        MyInviteGeekListRequest request = new MyInviteGeekListRequest(callback);
        // A missing jobId extra reads as 0, so the screen should be launched through start, which
        // sets it.
        request.jobId = getIntent().getLongExtra("jobId", 0);
        return request;
    }
}
