/*
 * Drives the boss job editor through Robolectric against a test API server that replies with the
 * canned JSON registered for each path and records the parameters of each request. Each test opens
 * the editor from the intent captured when start is called and clicks its views. It then waits for
 * the expected request and checks both the sent parameters and what the screen shows. Replies are
 * handled off the main thread, so tests poll by sleeping 20 ms and idling the main looper, at most
 * 250 times (about five seconds), before asserting. The server is started in setUp and stopped in
 * tearDown, so each test registers its own answers.
 */
package com.mitera.directhires.module.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.module.my.boss.PubJobSucceedAct;
import com.mitera.directhires.module.my.entity.LevelBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;
import standin.ApiServerRequest;

@RunWith(RobolectricTestRunner.class)
public class BossEditOrAddJobActTest {
    /**
     * Created fresh for every test, so requests recorded by one test are never counted in another.
     */
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        // Every test runs as the same signed-in boss, user id 7, set before any activity is built.
        TestSupport.signIn(7, TestSupport.BOSS, "王店长");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    /** Opens the editor the way the posted-jobs list does for one of its jobs. */
    private BossEditOrAddJobAct editPostedJob() {
        // The job mirrors one already posted. Id 11 is expected back as jobId in the save request,
        // and the 4000 to 5000 salary with type 0 becomes the monthly range the form shows.
        Job job = new Job();
        job.jobId = 11;
        job.kind = 1;
        job.code = 1001;
        job.setCodeDec("服务员");
        job.setTitle("前厅服务员");
        job.setSalaryType(0);
        job.setLowSalary(4000);
        job.setHighSalary(5000);
        job.setJobCount(3);
        job.setLowAge(18);
        job.setHighAge(40);
        job.setDegreeDesc("高中");
        job.setExperienceDesc("不限");
        job.setContact("13800000000");
        job.setShowContact(1);
        job.setJobDescription("负责点餐和传菜工作");
        // start only launches an intent from the application context; the intent is taken back
        // from the shadow application so the activity can be built under test control.
        BossEditOrAddJobAct.start(RuntimeEnvironment.getApplication(), job.kind, "jobList", job, false, "", -1, "", false);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup runs create, start and resume, so the form is already filled from the job when the
        // assertions read it.
        return Robolectric.buildActivity(BossEditOrAddJobAct.class, intent).setup().get();
    }

