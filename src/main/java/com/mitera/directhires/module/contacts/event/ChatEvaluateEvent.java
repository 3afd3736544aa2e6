/*
 * Evaluation result for a chat target. The constructor fills the inherited success, star and text
 * fields and adds targetId; messageId stays 0 unless set later.
 */
package com.mitera.directhires.module.contacts.event;

public class ChatEvaluateEvent extends EvaluateResultEvent {
    public long targetId;

    public ChatEvaluateEvent(boolean success, int star, String content, long targetId) {
        this.success = success;
        this.star = star;
        this.textEvaluation = content;
        this.targetId = targetId;
    }
}
