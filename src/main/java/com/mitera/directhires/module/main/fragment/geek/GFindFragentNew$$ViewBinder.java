/*
 * Binds GFindFragentNew's view fields to views in the given source, in ButterKnife's binder form,
 * and sends clicks on two of them to the fragment's onViewClicked. bind creates an InnerUnbinder
 * whose constructor does every lookup and click wiring at once. unbind nulls each field, removes
 * the two click listeners and clears target, and can run only once. Each lookup passes a
 * description naming its field, and for the clickable views also the method.
 */
package com.mitera.directhires.module.main.fragment.geek;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;
import com.mitera.directhires.views.f1JobTabLayout.F1JobTabLayout;

public class GFindFragentNew$$ViewBinder<T extends GFindFragentNew> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends GFindFragentNew> implements Unbinder {

        /**
         * The bound fragment; unbind sets it to null, which is how a second unbind is detected.
         */
        protected T target;
        /**
         * Kept apart from the fragment's mRlPerfectSalary so that unbind can still remove the
         * listener after nulling that field.
         */
        private View viewRlPerfectSalary;
        /**
         * Plays the same role for the close icon's listener.
         */
        private View viewIvPerfectSalaryClose;

        /**
         * target is final so that the anonymous click listeners can capture it; they call the
         * fragment directly, not through this.target.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Reused for each clickable view: it is looked up once as a plain View, then cast into
            // the field and kept for its listener.
            View view;
            // findRequiredViewAsType checks the view against the given class; a layout change that
            // alters a view's type or drops its id makes binding fail here.
            target.ivSortArrow = finder.findRequiredViewAsType(source, R.id.ivSortArrow, "field 'ivSortArrow'", ImageView.class);
            target.tvSortFilterTitle = finder.findRequiredViewAsType(source, R.id.tvSortFilterTitle, "field 'tvSortFilterTitle'", TextView.class);
            target.llSortOuter = finder.findRequiredViewAsType(source, R.id.llSortOuter, "field 'llSortOuter'", LinearLayout.class);
            target.ivSalaryArrow = finder.findRequiredViewAsType(source, R.id.ivSalaryArrow, "field 'ivSalaryArrow'", ImageView.class);
            target.tvSalaryFilterTitle = finder.findRequiredViewAsType(source, R.id.tvSalaryFilterTitle, "field 'tvSalaryFilterTitle'", TextView.class);
            target.llSalaryOuter = finder.findRequiredViewAsType(source, R.id.llSalaryOuter, "field 'llSalaryOuter'", LinearLayout.class);
            target.ivBusinessArrow = finder.findRequiredViewAsType(source, R.id.ivBusinessArrow, "field 'ivBusinessArrow'", ImageView.class);
            target.tvBusinessAreaFilterTitle = finder.findRequiredViewAsType(source, R.id.tvBusinessAreaFilterTitle, "field 'tvBusinessAreaFilterTitle'", TextView.class);
            target.llBusinessArea = finder.findRequiredViewAsType(source, R.id.llBusinessArea, "field 'llBusinessArea'", LinearLayout.class);
            target.tvSearchTip = finder.findRequiredViewAsType(source, R.id.tvSearchTip, "field 'tvSearchTip'", TextView.class);
            // mToastText comes from R.id.toast_text; the field name and the id differ, so a layout
            // edit has to keep this id.
            target.mToastText = finder.findRequiredViewAsType(source, R.id.toast_text, "field 'mToastText'", TextView.class);
            target.f1JobTabLayoutOuter = finder.findRequiredViewAsType(source, R.id.f1JobTabLayoutOuter, "field 'f1JobTabLayoutOuter'", F1JobTabLayout.class);
            target.ivArrowCOuter = finder.findRequiredViewAsType(source, R.id.ivArrowCOuter, "field 'ivArrowCOuter'", ImageView.class);
            target.tvCityChangeOuter = finder.findRequiredViewAsType(source, R.id.tvCityChangeOuter, "field 'tvCityChangeOuter'", TextView.class);
            target.llChangeCity = finder.findRequiredViewAsType(source, R.id.llChangeCity, "field 'llChangeCity'", LinearLayout.class);
            target.rlSearchC = finder.findRequiredViewAsType(source, R.id.rlSearchC, "field 'rlSearchC'", RelativeLayout.class);
            // viewPaddingBelowAd is a plain View field, so findRequiredView is used without a
            // type.
            target.viewPaddingBelowAd = finder.findRequiredView(source, R.id.viewPaddingBelowAd, "field 'viewPaddingBelowAd'");
            target.llFilter_c = finder.findRequiredViewAsType(source, R.id.llFilter_c, "field 'llFilter_c'", LinearLayout.class);
            target.linFilterContainer = finder.findRequiredViewAsType(source, R.id.linFilterContainer, "field 'linFilterContainer'", LinearLayout.class);
            target.rlTitleNoticeOuter = finder.findRequiredViewAsType(source, R.id.rlTitleNoticeOuter, "field 'rlTitleNoticeOuter'", RelativeLayout.class);
            target.linEmpty = finder.findRequiredViewAsType(source, R.id.lin_empty, "field 'linEmpty'", LinearLayout.class);
            // viewTitleHolder2 is also a plain View and uses the untyped lookup.
            target.viewTitleHolder2 = finder.findRequiredView(source, R.id.viewTitleHolder2, "field 'viewTitleHolder2'");
            // The description names both the field and the click method, because this one view
            // serves both.
            view = finder.findRequiredView(source, R.id.rl_perfect_salary, "field 'mRlPerfectSalary' and method 'onViewClicked'");
            // castView takes its target type from the mRlPerfectSalary field it is assigned to.
            target.mRlPerfectSalary = finder.castView(view, R.id.rl_perfect_salary, "field 'mRlPerfectSalary'");
            viewRlPerfectSalary = view;
            // ButterKnife's DebouncingOnClickListener swallows a click that arrives before its
            // re-enable has run, so a fast double tap reaches onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    // The clicked view is passed on, which lets one fragment method serve both the
                    // salary banner and its close icon.
                    target.onViewClicked(p0);
                }
            });
            // The close icon repeats the pattern: lookup, cast into its field, save for unbind,
            // then wire to the same onViewClicked.
            view = finder.findRequiredView(source, R.id.iv_perfect_salary_close, "field 'mIvPerfectSalaryClose' and method 'onViewClicked'");
            target.mIvPerfectSalaryClose = finder.castView(view, R.id.iv_perfect_salary_close, "field 'mIvPerfectSalaryClose'");
            viewIvPerfectSalaryClose = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    // The same onViewClicked as the banner; the fragment gets the icon view
                    // itself.
                    target.onViewClicked(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Stops a second unbind, since the last step below sets target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Each field is nulled so the fragment keeps no view references after unbind.
            target.ivSortArrow = null;
            target.tvSortFilterTitle = null;
            target.llSortOuter = null;
            target.ivSalaryArrow = null;
            target.tvSalaryFilterTitle = null;
            target.llSalaryOuter = null;
            target.ivBusinessArrow = null;
            target.tvBusinessAreaFilterTitle = null;
            target.llBusinessArea = null;
            target.tvSearchTip = null;
            target.mToastText = null;
            target.f1JobTabLayoutOuter = null;
            target.ivArrowCOuter = null;
            target.tvCityChangeOuter = null;
            target.llChangeCity = null;
            target.rlSearchC = null;
            target.viewPaddingBelowAd = null;
            target.llFilter_c = null;
            target.linFilterContainer = null;
            target.rlTitleNoticeOuter = null;
            target.linEmpty = null;
            target.viewTitleHolder2 = null;
            target.mRlPerfectSalary = null;
            target.mIvPerfectSalaryClose = null;
            // Listeners are removed through the saved views, because the fragment's own fields
            // were nulled just above.
            viewRlPerfectSalary.setOnClickListener(null);
            viewRlPerfectSalary = null;
            viewIvPerfectSalaryClose.setOnClickListener(null);
            viewIvPerfectSalaryClose = null;

            // Cleared last, so any later unbind throws.
            this.target = null;
        }
    }
}
