/*
 * Tests buying a chat card on ChatingCardAct, from the pack list to the payment result. openAndPay
 * loads two packs and taps buy with the first pack selected. It checks the order-create and coupon
 * requests, then collects the two screens the flow starts: PayResultFailAct and the payment entry
 * activity. It builds both, leaving the result screen in resultScreen. Each test sets the
 * pay-detail answer beforehand, and payStatus decides the outcome. 0 gives a success toast and
 * lets ChatingCardAct finish; 1 keeps it open and shows an unpaid title on the result screen.
 */
package com.mitera.directhires.module.cardticket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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
import standin.WeChatPay;

@RunWith(RobolectricTestRunner.class)
public class ChatingCardActTest {
    /**
     * Paths that are not taken from ApiUrls: the order-create and coupon endpoints used during
     * payment.
     */
    private static final String CREATE = "/api/pay/order/create";
    private static final String COUPON = "/api/pay/order/coupon";

    private ApiServer api;
    /**
     * Assigned by openAndPay, so it is only usable after that call.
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
    public void aPaidChatCardIsReportedBought() throws Exception {
        // The payment entry is set to report a paid result.
        WeChatPay.setPaid(true);
        api.answer(ApiUrls.URL_ORDER_PAY_DETAIL, "{\"code\":0,\"payStatus\":0}");
        ChatingCardAct act = openAndPay();
        // On success the result screen finishes on its own; the loop waits up to about five
        // seconds for that.
        for (int i = 0; i < 250 && !resultScreen.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // showedToast checks every toast shown during the test, not only the latest one.
        assertTrue(ShadowToast.showedToast("购买成功，已放入我的直聘卡"));
        // ChatingCardAct decides whether to finish when it regains window focus, so the focus
        // change is simulated by hand.
        act.onWindowFocusChanged(true);
        assertTrue(act.isFinishing());
    }

    @Test
    public void anUnpaidChatCardLeavesThePayResultScreenSayingSo() throws Exception {
        // payStatus 1 is the unpaid case.
        api.answer(ApiUrls.URL_ORDER_PAY_DETAIL, "{\"code\":0,\"payStatus\":1}");
        ChatingCardAct act = openAndPay();
        assertNotEquals("购买成功，已放入我的直聘卡", ShadowToast.getTextOfLatestToast());
        act.onWindowFocusChanged(true);
        assertTrue(!act.isFinishing());
        TextView title = (TextView) resultScreen.findViewById(R.id.tv_title);
        // The title is filled in asynchronously once the pay detail answer arrives.
        for (int i = 0; i < 250 && !"订单：未支付成功".equals(title.getText().toString()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("订单：未支付成功", title.getText().toString());
        // The detailId from the create answer is the one sent to the pay-detail endpoint.
        assertEquals("D-1", api.requests(ApiUrls.URL_ORDER_PAY_DETAIL).get(0).params.get("detailId"));
    }

    private ChatingCardAct openAndPay() throws Exception {
        // The first pack carries selected 1, so the buy button shows its price, 30.
        api.answer(ApiUrls.URL_COUPON_LIST, "{\"topPic\":\"\",\"result\":[{\"id\":61,\"name\":\"直聘卡10张\",\"amount\":10,"
                + "\"currentPrice\":\"30\",\"selected\":1},{\"id\":62,\"name\":\"直聘卡30张\",\"amount\":30,\"currentPrice\":\"80\"}]}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The caller's name is passed as the source; the started intent is taken off the caller to
        // build the screen.
        ChatingCardAct.start(caller, "ChatSettingAct");
        ChatingCardAct act = Robolectric.buildActivity(ChatingCardAct.class, shadowOf(caller).getNextStartedActivity())
                .setup().get();
        awaitRequests(ApiUrls.URL_COUPON_LIST, 1);
        TextView buy = (TextView) act.findViewById(R.id.tv_2_buy);
        // The buy button stays hidden until the pack list has loaded.
        for (int i = 0; i < 250 && buy.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("微信支付30元", buy.getText().toString());
        ListView list = (ListView) act.findViewById(R.id.list_view);
        assertEquals(2, list.getAdapter().getCount());
        // The second row is flattened to text, because its layout is not known.
        assertTrue(text(list.getAdapter().getView(1, null, list)).contains("直聘卡30张"));
        TestSupport.layOut(act.getWindow().getDecorView());
        // After layout both rows exist and the second has a height, so both were really drawn.
        assertTrue(list.getChildCount() == 2 && list.getChildAt(1).getHeight() > 0);

        // The create answer supplies the orderNo, detailId, goodsDesc and payChannel that later
        // steps check.
        api.answer(CREATE, "{\"orderNo\":\"C-1\",\"orderId\":14,\"detailId\":\"D-1\",\"goodsDesc\":\"直聘卡10张\",\"payChannel\":2}");
        api.answer(COUPON, "{\"orderNo\":\"C-1\",\"orderId\":14,\"payInfo\":{\"prepayId\":\"wx-card\"}}");
        buy.performClick();
        awaitRequests(CREATE, 1);
        // The create request carries type 4 and the selected pack's id, 61.
        assertEquals("4", api.requests(CREATE).get(0).params.get("type"));
        assertEquals("61", api.requests(CREATE).get(0).params.get("packId"));
        awaitRequests(COUPON, 1);
        // goodsDesc and payChannel from the create answer are echoed into the coupon request, and
        // source is 4.
        assertEquals("直聘卡10张", api.requests(COUPON).get(0).params.get("goodsDesc"));
        assertEquals("2", api.requests(COUPON).get(0).params.get("payChannel"));
        assertEquals("4", api.requests(COUPON).get(0).params.get("source"));
        Intent paying = null;
        Intent result = null;
        // The two starts come in no fixed order and go through the application, so each is sorted
        // by its target class until both are found.
        for (int i = 0; i < 250 && (result == null || paying == null); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(PayResultFailAct.class.getName())) {
                paying = next;
            } else if (next != null) {
                result = next;
            }
        }
        // headerNum on the result screen is the orderNo from the create answer.
        assertEquals("C-1", paying.getStringExtra("headerNum"));
        resultScreen = Robolectric.buildActivity(PayResultFailAct.class, paying).setup().get();
        assertNotNull(result);
        // The prepayId from the coupon answer is what reached the payment request.
        assertEquals("wx-card", WeChatPay.requests().get(0).prepayId);
        // Building the payment entry activity with its intent delivers the payment outcome back to
        // the flow.
        Robolectric.buildActivity(WXPayEntryActivity.class, result).setup();
        ShadowLooper.idleMainLooper();
        return act;
    }

    /**
     * Joins the texts of all TextViews in a view tree, depth first, with '|' after each child of a
     * group; for a view that is neither a TextView nor a group it returns "".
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
        // Delegates to TestSupport.awaitRequests with a limit of 5, waiting until the path has
        // been requested count times.
        TestSupport.awaitRequests(api, path, count, 5);
    }
}
