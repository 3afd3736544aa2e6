/*
 * Binds the boss registration info screen's views into the activity's fields and routes clicks on
 * seven views to the activity's single onClick. bind creates an InnerUnbinder, whose constructor
 * does every lookup and wiring step. The views that receive listeners are also kept in private
 * fields, so unbind can detach those listeners itself. unbind clears every target field and
 * listener and then drops the target, so a second call throws.
 */
package com.mitera.directhires.module.regist.boss;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.common.widget.GCommonTitleBar;
import com.mitera.directhires.views.MScrollView;

public class BossRegistInfoAct$$ViewBinder<T extends BossRegistInfoAct> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound activity and the clickable views from the constructor until unbind releases
     * them.
     */
    protected static class InnerUnbinder<T extends BossRegistInfoAct> implements Unbinder {

        /**
         * Becomes null once unbind has run; unbind checks it to refuse a second call.
         */
        protected T target;
        /**
         * Views carrying click listeners, kept apart from the target's fields so unbind can still
         * reach them after it nulls those fields.
         */
        private View viewTvComplete;
        private View viewEtName;
        private View viewBtnAvatar;
        private View viewBtnBaseInfo;
        private View viewBtnShop;
        private View viewBtnPosition;
        private View viewTvMore;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // Each required lookup throws if the id is missing from source or the view has the
            // wrong type; the quoted text names the field or method in that error.
            target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", GCommonTitleBar.class);
            target.mScrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", MScrollView.class);
            target.mAvatar = finder.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", SimpleDraweeView.class);
            view = finder.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'onClick'");
            // The plain View is assigned without a cast, so the target field must be declared as
            // View or a supertype.
            target.mTvComplete = view;
            viewTvComplete = view;
            // ButterKnife's debouncing listeners share one enabled flag, so after one click,
            // further clicks on any bound view are dropped until the next frame is posted.
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    // Every clickable view calls the same onClick, and the activity tells them
                    // apart by the view passed in.
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName' and method 'onClick'");
            // castView casts to the field's declared type and throws if that fails; the listener
            // still goes on the uncast view.
            target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
            viewEtName = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mTvBaseInfo = finder.findRequiredViewAsType(source, R.id.tv_base_info, "field 'mTvBaseInfo'", TextView.class);
            target.mTvShop = finder.findRequiredViewAsType(source, R.id.tv_shop, "field 'mTvShop'", TextView.class);
            target.mTvPosition = finder.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
            // Bound as a plain View like mTvComplete, so only View methods are needed on these
            // fields.
            target.mTvTip = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
            target.mTvTipSub = finder.findRequiredView(source, R.id.tv_tip_sub, "field 'mTvTipSub'");
            target.mTvAvatarHit = finder.findRequiredViewAsType(source, R.id.tv_avatar_hit, "field 'mTvAvatarHit'", TextView.class);
            // These buttons are looked up only to attach a listener; the activity keeps no field
            // for them.
            view = finder.findRequiredView(source, R.id.btn_avatar, "method 'onClick'");
            viewBtnAvatar = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.btn_baseInfo, "method 'onClick'");
            viewBtnBaseInfo = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.btn_shop, "method 'onClick'");
            viewBtnShop = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.btn_position, "method 'onClick'");
            viewBtnPosition = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_more, "method 'onClick'");
            viewTvMore = view;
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
            // Stops a second unbind, which would otherwise dereference the listener view fields
            // that were already set to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTitle = null;
            target.mScrollView = null;
            target.mAvatar = null;
            target.mTvComplete = null;
            target.mEtName = null;
            target.mTvBaseInfo = null;
            target.mTvShop = null;
            target.mTvPosition = null;
            target.mTvTip = null;
            target.mTvTipSub = null;
            target.mTvAvatarHit = null;
            // Removing the listener drops the anonymous listener and the target it captured, so
            // the view no longer keeps the activity reachable.
            viewTvComplete.setOnClickListener(null);
            viewTvComplete = null;
            viewEtName.setOnClickListener(null);
            viewEtName = null;
            viewBtnAvatar.setOnClickListener(null);
            viewBtnAvatar = null;
            viewBtnBaseInfo.setOnClickListener(null);
            viewBtnBaseInfo = null;
            viewBtnShop.setOnClickListener(null);
            viewBtnShop = null;
            viewBtnPosition.setOnClickListener(null);
            viewBtnPosition = null;
            viewTvMore.setOnClickListener(null);
            viewTvMore = null;

            // Set only after every step above succeeds; from then on a repeated unbind fails at
            // the guard.
            this.target = null;
        }
    }
}
