/*
 * Binds the optional back button (title_iv_back) of an NBaseActivity to its onBackClick, and
 * unbind removes that listener again. If the layout has no such view, nothing is bound and unbind
 * only drops the target.
 */
package com.mitera.directhires.nbase;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;

public class NBaseActivity$$ViewBinder<T extends NBaseActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends NBaseActivity> implements Unbinder {

        protected T target;
        private View viewTitleIvBack;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findOptionalView returns null instead of throwing when the id is absent from the
            // layout.
            view = finder.findOptionalView(source, R.id.title_iv_back);
            if (view != null) {
                viewTitleIvBack = view;
                // DebouncingOnClickListener ignores a click that arrives before the previous one
                // has been handled, so a quick double tap calls onBackClick once.
                view.setOnClickListener(new DebouncingOnClickListener() {

                    @Override
                    public void doClick(View p0) {
                        target.onBackClick();
                    }
                });
            }
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind fails here, because the first one cleared the target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            if (viewTitleIvBack != null) {
                // Removing the listener stops the view from keeping a reference to the activity.
                viewTitleIvBack.setOnClickListener(null);
                viewTitleIvBack = null;
            }

            this.target = null;
        }
    }
}
