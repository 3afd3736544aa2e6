/*
 * Serializable entry with a name and an avatar URL; lastItem alone has a setter, for flagging an
 * entry after it is created.
 */
package com.mitera.directhires.module.main.entity;

import java.io.Serializable;

public class InterviewAssist implements Serializable {
    private static final long serialVersionUID = 1L;

    public boolean lastItem;
    public String name;
    public String headerUrl;

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }
}
