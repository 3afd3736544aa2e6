/*
 * Binds a quick reply message: a title and text from the message body, and one button per dialog
 * button in a row. A click does nothing locally. It posts a TemplateMessageEvent to the default
 * EventBus carrying the item position, the button text and the button's address, for a subscriber
 * to act on.
 */
package com.mitera.directhires.module.contacts.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.module.contacts.entity.ChatBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatDialogButtonBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatMessageBodyBean;
import com.mitera.directhires.module.contacts.event.TemplateMessageEvent;
import com.mitera.directhires.views.MTextView;

import org.greenrobot.eventbus.EventBus;

/**
 * 快捷回复消息 (item_chat_quick_note): 标题、内容和回复按钮; 点击按钮发出 TemplateMessageEvent
 */
public class ViewHolderQuicknote {
    public MTextView mTvTitle;
    public MTextView mTvText;
    public LinearLayout mLlButtons;

    public ViewHolderQuicknote(View view) {
        mTvTitle = (MTextView) view.findViewById(R.id.tv_title);
        mTvText = (MTextView) view.findViewById(R.id.tv_text);
        mLlButtons = (LinearLayout) view.findViewById(R.id.ll_buttons);
    }

    public void bind(ChatBean chatBean, final int position, long friendId) {
        ChatMessageBodyBean body = chatBean.message.messageBody;
        mTvTitle.setText(body.title);
        mTvText.setText(body.text);
        // Old buttons are removed first, so rebinding does not pile up buttons. A body without a
        // dialog ends with an empty row.
        mLlButtons.removeAllViews();
        if (body.dialog == null) {
            return;
        }
        for (final ChatDialogButtonBean button : body.dialog.buttons) {
            TextView buttonView = new TextView(mLlButtons.getContext());
            buttonView.setText(button.text);
            buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TemplateMessageEvent event = new TemplateMessageEvent();
                    event.position = position;
                    // label and text both carry the button text.
                    event.label = button.text;
                    event.text = button.text;
                    event.url = button.url;
                    EventBus.getDefault().post(event);
                }
            });
            // Width 0 with weight 1 splits the row equally; for example, three buttons each take a
            // third.
            mLlButtons.addView(buttonView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
