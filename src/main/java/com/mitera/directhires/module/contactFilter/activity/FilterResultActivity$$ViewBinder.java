/*
 * Binds the filter result screen's views into the activity's fields and routes clicks on three
 * views to its onViewClicked method. bind creates a Binding, whose constructor looks up each
 * required view in the source and assigns it. The Binding keeps the three clickable views so that
 * unbind can detach their listeners. unbind works only once, because it nulls the target that
 * marks the binding as live.
 */
package com.mitera.directhires.module.contactFilter.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;

public class FilterResultActivity$$ViewBinder<T extends FilterResultActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each call makes a new Binding tied to this one target, and the returned Unbinder is how
        // the caller later releases those views.
        return new Binding<>(target, finder, source);
    }

    /**
     * A null target marks a cleared binding; the three View fields exist only so unbind can remove
     * the click listeners it set.
     */
    protected static class Binding<T extends FilterResultActivity> implements Unbinder {
        protected T target;
        private View retryFilterView;
        private View emptyRetryView;
        private View toChatView;

        protected Binding(T target, Finder finder, Object source) {
            this.target = target;
            target.mTvChatJobName = finder.findRequiredViewAsType(source, R.id.tv_chat_job_name, "field 'mTvChatJobName'", TextView.class);
            target.mTvContactWay = finder.findRequiredViewAsType(source, R.id.tv_contact_way, "field 'mTvContactWay'", TextView.class);
            target.mTvMark = finder.findRequiredViewAsType(source, R.id.tv_mark, "field 'mTvMark'", TextView.class);
            // This view is both a field and a click target, so it is looked up once as a plain
            // View, then cast for the field and kept for unbinding.
            View view = finder.findRequiredView(source, R.id.tv_retry_filter, "field 'mTvRetryFilter' and method 'onViewClicked'");
            target.mTvRetryFilter = (TextView) finder.castView(view, R.id.tv_retry_filter, "field 'mTvRetryFilter'");
            this.retryFilterView = view;
            // The debouncing listener suppresses repeated clicks in quick succession, so a fast
            // double tap calls onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", SwipeRefreshListView.class);
            target.mClEmpty = finder.findRequiredViewAsType(source, R.id.cl_empty, "field 'mClEmpty'", ConstraintLayout.class);
            // The empty-retry and to-chat views have no field on the activity; they are bound only
            // for clicks and reuse the same local variable.
            view = finder.findRequiredView(source, R.id.tv_empty_retry, "method 'onViewClicked'");
            this.emptyRetryView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_to_chat, "method 'onViewClicked'");
            this.toChatView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Calling unbind a second time throws here instead of touching views that were already
            // nulled.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.mTvChatJobName = null;
                target.mTvContactWay = null;
                target.mTvMark = null;
                target.mTvRetryFilter = null;
                target.mListView = null;
                target.mClEmpty = null;
                // Listeners are removed before the references are dropped, so the views stop
                // holding anonymous listeners that capture the target.
                this.retryFilterView.setOnClickListener(null);
                this.retryFilterView = null;
                this.emptyRetryView.setOnClickListener(null);
                this.emptyRetryView = null;
                this.toChatView.setOnClickListener(null);
                this.toChatView = null;
                this.target = null;
            }
        }
    }
}
