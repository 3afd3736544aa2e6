package com.mitera.directhires.module.contacts.service.transfer;

import com.mitera.directhires.module.contacts.entity.ChatBean;
import com.mitera.directhires.module.main.entity.ContactBean;

/**
 * 新聊天消息的观察者
 */
public interface ChatObserver {
    /**
     * 收到新消息
     *
     * @return true 消息没有在界面上展示, false 已展示
     */
    boolean onNewChatMessage(ContactBean contact, ChatBean chatBean);

    /**
     * 通知顺序, 小的先收到
     */
    int getObserverOrderId();
}
