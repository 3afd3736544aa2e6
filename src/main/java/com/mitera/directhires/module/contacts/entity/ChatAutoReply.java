/*
 * Serializable auto-reply setting: a status code and the reply word text.
 */
package com.mitera.directhires.module.contacts.entity;

import java.io.Serializable;

public class ChatAutoReply implements Serializable {
    private static final long serialVersionUID = 1L;

    public int status;
    public String word;
}
