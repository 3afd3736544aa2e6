/*
 * Shared subscriber that, on each ContactsRefreshEvent, notifies the contact observable held by
 * ContactEventBus on the main thread.
 */
package com.mitera.directhires.receiver;

import com.mitera.directhires.module.contacts.codec.ContactEventBus;
import com.mitera.directhires.module.contacts.event.ContactsRefreshEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录期间注册在聊天模块的 EventBus (ContactEventBus.getBus()) 上: 联系人需要刷新时通知联系人列表的观察者
 */
public class ContactSubscriber {

    /**
     * A single instance lets registration and unregistration use the same object.
     */
    private static final ContactSubscriber INSTANCE = new ContactSubscriber();

    private ContactSubscriber() {
    }

    public static ContactSubscriber getContactSubscriber() {
        return INSTANCE;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContactsRefreshEvent event) {
        ContactEventBus.getInstance().getContactObservable().notifyObservers();
    }
}
