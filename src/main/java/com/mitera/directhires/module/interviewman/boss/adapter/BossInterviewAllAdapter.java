/*
 * Interview list adapter for the all-interviews view. The base adapter draws each row, and this
 * class adds a heading from allListTitle and wires each row's cancel button to an optional
 * BaseListener.
 */
package com.mitera.directhires.module.interviewman.boss.adapter;

import android.app.Activity;
import android.view.View;

import com.mitera.directhires.R;
import com.mitera.directhires.module.interviewman.boss.BaseListener;
import com.mitera.directhires.module.interviewman.interviewee.bean.InterviewContent;

/**
 * BOSS 的全部面试: 分组标题 (allListTitle 0 我的面试, 1 其他面试), 每行求职者、职位和 "取消面试" (R.id.tv_cancel,
 * 交给 BaseListener)
 */
public class BossInterviewAllAdapter extends InterviewRows.Adapter {

    private BaseListener actionListener;

    public BossInterviewAllAdapter(Activity activity) {
        super(activity);
    }

    public void setActionListener(BaseListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    protected String groupTitle(InterviewContent item) {
        // Values other than 0 or 1 give null, which hides the heading for that row.
        return item.allListTitle == 0 ? "我的面试" : item.allListTitle == 1 ? "其他面试" : null;
    }

    @Override
    protected void bindActions(View row, final int position, final InterviewContent item) {
        View tvCancel = row.findViewById(R.id.tv_cancel);
        // With no listener set, the cancel button stays hidden, so it is offered only when
        // something can handle it.
        tvCancel.setVisibility(actionListener == null ? View.GONE : View.VISIBLE);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again on click, because the listener can be replaced or cleared after
                // the row was bound.
                if (actionListener != null) {
                    actionListener.onClick(position, v, item);
                }
            }
        });
    }
}
