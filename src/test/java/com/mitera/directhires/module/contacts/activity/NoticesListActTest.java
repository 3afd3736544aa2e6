/*
 * Exercises the notice list screens against ApiServer. Each test primes one list URL with NOTICES
 * or with an error, then opens a screen with from, lid and type extras. awaitRows waits until the
 * request has gone out and the adapter holds a data row, then lays out the window so that row has
 * a height. The tests cover opening a row, the long-press menu that sends URL_NOTICE_FOLLOW, and a
 * server error shown as a toast.
 */
package com.mitera.directhires.module.contacts.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;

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

/** The notices lists GContactsFragment opens: type 0 on NoticesListActOld, the others on NoticesListAct. */
@RunWith(RobolectricTestRunner.class)
public class NoticesListActTest {
    /**
     * A single notice from friend 6001 with hasMore false, so one page. The row tests read back
     * its name and date.
     */
    private static final String NOTICES = "{\"code\":0,\"hasMore\":false,\"geekNoticeList\":[{\"friendId\":6001,"
            + "\"friendIdentity\":2,\"status\":2,\"name\":\"张老板\",\"date\":\"昨天\",\"desc2\":\"看过你\","
            + "\"url\":\"https://example.com/boss/6001\"}]}";

    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        TestSupport.signIn(10L, TestSupport.GEEK, "小李");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    /**
     * In these tests, type 1 on NoticesListAct leads to the viewed-me request, type 2 leads to the
     * new-jobs request, and type 0 on NoticesListActOld leads to the followed-me request.
     */
    private static <T extends Activity> T open(Class<T> screen, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("from", "geek");
        intent.putExtra("lid", "f2");
        intent.putExtra("type", type);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private ListView awaitRows(Activity activity, String url) throws InterruptedException {
        // SwipeRefreshListView wraps the real ListView. The inner list's adapter counts header and
        // footer views along with the notices.
        ListView list = ((SwipeRefreshListView) activity.findViewById(R.id.lv_list)).getRefreshableView();
        // Keeps waiting while no request is recorded, no adapter is set, or the adapter holds only
        // headers and footers. For example, with one header and one footer a count of 2 means no
        // notice yet, and 3 means one notice has arrived.
        for (int i = 0; i < 250 && (api.requests(url).isEmpty() || list.getAdapter() == null
                || list.getAdapter().getCount() <= list.getHeaderViewsCount() + list.getFooterViewsCount()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        TestSupport.layOut(activity.getWindow().getDecorView());
        // The first data row comes right after the headers, so its index equals
        // getHeaderViewsCount().
        assertTrue(list.getChildAt(list.getHeaderViewsCount()).getHeight() > 0);
        return list;
    }

    @Test
    public void viewedMeListShowsNoticesAndOpensOne() throws Exception {
        api.answer(ApiUrls.URL_GEEK_NOTICE_VIEWED_ME, NOTICES);
        NoticesListAct activity = open(NoticesListAct.class, 1);
        ListView list = awaitRows(activity, ApiUrls.URL_GEEK_NOTICE_VIEWED_ME);
        ApiServerRequest sent = api.requests(ApiUrls.URL_GEEK_NOTICE_VIEWED_ME).get(0);
        // The first load asks for page 1 and forwards the lid extra unchanged.
        assertEquals("1", sent.params.get("page"));
        assertEquals("f2", sent.params.get("lid"));
        int first = list.getHeaderViewsCount();
        // The row is built straight from the adapter so its text fields can be read.
        View row = list.getAdapter().getView(first, null, list);
        assertEquals("张老板", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("昨天", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());

        // Only the fact that some activity was started is checked, not which one.
        list.performItemClick(row, first, first);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void followedMeListMarksANoticeInteresting() throws Exception {
        api.answer(ApiUrls.URL_GEEK_NOTICE_FOLLOWED_ME, NOTICES);
        api.answer(ApiUrls.URL_NOTICE_FOLLOW, "{\"code\":0}");
        NoticesListActOld activity = open(NoticesListActOld.class, 0);
        ListView list = awaitRows(activity, ApiUrls.URL_GEEK_NOTICE_FOLLOWED_ME);
        int first = list.getHeaderViewsCount();
        View row = list.getAdapter().getView(first, null, list);
        assertEquals("张老板", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        // Calls the long-click listener directly, which opens the menu dialog that the next line
        // reads.
        list.getOnItemLongClickListener().onItemLongClick(list, row, first, first);
        Dialog menu = ShadowDialog.getLatestDialog();
        TestSupport.findText(menu.getWindow().getDecorView(), "感兴趣").performClick();
        for (int i = 0; i < 250 && api.requests(ApiUrls.URL_NOTICE_FOLLOW).isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ApiServerRequest follow = api.requests(ApiUrls.URL_NOTICE_FOLLOW).get(0);
        // The follow request names friend 6001 and is expected to carry type 3.
        assertEquals("6001", follow.params.get("fId"));
        assertEquals("3", follow.params.get("type"));
        // The success toast only follows the server's answer, so it is polled for separately.
        for (int i = 0; i < 250 && !"收藏成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverErrorIsShown() throws Exception {
        api.answer(ApiUrls.URL_GEEK_NOTICE_NEW_JOBS, "{\"code\":9,\"message\":\"请稍后再试\"}");
        // The list request gets an error code, and its message is expected as a toast.
        open(NoticesListAct.class, 2);
        for (int i = 0; i < 250 && !"请稍后再试".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("请稍后再试", ShadowToast.getTextOfLatestToast());
    }
}
