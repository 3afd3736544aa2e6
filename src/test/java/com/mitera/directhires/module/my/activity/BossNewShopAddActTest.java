/*
 * Exercises adding a new shop for a boss: choosing the address on a map picker, naming the branch,
 * refusing an incomplete form, and adding a camera photo that is then uploaded. setUp saves a
 * city, district and address onto the signed-in boss. open launches the screen from a plain
 * Activity with a shop name and captures the intent to build the real screen. Pickers are built as
 * real activities from captured intents, and their results are handed back with receiveResult.
 * Replies are handled off the main thread, so tests poll the looper before reading them.
 */
package com.mitera.directhires.module.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.common.widget.GCommonTitleBar;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.my.entity.LevelBean;
import com.mitera.directhires.module.my.entity.PicBigBean;
import com.mitera.directhires.module.regist.boss.ShopAddressPickAct;
import com.mitera.directhires.module.common.SelectAlbumActivity;
import java.io.OutputStream;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import standin.ApiServer;
import standin.Gps;

@RunWith(RobolectricTestRunner.class)
public class BossNewShopAddActTest {
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        TestSupport.signIn(7, TestSupport.BOSS, "王店长");
        // The boss's own city, district and address are saved onto the stored user before any
        // screen reads it.
        UserBean user = UserBean.getLoginUser(LoginManager.getUid());
        user.userBoss.extraCity = "上海";
        user.userBoss.extraDistrict = "黄浦区";
        user.userBoss.extraAddress = "南京路1号";
        user.save();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    private BossNewShopAddAct open() {
        // start3 launches from an activity, so a bare one is built as the caller; the intent it
        // starts carries the shop name.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BossNewShopAddAct.start3(caller, "王记餐厅");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(BossNewShopAddAct.class, intent).setup().get();
    }

