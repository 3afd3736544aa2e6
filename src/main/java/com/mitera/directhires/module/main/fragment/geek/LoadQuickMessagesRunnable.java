/*
 * Asks QuickHandleMessageManager to load the pending quick-handle messages and routes the result
 * to a QuickMessagesCallback bound to the same contacts fragment.
 */
package com.mitera.directhires.module.main.fragment.geek;

import com.mitera.directhires.module.quickHandleMessage.manager.QuickHandleMessageManager;

/**
 * 读出需要快速处理的消息
 */
public class LoadQuickMessagesRunnable implements Runnable {

    private final GContactsFragment fragment;

    public LoadQuickMessagesRunnable(GContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        QuickHandleMessageManager.getInstance().loadMessages(new QuickMessagesCallback(fragment));
    }
}
