/*
 * Event with exchanged phone and weixin strings, set directly.
 */
package com.mitera.directhires.module.contacts.event;

public class ContactExchangeEvent {
    public String phone;
    public String weixin;
}
