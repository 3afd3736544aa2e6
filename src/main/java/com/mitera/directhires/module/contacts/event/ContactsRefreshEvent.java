/*
 * Event carrying a single type code, set by its constructor.
 */
package com.mitera.directhires.module.contacts.event;

public class ContactsRefreshEvent {
    public int type;

    public ContactsRefreshEvent(int type) {
        this.type = type;
    }
}
