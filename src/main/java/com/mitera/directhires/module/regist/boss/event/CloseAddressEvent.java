/*
 * Empty event class; its type alone carries the signal.
 */
package com.mitera.directhires.module.regist.boss.event;

public class CloseAddressEvent {
}
