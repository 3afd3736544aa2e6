/*
 * Checks the order list fragment that PayAllOrderAct hosts in R.id.fl_orders, reading the
 * fragment's fields directly. The first test reaches the host through UrlOpener with an orders
 * link and waits for the first page request (page 1, type 0). It then checks the row, opens
 * OrderDetailAct from it (which fetches the detail by headerNum), sends the pay-finished broadcast
 * and expects page 1 to be requested again; the buy link then has to start CardCouponsShopAct. The
 * second test starts the host directly and expects the empty view for an empty orderList.
 */
package com.mitera.directhires.module.pay.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.cardticket.activity.CardCouponsShopAct;
import com.mitera.directhires.module.pay.activity.OrderDetailAct;
import com.mitera.directhires.module.pay.activity.PayAllOrderAct;
import com.mitera.directhires.utils.UrlOpener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.ApiServer;
import standin.ApiServerRequest;

@RunWith(RobolectricTestRunner.class)
public class PayAllOrderFragmentTest {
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
    public void theOrderListShowsOrdersOpensOneAndReloadsAfterAPayResult() throws Exception {
        api.answer(ApiUrls.URL_ORDER_LIST, "{\"orderList\":[{\"headerNum\":\"H-100\",\"status\":2,\"title\":\"直聘卡10张\","
                + "\"amount\":\"30元\",\"statusDesc\":\"未支付\"}]}");
        // the boss's my-tab row 我的订单 hands on the server's link
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // open() returns true when it handles the link; the activity it starts is then rebuilt
        // from the recorded intent.
        assertTrue(UrlOpener.open(caller, "shopzp://open?type=orders"));
        FragmentActivity host = Robolectric.buildActivity(PayAllOrderAct.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        // After setup the fragment is attached, so it can be looked up by its container id.
        PayAllOrderFragment fragment = (PayAllOrderFragment) host.getSupportFragmentManager().findFragmentById(R.id.fl_orders);
        awaitRequests(ApiUrls.URL_ORDER_LIST, 1);
        ApiServerRequest sent = api.requests(ApiUrls.URL_ORDER_LIST).get(0);
        assertEquals("1", sent.params.get("page"));
        assertEquals("0", sent.params.get("type"));
        // mLvListview wraps a pull-to-refresh list; the rows live in its inner ListView.
        ListView list = fragment.mLvListview.getRefreshableView();
        for (int i = 0; i < 250 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, fragment.orderAdapter.getCount());
        // This freshly inflated row serves both for the text checks and as the view passed to the
        // item click.
        View row = fragment.orderAdapter.getView(0, null, list);
        assertEquals("直聘卡10张", ((TextView) row.findViewById(R.id.tv_order_title)).getText().toString());
        assertEquals("未支付", ((TextView) row.findViewById(R.id.tv_order_status)).getText().toString());
        // The empty view stays GONE while the list holds an order.
        assertEquals(View.GONE, fragment.ll_no_pay_data.getVisibility());
        TestSupport.layOut(host.getWindow().getDecorView());
        assertTrue(list.getChildAt(0).getHeight() > 0);

        api.answer(ApiUrls.URL_ORDER_PAY_DETAIL, "{\"headerNum\":\"H-100\",\"title\":\"直聘卡10张\",\"amount\":\"30元\","
                + "\"statusDesc\":\"未支付\",\"createTime\":\"2026-12-01 10:00\"}");
        // Calls the list's item click listener for position 0 with id 0; the activity it starts is
        // recorded on the host.
        list.performItemClick(row, 0, 0);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(OrderDetailAct.class.getName(), detail.getComponent().getClassName());
        OrderDetailAct detailAct = Robolectric.buildActivity(OrderDetailAct.class, detail).setup().get();
        // The order number is checked right after setup, before waiting for the detail request.
        assertEquals("H-100", ((TextView) detailAct.findViewById(R.id.tv_order_no)).getText().toString());
        awaitRequests(ApiUrls.URL_ORDER_PAY_DETAIL, 1);
        assertEquals("H-100", api.requests(ApiUrls.URL_ORDER_PAY_DETAIL).get(0).params.get("headerNum"));
        assertEquals("30元", ((TextView) detailAct.findViewById(R.id.tv_order_amount)).getText().toString());

        // After this broadcast the fragment reloads from the first page, which makes it the second
        // list request, again with page 1.
        host.sendBroadcast(new Intent("action.wx.pay.result.ok.finish"));
        awaitRequests(ApiUrls.URL_ORDER_LIST, 2);
        assertEquals("1", api.requests(ApiUrls.URL_ORDER_LIST).get(1).params.get("page"));

        // The buy link starts the card shop from the same host.
        fragment.tv_buy.performClick();
        Intent shop = shadowOf(host).getNextStartedActivity();
        assertNotNull(shop);
        assertEquals(CardCouponsShopAct.class.getName(), shop.getComponent().getClassName());
    }

    @Test
    public void anEmptyOrderListShowsTheEmptyView() throws Exception {
        api.answer(ApiUrls.URL_ORDER_LIST, "{\"orderList\":[]}");
        // Built without the orders-link intent; the fragment still requests its first page on its
        // own.
        FragmentActivity host = Robolectric.buildActivity(PayAllOrderAct.class).setup().get();
        PayAllOrderFragment fragment = (PayAllOrderFragment) host.getSupportFragmentManager().findFragmentById(R.id.fl_orders);
        awaitRequests(ApiUrls.URL_ORDER_LIST, 1);
        for (int i = 0; i < 250 && fragment.ll_no_pay_data.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(fragment.ll_no_pay_data.getVisibility() == View.VISIBLE);
    }

    private void awaitRequests(String path, int count) throws InterruptedException {
        TestSupport.awaitRequests(api, path, count, 5);
    }
}
