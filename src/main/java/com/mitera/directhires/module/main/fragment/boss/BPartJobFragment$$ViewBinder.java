/*
 * Binds the part-job fragment's views by id into its fields and routes taps on four views to the
 * fragment's onClick method. bind only creates an InnerUnbinder, whose constructor does all
 * lookups and listener wiring. That object keeps the fragment and the clicked views so unbind can
 * null nine fragment fields and remove four listeners.
 */
package com.mitera.directhires.module.main.fragment.boss;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;
import com.mitera.directhires.views.f1JobTabLayout.F1JobTabLayout;

public class BPartJobFragment$$ViewBinder<T extends BPartJobFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the fragment and the four clicked views for the lifetime of one binding.
     */
    protected static class InnerUnbinder<T extends BPartJobFragment> implements Unbinder {

        protected T target;
        /**
         * Only llPubPartJob is also a fragment field; the other three clicked views are kept only
         * here, so unbind can still reach them.
         */
        private View viewLlPubPartJob;
        private View viewTvTopTipPhoneGiftPack;
        private View viewTvPubJobsOuter;
        private View viewTvPubJobsAddOuter;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // A single lookup serves both the field assignment and the listener; the description
            // names both so a missing id reports either use.
            view = finder.findRequiredView(source, R.id.ll_pub_part_job, "field 'llPubPartJob' and method 'onClick'");
            target.llPubPartJob = finder.castView(view, R.id.ll_pub_part_job, "field 'llPubPartJob'");
            viewLlPubPartJob = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    // Each listener passes the tapped view to the same onClick, so the fragment
                    // distinguishes the sources by the view it gets.
                    target.onClick(p0);
                }
            });
            target.mToastText = finder.findRequiredViewAsType(source, R.id.tv_toast_text, "field 'mToastText'", TextView.class);
            target.f1JobTabLayoutOuter = finder.findRequiredViewAsType(source, R.id.f1_job_tab_outer, "field 'f1JobTabLayoutOuter'", F1JobTabLayout.class);
            target.rlNoPartJobB = finder.findRequiredViewAsType(source, R.id.rl_no_part_job_b, "field 'rlNoPartJobB'", RelativeLayout.class);
            target.tvNoData = finder.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
            target.rlTitleOuter = finder.findRequiredViewAsType(source, R.id.rl_tab_outer_title, "field 'rlTitleOuter'", RelativeLayout.class);
            // Stored without a cast, so the fragment field takes a plain View; the next lookup
            // works the same way.
            target.viewHolderNoPartJob = finder.findRequiredView(source, R.id.view_holder_no_part_job, "field 'viewHolderNoPartJob'");
            target.viewHolderHasPartJob = finder.findRequiredView(source, R.id.view_holder_has_part_job, "field 'viewHolderHasPartJob'");
            target.linEmpty = finder.findRequiredViewAsType(source, R.id.lin_part_job_boss_empty, "field 'linEmpty'", LinearLayout.class);
            // This view and the two after it get listeners but no fragment field, which is why the
            // description mentions only the method.
            view = finder.findRequiredView(source, R.id.tv_top_tip_phone_gift_pack, "method 'onClick'");
            viewTvTopTipPhoneGiftPack = view;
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
            view = finder.findRequiredView(source, R.id.tv_pub_jobs_add_outer, "method 'onClick'");
            viewTvPubJobsAddOuter = view;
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
            // Guards a second call, which would otherwise fail on the already-nulled view fields.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.llPubPartJob = null;
            target.mToastText = null;
            target.f1JobTabLayoutOuter = null;
            target.rlNoPartJobB = null;
            target.tvNoData = null;
            target.rlTitleOuter = null;
            target.viewHolderNoPartJob = null;
            target.viewHolderHasPartJob = null;
            target.linEmpty = null;
            // Clearing each listener drops the anonymous object that holds the fragment.
            viewLlPubPartJob.setOnClickListener(null);
            viewLlPubPartJob = null;
            viewTvTopTipPhoneGiftPack.setOnClickListener(null);
            viewTvTopTipPhoneGiftPack = null;
            viewTvPubJobsOuter.setOnClickListener(null);
            viewTvPubJobsOuter = null;
            viewTvPubJobsAddOuter.setOnClickListener(null);
            viewTvPubJobsAddOuter = null;

            // Set last, so only a completed unbind marks the binding as cleared.
            this.target = null;
        }
    }
}
