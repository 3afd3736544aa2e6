/*
 * Tests BossAuthUtil's checks before publishing and posting a job. A local ApiServer returns set
 * JSON for each endpoint and records every request. Each test registers an answer, starts a check
 * from the host activity or a dialog, then polls with awaitStarted or awaitDialog, since the
 * answer arrives asynchronously and only takes effect once the main looper is idled. The shape of
 * the answer picks the outcome. A plain code 0 goes on to a screen, and a copyWriting block shows
 * BossAuthTipDialog. A memberCopyWriting block shows a quota dialog whose kind follows its type,
 * and a non-zero code shows the server message as a toast.
 */
package com.mitera.directhires.module.bossAuth.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.common.dialog.ConfirmDialog;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.bossAuth.dialog.BossAuthTipDialog;
import com.mitera.directhires.module.bossAuth.dialog.DialogLocationWarning;
import com.mitera.directhires.module.common.dialog.GCommonDialog;
import com.mitera.directhires.module.job.activity.BossJobKindSelectAct;
import com.mitera.directhires.module.job.dialog.PartJobChatGuideDialog;
import com.mitera.directhires.module.my.activity.BossEditOrAddJobAct;
import com.mitera.directhires.module.my.dialog.JobCommonDialog;
import com.mitera.directhires.module.web.WebViewActivity;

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

/** The auth check that stands before publishing a job (BossAuthUtil), its dialogs and the chat guide that enters it. */
@RunWith(RobolectricTestRunner.class)
public class BossAuthUtilTest {
    private ApiServer api;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        TestSupport.signIn(7, TestSupport.BOSS, "王店长");
        // These are static fields, cleared here so each test starts from the same empty values.
        BossAuthUtil.entrySource = "";
        BossAuthUtil.tabSource = "";
        // Built without an intent. It serves only as the context that starts screens and owns the
        // dialogs.
        host = Robolectric.buildActivity(BossJobKindSelectAct.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // The server is stopped after every test, and setUp starts a new one for the next test.
        api.stop();
    }

    @Test
    public void chatGuidePublishesPartJobWhenTheCheckPasses() throws Exception {
        api.answer(ApiUrls.URL_PUB_JOB_AUTH_CHECK, "{\"code\":0}");
        // The "chat" argument must come back as the pubJobSource request parameter, as asserted
        // below.
        PartJobChatGuideDialog guide = new PartJobChatGuideDialog(host, 3, "chat", null);
        guide.show();
        guide.findViewById(R.id.tv_pub_part_job).performClick();

        Intent next = awaitStarted();
        assertEquals(BossEditOrAddJobAct.class.getName(), next.getComponent().getClassName());
        // The part-job button leads to jobKind 2, the same value the selection screen's
        // tv_part_job gives in a later test.
        assertEquals(2, next.getIntExtra("jobKind", 0));
        assertEquals("chat", api.requests(ApiUrls.URL_PUB_JOB_AUTH_CHECK).get(0).params.get("pubJobSource"));
        assertFalse(guide.isShowing());
    }

