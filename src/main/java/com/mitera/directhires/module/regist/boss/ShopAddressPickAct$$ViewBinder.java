/*
 * Binds the shop address picker's map, list, title bar, search button, tips and permission prompt
 * into the activity. Clicks on the search button, the second tip and the go-to-permission text all
 * go to the activity's onClick. bind builds an InnerUnbinder that does the lookups in its
 * constructor and keeps the three clickable views so unbind can detach their listeners. unbind
 * nulls every field and listener and then the target, so it runs only once.
 */
package com.mitera.directhires.module.regist.boss;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps2d.MapView;
import com.mitera.directhires.R;
import com.mitera.directhires.common.widget.GCommonTitleBar;

public class ShopAddressPickAct$$ViewBinder<T extends ShopAddressPickAct> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ShopAddressPickAct> implements Unbinder {

        /**
         * Null after unbind; the guard there depends on it.
         */
        protected T target;
        /**
         * Listener-carrying views kept outside the target, so their listeners can still be removed
         * after the target's fields are nulled.
         */
        private View viewIbSearch;
        private View viewTip2;
        private View viewTvGoSetPermission;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.mTitleBar = finder.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", GCommonTitleBar.class);
            // The MapView is only stored here; forwarding the activity lifecycle to it is left to
            // the activity.
            target.mMapView = finder.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
            view = finder.findRequiredView(source, R.id.ib_search, "field 'ib_search' and method 'onClick'");
            // castView casts to the field's declared type and throws if that fails, so the field
            // and the layout widget must agree.
            target.ib_search = finder.castView(view, R.id.ib_search, "field 'ib_search'");
            viewIbSearch = view;
            // Debouncing listeners share one flag, so a click here also blocks clicks on the other
            // bound views until the next frame.
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mLvPOI = finder.findRequiredViewAsType(source, R.id.mLvPOI, "field 'mLvPOI'", ListView.class);
            // Stored as a plain View; the field must accept View.
            target.mIvNoPermission = finder.findRequiredView(source, R.id.iv_no_permission, "field 'mIvNoPermission'");
            target.mTip1 = finder.findRequiredViewAsType(source, R.id.tip_1, "field 'mTip1'", TextView.class);
            // mTip2 is both bound as a field and made clickable, unlike mTip1 and mTip3, which are
            // only bound.
            view = finder.findRequiredView(source, R.id.tip_2, "field 'mTip2' and method 'onClick'");
            target.mTip2 = finder.castView(view, R.id.tip_2, "field 'mTip2'");
            viewTip2 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_go_set_permission, "field 'tvGoSetPermission' and method 'onClick'");
            target.tvGoSetPermission = finder.castView(view, R.id.tv_go_set_permission, "field 'tvGoSetPermission'");
            viewTvGoSetPermission = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    // All three clickable views reach one onClick that has to branch on the view's
                    // id.
                    target.onClick(p0);
                }
            });
            target.mTip3 = finder.findRequiredViewAsType(source, R.id.tip_3, "field 'mTip3'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Refuses a second unbind, which would otherwise hit the listener view fields that are
            // already null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTitleBar = null;
            target.mMapView = null;
            target.ib_search = null;
            target.mLvPOI = null;
            target.mIvNoPermission = null;
            target.mTip1 = null;
            target.mTip2 = null;
            target.tvGoSetPermission = null;
            target.mTip3 = null;
            // Detaching the listener releases the captured target from the view.
            viewIbSearch.setOnClickListener(null);
            viewIbSearch = null;
            viewTip2.setOnClickListener(null);
            viewTip2 = null;
            viewTvGoSetPermission.setOnClickListener(null);
            viewTvGoSetPermission = null;

            // Cleared last, after every field and listener has been reset.
            this.target = null;
        }
    }
}
