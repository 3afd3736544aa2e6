/*
 * Builds the job seeker's empty-list header and forwards its button to an optional listener. The
 * three text views are public, so callers set their own texts. The button calls onGotoFinder and
 * then onPublishJob; both default to no-ops, so only the one a page overrides has an effect.
 */
package com.mitera.directhires.module.interviewman.geek;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mitera.directhires.R;

/**
 * 求职者面试列表的空页头: 提示 (tv_empty_tip, tv_empty_tip2) 和按钮 (tv_go_view, 去找工作)
 */
public class GeekInterviewEmptyHeader {

    /**
     * 空页头上的操作. 实现需要的那个即可
     */
    public interface GeekInterviewActionListener {
        default void onGetMore() {
        }

        default void onPublishJob() {
        }

        default void onGotoFinder() {
        }
    }

    public final TextView tv_empty_tip;
    public final TextView tv_empty_tip2;
    public final TextView tv_go_view;

    private final View view;
    private GeekInterviewActionListener listener;

    public GeekInterviewEmptyHeader(Context context) {
        // Inflated without a parent, so the caller can attach it, for example as a list header.
        view = LayoutInflater.from(context).inflate(R.layout.view_interview_empty_header, null);
        tv_empty_tip = (TextView) view.findViewById(R.id.tv_empty_tip);
        tv_empty_tip2 = (TextView) view.findViewById(R.id.tv_empty_tip2);
        tv_go_view = (TextView) view.findViewById(R.id.tv_go_view);
        tv_go_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap is ignored.
                if (listener != null) {
                    // 去找工作: 页面用其中之一
                    listener.onGotoFinder();
                    listener.onPublishJob();
                }
            }
        });
    }

    public void setGeekInterviewActionListener(GeekInterviewActionListener listener) {
        this.listener = listener;
    }

    public View getView() {
        return view;
    }
}
