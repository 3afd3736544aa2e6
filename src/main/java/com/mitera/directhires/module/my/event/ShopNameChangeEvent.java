package com.mitera.directhires.module.my.event;

/**
 * Plain carrier of an int type plus value and name strings.
 */
public class ShopNameChangeEvent {
    public int type;
    public String value;
    public String name;
}
