/*
 * Tests the part-time job type picker, which a boss starts for a result. A type can be picked from
 * the grid, or from a dialog that lists already-posted part-time jobs. In both cases the screen
 * requests the level API with the chosen code and finishes with a LevelBean under "lb" that
 * includes the fetched sub list.
 */
package com.mitera.directhires.module.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class PartJobActTest {
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        TestSupport.signIn(7, TestSupport.BOSS, "王店长");
        // Both tests share this level answer. Its single entry "街头派发" is checked as the returned
        // bean's first sub config.
        api.answer(ApiUrls.URL_LEVEL, "[{\"code\":\"300201\",\"name\":\"街头派发\"}]");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    private PartJobAct open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PartJobAct.start(102, caller, "test", "", true);
        // The picker is started for a result, so its intent is read from the caller's for-result
        // queue.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(PartJobAct.class, intent).setup().get();
    }

    @Test
    public void pickingAPartJobTypeReturnsItsLevel() throws Exception {
        // With no posted jobs in the answer, the test goes straight to the grid.
        api.answer(ApiUrls.URL_BOSS_JOB_LIST, "{\"code\":0,\"userBossJobList\":[]}");
        PartJobAct act = open();
        GridView grid = (GridView) act.findViewById(R.id.gv_part_job);
        // Cell 1 is labelled "传单派发", and picking it is expected to return code "3002". That code
        // comes from the screen, not from any answer.
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("传单派发", ((TextView) cell.findViewById(R.id.tv_name)).getText().toString());
        TestSupport.layOut(act.getWindow().getDecorView());
        assertTrue(grid.getChildAt(1).getHeight() > 0);
        grid.performItemClick(cell, 1, 1);
        assertEquals("3002", awaitLevel(act).code);
    }

    @Test
    public void anAlreadyPostedPartJobCanBePickedFromTheDialog() throws Exception {
        // Serves one kind 2 job and one kind 1 job. Only the kind 2 job, 周末促销, is expected to
        // appear in the dialog.
        api.answer(ApiUrls.URL_BOSS_JOB_LIST, "{\"code\":0,\"userBossJobList\":[{\"jobId\":5,\"kind\":2,\"code\":3001,\"title\":\"周末促销\"},"
                + "{\"jobId\":6,\"kind\":1,\"code\":1001,\"title\":\"全职厨师\"}]}");
        PartJobAct act = open();
        // Polls for about 5 s until the dialog appears, which happens after the job list response.
        for (int i = 0; i < 250 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("3", api.requests(ApiUrls.URL_BOSS_JOB_LIST).get(0).params.get("status"));
        assertEquals(null, findText(dialog, "全职厨师"));
        TestSupport.layOut(dialog);
        assertTrue(findText(dialog, "周末促销").getHeight() > 0);
        findText(dialog, "周末促销").performClick();
        LevelBean level = awaitLevel(act);
        assertEquals("3001", level.code);
        assertEquals("周末促销", level.name);
    }

    /**
     * Polls until the picker finishes, then checks RESULT_OK and reads "lb". The level request
     * must have sent the returned code. For the grid pick that is code "3002", sent as "3002".
     */
    private LevelBean awaitLevel(PartJobAct act) throws InterruptedException {
        for (int i = 0; i < 250 && !act.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        LevelBean level = (LevelBean) shadowOf(act).getResultIntent().getSerializableExtra("lb");
        assertEquals(level.code, api.requests(ApiUrls.URL_LEVEL).get(0).params.get("code"));
        assertEquals("街头派发", level.subCommonConfigList.get(0).name);
        return level;
    }

    /**
     * Returns the first TextView, in depth-first order, whose text equals the string, or null.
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
