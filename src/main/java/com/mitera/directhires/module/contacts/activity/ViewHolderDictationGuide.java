/*
 * Wraps an inflated guide view and wires its close icon to hide that view; showing it again is
 * left to whoever holds mGuideView.
 */
package com.mitera.directhires.module.contacts.activity;

import android.view.View;
import android.widget.ImageView;

import com.mitera.directhires.R;

/**
 * 语音输入的引导 (layout_dictation_guide, 由聊天界面的 ViewStub 展开), 点关闭即隐藏
 */
public class ViewHolderDictationGuide {
    public View mGuideView;
    public ImageView mIvVoiceClose;

    public ViewHolderDictationGuide(View view) {
        mGuideView = view;
        mIvVoiceClose = (ImageView) view.findViewById(R.id.iv_voice_close);
        mIvVoiceClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GONE also removes the guide from layout, so it takes no space once closed.
                mGuideView.setVisibility(View.GONE);
            }
        });
    }
}
