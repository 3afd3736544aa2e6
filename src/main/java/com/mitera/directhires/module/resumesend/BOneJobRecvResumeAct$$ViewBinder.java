/*
 * Butter Knife binder for BOneJobRecvResumeAct. bind creates an InnerUnbinder whose constructor
 * finds each required view by id and assigns it to the activity's fields. It also routes clicks on
 * ic_back through a debouncing listener to target.onClick. unbind reverses this by nulling the
 * fields and removing the back button's listener; a second unbind throws IllegalStateException.
 */
package com.mitera.directhires.module.resumesend;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;
import com.mitera.directhires.views.MTextView;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;

public class BOneJobRecvResumeAct$$ViewBinder<T extends BOneJobRecvResumeAct> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends BOneJobRecvResumeAct> implements Unbinder {

        protected T target;
        /**
         * Kept so unbind can still detach the click listener after the target's field is cleared.
         */
        private View viewIcBack;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // Each findRequired call throws if the id is missing from the layout, naming the
            // quoted field, so layout ids and activity fields must stay in step.
            target.llNodata = finder.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
            target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", SwipeRefreshListView.class);
            target.tvGoF1 = finder.findRequiredViewAsType(source, R.id.tv_go_f1, "field 'tvGoF1'", TextView.class);
            view = finder.findRequiredView(source, R.id.ic_back, "field 'mIcBack' and method 'onClick'");
            target.mIcBack = finder.castView(view, R.id.ic_back, "field 'mIcBack'");
            viewIcBack = view;
            // Debouncing ignores a second click that arrives before the first finishes
            // dispatching, so a double tap calls onClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mTitleTxt = finder.findRequiredViewAsType(source, R.id.title_txt, "field 'mTitleTxt'", MTextView.class);
            target.icShare = finder.findRequiredViewAsType(source, R.id.ic_share, "field 'icShare'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.llNodata = null;
            target.lvList = null;
            target.tvGoF1 = null;
            target.mIcBack = null;
            target.mTitleTxt = null;
            target.icShare = null;
            // Removing the listener drops the anonymous class's hold on the activity.
            viewIcBack.setOnClickListener(null);
            viewIcBack = null;

            this.target = null;
        }
    }
}
