/*
 * Drives HotJobPayDialog through a full WeChat payment under Robolectric and checks how the dialog
 * looks once the result comes back. Each test starts its own ApiServer and signs in user 7 as a
 * boss. showAndPay then opens the dialog on a blank Activity, clicks confirm, and waits for both
 * the order-create request and the started activity. Finally it replays that intent into
 * WXPayEntryActivity. The two tests differ only in whether WeChatPay.setPaid(true) is called
 * first.
 */
package com.mitera.directhires.module.hotjob.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.module.main.entity.Job;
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
public class HotJobPayDialogTest {
    /**
     * Path the dialog posts to when creating a pay order; the reply registered with api.answer and
     * the recorded requests are both keyed by it.
     */
    private static final String CREATE = "/api/pay/order/create";

    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        // A new server per test, so requests(CREATE) starts empty and index 0 is always this
        // test's order.
        api = ApiServer.start();
        TestSupport.signIn(7, TestSupport.BOSS, "老板");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void aPaidHotJobShowsItsSuccessMark() throws Exception {
        WeChatPay.setPaid(true);
        HotJobPayDialog dialog = showAndPay();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_success).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_confirm).getVisibility());
    }

    @Test
    public void anUnpaidHotJobKeepsThePayButton() throws Exception {
        HotJobPayDialog dialog = showAndPay();
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_success).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_confirm).getVisibility());
    }

    /**
     * Returns only after the pay result has been fed back, so callers assert on the dialog's final
     * state.
     */
    private HotJobPayDialog showAndPay() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Job job = new Job();
        job.jobId = 300;
        job.title = "厨师";
        HotJobPayDialog dialog = new HotJobPayDialog(host, 1, job);
        dialog.show();
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_free).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_success).getVisibility());

        // Registered before the click so the reply is ready when the dialog's request arrives; its
        // prepayId is what the WeChatPay check below expects.
        api.answer(CREATE, "{\"orderNo\":\"H-2\",\"orderId\":22,\"payInfo\":{\"prepayId\":\"wx-hot-dialog\"}}");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Polls up to 250 times at 20 ms, about 5 seconds, idling the main looper each round so
        // posted callbacks run; if no request arrives, get(0) below fails.
        for (int i = 0; i < 250 && api.requests(CREATE).isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("1", api.requests(CREATE).get(0).params.get("type"));
        assertEquals("300", api.requests(CREATE).get(0).params.get("jobId"));
        // The dialog hands the payment to WeChat by starting an activity, and this loop waits for
        // that intent in the same way.
        Intent result = null;
        for (int i = 0; i < 250 && result == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(result);
        assertEquals("wx-hot-dialog", WeChatPay.requests().get(0).prepayId);
        // Building WXPayEntryActivity from the captured intent delivers the result; the idle that
        // follows lets the dialog update its views.
        Robolectric.buildActivity(WXPayEntryActivity.class, result).setup();
        ShadowLooper.idleMainLooper();
        return dialog;
    }
}
