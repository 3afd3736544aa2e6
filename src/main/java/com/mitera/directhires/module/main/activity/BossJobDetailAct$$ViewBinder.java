/*
 * Binds BossJobDetailAct's view fields and click handlers, and undoes that binding in unbind. bind
 * creates an InnerUnbinder, whose constructor looks up every view by id through the Finder. It
 * assigns each view to its activity field and, for clickable views, installs a debouncing listener
 * that forwards to target.onClick or target.onGuideClide. The unbinder keeps its own reference to
 * each clickable view, so unbind can detach the listeners after the activity fields are nulled.
 * unbind may run only once per bind; a second call throws.
 */
package com.mitera.directhires.module.main.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.module.interviewman.interviewee.view.HorizontalListView;
import com.mitera.directhires.views.KeywordView;
import com.mitera.directhires.views.MListView;
import com.mitera.directhires.views.MTextView;
import com.mitera.directhires.views.ratingbar.XLHRatingBarV1;

/**
 * The type parameter accepts subclasses of BossJobDetailAct, because every field is assigned
 * through T and needs only the fields and methods declared on the base activity.
 */
public class BossJobDetailAct$$ViewBinder<T extends BossJobDetailAct> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each call creates a fresh unbinder, and all lookups run in its constructor. A required
        // view missing from source therefore fails right here, during bind, not later on first
        // use.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Static, so it holds no reference to the enclosing binder. Its only links are target and the
     * views that carry listeners.
     */
    protected static class InnerUnbinder<T extends BossJobDetailAct> implements Unbinder {

        /**
         * Set in the constructor and nulled at the end of unbind. That null is what marks the
         * binding as already cleared.
         */
        protected T target;
        /**
         * One private field for each of the 30 views that get a click listener. They are kept
         * apart from the activity's fields so unbind can still remove the listeners after those
         * fields are set to null.
         */
        private View viewIcShare;
        private View viewTvReport;
        private View viewTvPhone;
        private View viewIvFireStormJobCollect;
        private View viewTvDelete;
        private View viewTvCanModifyOnline;
        private View viewTvSend;
        private View viewTvSuitStatus;
        private View viewIvFireStormShare;
        private View viewTvMoreComment;
        /**
         * viewRelGuide holds the only view whose listener calls onGuideClide, not onClick.
         */
        private View viewRelGuide;
        /**
         * From here on, the fields hold views that are bound only for clicks. The activity has no
         * field for these views, so this reference is the only one unbind has.
         */
        private View viewRlEdit;
        private View viewIvAvatar;
        private View viewIvMapFloatLayer;
        private View viewTvLocation;
        private View viewTvDistanceDesc;
        private View viewTvShowAll;
        private View viewTvCompanyIntro;
        private View viewClSafetyHint;
        private View viewTvChat;
        private View viewLinChat;
        private View viewClBoss;
        private View viewRlOnline;
        private View viewRlOffline;
        private View viewRlExpandJob;
        private View viewRlSecondEmploy;
        private View viewIcBack;
        private View viewTvConfirm;
        private View viewIvCollect;
        private View viewIvFireStormJobBack;

        /**
         * target is final so the anonymous listeners below can capture it. Each listener calls the
         * activity directly, not through this unbinder.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Scratch variable reused for every view that needs both a field assignment and a
            // listener, or a listener alone.
            View view;
            // findRequiredViewAsType finds the view and casts it to the given class in one call.
            // The quoted description appears only in the exception thrown when the view is missing
            // or has the wrong type.
            target.ivBossArrow = finder.findRequiredViewAsType(source, R.id.iv_boss_arrow, "field 'ivBossArrow'", ImageView.class);
            target.ivVip = finder.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
            // Plain View fields use findRequiredView with no cast, so the activity can use them
            // only as View.
            target.lineBelowResumeStatus = finder.findRequiredView(source, R.id.line_below_resume_status, "field 'lineBelowResumeStatus'");
            target.rlGoAddress = finder.findRequiredViewAsType(source, R.id.rl_go_address, "field 'rlGoAddress'", RelativeLayout.class);
            target.tvPayExpireTip = finder.findRequiredViewAsType(source, R.id.tv_payExpireTip, "field 'tvPayExpireTip'", TextView.class);
            target.rlPayExpireTip = finder.findRequiredViewAsType(source, R.id.rl_payExpireTip, "field 'rlPayExpireTip'", RelativeLayout.class);
            target.ivNotHotJobStatus = finder.findRequiredViewAsType(source, R.id.iv_not_hot_job_status, "field 'ivNotHotJobStatus'", ImageView.class);
            // For a view that has both a field and a click method, the view is found once. It is
            // then cast for the field with castView and stored for unbind, and the description
            // names both uses so a failure reports each.
            view = finder.findRequiredView(source, R.id.ic_share, "field 'icShare' and method 'onClick'");
            target.icShare = finder.castView(view, R.id.ic_share, "field 'icShare'");
            viewIcShare = view;
            // DebouncingOnClickListener filters out rapid repeat clicks before doClick is reached,
            // so a fast double tap does not run onClick twice in a row.
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    // Every onClick listener passes the clicked view. The activity's single
                    // onClick must therefore branch on the view id to tell the 29 views routed to
                    // it apart.
                    target.onClick(p0);
                }
            });
            target.llPartJobWorkDate = finder.findRequiredViewAsType(source, R.id.ll_part_job_workDate, "field 'llPartJobWorkDate'", LinearLayout.class);
            target.tvPartJobDate = finder.findRequiredViewAsType(source, R.id.tv_part_jobDate, "field 'tvPartJobDate'", TextView.class);
            target.llPartJobWorkTime = finder.findRequiredViewAsType(source, R.id.ll_part_job_workTime, "field 'llPartJobWorkTime'", LinearLayout.class);
            target.tvPartJobTime = finder.findRequiredViewAsType(source, R.id.tv_part_job_time, "field 'tvPartJobTime'", TextView.class);
            // Bound as SimpleDraweeView, so the activity field must have that type or a supertype
            // for the assignment to compile.
            target.mMapView = finder.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", SimpleDraweeView.class);
            target.tvUpdateTime = finder.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
            view = finder.findRequiredView(source, R.id.tv_report, "field 'mTvReport' and method 'onClick'");
            target.mTvReport = finder.castView(view, R.id.tv_report, "field 'mTvReport'");
            viewTvReport = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mTvShopManagerName = finder.findRequiredViewAsType(source, R.id.tv_shop_manager_name, "field 'mTvShopManagerName'", TextView.class);
            // HorizontalListView is a custom class, checked by the cast like any other type. A
            // layout that puts a different view under this id fails at bind time.
            target.mHorizontalLv = finder.findRequiredViewAsType(source, R.id.horizontalLv, "field 'mHorizontalLv'", HorizontalListView.class);
            target.mTvInterviewAssist = finder.findRequiredViewAsType(source, R.id.tv_interview_assist, "field 'mTvInterviewAssist'", TextView.class);
            target.rlNotHotJobInfo = finder.findRequiredViewAsType(source, R.id.rl_not_hot_job_info, "field 'rlNotHotJobInfo'", RelativeLayout.class);
            target.mTvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
            target.mViewLineV = finder.findRequiredView(source, R.id.view_line_v, "field 'mViewLineV'");
            target.mViewPhoneLine = finder.findRequiredView(source, R.id.view_phone_line, "field 'mViewPhoneLine'");
            // The phone view follows the same pattern as share and report: found once, cast for
            // mTvPhone, kept in viewTvPhone and given a listener.
            view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onClick'");
            target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
            viewTvPhone = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Bound as an ImageView, so the activity field must accept ImageView.
            target.mTvCollect = finder.findRequiredViewAsType(source, R.id.tv_collect, "field 'mTvCollect'", ImageView.class);
            target.mTvCollectCount = finder.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'mTvCollectCount'", TextView.class);
            // Found with both its field name and onClick in the description, so a missing id
            // reports both uses.
            view = finder.findRequiredView(source, R.id.iv_fire_storm_job_collect, "field 'mIvFireStormJobCollect' and method 'onClick'");
            target.mIvFireStormJobCollect = finder.castView(view, R.id.iv_fire_storm_job_collect, "field 'mIvFireStormJobCollect'");
            viewIvFireStormJobCollect = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mTvFireStormJobCollectCount = finder.findRequiredViewAsType(source, R.id.tv_fire_storm_job_collect_count, "field 'mTvFireStormJobCollectCount'", TextView.class);
            target.mIvUnfoldArrow = finder.findRequiredViewAsType(source, R.id.iv_unfold_arrow, "field 'mIvUnfoldArrow'", ImageView.class);
            target.mKvJobInfo = finder.findRequiredViewAsType(source, R.id.kv_job_info, "field 'mKvJobInfo'", KeywordView.class);
            // The delete view gets the same forwarding listener. Its visibility is left to the
            // activity, and this binder does not change it.
            view = finder.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClick'");
            target.mTvDelete = finder.castView(view, R.id.tv_delete, "field 'mTvDelete'");
            viewTvDelete = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mLineDelete = finder.findRequiredView(source, R.id.line_delete, "field 'mLineDelete'");
            // mTvCanModifyOnline is both a field and a click source. Clearing the field in unbind
            // does not remove the listener, so its view is also kept in viewTvCanModifyOnline.
            view = finder.findRequiredView(source, R.id.tv_can_modify_online, "field 'mTvCanModifyOnline' and method 'onClick'");
            target.mTvCanModifyOnline = finder.castView(view, R.id.tv_can_modify_online, "field 'mTvCanModifyOnline'");
            viewTvCanModifyOnline = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // mRlHasSend and mLinSuitStatus are bound as plain View, so callers need a cast for
            // anything beyond View methods.
            target.mRlHasSend = finder.findRequiredView(source, R.id.rl_has_send, "field 'mRlHasSend'");
            target.mLinSuitStatus = finder.findRequiredView(source, R.id.lin_suit_status, "field 'mLinSuitStatus'");
            // The send view is found, cast, stored and given a listener, in that order. The
            // listener is attached only after the field is set.
            view = finder.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onClick'");
            target.mTvSend = finder.castView(view, R.id.tv_send, "field 'mTvSend'");
            viewTvSend = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mTvSendHour = finder.findRequiredViewAsType(source, R.id.tv_send_hour, "field 'mTvSendHour'", TextView.class);
            target.mTvSuitStatusTip = finder.findRequiredViewAsType(source, R.id.tv_suit_status_tip, "field 'mTvSuitStatusTip'", TextView.class);
            // The suit-status view gets a listener, while the tip and content views next to it are
            // bound as fields only.
            view = finder.findRequiredView(source, R.id.tv_suit_status, "field 'mTvSuitStatus' and method 'onClick'");
            target.mTvSuitStatus = finder.castView(view, R.id.tv_suit_status, "field 'mTvSuitStatus'");
            viewTvSuitStatus = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mTvSuitStatusContent = finder.findRequiredViewAsType(source, R.id.tv_suit_status_content, "field 'mTvSuitStatusContent'", TextView.class);
            target.mTvRoadDesc = finder.findRequiredViewAsType(source, R.id.tv_road_desc, "field 'mTvRoadDesc'", TextView.class);
            // The storm share control is bound to its own field and listener, separate from
            // ic_share above, so the two ids are handled independently in onClick.
            view = finder.findRequiredView(source, R.id.iv_fire_storm_share, "field 'ivFireStormShare' and method 'onClick'");
            target.ivFireStormShare = finder.castView(view, R.id.iv_fire_storm_share, "field 'ivFireStormShare'");
            viewIvFireStormShare = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // tvTitle is bound as MTextView, a custom type, so the activity field must accept it.
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MTextView.class);
            target.mIvFireStormJob = finder.findRequiredViewAsType(source, R.id.iv_fire_storm_job, "field 'mIvFireStormJob'", ImageView.class);
            target.mLlFireStormJobTitle = finder.findRequiredViewAsType(source, R.id.ll_fire_storm_job_title, "field 'mLlFireStormJobTitle'", LinearLayout.class);
            target.mLlTitle = finder.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
            target.tvCommentNum = finder.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
            // lvComments is an MListView and tvCommentNum a TextView; both are fields only, with
            // no click handling here.
            target.lvComments = finder.findRequiredViewAsType(source, R.id.lv_comments, "field 'lvComments'", MListView.class);
            // The more-comments view is the last view in the field-and-onClick pattern before the
            // guide.
            view = finder.findRequiredView(source, R.id.tv_more_comment, "field 'tvMoreComment' and method 'onClick'");
            target.tvMoreComment = finder.castView(view, R.id.tv_more_comment, "field 'tvMoreComment'");
            viewTvMoreComment = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.tvOtherJobsTitle = finder.findRequiredViewAsType(source, R.id.tv_other_jobs_title, "field 'tvOtherJobsTitle'", TextView.class);
            target.tvPhotosTitle = finder.findRequiredViewAsType(source, R.id.tv_photos_title, "field 'tvPhotosTitle'", TextView.class);
            target.mClEvaluation = finder.findRequiredViewAsType(source, R.id.cl_evaluation, "field 'mClEvaluation'", ConstraintLayout.class);
            target.mTvCommentScoreNumber = finder.findRequiredViewAsType(source, R.id.tv_comment_score_number, "field 'mTvCommentScoreNumber'", TextView.class);
            target.tvCommentTitle = finder.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'tvCommentTitle'", TextView.class);
            target.tvScoreTitle = finder.findRequiredViewAsType(source, R.id.tv_score_title, "field 'tvScoreTitle'", TextView.class);
            target.tvScore = finder.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
            // viewRatingbar is bound as XLHRatingBarV1. It is a field only, so any touch handling
            // belongs to the view itself.
            target.viewRatingbar = finder.findRequiredViewAsType(source, R.id.viewRatingbar, "field 'viewRatingbar'", XLHRatingBarV1.class);
            // relGuide is the only view routed to onGuideClide, so taps on it never reach onClick.
            view = finder.findRequiredView(source, R.id.rel_guide, "field 'relGuide' and method 'onGuideClide'");
            target.relGuide = finder.castView(view, R.id.rel_guide, "field 'relGuide'");
            viewRelGuide = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    // Calls the activity's onGuideClide, passing the tapped view.
                    target.onGuideClide(p0);
                }
            });
            // From here on, views are bound only for clicks. The description names just the
            // method, and no activity field is set, so the activity sees these views only as the
            // View passed to onClick.
            view = finder.findRequiredView(source, R.id.rl_edit, "method 'onClick'");
            viewRlEdit = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // The avatar tap is handled by the shared onClick, like the other views in this group.
            view = finder.findRequiredView(source, R.id.iv_avatar, "method 'onClick'");
            viewIvAvatar = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // The map overlay, location and distance views each get their own listener, even when
            // they are handled the same way in onClick.
            view = finder.findRequiredView(source, R.id.iv_map_float_layer, "method 'onClick'");
            viewIvMapFloatLayer = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_location, "method 'onClick'");
            viewTvLocation = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_distanceDesc, "method 'onClick'");
            viewTvDistanceDesc = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // The show-all and company-intro views are click-only, so the activity has no field to
            // change their state.
            view = finder.findRequiredView(source, R.id.tv_show_all, "method 'onClick'");
            viewTvShowAll = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_company_intro, "method 'onClick'");
            viewTvCompanyIntro = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // The safety-hint view is bound for clicks alone, like the rest of this group.
            view = finder.findRequiredView(source, R.id.cl_safety_hint, "method 'onClick'");
            viewClSafetyHint = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // tv_chat and lin_chat are separate ids, each with its own listener and its own unbind
            // field.
            view = finder.findRequiredView(source, R.id.tv_chat, "method 'onClick'");
            viewTvChat = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.lin_chat, "method 'onClick'");
            viewLinChat = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // cl_boss, rl_online and rl_offline follow the same click-only pattern.
            view = finder.findRequiredView(source, R.id.cl_boss, "method 'onClick'");
            viewClBoss = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_online, "method 'onClick'");
            viewRlOnline = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_offline, "method 'onClick'");
            viewRlOffline = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // The expand-job and second-employ views are also routed to onClick.
            view = finder.findRequiredView(source, R.id.rl_expand_job, "method 'onClick'");
            viewRlExpandJob = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_second_employ, "method 'onClick'");
            viewRlSecondEmploy = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Back taps on ic_back and iv_fire_storm_job_back also go through onClick, so going
            // back depends on the activity's id check.
            view = finder.findRequiredView(source, R.id.ic_back, "method 'onClick'");
            viewIcBack = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // tv_confirm and iv_collect are click-only. The collect count shown next to iv_collect
            // is bound separately as mTvCollectCount.
            view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
            viewTvConfirm = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_collect, "method 'onClick'");
            viewIvCollect = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Last binding. The constructor sets 57 activity fields and installs 30 listeners, the
            // same numbers unbind clears.
            view = finder.findRequiredView(source, R.id.iv_fire_storm_job_back, "method 'onClick'");
            viewIvFireStormJobBack = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        @Override
        public void unbind() {
            // Copies the field to a local, so the null check and every clear below use one
            // reference.
            T target = this.target;
            // A completed constructor always leaves target set, so null here means unbind already
            // ran for this binding.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulls all 57 activity fields set in the constructor, so the activity no longer holds
            // these views. Code that touches them after unbind sees null.
            target.ivBossArrow = null;
            target.ivVip = null;
            target.lineBelowResumeStatus = null;
            target.rlGoAddress = null;
            target.tvPayExpireTip = null;
            target.rlPayExpireTip = null;
            target.ivNotHotJobStatus = null;
            target.icShare = null;
            target.llPartJobWorkDate = null;
            target.tvPartJobDate = null;
            target.llPartJobWorkTime = null;
            target.tvPartJobTime = null;
            target.mMapView = null;
            target.tvUpdateTime = null;
            target.mTvReport = null;
            target.mTvShopManagerName = null;
            target.mHorizontalLv = null;
            target.mTvInterviewAssist = null;
            target.rlNotHotJobInfo = null;
            target.mTvCompanyName = null;
            target.mViewLineV = null;
            target.mViewPhoneLine = null;
            target.mTvPhone = null;
            target.mTvCollect = null;
            target.mTvCollectCount = null;
            target.mIvFireStormJobCollect = null;
            target.mTvFireStormJobCollectCount = null;
            target.mIvUnfoldArrow = null;
            target.mKvJobInfo = null;
            target.mTvDelete = null;
            target.mLineDelete = null;
            target.mTvCanModifyOnline = null;
            target.mRlHasSend = null;
            target.mLinSuitStatus = null;
            target.mTvSend = null;
            target.mTvSendHour = null;
            target.mTvSuitStatusTip = null;
            target.mTvSuitStatus = null;
            target.mTvSuitStatusContent = null;
            target.mTvRoadDesc = null;
            target.ivFireStormShare = null;
            target.tvTitle = null;
            target.mIvFireStormJob = null;
            target.mLlFireStormJobTitle = null;
            target.mLlTitle = null;
            target.tvCommentNum = null;
            target.lvComments = null;
            target.tvMoreComment = null;
            target.tvOtherJobsTitle = null;
            target.tvPhotosTitle = null;
            target.mClEvaluation = null;
            target.mTvCommentScoreNumber = null;
            target.tvCommentTitle = null;
            target.tvScoreTitle = null;
            target.tvScore = null;
            target.viewRatingbar = null;
            target.relGuide = null;
            // Removes the listeners from all 30 stored views, so views that outlive the binding no
            // longer call into the activity. This needs the private fields, because the activity
            // fields are already null and 19 of these views never had one.
            viewIcShare.setOnClickListener(null);
            viewIcShare = null;
            viewTvReport.setOnClickListener(null);
            viewTvReport = null;
            viewTvPhone.setOnClickListener(null);
            viewTvPhone = null;
            viewIvFireStormJobCollect.setOnClickListener(null);
            viewIvFireStormJobCollect = null;
            viewTvDelete.setOnClickListener(null);
            viewTvDelete = null;
            viewTvCanModifyOnline.setOnClickListener(null);
            viewTvCanModifyOnline = null;
            viewTvSend.setOnClickListener(null);
            viewTvSend = null;
            viewTvSuitStatus.setOnClickListener(null);
            viewTvSuitStatus = null;
            viewIvFireStormShare.setOnClickListener(null);
            viewIvFireStormShare = null;
            viewTvMoreComment.setOnClickListener(null);
            viewTvMoreComment = null;
            // relGuide's listener is removed the same way as the others, even though it calls
            // onGuideClide.
            viewRelGuide.setOnClickListener(null);
            viewRelGuide = null;
            // From here, the listeners removed belong to the click-only views, which the activity
            // never held as fields.
            viewRlEdit.setOnClickListener(null);
            viewRlEdit = null;
            viewIvAvatar.setOnClickListener(null);
            viewIvAvatar = null;
            viewIvMapFloatLayer.setOnClickListener(null);
            viewIvMapFloatLayer = null;
            viewTvLocation.setOnClickListener(null);
            viewTvLocation = null;
            viewTvDistanceDesc.setOnClickListener(null);
            viewTvDistanceDesc = null;
            viewTvShowAll.setOnClickListener(null);
            viewTvShowAll = null;
            viewTvCompanyIntro.setOnClickListener(null);
            viewTvCompanyIntro = null;
            viewClSafetyHint.setOnClickListener(null);
            viewClSafetyHint = null;
            viewTvChat.setOnClickListener(null);
            viewTvChat = null;
            viewLinChat.setOnClickListener(null);
            viewLinChat = null;
            viewClBoss.setOnClickListener(null);
            viewClBoss = null;
            viewRlOnline.setOnClickListener(null);
            viewRlOnline = null;
            viewRlOffline.setOnClickListener(null);
            viewRlOffline = null;
            viewRlExpandJob.setOnClickListener(null);
            viewRlExpandJob = null;
            viewRlSecondEmploy.setOnClickListener(null);
            viewRlSecondEmploy = null;
            viewIcBack.setOnClickListener(null);
            viewIcBack = null;
            viewTvConfirm.setOnClickListener(null);
            viewTvConfirm = null;
            viewIvCollect.setOnClickListener(null);
            viewIvCollect = null;
            // The last of the 30 listener removals, matching the final registration in the
            // constructor.
            viewIvFireStormJobBack.setOnClickListener(null);
            viewIvFireStormJobBack = null;

            // Clearing target marks this unbinder as used, so the check above throws if unbind is
            // called again.
            this.target = null;
        }
    }
}
