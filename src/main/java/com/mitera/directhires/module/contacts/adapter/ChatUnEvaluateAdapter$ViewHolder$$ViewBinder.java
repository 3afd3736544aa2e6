/*
 * Looks up the views of one chat evaluation row through a ButterKnife Finder and stores them in a
 * ChatUnEvaluateAdapter.ViewHolder, then clears them again on request. bind does no lookups
 * itself: it creates an InnerUnbinder, whose constructor finds thirteen required views by id and
 * assigns each to a holder field. The returned Unbinder keeps the holder until unbind nulls those
 * same fields. unbind may run only once, since the holder reference doubles as the "still bound"
 * marker.
 */
package com.mitera.directhires.module.contacts.adapter;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.views.ratingbar.XLHRatingBar;

public class ChatUnEvaluateAdapter$ViewHolder$$ViewBinder<T extends ChatUnEvaluateAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Every lookup runs here, when binding starts, so a missing or mistyped view fails at this
        // point rather than when the field is first used.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ChatUnEvaluateAdapter.ViewHolder> implements Unbinder {
        /**
         * Set in the constructor and cleared by unbind, so a null value means the bindings are
         * already gone.
         */
        protected T holder;

        protected InnerUnbinder(T t, Finder finder, Object source) {
            this.holder = t;

            // Each lookup needs the id to exist in source as the given view type; the quoted field
            // name is used in the error if it does not.
            t.iv_avatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", SimpleDraweeView.class);
            t.tv_boss_job_title = finder.findRequiredViewAsType(source, R.id.tv_boss_job_title, "field 'tv_boss_job_title'", TextView.class);
            t.tv_boss_name = finder.findRequiredViewAsType(source, R.id.tv_boss_name, "field 'tv_boss_name'", TextView.class);
            t.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
            t.tv_job_name = finder.findRequiredViewAsType(source, R.id.tv_job_name, "field 'tv_job_name'", TextView.class);
            t.rating_bar = finder.findRequiredViewAsType(source, R.id.rating_bar, "field 'rating_bar'", XLHRatingBar.class);
            t.tv_chat_detail_title = finder.findRequiredViewAsType(source, R.id.tv_chat_detail_title, "field 'tv_chat_detail_title'", TextView.class);
            t.iv_arrow_top_right = finder.findRequiredViewAsType(source, R.id.iv_arrow_top_right, "field 'iv_arrow_top_right'", ImageView.class);
            t.et_content = finder.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
            t.cb_anonymity = finder.findRequiredViewAsType(source, R.id.cb_anonymity, "field 'cb_anonymity'", CheckBox.class);
            t.tv_tip_title_bottom = finder.findRequiredViewAsType(source, R.id.tv_tip_title_bottom, "field 'tv_tip_title_bottom'", TextView.class);
            t.tv_submit = finder.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
            t.tv_star_tip = finder.findRequiredViewAsType(source, R.id.tv_star_tip, "field 'tv_star_tip'", TextView.class);
        }

        @Override
        public void unbind() {
            T t = holder;
            // A second unbind call lands here and throws instead of silently doing nothing.
            if (t == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            // Nulling the fields drops the holder's references to the views so the holder no
            // longer keeps the row's view tree reachable.
            t.iv_avatar = null;
            t.tv_boss_job_title = null;
            t.tv_boss_name = null;
            t.tv_time = null;
            t.tv_job_name = null;
            t.rating_bar = null;
            t.tv_chat_detail_title = null;
            t.iv_arrow_top_right = null;
            t.et_content = null;
            t.cb_anonymity = null;
            t.tv_tip_title_bottom = null;
            t.tv_submit = null;
            t.tv_star_tip = null;

            // Clearing holder last makes any further unbind call hit the guard above.
            holder = null;
        }
    }
}
