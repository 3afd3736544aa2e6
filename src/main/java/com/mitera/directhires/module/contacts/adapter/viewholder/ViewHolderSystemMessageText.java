/*
 * Binds a text message from a system sender. It sets the avatar, frame and VIP icon, makes a tap
 * on the avatar open the sender, and turns web addresses and phone numbers in the content into
 * tappable spans. mTvTime is found but not set here.
 */
package com.mitera.directhires.module.contacts.adapter.viewholder;

import android.app.Activity;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.module.contacts.adapter.ChatAdapter;
import com.mitera.directhires.module.contacts.entity.ChatBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatUserBean;
import com.mitera.directhires.views.MTextView;

/**
 * 系统用户 (ID小于1000) 发的文字 (item_system_message_text)
 */
public class ViewHolderSystemMessageText {
    public MTextView mTvTime;
    public MTextView mTvContentText;
    public SimpleDraweeView mIvAvatar;
    public SimpleDraweeView mIvAvatarGod;
    public SimpleDraweeView mIvVip;
    Activity activity;

    public ViewHolderSystemMessageText(View view, Activity activity) {
        this.activity = activity;
        mTvTime = (MTextView) view.findViewById(R.id.tv_time);
        mTvContentText = (MTextView) view.findViewById(R.id.tv_content_text);
        mIvAvatar = (SimpleDraweeView) view.findViewById(R.id.iv_avatar);
        mIvAvatarGod = (SimpleDraweeView) view.findViewById(R.id.iv_avatar_god);
        mIvVip = (SimpleDraweeView) view.findViewById(R.id.iv_vip);
    }

    public void bind(ChatBean chatBean, String godAvatarUrl, String vipIconUrl, long friendId, String friendName) {
        ChatUserBean fromUser = chatBean.message.fromUser;
        ChatViewHelper.bindAvatar(mIvAvatar, mIvAvatarGod, mIvVip, fromUser, godAvatarUrl, vipIconUrl);
        // With no sender the avatar gets no new listener, and any earlier listener stays on it.
        if (fromUser != null) {
            mIvAvatar.setOnClickListener(new ChatAdapter.AvatarClickListener(LoginManager.getRole(), fromUser, activity));
        }
        // friendId and friendName are handed to every link span created in this text.
        ChatViewHelper.setContentText(activity, mTvContentText, chatBean.message.messageBody.text, friendId, friendName);
    }
}
