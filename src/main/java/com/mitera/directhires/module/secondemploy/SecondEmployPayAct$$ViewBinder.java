/*
 * Binds the SecondEmployPayAct screen into its activity. There are three tiers (silver, golden,
 * diamond), and each has a clickable row, price texts, a title, a container and a flag. The screen
 * also has job summary views, an intro block with five texts and four icon counts, the title bar
 * and the pay controls. Eight views send taps to the activity's one onClick(View), so that method
 * has to branch on the view id. All lookups run once in the InnerUnbinder constructor, and a
 * required id missing from source makes the finder throw with the quoted description. Listeners
 * are DebouncingOnClickListener, so quick repeat taps are dropped, and unbind clears everything
 * and may run once.
 */
package com.mitera.directhires.module.secondemploy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;
import com.mitera.directhires.views.MTextView;

public class SecondEmployPayAct$$ViewBinder<T extends SecondEmployPayAct> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends SecondEmployPayAct> implements Unbinder {

        /**
         * The activity being bound; unbind sets it to null to record that the bindings are gone.
         */
        protected T target;
        /**
         * Each of these eight views carries a click listener, so unbind can detach it. Seven also
         * back an activity field, but ll_pay is click-only, so viewLlPay is its only reference
         * here.
         */
        private View viewRlGolden;
        private View viewRlSilver;
        private View viewTvPayAgreement;
        private View viewRlDiamond;
        private View viewIvArrowUpDown;
        private View viewIvBack;
        private View viewRlAbout;
        private View viewLlPay;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            // The listeners below capture the constructor parameter rather than this field, so
            // they would keep reaching the activity after unbind nulls the field; that is why
            // unbind removes them too.
            this.target = target;

