/*
 * Robolectric tests for the popups shown after a job is refreshed on the super refresh card job
 * screen. setUp answers the job list with one job (id 100), opens the screen through its start
 * method, waits for the row and keeps that row's refresh button. Each test answers the refresh
 * endpoint with an alertVO and clicks the button. refresh() then waits for the request and for a
 * dialog of the expected class, and the test checks its texts and buttons.
 */
package com.mitera.directhires.module.job.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.cardticket.activity.SuperRefreshCardJobAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.ApiServer;

/** The popups after a job was refreshed with a card (windowCode 0, 2, 3, 4 of the server's answer). */
@RunWith(RobolectricTestRunner.class)
public class SuperRefreshDialogsTest {
    private ApiServer api;
    /**
     * Taken from a view that the adapter builds for position 0 with no recycled view.
     */
    private View refreshButton;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        TestSupport.signIn(7, TestSupport.BOSS, "王店长");
        api.answer(ApiUrls.URL_JOB_LIST, "{\"productName\":\"超级刷新卡\",\"leftCount\":2,\"jobList\":[{\"jobId\":100,\"title\":\"服务员\"}]}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SuperRefreshCardJobAct.start(caller, "ORD-1");
        SuperRefreshCardJobAct act = Robolectric.buildActivity(SuperRefreshCardJobAct.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        ListView jobs = (ListView) act.findViewById(R.id.lv_jobs);
        // Polls up to 250 rounds of 20 ms until the job list has a row.
        for (int i = 0; i < 250 && jobs.getAdapter().getCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        refreshButton = jobs.getAdapter().getView(0, null, jobs).findViewById(R.id.tv_job_refresh);
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void twoButtonPopupShowsTheJobAndRefreshesAgain() throws Exception {
        SuperRefreshDialog2 dialog = refresh("{\"alertVO\":{\"windowCode\":2,\"jobTitle\":\"服务员\",\"buttonTitle\":\"再刷一次\","
                + "\"subButtonTitle\":\"以后再说\",\"refreshApplyLeft\":1,\"buttonUrl\":\"directhires://refresh?type=refreshSupplyJob\"}}",
                SuperRefreshDialog2.class);
        assertEquals("职位：服务员", dialog.mTvJobTitle.getText().toString());
        assertEquals("以后再说", dialog.mTvLeftBtn.getText().toString());
        // The button text joins buttonTitle with refreshApplyLeft 1, giving 再刷一次(剩1次).
        assertEquals("再刷一次(剩1次)", dialog.mTvRightBtn.getText().toString());
        assertEquals(View.GONE, dialog.mTvOk.getVisibility());

        // The right button is expected to close the popup and send a second refresh; get(1) is
        // that request, for the same job 100.
        dialog.mTvRightBtn.performClick();
        assertFalse(dialog.isShowing());
        await(2);
        assertEquals("100", api.requests(ApiUrls.URL_REFRESH).get(1).params.get("jobId"));
    }

    @Test
    public void rankPopupShowsTheRiseAndClosesWithoutRefreshing() throws Exception {
        SuperRefreshDialog3 dialog = refresh("{\"alertVO\":{\"windowCode\":3,\"jobTitle\":\"服务员\",\"buttonTitle\":\"好的\",\"alert\":15}}",
                SuperRefreshDialog3.class);
        // alert 15 is expected to show as a rise of 15 places.
        assertEquals("排名上升15位，邀约20位匹配求职者", dialog.mTvUp.getText().toString());
        assertEquals(View.VISIBLE, dialog.mTvOk.getVisibility());
        assertEquals("好的", dialog.mTvOk.getText().toString());

        // After the close icon, a 100 ms sleep and an idle give a stray request time to arrive
        // before the count is checked.
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        assertEquals(1, api.requests(ApiUrls.URL_REFRESH).size());
    }

    @Test
    public void titlePopupShowsTitleAndRefreshesLeft() throws Exception {
        SuperRefreshDialog4 dialog = refresh("{\"alertVO\":{\"windowCode\":4,\"title\":\"刷新成功\",\"buttonTitle\":\"知道了\",\"refreshApplyLeft\":3}}",
                SuperRefreshDialog4.class);
        assertEquals("刷新成功", dialog.mTvTitle.getText().toString());
        // refreshApplyLeft 3 is expected to show as (剩3次) after the button title.
        assertEquals("知道了(剩3次)", dialog.mTvOk.getText().toString());
    }

    @Test
    public void countdownPopupTicksDownToTheNextFreeRefresh() throws Exception {
        SuperRefreshCountdownDialog dialog = refresh("{\"alertVO\":{\"windowCode\":0,\"title\":\"下次免费刷新\",\"buttonTitle\":\"立即刷新\","
                + "\"expireTime\":3725}}", SuperRefreshCountdownDialog.class);
        assertEquals("下次免费刷新", dialog.mTvTitle.getText().toString());
        assertEquals("立即刷新", dialog.mTvOk.getText().toString());
        // expireTime 3725 s is 1 h 2 min 5 s (3600 + 120 + 5), shown as 01:02:05.
        assertEquals("01:02:05", dialog.mTvHour.getText() + ":" + dialog.mTvMin.getText() + ":" + dialog.mTvSecond.getText());
        // Advances the main looper's clock by one second, so the countdown must tick the seconds
        // from 05 to 04.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("04", dialog.mTvSecond.getText().toString());
    }

    /**
     * Sets the refresh answer, clicks, requires exactly one refresh request so far, and then polls
     * until the latest dialog is of the given type. An earlier dialog may still be the latest at
     * first.
     */
    private <D extends Dialog> D refresh(String answer, Class<D> type) throws Exception {
        api.answer(ApiUrls.URL_REFRESH, answer);
        refreshButton.performClick();
        await(1);
        Dialog latest = null;
        for (int i = 0; i < 250 && !type.isInstance(latest); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            latest = ShadowDialog.getLatestDialog();
        }
        assertNotNull(latest);
        return type.cast(latest);
    }

    /**
     * Counts all refresh requests since setUp and requires exactly count, so an extra request
     * fails as well as a missing one.
     */
    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 250 && api.requests(ApiUrls.URL_REFRESH).size() < count; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(count, api.requests(ApiUrls.URL_REFRESH).size());
    }
}
