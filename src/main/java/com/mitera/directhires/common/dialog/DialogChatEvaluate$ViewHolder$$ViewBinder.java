/*
 * Binds the evaluation dialog's ViewHolder fields to views found by id in the inflated layout, and
 * clears them again on unbind. No listeners are attached here, because DialogChatEvaluate sets all
 * click, rating and text listeners itself.
 */
package com.mitera.directhires.common.dialog;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;
import com.mitera.directhires.views.ratingbar.XLHRatingBar;

public class DialogChatEvaluate$ViewHolder$$ViewBinder<T extends DialogChatEvaluate.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new DialogChatEvaluate$ViewHolder$$ViewBinder.HolderUnbinder<>(target, finder, source);
  }

  protected static class HolderUnbinder<T extends DialogChatEvaluate.ViewHolder> implements Unbinder {
    protected T target;

    /**
     * Every lookup is required and throws if its id is absent; the close view is bound as a plain
     * View to match the holder's field type.
     */
    protected HolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mRatingBar = finder.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", XLHRatingBar.class);
      target.mEtContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
      target.mCkAnonymity = finder.findRequiredViewAsType(source, R.id.cb_anonymity, "field 'mCkAnonymity'", CheckBox.class);
      target.mTvEvaluate = finder.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'mTvEvaluate'", TextView.class);
      target.mTvRating = finder.findRequiredViewAsType(source, R.id.tv_rating, "field 'mTvRating'", TextView.class);
      target.mScrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
      target.mIvClose = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
    }

    /**
     * A second call throws because target is already null; clearing the fields drops the holder's
     * references to the view tree.
     */
    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRatingBar = null;
      target.mEtContent = null;
      target.mCkAnonymity = null;
      target.mTvEvaluate = null;
      target.mTvRating = null;
      target.mScrollView = null;
      target.mIvClose = null;

      this.target = null;
    }
  }
}
