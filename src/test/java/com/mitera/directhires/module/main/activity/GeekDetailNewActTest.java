package com.mitera.directhires.module.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.base.App;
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
public class GeekDetailNewActTest {
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        TestSupport.signIn(8, TestSupport.BOSS, "王老板");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void bossSeesTheGeekAndFollowsHim() throws Exception {
        api.answer(ApiUrls.URL_GEEK_DETAIL, "{\"code\":0,\"geekDetail\":{\"deliverStatus\":4,\"user\":{\"uid\":900,\"name\":\"张三\","
                + "\"headerLarge\":\"http://127.0.0.1/a.jpg\"},\"userGeek\":{\"didJob\":[]}}}");
        api.answer(ApiUrls.FOLLOW_GEEK, "{\"code\":0}");
        GeekDetailNewAct detail = Robolectric.buildActivity(GeekDetailNewAct.class, fromBossFeed(900)).setup().get();
        await(ApiUrls.URL_GEEK_DETAIL, 1);
        assertTrue(BossJobDetailActTest.allText(detail.getWindow().getDecorView()).contains("张三"));

        BossJobDetailActTest.tap(detail.findViewById(R.id.tv_collect));
        await(ApiUrls.FOLLOW_GEEK, 1);
        ApiServerRequest follow = api.requests(ApiUrls.FOLLOW_GEEK).get(0);
        assertEquals("900", follow.params.get("fId"));
        assertEquals("lid-9", follow.params.get("lid"));
    }

    @Test
    public void avatarOpensTheLargePicture() throws Exception {
        api.answer(ApiUrls.URL_GEEK_DETAIL, "{\"code\":0,\"geekDetail\":{\"deliverStatus\":4,\"user\":{\"uid\":900,\"name\":\"张三\","
                + "\"headerLarge\":\"http://127.0.0.1/a.jpg\"},\"userGeek\":{\"didJob\":[]}}}");
        GeekDetailNewAct detail = Robolectric.buildActivity(GeekDetailNewAct.class, fromBossFeed(900)).setup().get();
        await(ApiUrls.URL_GEEK_DETAIL, 1);
        BossJobDetailActTest.tap(detail.findViewById(R.id.iv_avatar));
        Intent shown = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageShowAct.class.getName(), shown.getComponent().getClassName());
        assertEquals("http://127.0.0.1/a.jpg", shown.getStringArrayListExtra("urls").get(0));

        ImageShowAct large = Robolectric.buildActivity(ImageShowAct.class, shown).setup().get();
        assertEquals("1/1", ((TextView) large.findViewById(R.id.tv_image_show_index)).getText().toString());
        ViewPager pager = (ViewPager) large.findViewById(R.id.vp_image_show);
        pager.getChildAt(0).performClick();
        assertTrue(large.isFinishing());
    }

    @Test
    public void failedLoadHidesCollectAndShare() throws Exception {
        GeekDetailNewAct detail = Robolectric.buildActivity(GeekDetailNewAct.class, fromBossFeed(901)).setup().get();
        await(ApiUrls.URL_GEEK_DETAIL, 1);
        assertEquals(View.GONE, detail.findViewById(R.id.tv_collect).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ic_share).getVisibility());
    }

    /** The Intent BFindFragment starts for a geek in the boss's feed. */
    private static Intent fromBossFeed(long geekId) {
        Intent intent = new Intent(App.get(), GeekDetailNewAct.class);
        intent.putExtra("com.mitera.directhires.DATA_GEEK_ID", geekId);
        intent.putExtra("com.mitera.directhires.DATA_ID", 8L);
        intent.putExtra("lid", "lid-9");
        intent.putExtra("lid2", "F1-boss-flowpage");
        intent.putExtra("from", "boss");
        return intent;
    }

    private void await(String path, int count) throws InterruptedException {
        for (int i = 0; i < 250 && api.requests(path).size() < count; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(count, api.requests(path).size());
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
