/*
 * Event carrying two public strings, description and desc, with no behaviour.
 */
package com.mitera.directhires.module.job.event;

public class JobDescEvent {
    public String description;
    public String desc;
}
