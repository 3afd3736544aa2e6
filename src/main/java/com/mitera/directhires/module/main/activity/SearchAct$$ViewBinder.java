package com.mitera.directhires.module.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;
import com.mitera.directhires.views.KeywordView;

public class SearchAct$$ViewBinder<T extends SearchAct> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends SearchAct> implements Unbinder {

        protected T target;
        private View viewTvClearFilter;
        private View viewTitleIvBack;
        private View viewTvSearch;
        private View viewEtSearch;
        private View viewBtnSearchClose;
        private View viewIvDel;
        private View viewLinAgeType;
        private View viewLinDistrictAre;
        private View viewLinSort;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.mKvSearchEmpty = finder.findRequiredViewAsType(source, R.id.kv_search_empty, "field 'mKvSearchEmpty'", KeywordView.class);
            target.mLineEmpty = finder.findRequiredView(source, R.id.line_empty, "field 'mLineEmpty'");
            view = finder.findRequiredView(source, R.id.tv_clear_filter, "field 'mTvClearFilter' and method 'onClick'");
            target.mTvClearFilter = finder.castView(view, R.id.tv_clear_filter, "field 'mTvClearFilter'");
            viewTvClearFilter = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mTvEmptySuggest = finder.findRequiredViewAsType(source, R.id.tv_empty_suggest, "field 'mTvEmptySuggest'", TextView.class);
            target.mFilter = finder.findRequiredView(source, R.id.lin_filter_root, "field 'mFilter'");
            target.mTvAgeType = finder.findRequiredViewAsType(source, R.id.tv_age_type, "field 'mTvAgeType'", TextView.class);
            target.mTvArea = finder.findRequiredViewAsType(source, R.id.tv_district_area, "field 'mTvArea'", TextView.class);
            target.mTvSort = finder.findRequiredViewAsType(source, R.id.tv_sort, "field 'mTvSort'", TextView.class);
            target.mRvTags = finder.findRequiredView(source, R.id.rv_tags, "field 'mRvTags'");
            view = finder.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
            viewTitleIvBack = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
            viewTvSearch = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.et_search, "method 'onClick'");
            viewEtSearch = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.btn_search_close, "method 'onClick'");
            viewBtnSearchClose = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_del, "method 'onClick'");
            viewIvDel = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.lin_age_type, "method 'onClickFilter'");
            viewLinAgeType = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClickFilter(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.lin_district_are, "method 'onClickFilter'");
            viewLinDistrictAre = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClickFilter(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.lin_sort, "method 'onClickFilter'");
            viewLinSort = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClickFilter(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mKvSearchEmpty = null;
            target.mLineEmpty = null;
            target.mTvClearFilter = null;
            target.mTvEmptySuggest = null;
            target.mFilter = null;
            target.mTvAgeType = null;
            target.mTvArea = null;
            target.mTvSort = null;
            target.mRvTags = null;
            viewTvClearFilter.setOnClickListener(null);
            viewTvClearFilter = null;
            viewTitleIvBack.setOnClickListener(null);
            viewTitleIvBack = null;
            viewTvSearch.setOnClickListener(null);
            viewTvSearch = null;
            viewEtSearch.setOnClickListener(null);
            viewEtSearch = null;
            viewBtnSearchClose.setOnClickListener(null);
            viewBtnSearchClose = null;
            viewIvDel.setOnClickListener(null);
            viewIvDel = null;
            viewLinAgeType.setOnClickListener(null);
            viewLinAgeType = null;
            viewLinDistrictAre.setOnClickListener(null);
            viewLinDistrictAre = null;
            viewLinSort.setOnClickListener(null);
            viewLinSort = null;

            this.target = null;
        }
    }
}
