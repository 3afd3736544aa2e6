/*
 * Shows every evaluation of one job. onCreate reads jobId from the starting Intent and sends a
 * JobEvaluationListRequest through HttpExecutor. On success the list is filled by a
 * JobCommentAdapter over the returned evaluations.
 */
package com.mitera.directhires.module.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.module.main.adapter.JobCommentAdapter;
import com.twl.http.ApiData;
import com.twl.http.HttpExecutor;
import com.twl.http.error.ErrorReason;

import net.api.EvaluationListResponse;
import net.api.JobEvaluationListRequest;
import net.callback.ApiCallback;

/**
 * 职位的评价 (extra jobId): 职位的全部评价
 */
public class CommentListAct extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_simple);
        setTitleWithBack("评价", true);
        final ListView list = (ListView) findViewById(R.id.lv_list);
        list.setVisibility(View.VISIBLE);
        JobEvaluationListRequest request = new JobEvaluationListRequest(new ApiCallback<EvaluationListResponse>() {
            @Override
            public void onSuccess(ApiData<EvaluationListResponse> data) {
                // The adapter is set only while the activity is still open and a response body
                // exists. Otherwise the list stays empty.
                if (!isFinishing() && data != null && data.resp != null) {
                    list.setAdapter(new JobCommentAdapter(CommentListAct.this, data.resp.evaluations));
                }
            }

            @Override
            public void onFailed(ErrorReason reason) {
            }
        });
        // jobId must be set before execute, and a missing extra sends 0.
        request.jobId = getIntent().getLongExtra("jobId", 0);
        HttpExecutor.execute(request);
    }
}
