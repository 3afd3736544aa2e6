/*
 * Covers the boss's received-resumes list against a local ApiServer. The activity loads page 1 on
 * creation, a row click opens the applicant's detail, and reject sends a status change and reloads
 * the list. Getting a contact fetches the applicant's resume, shows a send dialog whose call
 * button dials the applicant's number. awaitRequests polls the server while idling the main
 * looper, then idles a while longer so late duplicate sends are counted too.
 */
package com.mitera.directhires.module.resumesend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.main.activity.GeekDetailNewAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.ApiServer;
import standin.ApiServerRequest;

@RunWith(RobolectricTestRunner.class)
public class BMySendActTest {
    /**
     * A new server is started for each test and stopped after it, so recorded requests never carry
     * over between tests.
     */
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
    public void receivedResumesAreListedOpenedAndRejectedOnce() throws Exception {
        api.answer(ApiUrls.URL_GEEK_RESUME_LIST, "{\"list\":[{\"id\":11,\"geekUserId\":21,\"jobId\":100,\"status\":1,"
                + "\"name\":\"张三\"},{\"id\":12,\"geekUserId\":22,\"jobId\":100,\"status\":0,\"name\":\"李四\"}]}");
        BMySendAct act = Robolectric.buildActivity(BMySendAct.class,
                new Intent(RuntimeEnvironment.getApplication(), BMySendAct.class)).setup().get();
        awaitRequests(ApiUrls.URL_GEEK_RESUME_LIST, 1);
        ApiServerRequest sent = api.requests(ApiUrls.URL_GEEK_RESUME_LIST).get(0);
        // The first load asks for pageNo 1 with lockStatus -1.
        assertEquals("1", sent.params.get("pageNo"));
        assertEquals("-1", sent.params.get("lockStatus"));
        assertEquals("我收到的投递", ((TextView) act.findViewById(R.id.title_txt)).getText().toString());
        ListView list = act.lvList.getRefreshableView();
        for (int i = 0; i < 250 && list.getAdapter() == null || list.getAdapter().getCount() < 3; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("张三", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        // Lays out the decor view so the list really shows rows. The height check proves the first
        // row is on screen, not just bound by the adapter.
        TestSupport.layOut(act.getWindow().getDecorView());
        assertTrue(list.getChildAt(0).getHeight() > 0);

        // Clicking the first row, whose geekUserId is 21, opens the applicant detail with 21 as
        // the geek id extra.
        list.performItemClick(first, 0, 0);
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertNotNull(detail);
        assertEquals(GeekDetailNewAct.class.getName(), detail.getComponent().getClassName());
        assertEquals(21L, detail.getLongExtra("com.mitera.directhires.DATA_GEEK_ID", 0));

        api.answer(ApiUrls.URL_DELIVER_STATUS, "{}");
        // Rejecting the second row sends its delivery id 12 with status 2. The list request count
        // then reaches 2, which shows the list reloads after the reply.
        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_reject).performClick();
        awaitRequests(ApiUrls.URL_DELIVER_STATUS, 1);
        ApiServerRequest reject = api.requests(ApiUrls.URL_DELIVER_STATUS).get(0);
        assertEquals("12", reject.params.get("deliverId"));
        assertEquals("2", reject.params.get("status"));
        awaitRequests(ApiUrls.URL_GEEK_RESUME_LIST, 2);
    }

    @Test
    public void gettingAContactOffersTheSendDialogAndCallsTheApplicant() throws Exception {
        // CALL_PHONE is granted up front, so the call step is not stopped by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        api.answer(ApiUrls.URL_GEEK_RESUME_LIST, "{\"list\":[{\"id\":12,\"geekUserId\":22,\"jobId\":100,\"status\":0,"
                + "\"name\":\"李四\",\"account\":\"13900000000\"}]}");
        api.answer(ApiUrls.URL_GEEK_RESUME, "{\"jobCallbackParam\":{}}");
        BMySendAct act = Robolectric.buildActivity(BMySendAct.class,
                new Intent(RuntimeEnvironment.getApplication(), BMySendAct.class)).setup().get();
        awaitRequests(ApiUrls.URL_GEEK_RESUME_LIST, 1);
        ListView list = act.lvList.getRefreshableView();
        for (int i = 0; i < 250 && (list.getAdapter() == null || list.getAdapter().getCount() < 2); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Getting a contact first fetches that applicant's resume by geekUserId 22. The
        // ResumeSendDialog appears only after the reply.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_get_contact).performClick();
        awaitRequests(ApiUrls.URL_GEEK_RESUME, 1);
        assertEquals("22", api.requests(ApiUrls.URL_GEEK_RESUME).get(0).params.get("geekUserId"));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        org.junit.Assert.assertTrue(dialog instanceof com.mitera.directhires.module.resumesend.dialog.ResumeSendDialog);

        // The call button closes the dialog and starts ACTION_DIAL to "tel:" plus the account from
        // the list reply.
        dialog.findViewById(R.id.tv_call).performClick();
        Intent dial = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000000", dial.getData().toString());
        org.junit.Assert.assertFalse(dialog.isShowing());
    }

    /**
     * Polls until at least count requests arrive (up to 250 × 20 ms), then idles ten more rounds,
     * about 200 ms. Any extra send made in that time breaks the exact count check.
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
