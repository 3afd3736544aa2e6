/*
 * Routes a login to the screens other than main and follows each path onward. The private login
 * helper submits fixed credentials and returns whatever Intent the login screen starts. Each test
 * then builds that activity, clicks as a user would, and checks both the role LoginManager ends up
 * holding and the next screen started. Replies for later steps, such as the appeal submission, are
 * queued mid-test, just before the click that needs them.
 */
package com.mitera.directhires.module.login.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.common.pub.entity.ROLE;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.main.activity.MainActivity;
import com.mitera.directhires.module.my.activity.GeekEduExpGuide;
import com.mitera.directhires.module.regist.boss.BossRegistInfoAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.ApiServer;

/** Where a login leads besides the main screen: identity choice (profile incomplete, new account) and the appeal page (banned). */
@RunWith(RobolectricTestRunner.class)
public class IdentityChangeActTest {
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
    public void bossWithoutACompanyChoosesBossAndGoesToRegistration() throws Exception {
        // Identity 2 with an empty userBoss object is a boss with no company details. This should
        // lead to identity choice, not the main screen.
        api.answer(ApiUrls.URL_LOGIN, "{\"code\":0,\"uid\":42,\"account\":\"13800000000\",\"t\":\"tk\",\"wt\":\"wt\","
                + "\"user\":{\"uid\":42,\"identity\":2,\"name\":\"王老板\"},\"userBoss\":{}}");
        Intent next = login();
        assertEquals(IdentityChangeAct.class.getName(), next.getComponent().getClassName());
        IdentityChangeAct act = Robolectric.buildActivity(IdentityChangeAct.class, next).setup().get();
        // The title text confirms the identity chooser layout is the one shown.
        assertEquals("选择身份", ((TextView) act.findViewById(R.id.title_tv_text)).getText().toString());
        act.findViewById(R.id.tv_identity_boss).performClick();
        // The role must already be BOSS when the click returns, before the registration screen is
        // built.
        assertEquals(ROLE.BOSS, LoginManager.getRole());
        assertEquals(BossRegistInfoAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newAccountChoosesJobSeekerAndGoesThroughTheGuideToMain() throws Exception {
        // loginType register with identity 0 is a fresh account that has no role yet, so it also
        // lands on identity choice.
        api.answer(ApiUrls.URL_LOGIN, "{\"code\":0,\"uid\":43,\"loginType\":\"register\",\"t\":\"tk\",\"wt\":\"wt\","
                + "\"user\":{\"uid\":43,\"identity\":0}}");
        Intent next = login();
        assertEquals(IdentityChangeAct.class.getName(), next.getComponent().getClassName());
        IdentityChangeAct act = Robolectric.buildActivity(IdentityChangeAct.class, next).setup().get();
        act.findViewById(R.id.tv_identity_geek).performClick();
        assertEquals(ROLE.GEEK, LoginManager.getRole());
        next = shadowOf(act).getNextStartedActivity();
        assertEquals(GeekEduExpGuide.class.getName(), next.getComponent().getClassName());
        GeekEduExpGuide guide = Robolectric.buildActivity(GeekEduExpGuide.class, next).setup().get();
        guide.findViewById(R.id.title_iv_btn_2).performClick();
        // The looper is idled after the guide's title-bar click, so any start the click posts has
        // run before the next Intent is read.
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannedAccountOpensTheAppealAndSendsIt() throws Exception {
        // Code 1007 with a message must still start a screen, AppealAct, rather than only show a
        // toast.
        api.answer(ApiUrls.URL_LOGIN, "{\"code\":1007,\"message\":\"帐号已被封禁\"}");
        Intent next = login();
        assertEquals(AppealAct.class.getName(), next.getComponent().getClassName());
        AppealAct act = Robolectric.buildActivity(AppealAct.class, next).setup().get();
        assertEquals("帐号申诉", ((TextView) act.findViewById(R.id.title_tv_text)).getText().toString());
        // This reply is for the appeal submission, so it is queued only after the appeal screen is
        // up.
        api.answer(ApiUrls.URL_USER_APPEAL, "{\"code\":0}");
        ((EditText) act.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) act.findViewById(R.id.et_reason)).setText("误封");
        act.findViewById(R.id.tv_submit).performClick();
        // A successful submission is expected to finish the activity. The loop waits up to 250 ×
        // 20 ms for isFinishing.
        for (int i = 0; i < 250 && !act.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The text typed into et_reason must arrive as the reason parameter.
        assertEquals("误封", api.requests(ApiUrls.URL_USER_APPEAL).get(0).params.get("reason"));
        assertEquals(true, act.isFinishing());
    }

    /**
     * Fills fixed credentials, clicks login, and polls up to 250 times, 20 ms apart, for the first
     * Intent the login screen starts. Waiting on a started screen instead of on a request covers
     * every path here, including the banned one. If nothing starts within about 5 seconds, it
     * throws AssertionError so the test fails with a clear reason.
     */
    private Intent login() throws InterruptedException {
        GetStartedActivity login = Robolectric.buildActivity(GetStartedActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret");
        login.findViewById(R.id.tv_login).performClick();
        Intent next = null;
        for (int i = 0; i < 250 && next == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            next = shadowOf(login).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError("the login opened nothing");
        }
        return next;
    }
}
