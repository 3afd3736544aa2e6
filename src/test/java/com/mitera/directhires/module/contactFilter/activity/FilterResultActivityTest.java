/*
 * Reaches FilterResultActivity the way a boss would: the contacts tab in MainActivity, the filter
 * button opening ContactFilterAct with served conditions, the second job picked, then 筛选. The
 * tests check the filter request's parameters, a row opening the chat, paging to later pages at
 * the list end with a pull going back to page 1, and a failed filter showing its message and the
 * empty view. open fills the fields main, picker and filter, which a test later uses to pass a
 * result back to the picker.
 */
package com.mitera.directhires.module.contactFilter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import android.widget.Spinner;

import com.mitera.directhires.R;
import com.mitera.directhires.module.main.activity.MainActivity;
import com.mitera.directhires.module.main.activity.MainActivityTest;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.contacts.activity.ChatNewActivity;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;


import java.util.List;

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

    /**
     * Kept after open so a test can deliver the result screen's result to it.
     */
    private ContactFilterAct picker;

    /** The boss's contacts tab opens the picker; the served conditions are picked and 筛选 opens the result. */
    private FilterResultActivity open() throws Exception {
        // Each of contactWayList and markList has one entry, keys 2 and 5, so the request must
        // carry contactId 2 and tagId 5 although only the job is picked.
        api.answer(ApiUrls.URL_CONTACT_FILTER_CONDITION, "{\"code\":0,\"chatJobList\":[{\"key\":0,\"name\":\"全部职位\"},"
                + "{\"key\":300,\"name\":\"服务员\"}],\"contactWayList\":[{\"key\":2,\"name\":\"交换过电话\"}],"
                + "\"markList\":[{\"key\":5,\"name\":\"合适\"}]}");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles after switching tabs so posted work runs before the filter button is clicked.
        main.findViewById(R.id.ll_tab_contacts).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.tv_boss_contacts_filter).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(ContactFilterAct.class.getName(), pick.getComponent().getClassName());
        picker = Robolectric.buildActivity(ContactFilterAct.class, pick).setup().get();
        Spinner job = (Spinner) picker.findViewById(R.id.sp_chat_job);
        // Waits until the job spinner holds both served jobs, because the selection below needs
        // position 1.
        for (int i = 0; i < 250 && (job.getAdapter() == null || job.getAdapter().getCount() < 2); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Position 1 is 服务员 with key 300, which the request must send as jobId.
        job.setSelection(1);
        picker.findViewById(R.id.tv_filter).performClick();
        // The intent is kept so it can be matched when the result comes back to the picker.
        filter = shadowOf(picker).getNextStartedActivity();
        return Robolectric.buildActivity(FilterResultActivity.class, filter).setup().get();
    }

    private MainActivity main;
    private Intent filter;

    /**
     * Waits up to about 5 s for the first request to url, then idles ten more rounds (about 200
     * ms) so its reply is handled before the assertions.
     */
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
        // The job name is checked before any reply is awaited, so it must come from what the
        // picker passed on.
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
        // assertRowShown checks that row 0 is actually displayed in the list.
        MainActivityTest.assertRowShown(activity, list, 0);
        row.performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatNewActivity.class.getName(), chat.getComponent().getClassName());
        // The chat receives the contact's friendId 7001 in the DATA_ID extra.
        assertEquals(7001L, chat.getLongExtra("com.mitera.directhires.DATA_ID", 0));

        // tv_to_chat sets the result screen's result code, and passing it to the picker must make
        // the picker finish.
        activity.findViewById(R.id.tv_to_chat).performClick();
        shadowOf(picker).receiveResult(filter, shadowOf(activity).getResultCode(), null);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void listEndAsksForTheFollowingPagesAndAPullForTheFirst() throws Exception {
        // Every page answers hasNextPage true with the same row, so reaching the list end keeps
        // asking for more.
        api.answer(ApiUrls.URL_CONTACT_FILTER, "{\"code\":0,\"hasNextPage\":true,\"result\":[{\"friendId\":7001,"
                + "\"friendIdentity\":1,\"jobId\":300,\"name\":\"小张\"}]}");
        FilterResultActivity activity = open();
        // Lays out on each round so the list reaches its end and asks for the next page; stops at
        // three requests.
        for (int i = 0; i < 250 && api.requests(ApiUrls.URL_CONTACT_FILTER).size() < 3; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            TestSupport.layOut(activity.getWindow().getDecorView());
        }
        StringBuilder pages = new StringBuilder();
        for (ApiServerRequest sent : api.requests(ApiUrls.URL_CONTACT_FILTER)) {
            pages.append(sent.params.get("page"));
        }
        // Only the first three pages are compared, since more requests may already have followed.
        assertEquals("123", pages.substring(0, 3));

        // a next page may still be on its way: the pull is the first request for page 1 after pages 1, 2, 3
        ((SwipeRefreshListView) activity.findViewById(R.id.list_view)).autoRefresh();
        boolean askedFirst = false;
        for (int i = 0; i < 250 && !askedFirst; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            List<ApiServerRequest> sent = api.requests(ApiUrls.URL_CONTACT_FILTER);
            // Only requests after the first three count, so the page 1 must come from the pull.
            for (int k = 3; k < sent.size(); k++) {
                askedFirst |= "1".equals(sent.get(k).params.get("page"));
            }
        }
        assertTrue(askedFirst);
    }

    @Test
    public void failedFilterShowsTheMessageAndTheEmptyView() throws Exception {
        // Error code 7 must show its message as a toast and reveal the empty view.
        api.answer(ApiUrls.URL_CONTACT_FILTER, "{\"code\":7,\"message\":\"筛选失败\"}");
        FilterResultActivity activity = open();
        await(ApiUrls.URL_CONTACT_FILTER);
        assertEquals("筛选失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_empty).getVisibility());
    }
}
