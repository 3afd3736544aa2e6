/*
 * Tests SuperRefreshCardJobAct, reached through the shopzp link that UrlOpener handles. The tests
 * cover listing jobs with the cards left, refreshing a job and reloading with the order number
 * from the reply, an alert at the usage limit that finishes the screen, and choosing a pack in
 * SuperRefreshCardShopAct that is ordered but not paid. open goes through UrlOpener with orderNum
 * ORD-1 and waits for the first job-list request and the title. texts flattens a view tree into
 * "|"-joined text, so dialogs and rows are found by what they show. awaitRequests waits through
 * TestSupport until a path has a given number of recorded requests.
 */
package com.mitera.directhires.module.cardticket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.mitera.directhires.utils.UrlOpener;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.ApiServer;
import standin.ApiServerRequest;

@RunWith(RobolectricTestRunner.class)
public class SuperRefreshCardJobActTest {
    /**
     * Started in setUp and stopped in tearDown, so each test registers its own answers.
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
    public void usingARefreshCardOnAJobRefreshesItAndReloadsTheCards() throws Exception {
        // leftCount 2 must appear as "(剩余2个)", and productName becomes the title.
        api.answer(ApiUrls.URL_JOB_LIST, "{\"productName\":\"超级刷新卡\",\"leftCount\":2,"
                + "\"jobList\":[{\"jobId\":100,\"title\":\"服务员\",\"salaryDesc\":\"4000元\"}]}");
        SuperRefreshCardJobAct act = open();
        assertEquals("超级刷新卡", ((TextView) act.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("(剩余2个)", ((TextView) act.findViewById(R.id.tv_residue_cheer_pack)).getText().toString());
        ListView jobs = (ListView) act.findViewById(R.id.lv_jobs);
        View row = jobs.getAdapter().getView(0, null, jobs);
        assertEquals("服务员", ((TextView) row.findViewById(R.id.tv_job_name)).getText().toString());
        TestSupport.layOut(act.getWindow().getDecorView());
        assertTrue(jobs.getChildAt(0).getHeight() > 0);

        // The answer is registered before the click, so the refresh reply brings orderNum ORD-2
        // and the button title the dialog must show.
        api.answer(ApiUrls.URL_REFRESH, "{\"alertVO\":{\"windowCode\":1,\"buttonTitle\":\"刷新成功\",\"orderNum\":\"ORD-2\"}}");
        row.findViewById(R.id.tv_job_refresh).performClick();
        awaitRequests(ApiUrls.URL_REFRESH, 1);
        ApiServerRequest refresh = api.requests(ApiUrls.URL_REFRESH).get(0);
        assertEquals("100", refresh.params.get("jobId"));
        // The refresh sends the order number from the link that opened the screen, ORD-1.
        assertEquals("ORD-1", refresh.params.get("orderNum"));
        awaitRequests(ApiUrls.URL_JOB_LIST, 2);
        // The reload sends ORD-2, the order number from the refresh reply, not the one from the
        // link.
        assertEquals("ORD-2", api.requests(ApiUrls.URL_JOB_LIST).get(1).params.get("orderNum"));
        boolean shown = false;
        // One dialog that is still showing and contains 刷新成功 is enough; |= keeps the result true
        // once any dialog matches.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            shown |= dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains("刷新成功");
        }
        assertTrue(shown);
    }

    @Test
    public void aCardAtItsLimitExplainsAndLeaves() throws Exception {
        // With alertMsg set, leftCount 0 and no jobs, opening the screen must show the limit
        // alert.
        api.answer(ApiUrls.URL_JOB_LIST, "{\"productName\":\"超级刷新卡\",\"alertMsg\":\"今日已达使用上限\",\"leftCount\":0,\"jobList\":[]}");
        SuperRefreshCardJobAct act = open();
        View decor = null;
        // Keeps the last shown dialog whose text contains the alert; unlike the refresh test, this
        // does not check isShowing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (texts(dialog.getWindow().getDecorView()).contains("今日已达使用上限")) {
                decor = dialog.getWindow().getDecorView();
            }
        }
        assertNotNull(decor);
        // Pressing 确定 on the alert must finish the screen.
        TestSupport.findText(decor, "确定").performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void moreCardsOpensTheShopWhereAPackIsOrderedAndLeftUnpaid() throws Exception {
        api.answer(ApiUrls.URL_JOB_LIST, "{\"productName\":\"超级刷新卡\",\"leftCount\":0,\"jobList\":[]}");
        // Pack 71 (15) starts selected and pack 72 costs 50; picking 72 must change both the buy
        // label and the packId that is ordered.
        api.answer(ApiUrls.URL_COUPON_LIST, "{\"result\":[{\"id\":71,\"name\":\"刷新卡5张\",\"currentPrice\":\"15\","
                + "\"selected\":1},{\"id\":72,\"name\":\"刷新卡20张\",\"currentPrice\":\"50\"}]}");
        api.answer("/api/pay/order/create", "{\"orderNo\":\"R-1\",\"goodsDesc\":\"刷新卡20张\",\"payChannel\":2}");
        api.answer("/api/pay/order/coupon", "{\"orderNo\":\"R-1\",\"payInfo\":{\"prepayId\":\"wx-refresh\"}}");
        SuperRefreshCardJobAct act = open();
        act.findViewById(R.id.ll_get_more_cheer_pack).performClick();
        SuperRefreshCardShopAct shop = Robolectric.buildActivity(SuperRefreshCardShopAct.class,
                shadowOf(act).getNextStartedActivity()).setup().get();
        awaitRequests(ApiUrls.URL_COUPON_LIST, 1);
        ListView packs = (ListView) shop.findViewById(R.id.list_view);
        // The row's text is its children's text joined by "|", for example "刷新卡20张|…", so part 0
        // is the pack name.
        assertEquals("刷新卡20张", texts(packs.getAdapter().getView(1, null, packs)).split("\\|")[0]);
        // A click at position 1 with id 72 and no view selects the second pack, and the buy label
        // then reads "微信支付50元".
        packs.performItemClick(null, 1, 72);
        assertEquals("微信支付50元", ((TextView) shop.findViewById(R.id.tv_2_buy)).getText().toString());
        shop.findViewById(R.id.tv_2_buy).performClick();
        awaitRequests("/api/pay/order/create", 1);
        assertEquals("72", api.requests("/api/pay/order/create").get(0).params.get("packId"));
        // The coupon pay request is sent, but no payment result comes back, so the shop must stay
        // open.
        awaitRequests("/api/pay/order/coupon", 1);
        assertTrue(!shop.isFinishing());
    }

    private SuperRefreshCardJobAct open() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // a bought card's row in 我的直聘卡 hands on the server's link
        assertTrue(UrlOpener.open(caller, "shopzp://open?type=superRefresh&orderNum=ORD-1"));
        SuperRefreshCardJobAct act = Robolectric.buildActivity(SuperRefreshCardJobAct.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        awaitRequests(ApiUrls.URL_JOB_LIST, 1);
        assertEquals("ORD-1", api.requests(ApiUrls.URL_JOB_LIST).get(0).params.get("orderNum"));
        TextView title = (TextView) act.findViewById(R.id.tv_title);
        // The title is set only once the job-list reply is handled, so tests get the screen back
        // after its first reply.
        for (int i = 0; i < 250 && title.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return act;
    }

    /**
     * A TextView gives its text, a ViewGroup gives each child's texts followed by '|', and any
     * other view gives an empty string; a layout holding TextViews "a" and "b" gives "a|b|".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i))).append('|');
            }
        }
        return sb.toString();
    }

    /**
     * Delegates to TestSupport with the same final argument of 5 on every call, so all waits in
     * this class share one limit.
     */
    private void awaitRequests(String path, int count) throws InterruptedException {
        TestSupport.awaitRequests(api, path, count, 5);
    }
}
