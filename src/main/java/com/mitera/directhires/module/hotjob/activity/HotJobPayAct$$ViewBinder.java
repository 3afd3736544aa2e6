/*
 * Binds the views of HotJobPayAct by id and routes ten clickable views, among them back, share,
 * buy, try and pay-agreement, to the activity's single onClick. bind returns an InnerUnbinder
 * whose constructor performs every lookup and listener setup. unbind later nulls the activity's
 * fields and removes each listener, and it may run only once per bind.
 */
package com.mitera.directhires.module.hotjob.activity;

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
import com.mitera.directhires.views.MListView;
import com.mitera.directhires.views.MScrollView;
import com.mitera.directhires.views.MTextView;

public class HotJobPayAct$$ViewBinder<T extends HotJobPayAct> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends HotJobPayAct> implements Unbinder {

        protected T target;
        /**
         * Every clicked view is kept here, because unbind nulls the activity's fields before it
         * detaches the listeners.
         */
        private View viewIcBack;
        private View viewIcShare;
        private View viewTvGoBuy;
        private View viewTvGoBuy2;
        private View viewTvGoTry;
        /**
         * From tv_pay_agreement on, the kept views belong to method-only bindings with no activity
         * field, so this holder alone keeps them for unbinding.
         */
        private View viewTvPayAgreement;
        private View viewIcBackHotPay;
        private View viewIcBackHotPayRed;
        private View viewIcShareHotPay;
        private View viewIcShareHotPayRed;

