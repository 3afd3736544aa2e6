/*
 * Tests InterviewAct, the geek's interview screen, with geek 33 signed in against ApiServer. It
 * covers the counts, confirming a pending invitation, the server's refusal toast, the evaluate
 * tab's two source lists, the empty header's job-search link and starting on a chosen tab. Like
 * the boss screen test, it answers paths before building the activity, finds rows by polling the
 * tab fragments' lists and waits on running request counts per path.
 */
package com.mitera.directhires.module.interviewman.geek;

import static org.junit.Assert.assertEquals;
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
import com.mitera.directhires.module.main.activity.MainActivityTest;
import com.mitera.directhires.base.App;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.interviewman.boss.fragment.BossJudgeActivity;
import com.mitera.directhires.module.interviewman.interviewee.bean.InterviewContent;
import com.mitera.directhires.module.interviewman.interviewee.ui.GeekInterviewDetailActivity;
import com.mitera.directhires.module.main.activity.SearchAct;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

/** The geek's interview lists: scheduled / pending (confirm an invitation) / to-evaluate tabs. */
@RunWith(RobolectricTestRunner.class)
public class InterviewActTest {
    /**
     * One invitation with status 0, id 31 for job 4, from 赵老板; its row shows the job title 收银员 and
     * a confirm button.
     */
    private static final String PENDING = "{\"code\":0,\"pageNum\":1,\"hasNext\":0,\"lists\":[{\"interviewId\":31,\"jobId\":4,"
            + "\"status\":0,\"targetUser\":{\"uid\":5,\"name\":\"赵老板\"},\"job\":{\"title\":\"收银员\"}}]}";
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        TestSupport.signIn(33, TestSupport.GEEK, "小李");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void showsInterviewsAndCountsAndConfirmingOneSendsTheAgreement() throws Exception {
        // The geek's counts come from notInterviewedCount and notEvaluatedCount and appear as 2
        // and 4 in the pending and evaluate badges.
        api.answer(ApiUrls.URL_INTERVIEW_COUNT, "{\"code\":0,\"notInterviewedCount\":2,\"notEvaluatedCount\":4}");
        api.answer(ApiUrls.URL_INTERVIEW_LIST, PENDING);
        api.answer(ApiUrls.URL_INTERVIEW_AGREE, "{\"code\":0}");
        InterviewAct act = Robolectric.buildActivity(InterviewAct.class, new Intent()).setup().get();
        awaitRequests(ApiUrls.URL_INTERVIEW_COUNT, 1);
        // Two list requests, one for each tab loaded at start.
        awaitRequests(ApiUrls.URL_INTERVIEW_LIST, 2);
        assertEquals("2", ((TextView) act.findViewById(R.id.tv_pending_count)).getText().toString());
        assertEquals("4", ((TextView) act.findViewById(R.id.tv_evaluate_count)).getText().toString());

        ListView list = listOf(act, 0, R.id.list_view);
        int position = awaitRow(list, "赵老板");
        MainActivityTest.assertRowShown(act, list, position);
        View row = list.getAdapter().getView(position, null, list);
        assertEquals("收银员", ((TextView) row.findViewById(R.id.tv_job)).getText().toString());
        // Confirming sends interviewId 31 to the agree path.
        row.findViewById(R.id.tv_confirm).performClick();
        awaitRequests(ApiUrls.URL_INTERVIEW_AGREE, 1);
        assertEquals("31", api.requests(ApiUrls.URL_INTERVIEW_AGREE).get(0).params.get("interviewId"));
        awaitRequests(ApiUrls.URL_INTERVIEW_LIST, 3); // the confirmed list is read anew
        // Advances the main looper's clock by two seconds, so a reload posted with a delay after
        // the agreement runs.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        awaitRequests(ApiUrls.URL_INTERVIEW_LIST, 5); // and a moment later both tabs, the 待确认 one too
        // Of the five list requests, exactly two must ask for type 2.
        int pending = 0;
        for (standin.ApiServerRequest request : api.requests(ApiUrls.URL_INTERVIEW_LIST)) {
            pending += "2".equals(request.params.get("type")) ? 1 : 0;
        }
        assertEquals(2, pending);
    }

