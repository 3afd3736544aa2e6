/*
 * Event type with no fields; its arrival is the whole message.
 */
package com.mitera.directhires.module.main.event;

public class CloseEditEvent {
}
