/*
 * Empty marker event posted when the HR moment guide's OK button is tapped.
 */
package com.mitera.directhires.module.hrmoment.event;

public class GuideHiddenEvent {
}
