/*
 * Binds the favourites activity's loading layout, tab strip and fragment ViewPager to its fields,
 * and clears them again. bind builds an InnerUnbinder whose constructor looks up each view by id
 * in the given source. unbind nulls the three fields and then the held target.
 */
package com.mitera.directhires.module.my.activity;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;
import com.mitera.directhires.views.LoadingLayout;
import com.mitera.directhires.views.PagerSlidingTabStrip;

public class GeekMyFavouriteAct$$ViewBinder<T extends GeekMyFavouriteAct> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends GeekMyFavouriteAct> implements Unbinder {

        protected T target;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.loadingLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
            target.ptTabs = finder.findRequiredViewAsType(source, R.id.pt_tabs, "field 'ptTabs'", PagerSlidingTabStrip.class);
            target.vpFragmentTabs = finder.findRequiredViewAsType(source, R.id.vp_fragment_tabs, "field 'vpFragmentTabs'", ViewPager.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A repeated unbind finds target already null and throws instead of silently clearing
            // nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.loadingLayout = null;
            target.ptTabs = null;
            target.vpFragmentTabs = null;

            // Dropping the reference lets the activity be released and marks this unbinder as
            // spent.
            this.target = null;
        }
    }
}
