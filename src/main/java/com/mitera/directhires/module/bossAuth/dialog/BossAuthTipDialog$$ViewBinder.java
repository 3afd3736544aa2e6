/*
 * Wires BossAuthTipDialog's title, content, button and spacer views, and sends taps on the left
 * button, right button and close icon to its one onClick(View). The constructor looks up each view
 * once and keeps the clickable ones so unbind can detach their listeners. unbind also nulls the
 * dialog's fields, and a second call throws.
 */
package com.mitera.directhires.module.bossAuth.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;

public class BossAuthTipDialog$$ViewBinder<T extends BossAuthTipDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    return new DialogBinding<>(target, finder, source);
  }

  protected static class DialogBinding<T extends com.mitera.directhires.module.bossAuth.dialog.BossAuthTipDialog> implements Unbinder {
    protected T target;

    private View viewTvLeft;

    private View viewTvRight;

    private View viewIvClose;

    protected DialogBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
      target.mTvContentSub = finder.findRequiredViewAsType(source, R.id.tv_content_sub, "field 'mTvContentSub'", TextView.class);
      // tv_left needs both a field and a listener, so it is found once as a plain View and then
      // cast; castView throws if the view is not a TextView.
      view = finder.findRequiredView(source, R.id.tv_left, "field 'tvBtnLeft' and method 'onClick'");
      target.tvBtnLeft = finder.castView(view, R.id.tv_left, "field 'tvBtnLeft'");
      viewTvLeft = view;
      // DebouncingOnClickListener drops any click, on any of these views, that comes before the
      // runnable it posts after a handled click has run, so a fast double tap reaches onClick
      // once.
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_right, "field 'tvBtnRight' and method 'onClick'");
      target.tvBtnRight = finder.castView(view, R.id.tv_right, "field 'tvBtnRight'");
      viewTvRight = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // space is only stored on the dialog and gets no listener.
      target.space = finder.findRequiredView(source, R.id.space, "field 'space'");
      // iv_close has a listener but no field on the dialog, so viewIvClose is the only reference
      // to it.
      view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
      viewIvClose = view;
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

      target.mTvTitle = null;
      target.mTvContent = null;
      target.mTvContentSub = null;
      target.tvBtnLeft = null;
      target.tvBtnRight = null;
      target.space = null;

      // Removing the listeners means a later tap on these views can no longer reach the dialog's
      // onClick.
      viewTvLeft.setOnClickListener(null);
      viewTvLeft = null;
      viewTvRight.setOnClickListener(null);
      viewTvRight = null;
      viewIvClose.setOnClickListener(null);
      viewIvClose = null;

      this.target = null;
    }
  }
}
