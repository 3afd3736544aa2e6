package com.mitera.directhires.module.contacts.event;

import com.mitera.directhires.module.contacts.entity.ChatBean;

public class SendChatEvent {
    public ChatBean chatBean;
}
