/*
 * Wires the views of DialogInterviewBossRefuseReason.ViewHolder through Butter Knife. bind makes
 * an unbinder whose constructor looks up eleven required views and stores them on the holder:
 * seven reason labels, the text field, the reason container, the confirm button and the relative
 * layout that holds the labels. unbind sets the same fields to null. The holder reference is the
 * unbinder's only state and shows whether the bindings are live.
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

public class DialogInterviewBossRefuseReason$ViewHolder$$ViewBinder<T extends DialogInterviewBossRefuseReason.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new RefuseReasonUnbinder<>(target, finder, source);
  }

  protected static class RefuseReasonUnbinder<T extends DialogInterviewBossRefuseReason.ViewHolder> implements Unbinder {
    protected T holder;

    protected RefuseReasonUnbinder(T target, Finder finder, Object source) {
      this.holder = target;

      // The label ids run tv1 to tv4 and then tv7 to tv9. The holder fields and the reasonViews
      // order in the dialog follow the same ids, so a new label must be added in all three places.
      target.mTv1 = finder.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
      target.mTv2 = finder.findRequiredViewAsType(source, R.id.tv2, "field 'mTv2'", TextView.class);
      target.mTv3 = finder.findRequiredViewAsType(source, R.id.tv3, "field 'mTv3'", TextView.class);
      target.mTv4 = finder.findRequiredViewAsType(source, R.id.tv4, "field 'mTv4'", TextView.class);
      target.mTv7 = finder.findRequiredViewAsType(source, R.id.tv7, "field 'mTv7'", TextView.class);
      target.mTv8 = finder.findRequiredViewAsType(source, R.id.tv8, "field 'mTv8'", TextView.class);
      target.mTv9 = finder.findRequiredViewAsType(source, R.id.tv9, "field 'mTv9'", TextView.class);
      // Every view is required, so a layout that lacks any of these ids, or has a different view
      // type, fails here rather than leaving a field null.
      target.mEtContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
      target.mLinReason = finder.findRequiredViewAsType(source, R.id.lin_reason, "field 'mLinReason'", LinearLayout.class);
      target.mTvConfirm = finder.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
      target.mRelReason = finder.findRequiredViewAsType(source, R.id.rel_reason, "field 'mRelReason'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.holder;
      // After unbind the holder is null, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTv1 = null;
      target.mTv2 = null;
      target.mTv3 = null;
      target.mTv4 = null;
      target.mTv7 = null;
      target.mTv8 = null;
      target.mTv9 = null;
      target.mEtContent = null;
      target.mLinReason = null;
      target.mTvConfirm = null;
      target.mRelReason = null;

      this.holder = null;
    }
  }
}
