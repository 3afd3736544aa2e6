/*
 * Binds a tip: the title is the body's head title, the content comes from the action JSON, and a
 * button shows only when that JSON has a url.
 */
package com.mitera.directhires.module.contacts.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.mitera.directhires.R;
import com.mitera.directhires.module.contacts.entity.ChatBean;
import com.mitera.directhires.views.MTextView;

/**
 * 防作弊协议提示 (item_interview_cheatproof): 标题、内容和查看协议的按钮 (按钮的 tag 为协议地址)
 */
public class ViewHolderTitleTipWithBtn {
    public MTextView mTvTitle;
    public MTextView mTvContent;
    public MTextView mTv2See;

    public ViewHolderTitleTipWithBtn(View view) {
        mTvTitle = (MTextView) view.findViewById(R.id.tv_title);
        mTvContent = (MTextView) view.findViewById(R.id.tv_content);
        mTv2See = (MTextView) view.findViewById(R.id.tv_to_see);
    }

    public void bind(ChatBean chatBean) {
        mTvTitle.setText(chatBean.message.messageBody.headTitle);
        mTvContent.setText(ChatViewHelper.getActionExtra(chatBean, "content"));
        String url = ChatViewHelper.getActionExtra(chatBean, "url");
        // The address is stored in the button's tag; no click listener is set here. Missing
        // content shows as empty, with no fallback to the title as in getActionContent.
        mTv2See.setTag(url);
        mTv2See.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
    }
}
