/*
 * ButterKnife binder for PayAllOrderFragment. It fills the fragment's empty-state layout,
 * swipe-refresh list and buy-button fields from the source view, and nulls them again on unbind.
 */
package com.mitera.directhires.module.pay.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;

public class PayAllOrderFragment$$ViewBinder<T extends PayAllOrderFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends PayAllOrderFragment> implements Unbinder {

        protected T target;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup throws if the id is missing or the view is of another type.
            target.ll_no_pay_data = finder.findRequiredViewAsType(source, R.id.ll_no_pay_data, "field 'll_no_pay_data'", LinearLayout.class);
            target.mLvListview = finder.findRequiredViewAsType(source, R.id.lv_listview, "field 'mLvListview'", SwipeRefreshListView.class);
            target.tv_buy = finder.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Unbinding twice throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ll_no_pay_data = null;
            target.mLvListview = null;
            target.tv_buy = null;

            this.target = null;
        }
    }
}
