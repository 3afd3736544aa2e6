/*
 * Binds the shop-edit screen's views into fields of a BossShopEditAct and sends taps on eight
 * views to its single onClick. The InnerUnbinder constructor does every lookup against source at
 * bind time and stores each click source so unbind can detach its listener. unbind then clears all
 * fields. An id missing from the layout, or a view of the wrong type, makes bind throw, and unbind
 * may run only once.
 */
package com.mitera.directhires.module.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;
import com.mitera.directhires.views.LoadingLayout;
import com.mitera.directhires.views.MGridView;
import com.mitera.directhires.views.MTextView;

/**
 * butterknife calls bind, and it just builds the InnerUnbinder that makes and later releases the
 * bindings.
 */
public class BossShopEditAct$$ViewBinder<T extends BossShopEditAct> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends BossShopEditAct> implements Unbinder {

        /**
         * Checked at the start of unbind and nulled at its end, which is how a repeated unbind is
         * detected.
         */
        protected T target;
        /**
         * One reference per click source, kept so unbind can clear its listener. The four row
         * views and the back icon exist only here, not in the target.
         */
        private View viewTvNext;
        private View viewTvChangeShop;
        private View viewTvCancelAuth;
        private View viewRlShopName;
        private View viewRlBranchShopName;
        private View viewRlBranchShopAddress;
        private View viewRlBranchShopScale;
        private View viewIvBack;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The quoted text names the field in the exception thrown when the id is missing or
            // the view has another type.
            target.ivArrow0 = finder.findRequiredViewAsType(source, R.id.iv_arrow0, "field 'ivArrow0'", ImageView.class);
            target.tvShopName = finder.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
            target.tvBranchShopName = finder.findRequiredViewAsType(source, R.id.tv_branch_shop_name, "field 'tvBranchShopName'", TextView.class);
            target.tvShopAddress = finder.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
            target.tvShopScale = finder.findRequiredViewAsType(source, R.id.tv_shop_scale, "field 'tvShopScale'", MTextView.class);
            // A view that is both a field and a click source is fetched once, cast into its target
            // field and kept in its view slot.
            view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
            target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
            viewTvNext = view;
            // butterknife's DebouncingOnClickListener ignores clicks until the current one has
            // been handled, so a quick double tap on Next runs onClick once. target.onClick must
            // tell all eight sources apart by view id.
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.tv_photos_tip = finder.findRequiredViewAsType(source, R.id.tv_photos_tip, "field 'tv_photos_tip'", TextView.class);
            // Stored without a cast, so mTvChangeShop is a plain View on the target.
            view = finder.findRequiredView(source, R.id.tv_change_shop, "field 'mTvChangeShop' and method 'onClick'");
            target.mTvChangeShop = view;
            viewTvChangeShop = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_cancel_auth, "field 'mTvCancelAuth' and method 'onClick'");
            // Cancel-auth is cast into its field like tvNext, unlike the change-shop view above.
            target.mTvCancelAuth = finder.castView(view, R.id.tv_cancel_auth, "field 'mTvCancelAuth'");
            viewTvCancelAuth = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.gvPhotos = finder.findRequiredViewAsType(source, R.id.gv_photos, "field 'gvPhotos'", MGridView.class);
            target.tvBranchShopAddressTitle = finder.findRequiredViewAsType(source, R.id.tv_branch_shop_address_title, "field 'tvBranchShopAddressTitle'", TextView.class);
            // mLoading is typed as LoadingLayout, so the layout's loading view must be that class
            // or this lookup throws.
            target.mLoading = finder.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
            target.ll_top_tip = finder.findRequiredViewAsType(source, R.id.ll_top_tip, "field 'll_top_tip'", LinearLayout.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            // The views from here on are click sources only. They are stored for unbind but not
            // written into the target.
            view = finder.findRequiredView(source, R.id.rl_shop_name, "method 'onClick'");
            viewRlShopName = view;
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
            view = finder.findRequiredView(source, R.id.rl_branch_shop_address, "method 'onClick'");
            viewRlBranchShopAddress = view;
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
            // A second unbind fails here instead of clearing already cleared state.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // All fourteen target fields set in the constructor are nulled, so the activity holds
            // no bound views after unbinding.
            target.ivArrow0 = null;
            target.tvShopName = null;
            target.tvBranchShopName = null;
            target.tvShopAddress = null;
            target.tvShopScale = null;
            target.tvNext = null;
            target.tv_photos_tip = null;
            target.mTvChangeShop = null;
            target.mTvCancelAuth = null;
            target.gvPhotos = null;
            target.tvBranchShopAddressTitle = null;
            target.mLoading = null;
            target.ll_top_tip = null;
            target.tvTitle = null;
            // Listeners are detached before the references are dropped, so no click can reach the
            // target after its fields are null.
            viewTvNext.setOnClickListener(null);
            viewTvNext = null;
            viewTvChangeShop.setOnClickListener(null);
            viewTvChangeShop = null;
            viewTvCancelAuth.setOnClickListener(null);
            viewTvCancelAuth = null;
            viewRlShopName.setOnClickListener(null);
            viewRlShopName = null;
            viewRlBranchShopName.setOnClickListener(null);
            viewRlBranchShopName = null;
            viewRlBranchShopAddress.setOnClickListener(null);
            viewRlBranchShopAddress = null;
            viewRlBranchShopScale.setOnClickListener(null);
            viewRlBranchShopScale = null;
            viewIvBack.setOnClickListener(null);
            viewIvBack = null;

            // Clearing target last is what makes the next call throw at the check above.
            this.target = null;
        }
    }
}
