package com.mitera.directhires.module.interviewman.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.module.main.activity.MainActivityTest;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.interviewman.interviewee.bean.InterviewContent;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.ApiServer;
import standin.ApiServerRequest;

/** The boss's list of all interviews, and cancelling one with a reason. */
@RunWith(RobolectricTestRunner.class)
public class InterviewAllListActTest {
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
    public void listsMyAndOtherInterviewsAndCancelsOneWithAReason() throws Exception {
        // The server sends the boss's own interviews in lists and the rest in otherLists. Each
        // section gets its own title row.
        api.answer(ApiUrls.URL_INTERVIEW_LIST, "{\"code\":0,\"pageNum\":1,\"hasNext\":0,"
                + "\"lists\":[{\"interviewId\":51,\"targetUser\":{\"uid\":9,\"name\":\"张三\"},\"job\":{\"title\":\"服务员\"}}],"
                + "\"otherLists\":[{\"interviewId\":52,\"targetUser\":{\"uid\":10,\"name\":\"李四\"},\"job\":{\"title\":\"厨师\"}}]}");
        api.answer(ApiUrls.URL_INTERVIEW_REFUSE, "{\"code\":0}");
        InterviewAllListAct act = Robolectric.buildActivity(InterviewAllListAct.class).setup().get();
        awaitRequests(ApiUrls.URL_INTERVIEW_LIST, 1);
        assertEquals("全部面试", ((TextView) act.findViewById(R.id.title_tv_text)).getText().toString());
        // The swipe wrapper holds the actual ListView.
        ListView list = ((SwipeRefreshListView) act.findViewById(R.id.list_view)).getRefreshableView();
        // Rows are mixed with items that are not interviews, so a row is found by name, not by
        // position.
        int mineRow = awaitRow(list, "张三");
        MainActivityTest.assertRowShown(act, list, mineRow);
        View mine = list.getAdapter().getView(mineRow, null, list);
        assertEquals("我的面试", ((TextView) mine.findViewById(R.id.tv_list_title)).getText().toString());
        View other = list.getAdapter().getView(awaitRow(list, "李四"), null, list);
        assertEquals("其他面试", ((TextView) other.findViewById(R.id.tv_list_title)).getText().toString());

        // Cancelling one of my interviews opens the reason dialog, with tv7 hidden.
        mine.findViewById(R.id.tv_cancel).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(View.GONE, dialog.findViewById(R.id.tv7).getVisibility());
        // Picking tv4 must send refuseCode 8 with the reason text "其他原因".
        dialog.findViewById(R.id.tv4).performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();
        awaitRequests(ApiUrls.URL_INTERVIEW_REFUSE, 1);
        ApiServerRequest sent = api.requests(ApiUrls.URL_INTERVIEW_REFUSE).get(0);
        assertEquals("51", sent.params.get("interviewId"));
        assertEquals("8", sent.params.get("refuseCode"));
        assertEquals("其他原因", sent.params.get("refuseReason"));
    }

    /**
     * Confirming with no reason picked must send no refuse request.
     */
    @Test
    public void cancelWithoutAReasonSendsNothing() throws Exception {
        api.answer(ApiUrls.URL_INTERVIEW_LIST, "{\"code\":0,\"pageNum\":1,"
                + "\"lists\":[{\"interviewId\":51,\"targetUser\":{\"uid\":9,\"name\":\"张三\"},\"job\":{\"title\":\"服务员\"}}]}");
        InterviewAllListAct act = Robolectric.buildActivity(InterviewAllListAct.class).setup().get();
        awaitRequests(ApiUrls.URL_INTERVIEW_LIST, 1);
        ListView list = ((SwipeRefreshListView) act.findViewById(R.id.list_view)).getRefreshableView();
        list.getAdapter().getView(awaitRow(list, "张三"), null, list).findViewById(R.id.tv_cancel).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Gives a wrongly sent request time to reach the server before the check.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertTrue(api.requests(ApiUrls.URL_INTERVIEW_REFUSE).isEmpty());
    }

    @Test
    public void refreshWithNoInterviewsLeftEmptiesTheList() throws Exception {
        api.answer(ApiUrls.URL_INTERVIEW_LIST, "{\"code\":0,\"pageNum\":1,"
                + "\"lists\":[{\"interviewId\":51,\"targetUser\":{\"uid\":9,\"name\":\"张三\"},\"job\":{\"title\":\"服务员\"}}]}");
        InterviewAllListAct act = Robolectric.buildActivity(InterviewAllListAct.class).setup().get();
        awaitRequests(ApiUrls.URL_INTERVIEW_LIST, 1);
        SwipeRefreshListView refresh = (SwipeRefreshListView) act.findViewById(R.id.list_view);
        ListView list = refresh.getRefreshableView();
        awaitRow(list, "张三");

        // The next page-1 answer has no interviews at all.
        api.answer(ApiUrls.URL_INTERVIEW_LIST, "{\"code\":0,\"pageNum\":1,\"lists\":[]}");
        refresh.setRefreshing(true);
        // Polls up to 5 s until refreshing ends. After that, no interview row may remain in the
        // list.
        act.onLoadMore();
        for (int i = 0; i < 250 && refresh.isRefreshing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(refresh.isRefreshing());
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            assertFalse(list.getAdapter().getItem(p) instanceof InterviewContent);
        }
    }

    /**
     * Polls up to 150 × 20 ms = 3 s for an interview row showing name and returns its adapter
     * position. The adapter can still be null before the first load. Fails with an AssertionError
     * if no row appears.
     */
    private static int awaitRow(ListView list, String name) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            ListAdapter adapter = list.getAdapter();
            for (int p = 0; adapter != null && p < adapter.getCount(); p++) {
                if (adapter.getItem(p) instanceof InterviewContent) {
                    View row = adapter.getView(p, null, list);
                    if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                        return p;
                    }
                }
            }
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        throw new AssertionError("no row shows " + name);
    }

    private void awaitRequests(String path, int count) throws InterruptedException {
        TestSupport.awaitRequests(api, path, count, 10);
    }
}
