/*
 * Ties the icon and name views of one status row to a BossAuthStatusAdapter.ViewHolder, then
 * releases them. bind builds an AdapterBinding that fills both fields; its unbind clears them.
 */
package com.mitera.directhires.module.bossAuth.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;

public class BossAuthStatusAdapter$ViewHolder$$ViewBinder<T extends BossAuthStatusAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    return new AdapterBinding<>(target, finder, source);
  }

  protected static class AdapterBinding<T extends com.mitera.directhires.module.bossAuth.adapter.BossAuthStatusAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected AdapterBinding(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if iv_auth is missing from the row layout or is not an
      // ImageView, so a layout mismatch fails when the row is bound, not later at
      // setImageResource.
      target.mIvAuth = finder.findRequiredViewAsType(source, R.id.iv_auth, "field 'mIvAuth'", ImageView.class);
      target.mTvAuthName = finder.findRequiredViewAsType(source, R.id.tv_auth_name, "field 'mTvAuthName'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one nulls target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvAuth = null;
      target.mTvAuthName = null;

      this.target = null;
    }
  }
}
