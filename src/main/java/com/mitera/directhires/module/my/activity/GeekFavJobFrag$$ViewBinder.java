/*
 * Binds the fragment's list view and no-data layout to its fields and clears them again. bind
 * builds an InnerUnbinder, whose constructor looks up each view by id in the given source, and
 * unbind nulls those fields and the held target.
 */
package com.mitera.directhires.module.my.activity;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;

public class GeekFavJobFrag$$ViewBinder<T extends GeekFavJobFrag> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends GeekFavJobFrag> implements Unbinder {

        protected T target;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.listView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", SwipeRefreshListView.class);
            target.rl_nodata = finder.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call finds target already null and throws, so each unbinder can be
            // released only once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.listView = null;
            target.rl_nodata = null;

            this.target = null;
        }
    }
}
