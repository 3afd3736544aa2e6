/*
 * Keeps a set of ChatObserver instances and passes each incoming contact and chat message to them
 * in observer order. notifyObservers reports whether none of them showed it.
 */
package com.mitera.directhires.module.contacts.service.transfer;

import com.mitera.directhires.module.contacts.entity.ChatBean;
import com.mitera.directhires.module.main.entity.ContactBean;

/**
 * 把收到的聊天消息转给注册的观察者
 */
public interface IChatTransfer {
    void register(ChatObserver observer);

    void unregister(ChatObserver observer);

    /**
     * 按观察者的顺序通知新消息
     *
     * @return true 没有观察者展示这条消息
     */
    boolean notifyObservers(ContactBean contact, ChatBean chatBean);
}
