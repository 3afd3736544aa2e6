/*
 * Tests a job seeker's favourites screen. A single batch request loads both saved jobs and saved
 * bosses; their counts appear in the two pager tab titles and their rows in each tab's list. A
 * long press asks for confirmation, then posts a removal to the follow API and drops just that row
 * and one from the count. Tapping a boss opens its detail, reaching the end of the job list
 * fetches the next page, and a failed batch leaves the error layout. Shared helpers find a tab's
 * list, count its data rows and search view trees for text.
 */
package com.mitera.directhires.module.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.main.activity.BossDetailNewAct;
import com.mitera.directhires.views.LoadingLayout;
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

@RunWith(RobolectricTestRunner.class)
public class GeekMyFavouriteActTest {
    /**
     * Each half holds two items with hasNext false, so no further page is fetched unless a test
     * flips the flag. The job half's page field is 2, and the paging test expects its follow-up
     * request to ask for page "2".
     */
    private static final String FAVOURITES = "{\"code\":0,"
            + "\"jobItem\":{\"jobCount\":2,\"page\":2,\"hasNext\":false,\"jobList\":["
            + "{\"jobId\":301,\"title\":\"咖啡师\",\"lid\":\"j301\",\"kind\":1},{\"jobId\":302,\"title\":\"面点师\",\"lid\":\"j302\",\"kind\":1}]},"
            + "\"bossItem\":{\"bossCount\":2,\"page\":2,\"hasNext\":false,\"bossList\":["
            + "{\"uid\":401,\"name\":\"周老板\",\"lid\":\"b401\",\"userBoss\":{\"userId\":401,\"companyName\":\"周记茶餐厅\"}},"
            + "{\"uid\":402,\"name\":\"吴老板\",\"lid\":\"b402\",\"userBoss\":{\"userId\":402,\"companyName\":\"吴家面馆\"}}]}}";

    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        TestSupport.signIn(9, TestSupport.GEEK, "小李");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    private GeekMyFavouriteAct open() throws Exception {
        return open(FAVOURITES);
    }

