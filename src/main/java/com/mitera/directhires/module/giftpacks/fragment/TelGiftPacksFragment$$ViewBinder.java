/*
 * Binds the views of TelGiftPacksFragment by id and routes ten clickable views to its single
 * onClick. The layout holds two parallel pack blocks, the plain one and the one suffixed Reaper.
 * Each block has an image, titles, prices, three option views, a tip, a short price, an info row
 * and a buy button. bind returns an InnerUnbinder whose constructor does every lookup and click
 * wiring at once. Its unbind later nulls the target's fields and detaches each listener, and it
 * may run only once.
 */
package com.mitera.directhires.module.giftpacks.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.views.LoadingLayout;
import com.mitera.directhires.views.MDawableTextView;

public class TelGiftPacksFragment$$ViewBinder<T extends TelGiftPacksFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends TelGiftPacksFragment> implements Unbinder {

        protected T target;
        /**
         * Each clickable view is kept here as well as in the target, because unbind nulls the
         * target's fields before it removes the listeners.
         */
        private View viewTvGiftPack1;
        private View viewTvGiftPack2;
        private View viewTvGiftPack3;
        private View viewTvGiftPackReaper1;
        private View viewTvGiftPackReaper2;
        private View viewTvGiftPackReaper3;
        /**
         * rl_info and rl_info_reaper have no target field, so this holder is the only place they
         * are kept for unbinding. The same is true of the two buy buttons below.
         */
        private View viewRlInfo;
        private View viewRlInfoReaper;
        private View viewTv2BuyPack;
        private View viewTv2BuyReaper;

