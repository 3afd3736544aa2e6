/*
 * Connects a FastViewHolder's annotated fields to the views of one inflated item and later
 * disconnects them. bind returns a FastViewHolderBinding. Its constructor fills every field at
 * once, and its unbind clears the same eight fields, so the two lists must change together
 * whenever the holder gains or loses a field.
 */
package com.mitera.directhires.module.cardticket.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;

public class SpeedCallTelCardAdapter$FastViewHolder$$ViewBinder<T extends SpeedCallTelCardAdapter.FastViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new FastViewHolderBinding<T>(target , finder , source);
    }

    protected static class FastViewHolderBinding<T extends SpeedCallTelCardAdapter.FastViewHolder> implements Unbinder {
        protected T target;

        protected FastViewHolderBinding(T target, Finder finder, Object source){
            this.target = target;

            // Each lookup searches source for the id and casts the view to the given class. The
            // quoted text names the field in the exception raised when the id is absent, so one
            // missing view stops the binding and leaves the later fields unset.
            target.mTvTip1 = finder.findRequiredViewAsType(source, R.id.tv_tip1, "field 'mTvTip1'", TextView.class);
            target.mIvRecommend = finder.findRequiredViewAsType(source, R.id.iv_recommend, "field 'mIvRecommend'", ImageView.class);
            target.mTvTip2 = finder.findRequiredViewAsType(source, R.id.tv_tip2, "field 'mTvTip2'", TextView.class);
            target.mTvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
            target.mTip3 = finder.findRequiredViewAsType(source, R.id.tip3, "field 'mTip3'", TextView.class);
            target.mIvIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", SimpleDraweeView.class);
            // mParent is declared as a plain View, so no cast is requested.
            target.mParent = finder.findRequiredView(source, R.id.parent, "field 'mParent'");
            target.mIvSelect = finder.findRequiredViewAsType(source, R.id.iv_select, "field 'mIvSelect'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws instead of quietly succeeding.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvTip1 = null;
            target.mIvRecommend = null;
            target.mTvTip2 = null;
            target.mTvMoney = null;
            target.mTip3 = null;
            target.mIvIcon = null;
            target.mParent = null;
            target.mIvSelect = null;

            this.target = null;
        }
    }
}
