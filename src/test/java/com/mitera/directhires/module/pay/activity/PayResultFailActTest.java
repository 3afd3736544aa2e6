/*
 * Follows the payment-failed screen for order H-9 with coupon 5. The screen is started through
 * PayResultFailAct.start and rebuilt from the recorded intent, and it first shows the paying
 * state. A posted PayResultEvent makes it query the order pay detail by the payment manager's
 * detailId, and a payStatus of 1 turns the title to unpaid and reveals repay. Repay calls the
 * coupon endpoint; when that answers with an error code, the screen only toasts the message and
 * makes no payment request. Second pay queries the detail again, and a payStatus of 0 toasts
 * success and finishes the screen.
 */
package com.mitera.directhires.module.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.pay.event.PayResultEvent;
import com.mitera.directhires.module.pay.wx.WxPayManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;
import standin.ApiServerRequest;
import standin.WeChatPay;

@RunWith(RobolectricTestRunner.class)
public class PayResultFailActTest {
    /**
     * The coupon path the repay button calls; it is answered and awaited by this literal.
     */
    private static final String COUPON = "/api/pay/order/coupon";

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
    public void anUnpaidOrderOffersRepayAndAPaidOneCloses() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PayResultFailAct.start(caller, "H-9", 5L);
        PayResultFailAct act = Robolectric.buildActivity(PayResultFailAct.class, shadowOf(caller).getNextStartedActivity())
                .setup().get();
        TextView title = (TextView) act.findViewById(R.id.tv_title);
        assertEquals("订单：支付中", title.getText().toString());

        // Must be set before the event is posted, because the detail query sends this id.
        WxPayManager.getInstance(act).detailId = "D-1";
        api.answer(ApiUrls.URL_ORDER_PAY_DETAIL, "{\"code\":0,\"payStatus\":1}");
        EventBus.getDefault().post(new PayResultEvent());
        // The tip is set at once when the event is handled, so it is checked before any waiting.
        assertEquals("正在查询支付结果中……", ((TextView) act.findViewById(R.id.tv_tip)).getText().toString());
        awaitRequests(ApiUrls.URL_ORDER_PAY_DETAIL, 1);
        assertEquals("D-1", api.requests(ApiUrls.URL_ORDER_PAY_DETAIL).get(0).params.get("detailId"));
        for (int i = 0; i < 250 && !"订单：未支付成功".equals(title.getText().toString()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("订单：未支付成功", title.getText().toString());
        assertEquals(View.VISIBLE, act.findViewById(R.id.tv_repay).getVisibility());

        api.answer(COUPON, "{\"code\":3,\"message\":\"订单已关闭\"}");
        act.findViewById(R.id.tv_repay).performClick();
        awaitRequests(COUPON, 1);
        ApiServerRequest repay = api.requests(COUPON).get(0);
        assertEquals("H-9", repay.params.get("orderNo"));
        // "5" is the 5L passed to start, and noCoupon "0" shows that the coupon is kept.
        assertEquals("5", repay.params.get("couponId"));
        assertEquals("0", repay.params.get("noCoupon"));
        assertEquals("订单已关闭", ShadowToast.getTextOfLatestToast());
        // After error code 3 the flow stops at the toast, and no payment request is recorded.
        assertTrue(WeChatPay.requests().isEmpty());

        // Replaces the earlier reply; this query is the second recorded on that path.
        api.answer(ApiUrls.URL_ORDER_PAY_DETAIL, "{\"code\":0,\"payStatus\":0}");
        act.findViewById(R.id.tv_second_pay).performClick();
        awaitRequests(ApiUrls.URL_ORDER_PAY_DETAIL, 2);
        for (int i = 0; i < 250 && !act.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(act.isFinishing());
    }

    private void awaitRequests(String path, int count) throws InterruptedException {
        TestSupport.awaitRequests(api, path, count, 5);
    }
}
