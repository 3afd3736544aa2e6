/*
 * Shows search results as job rows with title, salary and description, and a distance field that
 * is always blank. addData appends results and refreshes the list. Tapping a row opens
 * BossJobDetailAct with the source "search", but only when the adapter's context is an Activity
 * and the job has a positive id.
 */
package com.mitera.directhires.module.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.module.main.activity.BossJobDetailAct;

import java.util.ArrayList;
import java.util.List;

import net.api.SearchSuggestResponse.JobResultItem;

/**
 * 搜索结果: 每行一个职位 (职位名、薪资、说明), 点一行打开职位详情
 */
public class SearchListAdapter extends BaseAdapter {

    private final Context context;
    private final List<JobResultItem> data = new ArrayList<>();

    public SearchListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Results are appended, never replaced, so a new search needs a fresh adapter. A null list
     * adds nothing but still refreshes.
     */
    public void addData(List<JobResultItem> items) {
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_job, parent, false);
        }
        final JobResultItem item = data.get(position);
        ((TextView) convertView.findViewById(R.id.tv_job_title)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.tv_job_salary)).setText(item.salaryDesc);
        ((TextView) convertView.findViewById(R.id.tv_job_company)).setText(item.desc);
        ((TextView) convertView.findViewById(R.id.tv_job_distance)).setText("");
        // A new listener is set on every bind, replacing the old one, so a recycled row opens the
        // item it now shows. The item captured is the final local from this bind.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A jobId of 0 or less does nothing. So does a context that is not an Activity,
                // since start needs an Activity.
                if (context instanceof Activity && item.jobId > 0) {
                    BossJobDetailAct.start((Activity) context, item.jobId, item.bossId, item.lid, "search", item.kind);
                }
            }
        });
        return convertView;
    }
}
