/*
 * Connects the tv_ok and tv_no views of a DialogEvaluateWarning to its onClick method. The
 * unbinder's constructor finds both required views and gives each a debouncing listener that
 * forwards to target.onClick, so the dialog tells the buttons apart only by view id. Both views
 * are kept so unbind can detach their listeners. The warning field also shows whether the bindings
 * are still live.
 */
package com.mitera.directhires.common.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;

public class DialogEvaluateWarning$$ViewBinder<T extends DialogEvaluateWarning> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new WarningUnbinder<>(target, finder, source);
  }

  protected static class WarningUnbinder<T extends DialogEvaluateWarning> implements Unbinder {
    protected T warning;

    private View okView;
    private View noView;

    protected WarningUnbinder(final T target, Finder finder, Object source) {
      this.warning = target;

      View okView;
      // Either lookup fails if the layout set in DialogEvaluateWarning.onCreate lacks that id, so
      // the layout must contain both buttons.
      okView = finder.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
      this.okView = okView;
      okView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View doClick) {
          target.onClick(doClick);
        }
      });
      View noView;
      noView = finder.findRequiredView(source, R.id.tv_no, "method 'onClick'");
      this.noView = noView;
      noView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View doClick) {
          target.onClick(doClick);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.warning;
      // A null target means unbind has already run. Because warning is cleared at the end, any
      // repeat call throws.
      if (target == null) {
          throw new IllegalStateException("Bindings already cleared.");
      }

      okView.setOnClickListener(null);
      okView = null;
      noView.setOnClickListener(null);
      noView = null;
      this.warning = null;
    }
  }
}
