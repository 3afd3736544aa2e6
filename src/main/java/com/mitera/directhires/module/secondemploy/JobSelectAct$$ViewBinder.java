/*
 * Binds the JobSelectAct layout into the activity's fields and routes taps on tv_pub and iv_back
 * to the activity's single onClick(View), which must tell them apart by view id. bind creates an
 * InnerUnbinder that performs every lookup at once. A required view missing from source makes the
 * finder throw, and the quoted description names the field or method. Taps pass through
 * DebouncingOnClickListener, so rapid repeats are dropped, and unbind reverses everything and may
 * run only once.
 */
package com.mitera.directhires.module.secondemploy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;

public class JobSelectAct$$ViewBinder<T extends JobSelectAct> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends JobSelectAct> implements Unbinder {

        protected T target;
        private View viewTvPub;
        private View viewIvBack;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.mSwipeRefreshListView = finder.findRequiredViewAsType(source, R.id.swipe_refresh_list_view, "field 'mSwipeRefreshListView'", SwipeRefreshListView.class);
            // tv_pub is both a field and a click source; the raw view is also kept in viewTvPub so
            // unbind can detach its listener.
            view = finder.findRequiredView(source, R.id.tv_pub, "field 'tvPub' and method 'onClick'");
            target.tvPub = finder.castView(view, R.id.tv_pub, "field 'tvPub'");
            viewTvPub = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.ivPubSecondJob = finder.findRequiredViewAsType(source, R.id.iv_pub_second_job, "field 'ivPubSecondJob'", ImageView.class);
            // iv_back has no field in the activity, so viewIvBack is the only reference unbind can
            // use to remove its listener.
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
            viewIvBack = view;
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
            // A null target means unbind already ran, so a second call throws instead of touching
            // cleared views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mSwipeRefreshListView = null;
            target.tvPub = null;
            target.ivPubSecondJob = null;
            viewTvPub.setOnClickListener(null);
            viewTvPub = null;
            viewIvBack.setOnClickListener(null);
            viewIvBack = null;

            this.target = null;
        }
    }
}