    @Test
    public void unapprovedBossGetsTheTipDialogInsteadOfPublishing() throws Exception {
        // The key together with btn2Protocol makes the tip dialog's right button open that
        // protocol in WebViewActivity.
        api.answer(ApiUrls.URL_PUB_JOB_AUTH_CHECK, "{\"code\":0,\"copyWriting\":{\"key\":\"postJobTrialNumOutOfMax\","
                + "\"title\":\"请先认证\",\"content\":\"认证通过后才能发布职位\",\"btn2Content\":\"去认证\","
                + "\"btn2Protocol\":\"https://m.example.test/auth\"}}");
        BossAuthUtil.enterPubJobWithAuth2(host, "", "BMyFragment", "", "");

        Dialog dialog = awaitDialog(BossAuthTipDialog.class);
        assertEquals("请先认证", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("认证通过后才能发布职位", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // getNextStartedActivity removes the intent it returns, so null here means that nothing
        // has been started at all.
        assertNull(shadowOf(host).getNextStartedActivity());

        dialog.findViewById(R.id.tv_right).performClick();
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noTipAndNoTabOpensJobKindSelection() throws Exception {
        api.answer(ApiUrls.URL_PUB_JOB_AUTH_CHECK, "{\"code\":0}");
        // An empty tab source sends the flow to the selection screen. The fourth argument, the
        // job-kind label, reappears there as tv_job_kind's text.
        BossAuthUtil.enterPubJobWithAuth2(host, "", "BMyFragment", "全职", "");
        Intent next = awaitStarted();
        assertEquals(BossJobKindSelectAct.class.getName(), next.getComponent().getClassName());
        // The forwarded intent is used to build the real selection screen, so the extras are
        // checked through its views.
        BossJobKindSelectAct select = Robolectric.buildActivity(BossJobKindSelectAct.class, next).setup().get();
        assertEquals("全职", ((TextView) select.findViewById(R.id.tv_job_kind)).getText().toString());
        select.findViewById(R.id.tv_part_job).performClick();
        Intent pub = shadowOf(select).getNextStartedActivity();
        assertEquals(BossEditOrAddJobAct.class.getName(), pub.getComponent().getClassName());
        assertEquals(2, pub.getIntExtra("jobKind", 0));
        // "from" carries the third argument given to enterPubJobWithAuth2.
        assertEquals("BMyFragment", pub.getStringExtra("from"));
    }

    @Test
    public void serverRefusalShowsItsMessageAndOpensNothing() throws Exception {
        api.answer(ApiUrls.URL_PUB_JOB_AUTH_CHECK, "{\"code\":17,\"message\":\"账号已被限制发布\"}");
        BossAuthUtil.enterPubJobWithAuth2(host, "", "BMyFragment", "", "");
        // Up to 250 rounds of 20 ms, about five seconds, waiting for any toast to appear.
        for (int i = 0; i < 250 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("账号已被限制发布", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void jobCheckPassesOnlyWithoutInterdiction() throws Exception {
        // A one-element array lets the anonymous callback write a result the test can read.
        final boolean[] result = new boolean[1];
        api.answer(ApiUrls.URL_JOB_AUTH_CHECK, "{\"code\":0}");
        new BossAuthUtil().checkJobPostAuth(host, 55, new BossAuthUtil.ResultCallback() {
            @Override
            public void onResult(boolean success) {
                result[0] = success;
            }
        });
        for (int i = 0; i < 250 && !result[0]; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(result[0]);
        // The job id is sent as the string "55".
        assertEquals("55", api.requests(ApiUrls.URL_JOB_AUTH_CHECK).get(0).params.get("jobId"));

        // Reset first, so that a true can only come from the second check.
        result[0] = false;
        // memberCopyWriting with type 0 shows a JobCommonDialog carrying msg, and the check is not
        // reported as passed.
        api.answer(ApiUrls.URL_JOB_AUTH_CHECK, "{\"code\":0,\"memberCopyWriting\":{\"type\":0,\"msg\":\"在线职位已达上限\",\"buttonName\":\"知道了\"}}");
        new BossAuthUtil().checkJobPostAuth(host, 56, new BossAuthUtil.ResultCallback() {
            @Override
            public void onResult(boolean success) {
                result[0] = success;
            }
        });
        Dialog limit = awaitDialog(JobCommonDialog.class);
        assertEquals("在线职位已达上限", ((TextView) limit.findViewById(R.id.tv_content)).getText().toString());
        assertFalse(result[0]);
    }

    @Test
    public void companyQuotaUsedUpOffersTheAdminsPhone() throws Exception {
        // Type 1 selects a GCommonDialog that offers a call to the admin phone in leaderPhone.
        api.answer(ApiUrls.URL_PUB_JOB_AUTH_CHECK, "{\"code\":0,\"memberCopyWriting\":{\"type\":1,\"msgTitle\":\"职位数已用完\","
                + "\"msg\":\"请联系管理员分配\",\"buttonName\":\"我知道了\",\"leaderPhone\":\"13900000000\"}}");
        BossAuthUtil.enterPubJobWithAuth2(host, "", "BMyFragment", "", "");
        Dialog limit = awaitDialog(GCommonDialog.class);
        assertEquals("职位数已用完", ((TextView) limit.findViewById(R.id.tv_title)).getText().toString());
        // tv_tell shows a fixed prefix followed by leaderPhone.
        assertEquals("打电话给管理员：13900000000", ((TextView) limit.findViewById(R.id.tv_tell)).getText().toString());
        assertNull(shadowOf(host).getNextStartedActivity());

        // The permission is granted before the tap, so the tap can go on to the call confirmation.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        limit.findViewById(R.id.tv_tell).performClick();
        assertFalse(limit.isShowing());
        // Tapping tv_tell closes the quota dialog and opens a ConfirmDialog.
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(call instanceof ConfirmDialog);
        // TestSupport.findText locates the confirm button by its label.
        TestSupport.findText(call.getWindow().getDecorView(), "拨打").performClick();
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only opens the dialer with the number filled in, as a tel: URI built from
        // leaderPhone.
        assertEquals("tel:13900000000", dial.getData().toString());
    }

    @Test
    public void locationWarningClosesOnConfirm() {
        DialogLocationWarning warning = new DialogLocationWarning(host);
        warning.show();
        warning.findViewById(R.id.tv_confirm).performClick();
        assertFalse(warning.isShowing());
    }

    /**
     * Polls up to 250 times at 20 ms, about five seconds. Each round idles the main looper so
     * posted callbacks run, then takes the next started intent off the host. It fails if none
     * arrives.
     */
    private Intent awaitStarted() throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 250 && next == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            next = shadowOf(host).getNextStartedActivity();
        }
        assertNotNull(next);
        return next;
    }

    /**
     * Waits, within the same five-second limit, until the latest dialog is an instance of type and
     * is showing.
     */
    private Dialog awaitDialog(Class<?> type) throws InterruptedException {
        Dialog latest = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 250 && !(type.isInstance(latest) && latest.isShowing()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            latest = ShadowDialog.getLatestDialog();
        }
        assertNotNull(latest);
        assertTrue(latest.isShowing());
        return latest;
    }
}
