/*
 * Event object with one public Job field, which the poster fills in.
 */
package com.mitera.directhires.module.secondemploy.event;

import com.mitera.directhires.module.main.entity.Job;

public class SecondEmployJobEvent {
    public Job job;
}
