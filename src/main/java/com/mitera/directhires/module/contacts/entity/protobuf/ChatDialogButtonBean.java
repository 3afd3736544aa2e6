/*
 * One dialog button: its shown text and the URL it carries.
 */
package com.mitera.directhires.module.contacts.entity.protobuf;

import java.io.Serializable;

public class ChatDialogButtonBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String text;
    public String url;
}
