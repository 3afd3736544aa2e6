/*
 * Plain event object holding interview, job and source details; it has no behaviour of its own.
 */
package com.mitera.directhires.module.interviewman.boss.event;

public class InterviewMessageEvent {
    public long jobId;
    public long interviewId;
    public String sourceTag;
    public String message;
    public String jobTitle;
    public String source;
    public String extra;
    public String from;
}
