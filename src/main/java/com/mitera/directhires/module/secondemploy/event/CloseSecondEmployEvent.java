/*
 * Carries no data: posting an instance is the whole message, and its type tells subscribers what
 * happened.
 */
package com.mitera.directhires.module.secondemploy.event;

public class CloseSecondEmployEvent {
}
