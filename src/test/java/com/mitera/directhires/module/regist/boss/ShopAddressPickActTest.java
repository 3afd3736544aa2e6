/*
 * Tests the shop-address map picker under Robolectric. setUp signs a boss in and starts
 * ShopAddressPickAct for a result from the registration address screen, with empty tag and address
 * and zero coordinates; the first two tests use that picker for the location-permission and
 * search-panel paths. The other two start a local ApiServer with proxyHttp so the map service's
 * reverse-geocode and input-tip paths are answered by it, then pick the second nearby place. One
 * carries that place back through the edit screens into the shop update request; the other shows a
 * certified boss a warning instead of closing the picker.
 */
package com.mitera.directhires.module.regist.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.App;
import com.mitera.directhires.common.widget.GCommonTitleBar;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.my.activity.BossShopEditAct;
import com.mitera.directhires.module.my.entity.AuthenticationBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import standin.ApiServer;

/** The map page where the boss picks the shop address (AMap's search answered by the AMap stand-in). */
@RunWith(RobolectricTestRunner.class)
public class ShopAddressPickActTest {
    /**
     * Built fresh by setUp for each test; the two ApiServer tests build their own pickers instead.
     */
    private ShopAddressPickAct act;

    @Before
    public void setUp() throws Exception {
        TestSupport.signIn(7, TestSupport.BOSS, "王店长");
        Activity caller = Robolectric.buildActivity(BossRegistSelectShoAddressActNew.class).setup().get();
        ShopAddressPickAct.start(caller, "", 100, 0L, 0.0, 0.0, "");
        // start only records the intent on the caller's shadow; the picker is built from that
        // intent so it reads the extras start packed.
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        act = Robolectric.buildActivity(ShopAddressPickAct.class, started).setup().get();
    }

