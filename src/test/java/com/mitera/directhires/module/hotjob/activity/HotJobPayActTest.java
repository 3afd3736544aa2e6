/*
 * Pays for promoting a job through the hot job pay activity. The served detail fills the job
 * title, the salary and a list of price options. Picking the second option relabels the buy
 * button, and buying calls the pay check, creates the order and hands the prepay id to WeChat. The
 * openChooseAndPay helper keeps the PayResultFailAct it builds in a field for the tests to follow.
 * A paid order keeps the pay page open and toasts success; an unpaid one finishes the pay page and
 * leaves the result screen titled as unpaid.
 */
package com.mitera.directhires.module.hotjob.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.pay.activity.PayResultFailAct;
import com.mitera.directhires.wxapi.WXPayEntryActivity;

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
import standin.WeChatPay;

@RunWith(RobolectricTestRunner.class)
public class HotJobPayActTest {
    private static final String CREATE = "/api/pay/order/create";

    private ApiServer api;
    /**
     * Set by openChooseAndPay; each test reads it only after that call returns.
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
    public void aPaidHotJobKeepsItsPayPage() throws Exception {
        WeChatPay.setPaid(true);
        HotJobPayAct act = openChooseAndPay(0);
        assertFalse(act.isFinishing());
        for (int i = 0; i < 250 && !resultScreen.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnpaidHotJobLeavesThePayResultScreenSayingSo() throws Exception {
        HotJobPayAct act = openChooseAndPay(1);
        assertTrue(act.isFinishing());
        TextView title = (TextView) resultScreen.findViewById(R.id.tv_title);
        for (int i = 0; i < 250 && !"订单：未支付成功".equals(title.getText().toString()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("订单：未支付成功", title.getText().toString());
    }

    /** payStatus: what the order detail answers. */
    private HotJobPayAct openChooseAndPay(int payStatus) throws Exception {
        // Two price options are served: payType 1 at 29 and payType 2 at 49. The test buys the
        // second.
        api.answer(ApiUrls.URL_HOT_JOB_DETAIL, "{\"job\":{\"jobId\":300,\"title\":\"厨师\",\"salaryDesc\":\"5000-6000元\"},"
                + "\"priceList\":[{\"payType\":1,\"currentPrice\":\"29\"},{\"payType\":2,\"currentPrice\":\"49\"}]}");
        // The intent's jobId 300 must come back as the detail request's jobId parameter.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotJobPayAct.class);
        intent.putExtra("hasTrial", false);
        intent.putExtra("jobId", 300L);
        intent.putExtra("isExtend", false);
        intent.putExtra("from", "JobDetailAct");
        HotJobPayAct act = Robolectric.buildActivity(HotJobPayAct.class, intent).setup().get();
        awaitRequests(ApiUrls.URL_HOT_JOB_DETAIL, 1);
        assertEquals("300", api.requests(ApiUrls.URL_HOT_JOB_DETAIL).get(0).params.get("jobId"));
        TextView title = (TextView) act.findViewById(R.id.tv_job_title);
        // Waits up to about five seconds for the job title to be filled from the served detail.
        for (int i = 0; i < 250 && title.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("厨师", title.getText().toString());
        assertEquals("5000-6000元", ((TextView) act.findViewById(R.id.tv_job_salary)).getText().toString());
        ListView prices = (ListView) act.findViewById(R.id.m_list_view);
        assertEquals(2, prices.getAdapter().getCount());
        // Laying out the decor view proves the second price row gets a real height in the list.
        TestSupport.layOut(act.getWindow().getDecorView());
        assertTrue(prices.getChildAt(1).getHeight() > 0);

        // Clicking position 1 selects the 49 option, and the buy button text follows that choice.
        prices.performItemClick(prices.getAdapter().getView(1, null, prices), 1, 1);
        assertEquals("微信支付49元", ((TextView) act.findViewById(R.id.tv_go_buy)).getText().toString());
        // The pay check is answered with an empty object. The test waits for that request, then
        // for the order.
        api.answer(ApiUrls.HOT_JOB_PAY_CHECK, "{}");
        api.answer(CREATE, "{\"orderNo\":\"H-1\",\"orderId\":21,\"detailId\":\"D-21\",\"payInfo\":{\"prepayId\":\"wx-hot\"}}");
        api.answer(ApiUrls.URL_ORDER_PAY_DETAIL, "{\"code\":0,\"payStatus\":" + payStatus + "}");
        act.findViewById(R.id.tv_go_buy).performClick();
        awaitRequests(ApiUrls.HOT_JOB_PAY_CHECK, 1);
        awaitRequests(CREATE, 1);
        ApiServerRequest order = api.requests(CREATE).get(0);
        // A hot job order is created with type 1, the job id and the chosen payType 2.
        assertEquals("1", order.params.get("type"));
        assertEquals("300", order.params.get("jobId"));
        assertEquals("2", order.params.get("payType"));
        Intent result = null;
        for (int i = 0; i < 250 && result == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(result);
        assertEquals("wx-hot", WeChatPay.requests().get(0).prepayId);
        // The result screen is the application's next started activity after the WeChat intent. It
        // is built before WXPayEntryActivity delivers the reply so it can act on that reply.
        resultScreen = Robolectric.buildActivity(PayResultFailAct.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Robolectric.buildActivity(WXPayEntryActivity.class, result).setup();
        ShadowLooper.idleMainLooper();
        return act;
    }

    private void awaitRequests(String path, int count) throws InterruptedException {
        TestSupport.awaitRequests(api, path, count, 5);
    }
}
