/*
 * Binds and releases the four views PositionSelecteNewAct uses for its search UI. bind() returns
 * an InnerUnbinder whose constructor looks up each view by id in source right away and writes it
 * into the target's fields. unbind() later sets those fields back to null and drops the target, so
 * it can run only once.
 */
package com.mitera.directhires.module.my.activity;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;
import com.mitera.directhires.module.main.view.SearchTopView;

public class PositionSelecteNewAct$$ViewBinder<T extends PositionSelecteNewAct> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends PositionSelecteNewAct> implements Unbinder {

        protected T target;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required: if the id is missing from source or the view is not of the
            // given class, ButterKnife throws, and the quoted field description goes into its
            // message.
            target.mEtSearchKey = finder.findRequiredViewAsType(source, R.id.et_search_key, "field 'mEtSearchKey'", EditText.class);
            target.mTvResultEmpty = finder.findRequiredViewAsType(source, R.id.tv_result_empty, "field 'mTvResultEmpty'", TextView.class);
            target.mLvSearchResult = finder.findRequiredViewAsType(source, R.id.lv_search_result, "field 'mLvSearchResult'", ListView.class);
            target.mSearchTopView = finder.findRequiredViewAsType(source, R.id.search_top_view, "field 'mSearchTopView'", SearchTopView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call fails at once instead of
            // quietly doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mEtSearchKey = null;
            target.mTvResultEmpty = null;
            target.mLvSearchResult = null;
            target.mSearchTopView = null;

            this.target = null;
        }
    }
}
