/*
 * Binds the ten views of the refuse-reason layout onto the matching ViewHolder fields by resource
 * id, and later releases them. bind hands the work to ViewHolderUnbinder, whose constructor looks
 * up each view in the given source and casts it to the field's type. The unbinder keeps the target
 * so unbind can null every field it set. unbind may run once per bind: a second call finds target
 * already null and throws IllegalStateException.
 */
package com.mitera.directhires.common.dialog;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;

public class DialogInterviewGeekRefuseReason$ViewHolder$$ViewBinder<T extends DialogInterviewGeekRefuseReason.ViewHolder>
        implements ViewBinder<T> {
    @Override
    public  Unbinder bind(Finder finder, T target, Object source) {
        return new DialogInterviewGeekRefuseReason$ViewHolder$$ViewBinder.ViewHolderUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the bound target between binding and unbinding; a null target marks that the bindings
     * have been cleared.
     */
    protected static class ViewHolderUnbinder<T extends DialogInterviewGeekRefuseReason.ViewHolder> implements Unbinder {
        protected T target;

        protected ViewHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // findRequiredViewAsType throws if the id is absent from source or the view is not of
            // the given class; the quoted string names the field in that error message.
            target.mTv1 = finder.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
            target.mTv2 = finder.findRequiredViewAsType(source, R.id.tv2, "field 'mTv2'", TextView.class);
            target.mTv3 = finder.findRequiredViewAsType(source, R.id.tv3, "field 'mTv3'", TextView.class);
            target.mTv4 = finder.findRequiredViewAsType(source, R.id.tv4, "field 'mTv4'", TextView.class);
            target.mTv10 = finder.findRequiredViewAsType(source, R.id.tv10, "field 'mTv10'", TextView.class);
            target.mTv11 = finder.findRequiredViewAsType(source, R.id.tv11, "field 'mTv11'", TextView.class);
            target.mEtContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
            target.mLinReason = finder.findRequiredViewAsType(source, R.id.lin_reason, "field 'mLinReason'", LinearLayout.class);
            target.mTvConfirm = finder.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
            target.mRelReason = finder.findRequiredViewAsType(source, R.id.rel_reason, "field 'mRelReason'", RelativeLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            
            target.mTv1 = null;
            target.mTv2 = null;
            target.mTv3 = null;
            target.mTv4 = null;
            target.mTv10 = null;
            target.mTv11 = null;
            target.mEtContent = null;
            target.mLinReason = null;
            target.mTvConfirm = null;
            target.mRelReason = null;

            // Clearing target last makes any later unbind call fail the null check above instead
            // of nulling the fields twice.
            this.target = null;
        }
    }
}
