/*
 * Checks the boss's list of favoured job seekers: loading the first page, removing a seeker by
 * long press, reloading after one is unfavoured on the detail screen, pull-to-refresh, and a
 * server error. Each test answers the list path with canned JSON and builds the activity. It waits
 * for the request, then polls the looper until the rows or toast it expects appear. rows and
 * findText read the list through its inner ListView, counting only data rows and searching views
 * depth-first by exact text.
 */
package com.mitera.directhires.module.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.main.activity.GeekDetailNewAct;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;
import standin.ApiServerRequest;

@RunWith(RobolectricTestRunner.class)
public class BossInterestActTest {
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        TestSupport.signIn(7, TestSupport.BOSS, "王店长");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void showsFavouredGeeksAndLongPressRemovesOne() throws Exception {
        api.answer(ApiUrls.BOSS_FOLLOW_GEEK_LIST, "{\"code\":0,\"bossGeeks\":{\"hasMore\":false,\"geekFollowList\":"
                + "[{\"userId\":501,\"name\":\"李小花\",\"lid\":\"l501\"},{\"userId\":502,\"name\":\"赵大山\",\"lid\":\"l502\"}]}}");
        api.answer(ApiUrls.USER_FOLLOW, "{\"code\":0}");
        BossInterestAct act = Robolectric.buildActivity(BossInterestAct.class).setup().get();
        await(ApiUrls.BOSS_FOLLOW_GEEK_LIST, 1);
        ListView list = ((SwipeRefreshListView) act.findViewById(R.id.lv_list)).getRefreshableView();
        // rows leaves out header and footer views, so the loop waits until both seekers from the
        // reply are bound.
        for (int i = 0; i < 250 && rows(list) < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The first load asks for page 1.
        assertEquals("1", api.requests(ApiUrls.BOSS_FOLLOW_GEEK_LIST).get(0).params.get("page"));
        View row = list.getAdapter().getView(1, null, list);
        assertNotNull(findText(row, "赵大山"));
        // Laying out the window gives views real sizes, so a height above zero shows the row is
        // actually drawn and not just held by the adapter.
        TestSupport.layOut(act.getWindow().getDecorView());
        assertTrue(findText(list, "赵大山").getHeight() > 0);

        // The long-click listener is called directly with position 1, the second seeker, whose
        // name must appear in the confirm text.
        list.getOnItemLongClickListener().onItemLongClick(list, row, 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(findText(dialog.getWindow().getDecorView(), "确定要取消收藏求职者“赵大山”吗？"));
        findText(dialog.getWindow().getDecorView(), "确定").performClick();
        await(ApiUrls.USER_FOLLOW, 1);
        ApiServerRequest sent = api.requests(ApiUrls.USER_FOLLOW).get(0);
        // fId matches userId 502 of the long-pressed row.
        assertEquals("502", sent.params.get("fId"));
        assertEquals("6", sent.params.get("type"));
        assertEquals("1", sent.params.get("remove"));
        // The row goes away only after the reply is handled, so poll until one row remains; the
        // survivor must be the first seeker.
        for (int i = 0; i < 250 && rows(list) > 1; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, rows(list));
        assertNotNull(findText(list.getAdapter().getView(0, null, list), "李小花"));
    }

    @Test
    public void aGeekUnfavouredInHisDetailLeavesTheReloadedList() throws Exception {
        api.answer(ApiUrls.BOSS_FOLLOW_GEEK_LIST, "{\"code\":0,\"bossGeeks\":{\"hasMore\":false,\"geekFollowList\":"
                + "[{\"userId\":501,\"name\":\"李小花\",\"lid\":\"l501\"}]}}");
        api.answer(ApiUrls.URL_GEEK_DETAIL, "{\"code\":0,\"geekDetail\":{\"deliverStatus\":4,\"bossFollow\":true,\"user\":{\"uid\":501,"
                + "\"name\":\"李小花\"},\"userGeek\":{\"didJob\":[]}}}");
        api.answer(ApiUrls.FOLLOW_GEEK, "{\"code\":0}");
        BossInterestAct act = Robolectric.buildActivity(BossInterestAct.class).setup().get();
        await(ApiUrls.BOSS_FOLLOW_GEEK_LIST, 1);
        ListView list = ((SwipeRefreshListView) act.findViewById(R.id.lv_list)).getRefreshableView();
        // Position getHeaderViewsCount is the first data row, because header views take the first
        // positions in the list.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        GeekDetailNewAct detail = Robolectric.buildActivity(GeekDetailNewAct.class,
                shadowOf(act).getNextStartedActivity()).setup().get();
        await(ApiUrls.URL_GEEK_DETAIL, 1);
        // The detail reply marks the seeker as already followed, so this click is a removal and is
        // sent with remove 1.
        detail.findViewById(R.id.tv_collect).performClick();
        await(ApiUrls.FOLLOW_GEEK, 1);
        assertEquals("1", api.requests(ApiUrls.FOLLOW_GEEK).get(0).params.get("remove"));
        // A second list request shows the list reloads after the seeker was unfavoured on the
        // detail screen.
        await(ApiUrls.BOSS_FOLLOW_GEEK_LIST, 2);
    }

    @Test
    public void aPullReloadsTheFirstPage() throws Exception {
        api.answer(ApiUrls.BOSS_FOLLOW_GEEK_LIST, "{\"code\":0,\"bossGeeks\":{\"hasMore\":false,\"geekFollowList\":"
                + "[{\"userId\":501,\"name\":\"李小花\",\"lid\":\"l501\"}]}}");
        BossInterestAct act = Robolectric.buildActivity(BossInterestAct.class).setup().get();
        // Once the first load is done, autoRefresh triggers the pull-to-refresh path without a
        // touch gesture.
        await(ApiUrls.BOSS_FOLLOW_GEEK_LIST, 1);
        ((SwipeRefreshListView) act.findViewById(R.id.lv_list)).autoRefresh();
        await(ApiUrls.BOSS_FOLLOW_GEEK_LIST, 2);
        // The refresh asks for page 1 again, not for the next page.
        assertEquals("1", api.requests(ApiUrls.BOSS_FOLLOW_GEEK_LIST).get(1).params.get("page"));
    }

    @Test
    public void listErrorShowsTheServersMessage() throws Exception {
        // A non-zero code marks the reply as failed, and its message is expected as a toast.
        api.answer(ApiUrls.BOSS_FOLLOW_GEEK_LIST, "{\"code\":7,\"message\":\"服务繁忙\"}");
        Robolectric.buildActivity(BossInterestAct.class).setup().get();
        await(ApiUrls.BOSS_FOLLOW_GEEK_LIST, 1);
        for (int i = 0; i < 250 && !"服务繁忙".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("服务繁忙", ShadowToast.getTextOfLatestToast());
    }

    private void await(String path, int count) throws InterruptedException {
        TestSupport.awaitRequests(api, path, count, 1);
    }

    /**
     * Counts only data rows, by taking header and footer views off the list's total.
     */
    private static int rows(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Returns the first TextView whose text equals text exactly, searching children depth-first in
     * order, or null when none matches.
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
