/*
 * Drives the position picker activity against a local ApiServer: each test queues canned JSON
 * replies per API path, opens the activity, waits until the server has recorded the expected
 * requests, then pumps the main looper until the screen reflects the reply. The first test checks
 * the hot and history categories, the job sub-list, and that tapping a job fetches its levels and
 * returns them as the activity result. The second test checks that typing a search key lists the
 * matches, or shows the empty hint when nothing matches. setUp starts a fresh server and signs in
 * as a boss before each test, and tearDown stops the server.
 */
package com.mitera.directhires.module.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.my.entity.LevelBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class PositionSelecteNewActTest {
    /**
     * Started anew in setUp and stopped in tearDown, so queued answers and recorded requests never
     * leak between tests.
     */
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

    /**
     * Runs the activity through create, start and resume with the title and source extras it
     * reads; answers must be queued before calling, because the batch request goes out during
     * setup.
     */
    private PositionSelecteNewAct open() {
        Intent intent = new Intent();
        intent.putExtra("EDIT_TITLE", "职位类型");
        intent.putExtra("from", "test");
        return Robolectric.buildActivity(PositionSelecteNewAct.class, intent).setup().get();
    }

    @Test
    public void hotJobsAreShownAndPickingOneReturnsItsLevel() throws Exception {
        // One hot job (code 1001) and one history job (code 1002) arrive in a single batch reply,
        // keyed by config name.
        api.answer(ApiUrls.URL_BATCH, "{\"code\":0,\"config.job.hot\":[{\"code\":\"1001\",\"name\":\"服务员\"}],"
                + "\"user.position.history\":[{\"code\":\"1002\",\"name\":\"收银员\"}]}");
        api.answer(ApiUrls.URL_LEVEL, "[{\"code\":\"100101\",\"name\":\"餐厅服务员\"}]");
        PositionSelecteNewAct act = open();
        await(ApiUrls.URL_BATCH, 1);
        ListView sub = (ListView) act.findViewById(R.id.lv_jobs_sub);
        // Polls up to 250 times at 20 ms (about 5 s): the reply lands off the main thread, and the
        // adapter appears only once the looper runs the posted callback.
        for (int i = 0; i < 250 && sub.getAdapter() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ListView jobs = (ListView) act.findViewById(R.id.lv_jobs);
        assertEquals("热门职位", name(jobs, 0));
        assertEquals("历史职位", name(jobs, 1));
        // The tapped job sits at sub-list position 1, not 0.
        assertEquals("服务员", name(sub, 1));
        // Measures and lays out the window so that row heights are real; a zero height would mean
        // the row exists but is not drawn.
        TestSupport.layOut(act.getWindow().getDecorView());
        assertTrue(jobs.getChildAt(0).getHeight() > 0 && sub.getChildAt(1).getHeight() > 0);

        // The row is inflated fresh and clicked directly, so the click handler must live on the
        // row view; the level request has to carry that job's code, 1001.
        sub.getAdapter().getView(1, null, sub).performClick();
        await(ApiUrls.URL_LEVEL, 1);
        assertEquals("1001", api.requests(ApiUrls.URL_LEVEL).get(0).params.get("code"));
        // The activity finishes only after the level reply has been handled on the main looper.
        for (int i = 0; i < 250 && !act.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        // The result pairs the tapped job's name with the sub-levels from the URL_LEVEL reply.
        LevelBean level = (LevelBean) shadowOf(act).getResultIntent().getSerializableExtra("RESULT_LEVEL");
        assertEquals("服务员", level.name);
        assertEquals("餐厅服务员", level.subCommonConfigList.get(0).name);
    }

    @Test
    public void searchShowsMatchesOrTheEmptyHint() throws Exception {
        api.answer(ApiUrls.URL_POSITION_SEARCH, "{\"code\":0,\"list\":[{\"code\":\"2001\",\"name\":\"中餐厨师\"}]}");
        PositionSelecteNewAct act = open();
        EditText key = (EditText) act.findViewById(R.id.et_search_key);
        // Setting the text alone starts the search, and the query parameter is exactly the typed
        // key.
        key.setText("厨师");
        await(ApiUrls.URL_POSITION_SEARCH, 1);
        assertEquals("厨师", api.requests(ApiUrls.URL_POSITION_SEARCH).get(0).params.get("query"));
        ListView result = (ListView) act.findViewById(R.id.lv_search_result);
        // Waits until all three hold: the list is visible, it has an adapter, and the adapter has
        // at least one row.
        for (int i = 0; i < 250 && (result.getVisibility() != View.VISIBLE || result.getAdapter() == null || result.getAdapter().getCount() == 0); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("中餐厨师", name(result, 0));
        TestSupport.layOut(act.getWindow().getDecorView());
        assertTrue(result.getChildAt(0).getHeight() > 0);

        // Replaces the earlier answer; requests are counted cumulatively, so this search is the
        // second one.
        api.answer(ApiUrls.URL_POSITION_SEARCH, "{\"code\":0,\"list\":[]}");
        key.setText("宇航员");
        await(ApiUrls.URL_POSITION_SEARCH, 2);
        TextView empty = (TextView) act.findViewById(R.id.tv_result_empty);
        for (int i = 0; i < 250 && empty.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, result.getVisibility());
    }

    /**
     * Inflates a row with no convertView and reads its tv_name; this throws if the adapter has not
     * been set yet.
     */
    private static String name(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
    }

    private void await(String path, int count) throws InterruptedException {
        TestSupport.awaitRequests(api, path, count, 1);
    }
}
