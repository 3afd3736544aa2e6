/*
 * ButterKnife binder for ChatEvaluatedAdapter.ViewHolder. bind creates an
 * EvaluatedViewHolderBinding, whose constructor finds each of the thirteen row views by id and
 * writes it into the matching holder field. unbind nulls the same fields and drops its target, so
 * bind and unbind must be called in that order.
 */
package com.mitera.directhires.module.contacts.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.views.ratingbar.XLHRatingBar;

public class ChatEvaluatedAdapter$ViewHolder$$ViewBinder<T extends ChatEvaluatedAdapter.ViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new EvaluatedViewHolderBinding<>(target, finder, source);
    }

    /**
     * Holds the bound holder between bind and unbind; a null target marks a binding that has
     * already been cleared.
     */
    protected static class EvaluatedViewHolderBinding<T extends ChatEvaluatedAdapter.ViewHolder> implements Unbinder {

        protected T target;

        /**
         * Each lookup is required, so the row layout must contain every id below with a view of
         * the stated type. Otherwise the lookup throws and stops the binding partway through.
         */
        protected EvaluatedViewHolderBinding(T target, Finder finder, Object source) {
            this.target = target;

            // The string argument names the target field and is used only in the error message
            // when the lookup fails.
            target.iv_avatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", SimpleDraweeView.class);
            target.tv_boss_job_title = finder.findRequiredViewAsType(source, R.id.tv_boss_job_title, "field 'tv_boss_job_title'", TextView.class);
            target.tv_boss_name = finder.findRequiredViewAsType(source, R.id.tv_boss_name, "field 'tv_boss_name'", TextView.class);
            target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
            target.tv_job_name = finder.findRequiredViewAsType(source, R.id.tv_job_name, "field 'tv_job_name'", TextView.class);
            target.rating_bar = finder.findRequiredViewAsType(source, R.id.rating_bar, "field 'rating_bar'", XLHRatingBar.class);
            target.tv_evaluate_text = finder.findRequiredViewAsType(source, R.id.tv_evaluate_text, "field 'tv_evaluate_text'", TextView.class);
            target.tv_evaluate_detail = finder.findRequiredViewAsType(source, R.id.tv_evaluate_detail, "field 'tv_evaluate_detail'", TextView.class);
            target.tv_real_name_text = finder.findRequiredViewAsType(source, R.id.tv_real_name_text, "field 'tv_real_name_text'", TextView.class);
            target.tv_evaluated_tip = finder.findRequiredViewAsType(source, R.id.tv_evaluated_tip, "field 'tv_evaluated_tip'", TextView.class);
            target.iv_wenhao = finder.findRequiredViewAsType(source, R.id.iv_wenhao, "field 'iv_wenhao'", ImageView.class);
            target.tv_evaluate_state = finder.findRequiredViewAsType(source, R.id.tv_evaluate_state, "field 'tv_evaluate_state'", TextView.class);
            target.iv_evaluate_state = finder.findRequiredViewAsType(source, R.id.iv_evaluate_state, "field 'iv_evaluate_state'", ImageView.class);
        }

        /**
         * Clears every field that the constructor set, so the holder no longer refers to the row's
         * views.
         */
        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind on the same binding throws instead of doing nothing.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.iv_avatar = null;
            target.tv_boss_job_title = null;
            target.tv_boss_name = null;
            target.tv_time = null;
            target.tv_job_name = null;
            target.rating_bar = null;
            target.tv_evaluate_text = null;
            target.tv_evaluate_detail = null;
            target.tv_real_name_text = null;
            target.tv_evaluated_tip = null;
            target.iv_wenhao = null;
            target.tv_evaluate_state = null;
            target.iv_evaluate_state = null;

            // Dropping the target makes any later unbind fail the check above.
            this.target = null;
        }
    }
}
