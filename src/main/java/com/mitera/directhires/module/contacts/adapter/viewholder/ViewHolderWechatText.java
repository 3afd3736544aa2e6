/*
 * Binds one exchanged-WeChat chat row. The message text is shown with its tags stripped. A copy
 * button appears only when ColorUtils finds a WeChat id in the raw text; tapping it puts that id
 * on the system clipboard under the label "wechat" and then calls T.ss.
 */
package com.mitera.directhires.module.contacts.adapter.viewholder;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mitera.directhires.R;
import com.mitera.directhires.module.contacts.entity.ChatBean;
import com.mitera.directhires.utils.ColorUtils;
import com.mitera.directhires.views.MTextView;
import com.monch.lbase.widget.T;

/**
 * 交换到的微信 (item_contact_text_center_gray_wechat): 文字和复制微信号的按钮
 */
public class ViewHolderWechatText {
    public MTextView mTvText;
    public MTextView mTvCopy;
    Activity activity;

    public ViewHolderWechatText(View view, Activity activity) {
        this.activity = activity;
        mTvText = (MTextView) view.findViewById(R.id.tv_text);
        mTvCopy = (MTextView) view.findViewById(R.id.tv_copy);
    }

    public void bind(String friendName, ChatBean chatBean) {
        String text = chatBean.message.messageBody.text;
        mTvText.setText(ChatViewHelper.stripTags(text));
        final String wechat = ColorUtils.extractWechat(text);
        // The id comes from the raw text, not the stripped text. A null or empty result hides the
        // button and returns early, so any listener from an earlier bind stays attached but cannot
        // be reached.
        if (TextUtils.isEmpty(wechat)) {
            mTvCopy.setVisibility(View.GONE);
            return;
        }
        // Visibility is reset on every bind because a reused row may have been hidden by an
        // earlier message without an id.
        mTvCopy.setVisibility(View.VISIBLE);
        mTvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("wechat", wechat));
                T.ss("微信号已复制");
            }
        });
    }
}
