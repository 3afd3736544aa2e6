package com.mitera.directhires.module.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.job.activity.BossJobKindSelectAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.ApiServer;

/** The app's common two-button dialog, as the sign-out confirmation uses it. */
@RunWith(RobolectricTestRunner.class)
public class GCommonDialogTest {
    private ApiServer api;
    private BossJobKindSelectAct host;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        TestSupport.signIn(7, TestSupport.BOSS, "王店长");
        host = Robolectric.buildActivity(BossJobKindSelectAct.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void negativeKeepsTheUserPositiveSignsOut() throws Exception {
        LoginManager.logout(host, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GCommonDialog);
        assertEquals("确定要退出登录？", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_negative).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(api.requests().isEmpty());

        api.answer(ApiUrls.URL_LOGOUT, "{\"code\":0}");
        LoginManager.logout(host, true);
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals("确定", ((TextView) again.findViewById(R.id.tv_positive)).getText().toString());
        again.findViewById(R.id.tv_positive).performClick();
        for (int i = 0; i < 250 && api.requests(ApiUrls.URL_LOGOUT).isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, api.requests(ApiUrls.URL_LOGOUT).size());
        assertFalse(again.isShowing());
    }
}