    /**
     * Registers the batch and follow answers before building the screen. It then polls until the
     * pager gets its adapter, which happens only after the batch response is handled. The batch is
     * expected to carry the job call first and the boss call second, both on page 1.
     */
    private GeekMyFavouriteAct open(String favourites) throws Exception {
        api.answer(ApiUrls.URL_BATCH_RUN, favourites);
        api.answer(ApiUrls.URL_USER_FOLLOW, "{\"code\":0}");
        GeekMyFavouriteAct act = Robolectric.buildActivity(GeekMyFavouriteAct.class).setup().get();
        await(ApiUrls.URL_BATCH_RUN, 1);
        ViewPager pager = (ViewPager) act.findViewById(R.id.vp_fragment_tabs);
        for (int i = 0; i < 250 && pager.getAdapter() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("[\"method=user.geekFollowJob&page=1\",\"method=user.geekFollowBoss&page=1\"]",
                api.requests(ApiUrls.URL_BATCH_RUN).get(0).params.get("batchMethodFeed"));
        return act;
    }

    /**
     * Returns the inner ListView of the first fragment of the given class. If there is none it
     * throws an AssertionError naming the tab, rather than returning null.
     */
    private static ListView list(GeekMyFavouriteAct act, Class<? extends Fragment> tab) {
        for (Fragment fragment : act.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return ((SwipeRefreshListView) fragment.getView().findViewById(R.id.list_view)).getRefreshableView();
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    @Test
    public void showsBothTabsAndOpeningABossShowsItsDetail() throws Exception {
        GeekMyFavouriteAct act = open();
        ViewPager pager = (ViewPager) act.findViewById(R.id.vp_fragment_tabs);
        assertEquals("收藏的职位(2)", pager.getAdapter().getPageTitle(0));
        assertEquals("收藏的店长(2)", pager.getAdapter().getPageTitle(1));
        ListView jobs = list(act, GeekFavJobFrag.class);
        // getView with a null convertView builds a fresh row, which checks data binding without
        // layout. The layOut that follows checks that the real rows get height.
        assertNotNull(findText(jobs.getAdapter().getView(0, null, jobs), "咖啡师"));
        ListView bosses = list(act, GeekFavBossFrag.class);
        View row = bosses.getAdapter().getView(1, null, bosses);
        assertNotNull(findText(row, "吴老板"));
        TestSupport.layOut(act.getWindow().getDecorView());
        assertTrue(findText(jobs, "咖啡师").getHeight() > 0);
        assertTrue(findText(bosses, "吴老板").getHeight() > 0);

        // Position 1 is the second boss, so the detail intent must carry its uid, 402.
        bosses.performItemClick(row, 1, 1);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(BossDetailNewAct.class.getName(), next.getComponent().getClassName());
        assertEquals(402L, next.getLongExtra("com.mitera.directhires.DATA_BOSS_ID", 0));
    }

    @Test
    public void cancellingAFavouriteBossDropsOnlyThatRowAndCountsDown() throws Exception {
        GeekMyFavouriteAct act = open();
        ListView bosses = list(act, GeekFavBossFrag.class);
        // Calls the long-click listener directly, with a null view, for position 1 (吴老板).
        bosses.getOnItemLongClickListener().onItemLongClick(bosses, null, 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(findText(dialog.getWindow().getDecorView(), "确定要取消收藏“吴老板”店长吗？"));
        findText(dialog.getWindow().getDecorView(), "确定").performClick();
        await(ApiUrls.URL_USER_FOLLOW, 1);
        ApiServerRequest sent = api.requests(ApiUrls.URL_USER_FOLLOW).get(0);
        // The removal sends the boss uid as fId, type "3" and remove "1".
        assertEquals("402", sent.params.get("fId"));
        assertEquals("3", sent.params.get("type"));
        assertEquals("1", sent.params.get("remove"));
        ViewPager pager = (ViewPager) act.findViewById(R.id.vp_fragment_tabs);
        for (int i = 0; i < 250 && !"收藏的店长(1)".equals(pager.getAdapter().getPageTitle(1)); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("收藏的店长(1)", pager.getAdapter().getPageTitle(1));
        // The one remaining row must be 周老板, which shows that only the chosen row was dropped.
        assertEquals(1, rows(bosses));
        assertNotNull(findText(bosses.getAdapter().getView(0, null, bosses), "周老板"));
    }

    @Test
    public void cancellingAFavouriteJobSendsTheJob() throws Exception {
        GeekMyFavouriteAct act = open();
        ListView jobs = list(act, GeekFavJobFrag.class);
        // Position 0 is 咖啡师. For a job the test expects type "5", where a boss used "3".
        jobs.getOnItemLongClickListener().onItemLongClick(jobs, null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(findText(dialog.getWindow().getDecorView(), "确定要取消收藏“咖啡师”职位吗？"));
        findText(dialog.getWindow().getDecorView(), "确定").performClick();
        await(ApiUrls.URL_USER_FOLLOW, 1);
        ApiServerRequest sent = api.requests(ApiUrls.URL_USER_FOLLOW).get(0);
        assertEquals("301", sent.params.get("fId"));
        assertEquals("5", sent.params.get("type"));
        ViewPager pager = (ViewPager) act.findViewById(R.id.vp_fragment_tabs);
        for (int i = 0; i < 250 && !"收藏的职位(1)".equals(pager.getAdapter().getPageTitle(0)); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, rows(jobs));
        assertNotNull(findText(jobs.getAdapter().getView(0, null, jobs), "面点师"));
    }

    @Test
    public void theEndOfTheJobListAddsTheNextPage() throws Exception {
        // Page 2 returns one more job with hasNext false, so the list grows from 2 to 3 rows and
        // stops.
        api.answer(ApiUrls.URL_GEEK_FOLLOW_JOB, "{\"code\":0,\"hasNext\":false,\"jobList\":[{\"jobId\":303,\"title\":\"收银员\",\"kind\":1}]}");
        // replaceFirst changes only the first "hasNext":false, which is the job half's because it
        // comes first in the string; the boss half keeps false.
        GeekMyFavouriteAct act = open(FAVOURITES.replaceFirst("\"hasNext\":false", "\"hasNext\":true"));
        ListView jobs = list(act, GeekFavJobFrag.class);
        // Each round idles the looper and lays the window out again, so that rows added by a
        // response are measured. The loop ends at three rows or after 250 rounds.
        for (int i = 0; i < 250 && rows(jobs) < 3; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            TestSupport.layOut(act.getWindow().getDecorView());
        }
        assertEquals("2", api.requests(ApiUrls.URL_GEEK_FOLLOW_JOB).get(0).params.get("page"));
        assertEquals(3, rows(jobs));
    }

    @Test
    public void aFailedLoadShowsTheErrorState() throws Exception {
        // A nonzero code with a message stands for a failed batch.
        api.answer(ApiUrls.URL_BATCH_RUN, "{\"code\":5,\"message\":\"系统错误\"}");
        GeekMyFavouriteAct act = Robolectric.buildActivity(GeekMyFavouriteAct.class).setup().get();
        await(ApiUrls.URL_BATCH_RUN, 1);
        // Waits a fixed 20 rounds instead of polling, since the expected result is that no adapter
        // ever arrives.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ViewPager pager = (ViewPager) act.findViewById(R.id.vp_fragment_tabs);
        LoadingLayout loading = (LoadingLayout) act.findViewById(R.id.loading_layout);
        assertEquals(null, pager.getAdapter());
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertNotNull(findText(loading, "加载失败，点击重试"));
    }

    private void await(String path, int count) throws InterruptedException {
        TestSupport.awaitRequests(api, path, count, 1);
    }

    /**
     * Counts only data rows. For example, two items plus one footer give getCount 3, which yields
     * 2.
     */
    private static int rows(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Searches depth-first and returns the first TextView whose text equals the string, or null.
     * contentEquals also compares styled CharSequence text.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
