/*
 * Binds the swipe list of an InterviewEvaluateFragment to R.id.list_view and clears it on unbind.
 * bind() returns an InnerUnbinder that sets the field at once. unbind() nulls the field and then
 * the unbinder's own target, so a second call throws IllegalStateException.
 */
package com.mitera.directhires.module.interviewman.geek;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;

public class InterviewEvaluateFragment$$ViewBinder<T extends InterviewEvaluateFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends InterviewEvaluateFragment> implements Unbinder {

        protected T target;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // The lookup is required, so a layout without list_view or with a view of another type
            // fails here.
            target.listView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", SwipeRefreshListView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.listView = null;

            this.target = null;
        }
    }
}
