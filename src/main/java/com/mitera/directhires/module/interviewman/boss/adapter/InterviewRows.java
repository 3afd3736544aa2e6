package com.mitera.directhires.module.interviewman.boss.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.module.interviewman.interviewee.bean.InterviewContent;

/**
 * 面试列表的一行 (item_interview): 分组标题 (有才显示)、对方名字和职位; 操作按钮先都收起
 */
public final class InterviewRows {

    private InterviewRows() {
    }

    public static void bind(View row, InterviewContent item, String groupTitle) {
        TextView tvTitle = (TextView) row.findViewById(R.id.tv_list_title);
        if (TextUtils.isEmpty(groupTitle)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(groupTitle);
        }
        ((TextView) row.findViewById(R.id.tv_name)).setText(item.targetUser == null ? "" : item.targetUser.name);
        ((TextView) row.findViewById(R.id.tv_job)).setText(item.job == null ? "" : item.job.title);
        row.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        row.findViewById(R.id.tv_evaluate).setVisibility(View.GONE);
        row.findViewById(R.id.tv_confirm).setVisibility(View.GONE);
    }
}
