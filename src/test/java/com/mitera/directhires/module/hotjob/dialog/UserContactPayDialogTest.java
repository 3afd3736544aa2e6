/*
 * Checks that UserContactPayDialog shows its tip text and orders contact access with type 2 for
 * user 555. It also checks that the returned prepayId is passed to WeChat and that
 * WXPayEntryActivity then marks the pay result consumed. Setup and polling follow the hot-job
 * dialog test: a fresh ApiServer per test and a boss signed in as user 7.
 */
package com.mitera.directhires.module.hotjob.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.ApiServer;
import standin.WeChatPay;

@RunWith(RobolectricTestRunner.class)
public class UserContactPayDialogTest {
    private static final String CREATE = "/api/pay/order/create";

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
    public void payingForAContactOrdersItForTheUserAndAsksWeChat() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The long 555 becomes the userId parameter of the order request, and the string becomes
        // the text of tv_tip.
        UserContactPayDialog dialog = new UserContactPayDialog(host, 555L, "查看联系方式需支付6元");
        dialog.show();
        assertEquals("查看联系方式需支付6元", ((TextView) dialog.findViewById(R.id.tv_tip)).getText().toString());

        api.answer(CREATE, "{\"orderNo\":\"U-1\",\"orderId\":31,\"payInfo\":{\"prepayId\":\"wx-contact\"}}");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Up to 250 rounds of 20 ms, about 5 seconds, idling the main looper so the network
        // callback runs; an empty list here fails at get(0).
        for (int i = 0; i < 250 && api.requests(CREATE).isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("2", api.requests(CREATE).get(0).params.get("type"));
        assertEquals("555", api.requests(CREATE).get(0).params.get("userId"));
        Intent result = null;
        // Waits the same way for the activity the dialog starts to hand the payment to WeChat.
        for (int i = 0; i < 250 && result == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(result);
        assertEquals("wx-contact", WeChatPay.requests().get(0).prepayId);
        // Feeding the captured intent to WXPayEntryActivity completes the round trip;
        // payResultConsumed is a static flag read right after.
        Robolectric.buildActivity(WXPayEntryActivity.class, result).setup();
        ShadowLooper.idleMainLooper();
        assertTrue(WXPayEntryActivity.payResultConsumed);
    }
}
