/*
 * Read receipt: the reading user's id, a message id and the read time.
 */
package com.mitera.directhires.module.contacts.entity.protobuf;

import java.io.Serializable;

public class ChatMessageReadBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public long userId;
    public long messageId;
    public long readTime;
}
