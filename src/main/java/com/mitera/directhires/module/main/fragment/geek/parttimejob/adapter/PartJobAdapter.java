/*
 * Adapts a caller-owned list of PartJobItem into two kinds of rows. Items flagged isAdd become an
 * intention row, which lists the wantsJobs names and opens the part-time job chooser when tapped;
 * every other item becomes a job row with title, salary and distance. setData and setWantsJobs do
 * not notify, so the caller must call notifyDataSetChanged. reset clears the stored list in place
 * and does notify.
 */
package com.mitera.directhires.module.main.fragment.geek.parttimejob.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.entity.PartJobItem;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.entity.WantsJob;
import com.mitera.directhires.module.my.activity.GeekPartJobChooseAct;

import java.util.ArrayList;
import java.util.List;

/**
 * 兼职职位列表: 职位一行职位名、薪资、距离; isAdd 的一行显示当前的兼职意向, 点了去设置
 */
public class PartJobAdapter extends BaseAdapter {

    /**
     * The type values must fall in 0 to getViewTypeCount() - 1 for list recycling to work.
     */
    private static final int TYPE_JOB = 0;
    private static final int TYPE_ADD = 1;

    private List<PartJobItem> data;
    /**
     * This is never null, because the setter replaces null with an empty list.
     */
    private List<WantsJob> wantsJobs = new ArrayList<>();

    public PartJobAdapter(List<PartJobItem> data) {
        this.data = data;
    }

    public void setData(List<PartJobItem> data) {
        this.data = data;
    }

    public void setWantsJobs(List<WantsJob> wantsJobs) {
        this.wantsJobs = wantsJobs == null ? new ArrayList<WantsJob>() : wantsJobs;
    }

    /**
     * 重新从第一页开始之前: 清掉显示的职位
     */
    public void reset() {
        // clear empties the very list the caller passed in, because the reference is kept, not a
        // copy.
        if (data != null) {
            data.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position yields null instead of throwing, and getItemViewType and
        // getView both handle a null item.
        if (data == null || position < 0 || position >= data.size()) {
            return null;
        }
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types give separate recycle pools, so an item_text_row view is never handed to
        // a job row, and the reverse.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        PartJobItem item = (PartJobItem) getItem(position);
        // A null item is treated as a job row and renders with empty texts.
        return item != null && item.isAdd ? TYPE_ADD : TYPE_JOB;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PartJobItem item = (PartJobItem) getItem(position);
        if (getItemViewType(position) == TYPE_ADD) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_row, parent, false);
            }
            // The names are joined with "、", e.g. A and B give "A、B"; an empty list leaves the
            // description blank.
            StringBuilder names = new StringBuilder();
            for (WantsJob job : wantsJobs) {
                if (job != null && job.name != null) {
                    if (names.length() > 0) {
                        names.append("、");
                    }
                    names.append(job.name);
                }
            }
            ((TextView) convertView.findViewById(R.id.tv_row_title)).setText("设置兼职意向，找到更合适的兼职");
            ((TextView) convertView.findViewById(R.id.tv_row_desc)).setText(names);
            // The listener is reset on every bind, so a recycled intention row never keeps a stale
            // handler.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.getContext().startActivity(new Intent(v.getContext(), GeekPartJobChooseAct.class));
                }
            });
            return convertView;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_job, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_job_title)).setText(item == null ? "" : item.title);
        ((TextView) convertView.findViewById(R.id.tv_job_salary)).setText(item == null ? "" : item.salaryDesc);
        ((TextView) convertView.findViewById(R.id.tv_job_company)).setText("");
        ((TextView) convertView.findViewById(R.id.tv_job_distance)).setText(item == null ? "" : item.distanceDesc);
        // The company text is always cleared, so a recycled row never shows stale content there.
        return convertView;
    }
}
