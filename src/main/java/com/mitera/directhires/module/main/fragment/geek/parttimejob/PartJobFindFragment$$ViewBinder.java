/*
 * Binds PartJobFindFragment's views: it looks each id up in the source through the Finder, assigns
 * the result to the target's fields, and attaches debounced click listeners that all forward to
 * target.onClick. unbind reverses this by nulling the fields and detaching the listeners. One
 * binder instance can produce many independent unbinders.
 */
package com.mitera.directhires.module.main.fragment.geek.parttimejob;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;
import com.mitera.directhires.views.KeywordView;

public class PartJobFindFragment$$ViewBinder<T extends PartJobFindFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each bind returns a new unbinder that holds the target until unbind is called.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends PartJobFindFragment> implements Unbinder {

        protected T target;
        /**
         * These fields keep the clickable views so unbind can detach their listeners; view_close
         * is kept here even though the target has no field for it.
         */
        private View viewAlertExpectJob;
        private View viewIvUpArrow;
        private View viewViewClose;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView fails with an error that includes this description if the id is
            // absent from the layout.
            view = finder.findRequiredView(source, R.id.alert_expect_job, "field 'mAlertExpectJob' and method 'onClick'");
            // castView converts the found view to the field's type and reports the field name if
            // the types do not match.
            target.mAlertExpectJob = finder.castView(view, R.id.alert_expect_job, "field 'mAlertExpectJob'");
            viewAlertExpectJob = view;
            // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double
            // tap runs onClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    // All three clickable views call the same onClick, which has to tell them
                    // apart by view id.
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_up_arrow, "field 'ivUpArrow' and method 'onClick'");
            target.ivUpArrow = finder.castView(view, R.id.iv_up_arrow, "field 'ivUpArrow'");
            viewIvUpArrow = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // These views are only assigned; they get no listener.
            target.mTvJobIntentionHint = finder.findRequiredViewAsType(source, R.id.tv_job_intention_hint, "field 'mTvJobIntentionHint'", TextView.class);
            target.mKvExpectKeywords = finder.findRequiredViewAsType(source, R.id.kv_expect_keywords, "field 'mKvExpectKeywords'", KeywordView.class);
            target.mTvJobTitle = finder.findRequiredViewAsType(source, R.id.tv_job_title, "field 'mTvJobTitle'", TextView.class);
            target.mRvJobType = finder.findRequiredViewAsType(source, R.id.rv_job_type, "field 'mRvJobType'", RecyclerView.class);
            target.kvKeywords = finder.findRequiredViewAsType(source, R.id.kv_keywords, "field 'kvKeywords'", KeywordView.class);
            // view_close is bound for its click only and is never stored in the target.
            view = finder.findRequiredView(source, R.id.view_close, "method 'onClick'");
            viewViewClose = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws, because the first one nulls target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Clearing the fields stops the fragment from holding views after its view is
            // destroyed.
            target.mAlertExpectJob = null;
            target.ivUpArrow = null;
            target.mTvJobIntentionHint = null;
            target.mKvExpectKeywords = null;
            target.mTvJobTitle = null;
            target.mRvJobType = null;
            target.kvKeywords = null;
            // The listeners capture target, so they are detached before the references are
            // dropped.
            viewAlertExpectJob.setOnClickListener(null);
            viewAlertExpectJob = null;
            viewIvUpArrow.setOnClickListener(null);
            viewIvUpArrow = null;
            viewViewClose.setOnClickListener(null);
            viewViewClose = null;

            this.target = null;
        }
    }
}
