/*
 * Carries one flag, trust, which is read through isTrust or the public field.
 */
package com.mitera.directhires.module.credit.event;

public class CreditBehaviorEvent {
    public boolean trust;

    public boolean isTrust() {
        return trust;
    }
}
