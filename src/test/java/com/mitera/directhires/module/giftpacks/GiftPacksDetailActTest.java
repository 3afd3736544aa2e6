/*
 * Walks the gift pack detail activity from loading through ordering and WeChat payment. Server
 * calls are answered by the test's ApiServer, and WeChat's reply comes through WeChatPay. Opening
 * the page requests the detail for the pack type and id in the intent, then fills a list and the
 * buy button. Buying creates an order, calls the coupon step without a coupon, starts WeChat with
 * the returned prepay id and brings up PayResultFailAct, which settles on the order detail's
 * payStatus. A sold-out pack or an order error stops before WeChat.
 */
package com.mitera.directhires.module.giftpacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;
import standin.ApiServerRequest;
import standin.WeChatPay;

@RunWith(RobolectricTestRunner.class)
public class GiftPacksDetailActTest {
    /**
     * The two order endpoints are matched by literal path, while the pay-detail and gift pack
     * paths come from ApiUrls.
     */
    private static final String CREATE = "/api/pay/order/create";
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
    public void buyingAGiftPackOrdersItAndPaysThroughWeChat() throws Exception {
        // Makes the WeChat reply report a completed payment, which payStatus 0 then confirms.
        WeChatPay.setPaid(true);
        GiftPacksDetailAct act = open(false);
        ListView list = (ListView) act.findViewById(R.id.lv_pack);
        android.view.View header = list.getAdapter().getView(0, null, list);
        assertEquals("电话超值礼包", ((TextView) header.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("99", ((TextView) header.findViewById(R.id.tv_now_price)).getText().toString());
        TestSupport.layOut(act.getWindow().getDecorView());
        assertTrue(list.getChildAt(0).getHeight() > 0);
        // The buy label embeds the current price 99 from the served detail.
        assertEquals("马上抢（微信支付99元）", ((TextView) act.findViewById(R.id.tv_2_buy)).getText().toString());

        PayResultFailAct screen = buy(act, 0);
        // Waits up to about five seconds until both the result screen and the detail page are
        // finishing, the expected outcome of a paid order, and then expects the success toast.
        for (int i = 0; i < 250 && !(screen.isFinishing() && act.isFinishing()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(act.isFinishing());
    }

    @Test
    public void anUnpaidGiftPackLeavesThePayResultScreenSayingSo() throws Exception {
        // With payStatus 1 the result screen must switch its title to the unpaid text instead of
        // closing.
        TextView title = (TextView) buy(open(false), 1).findViewById(R.id.tv_title);
        for (int i = 0; i < 250 && !"订单：未支付成功".equals(title.getText().toString()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("订单：未支付成功", title.getText().toString());
    }

    /** Buys the pack; the pay-result screen waits under WeChat, which then answers (payStatus: the order detail's). */
    private PayResultFailAct buy(GiftPacksDetailAct act, int payStatus) throws Exception {
        // All three answers are registered before the tap, because the order, coupon and
        // pay-detail requests follow one another without further input.
        api.answer(CREATE, "{\"orderNo\":\"G-1\",\"orderId\":8,\"detailId\":\"D-8\"}");
        api.answer(COUPON, "{\"orderNo\":\"G-1\",\"orderId\":8,\"payInfo\":{\"prepayId\":\"wx-pack\"}}");
        api.answer(ApiUrls.URL_ORDER_PAY_DETAIL, "{\"code\":0,\"payStatus\":" + payStatus + "}");
        act.findViewById(R.id.tv_2_buy).performClick();
        awaitRequests(CREATE, 1);
        // A gift pack order is created with type 3 and the pack id 31 taken from the detail.
        assertEquals("3", api.requests(CREATE).get(0).params.get("type"));
        assertEquals("31", api.requests(CREATE).get(0).params.get("packId"));
        awaitRequests(COUPON, 1);
        ApiServerRequest coupon = api.requests(COUPON).get(0);
        assertEquals("G-1", coupon.params.get("orderNo"));
        // The coupon call echoes the created order number and asks for no coupon with noCoupon 1.
        // Its payInfo supplies the prepay id that reaches WeChat.
        assertEquals("1", coupon.params.get("noCoupon"));

        Intent result = awaitWeChat();
        assertEquals("wx-pack", WeChatPay.requests().get(0).prepayId);
        // The result screen is the application's next started activity after the WeChat intent. It
        // is built first so it is already waiting when WXPayEntryActivity delivers WeChat's reply.
        PayResultFailAct screen = Robolectric.buildActivity(PayResultFailAct.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Robolectric.buildActivity(WXPayEntryActivity.class, result).setup();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void soldOutPacksAreNotOrderedAndOrderErrorsAreShown() throws Exception {
        // A sold-out pack shows that state on the button, and a tap toasts that it cannot be
        // ordered.
        GiftPacksDetailAct soldOut = open(true);
        assertEquals("已售完", ((TextView) soldOut.findViewById(R.id.tv_2_buy)).getText().toString());
        soldOut.findViewById(R.id.tv_2_buy).performClick();
        assertEquals("套餐已售完，无法下单购买", ShadowToast.getTextOfLatestToast());

        GiftPacksDetailAct act = open(false);
        // Overrides the create answer with code 1. The error must appear in a showing dialog,
        // while WeChat gets no request and the page stays open.
        api.answer(CREATE, "{\"code\":1,\"message\":\"礼包已下架\"}");
        act.findViewById(R.id.tv_2_buy).performClick();
        awaitRequests(CREATE, 1);
        for (int i = 0; i < 250 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertTrue(WeChatPay.requests().isEmpty());
        assertFalse(act.isFinishing());
    }

    private GiftPacksDetailAct open(boolean soldOut) throws Exception {
        // Counting earlier detail requests lets open run twice in one test and still check the
        // request this call caused.
        int before = api.requests(ApiUrls.URL_GIFT_PACK_DETAIL).size();
        api.answer(ApiUrls.URL_GIFT_PACK_DETAIL, "{\"messages\":[{\"id\":31,\"type\":1,\"typeStr\":\"电话礼包\",\"sort\":1,"
                + "\"selected\":1,\"name\":\"电话超值礼包\",\"amount\":20,\"contentStr\":\"电话\",\"originPrice\":\"199\","
                + "\"unitPrice\":\"5\",\"currentPrice\":\"99\",\"isSellOut\":" + soldOut + "}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftPacksDetailAct.class);
        intent.putExtra(GiftPacksDetailAct.EXTRA_PACK_TYPE, 1);
        intent.putExtra(GiftPacksDetailAct.EXTRA_PACK_ID, 31L);
        GiftPacksDetailAct act = Robolectric.buildActivity(GiftPacksDetailAct.class, intent).setup().get();
        awaitRequests(ApiUrls.URL_GIFT_PACK_DETAIL, before + 1);
        ApiServerRequest sent = api.requests(ApiUrls.URL_GIFT_PACK_DETAIL).get(before);
        assertEquals("1", sent.params.get("type"));
        assertEquals("31", sent.params.get("packId"));
        TextView buy = (TextView) act.findViewById(R.id.tv_2_buy);
        // The button text is the readiness sign: the sold-out label, or a label containing the
        // price 99.
        for (int i = 0; i < 250 && !buy.getText().toString().contains(soldOut ? "已售完" : "99"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return act;
    }

    /**
     * Polls the application's started activities until one appears, then requires it to be
     * WXPayEntryActivity. That intent is later used to deliver the reply.
     */
    private Intent awaitWeChat() throws InterruptedException {
        Intent result = null;
        for (int i = 0; i < 250 && result == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(result);
        assertEquals(WXPayEntryActivity.class.getName(), result.getComponent().getClassName());
        return result;
    }

    private void awaitRequests(String path, int count) throws InterruptedException {
        TestSupport.awaitRequests(api, path, count, 5);
    }
}
