/*
 * Shows the expose-phone dialog over a host activity and checks that show alone saves a displayed
 * flag in SP, keyed by the last stored phone. The open button closes the dialog and starts
 * SetPhoneExposeAct with from set to "1". Confirming on that screen sends flushHelperType 1 in the
 * update-user request, saves it on the login user, and changes the button text. Cancel closes
 * without starting anything. The ApiServer is started only for the settings part and is stopped in
 * finally.
 */
package com.mitera.directhires.module.main.fragment.geek.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.my.activity.SetPhoneExposeAct;
import com.monch.lbase.util.SP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ExposePhoneDialogTest {

    @Test
    public void openGoesToPhoneExposeSettingAndTheDialogIsMarkedShown() throws Exception {
        TestSupport.signIn(7, TestSupport.GEEK, "小李");
        // The flag key checked below is the DISPLAYED_EXPOSE_PHONE_DIALOG prefix followed by this
        // stored number, 13800000000.
        SP.get().putString("com.mitera.directhires.DATA_PHONE_LAST", "13800000000");
        Activity find = Robolectric.buildActivity(Activity.class).setup().get();
        ExposePhoneDialog dialog = new ExposePhoneDialog(find);
        dialog.show();
        assertTrue(dialog.isShowing());
        // The flag is already set after show, before any button is pressed.
        assertTrue(SP.get().getBoolean("com.mitera.directhires.DISPLAYED_EXPOSE_PHONE_DIALOG13800000000", false));

        dialog.findViewById(R.id.tv_expose_phone_open).performClick();
        assertFalse(dialog.isShowing());
        Intent next = shadowOf(find).getNextStartedActivity();
        assertEquals(SetPhoneExposeAct.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("from"));

        ApiServer api = ApiServer.start();
        try {
            api.answer(ApiUrls.URL_UPDATE_USER, "{\"code\":0}");
            SetPhoneExposeAct set = Robolectric.buildActivity(SetPhoneExposeAct.class, next).setup().get();
            // Before confirming, the content text starts with the off state.
            assertTrue(((TextView) set.findViewById(R.id.tv_content)).getText().toString().startsWith("闪电求职: 未开启"));
            set.findViewById(R.id.tv_confirm).performClick();
            // Polls the stored login user for up to 250 rounds of 20 ms. Its value changes only
            // after the update reply is handled.
            for (int i = 0; i < 250 && UserBean.getLoginUser(LoginManager.getUid()).flushHelperType != 1; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            // The request carries flushHelperType as the text "1", while the saved user holds the
            // int 1.
            assertEquals("1", api.requests(ApiUrls.URL_UPDATE_USER).get(0).params.get("flushHelperType"));
            assertEquals(1, UserBean.getLoginUser(LoginManager.getUid()).flushHelperType);
            assertEquals("关闭", ((TextView) set.findViewById(R.id.tv_confirm)).getText().toString());
        } finally {
            api.stop();
        }
    }

    @Test
    public void cancelOnlyCloses() {
        // No sign-in and no server: cancel must need neither, and the empty queue shows nothing
        // was started.
        Activity find = Robolectric.buildActivity(Activity.class).setup().get();
        ExposePhoneDialog dialog = new ExposePhoneDialog(find);
        dialog.show();
        dialog.findViewById(R.id.tv_expose_phone_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(null, shadowOf(find).getNextStartedActivity());
    }
}
