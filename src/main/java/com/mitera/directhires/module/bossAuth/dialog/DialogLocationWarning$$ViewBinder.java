/*
 * Sends taps on a DialogLocationWarning's tv_confirm view to the dialog's onClick and detaches
 * that listener on unbind. No dialog fields are set. Only the confirm view is kept, and unbind may
 * run only once.
 */
package com.mitera.directhires.module.bossAuth.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;

public class DialogLocationWarning$$ViewBinder<T extends DialogLocationWarning> implements ViewBinder<T> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    return new WarningBinding<>(target, finder, source);
  }

  protected static class WarningBinding<T extends com.mitera.directhires.module.bossAuth.dialog.DialogLocationWarning> implements Unbinder {
    protected T target;

    private View viewTvConfirm;

    protected WarningBinding(final T target, Finder finder, Object source) {
      this.target = target;

      // This throws if tv_confirm is absent, so the dialog's content view must already be set when
      // binding runs.
      View view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
      viewTvConfirm = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      viewTvConfirm.setOnClickListener(null);
      viewTvConfirm = null;

      this.target = null;
    }
  }
}
