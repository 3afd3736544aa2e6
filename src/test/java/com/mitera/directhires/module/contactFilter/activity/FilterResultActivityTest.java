package com.mitera.directhires.module.contactFilter.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.contacts.activity.ChatNewActivity;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;

import net.api.ContactFilterConditionResponse.FilterConditionItemBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;
import standin.ApiServerRequest;

@RunWith(RobolectricTestRunner.class)
public class FilterResultActivityTest {
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        TestSupport.signIn(10L, TestSupport.BOSS, "王老板");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    private static FilterConditionItemBean item(long key, String name) {
        return new Gson().fromJson("{\"key\":" + key + ",\"name\":\"" + name + "\"}", FilterConditionItemBean.class);
    }

    private FilterResultActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FilterResultActivity.start(host, item(300L, "服务员"), item(2L, "交换过电话"), item(5L, "合适"));
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(FilterResultActivity.class, intent).setup().get();
    }

    private void await(String url) throws InterruptedException {
        for (int i = 0; i < 250 && api.requests(url).isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void filteredContactsAreListedAndOpenTheChat() throws Exception {
        api.answer(ApiUrls.URL_CONTACT_FILTER, "{\"code\":0,\"hasNextPage\":false,\"result\":[{\"friendId\":7001,"
                + "\"friendIdentity\":1,\"jobId\":300,\"name\":\"小张\"}]}");
        FilterResultActivity activity = open();
        assertEquals("服务员", ((TextView) activity.findViewById(R.id.tv_chat_job_name)).getText().toString());
        await(ApiUrls.URL_CONTACT_FILTER);
        ApiServerRequest sent = api.requests(ApiUrls.URL_CONTACT_FILTER).get(0);
        assertEquals("300", sent.params.get("jobId"));
        assertEquals("2", sent.params.get("contactId"));
        assertEquals("5", sent.params.get("tagId"));
        assertEquals("1", sent.params.get("page"));

        ListView list = ((SwipeRefreshListView) activity.findViewById(R.id.list_view)).getRefreshableView();
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("小张", ((TextView) row.findViewById(R.id.tv_contact_name)).getText().toString());
        row.performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatNewActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(7001L, chat.getLongExtra("com.mitera.directhires.DATA_ID", 0));
    }

    @Test
    public void listEndAsksForTheFollowingPagesAndAPullForTheFirst() throws Exception {
        api.answer(ApiUrls.URL_CONTACT_FILTER, "{\"code\":0,\"hasNextPage\":true,\"result\":[{\"friendId\":7001,"
                + "\"friendIdentity\":1,\"jobId\":300,\"name\":\"小张\"}]}");
        FilterResultActivity activity = open();
        for (int i = 0; i < 250 && api.requests(ApiUrls.URL_CONTACT_FILTER).size() < 3; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            TestSupport.layOut(activity.getWindow().getDecorView());
        }
        StringBuilder pages = new StringBuilder();
        for (ApiServerRequest sent : api.requests(ApiUrls.URL_CONTACT_FILTER)) {
            pages.append(sent.params.get("page"));
        }
        assertEquals("123", pages.substring(0, 3));

        api.answer(ApiUrls.URL_CONTACT_FILTER, "{\"code\":0,\"hasNextPage\":false,\"result\":[]}");
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        int before = api.requests(ApiUrls.URL_CONTACT_FILTER).size();
        ((SwipeRefreshListView) activity.findViewById(R.id.list_view)).autoRefresh();
        for (int i = 0; i < 250 && api.requests(ApiUrls.URL_CONTACT_FILTER).size() <= before; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("1", api.requests(ApiUrls.URL_CONTACT_FILTER).get(before).params.get("page"));
    }

    @Test
    public void failedFilterShowsTheMessageAndTheEmptyView() throws Exception {
        api.answer(ApiUrls.URL_CONTACT_FILTER, "{\"code\":7,\"message\":\"筛选失败\"}");
        FilterResultActivity activity = open();
        await(ApiUrls.URL_CONTACT_FILTER);
        assertEquals("筛选失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_empty).getVisibility());
    }
}
