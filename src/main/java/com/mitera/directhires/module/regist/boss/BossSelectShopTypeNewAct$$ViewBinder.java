/*
 * Looks up the shop-type screen's list, two tips, title bar and scroll container and stores them
 * on the activity, then nulls them on unbind. With no listeners bound, the unbinder holds only the
 * target. Lookups throw if an id is absent or a view has another class.
 */
package com.mitera.directhires.module.regist.boss;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;
import com.mitera.directhires.common.widget.GCommonTitleBar;

public class BossSelectShopTypeNewAct$$ViewBinder<T extends BossSelectShopTypeNewAct> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends BossSelectShopTypeNewAct> implements Unbinder {

        protected T target;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // A RecyclerView and NestedScrollView come from the support libraries, so the layout
            // must use those same classes for the type check to pass.
            target.mRvShopType = finder.findRequiredViewAsType(source, R.id.rv_shop_type, "field 'mRvShopType'", RecyclerView.class);
            target.mTvTipTwo = finder.findRequiredViewAsType(source, R.id.tv_tip_two, "field 'mTvTipTwo'", TextView.class);
            target.mTvTipOne = finder.findRequiredViewAsType(source, R.id.tv_tip_one, "field 'mTvTipOne'", TextView.class);
            target.mTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", GCommonTitleBar.class);
            target.mScrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Refuses a repeated unbind once the target has been released.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mRvShopType = null;
            target.mTvTipTwo = null;
            target.mTvTipOne = null;
            target.mTitleBar = null;
            target.mScrollView = null;

            // Cleared last, after every field has been reset.
            this.target = null;
        }
    }
}
