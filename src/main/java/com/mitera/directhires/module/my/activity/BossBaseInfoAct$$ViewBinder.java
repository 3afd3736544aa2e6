/*
 * Connects the boss profile activity's views to its fields and click handling under ButterKnife's
 * ViewBinder contract. bind creates an InnerUnbinder whose constructor looks up each required view
 * in source and stores it on the target. For tappable rows it also installs a debouncing listener
 * that forwards to target.onClick. The unbinder keeps its own reference to every view that got a
 * listener, because some of those views have no field on the target. unbind clears the fields and
 * detaches the listeners, and it may run only once per binding.
 */
package com.mitera.directhires.module.my.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.common.widget.GCommonTitleBar;
import com.mitera.directhires.views.MTextView;

/**
 * Bounded to BossBaseInfoAct so the constructor can assign its fields and call its onClick.
 */
public class BossBaseInfoAct$$ViewBinder<T extends BossBaseInfoAct> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All the work happens in the unbinder's constructor. The caller must keep the returned
        // object and unbind it later.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends BossBaseInfoAct> implements Unbinder {

        /**
         * unbind sets this to null, which is how a repeated unbind is detected.
         */
        protected T target;
        /**
         * Views that carry a listener are kept here so unbind can remove each listener, even for
         * rows that have no target field.
         */
        private View viewRlBossAuth;
        private View viewRlState;
        private View viewRlBossJob;
        private View viewRlWorkYear;
        private View viewRlEdu;
        private View viewRlAvatar;
        private View viewRlName;
        private View viewRlGender;
        private View viewRlBirth;
        private View viewRlHometown;
        private View viewRlWeixin;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The quoted text only names the field in the error raised when the id is missing from
            // source. The class argument casts the found view to the field's type.
            target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
            target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
            target.tvGender = finder.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
            // Bound with findRequiredView and no class, so the field holds a plain View.
            target.tvHomeIncomplete = finder.findRequiredView(source, R.id.tv_home_incomplete, "field 'tvHomeIncomplete'");
            target.tvHometown = finder.findRequiredViewAsType(source, R.id.tv_hometown, "field 'tvHometown'", TextView.class);
            target.tvBirth = finder.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
            target.tvWorkYear = finder.findRequiredViewAsType(source, R.id.tv_workYear, "field 'tvWorkYear'", TextView.class);
            target.tvEdu = finder.findRequiredViewAsType(source, R.id.tv_edu, "field 'tvEdu'", TextView.class);
            target.tvState = finder.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
            target.tvStatusIncomplete = finder.findRequiredView(source, R.id.tv_status_incomplete, "field 'tvStatusIncomplete'");
            // One lookup serves both the field and the click listener, which is why the
            // description names both.
            view = finder.findRequiredView(source, R.id.rl_boss_auth, "field 'rlBossAuth' and method 'onClick'");
            // castView converts the found view to the declared type of rlBossAuth.
            target.rlBossAuth = finder.castView(view, R.id.rl_boss_auth, "field 'rlBossAuth'");
            viewRlBossAuth = view;
            // The debouncing listener drops a second click that arrives before the first one has
            // been handled, so a fast double tap triggers onClick only once.
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    // Every row forwards to the same onClick(View), which must tell rows apart by
                    // the view it receives.
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_state, "field 'mRlState' and method 'onClick'");
            // Assigned without castView, so the field is typed as a plain View.
            target.mRlState = view;
            viewRlState = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_boss_job, "field 'mRlBossJob' and method 'onClick'");
            target.mRlBossJob = finder.castView(view, R.id.rl_boss_job, "field 'mRlBossJob'");
            viewRlBossJob = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // A text label only: it is bound as a field and gets no listener.
            target.mTvBossJob = finder.findRequiredViewAsType(source, R.id.tv_boss_job, "field 'mTvBossJob'", MTextView.class);
            view = finder.findRequiredView(source, R.id.rl_work_year, "field 'mRlWorkYear' and method 'onClick'");
            target.mRlWorkYear = view;
            viewRlWorkYear = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_edu, "field 'mRlEdu' and method 'onClick'");
            target.mRlEdu = view;
            viewRlEdu = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", GCommonTitleBar.class);
            target.tvWeiXin = finder.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeiXin'", TextView.class);
            target.tvWXIncomplete = finder.findRequiredView(source, R.id.tv_wx_incomplete, "field 'tvWXIncomplete'");
            // This row has no target field, since the description names only the method.
            // viewRlAvatar is the only reference that can later detach its listener.
            view = finder.findRequiredView(source, R.id.rl_avatar, "method 'onClick'");
            viewRlAvatar = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_name, "method 'onClick'");
            viewRlName = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_gender, "method 'onClick'");
            viewRlGender = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_birth, "method 'onClick'");
            viewRlBirth = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_hometown, "method 'onClick'");
            viewRlHometown = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // This is the last click-only row after avatar, name, gender, birth and hometown. Each
            // of them follows the rl_avatar pattern.
            view = finder.findRequiredView(source, R.id.rl_weixin, "method 'onClick'");
            viewRlWeixin = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        /**
         * Call at most once. Afterwards the target's view fields are null and the views no longer
         * hold listeners that point back at the activity.
         */
        @Override
        public void unbind() {
            T target = this.target;
            // A second call finds target already cleared and throws instead of touching the nulled
            // views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling the fields drops the activity's references to the torn-down view hierarchy.
            target.ivAvatar = null;
            target.tvName = null;
            target.tvGender = null;
            target.tvHomeIncomplete = null;
            target.tvHometown = null;
            target.tvBirth = null;
            target.tvWorkYear = null;
            target.tvEdu = null;
            target.tvState = null;
            target.tvStatusIncomplete = null;
            target.rlBossAuth = null;
            target.mRlState = null;
            target.mRlBossJob = null;
            target.mTvBossJob = null;
            target.mRlWorkYear = null;
            target.mRlEdu = null;
            target.mTitleBar = null;
            target.tvWeiXin = null;
            target.tvWXIncomplete = null;
            // Each listener captures target, so leaving listeners in place would keep the activity
            // reachable from its views.
            viewRlBossAuth.setOnClickListener(null);
            viewRlBossAuth = null;
            viewRlState.setOnClickListener(null);
            viewRlState = null;
            viewRlBossJob.setOnClickListener(null);
            viewRlBossJob = null;
            viewRlWorkYear.setOnClickListener(null);
            viewRlWorkYear = null;
            viewRlEdu.setOnClickListener(null);
            viewRlEdu = null;
            viewRlAvatar.setOnClickListener(null);
            viewRlAvatar = null;
            viewRlName.setOnClickListener(null);
            viewRlName = null;
            viewRlGender.setOnClickListener(null);
            viewRlGender = null;
            viewRlBirth.setOnClickListener(null);
            viewRlBirth = null;
            viewRlHometown.setOnClickListener(null);
            viewRlHometown = null;
            viewRlWeixin.setOnClickListener(null);
            viewRlWeixin = null;

            // Cleared last, so the guard above fires on any later call.
            this.target = null;
        }
    }
}
