/*
 * Signs in a boss with one published job and lets the main screen load its geek feed through the
 * batch-run request. It then opens the age filter, picks the 25-35 row, and checks that the reload
 * sends ageRange=2 inside batchMethodFeed. tap resets ButterKnife's static debounce flag by
 * reflection before each click. Main screens opened through open are destroyed in tearDown before
 * the ApiServer stops.
 */
package com.mitera.directhires.module.main.fragment.geek.parttimejob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.login.entity.LoginRes;
import com.mitera.directhires.module.main.activity.MainActivity;
import com.mitera.directhires.module.main.entity.Job;

import android.content.Intent;
import java.util.List;
import org.robolectric.android.controller.ActivityController;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;

import butterknife.internal.DebouncingOnClickListener;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class FilterBossFragmentTest {
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<MainActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
        api.stop();
    }

    /**
     * JUnit makes a new instance for each test, so this list holds only the screens the current
     * test opened.
     */
    private final List<ActivityController<MainActivity>> opened = new ArrayList<ActivityController<MainActivity>>();

    /** Starts the main screen as the launcher does; @After closes it, so its tabs stop listening for filter events. */
    private MainActivity open(Intent intent) {
        ActivityController<MainActivity> controller = intent == null
                ? Robolectric.buildActivity(MainActivity.class) : Robolectric.buildActivity(MainActivity.class, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    @Test
    public void bossAgeChoiceReloadsTheGeekFeedWithIt() throws Exception {
        // signIn returns the LoginRes it stored. The job list is added to it and saved again with
        // saveUserInfo, so the signed-in boss has one published job when the main screen opens.
        LoginRes res = TestSupport.signIn(8, TestSupport.BOSS, "王老板");
        Job job = new Job();
        job.jobId = 301;
        job.id = 301;
        job.kind = 1;
        job.title = "厨师";
        res.userBoss.pubJobList = new ArrayList<Job>();
        res.userBoss.pubJobList.add(job);
        LoginManager.saveUserInfo(res);
        // Both the job-options and batch-run paths get replies before the main screen is built.
        api.answer(ApiUrls.URL_JOB_OPTIONS, "{\"code\":0,\"userBossShops\":[{\"userBossShopId\":0}]}");
        api.answer(ApiUrls.URL_BATCH_RUN, "{\"code\":0,\"feedList\":[{\"userId\":900,\"name\":\"张三\"}]}");
        MainActivity main = open(null);
        await(ApiUrls.URL_BATCH_RUN, 1);

        tap(main.findViewById(R.id.lin_age));
        idle(5);
        Fragment filter = main.getSupportFragmentManager().findFragmentById(R.id.lin_filter1);
        assertTrue(filter instanceof FilterBossFragment);
        // The filter's root child at index 2 is expected to be the 25-35 row, and the text
        // assertion guards that index before the click.
        TextView row = (TextView) ((ViewGroup) filter.getView()).getChildAt(2);
        assertEquals("25-35岁", row.getText().toString());
        row.performClick();
        await(ApiUrls.URL_BATCH_RUN, 2);
        // get(1) is the reload request; choosing the 25-35 row must put ageRange=2 in its feed
        // string.
        assertTrue(api.requests(ApiUrls.URL_BATCH_RUN).get(1).params.get("batchMethodFeed").contains("ageRange=2"));
    }

    /** A tap on a ButterKnife-bound view: its debouncer lets one click a frame through. */
    private static void tap(View view) throws Exception {
        // The enabled field is static, so it is set with a null target. An earlier click that left
        // it false would otherwise make this click be ignored.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
        // Idling after the click runs what the click posted, including the filter fragment
        // transaction that the idle(5) call after it then waits on.
        ShadowLooper.idleMainLooper();
    }

    private void await(String path, int count) throws InterruptedException {
        TestSupport.awaitRequests(api, path, count, 15);
    }

    private void idle(int n) throws InterruptedException {
        // Each round sleeps 20 ms and then idles the looper, so idle(5) gives background work
        // about 100 ms.
        for (int i = 0; i < n; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
