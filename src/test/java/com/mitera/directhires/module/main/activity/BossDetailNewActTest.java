/*
 * Opens the boss profile screen as job seeker uid 7 would from a job page. BossDetailNewAct.start
 * runs on a plain Activity so the real Intent it builds can be replayed into the detail activity.
 * The test then waits for the boss-detail request, checks the parameters it carried, and reads the
 * rendered text views.
 */
package com.mitera.directhires.module.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowLooper;

import standin.ApiServer;
import standin.ApiServerRequest;

@RunWith(RobolectricTestRunner.class)
public class BossDetailNewActTest {
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        TestSupport.signIn(7, TestSupport.GEEK, "小李");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void geekSeesTheBossOfAJob() throws Exception {
        api.answer(ApiUrls.URL_BOSS_DETAIL, "{\"code\":0,\"user\":{\"uid\":88,\"name\":\"王老板\"},"
                + "\"userBoss\":{\"jobTitle\":\"店长\",\"companyName\":\"好味餐厅\",\"branchName\":\"东店\",\"address\":\"长安街1号\"}}");
        Activity jobDetail = Robolectric.buildActivity(Activity.class).setup().get();
        // Arguments 88 and 3 come back as the id and userBossShopId request parameters. Job 501,
        // the lid and the source tag are passed along but not asserted.
        BossDetailNewAct.start(jobDetail, 88, 501, "lid-1", "geek-job-detail", 3);
        Intent intent = shadowOf(jobDetail).getNextStartedActivity();
        BossDetailNewAct detail = Robolectric.buildActivity(BossDetailNewAct.class, intent).setup().get();
        // First waits up to 250 × 20 ms for the request to be recorded. Then it allows 15 more 20
        // ms turns so the reply is bound into the views before they are read.
        for (int i = 0; i < 250 && api.requests(ApiUrls.URL_BOSS_DETAIL).isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ApiServerRequest sent = api.requests(ApiUrls.URL_BOSS_DETAIL).get(0);
        assertEquals("88", sent.params.get("id"));
        assertEquals("3", sent.params.get("userBossShopId"));
        assertEquals("王老板", text(detail, R.id.tv_boss_detail_name));
        assertEquals("店长", text(detail, R.id.tv_boss_detail_title));
        // Company and branch names are expected joined by a single space.
        assertEquals("好味餐厅 东店", text(detail, R.id.tv_boss_detail_company));
        assertEquals("长安街1号", text(detail, R.id.tv_boss_detail_address));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
