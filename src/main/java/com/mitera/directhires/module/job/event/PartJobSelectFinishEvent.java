/*
 * Empty marker event. Only its type carries meaning to whoever posts or receives it.
 */
package com.mitera.directhires.module.job.event;

public class PartJobSelectFinishEvent {
}
