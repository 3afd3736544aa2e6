/*
 * Binds three views of CreditAuthenticationFragmentB by id and clears them again. bind builds an
 * InnerUnbinder whose constructor looks up each view under source and writes it into the target's
 * fields. The returned Unbinder's unbind nulls those fields and drops the target, so it may run at
 * most once per bind.
 */
package com.mitera.directhires.module.credit.fragment;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;

public class CreditAuthenticationFragmentB$$ViewBinder<T extends CreditAuthenticationFragmentB> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends CreditAuthenticationFragmentB> implements Unbinder {

        protected T target;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // A missing view, or a view of another type, throws an exception that names the field
            // taken from this description string.
            target.rlCreditAuth = finder.findRequiredViewAsType(source, R.id.rl_credit_auth, "field 'rlCreditAuth'", ListView.class);
            target.tvCreditNoAuth = finder.findRequiredViewAsType(source, R.id.tv_credit_no_auth, "field 'tvCreditNoAuth'", TextView.class);
            target.tvCreditAuthDes = finder.findRequiredViewAsType(source, R.id.tv_credit_auth_des, "field 'tvCreditAuthDes'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind ends here instead of nulling the fields again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.rlCreditAuth = null;
            target.tvCreditNoAuth = null;
            target.tvCreditAuthDes = null;

            this.target = null;
        }
    }
}
