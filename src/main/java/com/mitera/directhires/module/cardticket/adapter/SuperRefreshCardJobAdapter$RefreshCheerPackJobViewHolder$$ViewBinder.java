/*
 * Fills and clears the four view fields of a RefreshCheerPackJobViewHolder within one job row.
 * bind creates a RefreshCheerPackJobViewHolderBinding, which looks up every view in its
 * constructor and keeps the holder so that unbind can null the same fields.
 */
package com.mitera.directhires.module.cardticket.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;

public class SuperRefreshCardJobAdapter$RefreshCheerPackJobViewHolder$$ViewBinder<T extends SuperRefreshCardJobAdapter.RefreshCheerPackJobViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new RefreshCheerPackJobViewHolderBinding<T>(target , finder , source);
    }

    protected static class RefreshCheerPackJobViewHolderBinding<T extends SuperRefreshCardJobAdapter.RefreshCheerPackJobViewHolder> implements Unbinder {
        protected T target;

        protected RefreshCheerPackJobViewHolderBinding(T target, Finder finder, Object source){
            this.target = target;

            // A lookup throws, naming the quoted field, if source lacks the id or the view is not
            // of the requested class.
            target.mTvJobSalary = finder.findRequiredViewAsType(source, R.id.tv_job_salary, "field 'mTvJobSalary'", TextView.class);
            target.mTvJobName = finder.findRequiredViewAsType(source, R.id.tv_job_name, "field 'mTvJobName'", TextView.class);
            target.mIvJobType = finder.findRequiredViewAsType(source, R.id.iv_job_type, "field 'mIvJobType'", ImageView.class);
            target.mTvJobRefresh = finder.findRequiredViewAsType(source, R.id.tv_job_refresh, "field 'mTvJobRefresh'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target also serves as the cleared marker, so calling unbind twice throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvJobSalary = null;
            target.mTvJobName = null;
            target.mIvJobType = null;
            target.mTvJobRefresh = null;

            this.target = null;
        }
    }
}
