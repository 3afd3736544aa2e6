/*
 * Wires the SecondEmployCardOrderAB layout to the activity: the list view and the question icon go
 * into its fields. Taps on iv_question, tv_order and iv_back all reach its onClick(View), which
 * must decide by view id. Lookups run once in the InnerUnbinder constructor and throw if a
 * required id is missing from source. Taps are debounced by DebouncingOnClickListener, and unbind
 * undoes the bindings and throws if called twice.
 */
package com.mitera.directhires.module.secondemploy;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;

public class SecondEmployCardOrderAB$$ViewBinder<T extends SecondEmployCardOrderAB> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends SecondEmployCardOrderAB> implements Unbinder {

        protected T target;
        private View viewIvQuestion;
        private View viewTvOrder;
        private View viewIvBack;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.mSwipeRefreshListView = finder.findRequiredViewAsType(source, R.id.swipe_refresh_list_view, "field 'mSwipeRefreshListView'", SwipeRefreshListView.class);
            // The description names both the field and the method, so a missing-view error points
            // at both uses of iv_question.
            view = finder.findRequiredView(source, R.id.iv_question, "field 'iv_question' and method 'onClick'");
            target.iv_question = finder.castView(view, R.id.iv_question, "field 'iv_question'");
            viewIvQuestion = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // tv_order and iv_back have no activity fields; the private view fields exist only so
            // unbind can remove their listeners.
            view = finder.findRequiredView(source, R.id.tv_order, "method 'onClick'");
            viewTvOrder = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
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
            // target is null only after an earlier unbind, so this check makes a repeat call fail
            // fast.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mSwipeRefreshListView = null;
            target.iv_question = null;
            // Detaching each listener frees the anonymous class, and the activity it captured,
            // from the view.
            viewIvQuestion.setOnClickListener(null);
            viewIvQuestion = null;
            viewTvOrder.setOnClickListener(null);
            viewTvOrder = null;
            viewIvBack.setOnClickListener(null);
            viewIvBack = null;

            this.target = null;
        }
    }
}
