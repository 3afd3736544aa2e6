package com.mitera.directhires.module.oneBtnInvite.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.module.main.entity.FindBossGeekV2;
import com.mitera.directhires.utils.UrlOpener;
import com.monch.lbase.widget.T;
import com.twl.http.HttpExecutor;

import net.api.GeekListResponse;
import net.api.MyInviteGeekListRequest;
import net.callback.ApiCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的一键面试 (参数 "jobId"): 这个职位一键邀请过的求职者, 点一位看他的简历
 */
public class MyOneBtnInviteAct extends BaseActivity {

    private final List<FindBossGeekV2> geeks = new ArrayList<>();

    public static void start(Context context, long jobId) {
        Intent intent = new Intent(context, MyOneBtnInviteAct.class);
        intent.putExtra("jobId", jobId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_title_list);
        setTitleWithBack("我的一键面试", true);
        final ListView listView = (ListView) findViewById(R.id.lv_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UrlOpener.openUrl(MyOneBtnInviteAct.this, geeks.get(position).showUrl);
            }
        });
        MyInviteGeekListRequest request = new MyInviteGeekListRequest(new ApiCallback<GeekListResponse>() {
            @Override
            public void onSuccess(GeekListResponse response) {
                List<String> names = new ArrayList<>();
                if (response.list != null) {
                    geeks.addAll(response.list);
                    for (FindBossGeekV2 geek : response.list) {
                        names.add(geek.name);
                    }
                }
                listView.setAdapter(new ArrayAdapter<>(MyOneBtnInviteAct.this, android.R.layout.simple_list_item_1, names));
                findViewById(R.id.tv_empty).setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(int code, String msg) {
                T.ss(msg);
            }
        });
        request.jobId = getIntent().getLongExtra("jobId", 0);
        HttpExecutor.execute(request);
    }
}
