/*
 * Binds a single-button message row. The sender's avatar, god avatar and VIP icon go through
 * ChatViewHelper.bindAvatar, and the content goes through ChatViewHelper.setContentText together
 * with the sender's id and name.
 */
package com.mitera.directhires.module.contacts.adapter.viewholder;

import android.app.Activity;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.module.contacts.entity.ChatBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatMessageBodyBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatUserBean;
import com.mitera.directhires.views.MTextView;

/**
 * 白底单按钮消息 (item_contact_withtextbutton): 头像和内容, 内容中的链接可以点击
 */
public class ViewHolderWhitTextSingleButton {
    public SimpleDraweeView mIvAvatar;
    public SimpleDraweeView mIvAvatarGod;
    public SimpleDraweeView mIvVip;
    public MTextView mTvContentText;
    Activity activity;

    public ViewHolderWhitTextSingleButton(View view, Activity activity) {
        this.activity = activity;
        mIvAvatar = (SimpleDraweeView) view.findViewById(R.id.iv_avatar);
        mIvAvatarGod = (SimpleDraweeView) view.findViewById(R.id.iv_avatar_god);
        mIvVip = (SimpleDraweeView) view.findViewById(R.id.iv_vip);
        mTvContentText = (MTextView) view.findViewById(R.id.tv_content_text);
    }

    public void bind(ChatBean chatBean, String godAvatarUrl, String vipIconUrl) {
        ChatUserBean fromUser = chatBean.message.fromUser;
        ChatViewHelper.bindAvatar(mIvAvatar, mIvAvatarGod, mIvVip, fromUser, godAvatarUrl, vipIconUrl);
        ChatMessageBodyBean body = chatBean.message.messageBody;
        // Reads textWithButton.conten when textWithButton is present, and the body's plain text
        // otherwise.
        String content = body.textWithButton != null ? body.textWithButton.conten : body.text;
        // A missing fromUser passes id 0 and an empty name instead of failing here; bindAvatar
        // above still receives that null fromUser as it is.
        ChatViewHelper.setContentText(activity, mTvContentText, content,
                fromUser != null ? fromUser.id : 0, fromUser != null ? fromUser.name : "");
    }
}
