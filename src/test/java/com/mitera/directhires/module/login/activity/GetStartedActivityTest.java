/*
 * Drives the login screen under Robolectric against an API server started in setUp and stopped in
 * tearDown for each test. Each test queues a JSON reply with api.answer before clicking login,
 * fills the phone and password fields, waits for the server to record the request, and then polls
 * the main looper until the outcome appears as LoginManager state or as a toast. The launcher test
 * also checks that WelAct hands off to this screen, and it reuses that Intent.
 */
package com.mitera.directhires.module.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.mitera.directhires.TestSupport;
import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.WelAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;
import standin.ApiServerRequest;

@RunWith(RobolectricTestRunner.class)
public class GetStartedActivityTest {
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void launcherOpensLoginAndPhoneLoginSignsTheUserIn() throws Exception {
        WelAct welcome = Robolectric.buildActivity(WelAct.class).setup().get();
        // The launcher is expected to start the login screen during setup. Its Intent is passed
        // into buildActivity so the login screen starts with whatever extras the launcher
        // supplied.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(GetStartedActivity.class.getName(), next.getComponent().getClassName());

        // Success reply with uid 42, which the last assertion compares with LoginManager.getUid().
        api.answer(ApiUrls.URL_LOGIN, "{\"code\":0,\"uid\":42,\"account\":\"13800000000\",\"t\":\"tk\",\"wt\":\"wt\","
                + "\"user\":{\"uid\":42,\"identity\":1,\"name\":\"小王\"},\"userGeek\":{}}");
        GetStartedActivity login = Robolectric.buildActivity(GetStartedActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret");
        login.findViewById(R.id.tv_login).performClick();
        // Waits until one login request is recorded before reading it. Without the wait, get(0) on
        // an empty list would throw instead of failing on the parameters.
        awaitRequests(ApiUrls.URL_LOGIN, 1);

        ApiServerRequest sent = api.requests(ApiUrls.URL_LOGIN).get(0);
        assertEquals("13800000000", sent.params.get("account"));
        assertEquals("secret", sent.params.get("password"));
        // Sign-in lands after the reply comes back, so this loop sleeps 20 ms and drains the main
        // looper up to 250 times, about 5 seconds in all. It stops as soon as isLoggedIn turns
        // true.
        for (int i = 0; i < 250 && !LoginManager.isLoggedIn(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(LoginManager.isLoggedIn());
        assertEquals(42L, (long) LoginManager.getUid());
    }

    @Test
    public void emptyPasswordSendsNothing() {
        GetStartedActivity login = Robolectric.buildActivity(GetStartedActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000000");
        // With no password typed, validation must stop the click. There is a toast, the unfiltered
        // requests() list stays empty, and nobody is signed in.
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertTrue(api.requests().isEmpty());
        assertFalse(LoginManager.isLoggedIn());
    }

    @Test
    public void cancelledQqAndWeChatSignInIsToldAndTheLoginScreenStays() {
        GetStartedActivity login = Robolectric.buildActivity(GetStartedActivity.class).setup().get();
        login.findViewById(R.id.tv_login_qq).performClick();
        assertEquals("已取消登录", ShadowToast.getTextOfLatestToast());
        // Clears the first toast so the next assertion passes only if the WeChat click shows its
        // own cancellation toast.
        ShadowToast.reset();
        login.findViewById(R.id.tv_login_wx).performClick();
        assertEquals("已取消登录", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void refusedLoginShowsTheServersMessage() throws Exception {
        // Refusal with code 1: the server's message text is expected back verbatim as a toast.
        api.answer(ApiUrls.URL_LOGIN, "{\"code\":1,\"message\":\"密码错误\"}");
        GetStartedActivity login = Robolectric.buildActivity(GetStartedActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        login.findViewById(R.id.tv_login).performClick();
        awaitRequests(ApiUrls.URL_LOGIN, 1);
        // Polls for that exact toast rather than for login state, because a refused login leaves
        // the state unchanged.
        for (int i = 0; i < 250 && !"密码错误".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginManager.isLoggedIn());
    }

    /**
     * Passes 0 as the last argument of TestSupport.awaitRequests, while the detail tests' helpers
     * pass 15.
     */
    private void awaitRequests(String path, int count) throws InterruptedException {
        TestSupport.awaitRequests(api, path, count, 0);
    }
}
