/*
 * Binds an exchanged phone line: the text with tags stripped, and a call button whose listener the
 * caller supplies on every bind.
 */
package com.mitera.directhires.module.contacts.adapter.viewholder;

import android.app.Activity;
import android.view.View;

import com.mitera.directhires.R;
import com.mitera.directhires.module.contacts.entity.ChatBean;
import com.mitera.directhires.views.MTextView;

/**
 * 交换到的电话 (item_contact_text_center_gray_phone): 文字和拨打按钮
 */
public class ViewHolderPhoneText {
    public MTextView mTvText;
    public MTextView mTvCall;
    Activity activity;

    public ViewHolderPhoneText(View view, Activity activity) {
        this.activity = activity;
        mTvText = (MTextView) view.findViewById(R.id.tv_text);
        mTvCall = (MTextView) view.findViewById(R.id.tv_call);
    }

    public void bind(ChatBean chatBean, String friendName, View.OnClickListener callListener) {
        // Requires message and messageBody to be non-null.
        mTvText.setText(ChatViewHelper.stripTags(chatBean.message.messageBody.text));
        mTvCall.setOnClickListener(callListener);
    }
}
