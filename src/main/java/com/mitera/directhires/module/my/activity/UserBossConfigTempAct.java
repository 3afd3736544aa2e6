/*
 * Lists job templates for a job category and returns the chosen one. start() opens it for result
 * with request code 188. onCreate sends a JobTemplateListRequest built from the code and jobKind
 * extras and fills the list from the response. A row tap returns that template's Job under "jobs"
 * with RESULT_OK and closes the screen. A failed request only toasts the reason.
 */
package com.mitera.directhires.module.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.module.main.entity.Job;
import com.monch.lbase.widget.T;
import com.twl.http.ApiData;
import com.twl.http.HttpExecutor;
import com.twl.http.error.ErrorReason;

import net.api.JobTemplateListRequest;
import net.api.JobTemplateListResponse;
import net.callback.ApiCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布/编辑职位页右上角打开的职位模板界面: 列出职位类型 (code) 的模板, 选中的以 "jobs" 交回 (请求码 188)
 */
public class UserBossConfigTempAct extends BaseActivity {

    public static void start(Activity activity, int jobKind, String from, int code, String codeDec) {
        Intent intent = new Intent(activity, UserBossConfigTempAct.class);
        intent.putExtra("jobKind", jobKind);
        intent.putExtra("from", from);
        intent.putExtra("code", code);
        intent.putExtra("codeDec", codeDec);
        // The caller must handle request code 188 in onActivityResult to receive the template.
        ActivityNavigator.startActivityForResult(activity, intent, 188);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_simple);
        setTitleWithBack("职位模板", true);
        final ListView list = (ListView) findViewById(R.id.lv_list);
        list.setVisibility(View.VISIBLE);
        // Holds the Job objects in the same order as the adapter rows, so the clicked row index i
        // picks the matching template.
        final List<Job> templates = new ArrayList<>();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                setResult(RESULT_OK, new Intent().putExtra("jobs", templates.get(i)));
                finish();
            }
        });
        JobTemplateListRequest request = new JobTemplateListRequest(new ApiCallback<JobTemplateListResponse>() {
            @Override
            public void onSuccess(ApiData<JobTemplateListResponse> data) {
                // With no response or no template list, the list never gets an adapter and stays
                // empty.
                if (data.resp == null || data.resp.templateList == null) {
                    return;
                }
                List<Map<String, String>> rows = new ArrayList<>();
                for (Job job : data.resp.templateList) {
                    // Each row maps "title" and "desc" to tv_title and tv_desc of
                    // item_my_two_lines through SimpleAdapter.
                    templates.add(job);
                    Map<String, String> row = new HashMap<>();
                    row.put("title", job.title);
                    row.put("desc", job.jobDescription);
                    rows.add(row);
                }
                list.setAdapter(new SimpleAdapter(UserBossConfigTempAct.this, rows, R.layout.item_my_two_lines,
                        new String[]{"title", "desc"}, new int[]{R.id.tv_title, R.id.tv_desc}));
            }

            @Override
            public void onFailed(ErrorReason reason) {
                T.ss(reason.getErrReason());
            }
        });
        // Missing extras send 0 for both code and jobKind; these are the only two extras that
        // reach the request.
        request.code = getIntent().getIntExtra("code", 0);
        request.jobKind = getIntent().getIntExtra("jobKind", 0);
        HttpExecutor.execute(request);
    }
}
