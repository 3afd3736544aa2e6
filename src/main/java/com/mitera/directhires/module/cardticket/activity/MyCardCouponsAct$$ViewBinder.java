/*
 * Wires the coupon screen's views into the fields of MyCardCouponsAct. It routes clicks on the
 * three tab labels and the back icon into the activity's one onClick method. bind creates an
 * unbinder whose constructor does every lookup at once. The unbinder keeps the clicked views so
 * that unbind can detach their listeners and null every field it set. unbind may run only once per
 * bind, because a second call finds the target already cleared and throws.
 */
package com.mitera.directhires.module.cardticket.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;

/**
 * Entry point for binding; each call returns a new unbinder, so each bind has its own teardown
 * state.
 */
public class MyCardCouponsAct$$ViewBinder<T extends com.mitera.directhires.module.cardticket.activity.MyCardCouponsAct> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new MyCardCouponsActUnbinder<>(target, finder, source);
    }

    /**
     * Binds the activity's views and click listeners, and clears them again on unbind.
     */
    protected static class MyCardCouponsActUnbinder<T extends com.mitera.directhires.module.cardticket.activity.MyCardCouponsAct>
            implements Unbinder {
        /**
         * Nulled at the end of unbind, so a null here marks the bindings as already cleared.
         */
        protected T target;
        /**
         * Held here rather than read back from the target, so unbind detaches the exact view this
         * constructor wired.
         */
        private View viewUnused;
        private View viewActive;
        private View viewXse;
        /**
         * The back icon has no field on the activity, so this reference is the only handle for
         * removing its listener later.
         */
        private View viewBack;

        protected MyCardCouponsActUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The required lookups fail instead of returning null when an id is missing from the
            // layout, so after construction every bound field is non-null.
            target.mViewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
            view = finder.findRequiredView(source, R.id.tv_unused, "field 'mTvUnused' and method 'onClick'");
            target.mTvUnused = finder.castView(view, R.id.tv_unused, "field 'mTvUnused'");
            viewUnused = view;
            // The debouncing wrapper filters rapid repeated clicks before forwarding them to the
            // activity's shared onClick, which tells the tabs apart by view id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
            target.mLineUnused = finder.findRequiredView(source, R.id.line_unused, "field 'mLineUnused'");
            view = finder.findRequiredView(source, R.id.tv_active, "field 'mTvActive' and method 'onClick'");
            target.mTvActive = finder.castView(view, R.id.tv_active, "field 'mTvActive'");
            viewActive = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
            target.mLineActive = finder.findRequiredView(source, R.id.line_active, "field 'mLineActive'");
            view = finder.findRequiredView(source, R.id.tv_xse, "field 'mTvXse' and method 'onClick'");
            target.mTvXse = finder.castView(view, R.id.tv_xse, "field 'mTvXse'");
            viewXse = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
            target.mLineXse = finder.findRequiredView(source, R.id.line_xse, "field 'mLineXse'");
            target.mIvLoadingView = finder.findRequiredViewAsType(source, R.id.iv_loading_view, "field 'mIvLoadingView'", SimpleDraweeView.class);
            // This is a click binding only: the description names just the method, so nothing is
            // assigned to the target.
            view = finder.findRequiredView(source, R.id.ic_back, "method 'onClick'");
            viewBack = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Guards against unbinding twice; the first unbind leaves target null.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.mViewPager = null;
            target.mTvUnused = null;
            target.mLineUnused = null;
            target.mTvActive = null;
            target.mLineActive = null;
            target.mTvXse = null;
            target.mLineXse = null;
            target.mIvLoadingView = null;

            // Removing the listeners from the saved views stops the anonymous listeners from
            // keeping the target reachable after unbind.
            viewUnused.setOnClickListener(null);
            viewUnused = null;
            viewActive.setOnClickListener(null);
            viewActive = null;
            viewXse.setOnClickListener(null);
            viewXse = null;
            viewBack.setOnClickListener(null);
            viewBack = null;

            this.target = null;
        }
    }
}
