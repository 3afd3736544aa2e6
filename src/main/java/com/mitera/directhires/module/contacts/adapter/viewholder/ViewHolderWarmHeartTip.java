/*
 * Binds a tip's title from the body's head title and its content from the action JSON.
 */
package com.mitera.directhires.module.contacts.adapter.viewholder;

import android.view.View;

import com.mitera.directhires.R;
import com.mitera.directhires.module.contacts.entity.ChatBean;
import com.mitera.directhires.views.MTextView;

/**
 * 暖心提示 (item_chat_prompt): 标题和内容
 */
public class ViewHolderWarmHeartTip {
    public MTextView mTvTitle;
    public MTextView mTvContent;

    public ViewHolderWarmHeartTip(View view) {
        mTvTitle = (MTextView) view.findViewById(R.id.tv_title);
        mTvContent = (MTextView) view.findViewById(R.id.tv_content);
    }

    public void bind(ChatBean chatBean) {
        mTvTitle.setText(chatBean.message.messageBody.headTitle);
        // When the JSON has no content, getActionContent falls back to the head title, so both
        // views then show the same text.
        mTvContent.setText(ChatViewHelper.getActionContent(chatBean));
    }
}
