/*
 * Event object with one public url string, which the poster fills in.
 */
package com.mitera.directhires.module.secondemploy.event;

public class OpenWebEvent {
    public String url;
}
