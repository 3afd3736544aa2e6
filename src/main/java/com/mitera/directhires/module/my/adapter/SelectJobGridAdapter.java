/*
 * Shows a grid of Job cells, each with a title line and a salary line. Data comes only through
 * setData, so the grid is empty until setData is first called.
 */
package com.mitera.directhires.module.my.adapter;

import android.content.Context;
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
 * 可选的职位的格子: 每格职位名和薪资
 */
public class SelectJobGridAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Never null: it starts empty, and setData replaces a null argument with a new empty list, so
     * getCount needs no null check.
     */
    private List<Job> jobs = new ArrayList<>();

    public SelectJobGridAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<Job> jobs) {
        // A non-null list is kept as given, not copied, and the refresh right after it redraws the
        // grid.
        this.jobs = jobs == null ? new ArrayList<Job>() : jobs;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return jobs.size();
    }

    @Override
    public Job getItem(int position) {
        return jobs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_two_lines, parent, false);
        }
        Job job = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(job.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_desc)).setText(job.getSalaryDesc());
        return convertView;
    }
}
