/*
 * Pull-to-refresh layout that forwards each pull to one OnSwipeListener and tells that same
 * listener when refreshing is switched off.
 */
package com.mitera.directhires.views.swipelayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * A pull-to-refresh layout around one scrolling child; a pull tells the {@link OnSwipeListener}.
 */
public class SwipeLayout extends SwipeRefreshLayout {

    public interface OnSwipeListener {
        void onRefresh();

        default void onRefreshFinished() {
        }
    }

    private OnSwipeListener swipeListener;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call replaces the previous listener; the pull callback uses the listener passed here,
     * while setRefreshing uses the stored field.
     */
    public void setOnRefreshListener(final OnSwipeListener listener) {
        swipeListener = listener;
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    /** Stopping a refresh tells the listener that it finished. */
    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        // Runs on every setRefreshing(false), including calls made when no refresh was showing.
        if (!refreshing && swipeListener != null) {
            swipeListener.onRefreshFinished();
        }
    }
}
