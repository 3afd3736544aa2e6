/*
 * Fills the shop info activity's six view fields from the layout and clears them again on unbind.
 * No click listeners are bound here, so unbind has only fields to reset. Any missing id or wrong
 * view type makes the constructor throw, naming the field.
 */
package com.mitera.directhires.module.regist.boss;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;
import com.mitera.directhires.common.widget.GCommonTitleBar;

public class BossRegistShopInfoAct$$ViewBinder<T extends BossRegistShopInfoAct> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends BossRegistShopInfoAct> implements Unbinder {

        /**
         * The only state kept; once it is null, later unbind calls are refused.
         */
        protected T target;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType checks the id and the class together, so changing a widget's
            // type in the layout breaks binding at startup.
            target.mEtShopName = finder.findRequiredViewAsType(source, R.id.et_shop_name, "field 'mEtShopName'", EditText.class);
            target.mEtBranchShopName = finder.findRequiredViewAsType(source, R.id.et_branch_shop_name, "field 'mEtBranchShopName'", EditText.class);
            target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", GCommonTitleBar.class);
            target.mRlShopScale = finder.findRequiredViewAsType(source, R.id.rl_shop_scale, "field 'mRlShopScale'", RelativeLayout.class);
            target.mTvShopScaleName = finder.findRequiredViewAsType(source, R.id.tv_shop_scale_name, "field 'mTvShopScaleName'", TextView.class);
            // mTvNext is only bound here; any click handling for it is attached elsewhere.
            target.mTvNext = finder.findRequiredViewAsType(source, R.id.tv_next, "field 'mTvNext'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Guards against a second unbind after the target has been released.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mEtShopName = null;
            target.mEtBranchShopName = null;
            target.mTitle = null;
            target.mRlShopScale = null;
            target.mTvShopScaleName = null;
            target.mTvNext = null;

            // Dropping the target lets the activity be collected even if this unbinder is still
            // referenced.
            this.target = null;
        }
    }
}
