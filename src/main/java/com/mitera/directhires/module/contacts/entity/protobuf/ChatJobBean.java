/*
 * Job card: record id, jobId, a kind code and the boss as a ChatUserBean.
 */
package com.mitera.directhires.module.contacts.entity.protobuf;

import java.io.Serializable;

public class ChatJobBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public long id;
    public long jobId;
    public int kind;
    public ChatUserBean boss;
}
