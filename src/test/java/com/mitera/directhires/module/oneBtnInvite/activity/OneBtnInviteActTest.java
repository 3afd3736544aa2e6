/*
 * Exercises the one-tap invite screen for job 77 against a local ApiServer. setUp queues a job
 * detail with two packs (1–5 people at 5.00, 6–10 people at 4.00), a two-geek list and the invite
 * info; individual tests overwrite single answers before calling start(). start() opens the
 * activity and waits for its startup requests. Selecting geeks through selectRows updates the
 * price and the bottom tips. The invite button posts an order that names the selected geeks, and
 * the my-invitations link opens MyOneBtnInviteAct, which loads the geeks already invited for the
 * same job.
 */
package com.mitera.directhires.module.oneBtnInvite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.module.main.activity.MainActivityTest;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.main.entity.FindBossGeekV2;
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

/** One-tap interview invitations: a job's geeks by pack, selecting them, and ordering the invitation. */
@RunWith(RobolectricTestRunner.class)
public class OneBtnInviteActTest {
    /**
     * The path the invite button posts to; the order test answers and awaits this literal path.
     */
    private static final String ORDER = "/api/pay/order/create";
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        TestSupport.signIn(21, TestSupport.BOSS, "王老板");
        // Each pack is shown as "minCount-maxCount人" and priced with prePriceStr; defaultPackType
        // comes back as the list request's defaultType.
        api.answer(ApiUrls.URL_INVITE_JOB_DETAIL, "{\"code\":0,\"jobName\":\"服务员\",\"defaultPackType\":1,\"packs\":["
                + "{\"minCount\":1,\"maxCount\":5,\"prePrice\":500,\"prePriceStr\":\"5.00\"},"
                + "{\"minCount\":6,\"maxCount\":10,\"prePrice\":400,\"prePriceStr\":\"4.00\"}]}");
        // hasMore is false, so the list stays at these two geeks.
        api.answer(ApiUrls.URL_INVITE_GEEK_LIST, "{\"code\":0,\"hasMore\":false,\"list\":[{\"userId\":101,\"name\":\"小张\"},"
                + "{\"userId\":102,\"name\":\"小王\"}]}");
        api.answer(ApiUrls.URL_INVITE_INFO, "{\"code\":0,\"totalInvited\":0}");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void showsTheJobsGeeksAndOrdersTheInvitationOfTheSelected() throws Exception {
        OneBtnInviteAct act = start();
        ApiServerRequest list = api.requests(ApiUrls.URL_INVITE_GEEK_LIST).get(0);
        // The long extra 77L reaches the request as the string "77".
        assertEquals("77", list.params.get("jobId"));
        assertEquals("1", list.params.get("defaultType"));
        assertEquals("1-5人", ((TextView) act.findViewById(R.id.tv_person_num1_outer)).getText().toString());
        assertEquals("6-10人", ((TextView) act.findViewById(R.id.tv_person_num2_outer)).getText().toString());
        assertTrue(((TextView) act.findViewById(R.id.tv_job_tip)).getText().toString().contains("服务员"));
        ListView lv = ((SwipeRefreshListView) act.findViewById(R.id.lv_list)).getRefreshableView();
        assertEquals("小张 小王", names(lv));
        // Geek rows come after the list's header views, so the first geek row sits at the header
        // count.
        MainActivityTest.assertRowShown(act, lv, lv.getHeaderViewsCount());

        // Two geeks fall in the 1–5 pack at 5.00 each: 2 × 5.00 gives ¥10.00.
        selectRows(lv, 2);
        assertEquals("¥10.00", ((TextView) act.findViewById(R.id.tv_price)).getText().toString());

        api.answer(ORDER, "{\"code\":0,\"orderNo\":\"o-1\",\"needPay\":1}");
        act.findViewById(R.id.tv_one_btn_invite_tip1_bottom).performClick();
        await(ORDER, 1);
        ApiServerRequest order = api.requests(ORDER).get(0);
        assertEquals("77", order.params.get("jobId"));
        // The selected geeks' user ids are sent as a JSON array of strings, in the order they were
        // tapped.
        assertEquals("[\"101\",\"102\"]", order.params.get("geeks"));
    }

