/*
 * Binds ChatSettingAct's mSimpleDraweeView field to the view with id iv_left, and later clears
 * that binding. bind builds the nested unbinder, whose constructor does the view lookup, and the
 * caller keeps the returned Unbinder. Calling unbind clears both the field and the unbinder's own
 * target reference.
 */
package com.mitera.directhires.module.contacts.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;

public class ChatSettingAct$$ViewBinder<T extends ChatSettingAct> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new ChatSettingAct$$ViewBinder.ChatSettingViewUnbinder(target, finder, source);
    }

    protected static class ChatSettingViewUnbinder<T extends ChatSettingAct> implements Unbinder {
        protected T target;

        protected ChatSettingViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // The view is required, and the field description string is only used in the error
            // Butter Knife reports when iv_left is missing.
            Object temp = finder.findRequiredViewAsType(source, R.id.iv_left, "field \'mSimpleDraweeView\'", SimpleDraweeView.class);
            target.mSimpleDraweeView = (SimpleDraweeView) temp;
        }

        @Override
        public void unbind() {
            ChatSettingAct target = this.target;
            // A null target means unbind already ran once, so a second call throws instead of
            // silently doing nothing.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.mSimpleDraweeView = null;
                this.target = null;
            }
        }
    }
}
