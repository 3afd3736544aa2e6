/*
 * Drives the boss's shop edit screen under Robolectric against a local ApiServer, which answers
 * each API path with canned JSON and records the params of every request. The main test follows
 * one path through the screen. The detail request fills the rows. The scale picker then sends one
 * shop update, and the branch-name editor sends a second one, after which the edit screen
 * finishes. The other tests check that the shop name sits at the right edge of its row, and that
 * the scale picker opens before any detail has arrived.
 */
package com.mitera.directhires.module.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.picker.widget.WheelListView;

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

@RunWith(RobolectricTestRunner.class)
public class BossShopEditActTest {
    /**
     * A new server is started for each test and stopped after it. Answers must be registered
     * before a screen is built, because the screen sends its requests during setup.
     */
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        // Signs in as boss uid 7, then stores userBoss.userId 7 on the saved login user. The first
        // test expects the detail request's "id" param to be "7".
        TestSupport.signIn(7, TestSupport.BOSS, "王店长");
        UserBean user = UserBean.getLoginUser(LoginManager.getUid());
        user.userBoss.userId = 7;
        user.save();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void showsTheShopAndSavesANewBranchName() throws Exception {
        // The canned detail includes approveStatus 1 and scale "20-99人". The test later expects
        // the branch editor's isApproved extra to be true.
        api.answer(ApiUrls.URL_BOSS_DETAIL, "{\"code\":0,\"user\":{\"uid\":7,\"name\":\"王店长\"},\"userBoss\":{"
                + "\"userId\":7,\"companyName\":\"王记餐厅\",\"branchName\":\"南京路店\",\"address\":\"南京路1号\","
                + "\"companyScaleDesc\":\"20-99人\",\"approveStatus\":1,\"userPictureList\":[]}}");
        // Both the scale pick and the branch-name save post to this path, so they share one
        // answer. Their requests are read back by index: 0 for the scale, 1 for the name.
        api.answer(ApiUrls.URL_SHOP_INFO_UPDATE, "{\"code\":0}");
        // Shop id 0 is expected to appear as userBossShopId "0" on the detail request.
        BossShopEditAct act = open(0, "test", "王记餐厅");
        TextView shopName = (TextView) act.findViewById(R.id.tv_shop_name);
        ApiServerRequest detail = api.requests(ApiUrls.URL_BOSS_DETAIL).get(0);
        assertEquals("7", detail.params.get("id"));
        assertEquals("0", detail.params.get("userBossShopId"));
        assertEquals("王记餐厅", shopName.getText().toString());
        assertEquals("南京路店", ((TextView) act.findViewById(R.id.tv_branch_shop_name)).getText().toString());
        assertEquals("20-99人", ((TextView) act.findViewById(R.id.tv_shop_scale)).getText().toString());
        assertEquals(View.GONE, act.findViewById(R.id.tv_next).getVisibility());

        act.findViewById(R.id.rl_branch_shop_scale).performClick();
        // Walks the picker dialog's views. The first child of the content view holds the button
        // bar at index 0 and the wheel's container at index 1, and the confirm button is child 2
        // of the bar.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        WheelListView wheel = (WheelListView) ((ViewGroup) picker.getChildAt(1)).getChildAt(0);
        // Moves the wheel to row 2, lays it out and reports an idle scroll state, so the wheel
        // settles on that row before confirm is pressed.
        wheel.setSelectionFromTop(2, 0);
        TestSupport.layOut(picker.getRootView());
        wheel.onScrollStateChanged(wheel, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick(); // 确定
        await(ApiUrls.URL_SHOP_INFO_UPDATE, 1);
        // The third wheel entry is expected to post companyScale "303" and to relabel the row
        // "100-499人".
        assertEquals("303", api.requests(ApiUrls.URL_SHOP_INFO_UPDATE).get(0).params.get("companyScale"));
        assertEquals("100-499人", ((TextView) act.findViewById(R.id.tv_shop_scale)).getText().toString());

        act.findViewById(R.id.rl_branch_shop_name).performClick();
        Intent editor = shadowOf(act).getNextStartedActivity();
        assertEquals(BossEditBranchShopNameAct.class.getName(), editor.getComponent().getClassName());
        assertEquals("南京路店", editor.getStringExtra("branchName"));
        assertTrue(editor.getBooleanExtra("isApproved", false));

        // Robolectric only records started activities, so the name editor is built here from the
        // intent the shop screen produced.
        BossEditBranchShopNameAct nameAct = Robolectric.buildActivity(BossEditBranchShopNameAct.class, editor).setup().get();
        EditText name = (EditText) nameAct.findViewById(R.id.et_input);
        assertEquals("南京路店", name.getText().toString());
        name.setText("淮海路店");
        nameAct.findViewById(R.id.tv_confirm).performClick();
        await(ApiUrls.URL_SHOP_INFO_UPDATE, 2);
        assertEquals("淮海路店", api.requests(ApiUrls.URL_SHOP_INFO_UPDATE).get(1).params.get("branchName"));
        // Polls for up to 250 rounds of 20 ms, about 5 s, idling the main looper each round so
        // that server responses are handled. The screen expected to finish is the shop edit
        // screen, not the name editor.
        for (int i = 0; i < 250 && !act.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(act.isFinishing());
    }

    @Test
    public void anExistingShopsNameStandsAtTheRightOfItsRow() throws Exception {
        api.answer(ApiUrls.URL_BOSS_DETAIL, "{\"code\":0,\"user\":{\"uid\":7},\"userBoss\":{\"userId\":7,"
                + "\"companyName\":\"好运来火锅\",\"branchName\":\"徐家汇店\",\"userPictureList\":[]}}");
        // Opens shop 4 as if coming from "BossMyShopsAct". For this caller the first row's arrow
        // is expected to be hidden.
        BossShopEditAct act = open(4, "BossMyShopsAct", "好运来火锅");
        TextView shopName = (TextView) act.findViewById(R.id.tv_shop_name);
        assertEquals(View.GONE, act.findViewById(R.id.iv_arrow0).getVisibility());
        // Lays out the whole window so that real positions exist. The name's right edge must equal
        // the row width minus its right padding.
        TestSupport.layOut(act.getWindow().getDecorView());
        View row = act.findViewById(R.id.rl_shop_name);
        assertEquals(row.getWidth() - row.getPaddingRight(), shopName.getRight()); // not over 店铺名称
    }

    @Test
    public void theScaleRowOpensItsPickerBeforeTheShopHasLoaded() {
        // No detail answer is registered and the intent is built by hand. The scale row must still
        // open its dialog.
        BossShopEditAct act = Robolectric.buildActivity(BossShopEditAct.class, new Intent().putExtra("shop_id", 4L)).setup().get();
        act.findViewById(R.id.rl_branch_shop_scale).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens the shop's edit screen as launch does and waits until it shows the served shop's name. */
    private BossShopEditAct open(long shopId, String from, String name) throws InterruptedException {
        // Going through launch means the intent carries exactly the extras launch sets.
        // Robolectric records the intent on the application, which is read next.
        BossShopEditAct.launch(RuntimeEnvironment.getApplication(), shopId, from);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BossShopEditAct act = Robolectric.buildActivity(BossShopEditAct.class, intent).setup().get();
        // Waits until the detail request reaches the server, then polls for about 5 s until the
        // served name shows. The method returns even if the name never appears, and the caller's
        // assertions then fail.
        await(ApiUrls.URL_BOSS_DETAIL, 1);
        TextView shopName = (TextView) act.findViewById(R.id.tv_shop_name);
        for (int i = 0; i < 250 && !name.equals(shopName.getText().toString()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return act;
    }

    /**
     * Every wait in this class goes through here with the same trailing argument, 1.
     */
    private void await(String path, int count) throws InterruptedException {
        TestSupport.awaitRequests(api, path, count, 1);
    }
}
