/*
 * Feeds a job list whose rows show each Job's title and salary. It has one extra mode: when there
 * are no jobs and an error message is set, the list shows a single row holding that message.
 */
package com.mitera.directhires.module.secondemploy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.module.main.entity.Job;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择要用秒聘卡的职位: 每行是职位名称和薪资; 加载失败时只有一行错误提示
 */
public class AdapterSelectJob extends BaseAdapter {

    private final List<Job> jobs = new ArrayList<>();
    /**
     * Null means no error; any non-null value, even an empty string, makes an empty list show one
     * error row.
     */
    private String errorMsg;

    /** 去掉错误提示 */
    public void remove() {
        errorMsg = null;
        notifyDataSetChanged();
    }

    /**
     * Only refreshes the list; the data is unchanged.
     */
    public void finishRefresh() {
        notifyDataSetChanged();
    }

    public void updateAll(List<Job> list) {
        jobs.clear();
        if (list != null) {
            jobs.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void showError(boolean show, String msg) {
        // With show true, a null message becomes an empty string, so the error row still appears,
        // blank; show false clears the message.
        errorMsg = show ? (msg == null ? "" : msg) : null;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The error row needs jobs to be empty. After updateAll with one job, the count is 1 from
        // that job and the message is ignored, though still stored.
        if (jobs.isEmpty() && errorMsg != null) {
            return 1;
        }
        return jobs.size();
    }

    @Override
    public Object getItem(int position) {
        if (jobs.isEmpty() && errorMsg != null) {
            return errorMsg;
        }
        return jobs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_job, parent, false);
        }
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_job_title);
        TextView tvSalary = (TextView) convertView.findViewById(R.id.tv_job_salary);
        Object item = getItem(position);
        if (item instanceof Job) {
            tvTitle.setText(((Job) item).title);
            tvSalary.setText(((Job) item).salaryDesc);
        } else {
            tvTitle.setText(String.valueOf(item));
            tvSalary.setText("");
        }
        return convertView;
    }
}
