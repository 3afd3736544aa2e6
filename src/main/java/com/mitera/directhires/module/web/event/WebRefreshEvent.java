/*
 * Marker event class that carries no data; only its type has meaning.
 */
package com.mitera.directhires.module.web.event;

public class WebRefreshEvent {
}
