/*
 * The single callback that contact observers get when the contacts' last-message state changes.
 */
package com.mitera.directhires.module.contacts.service.transfer;

/**
 * 联系人列表 (最后一条消息) 变化的观察者
 */
public interface ContactObserver {
    void onLastMessageStatusChanged();
}
