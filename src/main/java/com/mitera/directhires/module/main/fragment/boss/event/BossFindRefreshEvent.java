/*
 * An empty type with no fields; an instance carries nothing but its type.
 */
package com.mitera.directhires.module.main.fragment.boss.event;

public class BossFindRefreshEvent {
}
