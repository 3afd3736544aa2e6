/*
 * Sets a title and subtitle exactly as given, with no tag stripping or link handling.
 */
package com.mitera.directhires.module.contacts.adapter.viewholder;

import android.view.View;

import com.mitera.directhires.R;
import com.mitera.directhires.views.MTextView;

/**
 * 技能消息: 标题和说明 (item_contact_text_center_skill)
 */
public class ViewHolderSkillText {
    public MTextView mTvTitle;
    public MTextView mTvText;

    public ViewHolderSkillText(View view) {
        mTvTitle = (MTextView) view.findViewById(R.id.tv_title);
        mTvText = (MTextView) view.findViewById(R.id.tv_text);
    }

    public void bind(String title, String subTitle) {
        mTvTitle.setText(title);
        mTvText.setText(subTitle);
    }
}
