package com.mitera.directhires.module.contacts.entity;

import java.io.Serializable;

/**
 * 已读回执: the last message of a friend that the user has read.
 */
public class ChatReaderBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public long friendUserId;
    public long messageId;
}
