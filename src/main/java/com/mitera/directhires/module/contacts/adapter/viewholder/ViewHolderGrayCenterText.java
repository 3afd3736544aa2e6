/*
 * Shows one line of gray centered chat text, passing it through ChatViewHelper.stripTags before it
 * is set on the single text view.
 */
package com.mitera.directhires.module.contacts.adapter.viewholder;

import android.view.View;

import com.mitera.directhires.R;
import com.mitera.directhires.views.MTextView;

/**
 * 居中灰色文字 (item_contact_text_center_gray)
 */
public class ViewHolderGrayCenterText {
    public MTextView mTvText;

    public ViewHolderGrayCenterText(View view) {
        mTvText = (MTextView) view.findViewById(R.id.tv_text);
    }

    public void bind(String text) {
        mTvText.setText(ChatViewHelper.stripTags(text));
    }
}
