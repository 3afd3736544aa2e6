/*
 * Drives ChatSettingAct and ChatReportAct under Robolectric against a local ApiServer. Each test
 * primes the server with one JSON answer per URL and later reads back the requests it recorded.
 * setUp starts the server, signs in and stores one contact; tearDown stops the server, so no
 * recorded request carries over between tests. Replies reach the screens asynchronously, so each
 * dependent check polls: sleep 20 ms, idle the main looper so posted work runs, and repeat up to
 * 250 times, about five seconds, before asserting.
 */
package com.mitera.directhires.module.contacts.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.main.entity.ContactBean;
import com.mitera.directhires.module.main.entity.dao.ContactDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;
import standin.ApiServerRequest;

@RunWith(RobolectricTestRunner.class)
public class ChatSettingActTest {
    /**
     * Answers must be registered before the activity is built, because the settings screen asks
     * for the auto-reply during setup.
     */
    private ApiServer api;
    /**
     * The friend the settings screen is opened for; it is also saved so the block test can read
     * its isBlack flag back from ContactDao.
     */
    private ContactBean contact;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        // myId and myRole on the contact below match this signed-in user, so the stored contact
        // belongs to the current account.
        TestSupport.signIn(10L, TestSupport.BOSS, "王老板");
        contact = new ContactBean();
        contact.myId = 10L;
        contact.myRole = TestSupport.BOSS;
        contact.friendId = 5001L;
        contact.friendIdentity = TestSupport.GEEK;
        contact.friendName = "小李";
        // Stored before any screen starts, so both the screens and the later
        // findContactBean(5001L, GEEK) lookup find it.
        ContactDao.getInstance().insertOrUpdate(contact);
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    /** The intent ChatNewActivity's settings button builds. */
    private Intent settingsIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatSettingAct.class);
        intent.putExtra("friendId", contact.friendId);
        // The friend starts unblocked, which is the state the block test then changes.
        intent.putExtra("isBlack", false);
        intent.putExtra("identity", contact.friendIdentity);
        intent.putExtra("cb", contact);
        intent.putExtra("jobId", 0L);
        return intent;
    }

    @Test
    public void settingsShowAutoReplyAndBlockTheFriend() throws Exception {
        api.answer(ApiUrls.AUTO_REPLY_GET, "{\"code\":0,\"status\":0,\"word\":\"您好，请发简历\"}");
        api.answer(ApiUrls.CONTACT_BLOCK, "{\"code\":0}");
        // setup() runs create, start and resume, so the auto-reply request is already sent when
        // this returns.
        ChatSettingAct settings = Robolectric.buildActivity(ChatSettingAct.class, settingsIntent()).setup().get();
        TextView reply = (TextView) settings.findViewById(R.id.tv_reply_content);
        // Waits for the server's reply word to reach the view.
        for (int i = 0; i < 250 && !"您好，请发简历".equals(reply.getText().toString()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("您好，请发简历", reply.getText().toString());
        // The reply row is expected to be visible once a reply word has arrived.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_reply_content).getVisibility());

        ((CompoundButton) settings.findViewById(R.id.sb_hide)).setChecked(true);
        ApiServerRequest block = awaitRequest(ApiUrls.CONTACT_BLOCK);
        // Ids travel as string form params, so 5001L is compared as "5001".
        assertEquals("5001", block.params.get("toId"));
        assertEquals(String.valueOf(TestSupport.GEEK), block.params.get("toIdentity"));
        // The toast only follows the server's code 0 answer, so it is polled for separately.
        for (int i = 0; i < 250 && !"拉黑成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("拉黑成功", ShadowToast.getTextOfLatestToast());
        // The block is also persisted locally on the stored contact for 5001 and GEEK.
        assertTrue(ContactDao.getInstance().findContactBean(5001L, TestSupport.GEEK).isBlack);
    }

    @Test
    public void autoReplyErrorShowsTheServersMessage() throws Exception {
        // A non-zero code with a message: the message is expected as a toast instead of a reply
        // text.
        api.answer(ApiUrls.AUTO_REPLY_GET, "{\"code\":5,\"message\":\"服务繁忙\"}");
        Robolectric.buildActivity(ChatSettingAct.class, settingsIntent()).setup();
        for (int i = 0; i < 250 && !"服务繁忙".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("服务繁忙", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportFromSettingsNeedsAReasonThenSendsIt() throws Exception {
        api.answer(ApiUrls.URL_REPORT, "{\"code\":0}");
        ChatSettingAct settings = Robolectric.buildActivity(ChatSettingAct.class, settingsIntent()).setup().get();
        // The click only records the start of ChatReportAct; the test takes that intent and builds
        // the report activity itself.
        settings.findViewById(R.id.rl_report).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(ChatReportAct.class.getName(), next.getComponent().getClassName());
        ChatReportAct report = Robolectric.buildActivity(ChatReportAct.class, next).setup().get();

        // With no reason picked, confirm only shows a prompt toast.
        report.findViewById(R.id.lin_confirm).performClick();
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());

        android.widget.GridView reasons = (android.widget.GridView) report.findViewById(R.id.gv_report);
        // The free-text reason is the last grid entry, so its index is count - 1, for example 4
        // when there are five reasons.
        int other = reasons.getAdapter().getCount() - 1;
        assertEquals("其他", reasons.getAdapter().getItem(other));
        // Without a layout pass the grid has no measured children, and getChildAt could return
        // null or a zero-height view.
        TestSupport.layOut(report.getWindow().getDecorView());
        assertTrue(reasons.getChildAt(other).getHeight() > 0);
        reasons.performItemClick(null, other, other);
        ShadowLooper.idleMainLooper(); // ButterKnife lets the next click through once the looper ran
        assertEquals(View.VISIBLE, report.findViewById(R.id.tv_other_reason).getVisibility());
        // The free-text reason is chosen but the text is empty, so confirm prompts again and still
        // sends no report.
        report.findViewById(R.id.lin_confirm).performClick();
        assertEquals("请填写举报原因", ShadowToast.getTextOfLatestToast());
        assertTrue(api.requests(ApiUrls.URL_REPORT).isEmpty());

        ((TextView) report.findViewById(R.id.tv_other_reason)).setText("骗子");
        ShadowLooper.idleMainLooper();
        report.findViewById(R.id.lin_confirm).performClick();
        // Only with both a reason and a typed text is exactly one report sent, carrying reason,
        // text and the reported friend's id.
        ApiServerRequest sent = awaitRequest(ApiUrls.URL_REPORT);
        assertEquals("其他", sent.params.get("reason"));
        assertEquals("骗子", sent.params.get("otherReason"));
        assertEquals("5001", sent.params.get("reportedId"));
    }

    /**
     * Polls while nothing is recorded for url, then demands exactly one request and returns it. A
     * timeout therefore fails on a count of 0, and a duplicate request fails on a count of 2.
     */
    private ApiServerRequest awaitRequest(String url) throws InterruptedException {
        for (int i = 0; i < 250 && api.requests(url).isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, api.requests(url).size());
        return api.requests(url).get(0);
    }
}
