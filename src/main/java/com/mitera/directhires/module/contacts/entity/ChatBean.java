/*
 * One chat record, tied to its owner by myUserId and myRole. It holds sender, receiver, msgId,
 * type, send time and a sendSuccess flag, plus payload beans for message, read receipt, presence
 * and IQ.
 */
package com.mitera.directhires.module.contacts.entity;

import com.mitera.directhires.base.BaseEntityAuto;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatIQBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatMessageBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatMessageReadBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatPresenceBean;

/**
 * 一条聊天记录, kept in the app's database (ChatActionFilter queries it by these columns).
 */
public class ChatBean extends BaseEntityAuto {
    private static final long serialVersionUID = 1L;

    public long myUserId;
    public int myRole;
    public long fromUserId;
    public long toUserId;
    public int friendIdentity;
    /**
     * ChatReaderDao considers only rows whose msgId is above 0.
     */
    public long msgId;
    public int msgType;
    public long messageSendTime;
    public boolean sendSuccess;
    public ChatMessageBean message;
    public ChatMessageReadBean messageRead;
    public ChatPresenceBean presence;
    public ChatIQBean iq;
}
