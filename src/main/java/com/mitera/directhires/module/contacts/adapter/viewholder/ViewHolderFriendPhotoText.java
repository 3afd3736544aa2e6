/*
 * Binds a photo sent by the other party into an item layout that also has text and sound slots. On
 * every call, bind hides those slots and shows the photo, so the result does not depend on what
 * the view showed before. It then loads the small image and makes a tap open the original. The
 * avatar binding also makes the avatar open the sender's details. mTvTime and mRlContentView are
 * found but not set here.
 */
package com.mitera.directhires.module.contacts.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.module.contacts.entity.ChatBean;
import com.mitera.directhires.views.MTextView;

/**
 * 对方发的图片 (item_contact_friend_chat)
 */
public class ViewHolderFriendPhotoText {
    public MTextView mTvTime;
    public MTextView mTvContentSoundTime;
    public MTextView mTvContentText;
    public ImageView mIvContentPhoto;
    public ImageView mIvContentSound;
    public RelativeLayout mRlContentView;
    public SimpleDraweeView mIvAvatar;
    public SimpleDraweeView mIvAvatarGod;
    public SimpleDraweeView mIvVip;
    Activity activity;

    public ViewHolderFriendPhotoText(View view, Activity activity) {
        this.activity = activity;
        mTvTime = (MTextView) view.findViewById(R.id.tv_time);
        mTvContentSoundTime = (MTextView) view.findViewById(R.id.tv_content_sound_time);
        mTvContentText = (MTextView) view.findViewById(R.id.tv_content_text);
        mIvContentPhoto = (ImageView) view.findViewById(R.id.iv_content_photo);
        mIvContentSound = (ImageView) view.findViewById(R.id.iv_content_sound);
        mRlContentView = (RelativeLayout) view.findViewById(R.id.rl_content_view);
        mIvAvatar = (SimpleDraweeView) view.findViewById(R.id.iv_avatar);
        mIvAvatarGod = (SimpleDraweeView) view.findViewById(R.id.iv_avatar_god);
        mIvVip = (SimpleDraweeView) view.findViewById(R.id.iv_vip);
    }

    public void bind(ChatBean chatBean, String godAvatarUrl, String vipIconUrl) {
        // Requires a non-null message on chatBean.
        ChatViewHelper.bindFriendAvatar(activity, mIvAvatar, mIvAvatarGod, mIvVip, chatBean, godAvatarUrl, vipIconUrl);
        mTvContentText.setVisibility(View.GONE);
        mIvContentSound.setVisibility(View.GONE);
        mTvContentSoundTime.setVisibility(View.GONE);
        mIvContentPhoto.setVisibility(View.VISIBLE);
        // A null image leaves the photo view's old image and listener in place.
        ChatViewHelper.bindPhoto(activity, mIvContentPhoto, chatBean.message.messageBody.image);
    }
}
