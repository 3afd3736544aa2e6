/*
 * Binds GFindPartJobFragment's header tab layout, filter buttons and panels, list and empty view,
 * in ButterKnife's binder form. Clicks on the city label and the refresh icon go to the fragment's
 * onClick. bind creates an InnerUnbinder that does all lookups in its constructor, and unbind
 * nulls them, removes both listeners and can run only once.
 */
package com.mitera.directhires.module.main.fragment.geek;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;
import com.mitera.directhires.views.gF2PartJobHeader.GF2HeaderWantsJobTabLayout2;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;

public class GFindPartJobFragment$$ViewBinder<T extends GFindPartJobFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends GFindPartJobFragment> implements Unbinder {

        /**
         * The bound fragment; setting it to null at the end of unbind is what blocks a second
         * call.
         */
        protected T target;
        /**
         * Kept so unbind can remove the city label's listener after nulling mTvCity.
         */
        private View viewTvCity;
        /**
         * Kept for the refresh icon's listener for the same reason.
         */
        private View viewIvRefreshPartJobResume;

        /**
         * The final target is captured by the click listeners, which call the fragment directly.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // tabLayoutWantsJobOut is found under R.id.ll_part_job_top; field names and ids differ
            // here and below, so layout edits must keep these ids.
            target.tabLayoutWantsJobOut = finder.findRequiredViewAsType(source, R.id.ll_part_job_top, "field 'tabLayoutWantsJobOut'", GF2HeaderWantsJobTabLayout2.class);
            // The area, salary type and sort controls must be RadioButtons in the layout, or the
            // typed lookup fails.
            target.tvArea = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", RadioButton.class);
            target.tvSalaryType = finder.findRequiredViewAsType(source, R.id.btn_job_salary_type, "field 'tvSalaryType'", RadioButton.class);
            target.tvSort = finder.findRequiredViewAsType(source, R.id.btn_job_sort, "field 'tvSort'", RadioButton.class);
            target.linDistrictAre = finder.findRequiredViewAsType(source, R.id.ll_district_are, "field 'linDistrictAre'", LinearLayout.class);
            target.linSalaryType = finder.findRequiredViewAsType(source, R.id.ll_job_salary_type, "field 'linSalaryType'", LinearLayout.class);
            target.linSort = finder.findRequiredViewAsType(source, R.id.ll_sort, "field 'linSort'", LinearLayout.class);
            target.linEmpty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'linEmpty'", LinearLayout.class);
            // The list is bound as a SwipeRefreshListView, so the layout has to use that class for
            // R.id.swipe_partjob.
            target.listView = finder.findRequiredViewAsType(source, R.id.swipe_partjob, "field 'listView'", SwipeRefreshListView.class);
            // The description names both the field and the onClick method, since this view is
            // bound to both.
            view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onClick'");
            target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'");
            viewTvCity = view;
            // Debounced, so a fast double tap on the city label reaches onClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    // The fragment's onClick receives the view and serves both the city label and
                    // the refresh icon.
                    target.onClick(p0);
                }
            });
            // The refresh icon follows the same pattern and goes to the same onClick.
            view = finder.findRequiredView(source, R.id.iv_refresh_part_job_resume, "field 'mIvRefreshPartJobResume' and method 'onClick'");
            target.mIvRefreshPartJobResume = finder.castView(view, R.id.iv_refresh_part_job_resume, "field 'mIvRefreshPartJobResume'");
            viewIvRefreshPartJobResume = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws, because target is cleared at the end of the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tabLayoutWantsJobOut = null;
            target.tvArea = null;
            target.tvSalaryType = null;
            target.tvSort = null;
            target.linDistrictAre = null;
            target.linSalaryType = null;
            target.linSort = null;
            target.linEmpty = null;
            target.listView = null;
            target.mTvCity = null;
            target.mIvRefreshPartJobResume = null;
            // Listeners are removed through the saved views, because the matching fields were
            // already nulled above.
            viewTvCity.setOnClickListener(null);
            viewTvCity = null;
            viewIvRefreshPartJobResume.setOnClickListener(null);
            viewIvRefreshPartJobResume = null;

            // Cleared last, so the guard at the top catches any later unbind.
            this.target = null;
        }
    }
}
