package com.mitera.directhires.module.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.common.SelectAlbumActivity;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.my.entity.PicBigBean;

import java.io.OutputStream;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class BossNewShopAddActTest {
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        TestSupport.signIn(7, TestSupport.BOSS, "王店长");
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
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BossNewShopAddAct.start3(caller, "王记餐厅");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(BossNewShopAddAct.class, intent).setup().get();
    }

    @Test
    public void showsTheShopAndTakesTheAddressTypedInThePlaceScreen() {
        BossNewShopAddAct act = open();
        assertEquals("王记餐厅", ((TextView) act.findViewById(R.id.tv_shop_name)).getText().toString());

        act.findViewById(R.id.rl_branch_shop_address).performClick();
        ShadowLooper.idleMainLooper();
        Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(ChoosePlaceActivity.class.getName(), pick.getComponent().getClassName());
        ChoosePlaceActivity place = Robolectric.buildActivity(ChoosePlaceActivity.class, pick).setup().get();
        assertEquals("上海黄浦区", ((TextView) place.findViewById(R.id.tv_content)).getText().toString());
        EditText address = (EditText) place.findViewById(R.id.et_input);
        assertEquals("南京路1号", address.getText().toString());
        address.setText("");
        place.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请填写店铺地址", ShadowToast.getTextOfLatestToast());
        address.setText("淮海路8号");
        place.findViewById(R.id.tv_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(place).getResultCode());

        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, shadowOf(place).getResultIntent());
        assertEquals("淮海路8号", ((TextView) act.findViewById(R.id.tv_branch_shop_address)).getText().toString());

        act.findViewById(R.id.rl_branch_shop_name).performClick();
        BossEditBranchShopNameAct nameAct = Robolectric.buildActivity(BossEditBranchShopNameAct.class,
                shadowOf(act).getNextStartedActivity()).setup().get();
        ((EditText) nameAct.findViewById(R.id.et_input)).setText("淮海路店");
        nameAct.findViewById(R.id.tv_confirm).performClick();
        assertEquals("淮海路店", ((TextView) act.findViewById(R.id.tv_branch_shop_name)).getText().toString());
        assertTrue(nameAct.isFinishing());
    }

    @Test
    public void anIncompleteShopIsNotSubmitted() throws Exception {
        BossNewShopAddAct act = open();
        act.findViewById(R.id.tv_next).performClick();
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(api.requests().isEmpty());
        assertTrue(!act.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoTakenWithTheCameraLandsInTheShopPhotoCell() throws Exception {
        api.answer(ApiUrls.UPLOAD_FILE, "{\"code\":0,\"url\":\"http://127.0.0.1/shop.jpg\"}");
        BossNewShopAddAct act = open();
        GridView grid = (GridView) act.findViewById(R.id.gv_photos);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_add).performClick();
        ArrayList<View> take = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(take, "拍照", View.FIND_VIEWS_WITH_TEXT);
        take.get(0).performClick();
        Intent camera = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // the camera writes its photo where the uri says, through the app's FileProvider
        OutputStream out = act.getContentResolver().openOutputStream(output);
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        shadowOf(act).receiveResult(camera, Activity.RESULT_OK, null);

        Intent confirm = shadowOf(act).getNextStartedActivityForResult().intent;
        SelectAlbumActivity album = Robolectric.buildActivity(SelectAlbumActivity.class, confirm).setup().get();
        album.findViewById(R.id.tv_confirm).performClick();
        shadowOf(act).receiveResult(confirm, Activity.RESULT_OK, shadowOf(album).getResultIntent());
        for (int i = 0; i < 250 && grid.getAdapter().getCount() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("http://127.0.0.1/shop.jpg", ((PicBigBean) grid.getAdapter().getItem(0)).url);
    }
}
