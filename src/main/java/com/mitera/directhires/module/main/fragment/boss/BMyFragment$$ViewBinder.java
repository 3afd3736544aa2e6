/*
 * Looks up the fragment's views by resource id, stores them in the fragment's fields, and sends
 * taps on fourteen of those views to the fragment's single onClick method. The ViewBinder entry
 * point only builds an InnerUnbinder; all the lookups and listener wiring happen in that object's
 * constructor. The InnerUnbinder keeps the fragment and each clickable view so unbind can later
 * null the 30 fragment fields and detach all 14 listeners. Any missing id throws during
 * construction, so no Unbinder is returned for a layout that lacks a required view.
 */
package com.mitera.directhires.module.main.fragment.boss;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.module.main.fragment.common.weight.AdViewPage;
import com.mitera.directhires.views.MListView;
import com.mitera.directhires.views.MScrollView;
import com.mitera.directhires.views.swipelayout.SwipeLayout;

/**
 * The type bound T extends BMyFragment lets the binder write the fragment's view fields and call
 * its onClick directly.
 */
public class BMyFragment$$ViewBinder<T extends BMyFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The binding is done eagerly by the constructor; source is the object the finder searches
        // for ids, and the returned Unbinder is the only handle for undoing it.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds every reference needed to reverse the binding, so one instance matches one bind call.
     */
    protected static class InnerUnbinder<T extends BMyFragment> implements Unbinder {

        /**
         * Set to null by unbind; a null value marks the bindings as already cleared.
         */
        protected T target;
        /**
         * Each of these fourteen fields keeps a clicked view so unbind can remove its listener
         * even after the matching fragment field has been nulled.
         */
        private View viewTvAuthIng;
        private View viewTvSign;
        private View viewTvPubJobs;
        private View viewIvToOpenMember;
        private View viewTvNoAuth;
        private View viewTvBossDetail;
        private View viewRlCreditFloatingLayer;
        /**
         * This field and the six after it are clickable views that have no fragment field, so this
         * object holds the only reference used to detach them.
         */
        private View viewRlDCoinNum;
        private View viewRlTaskNum;
        private View viewRlPubJobNum;
        private View viewRlDeliver;
        private View viewRlInterview;
        private View viewRlMyShops;
        private View viewRlBossCredit;

        /**
         * The target parameter is final because every anonymous listener below captures it and
         * calls its onClick.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            // Stored before any lookup, so a lookup failure later in the constructor still leaves
            // the earlier fragment fields assigned.
            this.target = target;

            // Reused for each view that needs both a lookup and a listener, so the one found view
            // is cast, saved and wired without a second search.
            View view;
            // Finds the view under the id and casts it to the given class; if the id is absent,
            // the quoted description names the field in the failure message.
            target.slMain = finder.findRequiredViewAsType(source, R.id.sl_main, "field 'slMain'", MScrollView.class);
            target.lvSort = finder.findRequiredViewAsType(source, R.id.slv_list, "field 'lvSort'", MListView.class);
            target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.sfl_refresh, "field 'mSwipeRefreshLayout'", SwipeLayout.class);
            target.ivAuthTagTop = finder.findRequiredViewAsType(source, R.id.iv_auth_tag_top, "field 'ivAuthTagTop'", ImageView.class);
            target.ivAvatarHeader = finder.findRequiredViewAsType(source, R.id.sdv_avatar_head, "field 'ivAvatarHeader'", SimpleDraweeView.class);
            target.tvBossName = finder.findRequiredViewAsType(source, R.id.tv_boss_name, "field 'tvBossName'", TextView.class);
            target.tvIconAuthTip = finder.findRequiredViewAsType(source, R.id.tv_icon_auth_tip, "field 'tvIconAuthTip'", TextView.class);
            target.ivIconAuthStatus = finder.findRequiredViewAsType(source, R.id.iv_icon_auth_status, "field 'ivIconAuthStatus'", ImageView.class);
            // A plain lookup is used here because the view must be stored as a fragment field and
            // also given a click listener, which the description string mentions for error
            // reporting.
            view = finder.findRequiredView(source, R.id.tv_auth_ing, "field 'tvAuthIng' and method 'onClick'");
            // The cast type comes from the type of the fragment's field, so the same found view is
            // reused rather than looked up again.
            target.tvAuthIng = finder.castView(view, R.id.tv_auth_ing, "field 'tvAuthIng'");
            viewTvAuthIng = view;
            // ButterKnife's debouncing listener drops a repeated tap that arrives before its
            // posted reset runs, so a fast double tap reaches onClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    // Every listener in this constructor passes the tapped view to the same
                    // onClick method, so the fragment tells the fourteen sources apart only by the
                    // view it receives.
                    target.onClick(p0);
                }
            });
            target.rlAuth = finder.findRequiredViewAsType(source, R.id.rl_auth, "field 'rlAuth'", RelativeLayout.class);
            view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onClick'");
            target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
            viewTvSign = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_pub_jobs, "field 'tvPubJobs' and method 'onClick'");
            target.tvPubJobs = finder.castView(view, R.id.tv_pub_jobs, "field 'tvPubJobs'");
            viewTvPubJobs = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.tvTaskNum = finder.findRequiredViewAsType(source, R.id.tv_task_num, "field 'tvTaskNum'", TextView.class);
            target.tvPubJobNum = finder.findRequiredViewAsType(source, R.id.tv_pub_job_num, "field 'tvPubJobNum'", TextView.class);
            target.ivAvatarTitle = finder.findRequiredViewAsType(source, R.id.sdv_avatar_head_title, "field 'ivAvatarTitle'", SimpleDraweeView.class);
            view = finder.findRequiredView(source, R.id.iv_to_open_member, "field 'mIvToOpenMember' and method 'onClick'");
            target.mIvToOpenMember = finder.castView(view, R.id.iv_to_open_member, "field 'mIvToOpenMember'");
            viewIvToOpenMember = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_no_auth, "field 'tvNoAuth' and method 'onClick'");
            target.tvNoAuth = finder.castView(view, R.id.tv_no_auth, "field 'tvNoAuth'");
            viewTvNoAuth = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.tvDCoinNum = finder.findRequiredViewAsType(source, R.id.tv_dCoin_num, "field 'tvDCoinNum'", TextView.class);
            target.mtvHintResumeManagement = finder.findRequiredViewAsType(source, R.id.mtv_hint_resume_management, "field 'mtvHintResumeManagement'", TextView.class);
            target.mTvInterviewHint = finder.findRequiredViewAsType(source, R.id.tv_interview_hint, "field 'mTvInterviewHint'", TextView.class);
            target.tvGonnaInvalid = finder.findRequiredViewAsType(source, R.id.tv_gonna_invalid, "field 'tvGonnaInvalid'", TextView.class);
            view = finder.findRequiredView(source, R.id.tv_boss_detail, "field 'tvBossDetail' and method 'onClick'");
            target.tvBossDetail = finder.castView(view, R.id.tv_boss_detail, "field 'tvBossDetail'");
            viewTvBossDetail = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Typed as the app's AdViewPage; the lookup fails if the view under this id is not
            // that class.
            target.mViewPager = finder.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", AdViewPage.class);
            target.rlTitle = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
            target.tvCreditScore = finder.findRequiredViewAsType(source, R.id.tv_credit_score, "field 'tvCreditScore'", TextView.class);
            // Seventh and last view that is both a fragment field and a click source; the views
            // wired after the mail and time fields are click sources only.
            view = finder.findRequiredView(source, R.id.rl_credit_floating_layer, "field 'mRlCreditFloatingLayer' and method 'onClick'");
            target.mRlCreditFloatingLayer = finder.castView(view, R.id.rl_credit_floating_layer, "field 'mRlCreditFloatingLayer'");
            viewRlCreditFloatingLayer = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mTvCreditChangeTip = finder.findRequiredViewAsType(source, R.id.tv_credit_change, "field 'mTvCreditChangeTip'", TextView.class);
            target.mTvHotLine = finder.findRequiredViewAsType(source, R.id.tv_hotLine, "field 'mTvHotLine'", TextView.class);
            target.mTvEmail = finder.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
            target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
            // The description mentions only the method because no fragment field receives this
            // view; the reference lives only in viewRlDCoinNum.
            view = finder.findRequiredView(source, R.id.rl_d_coin_num, "method 'onClick'");
            viewRlDCoinNum = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_task_num, "method 'onClick'");
            viewRlTaskNum = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_pub_job_num, "method 'onClick'");
            viewRlPubJobNum = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_deliver, "method 'onClick'");
            viewRlDeliver = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_interview, "method 'onClick'");
            viewRlInterview = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_my_shops, "method 'onClick'");
            viewRlMyShops = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Last of the seven click-only views; together with the seven field-backed ones this
            // gives the fourteen listeners that unbind removes.
            view = finder.findRequiredView(source, R.id.rl_boss_credit, "method 'onClick'");
            viewRlBossCredit = view;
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
            // A second call would otherwise hit the already-nulled view fields below; checking
            // target first turns that case into a clear IllegalStateException.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // These 30 assignments mirror the field lookups in the constructor one for one; a
            // field added there needs a matching line here.
            target.slMain = null;
            target.lvSort = null;
            target.mSwipeRefreshLayout = null;
            target.ivAuthTagTop = null;
            target.ivAvatarHeader = null;
            target.tvBossName = null;
            target.tvIconAuthTip = null;
            target.ivIconAuthStatus = null;
            target.tvAuthIng = null;
            target.rlAuth = null;
            target.tvSign = null;
            target.tvPubJobs = null;
            target.tvTaskNum = null;
            target.tvPubJobNum = null;
            target.ivAvatarTitle = null;
            target.mIvToOpenMember = null;
            target.tvNoAuth = null;
            target.tvDCoinNum = null;
            target.mtvHintResumeManagement = null;
            target.mTvInterviewHint = null;
            target.tvGonnaInvalid = null;
            target.tvBossDetail = null;
            target.mViewPager = null;
            target.rlTitle = null;
            target.tvCreditScore = null;
            target.mRlCreditFloatingLayer = null;
            target.mTvCreditChangeTip = null;
            target.mTvHotLine = null;
            target.mTvEmail = null;
            target.mTvTime = null;
            // Removing each listener drops the anonymous object that holds the fragment, and the
            // saved view references make this possible for click-only views that have no fragment
            // field.
            viewTvAuthIng.setOnClickListener(null);
            viewTvAuthIng = null;
            viewTvSign.setOnClickListener(null);
            viewTvSign = null;
            viewTvPubJobs.setOnClickListener(null);
            viewTvPubJobs = null;
            viewIvToOpenMember.setOnClickListener(null);
            viewIvToOpenMember = null;
            viewTvNoAuth.setOnClickListener(null);
            viewTvNoAuth = null;
            viewTvBossDetail.setOnClickListener(null);
            viewTvBossDetail = null;
            viewRlCreditFloatingLayer.setOnClickListener(null);
            viewRlCreditFloatingLayer = null;
            viewRlDCoinNum.setOnClickListener(null);
            viewRlDCoinNum = null;
            viewRlTaskNum.setOnClickListener(null);
            viewRlTaskNum = null;
            viewRlPubJobNum.setOnClickListener(null);
            viewRlPubJobNum = null;
            viewRlDeliver.setOnClickListener(null);
            viewRlDeliver = null;
            viewRlInterview.setOnClickListener(null);
            viewRlInterview = null;
            viewRlMyShops.setOnClickListener(null);
            viewRlMyShops = null;
            viewRlBossCredit.setOnClickListener(null);
            viewRlBossCredit = null;

            // Cleared last, so a failure part way through unbind leaves target set and the call
            // can be seen as incomplete.
            this.target = null;
        }
    }
}
