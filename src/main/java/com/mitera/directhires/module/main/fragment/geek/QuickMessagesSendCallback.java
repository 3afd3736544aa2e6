/*
 * Runs after QuickHandleMessageManager finishes handling messages and brings the contacts fragment
 * up to date.
 */
package com.mitera.directhires.module.main.fragment.geek;

import android.text.TextUtils;

import com.mitera.directhires.module.quickHandleMessage.manager.QuickHandleMessageManager;
import com.monch.lbase.widget.T;

/**
 * 快速处理消息做完了: 收起进度框, 提示结果, 重新读出要快速处理的消息并刷新联系人
 */
public class QuickMessagesSendCallback implements QuickHandleMessageManager.HandleCallback {

    private final GContactsFragment fragment;

    public QuickMessagesSendCallback(GContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHandled(boolean success, String message) {
        if (fragment.getActivity() == null) {
            return;
        }
        // The steps run in this order: the dialog closes first, and the result text is shown only
        // when it is non-empty. Then the pending list is reloaded by calling run() directly on
        // this thread, and the contact list is refreshed.
        fragment.dismissProgressDialog();
        if (!TextUtils.isEmpty(message)) {
            T.ss(message);
        }
        new LoadQuickMessagesRunnable(fragment).run();
        fragment.onLastMessageStatusChanged();
    }
}
