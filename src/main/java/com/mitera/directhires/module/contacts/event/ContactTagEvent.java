/*
 * Event pairing a numeric data id with a tag string.
 */
package com.mitera.directhires.module.contacts.event;

public class ContactTagEvent {
    public long dataId;
    public String tag;

    public ContactTagEvent(long dataId, String tag) {
        this.dataId = dataId;
        this.tag = tag;
    }
}
