package com.mitera.directhires.module.my.event;

/**
 * Plain carrier of an int type and position, with added and checked flags.
 */
public class FavouriteEvent {
    public int type;
    public int position;
    public boolean added;
    public boolean checked;
}
