/*
 * Binds two text views and two list views of CreditBehaviorFragmentB by id and clears them again.
 * bind creates an InnerUnbinder that finds the views under source and stores them in the target's
 * fields. unbind nulls each field and the target reference, so a second call throws.
 */
package com.mitera.directhires.module.credit.fragment;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;

public class CreditBehaviorFragmentB$$ViewBinder<T extends CreditBehaviorFragmentB> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends CreditBehaviorFragmentB> implements Unbinder {

        protected T target;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Every view here is required: a missing id or a wrong type throws, and the message
            // names the field given in the description.
            target.tvCreditNoBehavior = finder.findRequiredViewAsType(source, R.id.tv_credit_no_behavior, "field 'tvCreditNoBehavior'", TextView.class);
            target.tvCreditBehaviorDes = finder.findRequiredViewAsType(source, R.id.tv_credit_behavior_des, "field 'tvCreditBehaviorDes'", TextView.class);
            target.mLvCreditBehavior = finder.findRequiredViewAsType(source, R.id.lv_credit_behavior, "field 'mLvCreditBehavior'", ListView.class);
            target.mLvCreditTask = finder.findRequiredViewAsType(source, R.id.lv_credit_task, "field 'mLvCreditTask'", ListView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tvCreditNoBehavior = null;
            target.tvCreditBehaviorDes = null;
            target.mLvCreditBehavior = null;
            target.mLvCreditTask = null;

            // Dropping the target releases the fragment and lets the null check above detect a
            // second unbind.
            this.target = null;
        }
    }
}