            View view;
            // Golden tier row: findRequiredView fetches it unchecked, castView converts it to the
            // field's type, and the same view becomes a click source.
            view = finder.findRequiredView(source, R.id.rl_golden, "field 'rlGolden' and method 'onClick'");
            target.rlGolden = finder.castView(view, R.id.rl_golden, "field 'rlGolden'");
            viewRlGolden = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Golden tier texts and container; findRequiredViewAsType checks each view against the
            // given class and throws if it does not match.
            target.tvGoldenPrice = finder.findRequiredViewAsType(source, R.id.tv_golden_price, "field 'tvGoldenPrice'", TextView.class);
            target.tvGoldenPriceOrigin = finder.findRequiredViewAsType(source, R.id.tv_golden_price_origin, "field 'tvGoldenPriceOrigin'", TextView.class);
            target.tvGoldenPriceY = finder.findRequiredViewAsType(source, R.id.tv_golden_price_y, "field 'tvGoldenPriceY'", TextView.class);
            target.tvGoldenTitle = finder.findRequiredViewAsType(source, R.id.tv_golden_title, "field 'tvGoldenTitle'", TextView.class);
            target.rlGoldenAll = finder.findRequiredViewAsType(source, R.id.rl_golden_all, "field 'rlGoldenAll'", RelativeLayout.class);
            // The silver tier follows the golden pattern: a clickable row, then its texts and
            // container.
            view = finder.findRequiredView(source, R.id.rl_silver, "field 'rlSilver' and method 'onClick'");
            target.rlSilver = finder.castView(view, R.id.rl_silver, "field 'rlSilver'");
            viewRlSilver = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.tvSilverPrice = finder.findRequiredViewAsType(source, R.id.tv_silver_price, "field 'tvSilverPrice'", TextView.class);
            target.tvSilverPriceOrigin = finder.findRequiredViewAsType(source, R.id.tv_silver_price_origin, "field 'tvSilverPriceOrigin'", TextView.class);
            target.tvSilverPriceY = finder.findRequiredViewAsType(source, R.id.tv_silver_price_y, "field 'tvSilverPriceY'", TextView.class);
            target.tvSilverTitle = finder.findRequiredViewAsType(source, R.id.tv_silver_title, "field 'tvSilverTitle'", TextView.class);
            target.rlSilverAll = finder.findRequiredViewAsType(source, R.id.rl_silver_all, "field 'rlSilverAll'", RelativeLayout.class);
            target.ivJobKind = finder.findRequiredViewAsType(source, R.id.iv_job_kind, "field 'ivJobKind'", ImageView.class);
            target.tvSelectJob = finder.findRequiredViewAsType(source, R.id.tv_select_job, "field 'tvSelectJob'", TextView.class);
            target.tvSalary = finder.findRequiredViewAsType(source, R.id.tv_salary, "field 'tvSalary'", TextView.class);
            // The agreement text is clickable as well as a field, so its view also goes into
            // viewTvPayAgreement for unbind.
            view = finder.findRequiredView(source, R.id.tv_pay_agreement, "field 'tvPayAgreement' and method 'onClick'");
            target.tvPayAgreement = finder.castView(view, R.id.tv_pay_agreement, "field 'tvPayAgreement'");
            viewTvPayAgreement = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // The diamond tier repeats the golden sequence of views.
            view = finder.findRequiredView(source, R.id.rl_diamond, "field 'rlDiamond' and method 'onClick'");
            target.rlDiamond = finder.castView(view, R.id.rl_diamond, "field 'rlDiamond'");
            viewRlDiamond = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.tvDiamondPrice = finder.findRequiredViewAsType(source, R.id.tv_diamond_price, "field 'tvDiamondPrice'", TextView.class);
            target.tvDiamondPriceOrigin = finder.findRequiredViewAsType(source, R.id.tv_diamond_price_origin, "field 'tvDiamondPriceOrigin'", TextView.class);
            target.tvDiamondPriceY = finder.findRequiredViewAsType(source, R.id.tv_diamond_price_y, "field 'tvDiamondPriceY'", TextView.class);
            target.tvDiamondTitle = finder.findRequiredViewAsType(source, R.id.tv_diamond_title, "field 'tvDiamondTitle'", TextView.class);
            target.rlDiamondAll = finder.findRequiredViewAsType(source, R.id.rl_diamond_all, "field 'rlDiamondAll'", RelativeLayout.class);
            // Intro block: a title, five numbered texts and four numbered icon counts, each bound
            // by type; none of them gets a listener.
            target.tvIntroTitle = finder.findRequiredViewAsType(source, R.id.tv_intro_title, "field 'tvIntroTitle'", TextView.class);
            target.tv_intro1 = finder.findRequiredViewAsType(source, R.id.tv_intro1, "field 'tv_intro1'", TextView.class);
            target.tv_intro2 = finder.findRequiredViewAsType(source, R.id.tv_intro2, "field 'tv_intro2'", TextView.class);
            target.tv_intro3 = finder.findRequiredViewAsType(source, R.id.tv_intro3, "field 'tv_intro3'", TextView.class);
            target.tv_intro4 = finder.findRequiredViewAsType(source, R.id.tv_intro4, "field 'tv_intro4'", TextView.class);
            target.tv_intro5 = finder.findRequiredViewAsType(source, R.id.tv_intro5, "field 'tv_intro5'", TextView.class);
            target.tvIconNum1 = finder.findRequiredViewAsType(source, R.id.tv_icon_num1, "field 'tvIconNum1'", TextView.class);
            target.tvIconNum2 = finder.findRequiredViewAsType(source, R.id.tv_icon_num2, "field 'tvIconNum2'", TextView.class);
            target.tvIconNum3 = finder.findRequiredViewAsType(source, R.id.tv_icon_num3, "field 'tvIconNum3'", TextView.class);
            target.tvIconNum4 = finder.findRequiredViewAsType(source, R.id.tv_icon_num4, "field 'tvIconNum4'", TextView.class);
            // tvPay gets no listener here; the pay tap is bound on ll_pay further down.
            target.tvPay = finder.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
            target.tvSelectJobCount = finder.findRequiredViewAsType(source, R.id.tv_select_job_count, "field 'tvSelectJobCount'", TextView.class);
            // The arrow is a clicked field; what a tap does is decided entirely by the activity's
            // onClick.
            view = finder.findRequiredView(source, R.id.iv_arrow_up_down, "field 'ivArrowUpDown' and method 'onClick'");
            target.ivArrowUpDown = finder.castView(view, R.id.iv_arrow_up_down, "field 'ivArrowUpDown'");
            viewIvArrowUpDown = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.llIntro = finder.findRequiredViewAsType(source, R.id.ll_intro, "field 'llIntro'", LinearLayout.class);
            // The back arrow in the title bar is bound the same way as the other clicked fields.
            view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
            target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
            viewIvBack = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Checked against MTextView, so the layout must declare a view of that class at
            // tv_title or the lookup throws.
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", MTextView.class);
            target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
            // One flag view per tier, stored as plain TextViews with no listeners.
            target.tvFlagSilver = finder.findRequiredViewAsType(source, R.id.tv_flag_silver, "field 'tvFlagSilver'", TextView.class);
            target.tvFlagGolden = finder.findRequiredViewAsType(source, R.id.tv_flag_golden, "field 'tvFlagGolden'", TextView.class);
            target.tvFlagDiamond = finder.findRequiredViewAsType(source, R.id.tv_flag_diamond, "field 'tvFlagDiamond'", TextView.class);
            // rl_about is clickable and is also kept as a field.
            view = finder.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onClick'");
            target.rlAbout = finder.castView(view, R.id.rl_about, "field 'rlAbout'");
            viewRlAbout = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mTvBottomHintCoupon = finder.findRequiredViewAsType(source, R.id.tv_bottom_hint_coupon, "field 'mTvBottomHintCoupon'", TextView.class);
            // ll_pay is bound only for taps; no activity field refers to it.
            view = finder.findRequiredView(source, R.id.ll_pay, "method 'onClick'");
            viewLlPay = view;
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
            // A second call fails fast here, because the first call left target null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Every field set in the constructor is nulled here, in the same order, so the
            // activity stops holding references to these views.
            target.rlGolden = null;
            target.tvGoldenPrice = null;
            target.tvGoldenPriceOrigin = null;
            target.tvGoldenPriceY = null;
            target.tvGoldenTitle = null;
            target.rlGoldenAll = null;
            target.rlSilver = null;
            target.tvSilverPrice = null;
            target.tvSilverPriceOrigin = null;
            target.tvSilverPriceY = null;
            target.tvSilverTitle = null;
            target.rlSilverAll = null;
            target.ivJobKind = null;
            target.tvSelectJob = null;
            target.tvSalary = null;
            target.tvPayAgreement = null;
            target.rlDiamond = null;
            target.tvDiamondPrice = null;
            target.tvDiamondPriceOrigin = null;
            target.tvDiamondPriceY = null;
            target.tvDiamondTitle = null;
            target.rlDiamondAll = null;
            target.tvIntroTitle = null;
            target.tv_intro1 = null;
            target.tv_intro2 = null;
            target.tv_intro3 = null;
            target.tv_intro4 = null;
            target.tv_intro5 = null;
            target.tvIconNum1 = null;
            target.tvIconNum2 = null;
            target.tvIconNum3 = null;
            target.tvIconNum4 = null;
            target.tvPay = null;
            target.tvSelectJobCount = null;
            target.ivArrowUpDown = null;
            target.llIntro = null;
            target.mIvBack = null;
            target.mTvTitle = null;
            target.mTvRight = null;
            target.tvFlagSilver = null;
            target.tvFlagGolden = null;
            target.tvFlagDiamond = null;
            target.rlAbout = null;
            target.mTvBottomHintCoupon = null;
            // Each listener is removed through its kept view reference; for ll_pay that reference
            // is the only one left.
            viewRlGolden.setOnClickListener(null);
            viewRlGolden = null;
            viewRlSilver.setOnClickListener(null);
            viewRlSilver = null;
            viewTvPayAgreement.setOnClickListener(null);
            viewTvPayAgreement = null;
            viewRlDiamond.setOnClickListener(null);
            viewRlDiamond = null;
            viewIvArrowUpDown.setOnClickListener(null);
            viewIvArrowUpDown = null;
            viewIvBack.setOnClickListener(null);
            viewIvBack = null;
            viewRlAbout.setOnClickListener(null);
            viewRlAbout = null;
            viewLlPay.setOnClickListener(null);
            viewLlPay = null;

            // Nulled last, because this marks the unbinder as spent and the check at the top
            // relies on it.
            this.target = null;
        }
    }
}