    @Test
    public void showsThePostedJobAndSavesTheChangedCount() throws Exception {
        // The answer is registered before the editor opens, so the save the click sends gets a
        // success reply with the same id 11.
        api.answer(ApiUrls.URL_JOB_SAVE, "{\"code\":0,\"jobId\":11,\"status\":0}");
        BossEditOrAddJobAct act = editPostedJob();
        assertEquals("前厅服务员", text(act, R.id.tv_position));
        assertEquals("3", text(act, R.id.edt_people_count));
        // The salary row joins the low and high salary with a dash and a monthly unit: 4000 and
        // 5000 give the text asserted here.
        assertEquals("4000-5000元/月", text(act, R.id.tv_full_salary));
        assertEquals("负责点餐和传菜工作", text(act, R.id.et_job_desc));

        ((TextView) act.findViewById(R.id.edt_people_count)).setText("5");
        // Only the count was changed, yet the request below must still carry the unchanged title
        // and minimum age, which shows the whole form is sent, not just the edited field.
        act.findViewById(R.id.rl_save).performClick();
        await(ApiUrls.URL_JOB_SAVE, 1);
        ApiServerRequest sent = api.requests(ApiUrls.URL_JOB_SAVE).get(0);
        assertEquals("11", sent.params.get("jobId"));
        assertEquals("5", sent.params.get("jobCount"));
        assertEquals("前厅服务员", sent.params.get("title"));
        assertEquals("18", sent.params.get("lowAge"));
        // Finishing follows the save reply, which is handled on the main thread, so poll until the
        // activity is finishing; 250 rounds of 20 ms cap the wait near five seconds.
        for (int i = 0; i < 250 && !act.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("职位保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(act.isFinishing());
    }

    @Test
    public void theWorkPlaceRowPicksOneOfTheBossesShops() throws Exception {
        // The options reply carries the boss's two shops; the second one, id 32, is the one picked
        // below.
        api.answer(ApiUrls.URL_JOB_OPTIONS, "{\"code\":0,\"userBossShops\":[{\"userBossShopId\":31,\"branchName\":\"南京路店\","
                + "\"extraAddress\":\"南京路1号\"},{\"userBossShopId\":32,\"branchName\":\"淮海路店\",\"extraAddress\":\"淮海路8号\"}]}");
        BossEditOrAddJobAct act = editPostedJob();
        // Tapping the work-place row starts the shop list, and its captured intent is built as a
        // real activity.
        act.findViewById(R.id.cl_branch_shop_address).performClick();
        BossAllShopAddressAct pick = Robolectric.buildActivity(BossAllShopAddressAct.class,
                shadowOf(act).getNextStartedActivity()).setup().get();
        ListView shops = (ListView) pick.findViewById(R.id.lv_list);
        // The list's adapter is set only once the shops arrive, so a null adapter means the list
        // is still loading.
        for (int i = 0; i < 250 && shops.getAdapter() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Position 1 is the second shop in the reply, so it carries id 32 and the address checked
        // afterwards.
        View row = shops.getAdapter().getView(1, null, shops);
        assertEquals("淮海路店", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // No activity result is passed back in this test, so the picker's click must itself both
        // finish the picker and update the editor's userBossShopId and address row.
        shops.performItemClick(row, 1, 1);
        assertTrue(pick.isFinishing());
        assertEquals(32, act.userBossShopId);
        assertEquals("淮海路8号", text(act, R.id.tv_branch_shop_address_name));
    }

    @Test
    public void theTemplateButtonFillsTheNewJobFromAPickedTemplate() throws Exception {
        // The config reports one template, the list holds template 5, and the detail reply carries
        // the description the form should end up with.
        api.answer(ApiUrls.URL_JOB_TEMPLATE_CONFIG, "{\"code\":0,\"templateCount\":1}");
        api.answer(ApiUrls.URL_JOB_TEMPLATE_LIST, "{\"code\":0,\"templateList\":[{\"templateId\":5,\"kind\":1,\"code\":1001,"
                + "\"title\":\"传菜员\",\"jobDescription\":\"传菜和收台\"}]}");
        api.answer(ApiUrls.URL_JOB_TEMPLATE_DETAIL, "{\"code\":0,\"job\":{\"jobDescription\":\"负责传菜和收台工作\"}}");
        // Opened as a new job, with no Job and the last flag true, the same way the publish test
        // below opens it.
        BossEditOrAddJobAct.start(RuntimeEnvironment.getApplication(), 1, "test", null, false, "", -1, "", true);
        BossEditOrAddJobAct act = Robolectric.buildActivity(BossEditOrAddJobAct.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Opening a new job starts a picker for result straight away. Taking it off the record
        // here makes the next call return the template screen instead.
        shadowOf(act).getNextStartedActivityForResult();
        // The title bar's button is clicked only after the config request has gone out.
        await(ApiUrls.URL_JOB_TEMPLATE_CONFIG, 1);
        act.mTitleBar.getRightTextView().performClick();
        Intent temp = shadowOf(act).getNextStartedActivityForResult().intent;
        UserBossConfigTempAct pick = Robolectric.buildActivity(UserBossConfigTempAct.class, temp).setup().get();
        ListView list = (ListView) pick.findViewById(R.id.lv_list);
        for (int i = 0; i < 250 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("传菜员", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        list.performItemClick(row, 0, 0);
        assertTrue(pick.isFinishing());
        // The picker's result intent is handed to the editor by hand, and the editor then asks for
        // the picked template's detail.
        shadowOf(act).receiveResult(temp, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        await(ApiUrls.URL_JOB_TEMPLATE_DETAIL, 1);
        // templateId 5 comes from the row that was picked, so the choice has travelled through the
        // result.
        assertEquals("5", api.requests(ApiUrls.URL_JOB_TEMPLATE_DETAIL).get(0).params.get("templateId"));
        // The description is replaced only when the detail reply is handled, so the loop polls on
        // the field's own text.
        for (int i = 0; i < 250 && !"负责传菜和收台工作".equals(text(act, R.id.et_job_desc)); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("负责传菜和收台工作", text(act, R.id.et_job_desc));
    }

    @Test
    public void ageAndDescriptionRulesStopTheSave() throws Exception {
        // Each save below is rejected by a different rule, checked against the posted job's
        // values.
        BossEditOrAddJobAct act = editPostedJob();
        ((TextView) act.findViewById(R.id.edt_age_low)).setText("16");
        // A minimum age of 16 is below the floor of 18.
        act.findViewById(R.id.rl_save).performClick();
        assertEquals("最小年龄不能小于18岁", ShadowToast.getTextOfLatestToast());

        ShadowLooper.idleMainLooper();
        ((TextView) act.findViewById(R.id.edt_age_low)).setText("45");
        // A minimum of 45 against the job's maximum of 40 trips the rule that the maximum may not
        // be below the minimum.
        act.findViewById(R.id.rl_save).performClick();
        assertEquals("最大年龄不能小于最小年龄", ShadowToast.getTextOfLatestToast());

        ShadowLooper.idleMainLooper();
        ((TextView) act.findViewById(R.id.edt_age_low)).setText("20");
        ((TextView) act.findViewById(R.id.et_job_desc)).setText("洗碗");
        // With ages 20 to 40 now valid, a two-character description falls short of the
        // five-character minimum.
        act.findViewById(R.id.rl_save).performClick();
        assertEquals("请填写最少5个字职位描述", ShadowToast.getTextOfLatestToast());
        // A short fixed wait gives any stray request time to reach the server before asserting
        // that none arrived.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(api.requests(ApiUrls.URL_JOB_SAVE).isEmpty());
    }

    @Test
    public void publishingANewJobPicksItsTypeAndOpensTheSuccessScreen() throws Exception {
        // The reply gives the new job id 21; the test then checks the success screen that follows.
        api.answer(ApiUrls.URL_JOB_SAVE, "{\"code\":0,\"jobId\":21,\"status\":0}");
        BossEditOrAddJobAct.start(RuntimeEnvironment.getApplication(), 1, "test", null, false, "", -1, "", true);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BossEditOrAddJobAct act = Robolectric.buildActivity(BossEditOrAddJobAct.class, intent).setup().get();
        // A new job opens the position picker for result as soon as the editor is built.
        Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(PositionSelecteNewAct.class.getName(), pick.getComponent().getClassName());
        LevelBean level = new LevelBean();
        level.code = "1001";
        level.name = "服务员";
        // The picked level comes back under the RESULT_LEVEL extra, and its name fills the
        // position field.
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("RESULT_LEVEL", level));
        assertEquals("服务员", text(act, R.id.edt_position));

        ((TextView) act.findViewById(R.id.tv_full_salary)).setText("4000-5000元/月");
        ((TextView) act.findViewById(R.id.edt_people_count)).setText("2");
        ((TextView) act.findViewById(R.id.edt_age_low)).setText("18");
        ((TextView) act.findViewById(R.id.edt_age_high)).setText("45");
        ((TextView) act.findViewById(R.id.et_contact)).setText("13800000000");
        ((TextView) act.findViewById(R.id.et_job_desc)).setText("负责点餐和传菜工作");
        // After the remaining fields are typed in directly, publishing uses tv_pub_job rather than
        // the rl_save button used when editing.
        act.findViewById(R.id.tv_pub_job).performClick();
        await(ApiUrls.URL_JOB_SAVE, 1);
        ApiServerRequest sent = api.requests(ApiUrls.URL_JOB_SAVE).get(0);
        // kind comes from the start argument 1, and code comes from the picked level's 1001.
        assertEquals("1", sent.params.get("kind"));
        assertEquals("1001", sent.params.get("code"));
        assertEquals("服务员", sent.params.get("title"));
        assertEquals("2", sent.params.get("jobCount"));
        Intent next = null;
        // Started activities are drained one per round until something other than the picker
        // appears, within the same five-second cap.
        for (int i = 0; i < 250 && next == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            next = shadowOf(act).getNextStartedActivity();
            // the position picker the screen opened first is on the same record of started screens
            if (next != null && next.getComponent().getClassName().equals(PositionSelecteNewAct.class.getName())) {
                next = null;
            }
        }
        assertEquals(PubJobSucceedAct.class.getName(), next.getComponent().getClassName());
        PubJobSucceedAct done = Robolectric.buildActivity(PubJobSucceedAct.class, next).setup().get();
        // The success screen's text is a fixed line followed by the job's title on a new line.
        assertEquals("职位发布成功\n服务员", text(done, R.id.tv_content));
    }

    /**
     * Reads the current text of the view with this id; a view that is not a TextView fails with
     * ClassCastException.
     */
    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /**
     * Blocks until the server has recorded count requests to path.
     */
    private void await(String path, int count) throws InterruptedException {
        TestSupport.awaitRequests(api, path, count, 1);
    }
}
