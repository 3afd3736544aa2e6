/*
 * Drives the boss-side screen for the résumés received on one job, end to end under Robolectric. A
 * job-résumé link is opened through UrlOpener, and the intent it records is built into
 * BOneJobRecvResumeAct. That screen's first list request, header, rows and reject action are
 * checked against a local API server. Its switch to HasReceivedAct is then followed until that
 * screen lists the accepted applicant. Answers arrive off the main thread, so each wait sleeps in
 * 20 ms steps and drains the main looper until a condition holds or about five seconds pass.
 */
package com.mitera.directhires.module.resumesend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.utils.UrlOpener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.ApiServer;
import standin.ApiServerRequest;

@RunWith(RobolectricTestRunner.class)
public class BOneJobRecvResumeActTest {
    /**
     * Started before the test and stopped after it. answer(path, body) sets what a path returns,
     * and requests(path) lists what was sent there.
     */
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        // Signs in user 7 with the boss role before any screen is built, so every request below
        // goes out signed in.
        TestSupport.signIn(7, TestSupport.BOSS, "老板");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void oneJobsResumesAreListedAndOneIsRejected() throws Exception {
        // Two entries for job 100: id 11 with status 1 and id 12 with status 0. totalCount 2 feeds
        // the count header. This one answer also serves the later HasReceivedAct requests, where
        // only the status-1 entry is expected.
        api.answer(ApiUrls.URL_GEEK_RESUME_LIST, "{\"job\":{\"job\":{\"jobId\":100,\"title\":\"服务员\",\"salaryDesc\":\"4000元\"}},"
                + "\"page\":{\"totalCount\":2,\"firstPage\":1,\"hasMore\":false},\"list\":[{\"id\":11,\"geekUserId\":21,"
                + "\"jobId\":100,\"status\":1,\"name\":\"张三\"},{\"id\":12,\"geekUserId\":22,\"jobId\":100,\"status\":0,\"name\":\"李四\"}]}");
        // the server's link to a job's received résumés (as a notice or a chat article hands it)
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // open returns true once it recognises the link and starts a screen from the caller; the
        // title query value reaches the intent as the title extra.
        assertTrue(UrlOpener.open(caller, "shopzp://open?type=jobResume&jobId=100&title=服务员&lockStatus=0"));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals("服务员", intent.getStringExtra("title"));
        // Robolectric records started intents without launching them, so the captured intent is
        // built into the activity by hand.
        BOneJobRecvResumeAct act = Robolectric.buildActivity(BOneJobRecvResumeAct.class, intent).setup().get();
        // Exactly one list request is expected on creation, asking for page 1 of job 100.
        awaitRequests(ApiUrls.URL_GEEK_RESUME_LIST, 1);
        ApiServerRequest sent = api.requests(ApiUrls.URL_GEEK_RESUME_LIST).get(0);
        assertEquals("100", sent.params.get("jobId"));
        assertEquals("1", sent.params.get("pageNo"));
        ListView list = act.lvList.getRefreshableView();
        // Adapter position 0 is the header view, so the first résumé sits at position 1 and the
        // second (id 12) at position 2.
        View header = list.getAdapter().getView(0, null, list);
        TextView count = (TextView) header.findViewById(R.id.tv_resume_num);
        // The count text fills in only after the response is handled on the main looper, so poll
        // for up to 250 rounds of 20 ms.
        for (int i = 0; i < 250 && count.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("共接收到2份求职简历", count.getText().toString());
        assertEquals("服务员", ((TextView) header.findViewById(R.id.tv_job_title)).getText().toString());
        View second = list.getAdapter().getView(2, null, list);
        assertEquals("李四", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());
        // Measuring and laying out the decor view gives the list real children, proving that the
        // row at index 2 renders with a non-zero height rather than only existing in the adapter.
        TestSupport.layOut(act.getWindow().getDecorView());
        assertTrue(list.getChildAt(2).getHeight() > 0);

        // Rejecting the status-0 entry must send deliverId 12 with status 2 to the deliver-status
        // path.
        api.answer(ApiUrls.URL_DELIVER_STATUS, "{}");
        second.findViewById(R.id.tv_reject).performClick();
        awaitRequests(ApiUrls.URL_DELIVER_STATUS, 1);
        assertEquals("12", api.requests(ApiUrls.URL_DELIVER_STATUS).get(0).params.get("deliverId"));
        assertEquals("2", api.requests(ApiUrls.URL_DELIVER_STATUS).get(0).params.get("status"));

        // tv_go_f1 opens the accepted list and passes jobId 100 as a long extra.
        act.findViewById(R.id.tv_go_f1).performClick();
        Intent received = shadowOf(act).getNextStartedActivity();
        assertNotNull(received);
        assertEquals(HasReceivedAct.class.getName(), received.getComponent().getClassName());
        assertEquals(100L, received.getLongExtra("jobId", 0));
        HasReceivedAct has = Robolectric.buildActivity(HasReceivedAct.class, received).setup().get();
        // By the time HasReceivedAct has loaded, three list requests are expected in total, and
        // the count is checked exactly.
        awaitRequests(ApiUrls.URL_GEEK_RESUME_LIST, 3);
        ListView accepted = (ListView) has.findViewById(R.id.lv_list);
        // This list has no header, so a count of 1 means only the first résumé of the answer is
        // shown.
        assertEquals(1, accepted.getAdapter().getCount());
        View row = accepted.getAdapter().getView(0, null, accepted);
        assertEquals("张三", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
    }

    /**
     * Polls until at least count requests to path have arrived, then drains ten more 20 ms rounds
     * so responses are handled and any late extra request can show up. It finally asserts the
     * count exactly; for example, a fourth list request arriving in those rounds fails the check
     * for 3.
     */
    private void awaitRequests(String path, int count) throws InterruptedException {
        for (int i = 0; i < 250 && api.requests(path).size() < count; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(count, api.requests(path).size());
    }
}
