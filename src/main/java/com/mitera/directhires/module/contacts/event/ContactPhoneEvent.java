package com.mitera.directhires.module.contacts.event;

public class ContactPhoneEvent {
    public long contactId;
    public long friendId;
    public String phone;

    public ContactPhoneEvent(long contactId, String phone, long friendId) {
        this.contactId = contactId;
        this.phone = phone;
        this.friendId = friendId;
    }
}
