/*
 * Holder with a single public flag, isSuper, and no other state.
 */
package com.mitera.directhires.module.member.event;

public class MemberPaySuccessEvent {
    public boolean isSuper;
}
