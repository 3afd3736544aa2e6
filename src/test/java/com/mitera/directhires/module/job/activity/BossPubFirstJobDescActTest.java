/*
 * Robolectric tests for the first job's description screen, built from a full-time Job in the
 * intent extras. setUp answers the example list with two entries and waits for exactly one example
 * request. The first test checks that the job's own example is offered and that a long enough
 * description publishes the job with every field and returns to MainActivity. The second test
 * checks that a short description keeps submit dimmed and sends nothing.
 */
package com.mitera.directhires.module.job.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.base.App;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.main.activity.MainActivity;
import com.mitera.directhires.module.main.entity.Job;

import org.junit.After;
import org.junit.Before;
import android.view.View;
import org.robolectric.shadows.ShadowLooper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.ApiServer;

/** The first job's description: the example from the server, then publishing the job. */
@RunWith(RobolectricTestRunner.class)
public class BossPubFirstJobDescActTest {
    private ApiServer api;
    /**
     * Built in setUp after the example answer is set, so the screen's first request already gets
     * it.
     */
    private BossPubFirstJobDescAct act;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        TestSupport.signIn(7, TestSupport.BOSS, "王店长");
        // Only the entry with code 101 matches the job below, so the test expects its text and not
        // 别的.
        api.answer(ApiUrls.JOB_DESC_EXAMPLE_LIST, "{\"code\":0,\"jobDescriptions\":[{\"code\":9,\"jobDescription\":\"别的\"},"
                + "{\"code\":101,\"jobDescription\":\"负责点餐和收银\"}]}");
        Job job = new Job();
        job.setKind(1);
        job.setCode(101);
        job.setTitle("服务员");
        job.setLowSalary(4000);
        job.setHighSalary(6000);
        job.setContact("13800000000");
        job.setShowContact(1);
        job.setDegree(204);
        job.setExperience(103);
        // The same extras the first-job form passes on: the Job under "job" and 1 for the
        // full-time tab.
        Intent intent = new Intent(App.get(), BossPubFirstJobDescAct.class).putExtra("job", job).putExtra("full_part", 1);
        act = Robolectric.buildActivity(BossPubFirstJobDescAct.class, intent).setup().get();
        await(ApiUrls.JOB_DESC_EXAMPLE_LIST);
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void exampleIsOfferedAndDescriptionPublishesTheJob() throws Exception {
        // The example request must carry the job's code as a string.
        assertEquals("101", api.requests(ApiUrls.JOB_DESC_EXAMPLE_LIST).get(0).params.get("code"));
        // fullJobExample is filled from the answer after it arrives, so the test waits before
        // opening the template.
        for (int i = 0; i < 250 && act.fullJobExample.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        click(act.findViewById(R.id.tv_job_template_full));
        Intent example = shadowOf(act).getNextStartedActivity();
        assertEquals(BossJobExampleAct.class.getName(), example.getComponent().getClassName());
        assertEquals("负责点餐和收银", example.getStringExtra("jobDesc"));

        api.answer(ApiUrls.JOB_ADD, "{\"code\":0,\"jobId\":88,\"status\":0,\"salaryDesc\":\"4000-6000元/月\"}");
        EditText desc = (EditText) act.findViewById(R.id.et_job_desc_full);
        // Focuses the field and inserts into its Editable, as typing does, so that the screen
        // reacts and raises submit to full alpha.
        desc.requestFocus();
        desc.getText().insert(0, "负责店面接待与点餐服务");
        assertEquals(1.0f, act.findViewById(R.id.tv_complete_full).getAlpha(), 0.01f);
        click(act.findViewById(R.id.tv_complete_full));
        await(ApiUrls.JOB_ADD);

        // Every field is sent as a string parameter, so the Job's ints are compared as decimal
        // text.
        Map<String, String> sent = api.requests(ApiUrls.JOB_ADD).get(0).params;
        assertEquals("1", sent.get("kind"));
        assertEquals("101", sent.get("code"));
        assertEquals("服务员", sent.get("title"));
        assertEquals("4000", sent.get("lowSalary"));
        assertEquals("6000", sent.get("highSalary"));
        assertEquals("204", sent.get("degree"));
        assertEquals("103", sent.get("experience"));
        assertEquals("13800000000", sent.get("contact"));
        assertEquals("负责店面接待与点餐服务", sent.get("jobDescription"));

        Intent main = null;
        // Polls until the screen starts MainActivity after the job-add answer, then expects the
        // success toast and the screen finishing.
        for (int i = 0; i < 250 && main == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            main = shadowOf(act).getNextStartedActivity();
        }
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("职位发布成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(act.isFinishing());
    }

    @Test
    public void shortDescriptionCannotBeSent() {
        ((TextView) act.findViewById(R.id.et_job_desc_full)).setText("招人");
        assertEquals(0.3f, act.findViewById(R.id.tv_complete_full).getAlpha(), 0.01f);
        click(act.findViewById(R.id.tv_complete_full));
        // An extra idle lets any posted work run before checking that nothing was sent.
        ShadowLooper.idleMainLooper();
        assertTrue(api.requests(ApiUrls.JOB_ADD).isEmpty());
    }

    /**
     * Polls up to 250 rounds of 20 ms for the first request to url, idles once more, and then
     * requires exactly one request, so a second request also fails.
     */
    private void await(String url) throws InterruptedException {
        for (int i = 0; i < 250 && api.requests(url).isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        assertEquals(1, api.requests(url).size());
    }

    /** A click as on a phone, where the main looper runs on after it (ButterKnife turns clicks on again). */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
