/*
 * Covers the job detail screen as job seeker uid 7 sees it: loading, collecting, sharing, and
 * opening the full assistant and comment lists. Each test queues JSON replies and builds
 * BossJobDetailAct from the Intent its own static start method creates. It waits for the detail
 * request, then taps views. The static helpers tap and allText are also used by
 * GeekDetailNewActTest. tap reopens ButterKnife's static debounce flag before each click, so taps
 * across tests and frames are not dropped.
 */
package com.mitera.directhires.module.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.my.activity.CommentListAct;
import com.mitera.directhires.module.sharen.ShareManager;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import android.widget.AdapterView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;
import standin.ApiServerRequest;
import standin.WeChat;

@RunWith(RobolectricTestRunner.class)
public class BossJobDetailActTest {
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
    public void geekSeesTheJobAndCollectsIt() throws Exception {
        // Job 501 from boss 88, the same ids passed to startedBy, so the request parameters line
        // up with the reply.
        api.answer(ApiUrls.URL_JOB_DETAIL, "{\"code\":0,\"resp\":{\"geekFollow\":false,\"job\":{\"jobId\":501,\"id\":501,"
                + "\"userId\":88,\"kind\":1,\"status\":0,\"title\":\"服务员\",\"salaryDesc\":\"4000元\"}}}");
        api.answer(ApiUrls.URL_FOLLOW, "{\"code\":0}");
        BossJobDetailAct detail = Robolectric.buildActivity(BossJobDetailAct.class, startedBy(501, 88, "lid-1")).setup().get();
        await(ApiUrls.URL_JOB_DETAIL, 1);
        ApiServerRequest sent = api.requests(ApiUrls.URL_JOB_DETAIL).get(0);
        assertEquals("501", sent.params.get("jobId"));
        assertEquals("lid-1", sent.params.get("lid"));
        // Searches every TextView in the window, so the check does not depend on which view shows
        // the title.
        assertTrue(allText(detail.getWindow().getDecorView()).contains("服务员"));

        tap(detail.findViewById(R.id.iv_collect));
        await(ApiUrls.URL_FOLLOW, 1);
        ApiServerRequest follow = api.requests(ApiUrls.URL_FOLLOW).get(0);
        // Collecting a job sends its id as fId with type 5.
        assertEquals("501", follow.params.get("fId"));
        assertEquals("5", follow.params.get("type"));
    }

