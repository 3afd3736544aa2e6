package com.mitera.directhires.module.interviewman.boss.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.module.interviewman.boss.BaseListener;
import com.mitera.directhires.module.interviewman.interviewee.bean.InterviewContent;

import java.util.ArrayList;
import java.util.List;

/**
 * BOSS 的全部面试: 分组标题 (allListTitle 0 我的面试, 1 其他面试), 每行求职者、职位和 "取消面试" (R.id.tv_cancel,
 * 交给 BaseListener)
 */
public class BossInterviewAllAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<InterviewContent> data = new ArrayList<>();
    private BaseListener actionListener;

    public BossInterviewAllAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setActionListener(BaseListener actionListener) {
        this.actionListener = actionListener;
    }

    public void addData(List<InterviewContent> items) {
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public InterviewContent getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_interview, parent, false);
        }
        final InterviewContent item = getItem(position);
        InterviewRows.bind(convertView, item, item.allListTitle == 0 ? "我的面试" : item.allListTitle == 1 ? "其他面试" : null);
        View tvCancel = convertView.findViewById(R.id.tv_cancel);
        tvCancel.setVisibility(actionListener == null ? View.GONE : View.VISIBLE);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onClick(position, v, item);
                }
            }
        });
        return convertView;
    }
}
