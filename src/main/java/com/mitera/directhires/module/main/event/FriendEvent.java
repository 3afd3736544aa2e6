/*
 * Event payload carrying a friend id together with an order pack id.
 */
package com.mitera.directhires.module.main.event;

public class FriendEvent {
    public long orderPackId;
    public long friendId;
}
