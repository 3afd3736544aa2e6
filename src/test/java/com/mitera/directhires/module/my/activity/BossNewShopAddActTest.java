package com.mitera.directhires.module.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.module.login.entity.UserBean;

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
}
