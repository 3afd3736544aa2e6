/*
 * Event pairing a contact id, kept as a string, with a phone and the friend's numeric id.
 */
package com.mitera.directhires.module.contacts.event;

public class ContactPhoneEvent {
    public String contactId;
    public String phone;
    public long friendId;

    public ContactPhoneEvent(String contactId, String phone, long friendId) {
        this.contactId = contactId;
        this.phone = phone;
        this.friendId = friendId;
    }
}
