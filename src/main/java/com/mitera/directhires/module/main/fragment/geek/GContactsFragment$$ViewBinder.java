/*
 * Binds GContactsFragment's tvTitle to the R.id.tv_title view in ButterKnife's binder form. bind
 * creates an InnerUnbinder whose constructor does the lookup, and unbind clears the field. The
 * description string passed to the finder names the field.
 */
package com.mitera.directhires.module.main.fragment.geek;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;

public class GContactsFragment$$ViewBinder<T extends GContactsFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends GContactsFragment> implements Unbinder {

        protected T target;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws, because the first one sets target to null at the end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tvTitle = null;

            // Cleared last, so only one unbind can succeed.
            this.target = null;
        }
    }
}
