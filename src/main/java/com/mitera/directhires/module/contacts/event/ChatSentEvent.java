/*
 * Event wrapping the ChatBean that was sent, stored as given.
 */
package com.mitera.directhires.module.contacts.event;

import com.mitera.directhires.module.contacts.entity.ChatBean;

public class ChatSentEvent {
    public ChatBean chatBean;

    public ChatSentEvent(ChatBean chatBean) {
        this.chatBean = chatBean;
    }
}
