/*
 * Binds the list, the empty-state container and the buy button of MyCardCouponsFragment from the
 * inflated fragment view. Buy-button clicks go through a debouncing listener to the fragment's
 * onClick. The unbinder keeps the buy view so that unbind can detach its listener and null the
 * three fields. A second unbind throws because target is already null.
 */
package com.mitera.directhires.module.cardticket.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;

/**
 * Each bind call returns its own unbinder, which holds that bind's state.
 */
public class MyCardCouponsFragment$$ViewBinder<T extends MyCardCouponsFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new MyCardCouponsFragmentUnbinder<>(target, finder, source);
    }

    /**
     * Binds the fragment's views and click listener, and clears them again on unbind.
     */
    protected static class MyCardCouponsFragmentUnbinder<T extends MyCardCouponsFragment>
            implements Unbinder {
        protected T target;
        private View buyView;

        protected MyCardCouponsFragmentUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The required lookups fail when an id is missing, so after binding these fields are
            // non-null.
            target.mLvListview = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mLvListview'", SwipeRefreshListView.class);
            target.llNoPayData = finder.findRequiredView(source, R.id.ll_no_pay_data, "field 'llNoPayData'");
            view = finder.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'onClick'");
            target.mTvBuy = finder.castView(view, R.id.tv_buy, "field 'mTvBuy'");
            buyView = view;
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
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.mLvListview = null;
            target.llNoPayData = null;
            target.mTvBuy = null;

            buyView.setOnClickListener(null);
            buyView = null;

            // Clearing target is what makes a repeated unbind throw.
            this.target = null;
        }
    }
}
