/*
 * Tests welfare picking for a new job. A boss opens the job editor and taps the welfare row, which
 * starts LureKeywordsAct for a result. The picker loads its options from the lure API and rejects
 * confirm when nothing is checked. Otherwise it returns the checked codes joined by "#", and the
 * editor then shows the chosen names joined by "、".
 */
package com.mitera.directhires.module.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.config.ApiUrls;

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

@RunWith(RobolectricTestRunner.class)
public class LureKeywordsActTest {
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

    @Test
    public void welfarePickedForANewJobIsShownInTheJobEditor() throws Exception {
        api.answer(ApiUrls.URL_LURE, "{\"code\":0,\"lureList\":[{\"code\":\"1\",\"name\":\"包吃\"},"
                + "{\"code\":\"2\",\"name\":\"包住\"},{\"code\":\"3\",\"name\":\"五险一金\"}]}");
        BossEditOrAddJobAct.start(RuntimeEnvironment.getApplication(), 1, "test", null, false, "", -1, "", true);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BossEditOrAddJobAct editor = Robolectric.buildActivity(BossEditOrAddJobAct.class, intent).setup().get();
        // Drains any activity the editor started for a result during setup, so the next read
        // returns the one started by the welfare click.
        shadowOf(editor).getNextStartedActivityForResult();
        editor.findViewById(R.id.cl_welfare).performClick();
        ShadowLooper.idleMainLooper();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(LureKeywordsAct.class.getName(), pick.getComponent().getClassName());

        LureKeywordsAct lures = Robolectric.buildActivity(LureKeywordsAct.class, pick).setup().get();
        ListView list = (ListView) lures.findViewById(R.id.lv_list);
        // Polls for about 5 s until the adapter holds all three served options. Its items are the
        // option names.
        for (int i = 0; i < 250 && (list.getAdapter() == null || list.getAdapter().getCount() < 3); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("五险一金", list.getAdapter().getItem(2));
        TestSupport.layOut(lures.getWindow().getDecorView());
        assertTrue(list.getChildAt(2).getHeight() > 0);
        lures.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请至少选择一个福利", ShadowToast.getTextOfLatestToast());

        // Checking positions 0 and 2 selects codes "1" and "3", which are expected back as "1#3".
        list.setItemChecked(0, true);
        list.setItemChecked(2, true);
        lures.findViewById(R.id.tv_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(lures).getResultCode());
        assertEquals("1#3", shadowOf(lures).getResultIntent().getStringExtra("RESULT_CODES"));

        // Passes the picker's result back with the original pick intent, so the editor receives it
        // as the answer to that request.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, shadowOf(lures).getResultIntent());
        assertEquals("包吃、五险一金", ((TextView) editor.findViewById(R.id.tv_welfare)).getText().toString());
    }
}
