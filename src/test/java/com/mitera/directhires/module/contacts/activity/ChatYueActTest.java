/*
 * Tests ChatYueAct along two send paths. On the chat path the invitation is published through the
 * MqttClient singleton and read back from a local ChatServer. On the delivery path it is posted to
 * URL_INTERVIEW_INVITE through an ApiServer. setUp starts the chat server, signs in as user 10 and
 * connects, waiting up to 5000 ms for the server to see that user; tearDown stops the chat server.
 * The screen shows a time-picker dialog on open, which each test confirms, inspects or dismisses
 * before pressing send.
 */
package com.mitera.directhires.module.contacts.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatProtocol;
import com.mitera.directhires.module.main.entity.Job;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import mqtt.client.MqttClient;
import standin.ApiServer;
import standin.ApiServerRequest;
import standin.ChatServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatYueActTest {
    /**
     * Every frame it receives is kept, and the tests parse them as TechwolfChatProtocol bytes.
     */
    private ChatServer chat;

    @Before
    public void setUp() throws Exception {
        chat = new ChatServer().start();
        TestSupport.signIn(10L, TestSupport.BOSS, "王老板");
        // The connection must exist before a screen sends. If user 10 is not seen connected within
        // 5000 ms, setUp fails.
        MqttClient.getInstance().connect();
        assertTrue(chat.awaitConnected(10L, 5000));
    }

    @After
    public void tearDown() {
        chat.stop();
    }

    /** Opened as ChatNewActivity opens it: with the chat's job and the boss's jobs. */
    private ChatYueAct open() {
        Job job = new Job();
        job.jobId = 300L;
        job.title = "服务员";
        job.kindDesc = "全职";
        job.salaryDesc = "4-5K";
        ArrayList<Job> jobs = new ArrayList<>();
        jobs.add(job);
        // startFromContext only records the start intent on the application, and the activity is
        // then built from that intent. The shown arguments carry friend 5001, job 300, the name,
        // the address and the job list.
        ChatYueAct.startFromContext(RuntimeEnvironment.getApplication(), 5001L, 300L, "", "小李", "朝阳路1号", jobs, 1);
        return Robolectric.buildActivity(ChatYueAct.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    /**
     * Depth-first search that visits children in index order and returns the first NumberPicker
     * found, or null if there is none. The instanceof check sits in the loop condition, so a plain
     * View skips the loop and returns null.
     */
    private static android.widget.NumberPicker firstNumberPicker(View view) {
        if (view instanceof android.widget.NumberPicker) {
            return (android.widget.NumberPicker) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.widget.NumberPicker found = firstNumberPicker(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void invitationWithPickedTimeIsSentAsChatMessage() throws Exception {
        ChatYueAct yue = open();
        assertEquals("小李", ((TextView) yue.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("服务员", ((TextView) yue.findViewById(R.id.tv_job_name)).getText().toString());
        assertEquals("朝阳路1号", ((TextView) yue.findViewById(R.id.et_yue_address)).getText().toString());

        Dialog timePicker = ShadowDialog.getLatestDialog();
        android.widget.NumberPicker days = firstNumberPicker(timePicker.getWindow().getDecorView());
        // The first offered day depends on the clock. Before 21:00 the label is expected to start
        // with today's label, and from 21:00 on with tomorrow's; for example 20:59 gives today and
        // 21:00 gives tomorrow.
        String firstDay = new org.joda.time.DateTime().getHourOfDay() < 21 ? "今天" : "明天";
        // The displayed value doubles as the failure message, so a mismatch shows what the picker
        // offered.
        assertTrue(days.getDisplayedValues()[days.getValue()], days.getDisplayedValues()[days.getValue()].startsWith(firstDay));
        // Confirming writes the chosen time into tv_time_select, and that text must later appear
        // inside the sent message.
        TestSupport.findText(timePicker.getWindow().getDecorView(), "确定").performClick();
        String time = ((TextView) yue.findViewById(R.id.tv_time_select)).getText().toString();
        assertFalse(time.isEmpty());

        yue.findViewById(R.id.tv_yue_send).performClick();
        // Each round re-parses every received frame and keeps the last message whose body has an
        // action, which skips plain chat traffic. It runs up to 250 rounds of looper idle plus a
        // 20 ms sleep.
        ChatProtocol.TechwolfMessage sent = null;
        for (int i = 0; i < 250 && sent == null; i++) {
            for (ChatServer.Received received : chat.getReceived()) {
                for (ChatProtocol.TechwolfMessage m : ChatProtocol.TechwolfChatProtocol.parseFrom(received.message).getMessagesList()) {
                    if (m.getBody().hasAction()) {
                        sent = m;
                    }
                }
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(5001L, sent.getTo().getUid());
        // The action id 52 and the extend JSON are what the chat path is expected to send: job
        // 300, the address and the picked time.
        assertEquals(52, sent.getBody().getAction().getAid());
        String extend = sent.getBody().getAction().getExtend();
        assertTrue(extend, extend.contains("\"jobId\":300") && extend.contains("朝阳路1号") && extend.contains(time));
        // A successful send also finishes the screen.
        assertTrue(yue.isFinishing());
    }

    @Test
    public void invitationForADeliveryGoesThroughTheApi() throws Exception {
        // setUp starts only the chat server, so this test starts its own ApiServer; the finally
        // block stops it even when an assertion fails.
        ApiServer api = ApiServer.start();
        try {
            api.answer(ApiUrls.URL_INTERVIEW_INVITE, "{\"code\":0}");
            Job job = new Job();
            job.jobId = 300L;
            job.title = "服务员";
            ArrayList<Job> jobs = new ArrayList<>();
            jobs.add(job);
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            // Delivery id 77 and friend 5001 are passed here, and the request is expected to carry
            // them as deliverId and id.
            ChatYueAct.startFromActivity(host, 5001L, "", "小李", 77L, 5001L, jobs, 2);
            ChatYueAct yue = Robolectric.buildActivity(ChatYueAct.class, shadowOf(host).getNextStartedActivity()).setup().get();

            // Confirms the picker shown on open before the job and time are checked.
            TestSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
            assertEquals("服务员", ((TextView) yue.findViewById(R.id.tv_job_name)).getText().toString());
            ShadowLooper.idleMainLooper();
            // Opens the picker again from the time field and confirms, so a time is set before the
            // address is typed.
            yue.findViewById(R.id.tv_time_select).performClick();
            TestSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
            ((TextView) yue.findViewById(R.id.et_yue_address)).setText("朝阳路1号");
            ShadowLooper.idleMainLooper();
            yue.findViewById(R.id.tv_yue_send).performClick();
            // Waits up to about five seconds for the screen to finish after sending.
            for (int i = 0; i < 250 && !yue.isFinishing(); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            ApiServerRequest sent = api.requests(ApiUrls.URL_INTERVIEW_INVITE).get(0);
            assertEquals("77", sent.params.get("deliverId"));
            assertEquals("5001", sent.params.get("id"));
            assertEquals("300", sent.params.get("jobId"));
            assertEquals("朝阳路1号", sent.params.get("address"));
            // The date param must equal the time text exactly as shown on screen.
            assertEquals(((TextView) yue.findViewById(R.id.tv_time_select)).getText().toString(), sent.params.get("date"));
            assertTrue(yue.isFinishing());
        } finally {
            api.stop();
        }
    }

    @Test
    public void noTimeNoInvitation() throws Exception {
        ChatYueAct yue = open();
        // Dismissing the picker leaves no time chosen, so send only shows a prompt toast and the
        // screen stays open.
        ShadowDialog.getLatestDialog().dismiss();
        yue.findViewById(R.id.tv_yue_send).performClick();
        assertEquals("请选择邀约时间", ShadowToast.getTextOfLatestToast());
        assertFalse(yue.isFinishing());
    }
}
