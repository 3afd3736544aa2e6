/*
 * Event holding only a source string set by its constructor.
 */
package com.mitera.directhires.module.contacts.event;

public class ChatSystemEvent {
    public String source;

    public ChatSystemEvent(String source) {
        this.source = source;
    }
}
