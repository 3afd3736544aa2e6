/*
 * Robolectric tests for the geek's screen that lists all interviews, run against a local ApiServer
 * that gives canned JSON answers and records each request. Each test first sets the interview-list
 * answer and then opens the screen through start(), which goes through the interview screen's
 * title button just as the app does. The test then polls the main looper until the expected rows
 * or header views appear. The tests check rows from both lists and that a click opens the detail
 * screen, the empty-list hint, and the redirect for an incomplete profile.
 */
package com.mitera.directhires.module.interviewman.geek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.module.main.activity.MainActivityTest;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.my.activity.BossBaseInfoAct;
import com.mitera.directhires.module.my.activity.SkillPersonalInfoActivity;
import com.mitera.directhires.module.interviewman.interviewee.bean.InterviewContent;
import com.mitera.directhires.module.interviewman.interviewee.ui.GeekInterviewDetailActivity;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.ApiServer;

/** The geek's list of all interviews. */
@RunWith(RobolectricTestRunner.class)
public class InterviewAllActTest {
    /**
     * A new server is started in setUp and stopped in tearDown, so answers and recorded requests
     * never carry over between tests.
     */
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        // Signs in as uid 33 with the GEEK role before any activity is built, so every screen
        // below sees this user.
        TestSupport.signIn(33, TestSupport.GEEK, "小李");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void listsMyAndOtherInterviewsAndOpensOne() throws Exception {
        // One interview in each list, so the test can expect a row from interviewList (赵老板) and a
        // row from otherInterviewList (钱老板).
        api.answer(ApiUrls.URL_INTERVIEW_LIST, "{\"code\":0,\"page\":1,\"totalPage\":1,"
                + "\"interviewList\":[{\"interviewId\":61,\"targetUser\":{\"uid\":5,\"name\":\"赵老板\"},\"job\":{\"title\":\"收银员\"}}],"
                + "\"otherInterviewList\":[{\"interviewId\":62,\"targetUser\":{\"uid\":6,\"name\":\"钱老板\"},\"job\":{\"title\":\"保洁\"}}]}");
        InterviewAllAct act = start();
        assertEquals("全部面试", ((TextView) act.findViewById(R.id.title_tv_text)).getText().toString());
        ListView list = ((SwipeRefreshListView) act.findViewById(R.id.list_view)).getRefreshableView();
        // Waits for the first list's row before the second, since both must be shown.
        awaitRow(list, "赵老板");
        // The returned value is an adapter position, which may count header views, and is not a
        // data index.
        int row = awaitRow(list, "钱老板");
        MainActivityTest.assertRowShown(act, list, row);

        // Passes the adapter position as both position and id, as a real tap would, and builds a
        // fresh row view for the click.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // Pops the intent that the click recorded; Robolectric does not really start the next
        // activity.
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(GeekInterviewDetailActivity.class.getName(), next.getComponent().getClassName());
        // 62 is the id of the otherInterviewList entry, so the click must resolve to that entry's
        // interview.
        assertEquals(62L, next.getLongExtra("interviewId", 0));
    }

    @Test
    public void noInterviewsShowsTheHintToTurnOnFlashJobSearch() throws Exception {
        api.answer(ApiUrls.URL_INTERVIEW_LIST, "{\"code\":0,\"page\":1,\"totalPage\":1,\"interviewList\":[],\"otherInterviewList\":[]}");
        InterviewAllAct act = start();
        ListView list = ((SwipeRefreshListView) act.findViewById(R.id.list_view)).getRefreshableView();
        View header = null;
        // Polls up to 250 rounds of 20 ms (about 5 s) and idles the main looper each round so
        // posted callbacks run; the hint lives in a header view, so only positions below the
        // header count are inspected.
        for (int i = 0; i < 250 && header == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            // The adapter null check covers rounds before the list has an adapter.
            for (int p = 0; list.getAdapter() != null && p < list.getHeaderViewsCount(); p++) {
                View v = list.getAdapter().getView(p, null, list);
                TextView tip = (TextView) v.findViewById(R.id.tv_empty_tip);
                if (tip != null && "您还没有面试哦~".equals(tip.getText().toString())) {
                    header = v;
                }
            }
        }
        assertTrue("the empty hint is in the list", header != null);
        assertEquals("去开启", ((TextView) header.findViewById(R.id.tv_go_view)).getText().toString());
    }

    @Test
    public void anIncompleteProfileLeadsToTheBaseInfoScreen() throws Exception {
        // Marks the saved login user with flushHelperType 1 before the screen starts, and expects
        // the header button to read 去完善 rather than the 去开启 of the empty-list test.
        UserBean user = UserBean.getLoginUser(LoginManager.getUid());
        user.flushHelperType = 1;
        user.save();
        api.answer(ApiUrls.URL_INTERVIEW_LIST, "{\"code\":0,\"page\":1,\"totalPage\":1,\"interviewList\":[],\"otherInterviewList\":[]}");
        InterviewAllAct act = start();
        ListView list = ((SwipeRefreshListView) act.findViewById(R.id.list_view)).getRefreshableView();
        TextView go = null;
        for (int i = 0; i < 250 && go == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            for (int p = 0; list.getAdapter() != null && p < list.getHeaderViewsCount(); p++) {
                TextView v = (TextView) list.getAdapter().getView(p, null, list).findViewById(R.id.tv_go_view);
                if (v != null && "去完善".equals(v.getText().toString())) {
                    go = v;
                }
            }
        }
        // If polling never found the button, go is still null and this line fails the test.
        go.performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        // The intermediate screen is built from the recorded intent and is expected to forward at
        // once to BossBaseInfoAct and finish itself.
        SkillPersonalInfoActivity skill = Robolectric.buildActivity(SkillPersonalInfoActivity.class, next).setup().get();
        assertEquals(BossBaseInfoAct.class.getName(), shadowOf(skill).getNextStartedActivity().getComponent().getClassName());
        assertTrue(skill.isFinishing());
    }

    /**
     * Opens InterviewAllAct through InterviewAct, then waits for a new interview-list request and
     * asserts that it asks for page 1.
     */
    private InterviewAllAct start() throws InterruptedException {
        // as the geek's interview screen opens it: its title button 全部面试
        InterviewAct caller = Robolectric.buildActivity(InterviewAct.class, new Intent()).setup().get();
        caller.findViewById(R.id.title_tv_btn_3).performClick();
        Intent next = shadowOf(caller).getNextStartedActivity();
        assertEquals(InterviewAllAct.class.getName(), next.getComponent().getClassName());
        // Requests are counted before the screen is built, so only a request made by this screen
        // ends the wait below.
        int before = api.requests(ApiUrls.URL_INTERVIEW_LIST).size();
        InterviewAllAct act = Robolectric.buildActivity(InterviewAllAct.class, next).setup().get();
        for (int i = 0; i < 250 && api.requests(ApiUrls.URL_INTERVIEW_LIST).size() <= before; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The entry at index before is the first request this screen made.
        assertEquals("1", api.requests(ApiUrls.URL_INTERVIEW_LIST).get(before).params.get("page"));
        return act;
    }

    /**
     * Returns the adapter position of the row whose tv_name shows name, polling up to 150 rounds
     * of 20 ms (about 3 s). It skips items that are not InterviewContent, such as headers, and
     * builds a fresh view for each candidate through getView with no recycled view.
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
        // Fails with the name that was looked for, so a missing row is easy to tell apart.
        throw new AssertionError("no row shows " + name);
    }
}
