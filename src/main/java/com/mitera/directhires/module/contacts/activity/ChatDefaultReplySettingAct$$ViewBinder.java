/*
 * Binds the activity's input field and title bar to its fields when bind is called, and clears
 * both fields again in unbind. The Binding object holds the target between those two calls and
 * drops it once unbinding is done.
 */
package com.mitera.directhires.module.contacts.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;
import com.mitera.directhires.common.widget.GCommonTitleBar;
import com.mitera.directhires.views.MEditText;

public class ChatDefaultReplySettingAct$$ViewBinder<T extends ChatDefaultReplySettingAct> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new Binding<>(target, finder, source);
    }

    protected static class Binding<T extends ChatDefaultReplySettingAct> implements Unbinder {
        protected T target;

        protected Binding(T target, Finder finder, Object source) {
            this.target = target;

            // ButterKnife's findRequiredViewAsType throws if the view with this id is missing or
            // has another type; the quoted name is used in that error message.
            target.etInput = finder.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", MEditText.class);
            target.mGCommonTitleBar = finder.findRequiredViewAsType(source, R.id.g_common_title, "field 'mGCommonTitleBar'", GCommonTitleBar.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target marks bindings that were already cleared, so a second unbind throws
            // rather than passing silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.etInput = null;
            target.mGCommonTitleBar = null;

            this.target = null;
        }
    }
}
