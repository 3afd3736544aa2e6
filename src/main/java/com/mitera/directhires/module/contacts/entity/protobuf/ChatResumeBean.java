/*
 * Resume card: its record id and the user it describes.
 */
package com.mitera.directhires.module.contacts.entity.protobuf;

import java.io.Serializable;

public class ChatResumeBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public long id;
    public ChatUserBean user;
}
