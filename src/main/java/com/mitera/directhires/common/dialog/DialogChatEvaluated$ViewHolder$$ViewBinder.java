/*
 * Wires the views of a DialogChatEvaluated.ViewHolder through Butter Knife. bind creates an
 * unbinder whose constructor looks up six required views in the source and assigns them to the
 * holder's fields. unbind later sets those same fields to null. The unbinder's only state is the
 * holder reference, so unbind can succeed once per bind.
 */
package com.mitera.directhires.common.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;
import com.mitera.directhires.views.ratingbar.XLHRatingBar;

public class DialogChatEvaluated$ViewHolder$$ViewBinder<T extends DialogChatEvaluated.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new ViewHolderUnbinder<>(target, finder, source);
  }

  protected static class ViewHolderUnbinder<T extends DialogChatEvaluated.ViewHolder> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required, so the inflated layout must contain every one of these ids with a
     * matching view type, or binding fails here instead of leaving a field null.
     */
    protected ViewHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mRatingBar = finder.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", XLHRatingBar.class);
      target.mTvEvaluateTip = finder.findRequiredViewAsType(source, R.id.tv_evaluate_tip, "field 'mTvEvaluateTip'", TextView.class);
      target.mTvEvaluate = finder.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'mTvEvaluate'", TextView.class);
      target.mNoName = finder.findRequiredViewAsType(source, R.id.no_name, "field 'mNoName'", TextView.class);
      target.mNoNameTip = finder.findRequiredViewAsType(source, R.id.no_name_tip, "field 'mNoNameTip'", TextView.class);
      target.tvCloseDialog = finder.findRequiredViewAsType(source, R.id.tv_close_dialog, "field 'tvCloseDialog'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is cleared at the end, so a second unbind call throws here instead of nulling the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRatingBar = null;
      target.mTvEvaluateTip = null;
      target.mTvEvaluate = null;
      target.mNoName = null;
      target.mNoNameTip = null;
      target.tvCloseDialog = null;

      this.target = null;
    }
  }
}
