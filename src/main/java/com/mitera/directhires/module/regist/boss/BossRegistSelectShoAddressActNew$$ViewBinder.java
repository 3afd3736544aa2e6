/*
 * Binds the shop address screen's views into the activity and sends clicks on the next button and
 * the address row to the activity's onClick. bind builds an InnerUnbinder that performs every
 * lookup at construction. The two clickable views are kept privately so unbind can remove their
 * listeners after clearing the target's fields. The target is dropped last, so unbind works only
 * once.
 */
package com.mitera.directhires.module.regist.boss;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;
import com.mitera.directhires.common.widget.GCommonTitleBar;

public class BossRegistSelectShoAddressActNew$$ViewBinder<T extends BossRegistSelectShoAddressActNew> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends BossRegistSelectShoAddressActNew> implements Unbinder {

        protected T target;
        /**
         * Kept so unbind can detach listeners without going through the target's fields, which it
         * nulls.
         */
        private View viewTvNext;
        private View viewClSelectShopAddress;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The title bar comes from the take_title id, not title; the layout must contain that
            // id or this lookup throws.
            target.mTitle = finder.findRequiredViewAsType(source, R.id.take_title, "field 'mTitle'", GCommonTitleBar.class);
            target.mTvShopAddress = finder.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'mTvShopAddress'", TextView.class);
            target.mEtShopAddressNoName = finder.findRequiredViewAsType(source, R.id.tv_shop_address_no_name, "field 'mEtShopAddressNoName'", EditText.class);
            view = finder.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
            // castView casts to the declared type of mTvNext and throws on a mismatch, while the
            // listener is attached to the uncast view.
            target.mTvNext = finder.castView(view, R.id.tv_next, "field 'mTvNext'");
            viewTvNext = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // The address row has no field on the activity; it is looked up only to receive
            // clicks.
            view = finder.findRequiredView(source, R.id.cl_select_shop_address, "method 'onClick'");
            viewClSelectShopAddress = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    // Both clickable views reach one onClick, which must branch on the view's id.
                    target.onClick(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws here rather than failing on the already-null view fields
            // below.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTitle = null;
            target.mTvShopAddress = null;
            target.mEtShopAddressNoName = null;
            target.mTvNext = null;
            viewTvNext.setOnClickListener(null);
            viewTvNext = null;
            viewClSelectShopAddress.setOnClickListener(null);
            viewClSelectShopAddress = null;

            this.target = null;
        }
    }
}
