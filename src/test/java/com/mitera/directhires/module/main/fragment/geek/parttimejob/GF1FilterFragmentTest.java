/*
 * Checks the salary filter panel on the geek find tab under Robolectric against a local ApiServer
 * serving the batch feed. setUp starts the server and stores a selected city name and code on App.
 * Each MainActivity opened through open is kept in opened and taken through pause, stop and
 * destroy in tearDown before the server stops. Both tests open the panel through openSalaryPanel,
 * then either pick a salary and inspect the reloaded feed request or post a city change over
 * EventBus and check that the panel hides.
 */
package com.mitera.directhires.module.main.fragment.geek.parttimejob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.base.App;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.cityselect.event.CityChangeEvent;
import com.mitera.directhires.module.main.activity.MainActivity;
import com.mitera.directhires.module.my.entity.LevelBeanCity;

import android.content.Intent;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.android.controller.ActivityController;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class GF1FilterFragmentTest {
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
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
     * Filled only by open, in opening order.
     */
    private final List<ActivityController<MainActivity>> opened = new ArrayList<ActivityController<MainActivity>>();

    /** Starts the main screen as the launcher does; @After closes it, so its tabs stop listening for filter events. */
    private MainActivity open(Intent intent) {
        // A null intent builds the activity without an intent of its own, as the launcher would
        // start it.
        ActivityController<MainActivity> controller = intent == null
                ? Robolectric.buildActivity(MainActivity.class) : Robolectric.buildActivity(MainActivity.class, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    @Test
    public void salaryChoiceReloadsTheGeekFeedWithIt() throws Exception {
        Fragment filter = openSalaryPanel();
        assertTrue(filter instanceof GF1FilterFragment);
        // The panel's rows are the children of the first child of the fragment root; index 2 is
        // the 3-5千 choice.
        ViewGroup rows = (ViewGroup) ((ViewGroup) filter.getView()).getChildAt(0);
        TextView row = (TextView) rows.getChildAt(2);
        assertEquals("3-5千", row.getText().toString());
        row.performClick();
        // Picking it sends a second feed request, whose batchMethodFeed value must contain
        // salaryCode=2 for this third row.
        await(ApiUrls.URL_BATCH_FEED, 2);
        assertTrue(api.requests(ApiUrls.URL_BATCH_FEED).get(1).params.get("batchMethodFeed").contains("salaryCode=2"));
    }

    @Test
    public void anOpenSalaryPanelIsHiddenWhenTheCityChanges() throws Exception {
        Fragment filter = openSalaryPanel();
        assertTrue(filter.isVisible());

        CityChangeEvent change = new CityChangeEvent();
        change.city = new LevelBeanCity();
        change.city.name = "上海";
        change.city.code = 101020100;
        change.fullTime = true;
        // The event names a different city; after a few idle rounds the panel that was showing
        // must be hidden.
        EventBus.getDefault().post(change);
        idle(5);
        assertTrue(filter.isHidden());
    }

    /** Signs a geek in, opens the find tab on a served job and banner (the banner header holds the filter bar) and opens the salary panel. */
    private Fragment openSalaryPanel() throws Exception {
        TestSupport.signIn(7, TestSupport.GEEK, "小李");
        api.answer(ApiUrls.URL_BATCH_FEED, "{\"code\":0,\"hasMore\":false,\"jobs\":[{\"jobId\":501,\"userId\":88,\"kind\":1,\"title\":\"服务员\"}],"
                + "\"advs\":[{\"id\":1,\"url\":\"http://127.0.0.1/ad\",\"img\":\"http://127.0.0.1/ad.png\"}]}");
        MainActivity main = open(null);
        // The first feed request is awaited so the banner header, and with it the salary button,
        // exist before the click.
        await(ApiUrls.URL_BATCH_FEED, 1);
        main.findViewById(R.id.llSalaryOuter).performClick();
        idle(5);
        return main.getSupportFragmentManager().findFragmentById(R.id.lin_filter_container);
    }

    private void await(String path, int count) throws InterruptedException {
        TestSupport.awaitRequests(api, path, count, 15);
    }

    /**
     * Each round sleeps 20 ms and then runs the main looper, giving work posted from other threads
     * time to arrive; five rounds wait about 100 ms.
     */
    private void idle(int n) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
