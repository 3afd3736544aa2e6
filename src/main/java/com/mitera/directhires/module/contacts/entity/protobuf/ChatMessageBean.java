/*
 * Message envelope: id, type, time, sender and receiver users, the body, push text and URL, and
 * offline and received flags. View holders read fromUser and messageBody from it.
 */
package com.mitera.directhires.module.contacts.entity.protobuf;

import java.io.Serializable;

public class ChatMessageBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public long id;
    public int type;
    public long time;
    public ChatUserBean fromUser;
    public ChatUserBean toUser;
    public ChatMessageBodyBean messageBody;
    public String pushText;
    public String pushUrl;
    public boolean isOffline;
    public boolean isReceived;
}
