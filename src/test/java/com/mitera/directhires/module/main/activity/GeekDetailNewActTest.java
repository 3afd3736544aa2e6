/*
 * Drives the job seeker detail screen as boss uid 8 arriving from the boss feed: loading,
 * following, opening the avatar and feedback screens, and unlocking a contact by paying. The pay
 * flow spans several activities. payForContact queues replies for detail, contact info, order
 * creation and order status, then taps through the purchase dialog. It builds the pay result and
 * payment callback activities from Intents started on the Application. The resultScreen field
 * carries that result screen back to the unpaid test. Taps and text searches reuse
 * BossJobDetailActTest's helpers.
 */
package com.mitera.directhires.module.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.base.App;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.main.feedback.QuicknessDialFeedBackAct;
import com.mitera.directhires.module.pay.activity.PayResultFailAct;
import com.mitera.directhires.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;
import standin.ApiServerRequest;
import standin.WeChatPay;

@RunWith(RobolectricTestRunner.class)
public class GeekDetailNewActTest {
    /**
     * Order creation path, queued and inspected by this literal.
     */
    private static final String CREATE = "/api/pay/order/create";

    private ApiServer api;
    /**
     * Set only by payForContact. Tests that do not pay never read it.
     */
    private PayResultFailAct resultScreen;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        TestSupport.signIn(8, TestSupport.BOSS, "王老板");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void bossSeesTheGeekAndFollowsHim() throws Exception {
        api.answer(ApiUrls.URL_GEEK_DETAIL, "{\"code\":0,\"geekDetail\":{\"deliverStatus\":4,\"user\":{\"uid\":900,\"name\":\"张三\","
                + "\"headerLarge\":\"http://127.0.0.1/a.jpg\"},\"userGeek\":{\"didJob\":[]}}}");
        api.answer(ApiUrls.FOLLOW_GEEK, "{\"code\":0}");
        GeekDetailNewAct detail = Robolectric.buildActivity(GeekDetailNewAct.class, fromBossFeed(900)).setup().get();
        await(ApiUrls.URL_GEEK_DETAIL, 1);
        assertTrue(BossJobDetailActTest.allText(detail.getWindow().getDecorView()).contains("张三"));

        BossJobDetailActTest.tap(detail.findViewById(R.id.tv_collect));
        await(ApiUrls.FOLLOW_GEEK, 1);
        ApiServerRequest follow = api.requests(ApiUrls.FOLLOW_GEEK).get(0);
        // The follow carries the geek's uid and the lid from the feed Intent, which shows those
        // extras are passed through.
        assertEquals("900", follow.params.get("fId"));
        assertEquals("lid-9", follow.params.get("lid"));
    }

    @Test
    public void avatarOpensTheLargePicture() throws Exception {
        api.answer(ApiUrls.URL_GEEK_DETAIL, "{\"code\":0,\"geekDetail\":{\"deliverStatus\":4,\"user\":{\"uid\":900,\"name\":\"张三\","
                + "\"headerLarge\":\"http://127.0.0.1/a.jpg\"},\"userGeek\":{\"didJob\":[]}}}");
        GeekDetailNewAct detail = Robolectric.buildActivity(GeekDetailNewAct.class, fromBossFeed(900)).setup().get();
        await(ApiUrls.URL_GEEK_DETAIL, 1);
        BossJobDetailActTest.tap(detail.findViewById(R.id.iv_avatar));
        Intent shown = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageShowAct.class.getName(), shown.getComponent().getClassName());
        // The avatar's large URL is handed over as the first entry of the urls list extra.
        assertEquals("http://127.0.0.1/a.jpg", shown.getStringArrayListExtra("urls").get(0));

