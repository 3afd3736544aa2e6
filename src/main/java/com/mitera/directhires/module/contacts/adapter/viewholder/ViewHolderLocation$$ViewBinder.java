/*
 * Connects the location chat row's widgets to a ViewHolderLocation. bind creates a binding whose
 * constructor looks up each required view in source by resource id, casts it to the field's type
 * and stores it on the target. The returned Unbinder keeps that target. Its unbind nulls each of
 * the nine fields and then drops the target, so a second unbind throws IllegalStateException.
 */
package com.mitera.directhires.module.contacts.adapter.viewholder;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.views.MTextView;

public class ViewHolderLocation$$ViewBinder<T extends com.mitera.directhires.module.contacts.adapter.viewholder.ViewHolderLocation>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups run in the binding's constructor, so a layout that lacks one of the ids
        // fails here, at bind time, rather than later when the field is used.
        return new LocationBinding<>(target, finder, source);
    }

    protected static class LocationBinding<T extends com.mitera.directhires.module.contacts.adapter.viewholder.ViewHolderLocation>
            implements Unbinder {
        /**
         * Stays set from construction until unbind; null afterwards marks the binding as already
         * cleared.
         */
        protected T target;

        protected LocationBinding(T target, Finder finder, Object source) {
            this.target = target;

            // The quoted description names the field in the error ButterKnife raises when the id
            // is missing from source.
            target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", MTextView.class);
            target.mPbContentProgress = finder.findRequiredViewAsType(source, R.id.pb_content_progress, "field 'mPbContentProgress'", ProgressBar.class);
            target.mIvContentSendFail = finder.findRequiredViewAsType(source, R.id.iv_content_send_fail, "field 'mIvContentSendFail'", ImageView.class);
            target.mIvContentPhoto = finder.findRequiredViewAsType(source, R.id.iv_content_photo, "field 'mIvContentPhoto'", SimpleDraweeView.class);
            target.mTvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", MTextView.class);
            target.mRlContentView = finder.findRequiredViewAsType(source, R.id.rl_content_view, "field 'mRlContentView'", RelativeLayout.class);
            target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", SimpleDraweeView.class);
            target.mIvAvatarGod = finder.findRequiredViewAsType(source, R.id.iv_avatar_god, "field 'mIvAvatarGod'", SimpleDraweeView.class);
            target.mIvVip = finder.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", SimpleDraweeView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Guards against a second unbind; by then the fields were already nulled and the
            // target reference dropped.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvTime = null;
            target.mPbContentProgress = null;
            target.mIvContentSendFail = null;
            target.mIvContentPhoto = null;
            target.mTvAddress = null;
            target.mRlContentView = null;
            target.mIvAvatar = null;
            target.mIvAvatarGod = null;
            target.mIvVip = null;

            // Dropping the target last makes this binding single-use and releases its hold on the
            // view holder.
            this.target = null;
        }
    }
}
