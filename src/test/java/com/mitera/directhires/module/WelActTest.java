/*
 * Launches WelAct for a signed-in user and checks where it leads. The launch intent carries a push
 * link extra. WelAct is expected to start MainActivity with the same extra under the same key,
 * then finish itself.
 */
package com.mitera.directhires.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mitera.directhires.TestSupport;
import com.mitera.directhires.base.App;
import com.mitera.directhires.module.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: App, then the launcher WelAct, which takes a signed-in user to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class WelActTest {

    @Test
    public void signedInUserGoesToMainWithThePushUrl() {
        // Confirms the test runs under the app's own application class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        // The sign-in must come before the activity is built, because the redirect is checked as
        // soon as setup() returns.
        TestSupport.signIn(7L, TestSupport.GEEK, "小李");
        Intent launch = new Intent(Intent.ACTION_MAIN);
        launch.putExtra("Main_push_url", "directhires://job?id=3");

        // setup() runs create, start and resume, so by the time get() returns WelAct has already
        // started its next activity.
        WelAct welcome = Robolectric.buildActivity(WelAct.class, launch).setup().get();

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("directhires://job?id=3", next.getStringExtra("Main_push_url"));
        assertTrue(welcome.isFinishing());
    }
}
