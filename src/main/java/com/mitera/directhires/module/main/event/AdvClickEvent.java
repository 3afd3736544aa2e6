/*
 * Event payload for a tap on an ad: the ad itself, its list position, and source and page names.
 */
package com.mitera.directhires.module.main.event;

import com.mitera.directhires.module.main.entity.AdvEntity;

public class AdvClickEvent {
    public int position;
    public String from;
    public String pageName;
    public AdvEntity adv;
}
