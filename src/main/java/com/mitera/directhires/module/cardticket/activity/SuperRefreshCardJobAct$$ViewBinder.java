/*
 * View binder for SuperRefreshCardJobAct in ButterKnife's format. bind creates an InnerUnbinder,
 * whose constructor finds each required view in source through the Finder and assigns it to a
 * target field. It also attaches debounced click listeners that route to target.onClick. unbind
 * reverses this once, nulling the fields and detaching the listeners; a second call throws.
 */
package com.mitera.directhires.module.cardticket.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;

public class SuperRefreshCardJobAct$$ViewBinder<T extends SuperRefreshCardJobAct> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends SuperRefreshCardJobAct> implements Unbinder {

        protected T target;
        /**
         * Kept so that unbind can detach the listeners. title_iv_back has no field on the target,
         * so this is the binder's only reference to it.
         */
        private View viewLlGetMoreCheerPack;
        private View viewTitleIvBack;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mLvJobs = finder.findRequiredViewAsType(source, R.id.lv_jobs, "field 'mLvJobs'", ListView.class);
            // findRequiredView fails if source has no view with this id; the description names the
            // field and method in that error.
            view = finder.findRequiredView(source, R.id.ll_get_more_cheer_pack, "field 'mLlGetMoreCheerPack' and method 'onClick'");
            target.mLlGetMoreCheerPack = finder.castView(view, R.id.ll_get_more_cheer_pack, "field 'mLlGetMoreCheerPack'");
            viewLlGetMoreCheerPack = view;
            // DebouncingOnClickListener ignores a further click that arrives before the previous
            // one has been handled, so a quick double tap reaches onClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mTvGetMoreCheerPack = finder.findRequiredViewAsType(source, R.id.tv_get_more_cheer_pack, "field 'mTvGetMoreCheerPack'", TextView.class);
            target.mTvResidueCheerPack = finder.findRequiredViewAsType(source, R.id.tv_residue_cheer_pack, "field 'mTvResidueCheerPack'", TextView.class);
            view = finder.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
            viewTitleIvBack = view;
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
            // A null target means unbind has already run; throwing makes a double unbind fail
            // loudly instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvTitle = null;
            target.mLvJobs = null;
            target.mLlGetMoreCheerPack = null;
            target.mTvGetMoreCheerPack = null;
            target.mTvResidueCheerPack = null;
            viewLlGetMoreCheerPack.setOnClickListener(null);
            viewLlGetMoreCheerPack = null;
            viewTitleIvBack.setOnClickListener(null);
            viewTitleIvBack = null;

            // Clearing target is what makes the check above catch any later call.
            this.target = null;
        }
    }
}