    @Test
    public void tooFewSelectedKeepsTheInviteButtonHiddenAndSaysHowManyMore() throws Exception {
        // With the first pack's minimum raised to 3, selecting one geek leaves 3 − 1 = 2 to go,
        // hence "再选中2人".
        api.answer(ApiUrls.URL_INVITE_JOB_DETAIL, "{\"code\":0,\"jobName\":\"服务员\",\"defaultPackType\":1,\"packs\":["
                + "{\"minCount\":3,\"maxCount\":5,\"prePrice\":500,\"prePriceStr\":\"5.00\"},"
                + "{\"minCount\":6,\"maxCount\":10,\"prePrice\":400,\"prePriceStr\":\"4.00\"}]}");
        OneBtnInviteAct act = start();
        selectRows(((SwipeRefreshListView) act.findViewById(R.id.lv_list)).getRefreshableView(), 1);
        assertEquals("再选中2人，即可一键邀约", ((TextView) act.findViewById(R.id.tv_one_btn_invite_tip2_bottom)).getText().toString());
        assertEquals(View.GONE, act.findViewById(R.id.tv_one_btn_invite_tip1_bottom).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.tv_price).getVisibility());
    }

    @Test
    public void aJobWithOnePackPricesTheSelected() throws Exception {
        // With a single pack, one selected geek inside 1–5 is priced at ¥5.00 and the invite
        // button shows.
        api.answer(ApiUrls.URL_INVITE_JOB_DETAIL, "{\"code\":0,\"jobName\":\"服务员\",\"defaultPackType\":1,\"packs\":["
                + "{\"minCount\":1,\"maxCount\":5,\"prePrice\":500,\"prePriceStr\":\"5.00\"}]}");
        OneBtnInviteAct act = start();
        selectRows(((SwipeRefreshListView) act.findViewById(R.id.lv_list)).getRefreshableView(), 1);
        assertEquals("¥5.00", ((TextView) act.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(View.VISIBLE, act.findViewById(R.id.tv_one_btn_invite_tip1_bottom).getVisibility());
    }

    @Test
    public void myInvitationsListTheJobsInvitedGeeks() throws Exception {
        api.answer(ApiUrls.URL_INVITE_MY_GEEK_LIST, "{\"code\":0,\"list\":[{\"userId\":103,\"name\":\"小刘\"}]}");
        OneBtnInviteAct act = start();
        act.findViewById(R.id.tv_my_one_btn_invite).performClick();
        // Robolectric records the started intent without launching it, so the test builds the next
        // activity from that intent.
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(MyOneBtnInviteAct.class.getName(), next.getComponent().getClassName());
        MyOneBtnInviteAct mine = Robolectric.buildActivity(MyOneBtnInviteAct.class, next).setup().get();
        await(ApiUrls.URL_INVITE_MY_GEEK_LIST, 1);
        // The job id is carried from the first screen to the second.
        assertEquals("77", api.requests(ApiUrls.URL_INVITE_MY_GEEK_LIST).get(0).params.get("jobId"));
        ListView list = (ListView) mine.findViewById(R.id.lv_list);
        // In this list each row view is itself the TextView holding the name.
        assertEquals("小刘", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
    }

    /**
     * Returns only after the list and info requests have arrived; the job detail request is
     * asserted without waiting, so it must already be recorded by then.
     */
    private OneBtnInviteAct start() throws InterruptedException {
        // as OneBtnInviteAct.start(context, jobId) builds it
        OneBtnInviteAct act = Robolectric.buildActivity(OneBtnInviteAct.class, new Intent().putExtra("jobId", 77L)).setup().get();
        await(ApiUrls.URL_INVITE_GEEK_LIST, 1);
        await(ApiUrls.URL_INVITE_INFO, 1);
        assertEquals("77", api.requests(ApiUrls.URL_INVITE_JOB_DETAIL).get(0).params.get("jobId"));
        return act;
    }

    /** Taps the select mark of the first rows, as a boss picks geeks one by one. */
    private static void selectRows(ListView lv, int rows) {
        // Walks adapter positions, skipping items that are not FindBossGeekV2, and stops once
        // `rows` geeks have been tapped; if there are fewer geeks than `rows`, fewer are selected
        // and no error is raised.
        for (int p = 0; p < lv.getAdapter().getCount() && rows > 0; p++) {
            if (lv.getAdapter().getItem(p) instanceof FindBossGeekV2) {
                lv.getAdapter().getView(p, null, lv).findViewById(R.id.iv_select).performClick();
                // Lets the screen update its price and tips after each tap, before the next one.
                idle();
                rows--;
            }
        }
    }

    /**
     * Joins the names of the geek items with single spaces and returns an empty string when there
     * are none.
     */
    private static String names(ListView lv) {
        StringBuilder names = new StringBuilder();
        ListAdapter adapter = lv.getAdapter();
        for (int p = 0; p < adapter.getCount(); p++) {
            if (adapter.getItem(p) instanceof FindBossGeekV2) {
                View row = adapter.getView(p, null, lv);
                names.append(names.length() == 0 ? "" : " ").append(((TextView) row.findViewById(R.id.tv_geek_name)).getText());
            }
        }
        return names.toString();
    }

    private void await(String path, int count) throws InterruptedException {
        TestSupport.awaitRequests(api, path, count, 10);
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }
}
