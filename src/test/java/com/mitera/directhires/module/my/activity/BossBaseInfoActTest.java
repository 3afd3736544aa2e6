/*
 * Exercises the boss base info screen. It shows the name and job title and edits the name through
 * InputActivity before saving it. It also saves a gender choice made in a dialog, sends a job
 * title through its own API, and refuses name edits while authentication is in review. setUp
 * starts the ApiServer, signs in as a boss and stores a job title on the logged-in UserBean before
 * any screen is built. Results from the input screen are handed back with receiveResult, and
 * asynchronous saves are awaited through request counts or by polling for a toast.
 */
package com.mitera.directhires.module.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.my.entity.AuthenticationBean;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;
import standin.ApiServerRequest;

@RunWith(RobolectricTestRunner.class)
public class BossBaseInfoActTest {
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        TestSupport.signIn(7, TestSupport.BOSS, "王店长");
        // The signed-in user is loaded, changed and saved, so the screen finds the job title when
        // it reads the stored user.
        UserBean user = UserBean.getLoginUser(LoginManager.getUid());
        user.userBoss.jobTitle = "店长";
        user.save();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void showsTheBossAndANewNameTypedInTheInputScreenIsSaved() throws Exception {
        api.answer(ApiUrls.URL_UPDATE_USER, "{\"code\":0}");
        BossBaseInfoAct act = Robolectric.buildActivity(BossBaseInfoAct.class).setup().get();
        assertEquals("王店长", ((TextView) act.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("店长", ((TextView) act.findViewById(R.id.tv_boss_job)).getText().toString());

        act.findViewById(R.id.rl_name).performClick();
        // Runs the work the click posted so its startActivityForResult is recorded.
        ShadowLooper.idleMainLooper();
        Intent edit = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(InputActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("姓名", edit.getStringExtra("INPUT_TITLE"));
        // Builds the input screen from the exact intent the boss screen sent, so the title and
        // current-name extras are the ones the real flow passes.
        InputActivity input = Robolectric.buildActivity(InputActivity.class, edit).setup().get();
        EditText field = (EditText) input.findViewById(R.id.et_input);
        assertEquals("王店长", field.getText().toString());
        // The trailing space counts in the editor, so four characters read 4/10, but the name
        // saved and shown afterwards has no space.
        field.setText("王大厨 ");
        assertEquals("4/10", ((TextView) input.findViewById(R.id.tv_count)).getText().toString());
        input.findViewById(R.id.tv_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());

        // Returns the input screen's own result intent to the boss screen. The label must update
        // at once and the update request follow.
        shadowOf(act).receiveResult(edit, Activity.RESULT_OK, shadowOf(input).getResultIntent());
        assertEquals("王大厨", ((TextView) act.findViewById(R.id.tv_name)).getText().toString());
        await(ApiUrls.URL_UPDATE_USER, 1);
        ApiServerRequest sent = api.requests(ApiUrls.URL_UPDATE_USER).get(0);
        assertEquals("王大厨", sent.params.get("name"));
        // Name updates are sent with type 3.
        assertEquals("3", sent.params.get("type"));
        awaitToast("保存成功");
    }

    @Test
    public void maleIsSavedAsGenderTwoAndShownAsMale() throws Exception {
        api.answer(ApiUrls.URL_UPDATE_USER, "{\"code\":0}");
        BossBaseInfoAct act = Robolectric.buildActivity(BossBaseInfoAct.class).setup().get();
        act.findViewById(R.id.rl_gender).performClick();
        ShadowLooper.idleMainLooper();
        ArrayList<View> male = new ArrayList<>();
        // The dialog option is found by its visible text rather than by id.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(male, "男", View.FIND_VIEWS_WITH_TEXT);
        male.get(0).performClick();
        assertEquals("男", ((TextView) act.findViewById(R.id.tv_gender)).getText().toString());
        await(ApiUrls.URL_UPDATE_USER, 1);
        // Male goes out as gender 2 together with its label in genderDesc.
        assertEquals("2", api.requests(ApiUrls.URL_UPDATE_USER).get(0).params.get("gender"));
        assertEquals("男", api.requests(ApiUrls.URL_UPDATE_USER).get(0).params.get("genderDesc"));
    }

    @Test
    public void aNewJobTitleGoesToTheBossTitleApiAndItsErrorIsShown() throws Exception {
        // Job titles go to ApiUrls.JOB_TITLE, not the user update path. The code 3 answer's
        // message must be shown as a toast.
        api.answer(ApiUrls.JOB_TITLE, "{\"code\":3,\"message\":\"职务含敏感词\"}");
        BossBaseInfoAct act = Robolectric.buildActivity(BossBaseInfoAct.class).setup().get();
        act.findViewById(R.id.rl_boss_job).performClick();
        ShadowLooper.idleMainLooper();
        Intent edit = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals("我的职务", edit.getStringExtra("INPUT_TITLE"));
        assertEquals("店长", edit.getStringExtra("INPUT_DATA"));
        // The result is built by hand instead of running the input screen; only the INPUT_DATA
        // extra is read back.
        shadowOf(act).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("INPUT_DATA", "厨师长"));
        await(ApiUrls.JOB_TITLE, 1);
        assertEquals("厨师长", api.requests(ApiUrls.JOB_TITLE).get(0).params.get("jobTitle"));
        awaitToast("职务含敏感词");
    }

    @Test
    public void theNameIsLockedWhileTheAuthenticationIsInReview() {
        UserBean user = UserBean.getLoginUser(LoginManager.getUid());
        // This authentication state makes the name row show the in-review toast instead of opening
        // the editor.
        user.authentication = new AuthenticationBean();
        user.authentication.faceStatus = 1;
        user.authentication.finalStoreStatus = 3;
        user.save();
        BossBaseInfoAct act = Robolectric.buildActivity(BossBaseInfoAct.class).setup().get();
        act.findViewById(R.id.rl_name).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("认证审核中，暂时不能修改姓名", ShadowToast.getTextOfLatestToast());
        // No screen is started while the name is locked.
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    private void awaitToast(String text) throws InterruptedException {
        // Polls up to 250 rounds of 20 ms for the expected toast text. The assertion then reports
        // the last toast seen if it never came.
        for (int i = 0; i < 250 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private void await(String path, int count) throws InterruptedException {
        // Waits until path has been requested count times in total, passing 1 as the limit.
        TestSupport.awaitRequests(api, path, count, 1);
    }
}
