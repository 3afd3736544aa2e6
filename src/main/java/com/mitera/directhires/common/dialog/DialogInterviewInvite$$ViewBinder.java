/*
 * Wires the cancel and go-now buttons of the invite layout to the target's onClick, and later
 * unwires them. Each required view gets a DebouncingOnClickListener that forwards the clicked
 * view, so the target tells the two buttons apart by the view it receives. The unbinder keeps both
 * views so unbind can remove their listeners, and a second unbind throws IllegalStateException.
 */
package com.mitera.directhires.common.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;

public class DialogInterviewInvite$$ViewBinder<T extends DialogInterviewInvite> implements ViewBinder<T> {
    @Override
    public  Unbinder bind(Finder finder, T target, Object source) {
        return new DialogInterviewInvite$$ViewBinder.InviteUnbinder<T>(target, finder, source);
    }

    protected static class InviteUnbinder<T extends DialogInterviewInvite> implements Unbinder {
        protected T target;

        private View cancelButton;

        private View goNowButton;

        protected InviteUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            cancelButton = view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
            // DebouncingOnClickListener ignores further clicks until the next frame, so a quick
            // double tap reaches onClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
            goNowButton = view = finder.findRequiredView(source, R.id.tv_go_now, "method 'onClick'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Removing the listeners drops the click handlers that reference target before the
            // reference itself is cleared.
            cancelButton.setOnClickListener(null);
            cancelButton = null;

            goNowButton.setOnClickListener(null);
            goNowButton = null;

            this.target = null;
        }
    }
}
