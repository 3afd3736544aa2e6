/*
 * Shows the text of a multi-button message in one view by passing the content, friend id and name
 * to ChatViewHelper.setContentText.
 */
package com.mitera.directhires.module.contacts.adapter.viewholder;

import android.app.Activity;
import android.view.View;

import com.mitera.directhires.R;
import com.mitera.directhires.module.contacts.entity.ChatBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatMessageBodyBean;
import com.mitera.directhires.views.MTextView;

/**
 * 白底多按钮消息 (item_contact_withtextmultibutton): 内容, 其中的链接可以点击
 */
public class ViewHolderWhitTextButton {
    public MTextView mTvContentText;
    Activity activity;

    public ViewHolderWhitTextButton(View view, Activity activity) {
        this.activity = activity;
        mTvContentText = (MTextView) view.findViewById(R.id.tv_content_text);
    }

    public void bind(ChatBean chatBean, String friendName, long friendId) {
        ChatMessageBodyBean body = chatBean.message.messageBody;
        // Falls back to the body's plain text when textWithMultiButton is null, so a body without
        // that part still shows its text.
        String content = body.textWithMultiButton != null ? body.textWithMultiButton.content : body.text;
        ChatViewHelper.setContentText(activity, mTvContentText, content, friendId, friendName);
    }
}
