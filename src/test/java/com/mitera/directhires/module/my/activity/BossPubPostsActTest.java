/*
 * Covers the boss's list of posted jobs: showing a job and taking it offline, opening the editor,
 * the publish limit check, the refresh lock for an uncertified boss, and extending an expired
 * part-time job. setUp answers the list path with one recruiting job and also answers status
 * updates. openFirstRow waits for that list, checks it asked for page 1 with status 3, and returns
 * a bound view for the first row. Tests click buttons inside that row and confirm dialogs found by
 * their text. They then check the request each action sends, or that none is sent.
 */
package com.mitera.directhires.module.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.job.activity.BossPartJobExtendWorkTimePartAct;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.my.entity.AuthenticationBean;
import com.mitera.directhires.module.web.WebViewActivity;
import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.module.job.activity.BossJobKindSelectAct;
import com.mitera.directhires.module.my.dialog.JobCommonDialog;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.ApiServer;
import standin.ApiServerRequest;

@RunWith(RobolectricTestRunner.class)
public class BossPubPostsActTest {
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        TestSupport.signIn(7, TestSupport.BOSS, "王店长");
        // The part-job test replaces this list by answering the same path again before its screen
        // opens.
        api.answer(ApiUrls.URL_BOSS_JOB_LIST, "{\"code\":0,\"hasMorePages\":false,\"userBossJobList\":["
                + "{\"jobId\":11,\"title\":\"服务员\",\"salaryDesc\":\"4-5K\",\"status\":0,\"kind\":1}]}");
        api.answer(ApiUrls.URL_JOB_STATUS_UPDATE, "{\"code\":0}");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    private View openFirstRow(BossPubPostsAct act) throws Exception {
        await(ApiUrls.URL_BOSS_JOB_LIST, 1);
        ListView list = ((SwipeRefreshListView) act.findViewById(R.id.lv_list)).getRefreshableView();
        // Waits until the adapter exists and holds at least one row besides footer views.
        for (int i = 0; i < 250 && (list.getAdapter() == null || list.getCount() - list.getFooterViewsCount() < 1); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ApiServerRequest sent = api.requests(ApiUrls.URL_BOSS_JOB_LIST).get(0);
        assertEquals("1", sent.params.get("page"));
        assertEquals("3", sent.params.get("status"));
        // getView with no recycled view binds a fresh row for position 0, so its buttons can be
        // clicked directly.
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void showsThePostedJobsAndTakesOneOffline() throws Exception {
        BossPubPostsAct act = Robolectric.buildActivity(BossPubPostsAct.class).setup().get();
        View row = openFirstRow(act);
        assertEquals("服务员", ((TextView) row.findViewById(R.id.tv_job_title)).getText().toString());
        // Status 0 in the reply is shown as the recruiting label.
        assertEquals("招聘中", ((TextView) row.findViewById(R.id.tv_job_status)).getText().toString());
        // Layout gives the views sizes, so a height above zero shows the title is really on
        // screen.
        TestSupport.layOut(act.getWindow().getDecorView());
        assertTrue(findText(act.findViewById(R.id.lv_list), "服务员").getHeight() > 0);

        // The offline button asks for confirmation first, and only the confirm button sends the
        // update.
        row.findViewById(R.id.tv_job_offline).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(findText(dialog, "是否下线\"服务员\"?"));
        findText(dialog, "确定").performClick();
        await(ApiUrls.URL_JOB_STATUS_UPDATE, 1);
        ApiServerRequest sent = api.requests(ApiUrls.URL_JOB_STATUS_UPDATE).get(0);
        assertEquals("11", sent.params.get("jobId"));
        // Taking job 11 offline sends status 1 for it.
        assertEquals("1", sent.params.get("status"));
    }

    @Test
    public void editingAJobOpensTheJobEditorWithThatJob() throws Exception {
        BossPubPostsAct act = Robolectric.buildActivity(BossPubPostsAct.class).setup().get();
        View row = openFirstRow(act);
        row.findViewById(R.id.tv_job_edit).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(BossEditOrAddJobAct.class.getName(), next.getComponent().getClassName());
        // The editor gets the whole Job as a Serializable extra named job.
        assertEquals(11L, ((Job) next.getSerializableExtra("job")).jobId);
    }

    @Test
    public void publishingIsStoppedByTheLimitDialogAndOtherwiseGoesOnToTheKindChoice() throws Exception {
        // memberCopyWriting is itself a JSON string inside the reply, holding the dialog's
        // message, sub-message and button text. Its escaping is doubled because the nested JSON
        // sits inside a Java string.
        api.answer(ApiUrls.URL_PUB_JOB_AUTH_CHECK, "{\"code\":0,\"memberCopyWriting\":\"{\\\"type\\\":0,"
                + "\\\"msg\\\":\\\"今日发布职位已达上限\\\",\\\"subMsg\\\":\\\"开通会员可多发\\\",\\\"buttonName\\\":\\\"我知道了\\\"}\"}");
        BossPubPostsAct act = Robolectric.buildActivity(BossPubPostsAct.class).setup().get();
        openFirstRow(act);
        // The publish button first asks the server whether publishing is allowed.
        act.findViewById(R.id.tv_complete).performClick();
        ShadowLooper.idleMainLooper();
        await(ApiUrls.URL_PUB_JOB_AUTH_CHECK, 1);
        // The request names this screen, through its TAG, as pubJobSource.
        assertEquals(BossPubPostsAct.TAG, api.requests(ApiUrls.URL_PUB_JOB_AUTH_CHECK).get(0).params.get("pubJobSource"));
        for (int i = 0; i < 250 && !(ShadowDialog.getLatestDialog() instanceof JobCommonDialog); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        Dialog limit = ShadowDialog.getLatestDialog();
        assertTrue(limit instanceof JobCommonDialog);
        assertEquals("今日发布职位已达上限", ((TextView) limit.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("开通会员可多发", ((TextView) limit.findViewById(R.id.tv_sub_content)).getText().toString());
        // Closing the limit dialog dismisses it and starts nothing, so publishing stops there.
        limit.findViewById(R.id.iv_close).performClick();
        assertFalse(limit.isShowing());
        assertNull(shadowOf(act).getNextStartedActivity());

        // Answering the path again replaces the reply. Without memberCopyWriting no limit dialog
        // is expected, and the kind choice opens instead.
        api.answer(ApiUrls.URL_PUB_JOB_AUTH_CHECK, "{\"code\":0}");
        act.findViewById(R.id.tv_complete).performClick();
        ShadowLooper.idleMainLooper();
        await(ApiUrls.URL_PUB_JOB_AUTH_CHECK, 2);
        Intent next = null;
        for (int i = 0; i < 250 && next == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            next = shadowOf(act).getNextStartedActivity();
        }
        assertEquals(BossJobKindSelectAct.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refreshingAJobStaysLockedForABossNotYetCertified() throws Exception {
        BossPubPostsAct act = Robolectric.buildActivity(BossPubPostsAct.class).setup().get();
        View row = openFirstRow(act);
        // The total number of requests so far; any refresh call would raise this count.
        int before = api.requests().size();
        row.findViewById(R.id.tv_job_refresh).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(findText(dialog, "认证用户才能使用“刷新”职位的功能，立即去认证？"));
        // The signed-in user gets an empty authentication record saved before the dialog's button
        // is pressed.
        UserBean user = UserBean.getLoginUser(LoginManager.getUid());
        user.authentication = new AuthenticationBean();
        user.save();
        findText(dialog, "去认证").performClick();
        Intent auth = shadowOf(act).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), auth.getComponent().getClassName());
        // The certification page opens in the web view, and its url is checked only by the path it
        // ends with.
        assertTrue(auth.getStringExtra(WebViewActivity.URL).endsWith("/authentication/jump"));
        // A short wait lets any late request arrive before the count is compared.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(before, api.requests().size());
    }

    @Test
    public void anExpiredPartJobGetsNewDatesPickedAndSaved() throws Exception {
        // Kind 2 with partJobExpiration true is the case whose row has the extend-time button
        // clicked below.
        api.answer(ApiUrls.URL_BOSS_JOB_LIST, "{\"code\":0,\"hasMorePages\":false,\"userBossJobList\":[{\"jobId\":12,"
                + "\"title\":\"传单派发\",\"status\":1,\"kind\":2,\"partJobExpiration\":true,\"postJobTimeType\":2,"
                + "\"startDate8\":20261201,\"endDate8\":20261205}]}");
        api.answer(ApiUrls.URL_JOB_SAVE, "{\"code\":0}");
        BossPubPostsAct act = Robolectric.buildActivity(BossPubPostsAct.class).setup().get();
        openFirstRow(act).findViewById(R.id.tv_job_extend_time).performClick();
        Intent next = shadowOf(act).getNextStartedActivityForResult().intent;
        BossPartJobExtendWorkTimePartAct extend = Robolectric.buildActivity(BossPartJobExtendWorkTimePartAct.class, next).setup().get();
        // The eight-digit start and end dates are shown as year.month.day, joined by a dash.
        assertEquals("工作日期  2026.12.01 - 2026.12.05", ((TextView) extend.findViewById(R.id.tv_date)).getText().toString());
        extend.findViewById(R.id.tv_date).performClick();
        // The first dialog sets the start and the second sets the end. DatePicker months count
        // from 0, so month 11 comes out as 12 in the saved eight-digit values.
        for (int[] date : new int[][]{{2026, 11, 20}, {2026, 11, 31}}) {
            DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
            dialog.updateDate(date[0], date[1], date[2]);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        }
        extend.findViewById(R.id.tv_confirm).performClick();
        // The extend screen's result is handed back by hand, and the list screen then saves the
        // job with the new dates.
        shadowOf(act).receiveResult(next, Activity.RESULT_OK, shadowOf(extend).getResultIntent());
        await(ApiUrls.URL_JOB_SAVE, 1);
        ApiServerRequest sent = api.requests(ApiUrls.URL_JOB_SAVE).get(0);
        assertEquals("12", sent.params.get("jobId"));
        assertEquals("20261220", sent.params.get("startDate8"));
        assertEquals("20261231", sent.params.get("endDate8"));
    }

    private void await(String path, int count) throws InterruptedException {
        TestSupport.awaitRequests(api, path, count, 1);
    }

    /**
     * Returns the first TextView whose text equals text exactly, searching children depth-first in
     * order, or null when none matches.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
