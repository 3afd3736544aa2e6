/*
 * ButterKnife binder for PayResultFailAct. bind builds an InnerUnbinder whose constructor looks up
 * seven views into the target's fields and routes clicks on the repay, second-pay and back views
 * to the target's onClick. unbind reverses this by nulling the fields and removing the three
 * listeners, and it may run only once.
 */
package com.mitera.directhires.module.pay.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;

public class PayResultFailAct$$ViewBinder<T extends PayResultFailAct> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target and the three clickable views so that unbind can detach their listeners.
     */
    protected static class InnerUnbinder<T extends PayResultFailAct> implements Unbinder {

        protected T target;
        private View viewTvRepay;
        private View viewTvSecondPay;
        private View viewIvBack;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredViewAsType throws if the id is missing or the view has another type. The
            // quoted text names the field in that error.
            target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
            target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
            // The view is looked up once and then used both for the field and for the click
            // listener.
            view = finder.findRequiredView(source, R.id.tv_repay, "field 'tvRepay' and method 'onClick'");
            target.tvRepay = finder.castView(view, R.id.tv_repay, "field 'tvRepay'");
            viewTvRepay = view;
            // The debouncing listener drops clicks that follow too closely on an earlier one, so a
            // quick double tap reaches onClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    // All three views share target.onClick, which has to tell them apart by the
                    // view passed in.
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_second_pay, "field 'tvSecondPay' and method 'onClick'");
            target.tvSecondPay = finder.castView(view, R.id.tv_second_pay, "field 'tvSecondPay'");
            viewTvSecondPay = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.tvHelp = finder.findRequiredViewAsType(source, R.id.tv_help, "field 'tvHelp'", TextView.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
            target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
            viewIvBack = view;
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
            // A second unbind throws instead of doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivIcon = null;
            target.tvTip = null;
            target.tvRepay = null;
            target.tvSecondPay = null;
            target.tvHelp = null;
            target.tvTitle = null;
            target.ivBack = null;
            // Listeners are removed so the views no longer reach the target through them.
            viewTvRepay.setOnClickListener(null);
            viewTvRepay = null;
            viewTvSecondPay.setOnClickListener(null);
            viewTvSecondPay = null;
            viewIvBack.setOnClickListener(null);
            viewIvBack = null;

            // Cleared last, which makes the check above fail on any later unbind.
            this.target = null;
        }
    }
}
