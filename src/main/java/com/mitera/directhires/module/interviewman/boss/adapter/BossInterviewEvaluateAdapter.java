package com.mitera.directhires.module.interviewman.boss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mitera.directhires.R;
import com.mitera.directhires.module.interviewman.interviewee.bean.InterviewContent;

import java.util.ArrayList;
import java.util.List;

/**
 * BOSS 待评价 / 已评价的面试: 分组标题 (evaluateStatusTitle 0 已评价, 1 待评价), 待评价的行有 "去评价"
 */
public class BossInterviewEvaluateAdapter extends BaseAdapter {

    public interface OnEvaluateClickListener {
        void onEvaluate(InterviewContent interviewContent);
    }

    private final Context context;
    private final List<InterviewContent> data = new ArrayList<>();
    private OnEvaluateClickListener onEvaluateClickListener;

    public BossInterviewEvaluateAdapter(Context context) {
        this.context = context;
    }

    public void setOnEvaluateClickListener(OnEvaluateClickListener listener) {
        this.onEvaluateClickListener = listener;
    }

    public void addData(List<InterviewContent> items) {
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clear() {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_interview, parent, false);
        }
        final InterviewContent item = getItem(position);
        InterviewRows.bind(convertView, item, item.evaluateStatusTitle == 0 ? "已评价" : item.evaluateStatusTitle == 1 ? "待评价" : null);
        View tvEvaluate = convertView.findViewById(R.id.tv_evaluate);
        if (item.evaluateStatus == 1) {
            tvEvaluate.setVisibility(View.VISIBLE);
            tvEvaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onEvaluateClickListener != null) {
                        onEvaluateClickListener.onEvaluate(item);
                    }
                }
            });
        }
        return convertView;
    }
}
