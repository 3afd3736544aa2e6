/*
 * Checks that a signed-in geek's first opening of a job detail starts the resume-send guide, and
 * that a second opening of the same job starts none. For the first opening, the guide must get
 * isShowContact set, name the phone in its content text, and finish when that text is tapped.
 * setUp gives each test a new ApiServer and tearDown stops it. openJobDetail starts the detail
 * screen through its static start method and pumps the main looper until the server has logged the
 * expected number of job-detail requests. nextStarted searches the queue of started intents for
 * one screen.
 */
package com.mitera.directhires.module.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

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

@RunWith(RobolectricTestRunner.class)
public class ResumeSendGuideActTest {
    /**
     * Started in setUp and stopped in tearDown, so each test has its own server and request log.
     */
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        TestSupport.signIn(7, TestSupport.GEEK, "小李");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void firstJobDetailGuidesTheGeekOnceAndNamesThePhone() throws Exception {
        // The reply sets showContact to 1, and the isShowContact assertion below expects that to
        // reach the guide intent.
        api.answer(ApiUrls.URL_JOB_DETAIL, "{\"code\":0,\"resp\":{\"job\":{\"jobId\":501,\"id\":501,\"userId\":88,\"kind\":1,"
                + "\"status\":0,\"showContact\":1,\"title\":\"服务员\",\"user\":{\"uid\":88,\"name\":\"王老板\",\"userBoss\":{}}}}}");
        BossJobDetailAct detail = openJobDetail(1);
        Intent guideIntent = nextStarted(detail, ResumeSendGuideAct.class);
        assertTrue(guideIntent.getBooleanExtra("isShowContact", false));
        ResumeSendGuideAct guide = Robolectric.buildActivity(ResumeSendGuideAct.class, guideIntent).setup().get();
        assertTrue(((TextView) guide.findViewById(R.id.tv_content)).getText().toString().contains("电话"));
        guide.findViewById(R.id.tv_content).performClick();
        assertTrue(guide.isFinishing());

        // The same server logs both openings, so this call waits until there are two job-detail
        // requests in total, not one.
        BossJobDetailAct again = openJobDetail(2);
        assertNull(nextStarted(again, ResumeSendGuideAct.class));
    }

    private BossJobDetailAct openJobDetail(int requestsSoFar) throws InterruptedException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BossJobDetailAct.start(caller, 501, 88, "lid-1", 1);
        BossJobDetailAct detail = Robolectric.buildActivity(BossJobDetailAct.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // Stops when the log holds requestsSoFar job-detail requests or after 250 rounds of 20 ms,
        // about five seconds. A timeout does not fail here, so a request that never comes shows up
        // as a later assertion failure.
        for (int i = 0; i < 250 && api.requests(ApiUrls.URL_JOB_DETAIL).size() < requestsSoFar; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Fifteen more rounds, about 300 ms, give the reply time to be handled and let any screen
        // start it triggers reach the queue.
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return detail;
    }

    /**
     * Each getNextStartedActivity call removes one intent, so intents ahead of the match are used
     * up. It returns null when the queue empties with no match, and the second-opening assertion
     * relies on that.
     */
    private static Intent nextStarted(Activity activity, Class<?> screen) {
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }
}
