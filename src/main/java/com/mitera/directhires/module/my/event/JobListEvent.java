package com.mitera.directhires.module.my.event;

import com.mitera.directhires.module.main.fragment.geek.parttimejob.entity.WantsJob;

import java.util.ArrayList;

/**
 * Plain carrier of an ArrayList of WantsJob entries, null until set.
 */
public class JobListEvent {
    public ArrayList<WantsJob> jobs;
}
