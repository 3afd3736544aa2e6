/*
 * Wires an adapter row holder to its views: the constructor looks up the required city text view
 * and divider image by id, stores them on the holder, and routes debounced clicks on the city view
 * to the holder's onClick. The returned Unbinder later clears those fields and the click listener;
 * it can run only once, because a second call finds no target and throws.
 */
package com.mitera.directhires.module.cityselect.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;

public class ReachCityResultAdapter$MyViewHolder$$ViewBinder<T extends ReachCityResultAdapter.MyViewHolder>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ViewHolderUnbinder<>(target, finder, source);
    }


    protected static class ViewHolderUnbinder<T extends ReachCityResultAdapter.MyViewHolder> implements Unbinder {
        protected T target;

        /**
         * Kept so unbind can detach the click listener from the same view it was set on.
         */
        private View clickView;

        protected ViewHolderUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            // The city view is required, so a layout without it fails here instead of leaving the
            // field null.
            View view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onClick'");
            target.tv_city = (TextView) finder.castView(view, R.id.tv_city, "field 'tv_city'");
            clickView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.line = finder.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.tv_city = null;
            target.line = null;
            clickView.setOnClickListener(null);
            clickView = null;
            this.target = null;
        }
    }
}
