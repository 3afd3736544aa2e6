/*
 * Opens the main screen for a signed-in geek, asks it to show the interview-share dialog, and
 * checks that go-now closes the dialog and starts InterviewAct with whichTab 1. Every MainActivity
 * built through open is recorded so tearDown can pause, stop and destroy it before the ApiServer
 * stops.
 */
package com.mitera.directhires.module.main.fragment.geek.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.module.interviewman.geek.InterviewAct;
import com.mitera.directhires.module.main.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;
import org.robolectric.android.controller.ActivityController;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class InterViewShareDialogTest {
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
    }

    @After
    public void tearDown() throws Exception {
        // Screens are closed before the server stops, in reverse of how setUp and the test brought
        // them up.
        for (ActivityController<MainActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
        api.stop();
    }

    /**
     * JUnit makes a new instance for each test, so this list holds only the screens the current
     * test opened.
     */
    private final List<ActivityController<MainActivity>> opened = new ArrayList<ActivityController<MainActivity>>();

    /** Starts the main screen as the launcher does; @After closes it, so its tabs stop listening for filter events. */
    private MainActivity open(Intent intent) {
        // A null intent lets Robolectric build the default launch intent, while a given intent is
        // passed through as is.
        ActivityController<MainActivity> controller = intent == null
                ? Robolectric.buildActivity(MainActivity.class) : Robolectric.buildActivity(MainActivity.class, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    @Test
    public void geekInterviewReminderOpensTheInterviews() throws Exception {
        TestSupport.signIn(7, TestSupport.GEEK, "小李");
        MainActivity main = open(null);
        // Idling first lets the main screen post any screens it starts by itself, so the drain
        // below can clear them.
        ShadowLooper.idleMainLooper();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started on its own is not this dialog's
        }
        main.showInterviewShare();
        // getLatestDialog returns the dialog that showInterviewShare has just shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof InterViewShareDialog);
        dialog.findViewById(R.id.tv_go_now).performClick();
        assertFalse(dialog.isShowing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(InterviewAct.class.getName(), next.getComponent().getClassName());
        // The default passed here is 0, so a 1 can only come from the intent itself.
        assertEquals(1, next.getIntExtra("whichTab", 0));
    }
}
