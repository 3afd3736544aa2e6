/*
 * Event holding an interview count for a list type; it has no logic.
 */
package com.mitera.directhires.module.interviewman.boss.event;

public class InterviewCountEvent {
    public int type;
    public int count;
}
