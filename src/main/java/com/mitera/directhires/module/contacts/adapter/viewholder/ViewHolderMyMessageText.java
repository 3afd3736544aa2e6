/*
 * Fills one text message row. The constructor binds the widgets through ButterKnife. bind sets the
 * sender, god and VIP images, shows the text view and hides the photo and sound widgets. It then
 * picks between delivered, in progress and resend from sendSuccess and how long ago
 * messageSendTime was.
 */
package com.mitera.directhires.module.contacts.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.module.contacts.adapter.ChatAdapter;
import com.mitera.directhires.module.contacts.entity.ChatBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatUserBean;
import com.mitera.directhires.utils.image.ImageUrlHelper;
import com.mitera.directhires.views.MTextView;

public class ViewHolderMyMessageText {
    @BindView
    public MTextView mTvTime;
    @BindView
    public ProgressBar mPbContentProgress;
    @BindView
    public ImageView mIvContentSendFail;
    @BindView
    public MTextView mTvContentSoundTime;
    @BindView
    public MTextView mTvContentText;
    @BindView
    public ImageView mIvContentPhoto;
    @BindView
    public ImageView mIvContentSound;
    @BindView
    public RelativeLayout mRlContentView;
    @BindView
    public SimpleDraweeView mIvAvatar;
    @BindView
    public SimpleDraweeView mIvAvatarGod;
    @BindView
    public SimpleDraweeView mIvVip;

    /**
     * bind depends on the fields this call fills, so construction must come first.
     */
    public ViewHolderMyMessageText(View view) {
        ButterKnife.bind(this, view);
    }

    public void bind(final ChatBean chatBean, String godAvatarUrl, String vipIconUrl,
                     ChatAdapter.ChatBeanCallback chatBeanCallback) {
        ChatUserBean fromUser = chatBean.message.fromUser;
        // A null sender returns before any widget is touched, so the send status keeps its earlier
        // state.
        if (fromUser == null) {
            return;
        }
        // Writes back into the bean, so the empty avatar persists outside this row.
        if (fromUser.avatar == null) {
            fromUser.avatar = "";
        }

        // Null URLs become empty strings before they reach toUri.
        godAvatarUrl = godAvatarUrl == null ? "" : godAvatarUrl;
        vipIconUrl = vipIconUrl == null ? "" : vipIconUrl;

        if (fromUser != null) {
            mIvAvatar.setImageURI(ImageUrlHelper.toUri(fromUser.getAvatar()));
            mIvAvatarGod.setImageURI(ImageUrlHelper.toUri(godAvatarUrl));
            mIvVip.setImageURI(ImageUrlHelper.toUri(vipIconUrl));
        }
        mTvContentText.setVisibility(View.VISIBLE);

        // Hiding the photo, sound icon and duration keeps the row text-only, whatever their
        // earlier state.
        mIvContentPhoto.setVisibility(View.GONE);
        mIvContentSound.setVisibility(View.GONE);
        mTvContentSoundTime.setVisibility(View.GONE);
        // Unsent messages older than 30 seconds offer a resend; newer ones still show progress.
        if (chatBean.sendSuccess) {
            mPbContentProgress.setVisibility(View.GONE);
            mIvContentSendFail.setVisibility(View.GONE);
        } else if ((System.currentTimeMillis() - chatBean.messageSendTime) > 30 * 1000L) {
            mIvContentSendFail.setVisibility(View.VISIBLE);
            mPbContentProgress.setVisibility(View.GONE);
            // Each bind attaches a fresh listener carrying this chatBean, so a resend targets the
            // message shown now.
            mIvContentSendFail.setOnClickListener(new ChatAdapter.ChatBeanClickListener(chatBean, chatBeanCallback));
        } else {
            mIvContentSendFail.setVisibility(View.GONE);
            mPbContentProgress.setVisibility(View.VISIBLE);
        }

    }
}
