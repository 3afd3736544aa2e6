/*
 * Shows one centered line of text with phone and wechat tags removed; a null text shows as empty.
 */
package com.mitera.directhires.module.contacts.adapter.viewholder;

import android.view.View;

import com.mitera.directhires.R;
import com.mitera.directhires.views.MTextView;

/**
 * 居中文字 (item_contact_text_center)
 */
public class ViewHolderCenterText {
    public MTextView mTvText;

    public ViewHolderCenterText(View view) {
        mTvText = (MTextView) view.findViewById(R.id.tv_text);
    }

    public void bind(String text) {
        mTvText.setText(ChatViewHelper.stripTags(text));
    }
}
