/*
 * Connects BossPubFirstJobAct's view fields to its inflated layout and routes its clicks. bind
 * builds an InnerUnbinder, whose constructor looks up each view by id in source, stores it in the
 * matching target field and, for clickable views, installs a debounced listener that calls
 * target.onClick with the tapped view. The layout splits into a full-time group and a part-time
 * group that mirror each other. unbind is meant to run once after bind: it nulls the target
 * fields, removes each listener and then refuses a second call.
 */
package com.mitera.directhires.module.job.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;
import com.mitera.directhires.common.widget.GCommonTitleBar;
import com.mitera.directhires.views.MSwitchButton;
import com.mitera.directhires.views.MTextView;

/**
 * The type bound lets the same binder serve BossPubFirstJobAct or a subclass, since every field it
 * writes is reached through BossPubFirstJobAct.
 */
public class BossPubFirstJobAct$$ViewBinder<T extends BossPubFirstJobAct> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups happen at once in the constructor, so source must already hold the inflated
        // layout; the returned Unbinder is the only handle that can later undo the bindings.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Owns the bindings for one target: the target reference plus a private copy of each view that
     * received a click listener.
     */
    protected static class InnerUnbinder<T extends BossPubFirstJobAct> implements Unbinder {

        /**
         * Set on construction and cleared by unbind; null here marks the bindings as released and
         * makes a repeated unbind throw.
         */
        protected T target;
        /**
         * Each view* field keeps a clickable view so unbind can detach its listener after the
         * matching target field has been nulled; the two base-info buttons have no target field,
         * so these copies are their only reference.
         */
        private View viewIvFullJob;
        private View viewTvFullJobTitle;
        private View viewIvPartJob;
        private View viewTvPartJobTitle;
        private View viewBtnPositionHyFull;
        private View viewRlSalaryFull;
        private View viewTvCompleteFull;
        private View viewTvPublishJobProtocolFull;
        private View viewBtnPositionHyPart;
        private View viewRlWorktimePart;
        private View viewRlSalaryPart;
        private View viewTvCompletePart;
        private View viewTvPublishJobProtocol;
        private View viewBtnBaseInfoFull;
        private View viewBtnBaseInfoPart;

        /**
         * target is final so the anonymous listeners below can capture it; they keep calling that
         * activity until unbind removes them.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // view is reused for each clickable lookup: found once, cast into the target field,
            // kept in a view* field, then given its listener, in that order.
            View view;
            // findRequiredViewAsType throws with the quoted field name when the id is absent from
            // source or the view has another type, so each of these ids must exist in the layout.
            target.mTitleBar = finder.findRequiredViewAsType(source, R.id.common_title_bar, "field 'mTitleBar'", GCommonTitleBar.class);
            // The description names both the field and the onClick method, so a missing view
            // reports every binding that depends on it.
            view = finder.findRequiredView(source, R.id.iv_full_job, "field 'mIvFullJob' and method 'onClick'");
            // castView converts the already found view to the declared type of mIvFullJob, failing
            // with the field name if the types do not match.
            target.mIvFullJob = finder.castView(view, R.id.iv_full_job, "field 'mIvFullJob'");
            viewIvFullJob = view;
            // DebouncingOnClickListener ignores clicks that arrive before the previous click's
            // handling has finished on the main thread, so a double tap reaches onClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    // Every clickable view of this screen funnels into the single target.onClick,
                    // which therefore has to tell the views apart by the one it receives.
                    target.onClick(p0);
                }
            });
            // The title text beside the full-time icon is clickable too and reaches the same
            // onClick as the icon.
            view = finder.findRequiredView(source, R.id.tv_full_job_title, "field 'mTvFullJobTitle' and method 'onClick'");
            target.mTvFullJobTitle = finder.castView(view, R.id.tv_full_job_title, "field 'mTvFullJobTitle'");
            viewTvFullJobTitle = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // The part-time icon and title mirror the full-time pair above.
            view = finder.findRequiredView(source, R.id.iv_part_job, "field 'mIvPartJob' and method 'onClick'");
            target.mIvPartJob = finder.castView(view, R.id.iv_part_job, "field 'mIvPartJob'");
            viewIvPartJob = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_part_job_title, "field 'mTvPartJobTitle' and method 'onClick'");
            target.mTvPartJobTitle = finder.castView(view, R.id.tv_part_job_title, "field 'mTvPartJobTitle'");
            viewTvPartJobTitle = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // From here to the full-time protocol link, the views belong to the full-time group
            // held in mClFull.
            target.mClFull = finder.findRequiredViewAsType(source, R.id.cl_full, "field 'mClFull'", ConstraintLayout.class);
            target.mTvPositionHyTip1Full = finder.findRequiredViewAsType(source, R.id.tv_positionHy_tip1_full, "field 'mTvPositionHyTip1Full'", TextView.class);
            // The id and field name differ here (btn_position_hy_full into mTvPositionHyFull); the
            // description uses the field name, which is what appears in lookup errors.
            view = finder.findRequiredView(source, R.id.btn_position_hy_full, "field 'mTvPositionHyFull' and method 'onClick'");
            target.mTvPositionHyFull = finder.castView(view, R.id.btn_position_hy_full, "field 'mTvPositionHyFull'");
            viewBtnPositionHyFull = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mTvPositionNameTip1Full = finder.findRequiredViewAsType(source, R.id.tv_positionName_tip1_full, "field 'mTvPositionNameTip1Full'", TextView.class);
            target.mTvPositionNameTitleFull = finder.findRequiredViewAsType(source, R.id.tv_positionName_title_full, "field 'mTvPositionNameTitleFull'", TextView.class);
            target.mEtPositionNameFull = finder.findRequiredViewAsType(source, R.id.et_positionName_full, "field 'mEtPositionNameFull'", EditText.class);
            // findRequiredView without a type leaves this divider as a plain View, so no cast can
            // fail for it.
            target.mLinePositionNameFull = finder.findRequiredView(source, R.id.line_positionName_full, "field 'mLinePositionNameFull'");
            target.mTvBaseInfoFull = finder.findRequiredViewAsType(source, R.id.tv_baseInfo_full, "field 'mTvBaseInfoFull'", TextView.class);
            // Only the salary row is clickable; the amount and type texts bound after it receive
            // no listener.
            view = finder.findRequiredView(source, R.id.rl_salary_full, "field 'mRlSalaryFull' and method 'onClick'");
            target.mRlSalaryFull = finder.castView(view, R.id.rl_salary_full, "field 'mRlSalaryFull'");
            viewRlSalaryFull = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mTvSalaryFull = finder.findRequiredViewAsType(source, R.id.tv_salary_full, "field 'mTvSalaryFull'", TextView.class);
            target.mTvSalaryTypeFull = finder.findRequiredViewAsType(source, R.id.tv_salarytype_full, "field 'mTvSalaryTypeFull'", TextView.class);
            // The phone field and the hide-contact switch are bound without listeners.
            target.mEtPhoneFull = finder.findRequiredViewAsType(source, R.id.et_phone_full, "field 'mEtPhoneFull'", EditText.class);
            target.mSbHideContactFull = finder.findRequiredViewAsType(source, R.id.sb_hidecontact_full, "field 'mSbHideContactFull'", MSwitchButton.class);
            // The complete button and the protocol link close the full-time group; both are
            // clickable.
            view = finder.findRequiredView(source, R.id.tv_complete_full, "field 'mTvCompleteFull' and method 'onClick'");
            target.mTvCompleteFull = finder.castView(view, R.id.tv_complete_full, "field 'mTvCompleteFull'");
            viewTvCompleteFull = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // This field is mTvPubJobFullProtocol while the part-time link below is
            // mTvPubJobProtocol, with no Part suffix; their view* copies follow the id names
            // instead.
            view = finder.findRequiredView(source, R.id.tv_publish_job_protocol_full, "field 'mTvPubJobFullProtocol' and method 'onClick'");
            target.mTvPubJobFullProtocol = finder.castView(view, R.id.tv_publish_job_protocol_full, "field 'mTvPubJobFullProtocol'");
            viewTvPublishJobProtocolFull = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Start of the part-time group in mClPart; it repeats the full-time bindings with
            // _part ids.
            target.mClPart = finder.findRequiredViewAsType(source, R.id.cl_part, "field 'mClPart'", ConstraintLayout.class);
            target.mTvPositionHyTip1Part = finder.findRequiredViewAsType(source, R.id.tv_positionHy_tip1_part, "field 'mTvPositionHyTip1Part'", TextView.class);
            view = finder.findRequiredView(source, R.id.btn_position_hy_part, "field 'mTvPositionHyPart' and method 'onClick'");
            target.mTvPositionHyPart = finder.castView(view, R.id.btn_position_hy_part, "field 'mTvPositionHyPart'");
            viewBtnPositionHyPart = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mTvPositionNameTip1Part = finder.findRequiredViewAsType(source, R.id.tv_positionName_tip1_part, "field 'mTvPositionNameTip1Part'", TextView.class);
            target.mTvPositionNameTitlePart = finder.findRequiredViewAsType(source, R.id.tv_positionName_title_part, "field 'mTvPositionNameTitlePart'", TextView.class);
            target.mEtPositionNamePart = finder.findRequiredViewAsType(source, R.id.et_positionName_part, "field 'mEtPositionNamePart'", EditText.class);
            target.mLinePositionNamePart = finder.findRequiredView(source, R.id.line_positionName_part, "field 'mLinePositionNamePart'");
            target.mTvBaseInfoPart = finder.findRequiredViewAsType(source, R.id.tv_baseInfo_part, "field 'mTvBaseInfoPart'", TextView.class);
            // The working-time row exists only in the part-time group; its click, like the rest,
            // goes to onClick.
            view = finder.findRequiredView(source, R.id.rl_worktime_part, "field 'mRlWorktimePart' and method 'onClick'");
            target.mRlWorktimePart = finder.castView(view, R.id.rl_worktime_part, "field 'mRlWorktimePart'");
            viewRlWorktimePart = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mTvWorkTimePart = finder.findRequiredViewAsType(source, R.id.tv_worktime_part, "field 'mTvWorkTimePart'", TextView.class);
            // Unlike the full-time group, no salary-type text is bound for the part-time salary.
            view = finder.findRequiredView(source, R.id.rl_salary_part, "field 'mRlSalaryPart' and method 'onClick'");
            target.mRlSalaryPart = finder.castView(view, R.id.rl_salary_part, "field 'mRlSalaryPart'");
            viewRlSalaryPart = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mTvSalaryPart = finder.findRequiredViewAsType(source, R.id.tv_salary_part, "field 'mTvSalaryPart'", TextView.class);
            target.mEtPhonePart = finder.findRequiredViewAsType(source, R.id.et_phone_part, "field 'mEtPhonePart'", EditText.class);
            target.mSbHideContactPart = finder.findRequiredViewAsType(source, R.id.sb_hidecontact_part, "field 'mSbHideContactPart'", MSwitchButton.class);
            view = finder.findRequiredView(source, R.id.tv_complete_part, "field 'mTvCompletePart' and method 'onClick'");
            target.mTvCompletePart = finder.castView(view, R.id.tv_complete_part, "field 'mTvCompletePart'");
            viewTvCompletePart = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_publish_job_protocol, "field 'mTvPubJobProtocol' and method 'onClick'");
            target.mTvPubJobProtocol = finder.castView(view, R.id.tv_publish_job_protocol, "field 'mTvPubJobProtocol'");
            viewTvPublishJobProtocol = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // The two base-info buttons are looked up for their click only; the description
            // mentions no field and nothing is written to target.
            view = finder.findRequiredView(source, R.id.btn_baseInfo_full, "method 'onClick'");
            viewBtnBaseInfoFull = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.btn_baseInfo_part, "method 'onClick'");
            viewBtnBaseInfoPart = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        /**
         * Releases one binding pass; a second call throws because target is already null.
         */
        @Override
        public void unbind() {
            // Copied to a local so the null check and every write below use the same reference.
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Target fields are cleared first so the activity holds no views after unbinding; the
            // listener removal below works through the private view* copies, which is why they are
            // kept.
            target.mTitleBar = null;
            target.mIvFullJob = null;
            target.mTvFullJobTitle = null;
            target.mIvPartJob = null;
            target.mTvPartJobTitle = null;
            target.mClFull = null;
            target.mTvPositionHyTip1Full = null;
            target.mTvPositionHyFull = null;
            target.mTvPositionNameTip1Full = null;
            target.mTvPositionNameTitleFull = null;
            target.mEtPositionNameFull = null;
            target.mLinePositionNameFull = null;
            target.mTvBaseInfoFull = null;
            target.mRlSalaryFull = null;
            target.mTvSalaryFull = null;
            target.mTvSalaryTypeFull = null;
            target.mEtPhoneFull = null;
            target.mSbHideContactFull = null;
            target.mTvCompleteFull = null;
            target.mTvPubJobFullProtocol = null;
            target.mClPart = null;
            target.mTvPositionHyTip1Part = null;
            target.mTvPositionHyPart = null;
            target.mTvPositionNameTip1Part = null;
            target.mTvPositionNameTitlePart = null;
            target.mEtPositionNamePart = null;
            target.mLinePositionNamePart = null;
            target.mTvBaseInfoPart = null;
            target.mRlWorktimePart = null;
            target.mTvWorkTimePart = null;
            target.mRlSalaryPart = null;
            target.mTvSalaryPart = null;
            target.mEtPhonePart = null;
            target.mSbHideContactPart = null;
            target.mTvCompletePart = null;
            target.mTvPubJobProtocol = null;
            // Removing each listener drops the anonymous class that captured target, so the views
            // no longer keep the activity reachable through it.
            viewIvFullJob.setOnClickListener(null);
            viewIvFullJob = null;
            viewTvFullJobTitle.setOnClickListener(null);
            viewTvFullJobTitle = null;
            viewIvPartJob.setOnClickListener(null);
            viewIvPartJob = null;
            viewTvPartJobTitle.setOnClickListener(null);
            viewTvPartJobTitle = null;
            viewBtnPositionHyFull.setOnClickListener(null);
            viewBtnPositionHyFull = null;
            viewRlSalaryFull.setOnClickListener(null);
            viewRlSalaryFull = null;
            viewTvCompleteFull.setOnClickListener(null);
            viewTvCompleteFull = null;
            viewTvPublishJobProtocolFull.setOnClickListener(null);
            viewTvPublishJobProtocolFull = null;
            viewBtnPositionHyPart.setOnClickListener(null);
            viewBtnPositionHyPart = null;
            viewRlWorktimePart.setOnClickListener(null);
            viewRlWorktimePart = null;
            viewRlSalaryPart.setOnClickListener(null);
            viewRlSalaryPart = null;
            viewTvCompletePart.setOnClickListener(null);
            viewTvCompletePart = null;
            viewTvPublishJobProtocol.setOnClickListener(null);
            viewTvPublishJobProtocol = null;
            // The base-info buttons are released only here, as they were never stored in target.
            viewBtnBaseInfoFull.setOnClickListener(null);
            viewBtnBaseInfoFull = null;
            viewBtnBaseInfoPart.setOnClickListener(null);
            viewBtnBaseInfoPart = null;

            // Cleared last, after every field that depended on it.
            this.target = null;
        }
    }
}
