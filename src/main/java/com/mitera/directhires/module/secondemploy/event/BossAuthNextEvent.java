/*
 * Event object carrying an identity type, readable by field or by getter.
 */
package com.mitera.directhires.module.secondemploy.event;

public class BossAuthNextEvent {
    public int identityType;

    public int getIdentityType() {
        return identityType;
    }
}
