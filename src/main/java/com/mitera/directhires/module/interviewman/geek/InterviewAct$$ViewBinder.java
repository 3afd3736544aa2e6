/*
 * Binds the views of InterviewAct into its fields and routes four clicks to its onClick, using
 * ButterKnife. bind creates an InnerUnbinder, whose constructor looks up every required view and
 * fails if one is missing. It then sets debouncing click listeners on the back button and the
 * three tab areas. unbind nulls the target's fields, removes the listeners and drops the target,
 * so it works only once; a second call throws.
 */
package com.mitera.directhires.module.interviewman.geek;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;
import com.mitera.directhires.views.MTextView;

public class InterviewAct$$ViewBinder<T extends InterviewAct> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each call makes a new unbinder that owns the click listeners it sets.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends InterviewAct> implements Unbinder {

        protected T target;
        /**
         * Kept only so that unbind can clear the listeners set on these views.
         */
        private View viewTitleIvBack;
        private View viewLlSchedule;
        private View viewLlPending;
        private View viewLlEvaluate;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredViewAsType fails with the given description when the id is missing or
            // the view has another type.
            target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
            target.titleTvText = finder.findRequiredViewAsType(source, R.id.titleTvText, "field 'titleTvText'", MTextView.class);
            target.title_tv_btn_3 = finder.findRequiredViewAsType(source, R.id.title_tv_btn_3, "field 'title_tv_btn_3'", MTextView.class);
            target.indicator_evaluate = finder.findRequiredView(source, R.id.indicator_evaluate, "field 'indicator_evaluate'");
            target.indicator_pending = finder.findRequiredView(source, R.id.indicator_pending, "field 'indicator_pending'");
            target.indicator_schedule = finder.findRequiredView(source, R.id.indicator_schedule, "field 'indicator_schedule'");
            target.tv_pending_count = finder.findRequiredViewAsType(source, R.id.tv_pending_count, "field 'tv_pending_count'", MTextView.class);
            target.tv_evaluate_count = finder.findRequiredViewAsType(source, R.id.tv_evaluate_count, "field 'tv_evaluate_count'", MTextView.class);
            target.tv_schedule = finder.findRequiredViewAsType(source, R.id.tv_schedule, "field 'tv_schedule'", TextView.class);
            target.tv_pending = finder.findRequiredViewAsType(source, R.id.tv_pending, "field 'tv_pending'", TextView.class);
            target.tv_evaluate = finder.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
            view = finder.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
            viewTitleIvBack = view;
            // DebouncingOnClickListener drops repeated clicks in quick succession, so a double tap
            // runs onClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // The three tab areas share target.onClick, which gets the clicked view so it can tell
            // them apart.
            view = finder.findRequiredView(source, R.id.ll_schedule, "method 'onClick'");
            viewLlSchedule = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_pending, "method 'onClick'");
            viewLlPending = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_evaluate, "method 'onClick'");
            viewLlEvaluate = view;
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
            // Guards against a second unbind after the target was cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.viewPager = null;
            target.titleTvText = null;
            target.title_tv_btn_3 = null;
            target.indicator_evaluate = null;
            target.indicator_pending = null;
            target.indicator_schedule = null;
            target.tv_pending_count = null;
            target.tv_evaluate_count = null;
            target.tv_schedule = null;
            target.tv_pending = null;
            target.tv_evaluate = null;
            // Listeners are removed so these views no longer reach the target through them.
            viewTitleIvBack.setOnClickListener(null);
            viewTitleIvBack = null;
            viewLlSchedule.setOnClickListener(null);
            viewLlSchedule = null;
            viewLlPending.setOnClickListener(null);
            viewLlPending = null;
            viewLlEvaluate.setOnClickListener(null);
            viewLlEvaluate = null;

            // Clearing target marks this unbinder as used.
            this.target = null;
        }
    }
}
