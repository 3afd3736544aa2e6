/*
 * Binds views from MemberBuyAct's layout into its fields and routes clicks on four of them to
 * target.onClick through debouncing listeners. bind creates an InnerUnbinder whose constructor
 * does every lookup at once, so the layout must already be in source when bind is called. Each
 * clickable view is also kept in the unbinder's own field, which lets unbind remove its listener
 * after the target's fields are cleared. unbind is the single teardown step and works only once.
 */
package com.mitera.directhires.module.member.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;
import com.mitera.directhires.common.widget.GCommonTitleBar;

public class MemberBuyAct$$ViewBinder<T extends MemberBuyAct> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Lives from bind to unbind; it holds the target and the four clickable views that need their
     * listeners removed later.
     */
    protected static class InnerUnbinder<T extends MemberBuyAct> implements Unbinder {

        protected T target;
        private View viewRlMember;
        private View viewRlSuperMember;
        private View viewIvTitleRight;
        private View viewTvTitleRight;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView and findRequiredViewAsType throw when the id is missing from
            // source, and the quoted text names the field in that error.
            target.mTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", GCommonTitleBar.class);
            target.mViewMemberIndication = finder.findRequiredView(source, R.id.view_member_indication, "field 'mViewMemberIndication'");
            target.mViewSuperMemberIndication = finder.findRequiredView(source, R.id.view_super_member_indication, "field 'mViewSuperMemberIndication'");
            target.mTvMember = finder.findRequiredViewAsType(source, R.id.tv_member, "field 'mTvMember'", TextView.class);
            target.mTvSuperMember = finder.findRequiredViewAsType(source, R.id.tv_super_member, "field 'mTvSuperMember'", TextView.class);
            // One lookup serves both the mRlMember field and the click listener; castView converts
            // the view to the field's declared type.
            view = finder.findRequiredView(source, R.id.rl_member, "field 'mRlMember' and method 'onClick'");
            target.mRlMember = finder.castView(view, R.id.rl_member, "field 'mRlMember'");
            viewRlMember = view;
            // DebouncingOnClickListener ignores further taps until the main thread re-enables it,
            // so a quick double tap reaches onClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    // All four clickable views call the same target.onClick, which has to tell
                    // them apart by view id.
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_super_member, "field 'mRlSuperMember' and method 'onClick'");
            target.mRlSuperMember = finder.castView(view, R.id.rl_super_member, "field 'mRlSuperMember'");
            viewRlSuperMember = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight' and method 'onClick'");
            target.mIvTitleRight = finder.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'");
            viewIvTitleRight = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight' and method 'onClick'");
            target.mTvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'");
            viewTvTitleRight = view;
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
            // target is set to null at the end of unbind, so a second call lands here and throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTitleBar = null;
            target.mViewMemberIndication = null;
            target.mViewSuperMemberIndication = null;
            target.mTvMember = null;
            target.mTvSuperMember = null;
            target.mRlMember = null;
            target.mRlSuperMember = null;
            target.mIvTitleRight = null;
            target.mTvTitleRight = null;
            // Listeners are removed through the saved view references, because the target fields
            // holding the same views were nulled just above.
            viewRlMember.setOnClickListener(null);
            viewRlMember = null;
            viewRlSuperMember.setOnClickListener(null);
            viewRlSuperMember = null;
            viewIvTitleRight.setOnClickListener(null);
            viewIvTitleRight = null;
            viewTvTitleRight.setOnClickListener(null);
            viewTvTitleRight = null;

            // Clearing target last is what makes a later unbind call throw.
            this.target = null;
        }
    }
}
