/*
 * Presence record: type, id, last message id, client device info and two long values, startTimer
 * and resumeTimer.
 */
package com.mitera.directhires.module.contacts.entity.protobuf;

import java.io.Serializable;

public class ChatPresenceBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public int type;
    public long id;
    public long lastMessageId;
    public ChatClientInfoBean clientInfo;
    public long startTimer;
    public long resumeTimer;
}
