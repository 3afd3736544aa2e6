/*
 * Butter Knife binder for ResumeDelockPayAct. The InnerUnbinder constructor resolves each required
 * view from source and stores it in the activity's fields. It attaches debouncing click listeners
 * that forward to target.onClick on four views: the title back icon, the select-all icon, the buy
 * button and the payment-agreement text. unbind nulls every field, detaches those four listeners
 * and clears target, so a second call throws IllegalStateException.
 */
package com.mitera.directhires.module.resumesend;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.views.MScrollView;
import com.mitera.directhires.views.MTextView;

public class ResumeDelockPayAct$$ViewBinder<T extends ResumeDelockPayAct> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ResumeDelockPayAct> implements Unbinder {

        /**
         * Set to null by unbind; the null check at the top of unbind relies on this.
         */
        protected T target;
        /**
         * Each clickable view is held here as well as on the target, so unbind can remove its
         * listener after the target's field is nulled.
         */
        private View viewTitleIvBack;
        private View viewIvSelectAll;
        private View viewTv2Buy;
        /**
         * The agreement text has no field on the target; this reference is the only way unbind
         * reaches it.
         */
        private View viewTvPayAgreement;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The description names both the field and the onClick method; it appears in the
            // exception if the id is missing.
            view = finder.findRequiredView(source, R.id.title_iv_back, "field 'mTitleIvBack' and method 'onClick'");
            // castView converts to the field's declared type and reports the field name if the
            // cast fails.
            target.mTitleIvBack = finder.castView(view, R.id.title_iv_back, "field 'mTitleIvBack'");
            viewTitleIvBack = view;
            // All four listeners call the same target.onClick, passing the tapped view.
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            // These two are bound as plain View, so no cast is made.
            target.mViewTitleP = finder.findRequiredView(source, R.id.view_title_p, "field 'mViewTitleP'");
            target.mViewTitleBg = finder.findRequiredView(source, R.id.view_title_bg, "field 'mViewTitleBg'");
            target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
            view = finder.findRequiredView(source, R.id.iv_select_all, "field 'ivSelectAll' and method 'onClick'");
            target.ivSelectAll = finder.castView(view, R.id.iv_select_all, "field 'ivSelectAll'");
            viewIvSelectAll = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.tvTotalPrice = finder.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
            view = finder.findRequiredView(source, R.id.tv_2_buy, "field 'mTv2Buy' and method 'onClick'");
            target.mTv2Buy = finder.castView(view, R.id.tv_2_buy, "field 'mTv2Buy'");
            viewTv2Buy = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mIvTopIcon = finder.findRequiredViewAsType(source, R.id.iv_top_icon, "field 'mIvTopIcon'", SimpleDraweeView.class);
            target.tvTipTop = finder.findRequiredViewAsType(source, R.id.tv_tip_top, "field 'tvTipTop'", TextView.class);
            target.tvTitlePrice1 = finder.findRequiredViewAsType(source, R.id.tv_title_price1, "field 'tvTitlePrice1'", TextView.class);
            target.mIv1 = finder.findRequiredViewAsType(source, R.id.iv_1, "field 'mIv1'", ImageView.class);
            // Typed as MTextView, unlike the first price title, so the layout must use that class
            // for this id or the cast fails.
            target.tvTitlePrice2 = finder.findRequiredViewAsType(source, R.id.tv_title_price2, "field 'tvTitlePrice2'", MTextView.class);
            target.mIv2 = finder.findRequiredViewAsType(source, R.id.iv_2, "field 'mIv2'", ImageView.class);
            target.mLinFouth = finder.findRequiredViewAsType(source, R.id.lin_fouth, "field 'mLinFouth'", LinearLayout.class);
            target.mRelAgreement = finder.findRequiredViewAsType(source, R.id.rel_agreement, "field 'mRelAgreement'", RelativeLayout.class);
            target.mLoadingView = finder.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoadingView'", SimpleDraweeView.class);
            target.mScrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", MScrollView.class);
            target.mTvTipSub = finder.findRequiredViewAsType(source, R.id.tv_tip_sub, "field 'mTvTipSub'", TextView.class);
            // The description mentions only the method, because this view is bound for its click
            // and is not stored on the target.
            view = finder.findRequiredView(source, R.id.tv_pay_agreement, "method 'onClick'");
            viewTvPayAgreement = view;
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
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Fields are cleared first, in binding order; the listeners are detached afterwards
            // through the saved view references.
            target.mTitleIvBack = null;
            target.mTvTitle = null;
            target.mViewTitleP = null;
            target.mViewTitleBg = null;
            target.mListView = null;
            target.ivSelectAll = null;
            target.tvTotalPrice = null;
            target.mTv2Buy = null;
            target.mIvTopIcon = null;
            target.tvTipTop = null;
            target.tvTitlePrice1 = null;
            target.mIv1 = null;
            target.tvTitlePrice2 = null;
            target.mIv2 = null;
            target.mLinFouth = null;
            target.mRelAgreement = null;
            target.mLoadingView = null;
            target.mScrollView = null;
            target.mTvTipSub = null;
            // Detaching drops each listener's reference to target, so the views no longer keep the
            // activity reachable.
            viewTitleIvBack.setOnClickListener(null);
            viewTitleIvBack = null;
            viewIvSelectAll.setOnClickListener(null);
            viewIvSelectAll = null;
            viewTv2Buy.setOnClickListener(null);
            viewTv2Buy = null;
            viewTvPayAgreement.setOnClickListener(null);
            viewTvPayAgreement = null;

            // Cleared last, after every use of the local copy.
            this.target = null;
        }
    }
}
