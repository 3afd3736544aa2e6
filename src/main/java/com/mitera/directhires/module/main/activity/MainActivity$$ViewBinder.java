package com.mitera.directhires.module.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;
import com.mitera.directhires.views.MTextView;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {

        protected T target;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.tvMyCount = finder.findRequiredViewAsType(source, R.id.tv_my_count, "field 'tvMyCount'", MTextView.class);
            target.mLlTabPart = finder.findRequiredView(source, R.id.ll_tab_part, "field 'mLlTabPart'");
            target.mTvTagFind = finder.findRequiredViewAsType(source, R.id.tv_tag_find, "field 'mTvTagFind'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tvMyCount = null;
            target.mLlTabPart = null;
            target.mTvTagFind = null;

            this.target = null;
        }
    }
}
