/*
 * Connects the tv_ok view of a DialogEvaluateTip to its onClick method. The unbinder's constructor
 * finds the required view and attaches a debouncing click listener that forwards to
 * target.onClick. It keeps the view so that unbind can detach the listener and drop both
 * references.
 */
package com.mitera.directhires.common.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;

public class DialogEvaluateTip$$ViewBinder<T extends DialogEvaluateTip> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new TipUnbinder<>(target, finder, source);
  }

  protected static class TipUnbinder<T extends DialogEvaluateTip> implements Unbinder {
    protected T tip;

    private View okView;

    protected TipUnbinder(final T target, Finder finder, Object source) {
      this.tip = target;

      View okView;
      okView = finder.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
      this.okView = okView;
      // Butter Knife's DebouncingOnClickListener filters out rapid repeat clicks, so a fast double
      // tap reaches onClick only once.
      okView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View doClick) {
          target.onClick(doClick);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.tip;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Removing the listener releases its hold on target, which is why okView is kept as a field.
      okView.setOnClickListener(null);
      okView = null;
      this.tip = null;
    }
  }
}