        /**
         * target is final because the anonymous listeners capture it. Every listener calls the
         * same onClick, which receives the clicked view and must tell the sources apart from it.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // This variable is reused for each clickable view, so one lookup feeds both the target
            // field and the listener.
            View view;
            // Every lookup here is required: a missing id or a mismatched type throws at bind
            // time, and the message names the field from the description string.
            target.mLinEmpty = finder.findRequiredViewAsType(source, R.id.lin_empty, "field 'mLinEmpty'", LinearLayout.class);
            target.mLoadingLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
            target.mSlMain = finder.findRequiredViewAsType(source, R.id.sl_main, "field 'mSlMain'", ScrollView.class);
            target.rlMainGiftPack = finder.findRequiredViewAsType(source, R.id.rl_main_gift_pack, "field 'rlMainGiftPack'", RelativeLayout.class);
            // This is the Reaper block's container. The Reaper views bound below use the same ids
            // as the plain block with a _reaper suffix.
            target.rlMainGiftPackReaper = finder.findRequiredViewAsType(source, R.id.rl_main_gift_pack_reaper, "field 'rlMainGiftPackReaper'", RelativeLayout.class);
            target.ivGift = finder.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", SimpleDraweeView.class);
            target.tvTitleTip = finder.findRequiredViewAsType(source, R.id.tv_title_tip, "field 'tvTitleTip'", TextView.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.tvTitleDesc = finder.findRequiredViewAsType(source, R.id.tv_title_desc, "field 'tvTitleDesc'", TextView.class);
            target.tvOriginPrice = finder.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
            target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
            target.tvNowPrice = finder.findRequiredViewAsType(source, R.id.tv_now_price, "field 'tvNowPrice'", TextView.class);
            // The description names both the field and the method, so a failure message says which
            // binding needed this view.
            view = finder.findRequiredView(source, R.id.tv_gift_pack1, "field 'tvGiftPack1' and method 'onClick'");
            // castView checks the type that tvGiftPack1's declared field needs; a mismatch throws
            // IllegalStateException.
            target.tvGiftPack1 = finder.castView(view, R.id.tv_gift_pack1, "field 'tvGiftPack1'");
            viewTvGiftPack1 = view;
            // A tap that arrives while an earlier debounced click on any bound view is still
            // waiting for its posted re-enable is ignored. So taps handled before that post runs
            // reach onClick only once.
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // This is the second option of the plain block, wired the same way as the first.
            view = finder.findRequiredView(source, R.id.tv_gift_pack2, "field 'tvGiftPack2' and method 'onClick'");
            target.tvGiftPack2 = finder.castView(view, R.id.tv_gift_pack2, "field 'tvGiftPack2'");
            viewTvGiftPack2 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Third option; all three plain options go to the same onClick.
            view = finder.findRequiredView(source, R.id.tv_gift_pack3, "field 'tvGiftPack3' and method 'onClick'");
            target.tvGiftPack3 = finder.castView(view, R.id.tv_gift_pack3, "field 'tvGiftPack3'");
            viewTvGiftPack3 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // The tip and short price of the plain block are display-only and have no listener.
            target.tvGiftPackTip = finder.findRequiredViewAsType(source, R.id.tv_gift_pack_tip, "field 'tvGiftPackTip'", TextView.class);
            target.tvShortPrice = finder.findRequiredViewAsType(source, R.id.tv_short_price, "field 'tvShortPrice'", TextView.class);
            // From here the Reaper block repeats the plain block's image, titles and prices under
            // its own ids.
            target.ivGiftReaper = finder.findRequiredViewAsType(source, R.id.iv_gift_reaper, "field 'ivGiftReaper'", SimpleDraweeView.class);
            target.tvTitleTipReaper = finder.findRequiredViewAsType(source, R.id.tv_title_tip_reaper, "field 'tvTitleTipReaper'", TextView.class);
            target.tvTitleReaper = finder.findRequiredViewAsType(source, R.id.tv_title_reaper, "field 'tvTitleReaper'", TextView.class);
            target.tvTitleDescReaper = finder.findRequiredViewAsType(source, R.id.tv_title_desc_reaper, "field 'tvTitleDescReaper'", TextView.class);
            target.tvOriginPriceReaper = finder.findRequiredViewAsType(source, R.id.tv_origin_price_reaper, "field 'tvOriginPriceReaper'", TextView.class);
            target.tvPriceReaper = finder.findRequiredViewAsType(source, R.id.tv_price_reaper, "field 'tvPriceReaper'", TextView.class);
            target.tvNowPriceReaper = finder.findRequiredViewAsType(source, R.id.tv_now_price_reaper, "field 'tvNowPriceReaper'", TextView.class);
            // Reaper options one to three are wired like the plain options, and each keeps its own
            // view so unbind can detach it.
            view = finder.findRequiredView(source, R.id.tv_gift_pack_reaper1, "field 'tvGiftPackReaper1' and method 'onClick'");
            target.tvGiftPackReaper1 = finder.castView(view, R.id.tv_gift_pack_reaper1, "field 'tvGiftPackReaper1'");
            viewTvGiftPackReaper1 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Follows the same pattern as the first Reaper option; the kept view lets unbind
            // detach this listener.
            view = finder.findRequiredView(source, R.id.tv_gift_pack_reaper2, "field 'tvGiftPackReaper2' and method 'onClick'");
            target.tvGiftPackReaper2 = finder.castView(view, R.id.tv_gift_pack_reaper2, "field 'tvGiftPackReaper2'");
            viewTvGiftPackReaper2 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Third Reaper option, the last of the six option views.
            view = finder.findRequiredView(source, R.id.tv_gift_pack_reaper3, "field 'tvGiftPackReaper3' and method 'onClick'");
            target.tvGiftPackReaper3 = finder.castView(view, R.id.tv_gift_pack_reaper3, "field 'tvGiftPackReaper3'");
            viewTvGiftPackReaper3 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // The Reaper tip and short price are display-only, like their plain counterparts.
            target.tvGiftPackTipReaper = finder.findRequiredViewAsType(source, R.id.tv_gift_pack_tip_reaper, "field 'tvGiftPackTipReaper'", TextView.class);
            target.tvShortPriceReaper = finder.findRequiredViewAsType(source, R.id.tv_short_price_reaper, "field 'tvShortPriceReaper'", TextView.class);
            // This is a method-only binding: the view is looked up but never assigned to the
            // target, so only its click reaches the fragment.
            view = finder.findRequiredView(source, R.id.rl_info, "method 'onClick'");
            viewRlInfo = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Info row of the Reaper block, bound the same way as rl_info.
            view = finder.findRequiredView(source, R.id.rl_info_reaper, "method 'onClick'");
            viewRlInfoReaper = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Buy button of the plain block. It is method-only, so the fragment sees it only
            // through onClick.
            view = finder.findRequiredView(source, R.id.tv_2_buy_pack, "method 'onClick'");
            viewTv2BuyPack = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Buy button of the Reaper block, the last of the ten listeners that unbind removes.
            view = finder.findRequiredView(source, R.id.tv_2_buy_reaper, "method 'onClick'");
            viewTv2BuyReaper = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        /**
         * Must follow a successful bind and run only once. Afterwards every bound field of the
         * fragment is null, so calling a method on one of them throws NullPointerException.
         */
        @Override
        public void unbind() {
            T target = this.target;
            // This guards against a second call, which would otherwise reach the already-null kept
            // views below.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // The fields are nulled first; the kept views below still reach the clickable ones.
            target.mLinEmpty = null;
            target.mLoadingLayout = null;
            target.mSlMain = null;
            target.rlMainGiftPack = null;
            target.rlMainGiftPackReaper = null;
            target.ivGift = null;
            target.tvTitleTip = null;
            target.tvTitle = null;
            target.tvTitleDesc = null;
            target.tvOriginPrice = null;
            target.tvPrice = null;
            target.tvNowPrice = null;
            target.tvGiftPack1 = null;
            target.tvGiftPack2 = null;
            target.tvGiftPack3 = null;
            target.tvGiftPackTip = null;
            target.tvShortPrice = null;
            target.ivGiftReaper = null;
            target.tvTitleTipReaper = null;
            target.tvTitleReaper = null;
            target.tvTitleDescReaper = null;
            target.tvOriginPriceReaper = null;
            target.tvPriceReaper = null;
            target.tvNowPriceReaper = null;
            target.tvGiftPackReaper1 = null;
            target.tvGiftPackReaper2 = null;
            target.tvGiftPackReaper3 = null;
            target.tvGiftPackTipReaper = null;
            target.tvShortPriceReaper = null;
            // Clearing each listener also drops the captured target, so a view that outlives the
            // fragment does not keep the fragment reachable.
            viewTvGiftPack1.setOnClickListener(null);
            viewTvGiftPack1 = null;
            viewTvGiftPack2.setOnClickListener(null);
            viewTvGiftPack2 = null;
            viewTvGiftPack3.setOnClickListener(null);
            viewTvGiftPack3 = null;
            viewTvGiftPackReaper1.setOnClickListener(null);
            viewTvGiftPackReaper1 = null;
            viewTvGiftPackReaper2.setOnClickListener(null);
            viewTvGiftPackReaper2 = null;
            viewTvGiftPackReaper3.setOnClickListener(null);
            viewTvGiftPackReaper3 = null;
            // The four method-only views are cleared the same way, even though the target never
            // held them.
            viewRlInfo.setOnClickListener(null);
            viewRlInfo = null;
            viewRlInfoReaper.setOnClickListener(null);
            viewRlInfoReaper = null;
            viewTv2BuyPack.setOnClickListener(null);
            viewTv2BuyPack = null;
            // This is the last kept view; all ten listeners set in the constructor are now
            // removed.
            viewTv2BuyReaper.setOnClickListener(null);
            viewTv2BuyReaper = null;

            // A null target marks these bindings as cleared for the guard above.
            this.target = null;
        }
    }
}
