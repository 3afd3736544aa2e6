/*
 * Chat message request event. The constructor sets source, phone and contactId, and the interview,
 * job, content, extra and eventType fields stay null or 0 until the sender fills them.
 */
package com.mitera.directhires.module.contacts.event;

public class ChatMessageEvent {
    public String source;
    public String phone;
    public long contactId;
    public long interviewId;
    public long jobId;
    public String jobTitle;
    public String content;
    public String extra;
    public String eventType;

    public ChatMessageEvent(String source, String phone, long contactId) {
        this.source = source;
        this.phone = phone;
        this.contactId = contactId;
    }
}