    @Test
    public void refusedConfirmationShowsTheServersMessage() throws Exception {
        api.answer(ApiUrls.URL_INTERVIEW_LIST, PENDING);
        // Code 7 marks the agreement as refused; its message is expected as a toast.
        api.answer(ApiUrls.URL_INTERVIEW_AGREE, "{\"code\":7,\"message\":\"面试已取消\"}");
        InterviewAct act = Robolectric.buildActivity(InterviewAct.class, new Intent()).setup().get();
        ListView list = listOf(act, 0, R.id.list_view);
        list.getAdapter().getView(awaitRow(list, "赵老板"), null, list).findViewById(R.id.tv_confirm).performClick();
        awaitRequests(ApiUrls.URL_INTERVIEW_AGREE, 1);
        assertEquals("面试已取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void evaluateTabOpensTheDetailOrSendsTheEvaluationAwaited() throws Exception {
        api.answer(ApiUrls.URL_INTERVIEW_LIST, "{\"code\":0,\"lists\":[]}");
        // interviewList and otherInterviewList both feed the evaluate tab, so 41 with 钱老板 and 42
        // with 孙老板 become rows of the same list.
        api.answer(ApiUrls.URL_EVALUATE_LIST, "{\"code\":0,\"page\":1,\"totalPage\":1,\"interviewList\":[{\"interviewId\":41,"
                + "\"targetUser\":{\"uid\":6,\"name\":\"钱老板\"},\"job\":{\"title\":\"保洁\"}}],\"otherInterviewList\":[{\"interviewId\":42,"
                + "\"targetUser\":{\"uid\":7,\"name\":\"孙老板\"},\"job\":{\"title\":\"厨师\"}}]}");
        InterviewAct act = Robolectric.buildActivity(InterviewAct.class, new Intent()).setup().get();
        act.findViewById(R.id.ll_evaluate).performClick();
        awaitRequests(ApiUrls.URL_EVALUATE_LIST, 1);
        ListView list = listOf(act, 2, R.id.list_view);
        int row = awaitRow(list, "钱老板");
        MainActivityTest.assertRowShown(act, list, row);

        // An item click on 41 starts GeekInterviewDetailActivity with interviewId as a long extra.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(GeekInterviewDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(41L, next.getLongExtra("interviewId", 0));
        // With this detail, status 1 and fromIdentity 2, tv_action is expected to be hidden.
        api.answer(ApiUrls.URL_INTERVIEW_DETAIL, "{\"code\":0,\"interview\":{\"interviewId\":41,\"status\":1,\"fromIdentity\":2,"
                + "\"jobTitle\":\"保洁\",\"targetUser\":{\"name\":\"钱老板\"}}}");
        GeekInterviewDetailActivity detail = Robolectric.buildActivity(GeekInterviewDetailActivity.class, next).setup().get();
        assertEquals("面试详情", ((TextView) detail.findViewById(R.id.title_tv_text)).getText().toString());
        awaitRequests(ApiUrls.URL_INTERVIEW_DETAIL, 1);
        assertEquals("钱老板", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("面试职位: 保洁", ((TextView) detail.findViewById(R.id.tv_job)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_action).getVisibility());

        int waiting = awaitRow(list, "孙老板"); // awaiting the seeker's evaluation: evaluated as the boss evaluates
        // The same kind of item click on 42 starts BossJudgeActivity instead of the detail screen.
        list.performItemClick(list.getAdapter().getView(waiting, null, list), waiting, waiting);
        next = shadowOf(act).getNextStartedActivity();
        assertEquals(BossJudgeActivity.class.getName(), next.getComponent().getClassName());
        api.answer(ApiUrls.URL_INTERVIEW_EVALUATE, "{\"code\":0}");
        BossJudgeActivity judge = Robolectric.buildActivity(BossJudgeActivity.class, next).setup().get();
        ((RatingBar) judge.findViewById(R.id.rb_star)).setRating(5);
        ((EditText) judge.findViewById(R.id.et_judge)).setText("老板很和气");
        judge.findViewById(R.id.tv_action).performClick();
        awaitRequests(ApiUrls.URL_INTERVIEW_EVALUATE, 1);
        // The evaluation carries 42 as interviewId, star 5 from the rating bar, and the typed
        // text.
        assertEquals("42", api.requests(ApiUrls.URL_INTERVIEW_EVALUATE).get(0).params.get("interviewId"));
        assertEquals("5", api.requests(ApiUrls.URL_INTERVIEW_EVALUATE).get(0).params.get("star"));
        assertEquals("老板很和气", api.requests(ApiUrls.URL_INTERVIEW_EVALUATE).get(0).params.get("textEvaluation"));
        awaitRequests(ApiUrls.URL_EVALUATE_LIST, 2); // the 待评价 list is read anew
    }

    @Test
    public void emptyHeadersFindAJobOpensTheJobSearch() throws Exception {
        api.answer(ApiUrls.URL_INTERVIEW_LIST, "{\"code\":0,\"lists\":[]}");
        InterviewAct act = Robolectric.buildActivity(InterviewAct.class, new Intent()).setup().get();
        ((GeekInterviewBaseFragment) act.fragments.get(0)).emptyHeader.tv_go_view.performClick();
        assertEquals(SearchAct.class.getName(), shadowOf(App.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startWithTabShowsTheTabAskedFor() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // startWithTab starts InterviewAct from host. The captured intent is built into the
        // activity, which should open on ViewPager page 1.
        InterviewAct.startWithTab(host, 1);
        InterviewAct act = Robolectric.buildActivity(InterviewAct.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(1, ((android.support.v4.view.ViewPager) act.findViewById(R.id.viewPager)).getCurrentItem());
    }

    private static ListView listOf(InterviewAct act, int tab, int id) {
        return ((SwipeRefreshListView) act.fragments.get(tab).getView().findViewById(id)).getRefreshableView();
    }

    /**
     * Same polling as the boss list test: up to 150 scans 20 ms apart, comparing tv_name only on
     * InterviewContent items, and throwing if no row matches.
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

    /**
     * Counts are running totals for the path over the whole test.
     */
    private void awaitRequests(String path, int count) throws InterruptedException {
        TestSupport.awaitRequests(api, path, count, 10);
    }
}
