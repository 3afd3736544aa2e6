/*
 * ButterKnife binder for AdapterReport.ViewHolder: bind looks up the row's words view and stores
 * it in mWords, and the returned Unbinder clears it again.
 */
package com.mitera.directhires.module.contacts.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;
import com.mitera.directhires.views.MTextView;

public class AdapterReport$ViewHolder$$ViewBinder<T extends AdapterReport.ViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ViewHolderBinding<>(target, finder, source);
    }

    protected static class ViewHolderBinding<T extends AdapterReport.ViewHolder> implements Unbinder {

        protected T target;

        protected ViewHolderBinding(T target, Finder finder, Object source) {
            this.target = target;

            // A required lookup throws if the row has no view with this id or if that view is not
            // an MTextView.
            target.mWords = finder.findRequiredViewAsType(source, R.id.words, "field 'mWords'", MTextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Unbinding twice throws, since the first call clears target.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.mWords = null;

            this.target = null;
        }
    }
}
