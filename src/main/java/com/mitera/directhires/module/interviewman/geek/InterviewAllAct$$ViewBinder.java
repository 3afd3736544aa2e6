/*
 * Binds the title back icon, title text and swipe list of an InterviewAllAct to their views by
 * resource id, and clears them again on unbind. bind() creates an InnerUnbinder, which assigns all
 * three fields in its constructor. Each lookup is required and type-checked, so a missing or
 * mismatched view fails during bind instead of later.
 */
package com.mitera.directhires.module.interviewman.geek;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;
import com.mitera.directhires.views.MTextView;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;

public class InterviewAllAct$$ViewBinder<T extends InterviewAllAct> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound target until unbind(). A null target marks the bindings as already cleared.
     */
    protected static class InnerUnbinder<T extends InterviewAllAct> implements Unbinder {

        protected T target;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.titleIvBack = finder.findRequiredViewAsType(source, R.id.title_iv_back, "field 'titleIvBack'", ImageView.class);
            target.titleTvText = finder.findRequiredViewAsType(source, R.id.title_tv_text, "field 'titleTvText'", MTextView.class);
            target.listView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", SwipeRefreshListView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind() on the same instance throws here instead of quietly doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.titleIvBack = null;
            target.titleTvText = null;
            target.listView = null;

            // Dropping the reference lets the activity be collected and makes any later unbind()
            // fail.
            this.target = null;
        }
    }
}
