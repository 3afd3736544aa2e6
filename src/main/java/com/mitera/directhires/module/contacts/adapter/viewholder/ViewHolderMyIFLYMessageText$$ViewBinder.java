/*
 * Connects the voice message row's widgets to a ViewHolderMyIFLYMessageText and routes its play
 * and pause icons to the holder's onClick. The constructor finds each view by resource id, casts
 * it and assigns it to the target. For the two clickable icons it also keeps the raw View, so that
 * unbind can remove their listeners. unbind nulls each bound field, detaches both listeners and
 * drops the target, after which another unbind throws IllegalStateException.
 */
package com.mitera.directhires.module.contacts.adapter.viewholder;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.views.MTextView;

public class ViewHolderMyIFLYMessageText$$ViewBinder<T extends com.mitera.directhires.module.contacts.adapter.viewholder.ViewHolderMyIFLYMessageText>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each call makes a fresh binding, and its constructor performs all view lookups and
        // wiring immediately.
        return new MessageTextBinding<>(target, finder, source);
    }

    protected static class MessageTextBinding<T extends com.mitera.directhires.module.contacts.adapter.viewholder.ViewHolderMyIFLYMessageText>
            implements Unbinder {
        protected T target;

        /**
         * Kept only so unbind can clear the listeners; by that point the matching target fields
         * have already been nulled.
         */
        private View playView;
        private View pauseView;

        /**
         * target is final so the anonymous click listeners below can call target.onClick.
         */
        protected MessageTextBinding(final T target, Finder finder, Object source) {
            this.target = target;

            target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", MTextView.class);
            target.mIvContentSendFail = finder.findRequiredViewAsType(source, R.id.iv_content_send_fail, "field 'mIvContentSendFail'", ImageView.class);
            target.mTvContentText = finder.findRequiredViewAsType(source, R.id.tv_content_text, "field 'mTvContentText'", MTextView.class);
            target.mLinContent = finder.findRequiredViewAsType(source, R.id.lin_content, "field 'mLinContent'", LinearLayout.class);


            // Uses findRequiredView plus castView instead of findRequiredViewAsType because the
            // untyped View is also needed for the listener. The description names both the field
            // and the method for the missing-view error.
            View playview = finder.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onClick'");
            target.mIvPlay = finder.castView(playview, R.id.iv_play, "field 'mIvPlay'");
            this.playView = playview;
            // A DebouncingOnClickListener ignores repeat clicks that arrive before the main thread
            // re-enables it, so a rapid double tap reaches onClick once.
            playview.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // Both icons call the same onClick, which tells them apart by view id.
                    target.onClick(p0);
                }
            });
            target.mProgressBg = finder.findRequiredViewAsType(source, R.id.progress_bg, "field 'mProgressBg'", TextView.class);
            target.mProgress = finder.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
            // Same pattern as the play icon: one lookup serves the field, the stored handle and
            // the listener.
            View pauseView = finder.findRequiredView(source, R.id.iv_pause, "field 'mIvPause' and method 'onClick'");
            target.mIvPause = finder.castView(pauseView, R.id.iv_pause, "field 'mIvPause'");
            this.pauseView = pauseView;
            pauseView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mRelSoundProgress = finder.findRequiredViewAsType(source, R.id.rel_sound_progress, "field 'mRelSoundProgress'", RelativeLayout.class);
            target.mConContent = finder.findRequiredViewAsType(source, R.id.con_content, "field 'mConContent'", ConstraintLayout.class);
            target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", SimpleDraweeView.class);
            target.mIvAvatarGod = finder.findRequiredViewAsType(source, R.id.iv_avatar_god, "field 'mIvAvatarGod'", SimpleDraweeView.class);
            target.mIvVip = finder.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", SimpleDraweeView.class);
            target.mCtlContent = finder.findRequiredViewAsType(source, R.id.ctl_content, "field 'mCtlContent'", ConstraintLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Fails fast if unbind runs twice, because the fields and listeners were already
            // cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvTime = null;
            target.mIvContentSendFail = null;
            target.mTvContentText = null;
            target.mLinContent = null;
            target.mIvPlay = null;
            target.mProgressBg = null;
            target.mProgress = null;
            target.mIvPause = null;
            target.mRelSoundProgress = null;
            target.mConContent = null;
            target.mIvAvatar = null;
            target.mIvAvatarGod = null;
            target.mIvVip = null;
            target.mCtlContent = null;

            // Removing the listeners releases the anonymous objects that hold target, so the views
            // no longer reach the holder through them.
            this.playView.setOnClickListener(null);
            this.playView = null;
            this.pauseView.setOnClickListener(null);
            this.pauseView = null;

            // Cleared last, so this binding cannot be unbound again.
            this.target = null;
        }
    }
}
