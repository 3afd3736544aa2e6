package com.mitera.directhires.module.contacts.service;

import com.mitera.directhires.module.contacts.entity.ChatBean;
import com.mitera.directhires.module.main.entity.ContactBean;

/**
 * 消息发送结果回调 (主线程)
 */
public interface ChatSendCallback {
    /**
     * @param success  服务器是否已收到
     * @param contact  消息的联系人
     * @param chatBean 发送的消息
     */
    void onComplete(boolean success, ContactBean contact, ChatBean chatBean);
}
