package com.mitera.directhires.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ClickUtilsTest {

    /** The pay buttons ignore a second tap within 800 ms; chat message ids never repeat. */
    @Test
    public void aSecondTapWithin800msIsIgnoredAndClientIdsAlwaysGrow() throws Exception {
        Thread.sleep(810);
        assertFalse(ClickUtils.isFastClick());
        assertTrue(ClickUtils.isFastDoubleClick());
        Thread.sleep(810);
        assertFalse(ClickUtils.isFastClick());

        long last = ClickUtils.generateClientId();
        for (int i = 0; i < 1000; i++) {
            long next = ClickUtils.generateClientId();
            assertTrue(next > last);
            last = next;
        }
    }
}
