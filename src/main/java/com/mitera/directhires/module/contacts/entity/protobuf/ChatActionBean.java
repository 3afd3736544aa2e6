/*
 * Action payload with type and action codes, msg_id, and an extend string that invitations carry
 * as ChatYue JSON.
 */
package com.mitera.directhires.module.contacts.entity.protobuf;

import java.io.Serializable;

public class ChatActionBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public int type;
    public String extend;
    public long msg_id;
    public int action;
}
