/*
 * Binds a part-time job notice. The text is the action's content, falling back to the head title.
 * A button opens the job editing screen with this class's TAG as the source.
 */
package com.mitera.directhires.module.contacts.adapter.viewholder;

import android.app.Activity;
import android.view.View;

import com.mitera.directhires.R;
import com.mitera.directhires.module.contacts.entity.ChatBean;
import com.mitera.directhires.module.my.activity.BossEditOrAddJobAct;
import com.mitera.directhires.views.MTextView;

/**
 * 兼职消息 (item_chat_part_time): 内容和发布兼职的按钮, 发布页以本类的 TAG 为来源
 */
public class ViewHolderPartJobDialog {
    /**
     * Passed to BossEditOrAddJobAct.start as the source marker, so renaming it changes what that
     * screen receives.
     */
    public static final String TAG = "ViewHolderPartJobDialog";

    public MTextView mTvContent;
    public MTextView mTvPubPartJob;
    Activity activity;
    long fromUserId;

    public ViewHolderPartJobDialog(View view, Activity activity, long fromUserId) {
        this.activity = activity;
        this.fromUserId = fromUserId;
        mTvContent = (MTextView) view.findViewById(R.id.tv_content);
        mTvPubPartJob = (MTextView) view.findViewById(R.id.tv_pub_part_job);
        // Set once in the constructor; it does not depend on the message bound later.
        mTvPubPartJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BossEditOrAddJobAct.start(ViewHolderPartJobDialog.this.activity, 2, TAG, null, false, "", 0, "", true);
            }
        });
    }

    public void bind(ChatBean chatBean) {
        mTvContent.setText(ChatViewHelper.getActionContent(chatBean));
    }
}
