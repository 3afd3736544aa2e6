/*
 * Checks that MMainActivity.start leads to MainActivity on the requested tab. A signed-in geek's
 * start call is captured from a plain caller activity, and that intent is used to open
 * MainActivity. After the main looper has been drained, the activity must be on tab 3 and showing
 * the geek contacts fragment. Each test gets a fresh ApiServer, and tearDown destroys every
 * controller that open recorded before the server stops.
 */
package com.mitera.directhires.module.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.mitera.directhires.TestSupport;
import com.mitera.directhires.module.main.fragment.geek.GContactsFragment;

import java.util.ArrayList;
import java.util.List;
import org.robolectric.android.controller.ActivityController;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MMainActivityTest {
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
    }

    @After
    public void tearDown() throws Exception {
        // Controllers are destroyed before api.stop(), so every activity goes down while the
        // server it may call is still running.
        for (ActivityController<MainActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
        api.stop();
    }

    private final List<ActivityController<MainActivity>> opened = new ArrayList<ActivityController<MainActivity>>();

    /** Starts the main screen as the launcher does; @After closes it, so its tabs stop listening for filter events. */
    private MainActivity open(Intent intent) {
        ActivityController<MainActivity> controller = intent == null
                ? Robolectric.buildActivity(MainActivity.class) : Robolectric.buildActivity(MainActivity.class, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    @Test
    public void backToMainOpensTheAskedTab() throws Exception {
        TestSupport.signIn(7, TestSupport.GEEK, "小李");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric does not launch the target here: start only records its intent on the
        // caller, which is read back and opened by hand.
        MMainActivity.start(caller, 3);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity main = open(intent);
        // Ten rounds of a 20 ms sleep and a main-looper drain give background replies about 200 ms
        // to post back before the tab is checked.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(3, main.tabIndex);
        assertTrue(main.currentFragment instanceof GContactsFragment);
    }
}
