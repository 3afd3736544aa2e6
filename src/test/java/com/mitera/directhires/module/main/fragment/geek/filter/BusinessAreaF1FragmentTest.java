/*
 * Sets the selected city, signs in a geek and lets the main screen load its batch feed. It then
 * opens the business-area filter and picks the district and area from the reply. The second
 * batch-feed request must carry both names, URL-encoded, inside its batchMethodFeed parameter.
 * Main screens opened through open are destroyed in tearDown before the ApiServer stops. await and
 * idle pump the main looper while the test waits.
 */
package com.mitera.directhires.module.main.fragment.geek.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.base.App;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.main.activity.MainActivity;

import android.content.Intent;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.android.controller.ActivityController;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLEncoder;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class BusinessAreaF1FragmentTest {
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        // The city name and code are set in setUp, so they are in place before any screen is
        // built.
        App.get().setSelecCity("北京");
        App.get().setSelectCityCode(101010100);
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<MainActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
        api.stop();
    }

    /**
     * JUnit makes a new instance for each test, so only this test's screens are closed in
     * tearDown.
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
    public void districtAndAreaChoiceReloadsTheGeekFeedThere() throws Exception {
        TestSupport.signIn(7, TestSupport.GEEK, "小李");
        // The same reply answers both feed requests; its districts entry supplies 朝阳区 with the
        // area 望京.
        api.answer(ApiUrls.URL_BATCH_FEED, "{\"code\":0,\"jobs\":[{\"jobId\":501,\"kind\":1,\"title\":\"服务员\"}],"
                + "\"districts\":[{\"name\":\"朝阳区\",\"areas\":[\"望京\"]}],\"advs\":[{\"id\":1,\"url\":\"http://127.0.0.1/ad\"}]}");
        MainActivity main = open(null);
        // Waiting for the first request means the filter opens with the district data already
        // loaded.
        await(ApiUrls.URL_BATCH_FEED, 1);

        main.findViewById(R.id.llBusinessArea).performClick();
        idle(5);
        Fragment filter = main.getSupportFragmentManager().findFragmentById(R.id.lin_filter_container);
        assertTrue(filter instanceof BusinessAreaF1Fragment);
        LinearLayout districts = (LinearLayout) filter.getView().findViewById(R.id.ll_business_district);
        // The child at index 1 is the district from the reply, as the text assertion confirms
        // before the click.
        TextView district = (TextView) districts.getChildAt(1);
        assertEquals("朝阳区", district.getText().toString());
        district.performClick();
        LinearLayout areas = (LinearLayout) filter.getView().findViewById(R.id.ll_business_area);
        View area = areas.getChildAt(1);
        assertEquals("望京", ((TextView) area).getText().toString());
        area.performClick();
        // The area click triggers the reload, and get(1) reads that second request.
        await(ApiUrls.URL_BATCH_FEED, 2);
        String feed = api.requests(ApiUrls.URL_BATCH_FEED).get(1).params.get("batchMethodFeed");
        // The names appear in the parameter URL-encoded as UTF-8, so the expected text is encoded
        // the same way before matching.
        assertTrue(feed.contains("district=" + URLEncoder.encode("朝阳区", "UTF-8")));
        assertTrue(feed.contains("area=" + URLEncoder.encode("望京", "UTF-8")));
    }

    private void await(String path, int count) throws InterruptedException {
        TestSupport.awaitRequests(api, path, count, 15);
    }

    /**
     * Each round sleeps 20 ms and then idles the looper, so idle(5) gives background work about
     * 100 ms.
     */
    private void idle(int n) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
