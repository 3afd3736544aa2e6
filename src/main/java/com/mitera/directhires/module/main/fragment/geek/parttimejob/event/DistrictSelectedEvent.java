/*
 * EventBus payload holding a chosen area name and district name.
 */
package com.mitera.directhires.module.main.fragment.geek.parttimejob.event;

public class DistrictSelectedEvent {
    public String area;
    public String district;
}
