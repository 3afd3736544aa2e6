/*
 * Looks up the JobSelectAndPubAct layout's views, stores them in the activity's fields and sends
 * taps on iv_back, ll_full_job and ll_part_job to the activity's onClick(View), which has to
 * branch on the view id. All lookups happen in the InnerUnbinder constructor. Any required id
 * absent from source makes the finder throw, with the field named in its message. Each listener is
 * a DebouncingOnClickListener, so a burst of taps yields one call, and unbind clears the fields,
 * detaches the three listeners and can run only once.
 */
package com.mitera.directhires.module.secondemploy;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;

public class JobSelectAndPubAct$$ViewBinder<T extends JobSelectAndPubAct> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends JobSelectAndPubAct> implements Unbinder {

        /**
         * Kept so unbind can clear the activity's fields; unbind sets it to null, which marks the
         * bindings as cleared.
         */
        protected T target;
        private View viewIvBack;
        private View viewLlFullJob;
        private View viewLlPartJob;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.gridJobs = finder.findRequiredViewAsType(source, R.id.grid_jobs, "field 'gridJobs'", GridView.class);
            // line1, mLineFullJob and mLinePartJob are looked up without a type, so they are
            // stored as plain View.
            target.line1 = finder.findRequiredView(source, R.id.line1, "field 'line1'");
            target.mTvOnlyFullJob = finder.findRequiredViewAsType(source, R.id.tv_only_full_job, "field 'mTvOnlyFullJob'", TextView.class);
            target.mTvFullJob = finder.findRequiredViewAsType(source, R.id.tv_full_job, "field 'mTvFullJob'", TextView.class);
            target.mTvPartJob = finder.findRequiredViewAsType(source, R.id.tv_part_job, "field 'mTvPartJob'", TextView.class);
            target.mLineFullJob = finder.findRequiredView(source, R.id.line_full_job, "field 'mLineFullJob'");
            target.mLinePartJob = finder.findRequiredView(source, R.id.line_part_job, "field 'mLinePartJob'");
            target.mLlAllKindJob = finder.findRequiredViewAsType(source, R.id.ll_all_kind_job, "field 'mLlAllKindJob'", LinearLayout.class);
            // The back arrow is both a field and a click source; viewIvBack keeps the same view so
            // unbind can still detach its listener after the field is nulled.
            view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
            target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
            viewIvBack = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mSlMain = finder.findRequiredViewAsType(source, R.id.sl_main, "field 'mSlMain'", ScrollView.class);
            // ll_full_job and ll_part_job are click-only: no activity field holds them, so the
            // private view fields are unbind's only handles to their listeners.
            view = finder.findRequiredView(source, R.id.ll_full_job, "method 'onClick'");
            viewLlFullJob = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_part_job, "method 'onClick'");
            viewLlPartJob = view;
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
            // Throws on a second call, because the first call set target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.gridJobs = null;
            target.line1 = null;
            target.mTvOnlyFullJob = null;
            target.mTvFullJob = null;
            target.mTvPartJob = null;
            target.mLineFullJob = null;
            target.mLinePartJob = null;
            target.mLlAllKindJob = null;
            target.mIvBack = null;
            target.mSlMain = null;
            // Removing the listeners frees the anonymous classes, which capture the activity, from
            // the views.
            viewIvBack.setOnClickListener(null);
            viewIvBack = null;
            viewLlFullJob.setOnClickListener(null);
            viewLlFullJob = null;
            viewLlPartJob.setOnClickListener(null);
            viewLlPartJob = null;

            this.target = null;
        }
    }
}
