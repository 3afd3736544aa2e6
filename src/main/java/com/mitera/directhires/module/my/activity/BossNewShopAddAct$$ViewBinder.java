/*
 * Binds the new-shop screen's views into fields of a BossNewShopAddAct and routes taps on six
 * views to its onClick. bind creates an InnerUnbinder, and its constructor does every lookup
 * against source, so a layout that lacks any listed id fails at bind time. The unbinder keeps the
 * target and each clickable view, and unbind clears the fields and listeners. unbind must run
 * after bind and at most once.
 */
package com.mitera.directhires.module.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;
import com.mitera.directhires.views.MGridView;
import com.mitera.directhires.views.MTextView;

/**
 * butterknife calls this with the target and the view source, and it only hands them to
 * InnerUnbinder.
 */
public class BossNewShopAddAct$$ViewBinder<T extends BossNewShopAddAct> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends BossNewShopAddAct> implements Unbinder {

        /**
         * Nulled at the end of unbind, so a null here means the bindings are already released.
         */
        protected T target;
        /**
         * Clickable views are kept here so unbind can detach their listeners after the target
         * fields are nulled. Five of them have no target field at all.
         */
        private View viewTvNext;
        private View viewRlShopName;
        private View viewRlBranchShopAddress;
        private View viewRlBranchShopName;
        private View viewRlBranchShopScale;
        private View viewIvBack;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView and findRequiredViewAsType throw when the id is absent or the view
            // has the wrong type. The quoted description names the field in that error.
            target.mTvCancelAuth = finder.findRequiredViewAsType(source, R.id.fl_cancel_auth, "field 'mTvCancelAuth'", TextView.class);
            // Bound without a type cast, so mTvChangeShop is held as a plain View.
            target.mTvChangeShop = finder.findRequiredView(source, R.id.fl_shop_change, "field 'mTvChangeShop'");
            target.tvShopAddress = finder.findRequiredViewAsType(source, R.id.tv_branch_shop_address, "field 'tvShopAddress'", TextView.class);
            target.tvBranchShopName = finder.findRequiredViewAsType(source, R.id.tv_branch_shop_name, "field 'tvBranchShopName'", TextView.class);
            target.tvShopName = finder.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
            target.gvPhotos = finder.findRequiredViewAsType(source, R.id.gv_photos, "field 'gvPhotos'", MGridView.class);
            target.tvShopScale = finder.findRequiredViewAsType(source, R.id.tv_shop_scale, "field 'tvShopScale'", MTextView.class);
            // tvNext is both a field and a click source. The view is fetched once, cast into the
            // field and also kept in viewTvNext.
            view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
            target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
            viewTvNext = view;
            // butterknife's DebouncingOnClickListener drops further clicks until the current one
            // has been handled, so a quick double tap calls onClick once. Every view here shares
            // the same target.onClick, which must tell them apart by view id.
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            // The three row views below, this one and the back icon are click sources only. They
            // are stored for unbind but never written into the target.
            view = finder.findRequiredView(source, R.id.rl_shop_name, "method 'onClick'");
            viewRlShopName = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_branch_shop_address, "method 'onClick'");
            viewRlBranchShopAddress = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_branch_shop_name, "method 'onClick'");
            viewRlBranchShopName = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_branch_shop_scale, "method 'onClick'");
            viewRlBranchShopScale = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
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
            // A second call fails here instead of clearing the fields twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvCancelAuth = null;
            target.mTvChangeShop = null;
            target.tvShopAddress = null;
            target.tvBranchShopName = null;
            target.tvShopName = null;
            target.gvPhotos = null;
            target.tvShopScale = null;
            target.tvNext = null;
            target.tvTitle = null;
            // Listeners are removed before the view references are dropped, so a late click can no
            // longer reach a target whose fields are now null.
            viewTvNext.setOnClickListener(null);
            viewTvNext = null;
            viewRlShopName.setOnClickListener(null);
            viewRlShopName = null;
            viewRlBranchShopAddress.setOnClickListener(null);
            viewRlBranchShopAddress = null;
            viewRlBranchShopName.setOnClickListener(null);
            viewRlBranchShopName = null;
            viewRlBranchShopScale.setOnClickListener(null);
            viewRlBranchShopScale = null;
            viewIvBack.setOnClickListener(null);
            viewIvBack = null;

            this.target = null;
        }
    }
}
