/*
 * Binds a voice message sent by the current user into an item layout that also has text and photo
 * slots. bind hides the text and photo and shows the sound icon and duration. It then hands off to
 * ChatViewHelper for the avatar, the bubble width, the play state and click, and the send progress
 * or retry icon. Unlike the other party's items, the avatar here gets no click listener. The chat
 * callback and audio player arrive with each bind rather than being kept in fields.
 */
package com.mitera.directhires.module.contacts.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.module.contacts.adapter.ChatAdapter;
import com.mitera.directhires.module.contacts.entity.ChatBean;
import com.mitera.directhires.module.contacts.voice.ChatSoundFilter;
import com.mitera.directhires.views.MTextView;

/**
 * 自己发的语音 (item_contact_my_chat)
 */
public class ViewHolderMySoundText {
    public MTextView mTvTime;
    public ProgressBar mPbContentProgress;
    public ImageView mIvContentSendFail;
    public MTextView mTvContentSoundTime;
    public MTextView mTvContentText;
    public ImageView mIvContentPhoto;
    public ImageView mIvContentSound;
    public RelativeLayout mRlContentView;
    public SimpleDraweeView mIvAvatar;
    public SimpleDraweeView mIvAvatarGod;
    public SimpleDraweeView mIvVip;

    public ViewHolderMySoundText(View view) {
        mTvTime = (MTextView) view.findViewById(R.id.tv_time);
        mPbContentProgress = (ProgressBar) view.findViewById(R.id.pb_content_progress);
        mIvContentSendFail = (ImageView) view.findViewById(R.id.iv_content_send_fail);
        mTvContentSoundTime = (MTextView) view.findViewById(R.id.tv_content_sound_time);
        mTvContentText = (MTextView) view.findViewById(R.id.tv_content_text);
        mIvContentPhoto = (ImageView) view.findViewById(R.id.iv_content_photo);
        mIvContentSound = (ImageView) view.findViewById(R.id.iv_content_sound);
        mRlContentView = (RelativeLayout) view.findViewById(R.id.rl_content_view);
        mIvAvatar = (SimpleDraweeView) view.findViewById(R.id.iv_avatar);
        mIvAvatarGod = (SimpleDraweeView) view.findViewById(R.id.iv_avatar_god);
        mIvVip = (SimpleDraweeView) view.findViewById(R.id.iv_vip);
    }

    public void bind(ChatBean chatBean, String godAvatarUrl, String vipIconUrl,
                     ChatAdapter.ChatBeanCallback chatBeanCallback, ChatSoundFilter audioPlayer) {
        ChatViewHelper.bindAvatar(mIvAvatar, mIvAvatarGod, mIvVip, chatBean.message.fromUser, godAvatarUrl, vipIconUrl);
        mTvContentText.setVisibility(View.GONE);
        mIvContentPhoto.setVisibility(View.GONE);
        mIvContentSound.setVisibility(View.VISIBLE);
        mTvContentSoundTime.setVisibility(View.VISIBLE);
        // isMine is true here. A null sound leaves the duration text, width and click listener
        // unchanged.
        ChatViewHelper.bindSound(mTvContentSoundTime, mRlContentView, mIvContentSound, true,
                chatBean.message.messageBody.sound, audioPlayer);
        // Runs last. A message that has not succeeded and was sent more than 30 seconds ago shows
        // the retry icon.
        ChatViewHelper.bindSendState(chatBean, mPbContentProgress, mIvContentSendFail, chatBeanCallback);
    }
}