    @Test
    public void sharingTheJobToWeChatSendsItsPageAndTellsCancelled() throws Exception {
        // App.onCreate registers the share result receiver once per process; let this test's App register it
        Field receiver = ShareManager.class.getDeclaredField("receiver");
        receiver.setAccessible(true);
        receiver.set(ShareManager.getInstance(), null);
        ShareManager.getInstance().init(RuntimeEnvironment.getApplication());
        // The share URL and title in this reply are what must reach the recorded share.
        api.answer(ApiUrls.URL_JOB_DETAIL, "{\"code\":0,\"resp\":{\"wap_share_url\":\"https://m.example/job/501\","
                + "\"wap_share_title\":\"招服务员\",\"job\":{\"jobId\":501,\"userId\":88,\"title\":\"服务员\","
                + "\"user\":{\"uid\":88,\"userBoss\":{}}}}}");
        BossJobDetailAct detail = Robolectric.buildActivity(BossJobDetailAct.class, startedBy(501, 88, "lid-1")).setup().get();
        await(ApiUrls.URL_JOB_DETAIL, 1);

        tap(detail.findViewById(R.id.ic_share));
        // The share button opens an AlertDialog listing platforms. Item 0 is clicked with a view
        // built from the adapter, since performItemClick needs one.
        ListView platforms = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        platforms.performItemClick(platforms.getAdapter().getView(0, null, platforms), 0, 0);
        idle(5);
        // Takes the most recent recorded share. Index 1 holds the URL and index 2 the title.
        String[] shared = WeChat.shares().get(WeChat.shares().size() - 1);
        assertEquals("https://m.example/job/501", shared[1]);
        assertEquals("招服务员", shared[2]);
        // The cancellation toast is expected once the share result reaches the receiver that init
        // registered above.
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interviewAssistantsMoreOpensAllOfThem() throws Exception {
        // The detail reply carries one assistant, and the list endpoint returns two. A count of 2
        // below means the strip holds one item beyond that single assistant, and position 1 is the
        // one that opens the full list.
        api.answer(ApiUrls.URL_JOB_DETAIL, "{\"code\":0,\"resp\":{\"job\":{\"jobId\":501,\"id\":501,\"userId\":88,\"kind\":1,"
                + "\"title\":\"服务员\"},\"assists\":[{\"name\":\"小王\"}]}}");
        api.answer(ApiUrls.URL_INTERVIEW_ASSIST_LIST, "{\"code\":0,\"assists\":[{\"name\":\"小王\"},{\"name\":\"小赵\"}]}");
        BossJobDetailAct detail = Robolectric.buildActivity(BossJobDetailAct.class, startedBy(501, 88, "lid-1")).setup().get();
        await(ApiUrls.URL_JOB_DETAIL, 1);
        AdapterView<?> assists = (AdapterView<?>) detail.findViewById(R.id.horizontalLv);
        assertEquals(2, assists.getAdapter().getCount());
        assists.performItemClick(null, 1, 1);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(InterviewAssistListAct.class.getName(), next.getComponent().getClassName());
        InterviewAssistListAct all = Robolectric.buildActivity(InterviewAssistListAct.class, next).setup().get();
        await(ApiUrls.URL_INTERVIEW_ASSIST_LIST, 1);
        ListView list = (ListView) all.findViewById(R.id.lv_list);
        // Row 1 must be the second assistant from the list reply. This shows the new screen loaded
        // its own data rather than reusing the detail's single entry.
        assertEquals("小赵", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_assist_name)).getText().toString());
    }

    @Test
    public void moreCommentsListsAllOfTheJobsEvaluations() throws Exception {
        // The same two evaluations go into both replies. The list reply adds a third, so a count
        // of 3 can only come from the list screen's own request.
        String two = "{\"star\":5,\"textEvaluation\":\"老板人很好\",\"cryptonymState\":1,\"user\":{\"name\":\"小李\"}},"
                + "{\"star\":4,\"textEvaluation\":\"准时发工资\"}";
        api.answer(ApiUrls.URL_JOB_DETAIL, "{\"code\":0,\"resp\":{\"evaluationCount\":3,\"evaluations\":[" + two + "],"
                + "\"job\":{\"jobId\":501,\"id\":501,\"userId\":88,\"kind\":1,\"title\":\"服务员\"}}}");
        api.answer(ApiUrls.URL_JOB_EVALUATION_LIST, "{\"code\":0,\"evaluations\":[" + two + ",{\"star\":3,\"textEvaluation\":\"活有点累\"}]}");
        BossJobDetailAct detail = Robolectric.buildActivity(BossJobDetailAct.class, startedBy(501, 88, "lid-1")).setup().get();
        await(ApiUrls.URL_JOB_DETAIL, 1);
        tap(detail.findViewById(R.id.tv_more_comment));
        Intent next = shadowOf(detail).getNextStartedActivity();
        CommentListAct all = Robolectric.buildActivity(CommentListAct.class, next).setup().get();
        await(ApiUrls.URL_JOB_EVALUATION_LIST, 1);
        // The comment list must ask for the same job id the detail was opened with.
        assertEquals("501", api.requests(ApiUrls.URL_JOB_EVALUATION_LIST).get(0).params.get("jobId"));
        ListView list = (ListView) all.findViewById(R.id.lv_list);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("活有点累", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.tv_comment_text)).getText().toString());
    }

    @Test
    public void noJobIdShowsDataErrorAndAsksNothing() throws Exception {
        // Job id 0 must be rejected before any request goes out, leaving only a toast.
        Robolectric.buildActivity(BossJobDetailAct.class, startedBy(0, 88, "lid-1")).setup();
        idle(5);
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        assertTrue(api.requests(ApiUrls.URL_JOB_DETAIL).isEmpty());
    }

    /**
     * Runs the real BossJobDetailAct.start on a throwaway activity and returns the Intent it
     * started, so tests carry the extras the app itself builds. The last argument is fixed at 1.
     */
    private static Intent startedBy(long jobId, long bossId, String lid) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BossJobDetailAct.start(caller, jobId, bossId, lid, 1);
        return shadowOf(caller).getNextStartedActivity();
    }

    /** A tap on a ButterKnife-bound view: its debouncer lets one click a frame through, the frame ends when the looper idles. */
    static void tap(View view) throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, hence the null target. Setting it true reopens the debouncer, which
        // a click earlier in the same frame, or in an earlier test, may have left closed.
        enabled.setBoolean(null, true);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first walk that appends each TextView's text followed by a newline. A view that is
     * both a TextView and a ViewGroup contributes its own text and then its children's.
     */
    static String allText(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                sb.append(allText(group.getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private void await(String path, int count) throws InterruptedException {
        // Passes 15 as the last argument of TestSupport.awaitRequests, while the login tests pass
        // 0.
        TestSupport.awaitRequests(api, path, count, 15);
    }

    /**
     * Gives the app n turns, each a 20 ms sleep plus a looper drain. For example, idle(5) is about
     * 100 ms.
     */
    private void idle(int n) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
