/*
 * Drives the search screen under Robolectric against a local ApiServer that answers the suggest
 * and result endpoints and records each request it receives. setUp starts the server and signs a
 * geek in before each test, and tearDown stops it. Tests type into the search box, click the
 * search button, then wait for the server to record the numbered result request before reading its
 * parameters, so the first request is get(0), the second get(1) and so on.
 */
package com.mitera.directhires.module.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;
import standin.ApiServerRequest;

@RunWith(RobolectricTestRunner.class)
public class SearchActTest {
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
    public void searchSendsTheQueryShowsResultsAndOpensTheJob() throws Exception {
        api.answer(ApiUrls.URL_SEARCH_SUGGEST, "{\"code\":0,\"list\":[{\"title\":\"保洁\"}]}");
        api.answer(ApiUrls.URL_SEARCH_RESULT, "{\"code\":0,\"hasMore\":false,\"list\":[{\"title\":\"服务员\",\"salaryDesc\":\"4000元\","
                + "\"jobId\":501,\"bossId\":88,\"kind\":1,\"lid\":\"s-1\"}]}");
        SearchAct.launch(101010100);
        // launch starts the activity from the application context, so the intent is taken from the
        // App shadow and the activity is built from it, reading the city code launch packed.
        Intent launched = shadowOf(App.get()).getNextStartedActivity();
        SearchAct search = Robolectric.buildActivity(SearchAct.class, launched).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("服务员");
        search.findViewById(R.id.tv_search).performClick();
        // The result request goes out asynchronously, so its parameters are read only after the
        // server has recorded it; the int city code arrives as the string 101010100.
        await(ApiUrls.URL_SEARCH_RESULT, 1);
        ApiServerRequest sent = api.requests(ApiUrls.URL_SEARCH_RESULT).get(0);
        assertEquals("服务员", sent.params.get("query"));
        assertEquals("101010100", sent.params.get("cityCode"));

        ListView results = (ListView) search.findViewById(R.id.listView_result);
        View row = results.getAdapter().getView(0, null, results);
        assertEquals("服务员", ((TextView) row.findViewById(R.id.tv_job_title)).getText().toString());
        MainActivityTest.assertRowShown(search, results, 0);
        row.performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(BossJobDetailAct.class.getName(), next.getComponent().getClassName());
        // getLongExtra falls back to 0, so a missing jobid extra fails here instead of matching
        // 501.
        assertEquals(501L, next.getLongExtra("jobid", 0));
    }

    @Test
    public void aPickedTagSearchesItsBenefitFromPageOne() throws Exception {
        // hasMore is true so that reaching the end of the list can ask for a further page.
        api.answer(ApiUrls.URL_SEARCH_RESULT, "{\"code\":0,\"hasMore\":true,\"list\":[{\"title\":\"服务员\",\"jobId\":501}]}");
        SearchAct search = Robolectric.buildActivity(SearchAct.class, new Intent().putExtra("cityCode", 101010100)).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("服务员");
        search.findViewById(R.id.tv_search).performClick();
        await(ApiUrls.URL_SEARCH_RESULT, 1);
        // The list is laid out before the idle scroll state is reported, so the scroll handler
        // works on real rows; the second result request must then carry page 2.
        TestSupport.layOut(search.getWindow().getDecorView());
        search.onScrollStateChanged((ListView) search.findViewById(R.id.listView_result), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        await(ApiUrls.URL_SEARCH_RESULT, 2);
        assertEquals("2", api.requests(ApiUrls.URL_SEARCH_RESULT).get(1).params.get("page"));

        ((RecyclerView) search.findViewById(R.id.rv_tags)).getChildAt(2).performClick();
        // Clicking the third tag (child index 2) sends a third request with benefit 2 and page
        // back at 1, although the previous request had reached page 2.
        await(ApiUrls.URL_SEARCH_RESULT, 3);
        ApiServerRequest sent = api.requests(ApiUrls.URL_SEARCH_RESULT).get(2);
        assertEquals("2", sent.params.get("benefit"));
        assertEquals("1", sent.params.get("page"));
    }

    @Test
    public void emptyQueryIsNotSent() throws Exception {
        SearchAct search = Robolectric.buildActivity(SearchAct.class, new Intent().putExtra("cityCode", 101010100)).setup().get();
        search.findViewById(R.id.tv_search).performClick();
        // The empty query is refused on the click itself with a toast, so no wait is needed before
        // checking that no result request was recorded.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertTrue(api.requests(ApiUrls.URL_SEARCH_RESULT).isEmpty());
    }

    /**
     * Hands this test's server to TestSupport.awaitRequests; callers use it before reading the
     * count-th recorded request for path.
     */
    private void await(String path, int count) throws InterruptedException {
        TestSupport.awaitRequests(api, path, count, 15);
    }
}
