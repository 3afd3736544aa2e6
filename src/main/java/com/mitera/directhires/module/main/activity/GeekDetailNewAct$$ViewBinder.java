/*
 * Binds the views of a GeekDetailNewAct to its fields and click handler, and later releases them.
 * bind creates an InnerUnbinder whose constructor finds each view by id in source through the
 * Finder and assigns it to the matching target field. For eleven of those views it also installs a
 * debouncing listener that forwards clicks to target.onClick, and keeps its own reference to each
 * one. unbind nulls every target field, removes those eleven listeners through the kept
 * references, then drops target, so each bind can be released only once.
 */
package com.mitera.directhires.module.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.views.KeywordView;
import com.mitera.directhires.views.LoadingLayout;
import com.mitera.directhires.views.MListView;
import com.mitera.directhires.views.NoScrollGridView;

public class GeekDetailNewAct$$ViewBinder<T extends GeekDetailNewAct> implements ViewBinder<T> {

    /**
     * All lookups happen at once, inside the InnerUnbinder constructor. Each call returns a new
     * unbinder, and the caller must keep it to release this binding later.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Owns one binding of one target. The view fields below exist only so unbind can still reach
     * the clickable views after the target's fields have been nulled.
     */
    protected static class InnerUnbinder<T extends GeekDetailNewAct> implements Unbinder {

        /**
         * Set to null at the end of unbind, and that null is the check unbind uses to refuse a
         * second call.
         */
        protected T target;
        /**
         * This field and the ten after it hold the views that got click listeners, one per
         * clickable target field, so their listeners can be removed in unbind.
         */
        private View viewTvSpeed;
        private View viewTvChat;
        private View viewIvAvatar;
        private View viewTvFeedBack;
        private View viewTvSelfIntro;
        private View viewTvIntroExpand;
        private View viewTvCollect;
        private View viewIcBack;
        private View viewIcShare;
        private View viewTv2Buy;
        private View viewTvTelTip;

