/*
 * Event carrying the public strings fullDescription and partDescription; it has no behaviour of
 * its own.
 */
package com.mitera.directhires.module.job.event;

public class JobDescEditEvent {
    public String fullDescription;
    public String partDescription;
}
