/*
 * Event with no fields, so its type alone signals the change.
 */
package com.mitera.directhires.module.pay.event;

public class PayOrderChangedEvent {
}
