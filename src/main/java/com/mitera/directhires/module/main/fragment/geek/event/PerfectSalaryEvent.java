/*
 * Event type with no fields; only its class carries meaning to subscribers.
 */
package com.mitera.directhires.module.main.fragment.geek.event;

public class PerfectSalaryEvent {
}