    @Test
    public void theShopPlacePickedOnTheMapIsSentWithItsCoordinates() throws Exception {
        // Outside HTTP calls are routed through the test server as well, so the reverse-geocoding
        // path answered below is served from it.
        api.proxyHttp();
        // Location permission is granted and a GPS fix is set, so the map picker has a position to
        // look up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Gps.set(new Gps.Fix(31.22, 121.47, "上海", 101020100));
        // The reply holds one nearby place whose location, longitude first, is 121.471,31.221.
        // These are the coordinates expected in the submit, not the GPS fix's 31.22 and 121.47.
        api.answer("/v3/geocode/regeo", "{\"status\":\"1\",\"info\":\"OK\",\"infocode\":\"10000\",\"regeocode\":{"
                + "\"formatted_address\":\"上海市黄浦区淮海路\",\"addressComponent\":{\"province\":\"上海市\",\"district\":\"黄浦区\"},\"pois\":["
                + "{\"id\":\"P1\",\"name\":\"淮海商厦\",\"location\":\"121.471,31.221\",\"address\":\"淮海路8号\",\"distance\":\"10\"}],"
                + "\"roads\":[],\"roadinters\":[],\"aois\":[]}}");
        api.answer(ApiUrls.URL_SHOP_ADD, "{\"code\":0,\"result\":true}");
        BossNewShopAddAct act = open();
        assertEquals("王记餐厅", ((TextView) act.findViewById(R.id.tv_shop_name)).getText().toString());

        act.findViewById(R.id.rl_branch_shop_address).performClick();
        ShadowLooper.idleMainLooper();
        // The looper is idled after the click, before the started intent is read.
        Intent toPick = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(ShopAddressPickAct.class.getName(), toPick.getComponent().getClassName());
        ShopAddressPickAct pick = Robolectric.buildActivity(ShopAddressPickAct.class, toPick).setup().get();
        ListView places = (ListView) pick.findViewById(R.id.mLvPOI);
        for (int i = 0; i < 250 && places.getAdapter() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Row 1 is chosen, and its place supplies both the address text and the coordinates.
        places.performItemClick(places.getAdapter().getView(1, null, places), 1, 1);
        ((GCommonTitleBar) pick.findViewById(R.id.mTitleBar)).getRightTextView().performClick();
        // The title bar's done button opens a dialog, and its confirm button sets the picker's
        // result.
        TestSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        shadowOf(act).receiveResult(toPick, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        // The address row shows the place's address followed by its name: 淮海路8号 plus 淮海商厦.
        assertEquals("淮海路8号淮海商厦", ((TextView) act.findViewById(R.id.tv_branch_shop_address)).getText().toString());

        act.findViewById(R.id.rl_branch_shop_name).performClick();
        BossEditBranchShopNameAct nameAct = Robolectric.buildActivity(BossEditBranchShopNameAct.class,
                shadowOf(act).getNextStartedActivity()).setup().get();
        ((EditText) nameAct.findViewById(R.id.et_input)).setText("淮海路店");
        // Confirming on the name screen updates the shop screen and finishes it; no result is
        // handed back here.
        nameAct.findViewById(R.id.tv_confirm).performClick();
        assertEquals("淮海路店", ((TextView) act.findViewById(R.id.tv_branch_shop_name)).getText().toString());
        assertTrue(nameAct.isFinishing());

        LevelBean scale = new LevelBean();
        scale.code = "2";
        scale.name = "20-99人";
        // Scale is set through the same callback a level pick reaches, with code 2.
        act.onLevelPicked(scale, R.id.rl_branch_shop_scale);
        // Three photos are placed straight into the screen's picture list, without going through
        // upload.
        for (int i = 0; i < 3; i++) {
            PicBigBean pic = new PicBigBean();
            pic.url = "http://img/" + i + ".jpg";
            act.picBeans.add(pic);
        }
        act.findViewById(R.id.tv_next).performClick();
        // Polls until the submit arrives, for at most about five seconds.
        for (int i = 0; i < 250 && api.requests(ApiUrls.URL_SHOP_ADD).isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        Map<String, String> sent = api.requests(ApiUrls.URL_SHOP_ADD).get(0).params;
        assertEquals("淮海路8号淮海商厦", sent.get("extraAddress"));
        // Latitude and longitude are sent as text and compared within 0.0001 after parsing.
        assertEquals(31.221, Double.parseDouble(sent.get("shopLat")), 0.0001);
        assertEquals(121.471, Double.parseDouble(sent.get("shopLng")), 0.0001);
    }

    @Test
    public void anIncompleteShopIsNotSubmitted() throws Exception {
        BossNewShopAddAct act = open();
        // With only the shop name filled in, next must send nothing.
        act.findViewById(R.id.tv_next).performClick();
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // requests() without a path covers every request, so no lookup, upload or submit may have
        // gone out.
        assertTrue(api.requests().isEmpty());
        assertTrue(!act.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoTakenWithTheCameraLandsInTheShopPhotoCell() throws Exception {
        api.answer(ApiUrls.UPLOAD_FILE, "{\"code\":0,\"url\":\"http://127.0.0.1/shop.jpg\"}");
        BossNewShopAddAct act = open();
        GridView grid = (GridView) act.findViewById(R.id.gv_photos);
        // The add button in cell 0 opens a dialog to choose a source; the view with the take-photo
        // text starts the camera.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_add).performClick();
        ArrayList<View> take = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(take, "拍照", View.FIND_VIEWS_WITH_TEXT);
        take.get(0).performClick();
        Intent camera = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera is told to write to a content uri rather than to a file path.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // the camera writes its photo where the uri says, through the app's FileProvider
        OutputStream out = act.getContentResolver().openOutputStream(output);
        // A 40 by 40 JPEG at quality 90 is written to that uri as the captured photo.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // The capture result carries no data, because the photo is read from the output uri
        // instead.
        shadowOf(act).receiveResult(camera, Activity.RESULT_OK, null);

        // Next the screen opens the album screen to confirm the photo.
        Intent confirm = shadowOf(act).getNextStartedActivityForResult().intent;
        SelectAlbumActivity album = Robolectric.buildActivity(SelectAlbumActivity.class, confirm).setup().get();
        album.findViewById(R.id.tv_confirm).performClick();
        shadowOf(act).receiveResult(confirm, Activity.RESULT_OK, shadowOf(album).getResultIntent());
        // Waits until the grid holds at least two cells; item 0 must then be the photo carrying
        // the uploaded url.
        for (int i = 0; i < 250 && grid.getAdapter().getCount() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("http://127.0.0.1/shop.jpg", ((PicBigBean) grid.getAdapter().getItem(0)).url);
    }
}
