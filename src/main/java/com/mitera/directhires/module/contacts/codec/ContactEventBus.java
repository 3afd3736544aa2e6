/*
 * Keeps one process-wide hub for the chat module: an EventBus that ignores repeat registrations, a
 * chat-message dispatcher, and observer lists for contact changes and connection status. Each
 * observer list is a CopyOnWriteArrayList, so a notification iterates a snapshot, and registering
 * or unregistering during it neither throws nor changes that round. Registration ignores null and
 * already present observers, and unregistering an absent observer does nothing.
 */
package com.mitera.directhires.module.contacts.codec;

import com.mitera.directhires.module.contacts.entity.ChatBean;
import com.mitera.directhires.module.contacts.service.transfer.ChatObserver;
import com.mitera.directhires.module.contacts.service.transfer.ContactObserver;
import com.mitera.directhires.module.contacts.service.transfer.IChatTransfer;
import com.mitera.directhires.module.contacts.service.transfer.MqttConnectStatusObserver;
import com.mitera.directhires.module.main.entity.ContactBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 聊天模块的事件中心: 聊天消息、联系人变化、连接状态的观察者, 以及聊天模块自己的 EventBus
 */
public class ContactEventBus {

    /**
     * Eagerly built singleton. The private constructor makes getInstance the only way to reach
     * these parts.
     */
    private static final ContactEventBus INSTANCE = new ContactEventBus();

    // Both a login and MainActivity announce the signed-in state, so the same subscriber is handed in again: keep one.
    private final EventBus bus = new EventBus() {
        @Override
        public synchronized void register(Object subscriber) {
            if (!isRegistered(subscriber)) {
                super.register(subscriber);
            }
        }
    };
    private final IChatTransfer chatTransfer = new ChatTransfer();
    private final ContactObservable contactObservable = new ContactObservable();
    private final MqttObservable mqttObservable = new MqttObservable();

    private ContactEventBus() {
    }

    public static ContactEventBus getInstance() {
        return INSTANCE;
    }

    public EventBus getBus() {
        return bus;
    }

    public IChatTransfer getChatTransfer() {
        return chatTransfer;
    }

    public ContactObservable getContactObservable() {
        return contactObservable;
    }

    public MqttObservable getMqttObservable() {
        return mqttObservable;
    }

    /**
     * Dispatches new chat messages to ChatObservers and is reached only through getChatTransfer.
     */
    private static class ChatTransfer implements IChatTransfer {
        private final List<ChatObserver> observers = new CopyOnWriteArrayList<>();

        @Override
        public void register(ChatObserver observer) {
            if (observer != null && !observers.contains(observer)) {
                observers.add(observer);
            }
        }

        @Override
        public void unregister(ChatObserver observer) {
            observers.remove(observer);
        }

        @Override
        public boolean notifyObservers(ContactBean contact, ChatBean chatBean) {
            // Sorts a copy, so the stored list keeps registration order. Observers run by
            // ascending getObserverOrderId; for example, ids 3, -1 and 0 are called as -1, 0, 3.
            List<ChatObserver> ordered = new ArrayList<>(observers);
            Collections.sort(ordered, new Comparator<ChatObserver>() {
                @Override
                public int compare(ChatObserver o1, ChatObserver o2) {
                    return o1.getObserverOrderId() - o2.getObserverOrderId();
                }
            });
            // Every observer is called even after one returns false. The result is true only if
            // all of them returned true, and it is also true when there are no observers.
            boolean hidden = true;
            for (ChatObserver observer : ordered) {
                if (!observer.onNewChatMessage(contact, chatBean)) {
                    hidden = false;
                }
            }
            return hidden;
        }
    }

    public static class ContactObservable {
        private final List<ContactObserver> observers = new CopyOnWriteArrayList<>();

        public void register(ContactObserver observer) {
            if (observer != null && !observers.contains(observer)) {
                observers.add(observer);
            }
        }

        public void unregister(ContactObserver observer) {
            observers.remove(observer);
        }

        /**
         * Calls observers in registration order; this list has no order id.
         */
        public void notifyObservers() {
            for (ContactObserver observer : observers) {
                observer.onLastMessageStatusChanged();
            }
        }
    }

    public static class MqttObservable {
        private final List<MqttConnectStatusObserver> observers = new CopyOnWriteArrayList<>();

        public void register(MqttConnectStatusObserver observer) {
            if (observer != null && !observers.contains(observer)) {
                observers.add(observer);
            }
        }

        public void unregister(MqttConnectStatusObserver observer) {
            observers.remove(observer);
        }

        /**
         * Passes the same status value to each registered observer in registration order.
         */
        public void notifyObservers(int status) {
            for (MqttConnectStatusObserver observer : observers) {
                observer.onMqttConnectStatusChanged(status);
            }
        }
    }
}
