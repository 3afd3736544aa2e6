/*
 * Marker event with no fields; only its type is posted.
 */
package com.mitera.directhires.module.contacts.event;

public class ChatPayEvent {
}
