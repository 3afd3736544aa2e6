/*
 * Event with a single read flag, false until set.
 */
package com.mitera.directhires.module.contacts.event;

public class ContactMessageEvent {
    public boolean read;
}
