/*
 * Checks JobSelectAndPubAct, a grid that first shows the mFullJobLists entries and then the
 * mPartJobLists entries after ll_part_job is tapped. Both lists come from one request that carries
 * the card id as orderPackId. Tapping a job opens SecondEmployPayAct with that job plus the coupon
 * id and source passed to start.
 */
package com.mitera.directhires.module.secondemploy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.main.entity.Job;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class JobSelectAndPubActTest {
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        TestSupport.signIn(7, TestSupport.BOSS, "老板");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void aJustPublishedJobIsChosenByKindAndGoesToPay() throws Exception {
        // Each list holds one job, so grid position 0 tells which list is showing: 100 at first,
        // 101 after the switch.
        api.answer(ApiUrls.URL_SELECT_PUB_JOB_LIST, "{\"mFullJobLists\":[{\"jobId\":100,\"title\":\"服务员\",\"salaryDesc\":\"4000元\"}],"
                + "\"mPartJobLists\":[{\"jobId\":101,\"title\":\"传单员\",\"salaryDesc\":\"100元/天\"}]}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The arguments are card id 88, coupon id C9 and source 2; C9 and 2 must reappear as
        // extras on the pay intent.
        JobSelectAndPubAct.start(caller, "88", "C9", 2);
        JobSelectAndPubAct act = Robolectric.buildActivity(JobSelectAndPubAct.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        GridView grid = (GridView) act.findViewById(R.id.grid_jobs);
        // The grid stays empty until the answer is handled on the main looper.
        for (int i = 0; i < 250 && grid.getAdapter().getCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("88", api.requests(ApiUrls.URL_SELECT_PUB_JOB_LIST).get(0).params.get("orderPackId"));
        assertEquals("服务员", title(grid, 0));
        TestSupport.layOut(act.getWindow().getDecorView());
        // Layout proves the first grid cell renders with a non-zero height.
        assertTrue(grid.getChildAt(0).getHeight() > 0);
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_all_kind_job).getVisibility());

        // No wait is needed after this click; the grid must already show the other list.
        act.findViewById(R.id.ll_part_job).performClick();
        assertEquals("传单员", title(grid, 0));
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent pay = shadowOf(act).getNextStartedActivity();
        assertEquals(SecondEmployPayAct.class.getName(), pay.getComponent().getClassName());
        assertEquals(101L, ((Job) pay.getSerializableExtra("job")).jobId);
        assertEquals("C9", pay.getStringExtra("couponId"));
        assertEquals(2, pay.getIntExtra("source", 0));
    }

    /**
     * Builds the cell view at position and reads its tv_title.
     */
    private static String title(GridView grid, int position) {
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.tv_title)).getText().toString();
    }
}
