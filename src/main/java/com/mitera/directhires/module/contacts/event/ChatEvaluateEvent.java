package com.mitera.directhires.module.contacts.event;

public class ChatEvaluateEvent {
    public boolean success;
    public int star;
    public String content;
    public long targetId;

    public ChatEvaluateEvent(boolean success, int star, String content, long targetId) {
        this.success = success;
        this.star = star;
        this.content = content;
        this.targetId = targetId;
    }
}