        /**
         * target is final so the anonymous listeners can capture it. Each listener hands the
         * clicked view to onClick, which has to tell the ten sources apart.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // This variable is reused for each clickable view, so one lookup feeds both the field
            // and the listener.
            View view;
            // This is a field plus click binding: one required lookup, then castView checks the
            // field's type. A mismatch throws an exception naming icBack.
            view = finder.findRequiredView(source, R.id.ic_back, "field 'icBack' and method 'onClick'");
            target.icBack = finder.castView(view, R.id.ic_back, "field 'icBack'");
            viewIcBack = view;
            // A tap is ignored if it arrives while an earlier debounced click on any bound view is
            // still waiting for its posted re-enable. So taps handled before that post runs call
            // onClick only once.
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Display-only views are bound with findRequiredViewAsType, which does the lookup and
            // the type check in one step.
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MTextView.class);
            target.viewShadowBelowTitle = finder.findRequiredViewAsType(source, R.id.view_shadow_below_title, "field 'viewShadowBelowTitle'", ImageView.class);
            target.tvCollect = finder.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", ImageView.class);
            // The share icon is wired the same way as the back icon.
            view = finder.findRequiredView(source, R.id.ic_share, "field 'icShare' and method 'onClick'");
            target.icShare = finder.castView(view, R.id.ic_share, "field 'icShare'");
            viewIcShare = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // The status, title, salary, time and count views are display-only, so no view is kept
            // for them.
            target.ivHotJobStatus = finder.findRequiredViewAsType(source, R.id.iv_hot_job_status, "field 'ivHotJobStatus'", ImageView.class);
            target.tvJobTitle = finder.findRequiredViewAsType(source, R.id.tv_job_title, "field 'tvJobTitle'", TextView.class);
            target.tvJobHotJob = finder.findRequiredViewAsType(source, R.id.tv_job_hot_job, "field 'tvJobHotJob'", TextView.class);
            target.tvHotjobTip1 = finder.findRequiredViewAsType(source, R.id.tv_hotjob_tip_1, "field 'tvHotjobTip1'", TextView.class);
            target.tvDays = finder.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
            target.tvJobSalary = finder.findRequiredViewAsType(source, R.id.tv_job_salary, "field 'tvJobSalary'", TextView.class);
            target.tvTimeSurplus = finder.findRequiredViewAsType(source, R.id.tv_time_surplus, "field 'tvTimeSurplus'", TextView.class);
            target.tvSalaryHotJob = finder.findRequiredViewAsType(source, R.id.tv_salary_hot_job, "field 'tvSalaryHotJob'", TextView.class);
            target.tvUpdateTimeHotJob = finder.findRequiredViewAsType(source, R.id.tv_update_time_hot_job, "field 'tvUpdateTimeHotJob'", TextView.class);
            target.tvPeopleCountHotJob = finder.findRequiredViewAsType(source, R.id.tv_people_count_hot_job, "field 'tvPeopleCountHotJob'", TextView.class);
            target.tvPartJobPaytypeHotJob = finder.findRequiredViewAsType(source, R.id.tv_part_job_paytype_hot_job, "field 'tvPartJobPaytypeHotJob'", TextView.class);
            target.ivOffline = finder.findRequiredViewAsType(source, R.id.iv_offline, "field 'ivOffline'", ImageView.class);
            // The view under this id must be an MListView or a subclass of it, or the type check
            // throws.
            target.mListView = finder.findRequiredViewAsType(source, R.id.m_list_view, "field 'mListView'", MListView.class);
            // The two buy buttons and the try button all go to the same onClick.
            view = finder.findRequiredView(source, R.id.tv_go_buy, "field 'tvGoBuy' and method 'onClick'");
            target.tvGoBuy = finder.castView(view, R.id.tv_go_buy, "field 'tvGoBuy'");
            viewTvGoBuy = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Second buy button, bound the same way as the first.
            view = finder.findRequiredView(source, R.id.tv_go_buy2, "field 'tvGoBuy2' and method 'onClick'");
            target.tvGoBuy2 = finder.castView(view, R.id.tv_go_buy2, "field 'tvGoBuy2'");
            viewTvGoBuy2 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Try button; like the buy buttons, it also keeps a field on the activity.
            view = finder.findRequiredView(source, R.id.tv_go_try, "field 'tvGoTry' and method 'onClick'");
            target.tvGoTry = finder.castView(view, R.id.tv_go_try, "field 'tvGoTry'");
            viewTvGoTry = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // These containers are bound without listeners.
            target.rlHotJobInfo = finder.findRequiredViewAsType(source, R.id.rl_hot_job_info, "field 'rlHotJobInfo'", RelativeLayout.class);
            target.llTwoBtn = finder.findRequiredViewAsType(source, R.id.ll_two_btn, "field 'llTwoBtn'", LinearLayout.class);
            target.llOneBtn = finder.findRequiredViewAsType(source, R.id.ll_one_btn, "field 'llOneBtn'", LinearLayout.class);
            target.svParent = finder.findRequiredViewAsType(source, R.id.sv_parent, "field 'svParent'", MScrollView.class);
            // This is a method-only binding: the view is found and wired, but no activity field
            // receives it.
            view = finder.findRequiredView(source, R.id.tv_pay_agreement, "method 'onClick'");
            viewTvPayAgreement = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // A second back control, method-only and separate from ic_back.
            view = finder.findRequiredView(source, R.id.ic_back_hot_pay, "method 'onClick'");
            viewIcBackHotPay = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // This id's back control is wired the same way.
            view = finder.findRequiredView(source, R.id.ic_back_hot_pay_red, "method 'onClick'");
            viewIcBackHotPayRed = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // The share controls under the hot-pay ids follow the same pattern as the back
            // controls.
            view = finder.findRequiredView(source, R.id.ic_share_hot_pay, "method 'onClick'");
            viewIcShareHotPay = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Last of the ten click bindings; unbind removes each of them.
            view = finder.findRequiredView(source, R.id.ic_share_hot_pay_red, "method 'onClick'");
            viewIcShareHotPayRed = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        /**
         * Must run once, after bind. Afterwards every bound field of the activity is null.
         */
        @Override
        public void unbind() {
            T target = this.target;
            // A second call stops here instead of calling methods on the already-null kept views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // The fields are nulled first; the kept views below are still set, so their listeners
            // can be removed afterwards.
            target.icBack = null;
            target.tvTitle = null;
            target.viewShadowBelowTitle = null;
            target.tvCollect = null;
            target.icShare = null;
            target.ivHotJobStatus = null;
            target.tvJobTitle = null;
            target.tvJobHotJob = null;
            target.tvHotjobTip1 = null;
            target.tvDays = null;
            target.tvJobSalary = null;
            target.tvTimeSurplus = null;
            target.tvSalaryHotJob = null;
            target.tvUpdateTimeHotJob = null;
            target.tvPeopleCountHotJob = null;
            target.tvPartJobPaytypeHotJob = null;
            target.ivOffline = null;
            target.mListView = null;
            target.tvGoBuy = null;
            target.tvGoBuy2 = null;
            target.tvGoTry = null;
            target.rlHotJobInfo = null;
            target.llTwoBtn = null;
            target.llOneBtn = null;
            target.svParent = null;
            // Removing a listener also releases the activity that the listener captured, so a view
            // that outlives the activity does not keep it reachable.
            viewIcBack.setOnClickListener(null);
            viewIcBack = null;
            viewIcShare.setOnClickListener(null);
            viewIcShare = null;
            viewTvGoBuy.setOnClickListener(null);
            viewTvGoBuy = null;
            viewTvGoBuy2.setOnClickListener(null);
            viewTvGoBuy2 = null;
            viewTvGoTry.setOnClickListener(null);
            viewTvGoTry = null;
            // The method-only views are cleared the same way, even though the activity never held
            // them.
            viewTvPayAgreement.setOnClickListener(null);
            viewTvPayAgreement = null;
            viewIcBackHotPay.setOnClickListener(null);
            viewIcBackHotPay = null;
            viewIcBackHotPayRed.setOnClickListener(null);
            viewIcBackHotPayRed = null;
            viewIcShareHotPay.setOnClickListener(null);
            viewIcShareHotPay = null;
            viewIcShareHotPayRed.setOnClickListener(null);
            viewIcShareHotPayRed = null;

            // A null target marks these bindings as cleared for the guard above.
            this.target = null;
        }
    }
}
