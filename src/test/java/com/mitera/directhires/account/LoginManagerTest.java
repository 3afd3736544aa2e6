/*
 * Drives LoginManager.handleLoginResult, logout and clearSession from a real GetStartedActivity,
 * and checks which screen each outcome opens and what session state is left behind. Each test
 * starts a local API server in setUp and stops it in tearDown, and gets its signed-in state from
 * TestSupport.signIn. Paths that wait on the network are awaited by polling, for up to 250 rounds
 * of 20 ms (5 s). The poll watches a flag, the activity's finishing state or the contact list, and
 * most loops idle the main looper between rounds. The shared callback only records that onFinish
 * ran.
 */
package com.mitera.directhires.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.mitera.directhires.TestSupport;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.login.activity.AppealAct;
import com.mitera.directhires.module.login.activity.GetStartedActivity;
import com.mitera.directhires.module.login.activity.IdentityChangeAct;
import com.mitera.directhires.module.login.entity.LoginRes;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.main.activity.MainActivity;
import com.mitera.directhires.module.main.entity.ContactBean;
import com.mitera.directhires.module.main.entity.dao.ContactDao;
import com.mitera.directhires.module.my.entity.BossInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

/** LoginManager's rules: where a login result leads by identity, and what logging out clears. */
@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {
    private ApiServer api;
    private GetStartedActivity login;
    private boolean finished;
    /**
     * Set from onFinish. The boss test polls it to learn that the job load and the navigation to
     * main are done.
     */
    private final LoginManager.LoginCallback callback = new LoginManager.LoginCallback() {
        @Override
        protected void onFinish() {
            finished = true;
        }
    };

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        login = Robolectric.buildActivity(GetStartedActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void bossWithACompanyLoadsJobsThenOpensMain() throws Exception {
        // Signs in a boss without company details; the next test shows that such a boss is sent to
        // identity choice.
        LoginRes res = TestSupport.signIn(7L, TestSupport.BOSS, "王老板");
        UserBean user = UserBean.getLoginUser(7L);
        // A company name on the stored user is what this test adds to reach MainActivity instead.
        user.userBoss = new BossInfoBean();
        user.userBoss.companyName = "小馆子";
        user.save();
        // The job list the login flow fetches before opening main; job 31 is later read back from
        // the stored user.
        api.answer(ApiUrls.URL_BOSS_JOB_LIST, "{\"code\":0,\"jobs\":[{\"jobId\":31,\"title\":\"服务员\",\"status\":0,\"kind\":1}]}");
        Bundle extras = new Bundle();
        // This push url must be carried through to the intent that starts MainActivity.
        extras.putString("Main_push_url", "directhires://chat");

        LoginManager.handleLoginResult(login, res, callback, extras);
        for (int i = 0; i < 250 && !finished; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        // The job list is asked for with status 3.
        assertEquals("3", api.requests(ApiUrls.URL_BOSS_JOB_LIST).get(0).params.get("status"));
        assertEquals(31L, UserBean.getLoginUser(7L).userBoss.pubJobList.get(0).jobId);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("directhires://chat", next.getStringExtra("Main_push_url"));
        // The login screen closes itself after starting main.
        assertTrue(login.isFinishing());
    }

    @Test
    public void eachIncompleteIdentityGoesToIdentityChoice() {
        // A boss without a company is started with a plain startActivity.
        LoginManager.handleLoginResult(login, TestSupport.signIn(7L, TestSupport.BOSS, "王老板"), callback, null);
        assertEquals(IdentityChangeAct.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // Uses a fresh activity so the intent started by the first case is not read again here.
        GetStartedActivity second = Robolectric.buildActivity(GetStartedActivity.class).setup().get();
        // Identity 0 is neither GEEK (1) nor BOSS (2). It goes to the same screen, but through
        // startActivityForResult with request code 100.
        LoginManager.handleLoginResult(second, TestSupport.signIn(8L, 0, "新用户"), callback, null);
        ShadowActivity.IntentForResult forResult = shadowOf(second).getNextStartedActivityForResult();
        assertEquals(IdentityChangeAct.class.getName(), forResult.intent.getComponent().getClassName());
        assertEquals(100, forResult.requestCode);
    }

    @Test
    public void refusedLoginOpensAppealAndSignsNobodyIn() {
        // Built directly rather than through signIn, so nothing is saved and nobody is signed in.
        LoginRes res = new LoginRes();
        res.code = 1007;
        res.message = "帐号已冻结";
        LoginManager.handleLoginResult(login, res, callback, null);

        assertEquals(AppealAct.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // No wait is needed: for code 1007 onFinish has already run when handleLoginResult
        // returns.
        assertTrue(finished);
        assertFalse(LoginManager.isLoggedIn());
    }

    @Test
    public void logoutTellsTheServerAndClearsTheSession() throws Exception {
        TestSupport.signIn(7L, TestSupport.BOSS, "王老板");
        api.answer(ApiUrls.URL_LOGOUT, "{\"code\":0}");

        LoginManager.logout(login, false);
        // Polls until logout finishes the login activity, idling the main looper so the server
        // answer can be handled.
        for (int i = 0; i < 250 && !login.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals("7", api.requests(ApiUrls.URL_LOGOUT).get(0).params.get("uid"));
        assertTrue(login.isFinishing());
        assertFalse(LoginManager.isLoggedIn());
        // Logout resets the uid to -1 and the token to empty, and the stored user row for 7 is
        // gone.
        assertEquals(-1L, (long) LoginManager.getUid());
        assertEquals("", LoginManager.getToken());
        assertNull(UserBean.getLoginUser(7L));
        assertEquals(GetStartedActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sessionEndedElsewhereSaysSoAndDropsContacts() throws Exception {
        TestSupport.signIn(7L, TestSupport.BOSS, "王老板");
        // A contact owned by user 7 as boss (role 2) with a geek friend, so that dropping contacts
        // has something to remove.
        ContactBean contact = new ContactBean();
        contact.myId = 7L;
        contact.myRole = 2;
        contact.friendId = 8L;
        contact.friendIdentity = 1;
        ContactDao.getInstance().insertOrUpdate(contact);

        LoginManager.clearSession(login, true);
        // Polls only the contact list, without idling the main looper, for up to 5 s.
        for (int i = 0; i < 250 && !ContactDao.getInstance().getContactList().isEmpty(); i++) {
            Thread.sleep(20);
        }

        assertEquals("您的帐号已在其它设备登录", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginManager.isLoggedIn());
        assertTrue(ContactDao.getInstance().getContactList().isEmpty());
        // Some screen is started afterwards; the test does not pin down which one.
        assertNotNull(shadowOf(login).getNextStartedActivity());
    }
}
