/*
 * Lists the accepted deliveries for the job passed as the jobId extra. onCreate requests page 1
 * with 100 resumes per page and lockStatus -1. The callback keeps geeks with status 1 and, while a
 * page comes back full, requests the next page with itself as the callback, so matches accumulate
 * across pages. When a shorter page arrives, it fills the adapter and shows the empty text if
 * nothing was accepted. Tapping a row opens that geek's detail.
 */
package com.mitera.directhires.module.resumesend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.module.resumesend.adapter.BMySendNewAdapter;
import com.mitera.directhires.module.resumesend.entity.GeekResumeList;
import com.mitera.directhires.module.resumesend.entity.ResumeGeekInfo;
import com.twl.http.HttpExecutor;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.error.ErrorReason;

import java.util.ArrayList;
import java.util.List;

import net.api.GeekResumeListRequest;

/**
 * 职位 jobId 已接受的投递: 该职位收到的投递中状态为已接受 (status 1) 的, 点开看牛人详情
 */
public class HasReceivedAct extends BaseActivity implements AdapterView.OnItemClickListener {

    private final BMySendNewAdapter adapter = new BMySendNewAdapter();
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_has_received);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(title) ? "已接受的投递" : title + " · 已接受的投递");
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        ListView listView = (ListView) findViewById(R.id.lv_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        GeekResumeListRequest request = new GeekResumeListRequest(new AbsRequestCallback<GeekResumeList>() {
            // Lives in the callback object, which every follow-up page request reuses, so it
            // gathers matches from all pages.
            private final List<ResumeGeekInfo> accepted = new ArrayList<>();
            private int pageNo = 1;

            @Override
            protected void onSuucess(GeekResumeList data) {
                if (data != null && data.list != null) {
                    for (ResumeGeekInfo geek : data.list) {
                        if (geek.status == 1) accepted.add(geek);
                    }
                }
                // Example: 100 items on page 1 means more may exist, so page 2 is fetched, while
                // 37 items ends the loop. A total that is an exact multiple of 100 costs one extra
                // request that returns an empty page.
                if (data != null && data.list != null && data.list.size() >= 100) {
                    GeekResumeListRequest next = new GeekResumeListRequest(this);
                    next.pageNo = ++pageNo;
                    next.pageSize = 100;
                    next.lockStatus = -1;
                    next.jobId = getIntent().getLongExtra("jobId", 0);
                    HttpExecutor.execute(next);
                    return;
                }
                adapter.setData(accepted);
                tvEmpty.setVisibility(accepted.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            protected void onFail(ErrorReason reason) {
                // Pages already gathered are not shown; only the empty text appears.
                tvEmpty.setVisibility(View.VISIBLE);
            }
        });
        request.pageNo = 1;
        request.pageSize = 100;
        request.lockStatus = -1;
        request.jobId = getIntent().getLongExtra("jobId", 0);
        HttpExecutor.execute(request);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BMySendAct.openGeekDetail(this, (ResumeGeekInfo) adapter.getItem(position));
    }
}
