/*
 * Binds the interview list screen's title, pager, tab labels, counters and indicators to twelve
 * fields of InterviewListAct. Taps on six views are sent to the activity's onClick: the helper
 * row, back, helper close and the schedule, pending and evaluate tabs. bind creates an
 * InnerUnbinder that does every lookup in its constructor, so a missing or wrongly typed view
 * fails at bind time. unbind nulls the fields, removes the listeners and may run only once.
 */
package com.mitera.directhires.module.interviewman.boss;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;
import com.mitera.directhires.views.MTextView;

public class InterviewListAct$$ViewBinder<T extends InterviewListAct> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Returns the only handle for clearing these bindings, and each call binds afresh with its
        // own unbinder.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends InterviewListAct> implements Unbinder {

        /**
         * Nulled at the end of unbind, which is how a second call is detected.
         */
        protected T target;
        /**
         * Views kept for listener removal. ll_to_interview_helper is also a target field, while
         * the other five are held only here.
         */
        private View viewLlToInterviewHelper;
        private View viewTitleIvBack;
        private View viewIvInterviewHelperClose;
        private View viewLlSchedule;
        private View viewLlPending;
        private View viewLlEvaluate;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The MTextView type is checked here, so a view of another class under this id fails
            // when binding.
            target.titleTvText = finder.findRequiredViewAsType(source, R.id.title_tv_text, "field 'titleTvText'", MTextView.class);
            target.title_tv_btn_3 = finder.findRequiredViewAsType(source, R.id.title_tv_btn_3, "field 'title_tv_btn_3'", MTextView.class);
            target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
            // Looked up once and used both as a field and as a click source, with castView casting
            // it to the field's declared type.
            view = finder.findRequiredView(source, R.id.ll_to_interview_helper, "field 'll_to_interview_helper' and method 'onClick'");
            target.ll_to_interview_helper = finder.castView(view, R.id.ll_to_interview_helper, "field 'll_to_interview_helper'");
            viewLlToInterviewHelper = view;
            // The debouncing listener drops taps that arrive before the main thread re-enables
            // clicks, so a fast double tap gives one onClick.
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Indicators are bound as plain Views, so any view class works for them.
            target.indicator_schedule = finder.findRequiredView(source, R.id.indicator_schedule, "field 'indicator_schedule'");
            target.tv_schedule = finder.findRequiredViewAsType(source, R.id.tv_schedule, "field 'tv_schedule'", TextView.class);
            target.tv_pending_count = finder.findRequiredViewAsType(source, R.id.tv_pending_count, "field 'tv_pending_count'", MTextView.class);
            target.indicator_pending = finder.findRequiredView(source, R.id.indicator_pending, "field 'indicator_pending'");
            target.tv_pending = finder.findRequiredViewAsType(source, R.id.tv_pending, "field 'tv_pending'", TextView.class);
            target.tv_evaluate_count = finder.findRequiredViewAsType(source, R.id.tv_evaluate_count, "field 'tv_evaluate_count'", MTextView.class);
            target.indicator_evaluate = finder.findRequiredView(source, R.id.indicator_evaluate, "field 'indicator_evaluate'");
            target.tv_evaluate = finder.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
            // Bound only as click sources, so the descriptions name just the method.
            view = finder.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
            viewTitleIvBack = view;
            // All six listeners forward to the same onClick, which must branch on the tapped
            // view's id.
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_interview_helper_close, "method 'onClick'");
            viewIvInterviewHelperClose = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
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
            // Throws on a second call, since target is nulled at the end of the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // After this the activity's view fields are null, so code that runs after unbind must
            // check them before use.
            target.titleTvText = null;
            target.title_tv_btn_3 = null;
            target.viewPager = null;
            target.ll_to_interview_helper = null;
            target.indicator_schedule = null;
            target.tv_schedule = null;
            target.tv_pending_count = null;
            target.indicator_pending = null;
            target.tv_pending = null;
            target.tv_evaluate_count = null;
            target.indicator_evaluate = null;
            target.tv_evaluate = null;
            // The kept view must be used here because target.ll_to_interview_helper was already
            // nulled above. Removing the listener also drops the anonymous class that holds
            // target.
            viewLlToInterviewHelper.setOnClickListener(null);
            viewLlToInterviewHelper = null;
            viewTitleIvBack.setOnClickListener(null);
            viewTitleIvBack = null;
            viewIvInterviewHelperClose.setOnClickListener(null);
            viewIvInterviewHelperClose = null;
            viewLlSchedule.setOnClickListener(null);
            viewLlSchedule = null;
            viewLlPending.setOnClickListener(null);
            viewLlPending = null;
            viewLlEvaluate.setOnClickListener(null);
            viewLlEvaluate = null;

            // Marks this unbinder as spent for the guard above.
            this.target = null;
        }
    }
}
