/*
 * Tests InterviewListAct, the boss's interview screen, against ApiServer with boss 21 signed in.
 * Each test answers the paths it needs before building the activity, then waits for requests by
 * running count per path. Rows are read through the tab fragments' SwipeRefreshListView. The tests
 * also follow the flows that leave the list: agreeing in Wait4InterviewAct, evaluating in
 * BossJudgeActivity, turning on the helper in ShopInterviewHelperAct, retrying after a failed
 * load, and showing the server's error toast. The intent helper supplies the unread-count extras
 * the activity is launched with.
 */
package com.mitera.directhires.module.interviewman.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.interviewman.boss.fragment.BossJudgeActivity;
import com.mitera.directhires.module.interviewman.interviewee.bean.InterviewContent;
import com.mitera.directhires.module.main.activity.MainActivityTest;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.ApiServer;
import standin.ApiServerRequest;

/** The boss's interview lists: scheduled / pending / to-evaluate tabs, with their counts. */
@RunWith(RobolectricTestRunner.class)
public class InterviewListActTest {
    /**
     * One scheduled interview, id 7 for job 3 with 张三 as target; hasNext 0 marks it as the only
     * page. It serves as the normal reply and as the reply after a retry.
     */
    private static final String ONE_INTERVIEW = "{\"code\":0,\"pageNum\":1,\"hasNext\":0,\"lists\":[{\"interviewId\":7,\"jobId\":3,"
            + "\"status\":1,\"targetUser\":{\"uid\":9,\"name\":\"张三\"},\"job\":{\"title\":\"服务员\"}}]}";
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        // A new server per test, so request lists and their indices start from zero.
        api = ApiServer.start();
        TestSupport.signIn(21, TestSupport.BOSS, "王老板");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void showsScheduledInterviewsAndCountsAndOpensTheDetail() throws Exception {
        api.answer(ApiUrls.URL_INTERVIEW_COUNT, "{\"code\":0,\"waitConfirmTotal\":3,\"evalutesTotal\":12}");
        api.answer(ApiUrls.URL_INTERVIEW_LIST, ONE_INTERVIEW);
        InterviewListAct act = Robolectric.buildActivity(InterviewListAct.class, intent(5, 2)).setup().get();
        // Building the activity makes two tabs load at once, so the list path sees two requests
        // before their types are checked.
        awaitRequests(ApiUrls.URL_INTERVIEW_LIST, 2);
        awaitRequests(ApiUrls.URL_INTERVIEW_COUNT, 1);

        // the two tabs ask at once: their requests may come in either order
        String types = api.requests(ApiUrls.URL_INTERVIEW_LIST).get(0).params.get("type")
                + api.requests(ApiUrls.URL_INTERVIEW_LIST).get(1).params.get("type");
        // Type 1 and type 2 must each appear exactly once, in either order.
        assertTrue(types.equals("12") || types.equals("21"));
        // Tab 0 holds the scheduled list. Its 张三 row is found by polling, since the reply is
        // applied asynchronously.
        ListView list = listOf(act, 0, R.id.list_view);
        int row = awaitRow(list, "张三");
        MainActivityTest.assertRowShown(act, list, row);
        // Both badges come from the count reply: waitConfirmTotal 3 for pending and evalutesTotal
        // 12 for evaluate.
        assertEquals("3", ((TextView) act.findViewById(R.id.tv_pending_count)).getText().toString());
        assertEquals("12", ((TextView) act.findViewById(R.id.tv_evaluate_count)).getText().toString());

        // An item click starts Wait4InterviewAct with the row's interviewId, 7, as a long extra.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(Wait4InterviewAct.class.getName(), next.getComponent().getClassName());
        assertEquals(7L, next.getLongExtra("interviewId", 0));
        // With this detail, status 0 and fromIdentity 1, the screen shows 面试职位: 服务员 and offers the
        // 接受面试 action; it is answered before the screen is built so its first request gets this
        // body.
        api.answer(ApiUrls.URL_INTERVIEW_DETAIL, "{\"code\":0,\"interview\":{\"interviewId\":7,\"status\":0,\"fromIdentity\":1,"
                + "\"jobTitle\":\"服务员\",\"targetUser\":{\"name\":\"张三\"}}}");
        api.answer(ApiUrls.URL_INTERVIEW_AGREE, "{\"code\":0}");
        Wait4InterviewAct detail = Robolectric.buildActivity(Wait4InterviewAct.class, next).setup().get();
        assertEquals("面试详情", title(detail));
        awaitRequests(ApiUrls.URL_INTERVIEW_DETAIL, 1);
        assertEquals("7", api.requests(ApiUrls.URL_INTERVIEW_DETAIL).get(0).params.get("interviewId"));
        assertEquals("张三", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("面试职位: 服务员", ((TextView) detail.findViewById(R.id.tv_job)).getText().toString());
        assertEquals("接受面试", ((TextView) detail.findViewById(R.id.tv_action)).getText().toString());
        // Accepting sends interviewId 7 to the agree path and finishes the detail screen.
        detail.findViewById(R.id.tv_action).performClick();
        awaitRequests(ApiUrls.URL_INTERVIEW_AGREE, 1);
        assertEquals("7", api.requests(ApiUrls.URL_INTERVIEW_AGREE).get(0).params.get("interviewId"));
        assertEquals(true, detail.isFinishing());
    }

    @Test
    public void evaluateTabListsInterviewsToEvaluateAndOpensTheEvaluation() throws Exception {
        api.answer(ApiUrls.URL_INTERVIEW_LIST, "{\"code\":0,\"lists\":[]}");
        // mNoEvaluatedData holds the interviews still to evaluate. The mEvaluatedData section is
        // empty here and missing entirely in the next test.
        api.answer(ApiUrls.URL_EVALUATE_LIST, "{\"code\":0,\"mEvaluatedData\":{\"mContents\":[]},\"mNoEvaluatedData\":{\"mContents\":"
                + "[{\"interviewId\":8,\"targetUser\":{\"uid\":10,\"name\":\"李四\"},\"job\":{\"title\":\"厨师\"}}]}}");
        InterviewListAct act = Robolectric.buildActivity(InterviewListAct.class, intent(0, 0)).setup().get();
        // The evaluate tab is only awaited after this tap, and its request asks for page 1.
        act.findViewById(R.id.ll_evaluate).performClick();
        awaitRequests(ApiUrls.URL_EVALUATE_LIST, 1);
        assertEquals("1", api.requests(ApiUrls.URL_EVALUATE_LIST).get(0).params.get("page"));

        // Index 2 in act.fragments is the evaluate tab; its list has the id listView, not
        // list_view as in tab 0.
        ListView list = listOf(act, 2, R.id.listView);
        int row = awaitRow(list, "李四");
        MainActivityTest.assertRowShown(act, list, row);
        View tab = act.fragments.get(2).getView();
        assertEquals(tab.getHeight(), tab.findViewById(R.id.listView).getHeight()); // the list in use fills the tab
        View rowView = list.getAdapter().getView(row, null, list);
        assertEquals("待评价", ((TextView) rowView.findViewById(R.id.tv_list_title)).getText().toString());
        // The row's tv_evaluate button, not an item click, starts BossJudgeActivity with
        // interviewId 8.
        rowView.findViewById(R.id.tv_evaluate).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(BossJudgeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(8L, next.getLongExtra("interviewId", 0));
        api.answer(ApiUrls.URL_INTERVIEW_EVALUATE, "{\"code\":0}");
        BossJudgeActivity judge = Robolectric.buildActivity(BossJudgeActivity.class, next).setup().get();
        assertEquals("评价", title(judge));
        ((RatingBar) judge.findViewById(R.id.rb_star)).setRating(4);
        ((EditText) judge.findViewById(R.id.et_judge)).setText("准时到场");
        judge.findViewById(R.id.tv_action).performClick();
        awaitRequests(ApiUrls.URL_INTERVIEW_EVALUATE, 1);
        ApiServerRequest sent = api.requests(ApiUrls.URL_INTERVIEW_EVALUATE).get(0);
        assertEquals("8", sent.params.get("interviewId"));
        assertEquals("4", sent.params.get("star"));
        assertEquals("准时到场", sent.params.get("textEvaluation"));
        awaitRequests(ApiUrls.URL_EVALUATE_LIST, 2); // the list is read anew
        assertEquals(true, judge.isFinishing());
    }

    @Test
    public void evaluateTabListsInterviewsWhenTheEvaluatedSectionIsMissing() throws Exception {
        api.answer(ApiUrls.URL_INTERVIEW_LIST, "{\"code\":0,\"lists\":[]}");
        api.answer(ApiUrls.URL_EVALUATE_LIST, "{\"code\":0,\"mNoEvaluatedData\":{\"mContents\":"
                + "[{\"interviewId\":8,\"targetUser\":{\"uid\":10,\"name\":\"李四\"},\"job\":{\"title\":\"厨师\"}}]}}");
        InterviewListAct act = Robolectric.buildActivity(InterviewListAct.class, intent(0, 0)).setup().get();
        act.findViewById(R.id.ll_evaluate).performClick();
        awaitRequests(ApiUrls.URL_EVALUATE_LIST, 1);
        // Passing shows the tab still lists 李四 when mEvaluatedData is absent from the reply.
        awaitRow(listOf(act, 2, R.id.listView), "李四");
    }

    @Test
    public void interviewHelperBannerOpensTheHelperWhichTurnsItOn() throws Exception {
        api.answer(ApiUrls.URL_INTERVIEW_LIST, "{\"code\":0,\"lists\":[]}");
        api.answer(ApiUrls.URL_INTERVIEW_ASSISTANT_SWITCH, "{\"code\":0}");
        InterviewListAct act = Robolectric.buildActivity(InterviewListAct.class, intent(0, 0)).setup().get();
        act.findViewById(R.id.ll_to_interview_helper).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ShopInterviewHelperAct.class.getName(), next.getComponent().getClassName());
        ShopInterviewHelperAct helper = Robolectric.buildActivity(ShopInterviewHelperAct.class, next).setup().get();
        assertEquals("面试助手未开启", ((TextView) helper.findViewById(R.id.tv_status)).getText().toString());
        helper.findViewById(R.id.tv_action).performClick();
        awaitRequests(ApiUrls.URL_INTERVIEW_ASSISTANT_SWITCH, 1);
        assertEquals("1", api.requests(ApiUrls.URL_INTERVIEW_ASSISTANT_SWITCH).get(0).params.get("status"));
        assertEquals("面试助手已开启", ((TextView) helper.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("关闭面试助手", ((TextView) helper.findViewById(R.id.tv_action)).getText().toString());
    }

    @Test
    public void failedLoadShowsRetryAndRetryLoadsAgain() throws Exception {
        // A non-zero code is a failed load; both tabs fail, so two list requests are awaited.
        api.answer(ApiUrls.URL_INTERVIEW_LIST, "{\"code\":1,\"message\":\"服务繁忙\"}");
        InterviewListAct act = Robolectric.buildActivity(InterviewListAct.class, intent(0, 0)).setup().get();
        awaitRequests(ApiUrls.URL_INTERVIEW_LIST, 2);
        ListView list = listOf(act, 0, R.id.list_view);
        // After the failure the fragment's emptyView is the list's first adapter view. It carries
        // the failure tip and the retry button tv_go_view.
        View header = ((com.mitera.directhires.module.interviewman.boss.fragment.BossInterviewBaseFragment) act.fragments.get(0)).emptyView();
        assertEquals(header, list.getAdapter().getView(0, null, list));
        assertEquals("加载失败，请重试", ((TextView) header.findViewById(R.id.tv_empty_tip)).getText().toString());

        // The reply is swapped before retry is tapped, so the third request receives the
        // one-interview body.
        api.answer(ApiUrls.URL_INTERVIEW_LIST, ONE_INTERVIEW);
        header.findViewById(R.id.tv_go_view).performClick();
        awaitRequests(ApiUrls.URL_INTERVIEW_LIST, 3);
        awaitRow(list, "张三");
    }

    @Test
    public void failedEvaluationListShowsTheServersMessage() throws Exception {
        api.answer(ApiUrls.URL_INTERVIEW_LIST, "{\"code\":0,\"lists\":[]}");
        // Code 3 with a message: the evaluate tab shows that message as a toast.
        api.answer(ApiUrls.URL_EVALUATE_LIST, "{\"code\":3,\"message\":\"评价列表暂不可用\"}");
        InterviewListAct act = Robolectric.buildActivity(InterviewListAct.class, intent(0, 0)).setup().get();
        act.findViewById(R.id.ll_evaluate).performClick();
        awaitRequests(ApiUrls.URL_EVALUATE_LIST, 1);
        assertEquals("评价列表暂不可用", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closedHelperBannerStaysClosed() {
        // No paths are answered; only the helper banner is checked.
        InterviewListAct act = Robolectric.buildActivity(InterviewListAct.class, intent(0, 0)).setup().get();
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_to_interview_helper).getVisibility());
        act.findViewById(R.id.iv_interview_helper_close).performClick();
        // A new instance hides the banner that was closed on the previous one, so the closed state
        // outlives the activity.
        act = Robolectric.buildActivity(InterviewListAct.class, intent(0, 0)).setup().get();
        assertEquals(View.GONE, act.findViewById(R.id.ll_to_interview_helper).getVisibility());
    }

    private static String title(android.app.Activity screen) {
        return ((TextView) screen.findViewById(R.id.title_tv_text)).getText().toString();
    }

    private static Intent intent(int scheduleUnread, int pendingUnread) {
        // as InterviewListAct.startWithCounts builds it
        Intent intent = new Intent();
        // scheduleUnread is stored under mBossExpiredUreadCount and pendingUnread under
        // mBossUnexpiredUreadCount, spelled as shown.
        intent.putExtra("mBossExpiredUreadCount", scheduleUnread);
        intent.putExtra("mBossUnexpiredUreadCount", pendingUnread);
        return intent;
    }

    /**
     * Takes a tab index into act.fragments and the view id of its SwipeRefreshListView, and
     * returns the inner ListView that holds the adapter rows.
     */
    private static ListView listOf(InterviewListAct act, int tab, int id) {
        return ((SwipeRefreshListView) act.fragments.get(tab).getView().findViewById(id)).getRefreshableView();
    }

    /**
     * Polls up to 150 times at 20 ms, about 3 seconds, scanning every adapter position. Only
     * InterviewContent items are inflated and compared by tv_name, which skips headers such as the
     * empty or failure view. Returns the first matching position, or throws an AssertionError
     * naming the person.
     */
    private int awaitRow(ListView list, String name) throws InterruptedException {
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
            // Idling the main looper between scans lets the reply reach the adapter.
            idle();
        }
        throw new AssertionError("no row shows " + name);
    }

    /**
     * Counts are running totals for the path over the whole test.
     */
    private void awaitRequests(String path, int count) throws InterruptedException {
        TestSupport.awaitRequests(api, path, count, 10);
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }
}
