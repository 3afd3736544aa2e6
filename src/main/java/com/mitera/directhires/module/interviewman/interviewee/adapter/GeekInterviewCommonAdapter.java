/*
 * Row adapter for the job seeker's interview lists. Rows have no group titles. Rows with status 0
 * get a confirm action, which sends an agree request for that interview. On success it tells the
 * optional OnEventListener and posts a DelayedRefreshEvent for other subscribers. On failure it
 * shows the error as a toast.
 */
package com.mitera.directhires.module.interviewman.interviewee.adapter;

import android.content.Context;
import android.view.View;

import com.mitera.directhires.R;
import com.mitera.directhires.module.interviewman.boss.adapter.InterviewRows;
import com.mitera.directhires.module.interviewman.boss.entity.BossInterviewInfo;
import com.mitera.directhires.module.interviewman.boss.event.DelayedRefreshEvent;
import com.mitera.directhires.module.interviewman.interviewee.bean.InterviewContent;
import com.monch.lbase.widget.T;
import com.twl.http.ApiData;
import com.twl.http.HttpExecutor;
import com.twl.http.error.ErrorReason;

import net.api.InterviewAgreeRequest;
import net.base.CommonResponse;
import net.callback.ApiCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 求职者的面试列表: 每行 BOSS 和职位; 待确认 (status 0) 的行有 "确认", 确认成功后交给 OnEventListener, 并让各面试列表稍后重读
 */
public class GeekInterviewCommonAdapter extends InterviewRows.Adapter {

    public interface OnEventListener {
        void onConfrim(BossInterviewInfo info);
    }

    private OnEventListener onEventListener;

    public GeekInterviewCommonAdapter(Context context) {
        super(context);
    }

    public void setOnEventListener(OnEventListener listener) {
        this.onEventListener = listener;
    }

    @Override
    protected String groupTitle(InterviewContent item) {
        // Returning null for every item gives the list no group headings.
        return null;
    }

    @Override
    protected void bindActions(View row, int position, final InterviewContent item) {
        // The confirm view is made visible and given a click handler only for status 0 items.
        View tvConfirm = row.findViewById(R.id.tv_confirm);
        if (item.status == 0) {
            tvConfirm.setVisibility(View.VISIBLE);
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirm(item);
                }
            });
        }
    }

    private void confirm(final InterviewContent item) {
        InterviewAgreeRequest request = new InterviewAgreeRequest(new ApiCallback<CommonResponse>() {
            @Override
            public void onSuccess(ApiData<CommonResponse> data) {
                if (onEventListener != null) {
                    // The listener receives the confirmed item wrapped as a BossInterviewInfo
                    // holding a list of one.
                    onEventListener.onConfrim(item.generateBossInterview());
                }
                // Posted whether or not a listener is set, so other EventBus subscribers also
                // learn of the change.
                EventBus.getDefault().post(new DelayedRefreshEvent());
            }

            @Override
            public void onFailed(ErrorReason reason) {
                T.ss(reason.getErrReason());
            }
        });
        // Only the interview id is sent, and it is read from the row's item when the click
        // happens.
        request.interviewId = item.interviewId;
        HttpExecutor.execute(request);
    }
}
