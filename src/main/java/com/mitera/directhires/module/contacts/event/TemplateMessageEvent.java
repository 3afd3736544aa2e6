/*
 * Event with a position, label, URL and text, all set directly.
 */
package com.mitera.directhires.module.contacts.event;

public class TemplateMessageEvent {
    public int position;
    public String label;
    public String url;
    public String text;
}
