/*
 * Event carrying the string given at construction in its from field.
 */
package com.mitera.directhires.module.pay.event;

public class WxPaySuccessEvent {
    public String from;

    public WxPaySuccessEvent(String from) {
        this.from = from;
    }
}
