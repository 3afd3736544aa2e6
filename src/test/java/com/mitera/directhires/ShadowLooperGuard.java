package com.mitera.directhires;

import com.mitera.directhires.utils.LooperGuard;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric is the app's host here: its main looper is driven by the test, so the guard's nested Looper.loop()
 * (which on a phone keeps the main looper running after recoverable errors) would never return. Tests run without it.
 */
@Implements(LooperGuard.class)
public class ShadowLooperGuard {

    /**
     * Does nothing: a nested Looper.loop() here would never return, because under Robolectric only
     * the test drives the main looper.
     */
    @Implementation
    public static void postLoopGuard() {
    }
}
