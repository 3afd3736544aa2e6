/*
 * Robolectric test for applying for an interview from a chat: the request must carry the boss and
 * job ids, and the screen must then close. A bare Activity stands for the chat.
 * GeekInterviewApplyAct.start records its intent there, and that intent builds the screen under
 * test.
 */
package com.mitera.directhires.module.interviewman.interviewee.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.config.ApiUrls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.ApiServer;
import standin.ApiServerRequest;

/** The job seeker applies from a chat for an interview with the boss about the chat's job. */
@RunWith(RobolectricTestRunner.class)
public class GeekInterviewApplyActTest {
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        TestSupport.signIn(33, TestSupport.GEEK, "小李");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void applyingSendsTheBossAndJobAndCloses() throws Exception {
        api.answer(ApiUrls.URL_INTERVIEW_APPLY, "{\"code\":0}");
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        // as ChatNewActivity opens it
        GeekInterviewApplyAct.start(chat, 5001L, 4L, true, "chat_right_top");
        GeekInterviewApplyAct act = Robolectric.buildActivity(GeekInterviewApplyAct.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        act.findViewById(R.id.tv_action).performClick();
        // Polls up to 250 rounds of 20 ms until the screen finishes, which here marks that the
        // server's answer was handled.
        for (int i = 0; i < 250 && !act.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The first recorded apply request; its parameters are read back as strings.
        ApiServerRequest sent = api.requests(ApiUrls.URL_INTERVIEW_APPLY).get(0);
        assertEquals("5001", sent.params.get("bossId"));
        assertEquals("4", sent.params.get("jobId"));
        assertEquals(true, act.isFinishing());
    }
}
