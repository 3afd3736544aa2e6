/*
 * Connects the views of a city selection screen to fields of a SelectCityAct and sends clicks from
 * four of those views to its onClick method. bind creates a Binding that does all lookups in its
 * constructor and keeps the target plus every view given a listener. unbind later reverses this:
 * it clears the fields, detaches the listeners and drops the target. The layout must already be
 * inflated in source, because each required lookup fails when its id is absent, and the
 * description string names the field or method in that error.
 */
package com.mitera.directhires.module.cityselect;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;
import com.mitera.directhires.module.cityselect.view.SideBarWithText;
import com.mitera.directhires.views.MTextView;

public class SelectCityAct$$ViewBinder<T extends SelectCityAct> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each call builds a new Binding, and the caller keeps the returned Unbinder to release it
        // later.
        return new Binding<>(target, finder, source);
    }

    protected static class Binding<T extends SelectCityAct> implements Unbinder {
        protected T target;

        /**
         * These four views are held only so unbind can remove their listeners; three of them have
         * no field on the target.
         */
        private View titleBackView;
        private View cancelView;
        private View etSearchCityView;
        private View searchCloseView;

        protected Binding(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The search box is both a field and a click source, so one lookup serves both and its
            // description names both.
            view = finder.findRequiredView(source, R.id.et_search_city, "field 'mEtSearchCity' and method 'onClick'");
            target.mEtSearchCity = finder.castView(view, R.id.et_search_city, "field 'mEtSearchCity'");
            // The debouncing listener ignores a click that arrives while an earlier one is still
            // pending, so a fast double tap triggers onClick only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            etSearchCityView = view;
            // Each typed lookup casts to the given class, and a view of another type fails with
            // the field's description.
            target.mRecyclerClient = finder.findRequiredViewAsType(source, R.id.recyclerClient, "field 'mRecyclerClient'", RecyclerView.class);
            target.mSideBar = finder.findRequiredViewAsType(source, R.id.sideBar, "field 'mSideBar'", SideBarWithText.class);
            target.mTip = finder.findRequiredViewAsType(source, R.id.layer, "field 'mTip'", TextView.class);
            target.mRlCityList = finder.findRequiredViewAsType(source, R.id.rl_city_list, "field 'mRlCityList'", RelativeLayout.class);
            target.mRlSearchResult = finder.findRequiredViewAsType(source, R.id.rl_search_result, "field 'mRlSearchResult'", RecyclerView.class);
            target.mLinNoneResult = finder.findRequiredViewAsType(source, R.id.lin_none_result, "field 'mLinNoneResult'", LinearLayout.class);
            target.mTitleLine = finder.findRequiredView(source, R.id.title_line, "field 'mTitleLine'");
            target.mCancelLin = finder.findRequiredView(source, R.id.cancel_lin, "field 'mCancelLin'");
            target.mTitleTvText = finder.findRequiredViewAsType(source, R.id.title_tv_text, "field 'mTitleTvText'", MTextView.class);
            // The back button is looked up only to attach its click handler; the view is kept in
            // titleBackView, not on the target.
            view = finder.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            titleBackView = view;
            view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p) {
                    target.onClick(p);
                }
            });
            cancelView = view;
            view = finder.findRequiredView(source, R.id.btn_search_close, "method 'onClick'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            searchCloseView = view;
        }

        @Override
        public void unbind() {
            // Copying to a local lets the null check guard the target for the rest of the method.
            T target = this.target;
            // The target is nulled at the end of unbind, so a second call fails here instead of
            // touching cleared views.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.mEtSearchCity = null;
            target.mRecyclerClient = null;
            target.mSideBar = null;
            target.mTip = null;
            target.mRlCityList = null;
            target.mRlSearchResult = null;
            target.mLinNoneResult = null;
            target.mTitleLine = null;
            target.mCancelLin = null;
            target.mTitleTvText = null;

            // Listeners are detached before the references are dropped, because each anonymous
            // listener captures the target and would keep it reachable from the views.
            titleBackView.setOnClickListener(null);
            cancelView.setOnClickListener(null);
            etSearchCityView.setOnClickListener(null);
            searchCloseView.setOnClickListener(null);

            titleBackView = null;
            cancelView = null;
            etSearchCityView = null;
            searchCloseView = null;

            this.target = null;
        }
    }
}
