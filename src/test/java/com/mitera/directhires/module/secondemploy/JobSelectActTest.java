/*
 * Tests the job picker reached when a boss buys or already holds a top-placement card. Without a
 * card, JobSelectAct asks for jobs with orderPackId -1, and tapping a job opens SecondEmployPayAct
 * for it. With card 88, a tap shows a confirm dialog naming the job, and confirming calls the
 * use-top-card path with that job and ticket. An answer with code 7 keeps the screen open and
 * sends a second job-list request, while an empty answer lets the screen finish. Waits sleep in 20
 * ms steps and drain the main looper, since answers arrive off the main thread.
 */
package com.mitera.directhires.module.secondemploy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.main.entity.Job;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.ApiServer;
import standin.ApiServerRequest;

@RunWith(RobolectricTestRunner.class)
public class JobSelectActTest {
    /**
     * One job, id 100, answered to every job-list request in these tests.
     */
    private static final String JOBS = "{\"jobList\":[{\"jobId\":100,\"title\":\"服务员\",\"salaryDesc\":\"4000元\",\"payCardStatus\":1}]}";

    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        TestSupport.signIn(7, TestSupport.BOSS, "老板");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void withoutACardChoosingAJobOpensItsPayPage() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty card id reaches the server as orderPackId -1.
        JobSelectAct.start(caller, "", 0, "lid-1");
        JobSelectAct act = open(shadowOf(caller).getNextStartedActivity());
        assertEquals("-1", api.requests(ApiUrls.URL_SELECT_JOB_LIST).get(0).params.get("orderPackId"));
        clickFirstJob(act);
        Intent pay = shadowOf(act).getNextStartedActivity();
        assertEquals(SecondEmployPayAct.class.getName(), pay.getComponent().getClassName());
        // The job travels to the pay screen as a Serializable extra under the key job.
        assertEquals(100L, ((Job) pay.getSerializableExtra("job")).jobId);
    }

    @Test
    public void withACardConfirmingPutsTheJobOnTopAndAnErrorReloadsTheJobs() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Card 88 becomes both the job list's orderPackId and the ticketId sent when the card is
        // used.
        JobSelectAct.startWithCoupon(caller, "88", "秒聘置顶卡", "", "", 0, "");
        Intent intent = shadowOf(caller).getNextStartedActivity();

        JobSelectAct act = open(intent);
        assertEquals("88", api.requests(ApiUrls.URL_SELECT_JOB_LIST).get(0).params.get("orderPackId"));
        // A non-zero code counts as failure: the screen reloads its jobs, giving a second list
        // request, instead of finishing.
        api.answer(ApiUrls.URL_USE_TOP_CARD, "{\"code\":7,\"message\":\"置顶卡已用完\"}");
        confirmTopCard(act);
        awaitRequests(ApiUrls.URL_SELECT_JOB_LIST, 2);
        assertFalse(act.isFinishing());

        // An empty body counts as success, after which the screen must finish.
        api.answer(ApiUrls.URL_USE_TOP_CARD, "{}");
        confirmTopCard(act);
        // Index 1 is the successful attempt; index 0 was the failed one.
        ApiServerRequest used = api.requests(ApiUrls.URL_USE_TOP_CARD).get(1);
        assertEquals("100", used.params.get("jobId"));
        assertEquals("88", used.params.get("ticketId"));
        for (int i = 0; i < 250 && !act.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(act.isFinishing());
    }

    /**
     * Taps the first job and checks that the latest dialog names the job inside 【】. It then
     * confirms and waits for one more use-card request than there was before the tap.
     */
    private void confirmTopCard(JobSelectAct act) throws Exception {
        int before = api.requests(ApiUrls.URL_USE_TOP_CARD).size();
        clickFirstJob(act);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().contains("【服务员】"));
        dialog.findViewById(R.id.tv_positive).performClick();
        awaitRequests(ApiUrls.URL_USE_TOP_CARD, before + 1);
    }

    private JobSelectAct open(Intent intent) throws Exception {
        api.answer(ApiUrls.URL_SELECT_JOB_LIST, JOBS);
        JobSelectAct act = Robolectric.buildActivity(JobSelectAct.class, intent).setup().get();
        awaitRequests(ApiUrls.URL_SELECT_JOB_LIST, 1);
        ListView list = act.mSwipeRefreshListView.getRefreshableView();
        // The adapter may wrap header and footer views, so job rows exist only once its count
        // exceeds their sum.
        for (int i = 0; i < 250 && list.getAdapter().getCount() <= list.getHeaderViewsCount() + list.getFooterViewsCount(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Position 0 must be the job row itself, so no header precedes it.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("服务员", ((TextView) row.findViewById(R.id.tv_job_title)).getText().toString());
        // Layout gives the list real children, proving the first row renders with a non-zero
        // height.
        TestSupport.layOut(act.getWindow().getDecorView());
        assertTrue(list.getChildAt(0).getHeight() > 0);
        return act;
    }

    private void clickFirstJob(JobSelectAct act) {
        ListView list = act.mSwipeRefreshListView.getRefreshableView();
        // performItemClick with position 0 and id 0 fires the list's item listener as a tap would.
        // Draining the looper lets a dialog or a started activity appear before returning.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Waits for at least count requests rather than an exact number. It then drains five more
     * rounds so the response is handled before the caller checks the screen.
     */
    private void awaitRequests(String path, int count) throws InterruptedException {
        for (int i = 0; i < 250 && api.requests(path).size() < count; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(api.requests(path).size() >= count);
        for (int i = 0; i < 5; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
