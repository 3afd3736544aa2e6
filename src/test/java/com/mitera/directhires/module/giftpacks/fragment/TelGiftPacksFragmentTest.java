/*
 * Checks the gift pack list activity end to end. The served list fills the first pack's title and
 * price. Tapping its info area starts GiftPacksDetailAct for pack 31, and tapping its buy button
 * creates an order and pays through WeChat without going through the detail page. A paid reply
 * delivered through WXPayEntryActivity finishes the list activity.
 */
package com.mitera.directhires.module.giftpacks.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.giftpacks.GiftPacksAct;
import com.mitera.directhires.module.giftpacks.GiftPacksDetailAct;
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
public class TelGiftPacksFragmentTest {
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
    public void theGiftPackListShowsThePackOpensItsDetailAndBuysIt() throws Exception {
        // Uses the same pack fields as the detail answer, but under packs rather than messages.
        api.answer(ApiUrls.URL_GIFT_PACK_LIST, "{\"packs\":[{\"id\":31,\"type\":1,\"typeStr\":\"电话礼包\",\"sort\":1,"
                + "\"selected\":1,\"name\":\"电话超值礼包\",\"amount\":20,\"contentStr\":\"电话\",\"originPrice\":\"199\","
                + "\"unitPrice\":\"5\",\"currentPrice\":\"99\",\"isSellOut\":false}]}");
        GiftPacksAct act = Robolectric.buildActivity(GiftPacksAct.class).setup().get();
        TextView title = (TextView) act.findViewById(R.id.tv_title);
        // Waits up to about five seconds for the first pack's title, since the list arrives
        // asynchronously.
        for (int i = 0; i < 250 && !"电话超值礼包".equals(title.getText().toString()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("电话超值礼包", title.getText().toString());
        assertEquals("99", ((TextView) act.findViewById(R.id.tv_now_price)).getText().toString());

        act.findViewById(R.id.rl_info).performClick();
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(GiftPacksDetailAct.class.getName(), detail.getComponent().getClassName());
        // The pack id travels as a long extra; -1 is only the default returned when the extra is
        // absent.
        assertEquals(31L, detail.getLongExtra(GiftPacksDetailAct.EXTRA_PACK_ID, -1));
        ShadowLooper.idleMainLooper();

        WeChatPay.setPaid(true);
        // Here the create answer already holds payInfo and no coupon answer is registered, so the
        // prepay id checked below comes straight from the order.
        api.answer(CREATE, "{\"orderNo\":\"G-2\",\"orderId\":9,\"payInfo\":{\"prepayId\":\"wx-list\"}}");
        act.findViewById(R.id.tv_2_buy_pack).performClick();
        for (int i = 0; i < 250 && api.requests(CREATE).isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Buying from the list sends the same order parameters as the detail page: type 3 and pack
        // id 31.
        assertEquals("3", api.requests(CREATE).get(0).params.get("type"));
        assertEquals("31", api.requests(CREATE).get(0).params.get("packId"));
        Intent result = null;
        for (int i = 0; i < 250 && result == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(result);
        assertEquals("wx-list", WeChatPay.requests().get(0).prepayId);
        // No result screen is built here. The WeChat reply alone is expected to finish the list
        // activity.
        Robolectric.buildActivity(WXPayEntryActivity.class, result).setup();
        ShadowLooper.idleMainLooper();
        assertTrue(act.isFinishing());
    }
}
