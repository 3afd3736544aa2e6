/*
 * Fills one voice message row and drives its playback controls. The constructor binds the widgets
 * and keeps a ChatSoundFilter. bind sets the images and resend icon, shows either the progress
 * area or the play icon depending on sound.playing, and creates the SoundClickListener. onClick
 * handles the play and pause icons: it resets the bar, swaps visibility, forwards the click to
 * that listener, and attaches or clears the SoundPlayer progress callback. ProgressUpdater is that
 * callback, so bind must run before any click.
 */
package com.mitera.directhires.module.contacts.adapter.viewholder;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.base.App;
import com.mitera.directhires.module.contacts.adapter.ChatAdapter;
import com.mitera.directhires.module.contacts.voice.ChatSoundFilter;
import com.mitera.directhires.module.contacts.voice.ProgressCallback;
import com.mitera.directhires.module.contacts.voice.SoundPlayer;
import com.mitera.directhires.module.contacts.entity.ChatBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatSoundBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatUserBean;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.image.AvatarUrlHelper;
import com.mitera.directhires.views.MTextView;

import java.lang.ref.SoftReference;

public class ViewHolderMyIFLYMessageText {

  @BindView
  ImageView mIvPause;
  @BindView
  ConstraintLayout mConContent;
  @BindView
  SimpleDraweeView mIvAvatarGod;
  @BindView
  SimpleDraweeView mIvVip;
  @BindView
  ImageView mIvContentSendFail;
  @BindView
  public MTextView mTvContentText;
  @BindView
  LinearLayout mLinContent;
  @BindView
  ImageView mIvPlay;
  @BindView
  SimpleDraweeView mIvAvatar;
  @BindView
  TextView mProgressBg;
  @BindView
  ConstraintLayout mCtlContent;
  @BindView
  MTextView mTvTime;
  @BindView
  public ProgressBar mProgress;
  @BindView
  RelativeLayout mRelSoundProgress;
  /**
   * Handed to each SoundClickListener that bind creates.
   */
  ChatSoundFilter context;
  /**
   * Replaced on every bind, so clicks act on the sound bound most recently.
   */
  ChatAdapter.SoundClickListener soundPlayer;

  public ViewHolderMyIFLYMessageText(View view, ChatSoundFilter context) {
    ButterKnife.bind(this, view);
    this.context = context;
  }

  public void bind(ChatBean chatBean, String godAvatarUrl, String vipIconUrl,
                   ChatAdapter.ChatBeanCallback chatBeanCallback, int position) {
    ChatUserBean fromUser = chatBean.message.fromUser;
    // Returning here leaves the whole row untouched, including the resend icon and the playback
    // widgets.
    if (fromUser == null) {
      return;
    }

    // Writes back into the bean itself, so the empty-string avatar persists beyond this row.
    if (fromUser.avatar == null) {
      fromUser.avatar = "";
    }

    godAvatarUrl = godAvatarUrl == null ? "" : godAvatarUrl;
    vipIconUrl = vipIconUrl == null ? "" : vipIconUrl;

    if (fromUser != null) {
      mIvAvatar.setImageURI(AvatarUrlHelper.toUri(fromUser.getAvatar()));
      mIvAvatarGod.setImageURI(AvatarUrlHelper.toUri(godAvatarUrl));
      mIvVip.setImageURI(AvatarUrlHelper.toUri(vipIconUrl));
    }
    mTvContentText.setVisibility(View.VISIBLE);

    // The resend button appears only once an unsent message is older than 30 seconds.
    if (chatBean.sendSuccess) {
      mIvContentSendFail.setVisibility(View.GONE);
    } else if ((System.currentTimeMillis() - chatBean.messageSendTime) > 30 * 1000L) {
      mIvContentSendFail.setVisibility(View.VISIBLE);
      mIvContentSendFail.setOnClickListener(new ChatAdapter.ChatBeanClickListener(chatBean, chatBeanCallback));
    } else {
      mIvContentSendFail.setVisibility(View.GONE);
    }
    final ChatSoundBean sound = chatBean.message.messageBody.sound;
    // For a clip already playing, bind reattaches the progress callback to this row's bar so
    // reports land here.
    if (sound.playing) {
      mIvPlay.setVisibility(View.INVISIBLE);
      mRelSoundProgress.setVisibility(View.VISIBLE);
      mProgress.setVisibility(View.VISIBLE);
      SoundPlayer.getInstance().setProgressCallback(new ProgressUpdater(mProgress));
    } else {
      // Zero max and progress show an empty bar until ProgressUpdater supplies the real total.
      mProgress.setProgress(0);
      mProgress.setMax(0);
      mIvPlay.setVisibility(View.VISIBLE);
      mRelSoundProgress.setVisibility(View.INVISIBLE);
    }
    soundPlayer = new ChatAdapter.SoundClickListener(false, sound, mProgress, context);
    // The sender id is stored as a tag and read back in onClick for analytics.
    mIvPlay.setTag(chatBean.fromUserId);
  }

  @OnClick
  public void onClick(View view) {
    // Only the play and pause ids are handled; clicks from any other view fall through and do
    // nothing.
    switch (view.getId()) {
      case R.id.iv_play:
        mProgress.setProgress(0);
        mProgress.setMax(0);
        mRelSoundProgress.setVisibility(View.VISIBLE);
        // The container appears while the bar stays hidden until the first progress report sets it
        // VISIBLE.
        mProgress.setVisibility(View.INVISIBLE);
        mIvPlay.setVisibility(View.INVISIBLE);
        // The click is forwarded before the callback is attached, so reports for the new playback
        // go to this bar.
        soundPlayer.onClick(view);
        SoundPlayer.getInstance().setProgressCallback(new ProgressUpdater(mProgress));
        // A null tag skips the analytics event.
        if (view.getTag() != null) {
          AnalyticsUtils.onEvent("receive_voice_msg", String.valueOf(view.getTag()));
        }
        break;
      case R.id.iv_pause:
        // Detaching the callback before resetting keeps later reports sent through it from
        // refilling the bar.
        SoundPlayer.getInstance().clearProgressCallback();
        mProgress.setProgress(0);
        mProgress.setMax(0);
        mRelSoundProgress.setVisibility(View.INVISIBLE);
        mIvPlay.setVisibility(View.VISIBLE);
        soundPlayer.onClick(view);
        break;

    }
  }

  // Posts playback progress to the bar on the main thread without keeping the bar alive.
  public static final class ProgressUpdater implements ProgressCallback {
    /**
     * The soft reference lets the bar be reclaimed while playback continues; run checks for null
     * before use.
     */
    private SoftReference<ProgressBar> barRef;

    public ProgressUpdater(ProgressBar bar) {
      this.barRef = new SoftReference<>(bar);
    }

    @Override
    public void onProgress(final long per, final long total) {
      // Whatever thread the progress arrives on, the view updates are posted to the app's main
      // handler.
      App.get().getMainHandler().post(new Runnable() {
        @Override
        public void run() {
          ProgressBar bar = (ProgressBar) barRef.get();
          if (bar != null) {
            bar.setVisibility(View.VISIBLE);
            // Example: per 1500 and total 6000 set max 6000 and progress 1500, so the bar shows a
            // quarter full.
            bar.setMax((int) total);
            bar.setProgress((int) per);
          }
        }
      });
    }
  }
}
