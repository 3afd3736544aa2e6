/*
 * Event holding a list type and an updated interview count; plain data.
 */
package com.mitera.directhires.module.interviewman.boss.event;

public class InterviewCountUpdateEvent {
    public int type;
    public int count;
}
