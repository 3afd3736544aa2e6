/*
 * Binds the views of a ChatYueAct layout to the activity's fields and sends clicks on four of
 * those views to its onClick method, then undoes all of it on request. The bind method hands the
 * work to a BindingHolder, whose constructor looks up each view by id in source through the finder
 * and assigns it to the target. The holder also keeps the clickable views so that unbind can
 * detach their listeners later. unbind must follow a successful bind and may run only once.
 */
package com.mitera.directhires.module.contacts.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.views.LoadingLayout;
import com.mitera.directhires.views.MSwitchButton;

public class ChatYueAct$$ViewBinder<T extends ChatYueAct> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups and listener wiring happen in the holder's constructor. The returned
        // Unbinder is what the caller keeps to clear the bindings later.
        return new BindingHolder(target, finder, source);
    }

    protected static class BindingHolder<T extends ChatYueAct> implements Unbinder {
        /**
         * These four views are kept only so unbind can remove their listeners. The address and
         * edit views have no field on the target, so these are their only references here.
         */
        private View addressClickView;
        private View editIconView;
        private View jobSelectView;
        private View timeSelectView;
        protected T target;

        /**
         * Every lookup uses a required-view call, so a layout missing any of these ids fails
         * during binding instead of leaving a null field. The quoted strings name the field or
         * method for that error message.
         */
        protected BindingHolder(final T target, Finder finder, Object source) {
            this.target = target;
            target.mTvJobName = finder.findRequiredViewAsType(source, R.id.tv_job_name, "field 'mTvJobName'", TextView.class);
            target.mTvJobType = finder.findRequiredViewAsType(source, R.id.tv_job_type, "field 'mTvJobType'", TextView.class);
            target.mbDefault = finder.findRequiredViewAsType(source, R.id.mb_default, "field 'mbDefault'", MSwitchButton.class);
            // This view serves both a field and a click handler. It is looked up once and then
            // cast, so the field and the listener refer to the same instance.
            View view = finder.findRequiredView(source, R.id.tv_time_select, "field 'mTvTimeSelect' and method 'onClick'");
            target.mTvTimeSelect = (TextView) finder.castView(view, R.id.tv_time_select, "field 'mTvTimeSelect'");
            this.timeSelectView = view;
            // All four listeners forward to the same target.onClick. That method must tell the
            // views apart by the View passed in, for example by its id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", SimpleDraweeView.class);
            target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
            target.mLoadingLayout = finder.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
            View view2 = finder.findRequiredView(source, R.id.tv_job_select, "field 'mTvJobSelect' and method 'onClick'");
            target.mTvJobSelect = (TextView) finder.castView(view2, R.id.tv_job_select, "field 'mTvJobSelect'");
            this.jobSelectView = view2;
            view2.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // This view is bound only for clicks and is never stored on the target.
            View view3 = finder.findRequiredView(source, R.id.et_yue_address, "method 'onClick'");
            this.addressClickView = view3;
            view3.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            View view4 = finder.findRequiredView(source, R.id.iv_edit, "method 'onClick'");
            this.editIconView = view4;
            view4.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T t = this.target;
            // The target is null only after an earlier unbind, so a second unbind throws instead
            // of silently doing nothing.
            if (t == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            t.mTvJobName = null;
            t.mTvJobType = null;
            t.mbDefault = null;
            t.mTvTimeSelect = null;
            t.mIvAvatar = null;
            t.mTvName = null;
            t.mLoadingLayout = null;
            t.mTvJobSelect = null;
            // Each listener is removed before the reference is dropped, so the views stop holding
            // anonymous listeners that capture the target.
            this.timeSelectView.setOnClickListener(null);
            this.timeSelectView = null;
            this.jobSelectView.setOnClickListener(null);
            this.jobSelectView = null;
            this.addressClickView.setOnClickListener(null);
            this.addressClickView = null;
            this.editIconView.setOnClickListener(null);
            this.editIconView = null;
            // Cleared last, this marks the holder as unbound for the check at the start of the
            // method.
            this.target = null;
        }
    }
}
