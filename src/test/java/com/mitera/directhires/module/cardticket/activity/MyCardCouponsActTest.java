/*
 * Tests the card coupon screens with Robolectric, with ApiServer serving the JSON passed to
 * answer. The tests cover four cases: the unused-cards tab listing a card and opening it in
 * WebViewActivity, an empty tab leading to the shop and the refresh-card shop, a server error
 * shown as a toast, and ordering a speed-call card with a raised count. setUp signs in a boss
 * before any screen is built, and tearDown stops the server. open starts the screen through
 * startWithStatus and returns only after two list requests; fragment picks a tab by its "status"
 * argument. Server replies are handled asynchronously, so each wait sleeps and idles the main
 * looper until the expected state appears.
 */
package com.mitera.directhires.module.cardticket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.web.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MyCardCouponsActTest {
    /**
     * A new server for each test, started in setUp and stopped in tearDown, so answers and
     * recorded requests never carry over between tests.
     */
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        // Signs in as user 7 with the BOSS role before any activity is built, so every screen
        // below starts with a signed-in boss.
        TestSupport.signIn(7, TestSupport.BOSS, "老板");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void myCardsListTheUnusedCardsAndOpenOne() throws Exception {
        // The single card has packId 61 and a url ending in card/61, and the click further down
        // must carry that url to the web view.
        api.answer(ApiUrls.URL_MY_COUPON_LIST, "{\"jumpStatus\":0,\"forceStatus\":0,\"result\":[{\"packId\":61,"
                + "\"headerNum\":\"H-61\",\"url\":\"https://m.example/card/61\",\"name\":\"直聘卡\",\"desc\":\"剩余9张\"}]}");
        MyCardCouponsAct act = open();
        MyCardCouponsFragment unused = fragment(act, 0);
        ListView list = unused.mLvListview.getRefreshableView();
        // Polls at most 250 times at 20 ms, about 5 s, until the adapter holds the card; idling
        // the looper runs the callbacks the reply has posted.
        for (int i = 0; i < 250 && unused.adapter.getCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Index 1 is the second list request, which open waited for; like the first, checked in
        // open, it must ask for status 0.
        assertEquals("0", api.requests(ApiUrls.URL_MY_COUPON_LIST).get(1).params.get("status"));
        // Builds the row straight from the adapter, so the text checks do not depend on a layout
        // pass.
        View row = unused.adapter.getView(0, null, list);
        assertEquals("直聘卡", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("剩余9张", ((TextView) row.findViewById(R.id.tv_desc)).getText().toString());
        // The list has laid-out children only after this layout pass, and without it the height
        // check below would have no child to measure.
        TestSupport.layOut(act.getWindow().getDecorView());
        assertTrue(list.getChildAt(0).getHeight() > 0);

        // Clicking position 0 must start WebViewActivity, and the card's url may travel either in
        // the intent's URI or in its extras, so both are accepted.
        list.performItemClick(row, 0, 0);
        Intent web = shadowOf(act).getNextStartedActivity();
        assertNotNull(web);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.toUri(0).contains("card/61") || String.valueOf(web.getExtras()).contains("card/61"));
    }

    @Test
    public void noCardsOfferTheShopAndAnErrorIsShown() throws Exception {
        // An empty result array must show the no-data view instead of rows.
        api.answer(ApiUrls.URL_MY_COUPON_LIST, "{\"jumpStatus\":0,\"forceStatus\":0,\"result\":[]}");
        MyCardCouponsAct act = open();
        MyCardCouponsFragment unused = fragment(act, 0);
        for (int i = 0; i < 250 && unused.llNoPayData.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, unused.llNoPayData.getVisibility());
        // The buy button opens the shop, and the shop is then built from the captured intent so
        // the next click can be checked one screen further on.
        unused.mTvBuy.performClick();
        Intent shop = shadowOf(act).getNextStartedActivity();
        assertEquals(CardCouponsShopAct.class.getName(), shop.getComponent().getClassName());
        CardCouponsShopAct shopAct = Robolectric.buildActivity(CardCouponsShopAct.class, shop).setup().get();
        shopAct.findViewById(R.id.tv_refresh_card).performClick();
        assertEquals(SuperRefreshCardShopAct.class.getName(), shadowOf(shopAct).getNextStartedActivity().getComponent().getClassName());

        // The list path now answers code 9, and a second screen is built directly from an intent
        // without startWithStatus, so its first request gets this error.
        api.answer(ApiUrls.URL_MY_COUPON_LIST, "{\"code\":9,\"message\":\"请重新登录\"}");
        MyCardCouponsAct failed = Robolectric.buildActivity(MyCardCouponsAct.class, new Intent(act, MyCardCouponsAct.class))
                .setup().get();
        // Waits up to about 5 s for the server message to reach the latest toast; after the
        // failure the unused tab label must be GONE.
        for (int i = 0; i < 250 && !"请重新登录".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, failed.findViewById(R.id.tv_unused).getVisibility());
    }

    @Test
    public void theShopsSpeedCallCardIsOrderedWithItsCount() throws Exception {
        // Pack 81 is selected and priced "10", so the money label must read ¥10 once the reply is
        // shown.
        api.answer(ApiUrls.URL_COUPON_LIST, "{\"result\":[{\"id\":81,\"name\":\"极速电话卡\",\"amount\":5,"
                + "\"currentPrice\":\"10\",\"originPrice\":\"20\",\"selected\":1}]}");
        api.answer("/api/pay/order/create", "{\"orderNo\":\"S-1\",\"goodsDesc\":\"极速电话卡\",\"payChannel\":2}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Launches the shop from a plain activity and builds it from the captured intent, so the
        // test uses the same intent that launch produces.
        CardCouponsShopAct.launch(caller);
        CardCouponsShopAct shop = Robolectric.buildActivity(CardCouponsShopAct.class, shadowOf(caller).getNextStartedActivity())
                .setup().get();
        shop.findViewById(R.id.tv_speed_call_card).performClick();
        SpeedCallTelCardAct card = Robolectric.buildActivity(SpeedCallTelCardAct.class, shadowOf(shop).getNextStartedActivity())
                .setup().get();
        TextView money = (TextView) card.findViewById(R.id.tv_money);
        // The price label stays empty until the pack list reply is handled, so this loop waits for
        // any text.
        for (int i = 0; i < 250 && money.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("¥10", money.getText().toString());
        // After one tv_plus click the order must carry amount 2, not the pack's own amount of 5.
        card.findViewById(R.id.tv_plus).performClick();
        ShadowLooper.idleMainLooper();
        card.findViewById(R.id.tv_2_buy).performClick();
        // The buy click sends its order asynchronously, so this waits for the first create request
        // before reading its packId and amount.
        for (int i = 0; i < 250 && api.requests("/api/pay/order/create").isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("81", api.requests("/api/pay/order/create").get(0).params.get("packId"));
        assertEquals("2", api.requests("/api/pay/order/create").get(0).params.get("amount"));
    }

    /**
     * Starts MyCardCouponsAct through startWithStatus with status 0 from a plain caller, builds it
     * from the captured intent, and waits until the list path has two recorded requests, so tests
     * may read both requests at indexes 0 and 1.
     */
    private MyCardCouponsAct open() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MyCardCouponsAct.startWithStatus(caller, 0);
        MyCardCouponsAct act = Robolectric.buildActivity(MyCardCouponsAct.class, shadowOf(caller).getNextStartedActivity())
                .setup().get();
        for (int i = 0; i < 250 && api.requests(ApiUrls.URL_MY_COUPON_LIST).size() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("0", api.requests(ApiUrls.URL_MY_COUPON_LIST).get(0).params.get("status"));
        return act;
    }

    /**
     * Returns the first MyCardCouponsFragment whose "status" argument equals status; if no
     * fragment matches, it throws an AssertionError naming the tab.
     */
    private static MyCardCouponsFragment fragment(MyCardCouponsAct act, int status) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyCardCouponsFragment && f.getArguments().getInt("status") == status) {
                return (MyCardCouponsFragment) f;
            }
        }
        throw new AssertionError("no tab " + status);
    }
}
