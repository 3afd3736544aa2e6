package com.mitera.directhires.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.mitera.directhires.R;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.interviewman.boss.InterviewCancelReason;
import com.mitera.directhires.module.interviewman.boss.entity.BossInterviewInfo;
import com.mitera.directhires.module.interviewman.interviewee.bean.InterviewContent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import standin.ApiServer;
import standin.ApiServerRequest;

/**
 * Requests go over HTTP to a local ApiServer, and answers come back off the main thread, so the
 * tests poll while idling the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogInterviewBossRefuseReasonTest {
    private ApiServer api;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Started before and stopped after each test, so each test sees only its own requests and
        // answers.
        api = ApiServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void aChosenReasonCancelsTheInterviewAndClosesTheDialog() throws Exception {
        api.answer(ApiUrls.URL_INTERVIEW_REFUSE, "{\"code\":0}");
        Dialog dialog = show();
        // tv2 is the canned reason with code 2, "时间冲突". interviewId 88 comes from the first entry
        // of mContents.
        dialog.findViewById(R.id.tv2).performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();

        ApiServerRequest sent = awaitRequest();
        assertEquals("88", sent.params.get("interviewId"));
        assertEquals("2", sent.params.get("refuseCode"));
        assertEquals("时间冲突", sent.params.get("refuseReason"));
        // Polls up to 250 × 20 ms = 5 s. Each pass idles the looper so the success callback can
        // run and dismiss the dialog.
        for (int i = 0; i < 250 && dialog.isShowing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(dialog.isShowing());
    }

    @Test
    public void ownWordsGoAsCode100NothingChosenSendsNothingAndErrorsAreShown() throws Exception {
        // A non-zero code shows its message as a toast, and the dialog stays open.
        api.answer(ApiUrls.URL_INTERVIEW_REFUSE, "{\"code\":3,\"message\":\"面试已取消\"}");
        Dialog dialog = show();
        // Confirming with no reason chosen and no text must send no request.
        dialog.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(api.requests().isEmpty());

        ((EditText) dialog.findViewById(R.id.et_content)).setText("店里装修");
        // Own words go out with refuseCode 100 and the typed text as refuseReason.
        dialog.findViewById(R.id.tv_confirm).performClick();
        ApiServerRequest sent = awaitRequest();
        assertEquals("100", sent.params.get("refuseCode"));
        assertEquals("店里装修", sent.params.get("refuseReason"));
        for (int i = 0; i < 250 && !"面试已取消".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("面试已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    /**
     * Builds an interview with a single content entry, id 88. The null argument and the
     * "InterviewAllListAct" source are passed as they stand.
     */
    private Dialog show() {
        InterviewContent content = new InterviewContent();
        content.interviewId = 88L;
        BossInterviewInfo interview = new BossInterviewInfo();
        interview.mContents = new ArrayList<InterviewContent>();
        interview.mContents.add(content);
        new DialogInterviewBossRefuseReason(activity, null, interview, "InterviewAllListAct").show();
        // Idles so the dialog is settled before the latest one is read.
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Waits up to 5 s, then requires exactly one request, so a second submit fails the test.
     */
    private ApiServerRequest awaitRequest() throws InterruptedException {
        for (int i = 0; i < 250 && api.requests(ApiUrls.URL_INTERVIEW_REFUSE).isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, api.requests(ApiUrls.URL_INTERVIEW_REFUSE).size());
        return api.requests(ApiUrls.URL_INTERVIEW_REFUSE).get(0);
    }
}
