package com.mitera.directhires.module.my.event;

import com.mitera.directhires.module.main.fragment.geek.parttimejob.entity.WantsJob;

/**
 * Plain carrier of one WantsJob; refresh defaults to true unless the sender clears it.
 */
public class WantsJobSelectEvent {
    public WantsJob job;
    public boolean refresh = true;
}