    @Test
    public void refusedLocationShowsTheWayToSettings() {
        // Creating the picker has already asked for fine location, under request code 502.
        ShadowActivity.PermissionsRequest asked = shadowOf(act).getLastRequestedPermission();
        assertEquals(502, asked.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        // The denial is delivered by calling the callback directly with that request code; the
        // picker then shows the no-permission image in place of the place list.
        act.onRequestPermissionsResult(502, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(View.VISIBLE, act.findViewById(R.id.iv_no_permission).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.mLvPOI).getVisibility());

        act.findViewById(R.id.tv_go_set_permission).performClick();
        Intent settings = shadowOf(act).getNextStartedActivity();
        // The settings button opens this app's details page in system settings.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
    }

    @Test
    public void searchOpensAndClosesAndNoPoiGivesNoAddress() {
        act.findViewById(R.id.ib_search).performClick();
        // The panel is added by a fragment transaction, so the main looper is idled before looking
        // it up by tag, and again after cancel before checking it is gone.
        ShadowLooper.idleMainLooper();
        Fragment search = act.getSupportFragmentManager().findFragmentByTag(PoiSuggestFragment.TAG);
        assertNotNull(search);
        assertTrue(search.isAdded());

        search.getView().findViewById(R.id.tv_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(act.getSupportFragmentManager().findFragmentByTag(PoiSuggestFragment.TAG));

        // The picker was started with zero coordinates and no place has been picked, so asking for
        // the address leaves it open.
        act.finishWithAddress();
        assertFalse(act.isFinishing());
    }

    @Test
    public void shopEditListsTheServedPlacesAndSendsThePickedOne() throws Exception {
        ApiServer api = ApiServer.start();
        // proxyHttp routes the app's HTTP calls, including the map service's /v3 paths, to this
        // server.
        api.proxyHttp();
        api.answer(ApiUrls.URL_BOSS_DETAIL, "{\"code\":0,\"user\":{\"uid\":7},\"userBoss\":{\"userId\":7,\"companyName\":\"王记餐厅\","
                + "\"address\":\"建国路1号\",\"lat\":39.9,\"lng\":116.4,\"approveStatus\":0,\"userPictureList\":[]}}");
        api.answer(ApiUrls.URL_SHOP_INFO_UPDATE, "{\"code\":0}");
        // The reverse-geocode reply lists two nearby places, each location written as
        // longitude,latitude.
        api.answer("/v3/geocode/regeo", "{\"status\":\"1\",\"info\":\"OK\",\"infocode\":\"10000\",\"regeocode\":{"
                + "\"formatted_address\":\"北京市朝阳区建国路\",\"addressComponent\":{\"province\":\"北京市\",\"district\":\"朝阳区\"},\"pois\":["
                + "{\"id\":\"P1\",\"name\":\"好味餐厅\",\"location\":\"116.401,39.901\",\"address\":\"建国路1号\",\"distance\":\"10\"},"
                + "{\"id\":\"P2\",\"name\":\"红星商场\",\"location\":\"116.402,39.902\",\"address\":\"建国路8号\",\"distance\":\"90\"}],"
                + "\"roads\":[],\"roadinters\":[],\"aois\":[]}}");
        api.answer("/v3/assistant/inputtips", "{\"status\":\"1\",\"count\":\"2\",\"info\":\"OK\",\"infocode\":\"10000\",\"tips\":["
                + "{\"id\":\"T1\",\"name\":\"红星美食街\",\"district\":\"朝阳区\",\"adcode\":\"110105\",\"location\":\"116.41,39.91\",\"address\":\"东三环\"},"
                + "{\"id\":\"T2\",\"name\":\"红星广场\",\"district\":\"朝阳区\",\"adcode\":\"110105\",\"location\":\"116.42,39.92\",\"address\":\"建国门\"}]}");
        UserBean user = UserBean.getLoginUser(LoginManager.getUid());
        // Sets the stored login user's boss id to the signed-in uid 7 and saves it before the shop
        // screen is launched.
        user.userBoss.userId = 7;
        user.save();
        try {
            BossShopEditAct.launch(App.get(), 0, "test");
            BossShopEditAct shop = Robolectric.buildActivity(BossShopEditAct.class, shadowOf(App.get()).getNextStartedActivity()).setup().get();
            TextView shopName = (TextView) shop.findViewById(R.id.tv_shop_name);
            // Polls until the served company name is shown, meaning the boss detail has been
            // loaded.
            for (int i = 0; i < 250 && !"王记餐厅".contentEquals(shopName.getText()); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            shop.findViewById(R.id.rl_branch_shop_address).performClick();
            // Each screen starts the next for a result; the captured intents are kept so each
            // result can later be handed back to its own caller.
            ShadowActivity.IntentForResult toEdit = shadowOf(shop).getNextStartedActivityForResult();
            BossEditShoAddressActNew edit = Robolectric.buildActivity(BossEditShoAddressActNew.class, toEdit.intent).setup().get();
            edit.findViewById(R.id.cl_select_shop_address).performClick();
            ShadowActivity.IntentForResult toPick = shadowOf(edit).getNextStartedActivityForResult();
            ShopAddressPickAct pick = Robolectric.buildActivity(ShopAddressPickAct.class, toPick.intent).setup().get();

            ListView places = (ListView) pick.findViewById(R.id.mLvPOI);
            for (int i = 0; i < 250 && places.getAdapter() == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            // Position 0 is the header, so the second place, 红星商场, sits at adapter position 2 and
            // is clicked with that position and id.
            assertEquals(3, places.getAdapter().getCount()); // the list's header and the two places
            View second = places.getAdapter().getView(2, null, places);
            assertEquals("红星商场", ((TextView) second.findViewById(R.id.tv_title)).getText().toString());
            places.performItemClick(second, 2, 2);

            pick.findViewById(R.id.ib_search).performClick();
            ShadowLooper.idleMainLooper();
            View suggest = pick.getSupportFragmentManager().findFragmentByTag(PoiSuggestFragment.TAG).getView();
            ((EditText) suggest.findViewById(R.id.et_keyword)).setText("红星");
            ListView tips = (ListView) suggest.findViewById(R.id.lv_tips);
            // Typing into the keyword box triggers the input-tip request; the loop waits until
            // both tips are listed.
            for (int i = 0; i < 250 && tips.getAdapter().getCount() < 2; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            // Each tip is shown as its name, two spaces, then its address.
            assertEquals("红星广场  建国门", tips.getAdapter().getItem(1));
            assertEquals("红星", api.requests("/v3/assistant/inputtips").get(0).params.get("keywords"));
            suggest.findViewById(R.id.tv_cancel).performClick();
            ShadowLooper.idleMainLooper();

            ((GCommonTitleBar) pick.findViewById(R.id.mTitleBar)).getRightTextView().performClick();
            // The right title-bar button asks for confirmation, and clicking 确认 sets the picker's
            // result intent.
            TestSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
            // Results are not delivered between activities built here, so the picker's result is
            // handed to the edit screen by hand, as the edit screen's is to the shop screen next;
            // the shown address is the place's address followed by its name.
            shadowOf(edit).receiveResult(toPick.intent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
            assertEquals("建国路8号红星商场", ((TextView) edit.findViewById(R.id.tv_shop_address)).getText().toString());
            edit.findViewById(R.id.tv_next).performClick();
            shadowOf(shop).receiveResult(toEdit.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
            // The update request is sent asynchronously once the shop screen has taken the result.
            await(api, ApiUrls.URL_SHOP_INFO_UPDATE);
            Map<String, String> sent = api.requests(ApiUrls.URL_SHOP_INFO_UPDATE).get(0).params;
            assertEquals("建国路8号红星商场", sent.get("address"));
            // The picked place's location 116.402,39.902 is sent as lat 39.902 and lng 116.402.
            assertEquals(39.902, Double.parseDouble(sent.get("lat")), 0.0001);
            assertEquals(116.402, Double.parseDouble(sent.get("lng")), 0.0001);
        } finally {
            api.stop();
        }
    }

    @Test
    public void pickingAnotherNearbyPlaceWarnsACertifiedBossOfTheChangedShopAddress() throws Exception {
        ApiServer api = ApiServer.start();
        api.proxyHttp();
        api.answer("/v3/geocode/regeo", "{\"status\":\"1\",\"info\":\"OK\",\"infocode\":\"10000\",\"regeocode\":{"
                + "\"formatted_address\":\"北京市朝阳区建国路\",\"addressComponent\":{\"province\":\"北京市\",\"district\":\"朝阳区\"},\"pois\":["
                + "{\"id\":\"P1\",\"name\":\"好味餐厅\",\"location\":\"116.401,39.901\",\"address\":\"建国路1号\",\"distance\":\"10\"},"
                + "{\"id\":\"P2\",\"name\":\"红星商场\",\"location\":\"116.402,39.902\",\"address\":\"建国路8号\",\"distance\":\"90\"}],"
                + "\"roads\":[],\"roadinters\":[],\"aois\":[]}}");
        UserBean user = UserBean.getLoginUser(LoginManager.getUid());
        user.authentication = new AuthenticationBean();
        user.authentication.shopStatus = 1; // auth level 1
        user.save();
        try {
            Activity caller = Robolectric.buildActivity(BossRegistSelectShoAddressActNew.class).setup().get();
            // The picker starts with the shop edit tag and the first place's coordinates and
            // address, so picking the second place changes the address.
            ShopAddressPickAct.start(caller, BossShopEditAct.CLASS_TAG, 100, 0L, 39.901, 116.401, "建国路1号好味餐厅");
            ShopAddressPickAct pick = Robolectric.buildActivity(ShopAddressPickAct.class,
                    shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
            ListView places = (ListView) pick.findViewById(R.id.mLvPOI);
            for (int i = 0; i < 250 && places.getAdapter() == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            places.performItemClick(places.getAdapter().getView(2, null, places), 2, 2);
            ((GCommonTitleBar) pick.findViewById(R.id.mTitleBar)).getRightTextView().performClick();
            // With shopStatus 1 the confirm click does not finish the picker; it shows a dialog
            // warning that changing the shop address voids all certification.
            assertFalse(pick.isFinishing());
            assertNotNull(TestSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修改店铺地址所有认证将失效"));
        } finally {
            api.stop();
        }
    }

    private static void await(ApiServer api, String url) throws InterruptedException {
        // Polls until at least one request to url has been recorded, for at most 250 rounds of 20
        // ms.
        for (int i = 0; i < 250 && api.requests(url).isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // One more idle lets main-looper work queued by then run before the caller reads the
        // recorded request.
        ShadowLooper.idleMainLooper();
    }
}
