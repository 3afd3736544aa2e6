/*
 * Binds three views of a ChatReportAct by resource id into its fields and wires the confirm view's
 * clicks to the activity's onClick. bind creates a ChatReportBinding, whose constructor does all
 * lookups at once; unbind later nulls those fields and detaches the listener, and can run only
 * once per binding.
 */
package com.mitera.directhires.module.contacts.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;
import com.mitera.directhires.common.widget.GCommonTitleBar;

public class ChatReportAct$$ViewBinder<T extends ChatReportAct> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The binding object holds the references needed to undo the work, so callers keep it and
        // call unbind when the views go away.
        return new ChatReportBinding<>(target, finder, source);
    }

    protected static class ChatReportBinding<T extends ChatReportAct> implements Unbinder {
        protected T target;

        private View clickView;

        protected ChatReportBinding(final T target, Finder finder, Object source) {
            this.target = target;

            // A required lookup fails at bind time if the id is absent or the view has another
            // type, and the quoted text names the field in that error.
            target.mTvOtherReason = finder.findRequiredViewAsType(source, R.id.tv_other_reason, "field 'mTvOtherReason'", EditText.class);
            target.mGvPhotos = finder.findRequiredViewAsType(source, R.id.gv_photos, "field 'mGvPhotos'", GridView.class);
            target.mGCommonTitleBar = finder.findRequiredViewAsType(source, R.id.g_common_title, "field 'mGCommonTitleBar'", GCommonTitleBar.class);

            clickView = finder.findRequiredView(source, R.id.lin_confirm, "method 'onClick'");
            // A debouncing listener collapses rapid repeated taps so the confirm action is not
            // triggered several times in one burst.
            clickView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }

        @Override
        public void unbind() {
            // Reading into a local and nulling the field at the end makes a second unbind throw
            // instead of silently doing nothing.
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.mTvOtherReason = null;
            target.mGvPhotos = null;
            target.mGCommonTitleBar = null;

            // Clearing the listener drops the anonymous class's reference to the target, so the
            // view no longer keeps the activity reachable.
            clickView.setOnClickListener(null);
            clickView = null;

            this.target = null;
        }
    }
}
