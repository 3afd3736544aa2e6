/*
 * Binds the views of a pay dialog layout to fields of UserContactPayDialog. Taps on the agreement
 * text and the confirm button are sent to the dialog's onclick. bind creates an InnerUnbinder
 * whose constructor does every lookup at once, so a missing id fails at bind time. unbind reverses
 * the bindings and may run only once.
 */
package com.mitera.directhires.module.hotjob.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;

public class UserContactPayDialog$$ViewBinder<T extends UserContactPayDialog> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends UserContactPayDialog> implements Unbinder {

        protected T target;
        private View viewTvPayAgreement;
        private View viewTvConfirm;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView fails with an error naming the field when the id is absent from
            // source, so the layout must hold all four ids.
            view = finder.findRequiredView(source, R.id.tv_pay_agreement, "field 'mTvPayAgreement' and method 'onclick'");
            target.mTvPayAgreement = finder.castView(view, R.id.tv_pay_agreement, "field 'mTvPayAgreement'");
            // Kept so unbind can remove the listener after the target's field has been nulled.
            viewTvPayAgreement = view;
            // The debouncing listener drops taps that arrive before the main thread re-enables
            // clicks, so a fast double tap calls onclick once.
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onclick(p0);
                }
            });
            target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
            target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
            // Both clickable views call the same onclick, which must tell them apart by the view
            // it receives.
            view = finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onclick'");
            target.mTvConfirm = finder.castView(view, R.id.tv_confirm, "field 'mTvConfirm'");
            viewTvConfirm = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onclick(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws, because target is nulled at the end of the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvPayAgreement = null;
            target.mTvContent = null;
            target.tvTip = null;
            target.mTvConfirm = null;
            // The kept view is used here because target.mTvPayAgreement was already set to null
            // above. Removing the listener also drops the anonymous class that holds target.
            viewTvPayAgreement.setOnClickListener(null);
            viewTvPayAgreement = null;
            viewTvConfirm.setOnClickListener(null);
            viewTvConfirm = null;

            this.target = null;
        }
    }
}
