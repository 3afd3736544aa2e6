/*
 * Binds one required SimpleDraweeView, the loading indicator, into BossPubPostsAct.mLoadingView
 * and clears it on unbind. There are no click bindings.
 */
package com.mitera.directhires.module.my.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;

public class BossPubPostsAct$$ViewBinder<T extends BossPubPostsAct> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends BossPubPostsAct> implements Unbinder {

        protected T target;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Throws at bind time if the layout has no loading_view or that view is not a
            // SimpleDraweeView.
            target.mLoadingView = finder.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", SimpleDraweeView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second call to unbind throws, because the first call nulls target at its end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mLoadingView = null;

            this.target = null;
        }
    }
}
