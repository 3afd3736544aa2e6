package com.mitera.directhires.module.my.event;

/**
 * Marker type with no fields or methods.
 */
public class PartJobChangedEvent {
}
