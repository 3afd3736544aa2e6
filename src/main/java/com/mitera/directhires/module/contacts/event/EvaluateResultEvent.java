/*
 * Base evaluation event: success flag, star count, text and message id.
 */
package com.mitera.directhires.module.contacts.event;

public class EvaluateResultEvent {
    public boolean success;
    public int star;
    public String textEvaluation;
    public long messageId;
}
