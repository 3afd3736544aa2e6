/*
 * Dialog message with a type, text and a buttons list that starts empty, plus the operated and
 * clickMore flags and a clickTime value.
 */
package com.mitera.directhires.module.contacts.entity.protobuf;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChatDialogBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public int type;
    public String text;
    public List<ChatDialogButtonBean> buttons = new ArrayList<>();
    public boolean operated;
    public boolean clickMore;
    public long clickTime;
}
