/*
 * Event carrying one int type, set at construction; receivers decide what each value means.
 */
package com.mitera.directhires.module.main.event;

public class MainEvent {
    public int type;

    public MainEvent(int type) {
        this.type = type;
    }
}
