/*
 * ButterKnife binder for MemberBuyBaseFragment. bind creates an unbinder whose constructor finds
 * each required view by id, writes the typed views into the fragment's fields and routes three
 * views' clicks to the fragment's onClick. unbind clears those fields and listeners, and can be
 * called only once. Every lookup is required, so a layout missing any of these ids fails while
 * binding instead of leaving a field null.
 */
package com.mitera.directhires.module.member.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;
import com.mitera.directhires.views.MListView;

public class MemberBuyBaseFragment$$ViewBinder<T extends MemberBuyBaseFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // All the binding happens in the unbinder's constructor; the returned object is the only
        // way to undo it.
        return new MemberBuyBaseFragmentUnbinder<>(target, finder, source);
    }

    /**
     * Binds the member page's views and click listeners, and clears them again on unbind.
     */
    protected static class MemberBuyBaseFragmentUnbinder<T extends MemberBuyBaseFragment> implements Unbinder {
        protected T target;
        private View memberToPayView;
        private View publishJobIssueView;
        private View agreementView;

        protected MemberBuyBaseFragmentUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // A required lookup throws when the id is absent; the quoted text names the field in
            // that error.
            target.mVpMember = finder.findRequiredViewAsType(source, R.id.vp_member, "field 'mVpMember'", ViewPager.class);
            target.mTvMemberChatNumber = finder.findRequiredViewAsType(source, R.id.tv_member_chat_number, "field 'mTvMemberChatNumber'", TextView.class);
            target.mTvMemberChatDes = finder.findRequiredViewAsType(source, R.id.tv_member_chat_des, "field 'mTvMemberChatDes'", TextView.class);
            target.mTvMemberRefreshNumber = finder.findRequiredViewAsType(source, R.id.tv_member_refresh_number, "field 'mTvMemberRefreshNumber'", TextView.class);
            target.mTvMemberRefreshDes = finder.findRequiredViewAsType(source, R.id.tv_member_refresh_des, "field 'mTvMemberRefreshDes'", TextView.class);
            target.mTvMemberPublishJobNumber = finder.findRequiredViewAsType(source, R.id.tv_member_publish_job_number, "field 'mTvMemberPublishJobNumber'", TextView.class);
            target.mTvMemberPublishJobDes = finder.findRequiredViewAsType(source, R.id.tv_member_publish_job_des, "field 'mTvMemberPublishJobDes'", TextView.class);
            target.mTvMemberTopSpeedPhoneNumber = finder.findRequiredViewAsType(source, R.id.tv_member_top_speed_phone_number, "field 'mTvMemberTopSpeedPhoneNumber'", TextView.class);
            target.mTvMemberTopSpeedPhoneDes = finder.findRequiredViewAsType(source, R.id.tv_member_top_speed_des, "field 'mTvMemberTopSpeedPhoneDes'", TextView.class);
            target.mTvMemberWeeklyNewPaperNumber = finder.findRequiredViewAsType(source, R.id.tv_member_weekly_new_paper_number, "field 'mTvMemberWeeklyNewPaperNumber'", TextView.class);
            target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", MListView.class);
            // This view is both stored in a field and wired to onClick, hence the separate find
            // and cast.
            view = finder.findRequiredView(source, R.id.ll_member_to_pay, "field 'mLlMemberToPay' and method 'onClick'");
            target.mLlMemberToPay = finder.castView(view, R.id.ll_member_to_pay, "field 'mLlMemberToPay'");
            // Kept so unbind can detach the listener; the anonymous listener holds the fragment.
            memberToPayView = view;
            // DebouncingOnClickListener ignores clicks that arrive before the next frame, so a
            // double tap calls onClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
            target.mTvMemberToPayMoney = finder.findRequiredViewAsType(source, R.id.tv_member_to_pay_money, "field 'mTvMemberToPayMoney'", TextView.class);
            target.mTvBottomHint = finder.findRequiredViewAsType(source, R.id.tv_bottom_hint, "field 'mTvBottomHint'", TextView.class);
            target.mTvBottomHintCoupon = finder.findRequiredViewAsType(source, R.id.tv_bottom_hint_coupon, "field 'mTvBottomHintCoupon'", TextView.class);
            target.mIvWeChat = finder.findRequiredViewAsType(source, R.id.iv_we_chat, "field 'mIvWeChat'", ImageView.class);
            // Bound only for its click; no fragment field receives this view.
            view = finder.findRequiredView(source, R.id.iv_publish_job_issue, "method 'onClick'");
            publishJobIssueView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
            agreementView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
        }

        @Override
        public void unbind() {
            // A local copy, so the null check and the clearing use the same reference.
            T target = this.target;
            if (target == null) {
                // A second unbind fails here, because target was nulled at the end of the first.
                throw new IllegalStateException("Bindings already cleared.");
            }

            // Nulling the fields stops the fragment from holding views after they are gone.
            target.mVpMember = null;
            target.mTvMemberChatNumber = null;
            target.mTvMemberChatDes = null;
            target.mTvMemberRefreshNumber = null;
            target.mTvMemberRefreshDes = null;
            target.mTvMemberPublishJobNumber = null;
            target.mTvMemberPublishJobDes = null;
            target.mTvMemberTopSpeedPhoneNumber = null;
            target.mTvMemberTopSpeedPhoneDes = null;
            target.mTvMemberWeeklyNewPaperNumber = null;
            target.mListView = null;
            target.mLlMemberToPay = null;
            target.mTvMemberToPayMoney = null;
            target.mTvBottomHint = null;
            target.mTvBottomHintCoupon = null;
            target.mIvWeChat = null;

            // Removing the listeners drops their reference to the fragment; the stored views are
            // then released.
            memberToPayView.setOnClickListener(null);
            memberToPayView = null;
            publishJobIssueView.setOnClickListener(null);
            publishJobIssueView = null;
            agreementView.setOnClickListener(null);
            agreementView = null;

            // Marks the bindings as cleared for the check above.
            this.target = null;
        }
    }
}
