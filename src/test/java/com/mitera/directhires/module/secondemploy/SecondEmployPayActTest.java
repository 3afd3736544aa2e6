/*
 * Exercises the pay page for a top-placement card on one job. SecondEmployPayAct fetches the pack
 * prices for the job and shows the silver price on its pay button. It then creates a type-4 order
 * with the silver pack and hands WeChat's reply to WXPayEntryActivity. When WeChat is set to pay
 * and the order detail says payStatus 0, a SecondEmployPayDialog shows and both the pay page and
 * an open JobSelectAct finish. With payStatus 1, no such dialog shows and PayResultFailAct shows
 * the unpaid title. openAndPay holds the shared steps.
 */
package com.mitera.directhires.module.secondemploy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.pay.activity.PayResultFailAct;
import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.module.secondemploy.dialog.SecondEmployPayDialog;
import com.mitera.directhires.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.ApiServer;
import standin.ApiServerRequest;
import standin.WeChatPay;

@RunWith(RobolectricTestRunner.class)
public class SecondEmployPayActTest {
    private static final String CREATE = "/api/pay/order/create";

    private ApiServer api;
    /**
     * Built inside openAndPay from the second activity started on the application, and read by the
     * unpaid test.
     */
    private PayResultFailAct resultScreen;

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
    public void aPaidTopCardShowsItsResultDialog() throws Exception {
        WeChatPay.setPaid(true);
        Activity cardOrder = Robolectric.buildActivity(Activity.class).setup().get();
        // A live JobSelectAct is built first so the test can see that a successful payment closes
        // it as well.
        JobSelectAct.start(cardOrder, "", 0, "");
        JobSelectAct jobSelect = Robolectric.buildActivity(JobSelectAct.class, shadowOf(cardOrder).getNextStartedActivity()).setup().get();
        SecondEmployPayAct act = openAndPay(0);
        // The result dialog appears only after the payment outcome is processed, so poll for it.
        for (int i = 0; i < 250 && !(ShadowDialog.getLatestDialog() instanceof SecondEmployPayDialog); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(ShadowDialog.getLatestDialog() instanceof SecondEmployPayDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(act.isFinishing());
        assertTrue(jobSelect.isFinishing()); // the job choice that led to the pay page closes
    }

    @Test
    public void anUnpaidTopCardLeavesThePayResultScreenSayingSo() throws Exception {
        SecondEmployPayAct act = openAndPay(1);
        Dialog latest = ShadowDialog.getLatestDialog();
        // getLatestDialog is null if no dialog was ever shown; either way it must not be the
        // success dialog.
        assertTrue(latest == null || !(latest instanceof SecondEmployPayDialog));
        assertTrue(act.isFinishing());
        TextView title = (TextView) resultScreen.findViewById(R.id.tv_title);
        for (int i = 0; i < 250 && !"订单：未支付成功".equals(title.getText().toString()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("订单：未支付成功", title.getText().toString());
    }

    /** payStatus: what the order detail answers. */
    private SecondEmployPayAct openAndPay(int payStatus) throws Exception {
        // Three packs, ids 41, 42 and 43. The page is expected to preselect silver, 41 at 19, as
        // the pay text and the order's packId show.
        api.answer(ApiUrls.URL_TOP_CARD_ORDER_INFO, "{\"fixedLabel\":0,\"silverPackId\":41,\"silverActivePrice\":\"19\","
                + "\"silverOriginPrice\":\"29\",\"silverAmount\":5,\"goldPackId\":42,\"goldActivePrice\":\"39\",\"goldAmount\":5,"
                + "\"diamondPackId\":43,\"diamondActivePrice\":\"59\",\"diamondAmount\":5}");
        Job job = new Job();
        job.jobId = 100;
        job.title = "服务员";
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // launch records an intent holding the job; the test builds the activity from that intent.
        SecondEmployPayAct.launch(caller, job, JobSelectAndPubAct.TAG, "", 0, "");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        SecondEmployPayAct act = Robolectric.buildActivity(SecondEmployPayAct.class, intent).setup().get();
        awaitRequests(ApiUrls.URL_TOP_CARD_ORDER_INFO, 1);
        assertEquals("100", api.requests(ApiUrls.URL_TOP_CARD_ORDER_INFO).get(0).params.get("jobId"));
        TextView pay = (TextView) act.findViewById(R.id.tv_pay);
        // Waits until the price answer reaches the pay button, which must then read the silver
        // price 19.
        for (int i = 0; i < 250 && !pay.getText().toString().contains("19"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("微信支付19元", pay.getText().toString());
        assertEquals("服务员", ((TextView) act.findViewById(R.id.tv_select_job)).getText().toString());
        assertEquals("19", ((TextView) act.findViewById(R.id.tv_silver_price)).getText().toString());

        // Unlike the résumé unlock, this create answer already carries payInfo, so WeChat is
        // called straight from the create step with no coupon screen.
        api.answer(CREATE, "{\"orderNo\":\"S-1\",\"orderId\":12,\"detailId\":\"D-12\",\"payInfo\":{\"prepayId\":\"wx-top\"}}");
        api.answer(ApiUrls.URL_ORDER_PAY_DETAIL, "{\"code\":0,\"payStatus\":" + payStatus + "}");
        act.findViewById(R.id.ll_pay).performClick();
        awaitRequests(CREATE, 1);
        ApiServerRequest order = api.requests(CREATE).get(0);
        assertEquals("4", order.params.get("type"));
        assertEquals("41", order.params.get("packId"));
        assertEquals("100", order.params.get("jobId"));

        // The WeChat entry intent is the first activity started from the application, and the
        // pay-result screen's intent comes next, so the two reads keep this order.
        Intent result = null;
        for (int i = 0; i < 250 && result == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(result);
        assertEquals("wx-top", WeChatPay.requests().get(0).prepayId);
        resultScreen = Robolectric.buildActivity(PayResultFailAct.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Building WXPayEntryActivity with WeChat's reply delivers the outcome; the order detail's
        // payStatus then decides which path the page takes.
        Robolectric.buildActivity(WXPayEntryActivity.class, result).setup();
        ShadowLooper.idleMainLooper();
        return act;
    }

    private void awaitRequests(String path, int count) throws InterruptedException {
        TestSupport.awaitRequests(api, path, count, 5);
    }
}
