/*
 * Connects the job edit and publish activity's form views to its fields and click handling under
 * ButterKnife's ViewBinder contract. bind returns an InnerUnbinder whose constructor finds each
 * required view in source and assigns it to the target. Tappable views also get a debouncing
 * listener that forwards to target.onClick. Views with listeners are held in the unbinder's own
 * fields so unbind can detach them, including four click targets that have no field on the
 * activity. unbind nulls every bound field, removes each listener and throws if called again.
 */
package com.mitera.directhires.module.my.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;
import com.mitera.directhires.common.widget.GCommonTitleBar;
import com.mitera.directhires.views.MSwitchButton;
import com.mitera.directhires.views.MTextView;
import com.mitera.directhires.views.animationview.MarqueeTextView;

/**
 * Bounded to BossEditOrAddJobAct so the unbinder can write its view fields and call its onClick.
 */
public class BossEditOrAddJobAct$$ViewBinder<T extends BossEditOrAddJobAct> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Binding happens entirely in the unbinder's constructor. Keep the returned Unbinder and
        // call unbind exactly once when the views go away.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends BossEditOrAddJobAct> implements Unbinder {

        /**
         * Non-null while bound. unbind sets it to null, which marks the binding as cleared.
         */
        protected T target;
        /**
         * One field for each view that gets a click listener, so unbind can remove the listener
         * without going through the target.
         */
        private View viewClFullSalary;
        private View viewTvSalaryType;
        private View viewTvFullSalary;
        private View viewTvViewFull;
        private View viewClWelfare;
        private View viewClBranchShopAddress;
        private View viewClDegree;
        private View viewTvChangePart;
        private View viewTvClearPart;
        private View viewTvPubJob;
        private View viewTvPositionHy;
        private View viewClPaytypePart;
        private View viewClPartWorkTime;
        private View viewRlSave;
        private View viewRlDel;
        private View viewTvSalaryPartType;
        /**
         * Holds the tv_publish_job_protocol view, which has no activity field. This is its only
         * reference for detaching the listener.
         */
        private View viewTvPublishJobProtocol;

        /**
         * Each id is looked up on its own, but every id must exist in source. A missing one throws
         * partway and leaves the earlier fields already assigned.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // A reused scratch variable for views that need both a field and a listener.
            View view;
            // findRequiredViewAsType both finds and casts. The quoted text appears only in the
            // error raised when the id is missing.
            target.mFlTipTop = finder.findRequiredViewAsType(source, R.id.fl_tip_top, "field 'mFlTipTop'", FrameLayout.class);
            target.mTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", GCommonTitleBar.class);
            // A single lookup is shared by the mClFullSalary field and its click listener.
            view = finder.findRequiredView(source, R.id.cl_full_salary, "field 'mClFullSalary' and method 'onClick'");
            // castView converts the found view to the declared type of mClFullSalary.
            target.mClFullSalary = finder.castView(view, R.id.cl_full_salary, "field 'mClFullSalary'");
            viewClFullSalary = view;
            // Debouncing drops a click that arrives before the previous one has been handled, so a
            // fast double tap runs onClick only once.
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    // All clickable views route to one onClick(View), and the activity tells them
                    // apart by the view passed in.
                    target.onClick(p0);
                }
            });
            // Input fields only get a field here; no listener is attached to them.
            target.mEdtPosition = finder.findRequiredViewAsType(source, R.id.edt_position, "field 'mEdtPosition'", EditText.class);
            target.mEdtSalary = finder.findRequiredViewAsType(source, R.id.edt_salary, "field 'mEdtSalary'", EditText.class);
            // mTvSalaryType is both held in a field and tappable, so it uses the
            // field-plus-listener pattern.
            view = finder.findRequiredView(source, R.id.tv_salary_type, "field 'mTvSalaryType' and method 'onClick'");
            target.mTvSalaryType = finder.castView(view, R.id.tv_salary_type, "field 'mTvSalaryType'");
            viewTvSalaryType = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Uses the same field-plus-listener pattern as mTvSalaryType.
            view = finder.findRequiredView(source, R.id.tv_full_salary, "field 'mTvFullSalary' and method 'onClick'");
            target.mTvFullSalary = finder.castView(view, R.id.tv_full_salary, "field 'mTvFullSalary'");
            viewTvFullSalary = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // The age fields are bound high before low. The order has no effect because each
            // lookup is independent.
            target.mEdtAgeHigh = finder.findRequiredViewAsType(source, R.id.edt_age_high, "field 'mEdtAgeHigh'", EditText.class);
            target.mEdtAgeLow = finder.findRequiredViewAsType(source, R.id.edt_age_low, "field 'mEdtAgeLow'", EditText.class);
            target.mEdtPeopleCount = finder.findRequiredViewAsType(source, R.id.edt_people_count, "field 'mEdtPeopleCount'", EditText.class);
            // mTvViewFull also needs a listener, so its view is kept in viewTvViewFull for unbind.
            view = finder.findRequiredView(source, R.id.tv_view_full, "field 'mTvViewFull' and method 'onClick'");
            target.mTvViewFull = finder.castView(view, R.id.tv_view_full, "field 'mTvViewFull'");
            viewTvViewFull = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mEdtSalarPart = finder.findRequiredViewAsType(source, R.id.edt_salar_part, "field 'mEdtSalarPart'", EditText.class);
            // tv_salary_part_type_sync is a separate id from the click-only tv_salary_part_type
            // bound near the end. Only this one gets a field.
            target.mTvSalaryPartTypeSync = finder.findRequiredViewAsType(source, R.id.tv_salary_part_type_sync, "field 'mTvSalaryPartTypeSync'", TextView.class);
            target.mTvPaytypePart = finder.findRequiredViewAsType(source, R.id.tv_paytype_part, "field 'mTvPaytypePart'", MTextView.class);
            target.mTvPartWorkTime = finder.findRequiredViewAsType(source, R.id.tv_part_work_time, "field 'mTvPartWorkTime'", MTextView.class);
            // A container bound only as a ConstraintLayout, with no click handling.
            target.mClPeopleCount = finder.findRequiredViewAsType(source, R.id.cl_people_count, "field 'mClPeopleCount'", ConstraintLayout.class);
            // On the welfare row, taps on the container reach onClick. The mTvWelfare label bound
            // below has no listener of its own.
            view = finder.findRequiredView(source, R.id.cl_welfare, "field 'mClWelfare' and method 'onClick'");
            target.mClWelfare = finder.castView(view, R.id.cl_welfare, "field 'mClWelfare'");
            viewClWelfare = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mTvWelfare = finder.findRequiredViewAsType(source, R.id.tv_welfare, "field 'mTvWelfare'", MTextView.class);
            // The branch-shop address row is clickable as a whole. Its name text and arrow image
            // are bound separately and have no listeners.
            view = finder.findRequiredView(source, R.id.cl_branch_shop_address, "field 'mClBranchShopAddress' and method 'onClick'");
            target.mClBranchShopAddress = finder.castView(view, R.id.cl_branch_shop_address, "field 'mClBranchShopAddress'");
            viewClBranchShopAddress = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mTvBranchShopAddressName = finder.findRequiredViewAsType(source, R.id.tv_branch_shop_address_name, "field 'mTvBranchShopAddressName'", MTextView.class);
            target.mIvBranchShopAddressNameArrow = finder.findRequiredViewAsType(source, R.id.iv_branch_shop_address_name_arrow, "field 'mIvBranchShopAddressNameArrow'", ImageView.class);
            // The degree row follows the same split: the container takes clicks and mTvDegree is
            // display only.
            view = finder.findRequiredView(source, R.id.cl_degree, "field 'mClDegree' and method 'onClick'");
            target.mClDegree = finder.castView(view, R.id.cl_degree, "field 'mClDegree'");
            viewClDegree = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mTvDegree = finder.findRequiredViewAsType(source, R.id.tv_degree, "field 'mTvDegree'", MTextView.class);
            // The CheckBox and MSwitchButton fields get no listener here, so their state changes
            // are not routed to onClick.
            target.mCbAnonymityShare = finder.findRequiredViewAsType(source, R.id.cb_anonymity_share, "field 'mCbAnonymityShare'", CheckBox.class);
            target.mEtContact = finder.findRequiredViewAsType(source, R.id.et_contact, "field 'mEtContact'", EditText.class);
            target.mSbHideContact = finder.findRequiredViewAsType(source, R.id.sb_hide_contact, "field 'mSbHideContact'", MSwitchButton.class);
            target.mEtJobDesc = finder.findRequiredViewAsType(source, R.id.et_job_desc, "field 'mEtJobDesc'", EditText.class);
            target.mTvTextNum = finder.findRequiredViewAsType(source, R.id.tv_text_num, "field 'mTvTextNum'", TextView.class);
            // mTvChangePart and mTvClearPart each get their own listener but share the same
            // onClick target.
            view = finder.findRequiredView(source, R.id.tv_change_part, "field 'mTvChangePart' and method 'onClick'");
            target.mTvChangePart = finder.castView(view, R.id.tv_change_part, "field 'mTvChangePart'");
            viewTvChangePart = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_clear_part, "field 'mTvClearPart' and method 'onClick'");
            target.mTvClearPart = finder.castView(view, R.id.tv_clear_part, "field 'mTvClearPart'");
            viewTvClearPart = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // mLlDelSave gets a field only. The rl_save and rl_del views are bound as click-only
            // targets further down.
            target.mLlDelSave = finder.findRequiredViewAsType(source, R.id.ll_del_save, "field 'mLlDelSave'", LinearLayout.class);
            // mTvPubJob is both a field and a click target. mTvPubJobPro, bound next, is display
            // only.
            view = finder.findRequiredView(source, R.id.tv_pub_job, "field 'mTvPubJob' and method 'onClick'");
            target.mTvPubJob = finder.castView(view, R.id.tv_pub_job, "field 'mTvPubJob'");
            viewTvPubJob = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mTvPubJobPro = finder.findRequiredViewAsType(source, R.id.tv_pub_job_pro, "field 'mTvPubJobPro'", TextView.class);
            // mTvPositionHy takes clicks, while mTvPosition below is display only.
            view = finder.findRequiredView(source, R.id.tv_position_hy, "field 'mTvPositionHy' and method 'onClick'");
            target.mTvPositionHy = finder.castView(view, R.id.tv_position_hy, "field 'mTvPositionHy'");
            viewTvPositionHy = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mTvPosition = finder.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
            // mTvFlagTitle is a MarqueeTextView. The lookup fails if the view at tv_flag_title has
            // a different type.
            target.mTvFlagTitle = finder.findRequiredViewAsType(source, R.id.tv_flag_title, "field 'mTvFlagTitle'", MarqueeTextView.class);
            target.mClPartSalaryTop = finder.findRequiredViewAsType(source, R.id.cl_part_salary_top, "field 'mClPartSalaryTop'", ConstraintLayout.class);
            target.mClSalaryPart = finder.findRequiredViewAsType(source, R.id.cl_salary_part, "field 'mClSalaryPart'", ConstraintLayout.class);
            target.mSbHidePartJobSync = finder.findRequiredViewAsType(source, R.id.sb_hide_part_job_sync, "field 'mSbHidePartJobSync'", MSwitchButton.class);
            target.mClSyncPartCheckbox = finder.findRequiredViewAsType(source, R.id.cl_sync_part_checkbox, "field 'mClSyncPartCheckbox'", ConstraintLayout.class);
            target.mTvPartJobPayTypeTip = finder.findRequiredViewAsType(source, R.id.tv_part_job_pay_type_tip, "field 'mTvPartJobPayTypeTip'", TextView.class);
            // mClPaytypePart is clickable, while the mTvPaytypePart label bound earlier has no
            // listener.
            view = finder.findRequiredView(source, R.id.cl_paytype_part, "field 'mClPaytypePart' and method 'onClick'");
            target.mClPaytypePart = finder.castView(view, R.id.cl_paytype_part, "field 'mClPaytypePart'");
            viewClPaytypePart = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // The same split applies here: the mClPartWorkTime container takes clicks and
            // mTvPartWorkTime is display only.
            view = finder.findRequiredView(source, R.id.cl_part_work_time, "field 'mClPartWorkTime' and method 'onClick'");
            target.mClPartWorkTime = finder.castView(view, R.id.cl_part_work_time, "field 'mClPartWorkTime'");
            viewClPartWorkTime = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // mSlMain is the last field bound. The remaining lookups are click-only.
            target.mSlMain = finder.findRequiredViewAsType(source, R.id.sl_main, "field 'mSlMain'", ScrollView.class);
            // A click-only binding: the description names only the method, and viewRlSave is the
            // unbinder's only handle on this view.
            view = finder.findRequiredView(source, R.id.rl_save, "method 'onClick'");
            viewRlSave = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // rl_del follows the same click-only pattern as rl_save.
            view = finder.findRequiredView(source, R.id.rl_del, "method 'onClick'");
            viewRlDel = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Click-only like rl_save. No activity field refers to this view.
            view = finder.findRequiredView(source, R.id.tv_salary_part_type, "method 'onClick'");
            viewTvSalaryPartType = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // The last click-only binding. Without viewTvPublishJobProtocol, unbind would have no
            // way to reach this listener.
            view = finder.findRequiredView(source, R.id.tv_publish_job_protocol, "method 'onClick'");
            viewTvPublishJobProtocol = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        /**
         * Call once, after the views are no longer used. The first call clears everything and any
         * later call throws.
         */
        @Override
        public void unbind() {
            T target = this.target;
            // This guard stops a second unbind, which would otherwise call setOnClickListener on
            // already-nulled views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling each field releases the activity's hold on the view hierarchy. The order
            // matches the constructor's binding order.
            target.mFlTipTop = null;
            target.mTitleBar = null;
            target.mClFullSalary = null;
            target.mEdtPosition = null;
            target.mEdtSalary = null;
            target.mTvSalaryType = null;
            target.mTvFullSalary = null;
            target.mEdtAgeHigh = null;
            target.mEdtAgeLow = null;
            target.mEdtPeopleCount = null;
            target.mTvViewFull = null;
            target.mEdtSalarPart = null;
            target.mTvSalaryPartTypeSync = null;
            target.mTvPaytypePart = null;
            target.mTvPartWorkTime = null;
            target.mClPeopleCount = null;
            target.mClWelfare = null;
            target.mTvWelfare = null;
            target.mClBranchShopAddress = null;
            target.mTvBranchShopAddressName = null;
            target.mIvBranchShopAddressNameArrow = null;
            target.mClDegree = null;
            target.mTvDegree = null;
            target.mCbAnonymityShare = null;
            target.mEtContact = null;
            target.mSbHideContact = null;
            target.mEtJobDesc = null;
            target.mTvTextNum = null;
            target.mTvChangePart = null;
            target.mTvClearPart = null;
            target.mLlDelSave = null;
            target.mTvPubJob = null;
            target.mTvPubJobPro = null;
            target.mTvPositionHy = null;
            target.mTvPosition = null;
            target.mTvFlagTitle = null;
            target.mClPartSalaryTop = null;
            target.mClSalaryPart = null;
            target.mSbHidePartJobSync = null;
            target.mClSyncPartCheckbox = null;
            target.mTvPartJobPayTypeTip = null;
            target.mClPaytypePart = null;
            target.mClPartWorkTime = null;
            // This is the last activity field; after it, the unbinder's own listener views are
            // cleared.
            target.mSlMain = null;
            // Each listener captures target, so removing it stops the view from holding the
            // activity. The local reference is then dropped.
            viewClFullSalary.setOnClickListener(null);
            viewClFullSalary = null;
            viewTvSalaryType.setOnClickListener(null);
            viewTvSalaryType = null;
            viewTvFullSalary.setOnClickListener(null);
            viewTvFullSalary = null;
            viewTvViewFull.setOnClickListener(null);
            viewTvViewFull = null;
            viewClWelfare.setOnClickListener(null);
            viewClWelfare = null;
            viewClBranchShopAddress.setOnClickListener(null);
            viewClBranchShopAddress = null;
            viewClDegree.setOnClickListener(null);
            viewClDegree = null;
            viewTvChangePart.setOnClickListener(null);
            viewTvChangePart = null;
            viewTvClearPart.setOnClickListener(null);
            viewTvClearPart = null;
            viewTvPubJob.setOnClickListener(null);
            viewTvPubJob = null;
            viewTvPositionHy.setOnClickListener(null);
            viewTvPositionHy = null;
            viewClPaytypePart.setOnClickListener(null);
            viewClPaytypePart = null;
            viewClPartWorkTime.setOnClickListener(null);
            viewClPartWorkTime = null;
            // Click-only views are detached the same way. Skipping them would leave listeners that
            // no activity field could reach.
            viewRlSave.setOnClickListener(null);
            viewRlSave = null;
            viewRlDel.setOnClickListener(null);
            viewRlDel = null;
            viewTvSalaryPartType.setOnClickListener(null);
            viewTvSalaryPartType = null;
            viewTvPublishJobProtocol.setOnClickListener(null);
            viewTvPublishJobProtocol = null;

            // Cleared last, so any later unbind trips the guard at the top.
            this.target = null;
        }
    }
}
