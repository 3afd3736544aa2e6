/*
 * Exercises LoginPresenter's user-info refresh with uid 21 already signed in as a boss through
 * TestSupport. Each test queues a user-info reply and starts the request. It waits for the
 * callback, then compares the sequence of callback calls recorded in heard with the stored user
 * read back through UserBean.getLoginUser.
 */
package com.mitera.directhires.module.login.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mitera.directhires.TestSupport;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.login.entity.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.ApiServer;

/** Reading the signed-in user's info anew (after login, from the main screen and the profile editor). */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {
    private ApiServer api;
    /**
     * Records callback calls in order. For example, onAuthCheckResult(true, null) followed by
     * onUserUpdated gives "online:null;updated;". While empty, it means no callback has fired yet.
     */
    private final StringBuilder heard = new StringBuilder();

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        // The stored name 王老板 is what the refused case checks survives the failed refresh.
        TestSupport.signIn(21, TestSupport.BOSS, "王老板");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void freshUserInfoIsSavedAndReported() throws Exception {
        api.answer(ApiUrls.URL_USER_INFO, "{\"code\":0,\"uid\":21,\"user\":{\"uid\":21,\"identity\":2,\"name\":\"王总\"},"
                + "\"userBoss\":{\"companyName\":\"好饭馆\"}}");
        new LoginPresenter(callback()).request();
        awaitHeard();
        assertEquals(1, api.requests(ApiUrls.URL_USER_INFO).size());
        // A success reports online with a null message, then the update, in that order.
        assertEquals("online:null;updated;", heard.toString());
        UserBean user = UserBean.getLoginUser(LoginManager.getUid());
        assertEquals("王总", user.name);
        assertEquals("好饭馆", user.userBoss.companyName);
    }

    @Test
    public void refusedUserInfoReportsTheReasonAndKeepsTheSavedUser() throws Exception {
        api.answer(ApiUrls.URL_USER_INFO, "{\"code\":9,\"message\":\"登录已过期\"}");
        new LoginPresenter(callback()).requestUserInfo();
        awaitHeard();
        // A refused reply, code 9, reports offline with the server's message and never reports an
        // update. The earlier sign-in and stored name stay as they were.
        assertEquals("offline:登录已过期;", heard.toString());
        assertEquals("王老板", UserBean.getLoginUser(LoginManager.getUid()).name);
        assertTrue(LoginManager.isLoggedIn());
        assertFalse(heard.toString().contains("updated"));
    }

    private LoginPresenter.LoginCallback callback() {
        return new LoginPresenter.LoginCallback() {
            @Override
            public void onAuthCheckResult(boolean isOnLine, String msg) {
                heard.append(isOnLine ? "online:" : "offline:").append(msg).append(';');
            }

            @Override
            public void onUserUpdated() {
                heard.append("updated;");
            }
        };
    }

    private void awaitHeard() throws InterruptedException {
        // Polls until the first callback lands, at most 250 × 20 ms. It then sleeps 50 ms and
        // drains once more, so a callback that follows the first, such as onUserUpdated, is
        // already in heard when the assertions read it.
        for (int i = 0; i < 250 && heard.length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
    }
}
