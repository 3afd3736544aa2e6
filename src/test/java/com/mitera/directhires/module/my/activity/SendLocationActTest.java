/*
 * Runs the send-location screen against a fixed Gps fix that is set before each activity is built,
 * so the fix is in place when the screen starts. With fine-location permission granted, the screen
 * shows the city above "lat,lng", and confirming returns the address and coordinates as RESULT_OK.
 * Without the permission, confirming only raises a toast.
 */
package com.mitera.directhires.module.my.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.mitera.directhires.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.Gps;

/** Sending one's location from the chat: the device's position is shown and handed back, or the user is told none. */
@RunWith(RobolectricTestRunner.class)
public class SendLocationActTest {

    @Test
    public void theDevicesPositionIsShownAndSent() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Latitude 30.27, longitude 120.15 and the city name; the expected text is the city, a
        // newline, then lat and lng joined by a comma.
        Gps.set(new Gps.Fix(30.27, 120.15, "杭州", 101210100));
        SendLocationAct act = Robolectric.buildActivity(SendLocationAct.class, new Intent()).setup().get();
        // Lets any callback the activity posted during setup run before the text is read.
        ShadowLooper.idleMainLooper();
        assertEquals("杭州\n30.27,120.15", ((TextView) act.findViewById(R.id.tv_content)).getText().toString());

        act.findViewById(R.id.tv_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals("杭州", shadowOf(act).getResultIntent().getStringExtra("addr"));
        // A delta of 0 demands the exact longitude from the fix.
        assertEquals(120.15, shadowOf(act).getResultIntent().getDoubleExtra("lng", 0), 0);
    }

    @Test
    public void withoutPermissionNothingIsSent() {
        // The same fix is set but no permission is granted, so the toast below comes from the
        // missing permission and not from a missing fix.
        Gps.set(new Gps.Fix(30.27, 120.15, "杭州", 101210100));
        SendLocationAct act = Robolectric.buildActivity(SendLocationAct.class, new Intent()).setup().get();
        ShadowLooper.idleMainLooper();
        act.findViewById(R.id.tv_confirm).performClick();
        assertEquals("未能获取定位结果!", ShadowToast.getTextOfLatestToast());
    }
}
