/*
 * Covers paying through WeChat to unlock an expired résumé. ResumeDelockPayAct loads the unlock
 * pack and the applicant list for one geek, and its buy button creates an order.
 * ResumeCouponActivity then pays without a coupon, and WXPayEntryActivity relays WeChat's reply.
 * The tests differ in whether WeChatPay is set to pay and in the order detail's payStatus. Status
 * 0 yields one payment event, a closed screen and a toast; status 1 leaves PayResultFailAct
 * showing the unpaid title. The instance is registered on the default EventBus between setUp and
 * tearDown to count WxPaySuccessEvent posts.
 */
package com.mitera.directhires.module.resumesend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.pay.activity.PayResultFailAct;
import com.mitera.directhires.module.pay.event.WxPaySuccessEvent;
import com.mitera.directhires.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import standin.ApiServer;
import standin.ApiServerRequest;
import standin.WeChatPay;

@RunWith(RobolectricTestRunner.class)
public class ResumeDelockPayActTest {
    /**
     * The order-creation path; the coupon screen then pays through COUPON.
     */
    private static final String CREATE = "/api/pay/order/create";
    private static final String COUPON = "/api/pay/order/coupon";

    private ApiServer api;
    /**
     * Set by payWithoutCoupon, because the pay-result screen is started during payment and must be
     * built by hand so the tests can poll it.
     */
    private PayResultFailAct resultScreen;
    /**
     * Gets one entry per WxPaySuccessEvent delivered to onPaid. JUnit makes a new instance per
     * test, so each test starts with it empty.
     */
    private final List<String> paidEvents = new ArrayList<String>();

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        TestSupport.signIn(7, TestSupport.BOSS, "老板");
        // EventBus needs at least one @Subscribe method on a registered object, and onPaid
        // supplies it. Unregistering in tearDown stops a finished test instance from receiving
        // later events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        api.stop();
    }

    /**
     * Runs on the posting thread, the EventBus default, so the event is counted as soon as it is
     * posted.
     */
    @Subscribe
    public void onPaid(WxPaySuccessEvent event) {
        paidEvents.add("paid");
    }

    @Test
    public void unlockingAResumeIsPaidThroughWeChat() throws Exception {
        // WeChatPay is told to report the payment as made; the unpaid test does not set this.
        WeChatPay.setPaid(true);
        ResumeDelockPayAct act = openWithOneResume();
        assertEquals("过期解锁卡", ((TextView) act.findViewById(R.id.tv_title)).getText().toString());
        ListView list = (ListView) act.findViewById(R.id.list_view);
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(text(row).contains("张三"));
        // The buy button shows how many résumés are selected; with isSelectAll and one applicant
        // it reads 1.
        assertEquals("结算（1)", ((TextView) act.findViewById(R.id.tv_2_buy)).getText().toString());

        api.answer(CREATE, "{\"orderNo\":\"NO-1\",\"orderId\":5}");
        act.findViewById(R.id.tv_2_buy).performClick();
        awaitRequests(CREATE, 1);
        ApiServerRequest order = api.requests(CREATE).get(0);
        // The order carries type 4, the pack's uniqId 9, one résumé, the selected ids as a JSON
        // array, and currentPricev2 300 rather than originPricev2 600.
        assertEquals("4", order.params.get("type"));
        assertEquals("9", order.params.get("packId"));
        assertEquals("1", order.params.get("amount"));
        assertEquals("[\"11\"]", order.params.get("ids"));
        assertEquals("300", order.params.get("clientPrice"));
        // After the order is created, the screen moves on to the coupon chooser instead of paying
        // directly.
        Intent coupon = awaitStarted(act);
        assertEquals(ResumeCouponActivity.class.getName(), coupon.getComponent().getClassName());

        payWithoutCoupon(coupon, 0);
        // Waits for both the result screen to close and the success event to arrive, since each
        // comes from a separate step after WeChat's reply.
        for (int i = 0; i < 250 && (!resultScreen.isFinishing() || paidEvents.isEmpty()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, paidEvents.size());
        // A successful unlock closes the unlock screen too.
        assertTrue(act.isFinishing());
        assertEquals("支付成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnpaidUnlockLeavesThePayResultScreenSayingSo() throws Exception {
        ResumeDelockPayAct act = openWithOneResume();
        api.answer(CREATE, "{\"orderNo\":\"NO-2\",\"orderId\":6}");
        act.findViewById(R.id.tv_2_buy).performClick();
        awaitRequests(CREATE, 1);
        // The order detail answers payStatus 1, so no payment event may be posted.
        payWithoutCoupon(awaitStarted(act), 1);
        assertEquals(0, paidEvents.size());
        TextView title = (TextView) resultScreen.findViewById(R.id.tv_title);
        for (int i = 0; i < 250 && !"订单：未支付成功".equals(title.getText().toString()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("订单：未支付成功", title.getText().toString());
    }

    /**
     * Opens the unlock screen for geek 21 with everything selected. It then waits until the buy
     * button's text contains a 1, the sign that the one-applicant answer has been applied.
     */
    private ResumeDelockPayAct openWithOneResume() throws Exception {
        api.answer(ApiUrls.URL_DELOCK_INFO, "{\"pack\":{\"uniqId\":9,\"name\":\"过期解锁卡\",\"priceStr\":\"3元\",\"flag\":false,"
                + "\"originPricev2\":600,\"currentPricev2\":300},\"jobAppliedUserList\":[{\"id\":11,\"geekUserId\":21,"
                + "\"name\":\"张三\",\"expiredTime\":\"01:00:00\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResumeDelockPayAct.class);
        intent.putExtra("geekId", 21L);
        intent.putExtra("isSelectAll", true);
        ResumeDelockPayAct act = Robolectric.buildActivity(ResumeDelockPayAct.class, intent).setup().get();
        awaitRequests(ApiUrls.URL_DELOCK_INFO, 1);
        assertEquals("21", api.requests(ApiUrls.URL_DELOCK_INFO).get(0).params.get("geekId"));
        for (int i = 0; i < 250 && ((TextView) act.findViewById(R.id.tv_2_buy)).getText().toString().indexOf('1') < 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return act;
    }

    /** The coupon screen's "pay without coupon", WeChat's answer and the app's WXPayEntryActivity (payStatus: the order detail's). */
    private void payWithoutCoupon(Intent couponScreen, int payStatus) throws Exception {
        // The prepayId in this answer must reach WeChatPay, and the detail answer's payStatus
        // decides between paid and unpaid.
        api.answer(COUPON, "{\"orderNo\":\"NO-1\",\"orderId\":5,\"detailId\":\"D-5\",\"payInfo\":{\"prepayId\":\"wx-prepay\"}}");
        api.answer(ApiUrls.URL_ORDER_PAY_DETAIL, "{\"code\":0,\"payStatus\":" + payStatus + "}");
        ResumeCouponActivity coupon = Robolectric.buildActivity(ResumeCouponActivity.class, couponScreen).setup().get();
        // tv_confirm is the no-coupon choice, checked by noCoupon=1 on the coupon request.
        coupon.findViewById(R.id.tv_confirm).performClick();
        awaitRequests(COUPON, 1);
        assertEquals("1", api.requests(COUPON).get(0).params.get("noCoupon"));
        // The first activity started from the application after the coupon call is the WeChat
        // entry intent, and the pay-result screen's intent follows it. The two
        // getNextStartedActivity reads must therefore stay in this order.
        Intent result = null;
        for (int i = 0; i < 250 && result == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(result);
        assertEquals("wx-prepay", WeChatPay.requests().get(0).prepayId);
        // The result screen is built before WXPayEntryActivity, so it is alive when the reply is
        // processed.
        resultScreen = Robolectric.buildActivity(PayResultFailAct.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Robolectric.buildActivity(WXPayEntryActivity.class, result).setup();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Polls up to about five seconds for the next activity the unlock screen starts, and fails if
     * none appears.
     */
    private Intent awaitStarted(ResumeDelockPayAct act) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 250 && next == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            next = shadowOf(act).getNextStartedActivity();
        }
        assertNotNull(next);
        return next;
    }

    /**
     * Joins all text in a view tree depth-first, adding '|' after each child. A row can thus be
     * checked for a name without knowing which TextView holds it. A leaf that is not a TextView
     * yields an empty string.
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                sb.append(text(group.getChildAt(i))).append('|');
            }
        }
        return sb.toString();
    }

    private void awaitRequests(String path, int count) throws InterruptedException {
        TestSupport.awaitRequests(api, path, count, 5);
    }
}
