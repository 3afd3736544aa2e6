package com.mitera.directhires.module.interviewman.interviewee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mitera.directhires.R;
import com.mitera.directhires.module.interviewman.boss.adapter.InterviewRows;
import com.mitera.directhires.module.interviewman.boss.entity.BossInterviewInfo;
import com.mitera.directhires.module.interviewman.interviewee.bean.InterviewContent;
import com.monch.lbase.widget.T;
import com.twl.http.ApiData;
import com.twl.http.HttpExecutor;
import com.twl.http.error.ErrorReason;

import net.api.InterviewAgreeRequest;
import net.base.CommonResponse;
import net.callback.ApiCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 求职者的面试列表: 每行 BOSS 和职位; 待确认 (status 0) 的行有 "确认", 确认成功后交给 OnEventListener
 */
public class GeekInterviewCommonAdapter extends BaseAdapter {

    public interface OnEventListener {
        void onConfrim(BossInterviewInfo info);
    }

    private final Context context;
    private final List<InterviewContent> data = new ArrayList<>();
    private OnEventListener onEventListener;

    public GeekInterviewCommonAdapter(Context context) {
        this.context = context;
    }

    public void setOnEventListener(OnEventListener listener) {
        this.onEventListener = listener;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_interview, parent, false);
        }
        final InterviewContent item = getItem(position);
        InterviewRows.bind(convertView, item, null);
        View tvConfirm = convertView.findViewById(R.id.tv_confirm);
        if (item.status == 0) {
            tvConfirm.setVisibility(View.VISIBLE);
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirm(item);
                }
            });
        }
        return convertView;
    }

    private void confirm(final InterviewContent item) {
        InterviewAgreeRequest request = new InterviewAgreeRequest(new ApiCallback<CommonResponse>() {
            @Override
            public void onSuccess(ApiData<CommonResponse> data) {
                if (onEventListener != null) {
                    onEventListener.onConfrim(item.generateBossInterview());
                }
            }

            @Override
            public void onFailed(ErrorReason reason) {
                T.ss(reason.getErrReason());
            }
        });
        request.interviewId = item.interviewId;
        HttpExecutor.execute(request);
    }
}
