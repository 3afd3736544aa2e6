/*
 * Adapter for the boss's evaluation list. Headings come from evaluateStatusTitle, and rows whose
 * evaluateStatus is 1 get a button that hands the interview to the registered listener.
 */
package com.mitera.directhires.module.interviewman.boss.adapter;

import android.content.Context;
import android.view.View;

import com.mitera.directhires.R;
import com.mitera.directhires.module.interviewman.interviewee.bean.InterviewContent;

/**
 * BOSS 待评价 / 已评价的面试: 分组标题 (evaluateStatusTitle 0 已评价, 1 待评价), 待评价的行有 "去评价"
 */
public class BossInterviewEvaluateAdapter extends InterviewRows.Adapter {

    public interface OnEvaluateClickListener {
        void onEvaluate(InterviewContent interviewContent);
    }

    private OnEvaluateClickListener onEvaluateClickListener;

    public BossInterviewEvaluateAdapter(Context context) {
        super(context);
    }

    public void setOnEvaluateClickListener(OnEvaluateClickListener listener) {
        this.onEvaluateClickListener = listener;
    }

    /**
     * Public wrapper, so callers can empty the list and redraw it.
     */
    public void clear() {
        clearData();
    }

    @Override
    protected String groupTitle(InterviewContent item) {
        // Other values give null, which hides the heading.
        return item.evaluateStatusTitle == 0 ? "已评价" : item.evaluateStatusTitle == 1 ? "待评价" : null;
    }

    @Override
    protected void bindActions(View row, int position, final InterviewContent item) {
        View tvEvaluate = row.findViewById(R.id.tv_evaluate);
        // No else branch is needed: the base bind hides tv_evaluate on every row first, so a
        // recycled row never keeps an old button.
        if (item.evaluateStatus == 1) {
            tvEvaluate.setVisibility(View.VISIBLE);
            tvEvaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener may be unset; a tap then does nothing.
                    if (onEvaluateClickListener != null) {
                        onEvaluateClickListener.onEvaluate(item);
                    }
                }
            });
        }
    }
}
