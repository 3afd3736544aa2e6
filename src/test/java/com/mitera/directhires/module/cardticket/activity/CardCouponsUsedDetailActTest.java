/*
 * Tests CardCouponsUsedDetailAct, the screen that shows how a purchased card pack was used. The
 * screen is reached through UrlOpener with an in-app link that carries orderPackId 61. The local
 * ApiServer answers the detail request with the JSON each test supplies. The open helper waits
 * first for that request and then for tv_name to fill, so the assertions see the rendered data.
 * Rows in the result list open GeekDetailNewAct for the row's uid.
 */
package com.mitera.directhires.module.cardticket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import android.app.Activity;

import com.mitera.directhires.R;
import com.mitera.directhires.utils.UrlOpener;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.main.activity.GeekDetailNewAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CardCouponsUsedDetailActTest {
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
    public void aCardsUseShowsItsCountsAndTheUsersItReached() throws Exception {
        // amount is the number bought and surplusAmount the number left; the used count is derived
        // from the two.
        CardCouponsUsedDetailAct act = open("{\"code\":0,\"orderPack\":{\"amount\":10,\"surplusAmount\":7,\"packType\":3,"
                + "\"name\":\"直聘卡\"},\"result\":[{\"uid\":21,\"name\":\"张三\",\"useTimeStr\":\"昨天\"}]}");
        assertEquals("直聘卡", ((TextView) act.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("已购买：10张", ((TextView) act.findViewById(R.id.tv_total_num)).getText().toString());
        // Used = amount − surplusAmount = 10 − 7 = 3.
        assertEquals("已使用：3张    剩余7张", ((TextView) act.findViewById(R.id.tv_unused_num)).getText().toString());
        ListView list = (ListView) act.findViewById(R.id.lv_data);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("张三", ((TextView) row.findViewById(R.id.tv_contact_name)).getText().toString());
        // Forces a measure and layout so the list creates real child rows with sizes.
        TestSupport.layOut(act.getWindow().getDecorView());
        assertTrue(list.getChildAt(0).getHeight() > 0);

        list.performItemClick(row, 0, 0);
        Intent geek = shadowOf(act).getNextStartedActivity();
        assertNotNull(geek);
        assertEquals(GeekDetailNewAct.class.getName(), geek.getComponent().getClassName());
        // The row's uid 21 is passed on as a long extra under the geek id key.
        assertEquals(21L, geek.getLongExtra("com.mitera.directhires.DATA_GEEK_ID", 0));
    }

    @Test
    public void anExpiredCardSaysSoAndCannotBeUsed() throws Exception {
        // useStatus 2 marks the card as no longer valid, even though all 10 cards are still
        // unused.
        CardCouponsUsedDetailAct act = open("{\"code\":0,\"orderPack\":{\"amount\":10,\"surplusAmount\":10,\"packType\":3,"
                + "\"useStatus\":2,\"name\":\"直聘卡\"},\"result\":[]}");
        assertEquals("该直聘卡已失效", ((TextView) act.findViewById(R.id.tv_use_tip)).getText().toString());
        // The use action is hidden for an invalid card.
        assertEquals(View.GONE, act.findViewById(R.id.tv_use).getVisibility());
    }

    private CardCouponsUsedDetailAct open(String json) throws Exception {
        // The answer is registered before the screen opens, because the screen requests its data
        // as soon as it starts.
        api.answer(ApiUrls.URL_ORDER_PACK_USED_DETAIL, json);
        // a card's row in 我的直聘卡 hands on the server's link
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // UrlOpener.open returns true when it handled the link, and it starts the screen through
        // the caller.
        assertTrue(UrlOpener.open(caller, "shopzp://open?type=cardUsedDetail&orderPackId=61"));
        CardCouponsUsedDetailAct act = Robolectric.buildActivity(CardCouponsUsedDetailAct.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // Waits up to about five seconds for the detail request to reach the server.
        for (int i = 0; i < 250 && api.requests(ApiUrls.URL_ORDER_PACK_USED_DETAIL).isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("61", api.requests(ApiUrls.URL_ORDER_PACK_USED_DETAIL).get(0).params.get("orderPackId"));
        TextView name = (TextView) act.findViewById(R.id.tv_name);
        // Then waits until the response has been bound, so the name text is no longer empty.
        for (int i = 0; i < 250 && name.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return act;
    }
}
