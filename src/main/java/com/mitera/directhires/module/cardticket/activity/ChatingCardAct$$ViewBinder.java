/*
 * Binds an activity's views and click handlers to its fields, and releases them again on unbind.
 * bind creates a BoundViews holder whose constructor looks up each required view in the source
 * through the Finder, casts it where a type is given, and stores it on the target. Three views
 * send clicks through debounced listeners to the target's single onClick method. The holder keeps
 * those three views so that unbind can detach their listeners, then nulls each field it set and
 * its own target reference, which allows only one unbind per bind.
 */
package com.mitera.directhires.module.cardticket.activity;

import android.view.View;
import android.widget.ImageView;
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

public class ChatingCardAct$$ViewBinder<T extends ChatingCardAct> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups run inside the holder's constructor, so the caller must keep the returned
        // Unbinder to release the views later.
        return new BoundViews<>(target, finder, source);
    }

    protected static class BoundViews<T extends ChatingCardAct> implements Unbinder {

        /**
         * Non-null while bound; unbind treats null as the already-cleared state.
         */
        protected T target;
        /**
         * Kept only so unbind can remove this view's click listener; the back and agreement views
         * get no target field, so these holder fields are their sole references.
         */
        private View view16;
        private View view1;
        private View view10;

        protected BoundViews(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // A required lookup fails when the id is missing or the view has another type; the
            // description string names the field in that error.
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.title_tv_text, "field 'mTvTitle'", TextView.class);
            target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
            // One lookup serves both the field and the click binding, and castView converts the
            // found view without searching again.
            view = finder.findRequiredView(source, R.id.tv_2_buy, "field 'mTv2Buy' and method 'onClick'");
            target.mTv2Buy = finder.castView(view, R.id.tv_2_buy, "field 'mTv2Buy'");
            view16 = view;
            // The debouncing listener drops repeated clicks that arrive in quick succession. All
            // three listeners call the same onClick, so the target must tell the views apart by
            // the view passed in.
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            target.mScrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", MScrollView.class);
            target.mTvTipSub = finder.findRequiredViewAsType(source, R.id.tv_tip_sub, "field 'mTvTipSub'", TextView.class);
            // No type is given, so these fields receive the plain View.
            target.mViewTitleBg = finder.findRequiredView(source, R.id.view_title_bg, "field 'mViewTitleBg'");
            target.mViewTitleP = finder.findRequiredView(source, R.id.fl_parent, "field 'mViewTitleP'");
            target.mLinSecond = finder.findRequiredView(source, R.id.lin_second, "field 'mLinSecond'");
            target.mLinFouth = finder.findRequiredView(source, R.id.lin_fouth, "field 'mLinFouth'");
            target.mLoadingView = finder.findRequiredViewAsType(source, R.id.iv_loading_view, "field 'mLoadingView'", SimpleDraweeView.class);
            target.mIv1 = finder.findRequiredViewAsType(source, R.id.iv1, "field 'mIv1'", ImageView.class);
            target.mIv2 = finder.findRequiredViewAsType(source, R.id.iv2, "field 'mIv2'", ImageView.class);
            target.mIv3 = finder.findRequiredViewAsType(source, R.id.iv3, "field 'mIv3'", ImageView.class);
            target.mIvTopIcon = finder.findRequiredViewAsType(source, R.id.iv_top_icon, "field 'mIvTopIcon'", SimpleDraweeView.class);
            target.mRelAgreement = finder.findRequiredViewAsType(source, R.id.rel_agreement, "field 'mRelAgreement'", RelativeLayout.class);
            target.mTvBottomHintCoupon = finder.findRequiredViewAsType(source, R.id.tv_bottom_hint_coupon, "field 'mTvBottomHintCoupon'", TextView.class);
            // Bound only for its click handler; no field on the target receives this view.
            view = finder.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
            view1 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_pay_agreement, "method 'onClick'");
            view10 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvTitle = null;
            target.mListView = null;
            target.mTv2Buy = null;
            target.mScrollView = null;
            target.mTvTipSub = null;
            target.mViewTitleBg = null;
            target.mViewTitleP = null;
            target.mLinSecond = null;
            target.mLinFouth = null;
            target.mLoadingView = null;
            target.mIv1 = null;
            target.mIv2 = null;
            target.mIv3 = null;
            target.mIvTopIcon = null;
            target.mRelAgreement = null;
            target.mTvBottomHintCoupon = null;
            // Clearing the listeners stops these views from keeping a reference to the target
            // through the anonymous classes after unbind.
            view16.setOnClickListener(null);
            view16 = null;
            view1.setOnClickListener(null);
            view1 = null;
            view10.setOnClickListener(null);
            view10 = null;

            // Clearing target marks the holder as unbound for the check above.
            this.target = null;
        }
    }
}
