/*
 * Binds a voice message from the other party that carries recognised text, shown with tappable
 * links, and play and pause buttons over a progress bar. Clicks do nothing until bind has run,
 * because bind builds the SoundClickListener that onClick forwards to. When the sound is already
 * playing, bind also hooks the progress bar to the SoundPlayer singleton. Play and pause clicks
 * toggle the same views, then register or clear that singleton's progress callback, using the
 * ProgressUpdater from ViewHolderMyIFLYMessageText.
 */
package com.mitera.directhires.module.contacts.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.module.contacts.adapter.ChatAdapter;
import com.mitera.directhires.module.contacts.entity.ChatBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatSoundBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatUserBean;
import com.mitera.directhires.module.contacts.voice.ChatSoundFilter;
import com.mitera.directhires.module.contacts.voice.SoundPlayer;
import com.mitera.directhires.views.MTextView;

/**
 * 对方发的带听写文字的语音 (item_contact_friend_chat_ifly): 文字和播放进度
 */
public class ViewHolderFriendIFLYMessageText implements View.OnClickListener {
    public MTextView mTvTime;
    public MTextView mTvContentText;
    public ImageView mIvPlay;
    public ImageView mIvPause;
    public ProgressBar mProgress;
    public RelativeLayout mRelSoundProgress;
    public SimpleDraweeView mIvAvatar;
    public SimpleDraweeView mIvAvatarGod;
    public SimpleDraweeView mIvVip;
    Activity activity;
    ChatSoundFilter audioPlayer;
    /**
     * Replaced on every bind. It stays null until the first bind, which makes onClick do nothing.
     */
    ChatAdapter.SoundClickListener soundPlayer;

    public ViewHolderFriendIFLYMessageText(View view, Activity activity, ChatSoundFilter audioPlayer) {
        this.activity = activity;
        this.audioPlayer = audioPlayer;
        mTvTime = (MTextView) view.findViewById(R.id.tv_time);
        mTvContentText = (MTextView) view.findViewById(R.id.tv_content_text);
        mIvPlay = (ImageView) view.findViewById(R.id.iv_play);
        mIvPause = (ImageView) view.findViewById(R.id.iv_pause);
        mProgress = (ProgressBar) view.findViewById(R.id.progress);
        mRelSoundProgress = (RelativeLayout) view.findViewById(R.id.rel_sound_progress);
        mIvAvatar = (SimpleDraweeView) view.findViewById(R.id.iv_avatar);
        mIvAvatarGod = (SimpleDraweeView) view.findViewById(R.id.iv_avatar_god);
        mIvVip = (SimpleDraweeView) view.findViewById(R.id.iv_vip);
        // Both buttons route to this holder's onClick, which tells them apart by identity.
        mIvPlay.setOnClickListener(this);
        mIvPause.setOnClickListener(this);
    }

    public void bind(ChatBean chatBean, String godAvatarUrl, String vipIconUrl, long friendId, String friendName,
                     int position) {
        ChatUserBean fromUser = chatBean.message.fromUser;
        ChatViewHelper.bindAvatar(mIvAvatar, mIvAvatarGod, mIvVip, fromUser, godAvatarUrl, vipIconUrl);
        if (fromUser != null) {
            mIvAvatar.setOnClickListener(new ChatAdapter.AvatarClickListener(LoginManager.getRole(), fromUser, activity));
        }
        // Requires a non-null sound on the message body.
        ChatSoundBean sound = chatBean.message.messageBody.sound;
        ChatViewHelper.setContentText(activity, mTvContentText, sound.text, friendId, friendName);
        // A sound that is playing re-attaches the progress callback, so a rebound item keeps
        // tracking playback. Otherwise the bar is zeroed and the play button is shown.
        if (sound.playing) {
            mIvPlay.setVisibility(View.INVISIBLE);
            mRelSoundProgress.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.VISIBLE);
            SoundPlayer.getInstance().setProgressCallback(new ViewHolderMyIFLYMessageText.ProgressUpdater(mProgress));
        } else {
            mProgress.setProgress(0);
            mProgress.setMax(0);
            mIvPlay.setVisibility(View.VISIBLE);
            mRelSoundProgress.setVisibility(View.INVISIBLE);
        }
        // Built with isMine false and the progress bar as its view.
        soundPlayer = new ChatAdapter.SoundClickListener(false, sound, mProgress, audioPlayer);
    }

    @Override
    public void onClick(View view) {
        if (soundPlayer == null) {
            return;
        }
        // Play resets the bar, hides it and the play button, forwards the click, and only then
        // registers the progress callback.
        if (view == mIvPlay) {
            mProgress.setProgress(0);
            mProgress.setMax(0);
            mRelSoundProgress.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.INVISIBLE);
            mIvPlay.setVisibility(View.INVISIBLE);
            soundPlayer.onClick(view);
            SoundPlayer.getInstance().setProgressCallback(new ViewHolderMyIFLYMessageText.ProgressUpdater(mProgress));
        } else if (view == mIvPause) {
            // The callback is cleared before the click is forwarded, so no further progress
            // reaches this bar.
            SoundPlayer.getInstance().clearProgressCallback();
            mProgress.setProgress(0);
            mProgress.setMax(0);
            mRelSoundProgress.setVisibility(View.INVISIBLE);
            mIvPlay.setVisibility(View.VISIBLE);
            soundPlayer.onClick(view);
        }
    }
}
