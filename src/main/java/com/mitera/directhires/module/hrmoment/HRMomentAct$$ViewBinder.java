/*
 * Binds twelve views of the HR moment screen to fields of HRMomentAct. Five tappable views are
 * wired to the activity's single onClick: back, people, left, right and more. bind returns an
 * InnerUnbinder that does every lookup in its constructor, so a missing or wrongly typed view
 * fails when binding. unbind nulls the fields, removes the five listeners and throws if called a
 * second time.
 */
package com.mitera.directhires.module.hrmoment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;
import com.mitera.directhires.views.LoadingLayout;
import com.mitera.directhires.views.MTextView;

public class HRMomentAct$$ViewBinder<T extends HRMomentAct> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned Unbinder is the only handle for clearing these bindings, and each call
        // binds afresh.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends HRMomentAct> implements Unbinder {

        /**
         * Nulled at the end of unbind, which is how the guard there spots a repeat call.
         */
        protected T target;
        /**
         * These five views have listeners but no field on the target, so they are held here for
         * unbind to clear.
         */
        private View viewTitleIvBack;
        private View viewLinPeople;
        private View viewIvLeft;
        private View viewIvRight;
        private View viewTvMoreFen;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // Each typed lookup fails with an error naming the field if the id is missing or the
            // view is of another class.
            target.loadingView = finder.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingLayout.class);
            // Bound as a plain View, so any view class works for this id.
            target.viewCountIndicator = finder.findRequiredView(source, R.id.view_count_indicator, "field 'viewCountIndicator'");
            target.titleTvText = finder.findRequiredViewAsType(source, R.id.title_tv_text, "field 'titleTvText'", MTextView.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
            target.tvBossCount = finder.findRequiredViewAsType(source, R.id.tv_boss_count, "field 'tvBossCount'", TextView.class);
            target.tvCountShow = finder.findRequiredViewAsType(source, R.id.tv_count_show, "field 'tvCountShow'", TextView.class);
            target.tvCountShare = finder.findRequiredViewAsType(source, R.id.tv_count_share, "field 'tvCountShare'", TextView.class);
            target.tvCountPeople = finder.findRequiredViewAsType(source, R.id.tv_count_people, "field 'tvCountPeople'", TextView.class);
            target.tvScore = finder.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
            target.tvShareCount = finder.findRequiredViewAsType(source, R.id.tv_share_count, "field 'tvShareCount'", TextView.class);
            target.linGuide = finder.findRequiredViewAsType(source, R.id.lin_guide, "field 'linGuide'", LinearLayout.class);
            target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
            // The description names only the method because this view is not stored on the target.
            view = finder.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
            viewTitleIvBack = view;
            // All five listeners forward to the same onClick, which must branch on the tapped
            // view's id. The debouncing base drops repeat taps that arrive before clicks are
            // re-enabled on the main thread.
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.lin_people, "method 'onClick'");
            viewLinPeople = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
            viewIvLeft = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_right, "method 'onClick'");
            viewIvRight = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_more_fen, "method 'onClick'");
            viewTvMoreFen = view;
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
            // Throws on a second call, since target is nulled at the end of the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // After this the activity's view fields are null, so any code that runs after unbind
            // must check them before use.
            target.loadingView = null;
            target.viewCountIndicator = null;
            target.titleTvText = null;
            target.mRecyclerView = null;
            target.tvBossCount = null;
            target.tvCountShow = null;
            target.tvCountShare = null;
            target.tvCountPeople = null;
            target.tvScore = null;
            target.tvShareCount = null;
            target.linGuide = null;
            target.viewPager = null;
            // Each listener is removed before the reference is dropped, because the listener holds
            // target.
            viewTitleIvBack.setOnClickListener(null);
            viewTitleIvBack = null;
            viewLinPeople.setOnClickListener(null);
            viewLinPeople = null;
            viewIvLeft.setOnClickListener(null);
            viewIvLeft = null;
            viewIvRight.setOnClickListener(null);
            viewIvRight = null;
            viewTvMoreFen.setOnClickListener(null);
            viewTvMoreFen = null;

            // Marks this unbinder as spent for the guard above.
            this.target = null;
        }
    }
}
