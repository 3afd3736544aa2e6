/*
 * Binds OneBtnInviteAct's view fields from its layout and routes clicks on nine views to
 * target.onClick. bind builds an InnerUnbinder, whose constructor looks up each required view by
 * id, assigns it to the target and keeps a private reference to every clickable view. unbind nulls
 * the target's fields and detaches those listeners. It can run once only: a second call finds
 * target null and throws.
 */
package com.mitera.directhires.module.oneBtnInvite.activity;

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
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;

public class OneBtnInviteAct$$ViewBinder<T extends OneBtnInviteAct> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each call makes a fresh InnerUnbinder, which the caller keeps so it can call unbind
        // later to release the bindings.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends OneBtnInviteAct> implements Unbinder {

        /**
         * Nulled by unbind; a null value marks the bindings as already cleared.
         */
        protected T target;
        /**
         * These nine references exist so unbind can remove each click listener; ll_select_all has
         * no target field, so viewLlSelectAll is its only reference.
         */
        private View viewIvBack;
        private View viewTvMyOneBtnInvite;
        private View viewTvPersonNum1Outer;
        private View viewTvPersonNum2Outer;
        private View viewTvPersonNum3Outer;
        private View viewTvPersonNum4Outer;
        private View viewIvFirst;
        private View viewTvOneBtnInviteTip1Bottom;
        private View viewLlSelectAll;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView throws when the id is missing from the layout, naming the field and
            // method given in the description, so the layout and these ids must stay in step.
            view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
            // castView casts to the field's declared type, and the description names the field in
            // the error if the cast fails.
            target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
            viewIvBack = view;
            // The debouncing listener drops rapid repeat clicks before doClick runs; all nine
            // listeners pass the clicked View to the same target.onClick, which must tell them
            // apart by id.
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_my_one_btn_invite, "field 'tvMyOneBtnInvite' and method 'onClick'");
            target.tvMyOneBtnInvite = finder.castView(view, R.id.tv_my_one_btn_invite, "field 'tvMyOneBtnInvite'");
            viewTvMyOneBtnInvite = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Views with no click handling use findRequiredViewAsType, which looks up and casts in
            // one step and keeps no private reference.
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.ivEmpty = finder.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
            target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", SwipeRefreshListView.class);
            target.rlTitle = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
            target.llPersonNumOuter = finder.findRequiredViewAsType(source, R.id.ll_person_num_outer, "field 'llPersonNumOuter'", LinearLayout.class);
            view = finder.findRequiredView(source, R.id.tv_person_num1_outer, "field 'tvPersonNum1Outer' and method 'onClick'");
            target.tvPersonNum1Outer = finder.castView(view, R.id.tv_person_num1_outer, "field 'tvPersonNum1Outer'");
            viewTvPersonNum1Outer = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_person_num2_outer, "field 'tvPersonNum2Outer' and method 'onClick'");
            target.tvPersonNum2Outer = finder.castView(view, R.id.tv_person_num2_outer, "field 'tvPersonNum2Outer'");
            viewTvPersonNum2Outer = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_person_num3_outer, "field 'tvPersonNum3Outer' and method 'onClick'");
            target.tvPersonNum3Outer = finder.castView(view, R.id.tv_person_num3_outer, "field 'tvPersonNum3Outer'");
            viewTvPersonNum3Outer = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_person_num4_outer, "field 'tvPersonNum4Outer' and method 'onClick'");
            target.tvPersonNum4Outer = finder.castView(view, R.id.tv_person_num4_outer, "field 'tvPersonNum4Outer'");
            viewTvPersonNum4Outer = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_first, "field 'ivFirst' and method 'onClick'");
            target.ivFirst = finder.castView(view, R.id.iv_first, "field 'ivFirst'");
            viewIvFirst = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.tvSelectedNumBottom = finder.findRequiredViewAsType(source, R.id.tv_selected_num_bottom, "field 'tvSelectedNumBottom'", TextView.class);
            view = finder.findRequiredView(source, R.id.tv_one_btn_invite_tip1_bottom, "field 'tvOneBtnInviteTip1Bottom' and method 'onClick'");
            target.tvOneBtnInviteTip1Bottom = finder.castView(view, R.id.tv_one_btn_invite_tip1_bottom, "field 'tvOneBtnInviteTip1Bottom'");
            viewTvOneBtnInviteTip1Bottom = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.tvOneBtnInviteTip2Bottom = finder.findRequiredViewAsType(source, R.id.tv_one_btn_invite_tip2_bottom, "field 'tvOneBtnInviteTip2Bottom'", TextView.class);
            target.ivSelectAll = finder.findRequiredViewAsType(source, R.id.iv_select_all, "field 'ivSelectAll'", ImageView.class);
            target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
            target.rlTitleBackground = finder.findRequiredViewAsType(source, R.id.rl_title_background, "field 'rlTitleBackground'", RelativeLayout.class);
            // padding30 is bound as a plain View, with no cast.
            target.padding30 = finder.findRequiredView(source, R.id.padding_30, "field 'padding30'");
            // This view has a click handler but no target field, so the description names only the
            // method.
            view = finder.findRequiredView(source, R.id.ll_select_all, "method 'onClick'");
            viewLlSelectAll = view;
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
            // Guards against a second unbind.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Clearing the fields drops the activity's references to its views.
            target.ivBack = null;
            target.tvMyOneBtnInvite = null;
            target.tvTitle = null;
            target.ivEmpty = null;
            target.lvList = null;
            target.rlTitle = null;
            target.llPersonNumOuter = null;
            target.tvPersonNum1Outer = null;
            target.tvPersonNum2Outer = null;
            target.tvPersonNum3Outer = null;
            target.tvPersonNum4Outer = null;
            target.ivFirst = null;
            target.tvSelectedNumBottom = null;
            target.tvOneBtnInviteTip1Bottom = null;
            target.tvOneBtnInviteTip2Bottom = null;
            target.ivSelectAll = null;
            target.tvPrice = null;
            target.rlTitleBackground = null;
            target.padding30 = null;
            // Removing each listener breaks the link from the view to the anonymous listener,
            // which captures target.
            viewIvBack.setOnClickListener(null);
            viewIvBack = null;
            viewTvMyOneBtnInvite.setOnClickListener(null);
            viewTvMyOneBtnInvite = null;
            viewTvPersonNum1Outer.setOnClickListener(null);
            viewTvPersonNum1Outer = null;
            viewTvPersonNum2Outer.setOnClickListener(null);
            viewTvPersonNum2Outer = null;
            viewTvPersonNum3Outer.setOnClickListener(null);
            viewTvPersonNum3Outer = null;
            viewTvPersonNum4Outer.setOnClickListener(null);
            viewTvPersonNum4Outer = null;
            viewIvFirst.setOnClickListener(null);
            viewIvFirst = null;
            viewTvOneBtnInviteTip1Bottom.setOnClickListener(null);
            viewTvOneBtnInviteTip1Bottom = null;
            viewLlSelectAll.setOnClickListener(null);
            viewLlSelectAll = null;

            // Cleared last, so any later unbind call throws.
            this.target = null;
        }
    }
}