        /**
         * Every lookup is required and runs in order. If a view is missing, the Finder call fails
         * and construction stops, leaving the earlier fields assigned and their listeners
         * attached. The quoted description strings name the field and method for the Finder's
         * error messages.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Reused as scratch for each clickable view: it is first found untyped, then cast into
            // the field, then stored and given a listener.
            View view;
            // Clickable views use findRequiredView plus castView instead of
            // findRequiredViewAsType, because the same untyped View is also needed for viewTvSpeed
            // and for setOnClickListener.
            view = finder.findRequiredView(source, R.id.tv_speed, "field 'mTvSpeed' and method 'onClick'");
            target.mTvSpeed = finder.castView(view, R.id.tv_speed, "field 'mTvSpeed'");
            viewTvSpeed = view;
            // Every DebouncingOnClickListener filters out rapid repeat clicks before calling
            // doClick. Each anonymous listener also captures target, which is one reason unbind
            // must detach them.
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    // All eleven clickable views call the same target.onClick, so that method has
                    // to tell them apart from p0, for example by its id.
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_chat, "field 'mTvChat' and method 'onClick'");
            target.mTvChat = finder.castView(view, R.id.tv_chat, "field 'mTvChat'");
            viewTvChat = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onClick'");
            target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
            viewIvAvatar = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Fields without a click handler are found and cast in one step. Nothing is kept for
            // them in the unbinder, because unbind only needs to null the field.
            target.mIvAvatarGod = finder.findRequiredViewAsType(source, R.id.iv_avatar_god, "field 'mIvAvatarGod'", SimpleDraweeView.class);
            target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
            view = finder.findRequiredView(source, R.id.tv_feed_back, "field 'mTvFeedBack' and method 'onClick'");
            target.mTvFeedBack = finder.castView(view, R.id.tv_feed_back, "field 'mTvFeedBack'");
            viewTvFeedBack = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mTvTag = finder.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
            target.mTvAge = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
            target.mTvExp = finder.findRequiredViewAsType(source, R.id.tv_exp, "field 'mTvExp'", TextView.class);
            target.mTvHometown = finder.findRequiredViewAsType(source, R.id.tv_hometown, "field 'mTvHometown'", TextView.class);
            target.mTvGender = finder.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
            target.mTvLocation = finder.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
            target.mTvEdu = finder.findRequiredViewAsType(source, R.id.tv_edu, "field 'mTvEdu'", TextView.class);
            target.mTvWantSalaryTip = finder.findRequiredViewAsType(source, R.id.tv_want_salary_tip, "field 'mTvWantSalaryTip'", TextView.class);
            target.mTvWantSalary = finder.findRequiredViewAsType(source, R.id.tv_want_salary, "field 'mTvWantSalary'", TextView.class);
            // Filled from the tv_job_past ids rather than ids named after the field. The next
            // field follows the same pattern, so a layout change must keep tv_job_past_tip and
            // tv_job_past.
            target.mTvJobWantTip = finder.findRequiredViewAsType(source, R.id.tv_job_past_tip, "field 'mTvJobWantTip'", TextView.class);
            target.mTvJobWant = finder.findRequiredViewAsType(source, R.id.tv_job_past, "field 'mTvJobWant'", TextView.class);
            target.mTvWantJobTip = finder.findRequiredViewAsType(source, R.id.tv_want_job_tip, "field 'mTvWantJobTip'", TextView.class);
            target.mTvWantJob = finder.findRequiredViewAsType(source, R.id.tv_want_job, "field 'mTvWantJob'", TextView.class);
            target.mTvSelfIntroTip = finder.findRequiredViewAsType(source, R.id.tv_self_intro_tip, "field 'mTvSelfIntroTip'", TextView.class);
            view = finder.findRequiredView(source, R.id.tv_self_intro, "field 'mTvSelfIntro' and method 'onClick'");
            target.mTvSelfIntro = finder.castView(view, R.id.tv_self_intro, "field 'mTvSelfIntro'");
            viewTvSelfIntro = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_intro_expand, "field 'mTvIntroExpand' and method 'onClick'");
            target.mTvIntroExpand = finder.castView(view, R.id.tv_intro_expand, "field 'mTvIntroExpand'");
            viewTvIntroExpand = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mTvJobExpTip = finder.findRequiredViewAsType(source, R.id.tv_job_exp_tip, "field 'mTvJobExpTip'", TextView.class);
            target.mTvJobDoneTip = finder.findRequiredViewAsType(source, R.id.tv_job_done_tip, "field 'mTvJobDoneTip'", TextView.class);
            target.mKvJobDone = finder.findRequiredViewAsType(source, R.id.kv_job_done, "field 'mKvJobDone'", KeywordView.class);
            target.lvDidJob = finder.findRequiredViewAsType(source, R.id.lv_did_job, "field 'lvDidJob'", MListView.class);
            target.mTvEduExpTip = finder.findRequiredViewAsType(source, R.id.tv_edu_exp_tip, "field 'mTvEduExpTip'", TextView.class);
            target.lvEdu = finder.findRequiredViewAsType(source, R.id.lv_edu, "field 'lvEdu'", MListView.class);
            target.mIvLocation = finder.findRequiredViewAsType(source, R.id.iv_location, "field 'mIvLocation'", ImageView.class);
            // These three fields take no cast, so they are typed as plain View on the target.
            target.mIvShadow = finder.findRequiredView(source, R.id.iv_shadow, "field 'mIvShadow'");
            target.mRlResumeTip = finder.findRequiredView(source, R.id.rl_resume_tip, "field 'mRlResumeTip'");
            target.mBottomView = finder.findRequiredView(source, R.id.main_bottom, "field 'mBottomView'");
            target.mLoadingView = finder.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", LoadingLayout.class);
            target.mTvDeliverDealWith = finder.findRequiredViewAsType(source, R.id.tv_deliver_dealwith, "field 'mTvDeliverDealWith'", TextView.class);
            target.mTvDeliverTimeOut = finder.findRequiredViewAsType(source, R.id.tv_delivertimeout, "field 'mTvDeliverTimeOut'", TextView.class);
            target.mTvResumeTip = finder.findRequiredViewAsType(source, R.id.tv_resume_tip, "field 'mTvResumeTip'", TextView.class);
            target.mSvParent = finder.findRequiredViewAsType(source, R.id.sv_parent, "field 'mSvParent'", ScrollView.class);
            view = finder.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect' and method 'onClick'");
            target.mTvCollect = finder.castView(view, R.id.tv_collect, "field 'mTvCollect'");
            viewTvCollect = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mGvPhotos = finder.findRequiredViewAsType(source, R.id.gv_photos, "field 'mGvPhotos'", NoScrollGridView.class);
            target.mFeeBackTip = finder.findRequiredView(source, R.id.fee_back_tip, "field 'mFeeBackTip'");
            target.mContainer = finder.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
            view = finder.findRequiredView(source, R.id.ic_back, "field 'mIcBack' and method 'onClick'");
            target.mIcBack = finder.castView(view, R.id.ic_back, "field 'mIcBack'");
            viewIcBack = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ic_share, "field 'mIcShare' and method 'onClick'");
            target.mIcShare = finder.castView(view, R.id.ic_share, "field 'mIcShare'");
            viewIcShare = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_2_buy, "field 'mTv2Buy' and method 'onClick'");
            target.mTv2Buy = finder.castView(view, R.id.tv_2_buy, "field 'mTv2Buy'");
            viewTv2Buy = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_tel_tip, "field 'mTvTelTip' and method 'onClick'");
            target.mTvTelTip = finder.castView(view, R.id.tv_tel_tip, "field 'mTvTelTip'");
            viewTvTelTip = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mDividerLine1 = finder.findRequiredView(source, R.id.divider_line1, "field 'mDividerLine1'");
            target.mDividerLine2 = finder.findRequiredView(source, R.id.divider_line2, "field 'mDividerLine2'");
            target.mTip = finder.findRequiredView(source, R.id.tip, "field 'mTip'");
            // The id is tv_JobType, in mixed case, while the field is mTvJobKind. A layout edit
            // must keep this exact id or the required lookup fails.
            target.mTvJobKind = finder.findRequiredViewAsType(source, R.id.tv_JobType, "field 'mTvJobKind'", TextView.class);
        }

        /**
         * Releases everything bound in the constructor. Fields are cleared first, then listeners,
         * then target itself.
         */
        @Override
        public void unbind() {
            T target = this.target;
            // A second call, or a call after target was cleared, throws here before any field is
            // touched.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling every bound field stops the activity from holding its views after release.
            // The list matches the constructor's assignments one for one.
            target.mTvSpeed = null;
            target.mTvChat = null;
            target.mIvAvatar = null;
            target.mIvAvatarGod = null;
            target.mTvName = null;
            target.mTvFeedBack = null;
            target.mTvTag = null;
            target.mTvAge = null;
            target.mTvExp = null;
            target.mTvHometown = null;
            target.mTvGender = null;
            target.mTvLocation = null;
            target.mTvEdu = null;
            target.mTvWantSalaryTip = null;
            target.mTvWantSalary = null;
            target.mTvJobWantTip = null;
            target.mTvJobWant = null;
            target.mTvWantJobTip = null;
            target.mTvWantJob = null;
            target.mTvSelfIntroTip = null;
            target.mTvSelfIntro = null;
            target.mTvIntroExpand = null;
            target.mTvJobExpTip = null;
            target.mTvJobDoneTip = null;
            target.mKvJobDone = null;
            target.lvDidJob = null;
            target.mTvEduExpTip = null;
            target.lvEdu = null;
            target.mIvLocation = null;
            target.mIvShadow = null;
            target.mRlResumeTip = null;
            target.mBottomView = null;
            target.mLoadingView = null;
            target.mTvDeliverDealWith = null;
            target.mTvDeliverTimeOut = null;
            target.mTvResumeTip = null;
            target.mSvParent = null;
            target.mTvCollect = null;
            target.mGvPhotos = null;
            target.mFeeBackTip = null;
            target.mContainer = null;
            target.mIcBack = null;
            target.mIcShare = null;
            target.mTv2Buy = null;
            target.mTvTelTip = null;
            target.mDividerLine1 = null;
            target.mDividerLine2 = null;
            target.mTip = null;
            target.mTvJobKind = null;
            // Listeners are removed through the unbinder's own references, since the target fields
            // are already null by this point. Removing them also drops each listener's captured
            // target.
            viewTvSpeed.setOnClickListener(null);
            viewTvSpeed = null;
            viewTvChat.setOnClickListener(null);
            viewTvChat = null;
            viewIvAvatar.setOnClickListener(null);
            viewIvAvatar = null;
            viewTvFeedBack.setOnClickListener(null);
            viewTvFeedBack = null;
            viewTvSelfIntro.setOnClickListener(null);
            viewTvSelfIntro = null;
            viewTvIntroExpand.setOnClickListener(null);
            viewTvIntroExpand = null;
            viewTvCollect.setOnClickListener(null);
            viewTvCollect = null;
            viewIcBack.setOnClickListener(null);
            viewIcBack = null;
            viewIcShare.setOnClickListener(null);
            viewIcShare = null;
            viewTv2Buy.setOnClickListener(null);
            viewTv2Buy = null;
            viewTvTelTip.setOnClickListener(null);
            viewTvTelTip = null;

            // Marks this binding as released, so the check at the top of unbind rejects any later
            // call.
            this.target = null;
        }
    }
}
