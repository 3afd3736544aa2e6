/*
 * Covers the membership purchase screen: loading grades and coupons, creating a pay order, and
 * handing it to WeChatPay. It also covers reading the pay result back through WXPayEntryActivity,
 * renewing a combo already held, and the grey-switch path to MemberPayActivity. setUp starts the
 * ApiServer and signs in as a boss, and each test registers JSON answers per path before the click
 * that triggers the call. open(priceItem) builds the screen through MemberBuyAct.startWithLid and
 * waits for the grade request, the coupon request and the coupon hint, so tests start from a
 * loaded screen. Asynchronous results are polled with 20 ms sleeps and main-looper idling, up to
 * 250 rounds.
 */
package com.mitera.directhires.module.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.member.activity.MemberBuyAct;
import com.mitera.directhires.module.member.activity.MemberPayActivity;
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
import standin.ApiServerRequest;
import standin.WeChatPay;

@RunWith(RobolectricTestRunner.class)
public class MemberBuyActTest {
    /**
     * Paths written out here rather than taken from ApiUrls; answers and request lookups below use
     * them as keys.
     */
    private static final String GRADES = "/api/member/gradeInfo";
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
    public void buyingAMembershipOrdersTheChosenComboAndSendsItToWeChat() throws Exception {
        MemberBuyAct act = open();
        // The pay button shows the buttonText of the selected item from the grade answer.
        assertEquals("立即开通¥98", ((TextView) act.findViewById(R.id.tv_member_to_pay_money)).getText().toString());
        // With the coupon answer's total of 0, the bottom hint reads that no coupon is usable.
        assertEquals("无可用优惠券", ((TextView) act.findViewById(R.id.tv_bottom_hint_coupon)).getText().toString());
        // Forces a layout pass so the pager's first page gets a measured height; without it the
        // height check below sees 0.
        TestSupport.layOut(act.getWindow().getDecorView());
        assertTrue(((android.view.ViewGroup) act.findViewById(R.id.vp_member)).getChildAt(0).getHeight() > 0);
        // The coupon query is tied to the chosen item: packId equals the item id 501, sent with
        // subtype 100.
        assertEquals("100", api.requests(ApiUrls.URL_COUPON_LIST).get(0).params.get("subtype"));
        assertEquals("501", api.requests(ApiUrls.URL_COUPON_LIST).get(0).params.get("packId"));

        // The prepayId in payInfo is the value later handed to WeChatPay.
        api.answer(CREATE, "{\"orderNo\":\"M-1\",\"orderId\":3,\"payInfo\":{\"prepayId\":\"wx-member\"}}");
        act.findViewById(R.id.ll_member_to_pay).performClick();
        awaitRequests(CREATE, 1);
        ApiServerRequest order = api.requests(CREATE).get(0);
        // The order carries type 5 and the item id chosen in the grade list.
        assertEquals("5", order.params.get("type"));
        assertEquals("501", order.params.get("memberComboItemId"));
        Intent result = null;
        // Polls up to 250 rounds of 20 ms, about 5 s, for the app to start the pay-result
        // activity.
        for (int i = 0; i < 250 && result == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(result);
        assertEquals("wx-member", WeChatPay.requests().get(0).prepayId);
        // setPaid was not called in this test, and the returned intent reports a user cancel.
        assertEquals(WeChatPay.ERR_USER_CANCEL, result.getIntExtra("errCode", 0));
        // Feeding the returned intent to WXPayEntryActivity is how the pay result reaches the app.
        // A cancel must be consumed and end in the unfinished-payment toast.
        Robolectric.buildActivity(WXPayEntryActivity.class, result).setup();
        ShadowLooper.idleMainLooper();
        assertTrue(WXPayEntryActivity.payResultConsumed);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPaidMembershipShowsItsExpiryFromTheOrderDetail() throws Exception {
        // Makes the pay step report success, so the app goes on to ask for the order detail.
        WeChatPay.setPaid(true);
        MemberBuyAct act = open();
        // The detailId in this order answer is the value the detail request must send back.
        api.answer(CREATE, "{\"orderNo\":\"M-2\",\"orderId\":4,\"detailId\":\"D-2\",\"payInfo\":{}}");
        api.answer(ApiUrls.URL_ORDER_PAY_DETAIL, "{\"payStatus\":0,\"memberPaySuccessInfo\":{\"expireTime\":\"2027-12-11\","
                + "\"newMemberCombo\":{\"type\":1,\"name\":\"白银\",\"memberComboItems\":[{\"id\":\"501\",\"name\":\"一年\"}]}}}");
        act.findViewById(R.id.ll_member_to_pay).performClick();
        awaitRequests(CREATE, 1);
        Intent result = null;
        for (int i = 0; i < 250 && result == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        Robolectric.buildActivity(WXPayEntryActivity.class, result).setup();
        awaitRequests(ApiUrls.URL_ORDER_PAY_DETAIL, 1);
        assertEquals("D-2", api.requests(ApiUrls.URL_ORDER_PAY_DETAIL).get(0).params.get("detailId"));
        // The success dialog shows the expiry from memberPaySuccessInfo and the item name with a
        // suffix, so 一年 appears as 一年版.
        android.app.Dialog done = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("有效期至2027-12-11", ((TextView) done.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("一年版", ((TextView) done.findViewById(R.id.tv_sub_title)).getText().toString());
    }

    @Test
    public void anOrderErrorIsShownAndNothingGoesToWeChat() throws Exception {
        MemberBuyAct act = open();
        // A code 5 answer's message must reach the user as a toast, and the flow must stop before
        // WeChatPay.
        api.answer(CREATE, "{\"code\":5,\"message\":\"套餐已下架\"}");
        act.findViewById(R.id.ll_member_to_pay).performClick();
        awaitRequests(CREATE, 1);
        // Polls until any toast appears, then checks it carries the server's message.
        for (int i = 0; i < 250 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("套餐已下架", ShadowToast.getTextOfLatestToast());
        // No pay request was recorded because the order failed.
        assertTrue(WeChatPay.requests().isEmpty());
    }

    @Test
    public void aComboAlreadyHeldIsRenewedThroughTheRenewalDialog() throws Exception {
        // With used 1 and memberComboId 77, the pay click asks for renewal combos instead of
        // creating an order directly.
        MemberBuyAct act = open("{\"id\":\"501\",\"selected\":1,\"payStatus\":1,\"used\":1,\"memberComboId\":77,"
                + "\"buttonText\":\"续费\"}");
        api.answer(ApiUrls.URL_MEMBER_COMBO, "{\"memberComboItems\":[{\"id\":\"601\",\"name\":\"续费一年\"}]}");
        act.findViewById(R.id.ll_member_to_pay).performClick();
        awaitRequests(ApiUrls.URL_MEMBER_COMBO, 1);
        // The renewal query names the held combo by its memberComboId.
        assertEquals("77", api.requests(ApiUrls.URL_MEMBER_COMBO).get(0).params.get("memberComboId"));
        android.app.Dialog renew = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(renew instanceof com.mitera.directhires.module.member.dialog.MemberRenewFeeDialog);
        android.widget.ListView items = (android.widget.ListView) renew.findViewById(R.id.list_view);
        // The order is answered with an error so the test ends after checking the request, without
        // a payment step.
        api.answer(CREATE, "{\"code\":5,\"message\":\"稍后再试\"}");
        // Clicking the first row orders renewal item 601 from the combo answer, not the held item
        // 501.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        awaitRequests(CREATE, 1);
        assertEquals("601", api.requests(CREATE).get(0).params.get("memberComboItemId"));
    }

    @Test
    public void aSecondRenewalOffersTheNewlyServedCombos() throws Exception {
        MemberBuyAct act = open("{\"id\":\"501\",\"selected\":1,\"payStatus\":1,\"used\":1,\"memberComboId\":77}");
        api.answer(ApiUrls.URL_MEMBER_COMBO, "{\"memberComboItems\":[{\"id\":\"601\",\"name\":\"续费一年\"}]}");
        act.findViewById(R.id.ll_member_to_pay).performClick();
        awaitRequests(ApiUrls.URL_MEMBER_COMBO, 1);
        // The first renewal dialog is closed and 800 ms pass before the button is clicked again.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        Thread.sleep(800);
        // Re-registering the same path changes what the second query returns. The final check
        // proves the new dialog lists 602 and not the first round's 601.
        api.answer(ApiUrls.URL_MEMBER_COMBO, "{\"memberComboItems\":[{\"id\":\"602\",\"name\":\"续费两年\"}]}");
        act.findViewById(R.id.ll_member_to_pay).performClick();
        awaitRequests(ApiUrls.URL_MEMBER_COMBO, 2);
        android.widget.ListView items = (android.widget.ListView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
        api.answer(CREATE, "{\"code\":5,\"message\":\"稍后再试\"}");
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        awaitRequests(CREATE, 1);
        assertEquals("602", api.requests(CREATE).get(0).params.get("memberComboItemId"));
    }

    @Test
    public void theGreySwitchSendsStraightToMemberPay() throws Exception {
        // greySwitch true, with an empty normal combo and one super grade, must send the buy
        // screen straight to MemberPayActivity.
        api.answer(GRADES, "{\"code\":0,\"greySwitch\":true,\"normalCombo\":{\"memberGradeInfos\":[]},\"superCombo\":"
                + "{\"memberGradeInfos\":[{\"type\":11,\"name\":\"白银特权\",\"memberComboItems\":[{\"id\":\"701\",\"name\":\"一年\"}]}]}}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Started with payUpdate 2, which the grade request must forward and the pay screen
        // receives as its grade extra.
        MemberBuyAct.startWithPayUpdate(caller, 2, "lid-2", -1);
        MemberBuyAct act = Robolectric.buildActivity(MemberBuyAct.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        awaitRequests(GRADES, 1);
        assertEquals("2", api.requests(GRADES).get(0).params.get("payUpdate"));
        Intent pay = null;
        for (int i = 0; i < 250 && pay == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            // Watches intents started by the buy screen itself, which must then be finishing.
            pay = shadowOf(act).getNextStartedActivity();
        }
        assertNotNull(pay);
        assertEquals(MemberPayActivity.class.getName(),
                pay.getComponent().getClassName());
        assertEquals(2, pay.getIntExtra("grade", 0));
        assertTrue(act.isFinishing());
        // The pay screen is built from the forwarded intent, so it shows the super grade's name.
        MemberPayActivity payAct = Robolectric.buildActivity(MemberPayActivity.class, pay).setup().get();
        assertEquals("白银特权", ((TextView) payAct.findViewById(R.id.tv_grade)).getText().toString());
        api.answer(CREATE, "{\"orderNo\":\"M-1\",\"payInfo\":{\"prepayId\":\"wx-member\"}}");
        payAct.findViewById(R.id.tv_to_pay).performClick();
        awaitRequests(CREATE, 1);
        // The pay screen orders the only item of the super grade, 701, with type 5.
        assertEquals("701", api.requests(CREATE).get(0).params.get("memberComboItemId"));
        assertEquals("5", api.requests(CREATE).get(0).params.get("type"));
        // After the order request the pay screen stays open.
        assertTrue(!payAct.isFinishing());
    }

    /**
     * Default item: selected, used 0, with a buttonText that the first test reads on the pay
     * button.
     */
    private MemberBuyAct open() throws Exception {
        return open("{\"id\":\"501\",\"selected\":1,\"payStatus\":1,\"used\":0,\"buttonText\":\"立即开通¥98\"}");
    }

    private MemberBuyAct open(String priceItem) throws Exception {
        // Wraps the given item in a single normal grade. perDayAddFriendCount 30 is what the
        // chat-number label must show, checked at the end of open.
        api.answer(GRADES, "{\"code\":0,\"greySwitch\":false,\"normalCombo\":{\"memberGradeInfos\":[{\"type\":1,\"name\":\"白银\","
                + "\"perDayAddFriendCount\":30,\"addFriendCount\":900,\"memberComboItems\":[" + priceItem + "]}]},"
                + "\"superCombo\":{\"memberGradeInfos\":[]}}");
        api.answer(ApiUrls.URL_COUPON_LIST, "{\"couponCode\":\"C1\",\"total\":0}");
        // Starts the screen through startWithLid from a plain caller and builds MemberBuyAct from
        // the intent it produced, so the extras match real use.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MemberBuyAct.startWithLid(caller, "lid-1");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        MemberBuyAct act = Robolectric.buildActivity(MemberBuyAct.class, intent).setup().get();
        awaitRequests(GRADES, 1);
        awaitRequests(ApiUrls.URL_COUPON_LIST, 1);
        TextView hint = (TextView) act.findViewById(R.id.tv_bottom_hint_coupon);
        // The coupon hint is filled asynchronously; non-empty text marks the end of loading.
        for (int i = 0; i < 250 && hint.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("30人", ((TextView) act.findViewById(R.id.tv_member_chat_number)).getText().toString());
        return act;
    }

    /**
     * Waits until path has been requested count times in total, passing 5 as the limit.
     */
    private void awaitRequests(String path, int count) throws InterruptedException {
        TestSupport.awaitRequests(api, path, count, 5);
    }
}
