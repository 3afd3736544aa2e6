/*
 * Builds SelectCityAct in setUp with current city 北京 and isFull set, after serving a single hot
 * city 上海. The test registers itself on the default EventBus, and each CityChangeEvent posted is
 * added to events. The tests choose a city by tapping it or by a pinyin search, check that the
 * list still appears when the hot-city request fails, and check that back is refused. find and
 * findFirst walk the view tree for TextViews with an exact text.
 */
package com.mitera.directhires.module.cityselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.base.App;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.cityselect.event.CityChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.ApiServer;

/** Choosing the city: the hot cities from the server, the full list, the search, and the city sent to the app. */
@RunWith(RobolectricTestRunner.class)
public class SelectCityActTest {
    private ApiServer api;
    private SelectCityAct act;
    /**
     * JUnit builds a new test instance for each test, so this list holds only the events of the
     * current test.
     */
    private final List<CityChangeEvent> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        TestSupport.signIn(7, TestSupport.BOSS, "王店长");
        // The answer is set before the activity is built, because the hot-city request goes out
        // while it starts.
        api.answer(ApiUrls.URL_HOT_CITY_LIST, "{\"code\":0,\"result\":[{\"name\":\"上海\"}]}");
        // Registration comes before the screen exists, so any event from a click is caught.
        EventBus.getDefault().register(this);
        Intent intent = new Intent(App.get(), SelectCityAct.class).putExtra("currentCity", "北京").putExtra("isFull", true);
        act = Robolectric.buildActivity(SelectCityAct.class, intent).setup().get();
        // Waits up to about 5 s until the hot-city request is recorded.
        for (int i = 0; i < 250 && api.requests(ApiUrls.URL_HOT_CITY_LIST).isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @After
    public void tearDown() throws Exception {
        // Unregisters so the default bus keeps no reference to this instance after the test.
        EventBus.getDefault().unregister(this);
        api.stop();
    }

    @Subscribe
    public void onEvent(CityChangeEvent event) {
        // Called by EventBus for each CityChangeEvent while this test is registered.
        events.add(event);
    }

    @Test
    public void hotCityFromServerIsShownAndChosen() throws Exception {
        View list = act.findViewById(R.id.recyclerClient);
        List<TextView> shanghai = new ArrayList<>();
        // Each round lays out, clears and searches again, because recycler rows exist only after
        // layout and the hot row appears only once the reply is handled; the loop stops when two
        // 上海 views are found.
        for (int i = 0; i < 250 && shanghai.size() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            TestSupport.layOut(act.getWindow().getDecorView());
            shanghai.clear();
            find(list, "上海", shanghai);
        }
        assertEquals(2, shanghai.size()); // among the hot cities and in the list under S
        assertNotNull(findFirst(list, "当前城市：北京"));
        assertTrue(shanghai.get(0).getHeight() > 0);

        shanghai.get(0).performClick();
        assertEquals(1, events.size());
        assertEquals(101020100, events.get(0).city.code);
        // fullTime is true because setUp passed isFull true.
        assertTrue(events.get(0).fullTime);
        assertTrue(act.isFinishing());
    }

    @Test
    public void searchFindsByPinyinOrShowsNoResult() {
        EditText search = (EditText) act.findViewById(R.id.et_search_city);
        // The filter result is checked right after setText, so the search must update the views
        // synchronously; "xyz" matches nothing and shows the no-result view.
        search.setText("xyz");
        assertEquals(View.VISIBLE, act.findViewById(R.id.lin_none_result).getVisibility());

        // "sh" matches 上海 by pinyin, which hides the no-result view and shows the results.
        search.setText("sh");
        assertEquals(View.GONE, act.findViewById(R.id.lin_none_result).getVisibility());
        View results = act.findViewById(R.id.rl_search_result);
        assertEquals(View.VISIBLE, results.getVisibility());
        TestSupport.layOut(act.getWindow().getDecorView());
        TextView found = findFirst(results, "上海");
        assertTrue(found != null && found.getHeight() > 0);
        found.performClick();
        // Idles after the click so any posted work runs before the event and finishing are
        // checked.
        ShadowLooper.idleMainLooper();
        assertEquals(101020100, events.get(0).city.code);
        assertTrue(act.isFinishing());
    }

    @Test
    public void hotCityErrorStillListsTheCities() throws Exception {
        // Error code 5 for the second screen, which has no isFull extra; its request is the second
        // one, after the one from setUp.
        api.answer(ApiUrls.URL_HOT_CITY_LIST, "{\"code\":5,\"message\":\"服务繁忙\"}");
        Intent intent = new Intent(App.get(), SelectCityAct.class).putExtra("currentCity", "北京");
        SelectCityAct second = Robolectric.buildActivity(SelectCityAct.class, intent).setup().get();
        TestSupport.awaitRequests(api, ApiUrls.URL_HOT_CITY_LIST, 2, 5);
        TestSupport.layOut(second.getWindow().getDecorView());
        assertNotNull(findFirst(second.findViewById(R.id.recyclerClient), "当前城市：北京"));
    }

    @Test
    public void cannotLeaveWithoutAnyCity() {
        // Back pressed before any city is picked must show the toast and keep the screen open.
        act.onBackPressed();
        assertEquals("请先选择城市", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
    }

    /**
     * Returns the first match in tree order, or null when none is found.
     */
    private static TextView findFirst(View root, String text) {
        List<TextView> found = new ArrayList<>();
        find(root, text, found);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Depth-first walk that checks a view before its children, so matches are added in tree order.
     */
    private static void find(View view, String text, List<TextView> found) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }
}
