package com.mitera.directhires.module.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        TestSupport.signIn(7, TestSupport.BOSS, "王店长");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    /** Opens the editor the way the posted-jobs list does for one of its jobs. */
    private BossEditOrAddJobAct editPostedJob() {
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
        BossEditOrAddJobAct.start(RuntimeEnvironment.getApplication(), job.kind, "jobList", job, false, "", -1, "", false);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(BossEditOrAddJobAct.class, intent).setup().get();
    }

    @Test
    public void showsThePostedJobAndSavesTheChangedCount() throws Exception {
        api.answer(ApiUrls.URL_JOB_SAVE, "{\"code\":0,\"jobId\":11,\"status\":0}");
        BossEditOrAddJobAct act = editPostedJob();
        assertEquals("前厅服务员", text(act, R.id.tv_position));
        assertEquals("3", text(act, R.id.edt_people_count));
        assertEquals("4000-5000元/月", text(act, R.id.tv_full_salary));
        assertEquals("负责点餐和传菜工作", text(act, R.id.et_job_desc));

        ((TextView) act.findViewById(R.id.edt_people_count)).setText("5");
        act.findViewById(R.id.rl_save).performClick();
        await(ApiUrls.URL_JOB_SAVE, 1);
        ApiServerRequest sent = api.requests(ApiUrls.URL_JOB_SAVE).get(0);
        assertEquals("11", sent.params.get("jobId"));
        assertEquals("5", sent.params.get("jobCount"));
        assertEquals("前厅服务员", sent.params.get("title"));
        assertEquals("18", sent.params.get("lowAge"));
        for (int i = 0; i < 250 && !act.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("职位保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(act.isFinishing());
    }

    @Test
    public void ageAndDescriptionRulesStopTheSave() throws Exception {
        BossEditOrAddJobAct act = editPostedJob();
        ((TextView) act.findViewById(R.id.edt_age_low)).setText("16");
        act.findViewById(R.id.rl_save).performClick();
        assertEquals("最小年龄不能小于18岁", ShadowToast.getTextOfLatestToast());

        ShadowLooper.idleMainLooper();
        ((TextView) act.findViewById(R.id.edt_age_low)).setText("45");
        act.findViewById(R.id.rl_save).performClick();
        assertEquals("最大年龄不能小于最小年龄", ShadowToast.getTextOfLatestToast());

        ShadowLooper.idleMainLooper();
        ((TextView) act.findViewById(R.id.edt_age_low)).setText("20");
        ((TextView) act.findViewById(R.id.et_job_desc)).setText("洗碗");
        act.findViewById(R.id.rl_save).performClick();
        assertEquals("请填写最少5个字职位描述", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(api.requests(ApiUrls.URL_JOB_SAVE).isEmpty());
    }

    @Test
    public void publishingANewJobPicksItsTypeAndOpensTheSuccessScreen() throws Exception {
        api.answer(ApiUrls.URL_JOB_SAVE, "{\"code\":0,\"jobId\":21,\"status\":0}");
        BossEditOrAddJobAct.start(RuntimeEnvironment.getApplication(), 1, "test", null, false, "", -1, "", true);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BossEditOrAddJobAct act = Robolectric.buildActivity(BossEditOrAddJobAct.class, intent).setup().get();
        Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(PositionSelecteNewAct.class.getName(), pick.getComponent().getClassName());
        LevelBean level = new LevelBean();
        level.code = "1001";
        level.name = "服务员";
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("RESULT_LEVEL", level));
        assertEquals("服务员", text(act, R.id.edt_position));

        ((TextView) act.findViewById(R.id.tv_full_salary)).setText("4000-5000元/月");
        ((TextView) act.findViewById(R.id.edt_people_count)).setText("2");
        ((TextView) act.findViewById(R.id.edt_age_low)).setText("18");
        ((TextView) act.findViewById(R.id.edt_age_high)).setText("45");
        ((TextView) act.findViewById(R.id.et_contact)).setText("13800000000");
        ((TextView) act.findViewById(R.id.et_job_desc)).setText("负责点餐和传菜工作");
        act.findViewById(R.id.tv_pub_job).performClick();
        await(ApiUrls.URL_JOB_SAVE, 1);
        ApiServerRequest sent = api.requests(ApiUrls.URL_JOB_SAVE).get(0);
        assertEquals("1", sent.params.get("kind"));
        assertEquals("1001", sent.params.get("code"));
        assertEquals("服务员", sent.params.get("title"));
        assertEquals("2", sent.params.get("jobCount"));
        Intent next = null;
        for (int i = 0; i < 250 && next == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            next = shadowOf(act).getNextStartedActivity();
        }
        assertEquals(PubJobSucceedAct.class.getName(), next.getComponent().getClassName());
        PubJobSucceedAct done = Robolectric.buildActivity(PubJobSucceedAct.class, next).setup().get();
        assertEquals("职位发布成功\n服务员", text(done, R.id.tv_content));
    }

    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    private void await(String path, int count) throws InterruptedException {
        for (int i = 0; i < 250 && api.requests(path).size() < count; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(count, api.requests(path).size());
        ShadowLooper.idleMainLooper();
    }
}
