package com.mitera.directhires.module.interviewman.interviewee.event;

/**
 * Event object that carries three plain strings: source, pageName and activityName.
 */
public class ActivityRefreshEvent {
    public String source;
    public String pageName;
    public String activityName;
}