        ImageShowAct large = Robolectric.buildActivity(ImageShowAct.class, shown).setup().get();
        // A single image gives the index 1/1. Clicking its only page must close the viewer.
        assertEquals("1/1", ((TextView) large.findViewById(R.id.tv_image_show_index)).getText().toString());
        ViewPager pager = (ViewPager) large.findViewById(R.id.vp_image_show);
        pager.getChildAt(0).performClick();
        assertTrue(large.isFinishing());
    }

    @Test
    public void failedLoadHidesCollectAndShare() throws Exception {
        // No reply is queued here, and the test relies on that to make the load fail. Collect and
        // share must then be hidden.
        GeekDetailNewAct detail = Robolectric.buildActivity(GeekDetailNewAct.class, fromBossFeed(901)).setup().get();
        await(ApiUrls.URL_GEEK_DETAIL, 1);
        assertEquals(View.GONE, detail.findViewById(R.id.tv_collect).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ic_share).getVisibility());
    }

    @Test
    public void aGeekWithAPhoneOpensTheQuickDialFeedback() throws Exception {
        api.answer(ApiUrls.URL_GEEK_DETAIL, "{\"code\":0,\"geekDetail\":{\"deliverStatus\":4,\"tel\":\"13900000000\","
                + "\"user\":{\"uid\":900,\"name\":\"张三\"},\"userGeek\":{\"didJob\":[]}}}");
        GeekDetailNewAct detail = Robolectric.buildActivity(GeekDetailNewAct.class, fromBossFeed(900)).setup().get();
        await(ApiUrls.URL_GEEK_DETAIL, 1);
        BossJobDetailActTest.tap(detail.findViewById(R.id.tv_feed_back));
        Intent feedback = shadowOf(detail).getNextStartedActivity();
        assertEquals(QuicknessDialFeedBackAct.class.getName(), feedback.getComponent().getClassName());
        // The feedback screen receives geek 900 under its own extra key. The default of 0 would
        // mean the extra was missing.
        assertEquals(900L, feedback.getLongExtra(QuicknessDialFeedBackAct.EXTRA_GEEK_ID, 0L));
    }

    @Test
    public void aPaidContactIsUnlockedThroughThePayDialog() throws Exception {
        WeChatPay.setPaid(true);
        ActivityController<GeekDetailNewAct> shown = payForContact(0);
        TextView chat = (TextView) shown.get().findViewById(R.id.tv_chat);
        // Waits up to 250 × 20 ms for the chat button to switch to its unlocked label.
        for (int i = 0; i < 250 && !"继续沟通".equals(chat.getText().toString()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The success toast and the closed dialog are checked after a pause and resume of the
        // detail screen, so they are expected to follow that cycle.
        shown.pause().resume();
        assertEquals("号码解锁成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anUnpaidContactLeavesThePayResultScreenSayingSo() throws Exception {
        ActivityController<GeekDetailNewAct> shown = payForContact(1);
        TextView title = (TextView) resultScreen.findViewById(R.id.tv_title);
        // payStatus 1 leaves the order unpaid. The result screen's title must say so, and after
        // resume the pay dialog is still showing.
        for (int i = 0; i < 250 && !"订单：未支付成功".equals(title.getText().toString()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("订单：未支付成功", title.getText().toString());
        shown.pause().resume();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps 购买后可直接查看 on a geek without a phone, pays in the dialog it opens; payStatus: the order detail's. */
    private ActivityController<GeekDetailNewAct> payForContact(int payStatus) throws Exception {
        api.answer(ApiUrls.URL_GEEK_DETAIL, "{\"code\":0,\"geekDetail\":{\"deliverStatus\":4,\"flushHelperType\":1,"
                + "\"user\":{\"uid\":900,\"name\":\"张三\"},\"userGeek\":{\"didJob\":[]}}}");
        api.answer(ApiUrls.URL_CONTACT_INFO, "{\"code\":0}");
        // The creation reply carries a prepay id. The order status reply below carries the
        // payStatus passed in, which decides each caller's outcome.
        api.answer(CREATE, "{\"orderNo\":\"U-1\",\"orderId\":31,\"detailId\":\"D-31\",\"payInfo\":{\"prepayId\":\"wx-contact\"}}");
        api.answer(ApiUrls.URL_ORDER_PAY_DETAIL, "{\"code\":0,\"payStatus\":" + payStatus + "}");
        ActivityController<GeekDetailNewAct> shown = Robolectric.buildActivity(GeekDetailNewAct.class, fromBossFeed(900)).setup();
        await(ApiUrls.URL_GEEK_DETAIL, 1);
        BossJobDetailActTest.tap(shown.get().findViewById(R.id.tv_2_buy));
        // Tapping buy first fetches contact info. The pay dialog is read only after that request
        // is recorded.
        await(ApiUrls.URL_CONTACT_INFO, 1);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("购买后可直接查看张三的电话", ((TextView) pay.findViewById(R.id.tv_tip)).getText().toString());
        BossJobDetailActTest.tap(pay.findViewById(R.id.tv_confirm));
        await(CREATE, 1);
        // Confirming in the dialog creates an order with type 2 for the geek's uid 900.
        assertEquals("2", api.requests(CREATE).get(0).params.get("type"));
        assertEquals("900", api.requests(CREATE).get(0).params.get("userId"));
        Intent result = null;
        // Polls the Application, not the detail activity, for the first Intent it started. That
        // Intent is later used to build the payment callback activity.
        for (int i = 0; i < 250 && result == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            result = shadowOf(App.get()).getNextStartedActivity();
        }
        // The next Intent started on the Application, read after the first, builds the pay result
        // screen. It is set up before the payment callback activity is built from the first
        // Intent.
        resultScreen = Robolectric.buildActivity(PayResultFailAct.class, shadowOf(App.get()).getNextStartedActivity()).setup().get();
        Robolectric.buildActivity(WXPayEntryActivity.class, result).setup();
        return shown;
    }

    /** The Intent BFindFragment starts for a geek in the boss's feed. */
    private static Intent fromBossFeed(long geekId) {
        // Rebuilds the feed's Intent with the same extra keys. lid-9 is the value the follow test
        // expects back, and DATA_ID carries 8, equal to the uid setUp signs in.
        Intent intent = new Intent(App.get(), GeekDetailNewAct.class);
        intent.putExtra("com.mitera.directhires.DATA_GEEK_ID", geekId);
        intent.putExtra("com.mitera.directhires.DATA_ID", 8L);
        intent.putExtra("lid", "lid-9");
        intent.putExtra("lid2", "F1-boss-flowpage");
        intent.putExtra("from", "boss");
        return intent;
    }

    /**
     * Passes 15 as the last argument of TestSupport.awaitRequests, as BossJobDetailActTest does.
     */
    private void await(String path, int count) throws InterruptedException {
        TestSupport.awaitRequests(api, path, count, 15);
    }
}
