package com.mitera.directhires.module.my.event;

import com.mitera.directhires.module.main.fragment.geek.parttimejob.entity.WantsJob;
import com.mitera.directhires.module.my.entity.UserGeekExtra;

import java.util.ArrayList;

/**
 * Plain carrier that bundles a UserGeekExtra, an ArrayList of WantsJob entries and a city string,
 * all of them null until set.
 */
public class ExpectJobEvent {
    public UserGeekExtra userGeekExtra;
    public ArrayList<WantsJob> expectJobs;
    public String city;
}
