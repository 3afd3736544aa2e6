/*
 * Wires a DialogBtnMax2Input to its inflated views. bind() creates an InputUnbinder whose
 * constructor looks up each required view by id and assigns it to the dialog's package-visible
 * fields. It also attaches debounced click listeners to the confirm, cancel and close views, and
 * all three route to the dialog's single onClick. unbind() reverses this by nulling those fields
 * and detaching the listeners, and it works once per binding.
 */
package com.mitera.directhires.common.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;

public class DialogBtnMax2Input$$ViewBinder<T extends DialogBtnMax2Input> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new DialogBtnMax2Input$$ViewBinder.InputUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the three clickable views so that unbind can remove their listeners after
   * the target's fields have been cleared.
   */
  protected static class InputUnbinder<T extends DialogBtnMax2Input> implements Unbinder {
    protected T target;

    private View viewTvBtn;

    private View viewTvCancel;

    private View viewIvClose;

    /**
     * Each findRequired lookup throws if its id is missing from source, so the layout must contain
     * every one of these views before binding.
     */
    protected InputUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", EditText.class);
      View view;
      view = finder.findRequiredView(source, R.id.tv_btn, "field 'mTvBtn' and method 'onClick'");
      target.mTvBtn = (TextView) finder.castView(view, R.id.tv_btn, "field 'mTvBtn'");
      viewTvBtn = view;
      // DebouncingOnClickListener drops a click that arrives right after another one, so a fast
      // double tap on confirm reaches onClick only once.
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
      target.mTvCancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
      viewTvCancel = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mBtnLeft = finder.findRequiredViewAsType(source, R.id.btn_left, "field 'mBtnLeft'", LinearLayout.class);
      target.mBtnRight = finder.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
      target.ivClose = (ImageView) finder.castView(view, R.id.iv_close, "field 'ivClose'");
      viewIvClose = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    /**
     * A null target means unbind already ran, so the exception stops a second clear from
     * dereferencing the view fields that were nulled below.
     */
    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mTvContent = null;
      target.mTvBtn = null;
      target.mTvCancel = null;
      target.mBtnLeft = null;
      target.mBtnRight = null;
      target.ivClose = null;

      // The anonymous listeners capture target, so detaching them stops the views from holding the
      // dialog after unbinding.
      viewTvBtn.setOnClickListener(null);
      viewTvBtn = null;
      viewTvCancel.setOnClickListener(null);
      viewTvCancel = null;
      viewIvClose.setOnClickListener(null);
      viewIvClose = null;

      this.target = null;
    }
  }
}
