/*
 * Marker event posted after an evaluation is submitted; it carries no data.
 */
package com.mitera.directhires.module.interviewman.boss.event;

public class EvaluateRefreshEvent {
}
