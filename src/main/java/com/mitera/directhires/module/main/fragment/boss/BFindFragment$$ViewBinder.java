/*
 * Binds BFindFragment's view fields and click handlers to views found in the given source, and
 * undoes all of it on unbind. bind creates an InnerUnbinder whose constructor does the work: each
 * required view is looked up by id, cast to the field's type and assigned. Clickable views get a
 * DebouncingOnClickListener that forwards to target.onClick, or to onGuideClide for the guide
 * image. The views with listeners are also kept in the unbinder's own fields so unbind can still
 * detach them after clearing the target's fields.
 */
package com.mitera.directhires.module.main.fragment.boss;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.views.f1BranchShopTabLayout.F1BranchShopTabLayout;
import com.mitera.directhires.views.f1JobTabLayout.F1JobTabLayout;

/**
 * ViewBinder for BFindFragment and its subclasses; the generic bound lets one binder serve any T
 * that extends it.
 */
public class BFindFragment$$ViewBinder<T extends BFindFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All binding happens in the InnerUnbinder constructor; the returned object is the only
        // handle for undoing it.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target and the views with click listeners; it is protected so a binder subclass
     * can extend it.
     */
    protected static class InnerUnbinder<T extends BFindFragment> implements Unbinder {

        /**
         * Cleared at the end of unbind; a null target means the bindings were already released.
         */
        protected T target;
        /**
         * Views that received click listeners. unbind nulls the target's fields first, and the
         * gift-pack tip, age, gender, work-experience and publish-jobs views are never stored on
         * the target at all, so these references are how unbind still reaches every view to remove
         * its listener.
         */
        private View viewImgOneBtnInvite;
        private View viewImgOneBtnInvite2;
        private View viewTvPubJobsAddOuter;
        private View viewIvGuide;
        private View viewTvTopTipPhoneGiftPack;
        private View viewIvTopTipPhoneGiftPackClose;
        private View viewLinAge;
        private View viewLinGender;
        private View viewLinWorkexp;
        private View viewTvPubJobsOuter;

        /**
         * target is final so the anonymous listeners can capture it; each listener calls back into
         * this fragment instance.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredViewAsType looks the id up in source and casts the view to the given
            // class; the quoted text names the field in the error raised when the view is missing.
            target.llOneBtnInvite2 = finder.findRequiredViewAsType(source, R.id.ll_one_btn_invite2, "field 'llOneBtnInvite2'", LinearLayout.class);
            // A view that is both a field and a click target is looked up once with
            // findRequiredView, cast with castView for the field, and then given the listener.
            view = finder.findRequiredView(source, R.id.img_one_btn_invite, "field 'mImgOneBtnInvite' and method 'onClick'");
            target.mImgOneBtnInvite = finder.castView(view, R.id.img_one_btn_invite, "field 'mImgOneBtnInvite'");
            viewImgOneBtnInvite = view;
            // DebouncingOnClickListener drops a second click that arrives before the main thread
            // has moved past the first one, so a quick double tap reaches onClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.img_one_btn_invite2, "field 'mImgOneBtnInvite2' and method 'onClick'");
            target.mImgOneBtnInvite2 = finder.castView(view, R.id.img_one_btn_invite2, "field 'mImgOneBtnInvite2'");
            viewImgOneBtnInvite2 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Fields with no click handler are plain lookups and casts; a view of another type at
            // the id makes the cast fail with an error naming the field.
            target.mToastText = finder.findRequiredViewAsType(source, R.id.tv_toast_text, "field 'mToastText'", TextView.class);
            target.flTitleNoticeMainOuter = finder.findRequiredViewAsType(source, R.id.fl_title_notice_main_outer, "field 'flTitleNoticeMainOuter'", FrameLayout.class);
            target.rlTitleOuter = finder.findRequiredViewAsType(source, R.id.rl_title_outer, "field 'rlTitleOuter'", RelativeLayout.class);
            target.rlTitleNoticeOuter = finder.findRequiredViewAsType(source, R.id.rl_title_notice_outer, "field 'rlTitleNoticeOuter'", RelativeLayout.class);
            target.rlTitleInterviewOuter = finder.findRequiredViewAsType(source, R.id.rl_title_interview_outer, "field 'rlTitleInterviewOuter'", RelativeLayout.class);
            target.tvTitleInterviewGoDealOuter = finder.findRequiredViewAsType(source, R.id.tv_title_interview_go_deal_outer, "field 'tvTitleInterviewGoDealOuter'", TextView.class);
            view = finder.findRequiredView(source, R.id.tv_pub_jobs_add_outer, "field 'ivTitlePubJobAddOuter' and method 'onClick'");
            target.ivTitlePubJobAddOuter = finder.castView(view, R.id.tv_pub_jobs_add_outer, "field 'ivTitlePubJobAddOuter'");
            viewTvPubJobsAddOuter = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.tvTitleInterviewNumOuter = finder.findRequiredViewAsType(source, R.id.tv_title_interview_num_outer, "field 'tvTitleInterviewNumOuter'", TextView.class);
            // The two tab layouts are bound as their own view classes, so the layout must hold
            // those exact types, or subclasses, at these ids.
            target.f1BranchShopLayoutOuter = finder.findRequiredViewAsType(source, R.id.f1_branch_shop_layout_outer, "field 'f1BranchShopLayoutOuter'", F1BranchShopTabLayout.class);
            target.f1JobTabLayoutOuter = finder.findRequiredViewAsType(source, R.id.f1_job_tab_layout_outer, "field 'f1JobTabLayoutOuter'", F1JobTabLayout.class);
            // Both title holders are bound as plain View, so no type beyond View is checked for
            // them.
            target.viewTitleHolder1 = finder.findRequiredView(source, R.id.view_title_holder_1, "field 'viewTitleHolder1'");
            target.viewTitleHolder2 = finder.findRequiredView(source, R.id.view_title_holder_2, "field 'viewTitleHolder2'");
            target.ivHeaderAddSmall = finder.findRequiredViewAsType(source, R.id.iv_header_add_small, "field 'ivHeaderAddSmall'", ImageView.class);
            target.ivAvatarInterview1BOuter = finder.findRequiredViewAsType(source, R.id.iv_avatar_interview_1_b, "field 'ivAvatarInterview1BOuter'", SimpleDraweeView.class);
            target.ivAvatarInterview2BOuter = finder.findRequiredViewAsType(source, R.id.iv_avatar_interview_2_b, "field 'ivAvatarInterview2BOuter'", SimpleDraweeView.class);
            target.ivAvatarInterview3BOuter = finder.findRequiredViewAsType(source, R.id.iv_avatar_interview_3_b, "field 'ivAvatarInterview3BOuter'", SimpleDraweeView.class);
            target.linEmpty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'linEmpty'", LinearLayout.class);
            target.linFilter1 = finder.findRequiredViewAsType(source, R.id.lin_filter1, "field 'linFilter1'", LinearLayout.class);
            target.linFilter2 = finder.findRequiredViewAsType(source, R.id.lin_filter2, "field 'linFilter2'", LinearLayout.class);
            target.linFilter3 = finder.findRequiredViewAsType(source, R.id.lin_filter3, "field 'linFilter3'", LinearLayout.class);
            // The three filter labels are bound as RadioButton, so the layout must hold
            // RadioButtons, or subclasses, at these ids.
            target.tvAge = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", RadioButton.class);
            target.tvGender = finder.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", RadioButton.class);
            target.tvWorkExp = finder.findRequiredViewAsType(source, R.id.tv_work_exp, "field 'tvWorkExp'", RadioButton.class);
            // The guide image sends its clicks to onGuideClide instead of onClick.
            view = finder.findRequiredView(source, R.id.iv_guide, "field 'ivGuide' and method 'onGuideClide'");
            target.ivGuide = finder.castView(view, R.id.iv_guide, "field 'ivGuide'");
            viewIvGuide = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onGuideClide(p0);
                }
            });
            target.rlTopTip = finder.findRequiredViewAsType(source, R.id.rl_top_tip, "field 'rlTopTip'", RelativeLayout.class);
            // Click-only binding: the view must exist, but it is kept only in this unbinder and
            // never stored on the target.
            view = finder.findRequiredView(source, R.id.tv_top_tip_phone_gift_pack, "method 'onClick'");
            viewTvTopTipPhoneGiftPack = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_top_tip_phone_gift_pack_close, "method 'onClick'");
            viewIvTopTipPhoneGiftPackClose = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // The age, gender and work-experience rows all forward to the same onClick, which
            // receives the clicked view as its argument.
            view = finder.findRequiredView(source, R.id.lin_age, "method 'onClick'");
            viewLinAge = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.lin_gender, "method 'onClick'");
            viewLinGender = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.lin_workexp, "method 'onClick'");
            viewLinWorkexp = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_pub_jobs_outer, "method 'onClick'");
            viewTvPubJobsOuter = view;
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
            // A second unbind fails fast with IllegalStateException instead of silently doing
            // nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // The target's fields are nulled first, so the fragment holds no reference to these
            // views once unbind returns.
            target.llOneBtnInvite2 = null;
            target.mImgOneBtnInvite = null;
            target.mImgOneBtnInvite2 = null;
            target.mToastText = null;
            target.flTitleNoticeMainOuter = null;
            target.rlTitleOuter = null;
            target.rlTitleNoticeOuter = null;
            target.rlTitleInterviewOuter = null;
            target.tvTitleInterviewGoDealOuter = null;
            target.ivTitlePubJobAddOuter = null;
            target.tvTitleInterviewNumOuter = null;
            target.f1BranchShopLayoutOuter = null;
            target.f1JobTabLayoutOuter = null;
            target.viewTitleHolder1 = null;
            target.viewTitleHolder2 = null;
            target.ivHeaderAddSmall = null;
            target.ivAvatarInterview1BOuter = null;
            target.ivAvatarInterview2BOuter = null;
            target.ivAvatarInterview3BOuter = null;
            target.linEmpty = null;
            target.linFilter1 = null;
            target.linFilter2 = null;
            target.linFilter3 = null;
            target.tvAge = null;
            target.tvGender = null;
            target.tvWorkExp = null;
            target.ivGuide = null;
            target.rlTopTip = null;
            // Listeners are removed from the views themselves, because each anonymous listener
            // holds the target and would keep the fragment reachable from any view that outlives
            // the binding.
            viewImgOneBtnInvite.setOnClickListener(null);
            viewImgOneBtnInvite = null;
            viewImgOneBtnInvite2.setOnClickListener(null);
            viewImgOneBtnInvite2 = null;
            viewTvPubJobsAddOuter.setOnClickListener(null);
            viewTvPubJobsAddOuter = null;
            viewIvGuide.setOnClickListener(null);
            viewIvGuide = null;
            viewTvTopTipPhoneGiftPack.setOnClickListener(null);
            viewTvTopTipPhoneGiftPack = null;
            viewIvTopTipPhoneGiftPackClose.setOnClickListener(null);
            viewIvTopTipPhoneGiftPackClose = null;
            viewLinAge.setOnClickListener(null);
            viewLinAge = null;
            viewLinGender.setOnClickListener(null);
            viewLinGender = null;
            viewLinWorkexp.setOnClickListener(null);
            viewLinWorkexp = null;
            viewTvPubJobsOuter.setOnClickListener(null);
            viewTvPubJobsOuter = null;

            // Nulling target last makes any later unbind hit the check at the top.
            this.target = null;
        }
    }
}
