/*
 * Exercises HRMomentAct against ApiServer with boss 21 signed in. It covers loading a boss group
 * and reloading it for another boss through an EventBus event. It also covers the guide overlay,
 * whose dismissal is remembered across launches, and the signed-up people list, which opens a
 * resume in WebViewActivity. Request parameters are checked only after TestSupport.awaitRequests
 * has seen the expected total for a path, so each await names a running count, not the number of
 * new requests.
 */
package com.mitera.directhires.module.hrmoment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.hrmoment.event.BossGroupRequestEvent;
import com.mitera.directhires.module.web.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import android.widget.ListView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.ApiServer;

/** The boss's recruiting circle: the first-visit guide, a boss's share group, the link to more. */
@RunWith(RobolectricTestRunner.class)
public class HRMomentActTest {
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        TestSupport.signIn(21, TestSupport.BOSS, "王老板");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void showsABossGroupAndOpensMoreShares() throws Exception {
        // The guide-click path is answered as well, because the activity reports the guide state
        // when it starts, as the second test shows.
        api.answer(ApiUrls.HR_MOMENT_GUIDE_CLICK, "{\"code\":0}");
        api.answer(ApiUrls.BOSS_GROUP, "{\"code\":0,\"userApplyCount\":15,\"helpShareBossCount\":3,\"helpShareTotalCount\":40,"
                + "\"userViewCount\":120,\"current_daily_share_count\":2,\"max_daily_share_count\":5,\"daily_share_integral\":10,"
                + "\"userShareBossList\":[{\"bossId\":8,\"name\":\"周老板\"}],\"cityActiveBossList\":[]}");
        HRMomentAct act = Robolectric.buildActivity(HRMomentAct.class, new Intent().putExtra("lid", "lid-1")).setup().get();
        assertEquals("招聘朋友圈", ((TextView) act.findViewById(R.id.title_tv_text)).getText().toString());
        await(ApiUrls.BOSS_GROUP, 1);
        assertEquals("21", api.requests(ApiUrls.BOSS_GROUP).get(0).params.get("bossId"));
        assertEquals("15", ((TextView) act.findViewById(R.id.tv_count_people)).getText().toString());

        // Posting this event on the default bus makes the activity request the group again with
        // bossId 8. The same reply is served, so the texts below come from it: userViewCount 120,
        // daily_share_integral 10 with 积分 appended, and current and max shares formatted as (2/5).
        BossGroupRequestEvent event = new BossGroupRequestEvent();
        event.bossId = 8;
        EventBus.getDefault().post(event);
        await(ApiUrls.BOSS_GROUP, 2);
        assertEquals("8", api.requests(ApiUrls.BOSS_GROUP).get(1).params.get("bossId"));
        assertEquals("120", ((TextView) act.findViewById(R.id.tv_count_show)).getText().toString());
        assertEquals("10积分", ((TextView) act.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("(2/5)", ((TextView) act.findViewById(R.id.tv_share_count)).getText().toString());

        // tv_more_fen starts WebViewActivity with the group home URL in the URL extra; the intent
        // is taken from the activity's shadow.
        act.findViewById(R.id.tv_more_fen).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://m.jobsite.example/boss/group/home", next.getStringExtra(WebViewActivity.URL));
    }

    @Test
    public void guideShowsOnceAndItsDismissalIsReported() throws Exception {
        api.answer(ApiUrls.HR_MOMENT_GUIDE_CLICK, "{\"code\":0}");
        HRMomentAct act = Robolectric.buildActivity(HRMomentAct.class, new Intent()).setup().get();
        // On first launch the activity reports the guide with click 0 and shows lin_guide.
        await(ApiUrls.HR_MOMENT_GUIDE_CLICK, 1);
        assertEquals("0", api.requests(ApiUrls.HR_MOMENT_GUIDE_CLICK).get(0).params.get("click"));
        assertEquals(View.VISIBLE, act.findViewById(R.id.lin_guide).getVisibility());

        act.findViewById(R.id.tv_guide_ok).performClick();
        // Runs anything the click posted before visibility is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, act.findViewById(R.id.lin_guide).getVisibility());

        // A second instance in the same test reports click 1 and keeps lin_guide hidden, so the
        // dismissal is stored where a new activity can read it.
        HRMomentAct again = Robolectric.buildActivity(HRMomentAct.class, new Intent()).setup().get();
        await(ApiUrls.HR_MOMENT_GUIDE_CLICK, 2);
        assertEquals("1", api.requests(ApiUrls.HR_MOMENT_GUIDE_CLICK).get(1).params.get("click"));
        assertEquals(View.GONE, again.findViewById(R.id.lin_guide).getVisibility());
    }

    @Test
    public void signedUpPeopleOpenTheirListAndAResume() throws Exception {
        api.answer(ApiUrls.URL_BOSS_GROUP_SIGN_UP, "{\"code\":0,\"list\":[{\"userId\":101,\"name\":\"小张\","
                + "\"showUrl\":\"http://m.jobsite.example/geek/101\"}]}");
        HRMomentAct act = Robolectric.buildActivity(HRMomentAct.class, new Intent()).setup().get();
        // lin_people starts SignUpJobWanted. Robolectric only records that intent, so the test
        // builds the activity from it.
        act.findViewById(R.id.lin_people).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(SignUpJobWanted.class.getName(), next.getComponent().getClassName());
        SignUpJobWanted people = Robolectric.buildActivity(SignUpJobWanted.class, next).setup().get();
        await(ApiUrls.URL_BOSS_GROUP_SIGN_UP, 1);
        ListView list = (ListView) people.findViewById(R.id.lv_list);
        // Each row view is cast straight to TextView, so a row is a single text view showing the
        // name.
        assertEquals("小张", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        // Clicking row 0 starts WebViewActivity with that entry's showUrl.
        list.performItemClick(null, 0, 0);
        assertEquals("http://m.jobsite.example/geek/101", shadowOf(people).getNextStartedActivity().getStringExtra(WebViewActivity.URL));
    }

    /**
     * Lets tests name only the path and the running request count; the 10 is passed through to
     * TestSupport.awaitRequests.
     */
    private void await(String path, int count) throws InterruptedException {
        TestSupport.awaitRequests(api, path, count, 10);
    }
}
