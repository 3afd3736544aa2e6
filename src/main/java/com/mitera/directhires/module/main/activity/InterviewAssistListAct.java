package com.mitera.directhires.module.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.module.main.adapter.InterviewAssistAdapter;
import com.monch.lbase.widget.T;
import com.twl.http.HttpExecutor;

import net.api.InterviewAssistListRequest;
import net.api.InterviewAssistListResponse;
import net.callback.ApiCallback;

/**
 * 职位详情面试助手列表的 "更多": 全部面试助手
 */
public class InterviewAssistListAct extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, InterviewAssistListAct.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_title_list);
        setTitleWithBack("面试助手", true);
        final InterviewAssistAdapter adapter = new InterviewAssistAdapter();
        ((ListView) findViewById(R.id.lv_list)).setAdapter(adapter);
        HttpExecutor.execute(new InterviewAssistListRequest(new ApiCallback<InterviewAssistListResponse>() {
            @Override
            public void onSuccess(InterviewAssistListResponse response) {
                adapter.addData(response.assists);
                findViewById(R.id.tv_empty).setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(int code, String msg) {
                T.ss(msg);
            }
        }));
    }
}
