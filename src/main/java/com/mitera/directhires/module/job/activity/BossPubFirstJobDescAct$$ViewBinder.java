/*
 * Binds BossPubFirstJobDescAct's views from its layout: bind creates an InnerUnbinder whose
 * constructor fills each target field by id, and the four clickable views get debounced listeners
 * that forward to target.onClick. Full-time and part-time views come in pairs: container, complete
 * button, template link, size text and description text. unbind clears the target fields, detaches
 * the four listeners through the private copies, and throws if called again.
 */
package com.mitera.directhires.module.job.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;
import com.mitera.directhires.common.widget.GCommonTitleBar;

public class BossPubFirstJobDescAct$$ViewBinder<T extends BossPubFirstJobDescAct> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the target plus the four clicked views so their listeners can be removed later.
     */
    protected static class InnerUnbinder<T extends BossPubFirstJobDescAct> implements Unbinder {

        protected T target;
        private View viewTvCompleteFull;
        private View viewTvCompletePart;
        private View viewTvJobTemplateFull;
        private View viewTvJobTemplatePart;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // Each lookup throws with the quoted field name when its id is missing from source, so
            // this layout must contain both the full-time and the part-time views.
            target.mClFull = finder.findRequiredViewAsType(source, R.id.cl_full, "field 'mClFull'", ConstraintLayout.class);
            target.mClPart = finder.findRequiredViewAsType(source, R.id.cl_part, "field 'mClPart'", ConstraintLayout.class);
            // The title bar id here is title_bar, not the common_title_bar used by the first-job
            // binder, so each binder fits only its own layout.
            target.mTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", GCommonTitleBar.class);
            view = finder.findRequiredView(source, R.id.tv_complete_full, "field 'mTvCompleteFull' and method 'onClick'");
            target.mTvCompleteFull = finder.castView(view, R.id.tv_complete_full, "field 'mTvCompleteFull'");
            viewTvCompleteFull = view;
            // Debounced so a double tap reaches onClick once; all four clickable views share
            // target.onClick, which has to branch on the view it receives.
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_complete_part, "field 'mTvCompletePart' and method 'onClick'");
            target.mTvCompletePart = finder.castView(view, R.id.tv_complete_part, "field 'mTvCompletePart'");
            viewTvCompletePart = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // The job template links of both groups are clickable as well as stored in fields.
            view = finder.findRequiredView(source, R.id.tv_job_template_full, "field 'mTvJobTemplateFull' and method 'onClick'");
            target.mTvJobTemplateFull = finder.castView(view, R.id.tv_job_template_full, "field 'mTvJobTemplateFull'");
            viewTvJobTemplateFull = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_job_template_part, "field 'mTvJobTemplatePart' and method 'onClick'");
            target.mTvJobTemplatePart = finder.castView(view, R.id.tv_job_template_part, "field 'mTvJobTemplatePart'");
            viewTvJobTemplatePart = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mTvSizeFull = finder.findRequiredViewAsType(source, R.id.tv_size_full, "field 'mTvSizeFull'", TextView.class);
            target.mTvSizePart = finder.findRequiredViewAsType(source, R.id.tv_size_part, "field 'mTvSizePart'", TextView.class);
            // The description views are requested as TextView, so their target fields cannot be
            // declared narrower than TextView; size and description views get no listener.
            target.mEtJobDescFull = finder.findRequiredViewAsType(source, R.id.et_job_desc_full, "field 'mEtJobDescFull'", TextView.class);
            target.mEtJobDescPart = finder.findRequiredViewAsType(source, R.id.et_job_desc_part, "field 'mEtJobDescPart'", TextView.class);
        }

        /**
         * Clears the fields in binding order, then detaches the four listeners; target becomes
         * null last, so a second call fails at the check.
         */
        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mClFull = null;
            target.mClPart = null;
            target.mTitleBar = null;
            target.mTvCompleteFull = null;
            target.mTvCompletePart = null;
            target.mTvJobTemplateFull = null;
            target.mTvJobTemplatePart = null;
            target.mTvSizeFull = null;
            target.mTvSizePart = null;
            target.mEtJobDescFull = null;
            target.mEtJobDescPart = null;
            viewTvCompleteFull.setOnClickListener(null);
            viewTvCompleteFull = null;
            viewTvCompletePart.setOnClickListener(null);
            viewTvCompletePart = null;
            viewTvJobTemplateFull.setOnClickListener(null);
            viewTvJobTemplateFull = null;
            viewTvJobTemplatePart.setOnClickListener(null);
            viewTvJobTemplatePart = null;

            this.target = null;
        }
    }
}
