/*
 * Event naming a friend by id and identity code.
 */
package com.mitera.directhires.module.contacts.event;

public class ContactMaxRankEvent {
    public long friendId;
    public int friendIdentity;
}
