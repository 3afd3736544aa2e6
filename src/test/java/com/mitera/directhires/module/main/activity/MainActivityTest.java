/*
 * Drives MainActivity under Robolectric against a local ApiServer. Each test signs a user in as a
 * job seeker or a boss, registers canned JSON answers per API path, and opens the main screen. It
 * then clicks through tabs and the activities they start, checking the rendered views and the
 * parameters the server recorded. Loads run off the main thread, so tests wait with await, which
 * polls the server's request log, or with idle, which sleeps and drains the main looper, before
 * asserting. setUp starts the server and fixes the selected city; tearDown takes down every screen
 * made through open, then stops the server.
 */
package com.mitera.directhires.module.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.account.BroadcastManager;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.App;
import com.mitera.directhires.common.pub.entity.ROLE;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.login.entity.LoginRes;
import com.mitera.directhires.module.main.entity.ContactBean;
import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.module.main.entity.dao.ContactDao;
import com.mitera.directhires.module.main.fragment.boss.BContactsFragment;
import com.mitera.directhires.module.main.fragment.boss.BFindFragment;
import com.mitera.directhires.module.main.fragment.boss.BMyFragment;
import com.mitera.directhires.module.main.fragment.boss.auth.AuthFailedFragment;
import com.mitera.directhires.module.main.fragment.boss.auth.AuthingFragment;
import com.mitera.directhires.module.main.fragment.boss.BPartJobFragment;
import com.mitera.directhires.module.main.fragment.boss.BPrePartJobAFragment;
import com.mitera.directhires.module.main.fragment.boss.BPrePubFragment;
import com.mitera.directhires.module.main.fragment.geek.GContactsFragment;
import com.mitera.directhires.module.main.fragment.geek.GFindFragentNew;
import com.mitera.directhires.module.cityselect.SelectCityAct;
import com.mitera.directhires.module.main.fragment.geek.GFindPartJobFragment;
import com.mitera.directhires.module.my.activity.GeekPartJobChooseAct;
import com.mitera.directhires.module.my.activity.IWantAct;
import com.mitera.directhires.module.my.activity.PositionSelecteNewAct;
import com.mitera.directhires.module.my.activity.SalaryRangeAct;
import com.mitera.directhires.module.my.entity.LevelBean;
import com.mitera.directhires.views.f1JobTabLayout.F1JobTabLayout;
import com.mitera.directhires.module.main.fragment.geek.GMyFragment;
import com.mitera.directhires.module.main.service.DownloadApkService;
import com.mitera.directhires.module.my.activity.GeekMyFavouriteAct;
import com.mitera.directhires.module.interviewman.geek.InterviewAct;
import com.mitera.directhires.module.my.activity.GeekEditInfoMyAct;
import com.mitera.directhires.module.web.WebViewActivity;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;

import java.io.InputStream;
import java.util.List;
import java.util.Scanner;
import org.robolectric.android.controller.ActivityController;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Started in setUp and stopped in tearDown. answer registers the body served for a path, and
     * requests returns what the app sent there, in the order sent.
     */
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        // The first feed request must carry this city code:
        // geekFindTabShowsJobFeedAndOpensJobDetail checks for cityCode=101010100.
        App.get().setSelecCity("北京");
        App.get().setSelectCityCode(101010100);
    }

    @After
    public void tearDown() throws Exception {
        // Only screens made through open are in this list. IWantAct, SalaryRangeAct and the other
        // activities built directly inside tests are not taken down here.
        for (ActivityController<MainActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
        api.stop();
    }

    /**
     * JUnit makes a new test instance per method, so each test starts with an empty list.
     */
    private final List<ActivityController<MainActivity>> opened = new ArrayList<ActivityController<MainActivity>>();

    /** Starts the main screen as the launcher does; @After closes it, so its tabs stop listening for filter events. */
    private MainActivity open(Intent intent) {
        // Without an intent the activity gets a bare launch intent; with one, its extras reach
        // onCreate.
        ActivityController<MainActivity> controller = intent == null
                ? Robolectric.buildActivity(MainActivity.class) : Robolectric.buildActivity(MainActivity.class, intent);
        opened.add(controller);
        // setup() runs create, start, resume and makes the window visible, so the first tab has
        // begun loading when this returns.
        return controller.setup().get();
    }

    @Test
    public void geekFindTabShowsJobFeedAndOpensJobDetail() throws Exception {
        // User id 7 as a job seeker; the contacts test stores its contact row under the same id.
        TestSupport.signIn(7, TestSupport.GEEK, "小李");
        // Job 501 by user 88 comes back below as the jobid and bossId extras of the detail screen.
        api.answer(ApiUrls.URL_BATCH_FEED, "{\"code\":0,\"hasMore\":false,\"jobs\":[{\"jobId\":501,\"userId\":88,\"kind\":1,"
                + "\"title\":\"服务员\",\"salaryDesc\":\"4000元\"}],\"advs\":[{\"id\":1,\"url\":\"http://127.0.0.1/ad\"}]}");
        MainActivity main = open(null);
        // Blocks until the server has logged the first feed request, so later checks read a
        // finished load.
        await(ApiUrls.URL_BATCH_FEED, 1);
        assertTrue(main.currentFragment instanceof GFindFragentNew);
        // The feed's parameters travel inside one batchMethodFeed value, so the city is matched as
        // a substring.
        assertTrue(api.requests(ApiUrls.URL_BATCH_FEED).get(0).params.get("batchMethodFeed").contains("cityCode=101010100"));

        ListView list = ((SwipeRefreshListView) main.findViewById(R.id.lv_list)).getRefreshableView();
        // Header rows come first in the adapter, so the first job sits at index
        // getHeaderViewsCount().
        int row = list.getHeaderViewsCount();
        // getView builds the row without layout; assertRowShown then checks that the laid-out list
        // gives that row a height.
        View item = list.getAdapter().getView(row, null, list);
        assertEquals("服务员", ((TextView) item.findViewById(R.id.tv_job_title)).getText().toString());
        assertRowShown(main, list, row);
        list.performItemClick(item, row, row);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BossJobDetailAct.class.getName(), next.getComponent().getClassName());
        assertEquals(501L, next.getLongExtra("jobid", 0));
        assertEquals(88L, next.getLongExtra("bossId", 0));

        main.findViewById(R.id.tvSearchTip).performClick();
        assertEquals(GeekSearchJobAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // another city chosen from the title bar reloads the feed there, though the geek has no wanted position yet
        main.findViewById(R.id.llChangeCity).performClick();
        // Consumes the next started activity, which must be the city screen the click above
        // opened.
        pickShanghai(main);
        // The counts are totals since the test began: 2 means the reload after the city change,
        // found at index 1.
        await(ApiUrls.URL_BATCH_FEED, 2);
        assertTrue(api.requests(ApiUrls.URL_BATCH_FEED).get(1).params.get("batchMethodFeed").contains("cityCode=101020100"));

        // the tab bar's edit button: the geek adds a wanted position and saves
        api.answer(ApiUrls.URL_UPDATE_USER, "{\"code\":0}");
        ((F1JobTabLayout) main.findViewById(R.id.f1JobTabLayoutOuter)).editView.performClick();
        // The edit control opens IWantAct; the assertion checks the from extra it passes.
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals("index", edit.getStringExtra("from"));
        // Built from the exact intent main started, so IWantAct sees the same extras. It is not in
        // opened, so tearDown leaves it alone.
        IWantAct want = Robolectric.buildActivity(IWantAct.class, edit).setup().get();
        want.findViewById(R.id.tv_content).performClick();
        Intent pick = shadowOf(want).getNextStartedActivity();
        assertEquals(PositionSelecteNewAct.class.getName(), pick.getComponent().getClassName());
        LevelBean cook = new LevelBean();
        cook.code = "102";
        cook.name = "厨师";
        // receiveResult looks up the request code under which pick was started (1), so IWantAct's
        // requestCode check passes and the position is appended.
        shadowOf(want).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("RESULT_LEVEL", cook));
        ListView wanted = (ListView) want.findViewById(R.id.lv_list);
        // Checks the last row because positions already stored for the user come first.
        assertEquals("厨师", wanted.getAdapter().getItem(wanted.getCount() - 1));
        want.findViewById(R.id.tv_confirm).performClick();
        await(ApiUrls.URL_UPDATE_USER, 1);
        // endsWith because any earlier wanted codes come first, comma-separated, before 102.
        assertTrue(api.requests(ApiUrls.URL_UPDATE_USER).get(0).params.get("wantUserPosition").endsWith("102"));
        assertTrue(want.isFinishing());
        // back on the tab, the tab bar shows it picked and the feed is asked for it
        await(ApiUrls.URL_BATCH_FEED, 3);
        assertTrue(api.requests(ApiUrls.URL_BATCH_FEED).get(2).params.get("batchMethodFeed").contains("positionCode=102"));
        TestSupport.layOut(main.getWindow().getDecorView());
        assertNotNull(TestSupport.findText(main.findViewById(R.id.lv_list), "厨师"));
    }

    @Test
    public void geekFindTabListsAJobOnceAcrossPagesAndAgainAfterAPull() throws Exception {
        TestSupport.signIn(7, TestSupport.GEEK, "小李");
        // The first page says more exist and holds 501. The next page, served on the search path,
        // repeats 501 and adds 502.
        api.answer(ApiUrls.URL_BATCH_FEED, "{\"code\":0,\"hasMore\":true,\"jobs\":[{\"jobId\":501,\"title\":\"服务员\"}]}");
        api.answer(ApiUrls.URL_GEEK_SEARCH_BOSS, "{\"code\":0,\"hasMore\":false,\"jobs\":[{\"jobId\":501,\"title\":\"服务员\"},"
                + "{\"jobId\":502,\"title\":\"厨师\"}]}");
        MainActivity main = open(null);
        await(ApiUrls.URL_BATCH_FEED, 1);
        SwipeRefreshListView list = (SwipeRefreshListView) main.findViewById(R.id.lv_list);
        // Laying the screen out brings the list's end into view, which is what asks for the second
        // page on URL_GEEK_SEARCH_BOSS.
        TestSupport.layOut(main.getWindow().getDecorView());
        await(ApiUrls.URL_GEEK_SEARCH_BOSS, 1);
        // 501 is listed once though both pages carry it, so an appended page drops ids already
        // shown.
        assertEquals("[501, 502]", shownJobIds(list.getRefreshableView()));

        api.answer(ApiUrls.URL_BATCH_FEED, "{\"code\":0,\"hasMore\":false,\"jobs\":[{\"jobId\":501,\"title\":\"服务员\"}]}");
        // A pull replaces the list rather than appending to it. After it only 501 remains, and 502
        // from the old second page is gone.
        list.autoRefresh();
        await(ApiUrls.URL_BATCH_FEED, 2);
        assertEquals("[501]", shownJobIds(list.getRefreshableView()));
    }

    /**
     * Collects the jobId of every adapter item that is a Job, skipping other items, in adapter
     * order, for example "[501, 502]".
     */
    private static String shownJobIds(ListView list) {
        List<Long> ids = new ArrayList<Long>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof Job) {
                ids.add(((Job) list.getAdapter().getItem(i)).jobId);
            }
        }
        return ids.toString();
    }

    @Test
    public void geekFillsInTheSalaryTipAndTheTipGoesAway() throws Exception {
        TestSupport.signIn(7, TestSupport.GEEK, "小李");
        api.answer(ApiUrls.URL_UPDATE_USER, "{\"code\":0}");
        // No jobs, only an ad, so the tip below depends on the scroll calls rather than on rows.
        api.answer(ApiUrls.URL_BATCH_FEED, "{\"code\":0,\"hasMore\":false,\"jobs\":[],\"advs\":[{\"id\":1,\"url\":\"http://127.0.0.1/ad\"}]}");
        MainActivity main = open(null);
        await(ApiUrls.URL_BATCH_FEED, 1);
        GFindFragentNew find = (GFindFragentNew) main.currentFragment;
        ListView list = ((SwipeRefreshListView) main.findViewById(R.id.lv_list)).getRefreshableView();
        // Calls the fragment's scroll callbacks directly: first visible 3, 5 visible, 20 in total,
        // then the scroll comes to rest. This is the scroll that brings up the salary tip.
        find.onScroll(list, 3, 5, 20);
        find.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        View tip = main.findViewById(R.id.rl_perfect_salary);
        assertEquals(View.VISIBLE, tip.getVisibility());
        tip.performClick();
        Intent salary = shadowOf(main).getNextStartedActivity();
        SalaryRangeAct range = Robolectric.buildActivity(SalaryRangeAct.class, salary).setup().get();
        range.findViewById(R.id.tv_content).performClick();
        // The salary input dialog is the latest dialog shown after the click.
        android.app.Dialog input = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.et_salary_low)).setText("4000");
        ((TextView) input.findViewById(R.id.et_salary_high)).setText("6000");
        input.findViewById(R.id.tv_confirm).performClick();
        await(ApiUrls.URL_UPDATE_USER, 1);
        // Both bounds reach the server as the typed strings, unchanged.
        assertEquals("4000", api.requests(ApiUrls.URL_UPDATE_USER).get(0).params.get("salaryLow"));
        assertEquals("6000", api.requests(ApiUrls.URL_UPDATE_USER).get(0).params.get("salaryTop"));
        assertTrue(range.isFinishing());
        // The tip on main is gone after the save, with no pause or resume of main in between.
        assertEquals(View.GONE, tip.getVisibility());
    }

    @Test
    public void geekPartTimeTabShowsFirstPageAndOpensThePartTimeJob() throws Exception {
        TestSupport.signIn(7, TestSupport.GEEK, "小李");
        // Part-time job 702 by user 89; the jobKind extra checked below marks it as part-time.
        api.answer(ApiUrls.URL_JOB_LIST, "{\"code\":0,\"hasnextpage\":0,\"index\":-1,\"jobs\":[{\"jobId\":702,\"userId\":89,"
                + "\"lid\":\"p-1\",\"title\":\"传单派发\",\"salaryDesc\":\"100元/天\"}]}");
        MainActivity main = open(null);
        // Lets the first tab finish starting before the part-time tab is clicked.
        idle(10);
        main.findViewById(R.id.ll_tab_part).performClick();
        await(ApiUrls.URL_JOB_LIST, 1);
        assertTrue(main.currentFragment instanceof GFindPartJobFragment);
        assertEquals("1", api.requests(ApiUrls.URL_JOB_LIST).get(0).params.get("page"));

        ListView list = ((SwipeRefreshListView) main.currentFragment.getView().findViewById(R.id.swipe_partjob)).getRefreshableView();
        int row = list.getHeaderViewsCount();
        View item = list.getAdapter().getView(row, null, list);
        assertEquals("传单派发", ((TextView) item.findViewById(R.id.tv_job_title)).getText().toString());
        assertRowShown(main, list, row);
        list.performItemClick(item, row, row);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BossJobDetailAct.class.getName(), next.getComponent().getClassName());
        assertEquals(702L, next.getLongExtra("jobid", 0));
        // 2 is also the kind the boss tests give a part-time job, so the detail screen opens in
        // part-time mode.
        assertEquals(2, next.getIntExtra("jobKind", 0));

        // scrolled far down the list once, the geek is led to the part-time intents
        GFindPartJobFragment part = (GFindPartJobFragment) main.currentFragment;
        // Reports first visible 42, 5 visible, 60 in total, then rest. This deep scroll is what
        // starts the part-time intent screen.
        part.onScroll(list, 42, 5, 60);
        part.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Intent choose = shadowOf(main).getNextStartedActivity();
        assertEquals(GeekPartJobChooseAct.class.getName(), choose.getComponent().getClassName());

        // the geek picks 促销员: it is saved, and the tab shows it and reloads when the geek is back
        api.answer(ApiUrls.URL_UPDATE_USER, "{\"code\":0}");
        GeekPartJobChooseAct intents = Robolectric.buildActivity(GeekPartJobChooseAct.class, choose).setup().get();
        ListView types = (ListView) intents.findViewById(R.id.lv_list);
        // Tapping row 0 saves at once, with no confirm step; the server sees code 3001.
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        await(ApiUrls.URL_UPDATE_USER, 1);
        assertEquals("3001", api.requests(ApiUrls.URL_UPDATE_USER).get(0).params.get("partimeUserPosition"));
        assertTrue(intents.isFinishing());
        // The choice lands in the static wantsJobsFind list of MainActivity, at index 1.
        assertEquals("促销员", MainActivity.wantsJobsFind.get(1).name);
        // Pausing and resuming main's controller reruns onResume, which makes the second job-list
        // request.
        opened.get(0).pause().resume();
        await(ApiUrls.URL_JOB_LIST, 2);

        // another city chosen from the tab's city reloads the part-time list there
        BossJobDetailActTest.tap(part.getView().findViewById(R.id.tv_city));
        // The city screen here is the one started by the tab's city view, not by the title bar.
        pickShanghai(main);
        // The new city reaches the request only after main resumes again.
        opened.get(0).pause().resume();
        await(ApiUrls.URL_JOB_LIST, 3);
        // 101020100 is the code picking 上海 yields, as in the feed test.
        assertEquals("101020100", api.requests(ApiUrls.URL_JOB_LIST).get(2).params.get("cityCode"));
    }

    @Test
    public void geekRefreshesThePartTimeResumeFromTheTabAndSeesItsGain() throws Exception {
        TestSupport.signIn(7, TestSupport.GEEK, "小李");
        api.answer(ApiUrls.URL_JOB_LIST, "{\"code\":0,\"hasnextpage\":0,\"jobs\":[]}");
        // The refresh answer carries percent 12, which the dialog title shows.
        api.answer(ApiUrls.URL_REFRESH, "{\"code\":0,\"viewWay\":1,\"percent\":12,\"refreshCount\":1}");
        MainActivity main = open(null);
        idle(10);
        main.findViewById(R.id.ll_tab_part).performClick();
        await(ApiUrls.URL_JOB_LIST, 1);
        main.currentFragment.getView().findViewById(R.id.iv_refresh_part_job_resume).performClick();
        await(ApiUrls.URL_REFRESH, 1);
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The title appends the percent to fixed text: 12 gives 竞争力提升12%.
        assertEquals("竞争力提升12%", ((TextView) shown.findViewById(R.id.tv_dialog_part_time_title)).getText().toString());
    }

    @Test
    public void geekPicksAWantedJobFromAllPartTimeJobsAndItsJobsAreAskedFor() throws Exception {
        TestSupport.signIn(7, TestSupport.GEEK, "小李");
        StringBuilder tabs = new StringBuilder();
        // Builds six types coded 3001 to 3006; for i = 1 the entry is {"code":3001,"name":"兼职1"}.
        for (int i = 1; i <= 6; i++) {
            tabs.append(i > 1 ? "," : "").append("{\"code\":300").append(i).append(",\"name\":\"兼职").append(i).append("\"}");
        }
        api.answer(ApiUrls.URL_JOB_LIST, "{\"code\":0,\"hasnextpage\":0,\"index\":-1,\"jobs\":[],\"tabJobs\":[" + tabs + "]}");
        MainActivity main = open(null);
        idle(10);
        main.findViewById(R.id.ll_tab_part).performClick();
        await(ApiUrls.URL_JOB_LIST, 1);
        // The header's more control, visible because the first page served tab types.
        View more = ((com.mitera.directhires.views.gF2PartJobHeader.GF2HeaderWantsJobTabLayout)
                main.currentFragment.getView().findViewById(R.id.ll_part_job_top)).mWantsJobIM;
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        idle(5);
        android.support.v7.widget.RecyclerView all = (android.support.v7.widget.RecyclerView) main.findViewById(R.id.rv_job_type);
        assertTrue(all.isShown());
        // Creates and binds a cell for position 5 (the sixth type, 兼职6) by hand, so the click does
        // not depend on which cells the RecyclerView has laid out.
        android.support.v7.widget.RecyclerView.ViewHolder cell = all.getAdapter().createViewHolder(all, 0);
        all.getAdapter().bindViewHolder(cell, 5);
        TestSupport.findText(cell.itemView, "兼职6").performClick();
        await(ApiUrls.URL_JOB_LIST, 2);
        assertEquals("3006", api.requests(ApiUrls.URL_JOB_LIST).get(1).params.get("jobCode"));
        // Picking a type restarts paging: page 1 with jobCode 3006.
        assertEquals("1", api.requests(ApiUrls.URL_JOB_LIST).get(1).params.get("page"));
        // The panel closes once a type is picked.
        assertTrue(!all.isShown());

        // its 去修改 saves another part-time want, which the panel then shows as the wanted one
        more.performClick();
        idle(5);
        main.findViewById(R.id.alert_expect_job).performClick();
        // Registered before the tap on row 0, which sends the save at once.
        api.answer(ApiUrls.URL_UPDATE_USER, "{\"code\":0}");
        GeekPartJobChooseAct intents = Robolectric.buildActivity(GeekPartJobChooseAct.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView types = (ListView) intents.findViewById(R.id.lv_list);
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        await(ApiUrls.URL_UPDATE_USER, 1);
        ViewGroup wanted = (ViewGroup) main.findViewById(R.id.kv_expect_keywords);
        // One keyword is shown, the saved want, not the six served types.
        assertEquals(1, wanted.getChildCount());
        assertEquals("促销员", ((TextView) wanted.getChildAt(0)).getText().toString());
        // The title joins the all-part-time label with the city set in setUp.
        assertEquals("所有兼职职位（北京）", ((TextView) main.findViewById(R.id.tv_job_title)).getText().toString());
    }

    @Test
    public void geekContactsTabOpensAChatAndMyTabFollows() throws Exception {
        TestSupport.signIn(7, TestSupport.GEEK, "小李");
        ContactBean contact = new ContactBean();
        // Owner id and role match the signed-in job seeker, so the contacts tab lists this row.
        contact.myId = 7;
        contact.myRole = ROLE.GEEK.get();
        contact.friendId = 6001;
        contact.friendIdentity = 1;
        contact.jobId = 501;
        contact.friendName = "钱老板";
        // Stored before the screen opens, so the tab finds it on its first load.
        ContactDao.getInstance().insertOrUpdate(contact);
        MainActivity main = open(null);
        idle(10);
        main.findViewById(R.id.ll_tab_contacts).performClick();
        idle(20);
        assertTrue(main.currentFragment instanceof GContactsFragment);
        ListView list = ((SwipeRefreshListView) main.currentFragment.getView().findViewById(R.id.listview)).getRefreshableView();
        int row = list.getHeaderViewsCount();
        View item = list.getAdapter().getView(row, null, list);
        assertTrue(BossJobDetailActTest.allText(item).contains("钱老板"));
        assertRowShown(main, list, row);
        list.performItemClick(item, row, row);
        Intent chat = shadowOf(main).getNextStartedActivity();
        // The chat extra carries the contact's friendId.
        assertEquals(6001L, chat.getLongExtra("com.mitera.directhires.DATA_ID", 0));

        main.findViewById(R.id.ll_tab_my).performClick();
        idle(5);
        assertTrue(main.currentFragment instanceof GMyFragment);
        View my = main.currentFragment.getView();
        assertEquals("小李", ((TextView) my.findViewById(R.id.tv_my_name)).getText().toString());
        my.findViewById(R.id.ll_my_header).performClick();
        assertEquals(GeekEditInfoMyAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        my.findViewById(R.id.tv_my_favourite).performClick();
        assertEquals(GeekMyFavouriteAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        my.findViewById(R.id.tv_my_interview).performClick();
        assertEquals(InterviewAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTabIconsShowAndTheChosenOneStandsOut() throws Exception {
        TestSupport.signIn(9, TestSupport.BOSS, "李老板");
        MainActivity main = open(null);
        idle(10);
        int chosen = centre(((ImageView) main.findViewById(R.id.iv_tab_find)).getDrawable());
        int other = centre(((ImageView) main.findViewById(R.id.iv_tab_my)).getDrawable());
        // Both centre pixels are non-transparent, so each icon drew something; they also differ,
        // so the chosen tab looks different from the others.
        assertNotEquals(0, Color.alpha(chosen));
        assertNotEquals(0, Color.alpha(other));
        assertNotEquals(chosen, other);
    }

    /**
     * Draws the drawable into a 48x48 ARGB bitmap and returns the pixel at (24, 24); an alpha of 0
     * means nothing was drawn there.
     */
    private static int centre(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 48, 48);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(24, 24);
    }

    @Test
    public void bossMyTabShowsTheBossAndOpensTheTaskCenter() throws Exception {
        TestSupport.signIn(9, TestSupport.BOSS, "李老板");
        MainActivity main = open(null);
        idle(10);
        main.findViewById(R.id.ll_tab_my).performClick();
        idle(10);
        assertTrue(main.currentFragment instanceof BMyFragment);
        View my = main.currentFragment.getView();
        assertEquals("李老板", ((TextView) my.findViewById(R.id.tv_boss_name)).getText().toString());
        // Uses the tap helper of the detail screen's test rather than performClick.
        BossJobDetailActTest.tap(my.findViewById(R.id.rl_task_num));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(ApiUrls.TASK_CENTER_URL, web.getStringExtra(WebViewActivity.URL));
    }

    @Test
    public void bossWithAJobSeesGeekFeed() throws Exception {
        // signIn returns the stored login result, edited here and saved back before the screen
        // opens.
        LoginRes res = TestSupport.signIn(8, TestSupport.BOSS, "王老板");
        Job job = new Job();
        job.jobId = 301;
        job.id = 301;
        // A kind 1 job puts the boss on the find feed; the part-time test below uses kind 2.
        job.kind = 1;
        job.status = 0;
        job.title = "厨师";
        res.userBoss.pubJobList = new ArrayList<Job>();
        res.userBoss.pubJobList.add(job);
        // Must run before open, since the main screen reads the job list when it starts.
        LoginManager.saveUserInfo(res);
        api.answer(ApiUrls.URL_JOB_OPTIONS, "{\"code\":0,\"userBossShops\":[{\"userBossShopId\":0}]}");
        api.answer(ApiUrls.URL_BATCH_RUN, "{\"code\":0,\"hasNextPage\":false,\"feedList\":[{\"userId\":900,\"name\":\"张三\"}]}");
        MainActivity main = open(null);
        await(ApiUrls.URL_BATCH_RUN, 1);
        assertTrue(main.currentFragment instanceof BFindFragment);

        ListView list = ((SwipeRefreshListView) main.currentFragment.getView().findViewById(R.id.lv_list)).getRefreshableView();
        int row = list.getHeaderViewsCount();
        View item = list.getAdapter().getView(row, null, list);
        assertEquals("张三", ((TextView) item.findViewById(R.id.tv_geek_name)).getText().toString());
        assertRowShown(main, list, row);
        list.performItemClick(item, row, row);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GeekDetailNewAct.class.getName(), next.getComponent().getClassName());
        assertEquals(900L, next.getLongExtra("com.mitera.directhires.DATA_GEEK_ID", 0));

        // Clicking the tab already shown reloads the feed from page 1 on the batch path and makes
        // no request on the search path.
        main.findViewById(R.id.ll_tab_find).performClick();
        await(ApiUrls.URL_BATCH_RUN, 2);
        assertTrue(api.requests(ApiUrls.URL_BATCH_RUN).get(1).params.toString().contains("page=1"));
        assertTrue(api.requests(ApiUrls.URL_BOSS_SEARCH_GEEK).isEmpty());
    }

    @Test
    public void bossPartTimeTabShowsGeeksForThePartTimeJob() throws Exception {
        LoginRes res = TestSupport.signIn(10, TestSupport.BOSS, "周老板");
        Job job = new Job();
        job.jobId = 401;
        job.id = 401;
        job.kind = 2;
        job.status = 0;
        job.title = "促销员";
        res.userBoss.pubJobList = new ArrayList<Job>();
        res.userBoss.pubJobList.add(job);
        LoginManager.saveUserInfo(res);
        api.answer(ApiUrls.F_GEEK_LIST_URL, "{\"code\":0,\"objItems\":[{\"userId\":910,\"name\":\"孙七\",\"lid\":\"g-1\"}]}");
        MainActivity main = open(null);
        idle(10);
        main.findViewById(R.id.ll_tab_part).performClick();
        // the first page shows its row and the load-more footer, which asks for the next page
        await(ApiUrls.F_GEEK_LIST_URL, 2);
        assertTrue(main.currentFragment instanceof BPartJobFragment);
        // 401 is the boss's only job, a part-time one.
        assertEquals("401", api.requests(ApiUrls.F_GEEK_LIST_URL).get(0).params.get("jobId"));
        assertEquals("2", api.requests(ApiUrls.F_GEEK_LIST_URL).get(1).params.get("page"));

        ListView list = ((SwipeRefreshListView) main.currentFragment.getView().findViewById(R.id.lv_list)).getRefreshableView();
        int row = list.getHeaderViewsCount();
        View item = list.getAdapter().getView(row, null, list);
        assertEquals("孙七", ((TextView) item.findViewById(R.id.tv_geek_name)).getText().toString());
        assertRowShown(main, list, row);
        list.performItemClick(item, row, row);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GeekDetailNewAct.class.getName(), next.getComponent().getClassName());
        assertEquals(910L, next.getLongExtra("com.mitera.directhires.DATA_GEEK_ID", 0));
        // Rows opened from this list tag the detail screen with this lid2.
        assertEquals("part-job-list", next.getStringExtra("lid2"));
    }

    @Test
    public void bossWithoutPartTimeJobsSeesHowManyRecruitAndIsAskedToPublish() throws Exception {
        TestSupport.signIn(12, TestSupport.BOSS, "郑老板");
        api.answer(ApiUrls.URL_FIND_GEEK_LIST, "{\"code\":0,\"resp\":[{\"userId\":1,\"name\":\"甲\"},{\"userId\":2,\"name\":\"乙\"},"
                + "{\"userId\":3,\"name\":\"丙\"}]}");
        MainActivity main = open(null);
        idle(10);
        main.findViewById(R.id.ll_tab_part).performClick();
        await(ApiUrls.URL_FIND_GEEK_LIST, 1);
        assertTrue(main.currentFragment instanceof BPrePartJobAFragment);
        // With no part-time job the request sends jobId -1.
        assertEquals("-1", api.requests(ApiUrls.URL_FIND_GEEK_LIST).get(0).params.get("jobId"));
        View page = main.currentFragment.getView();
        // The count follows the three geeks served.
        assertTrue(((TextView) page.findViewById(R.id.tv_num)).getText().toString().endsWith("3人在招聘"));
        page.findViewById(R.id.tv_pub_part_job).performClick();
        // Publishing starts with an auth check request.
        await(ApiUrls.URL_PUB_JOB_AUTH_CHECK, 1);
    }

    @Test
    public void bossWithoutPartTimeJobsSeesFiveNearbyCandidatesWhenFiveAreServed() throws Exception {
        TestSupport.signIn(12, TestSupport.BOSS, "郑老板");
        StringBuilder geeks = new StringBuilder();
        for (int i = 1; i <= 5; i++) {
            // For i = 1 the entry is {"userId":1,"code":"岗位1"}; the code values become the job
            // labels checked below.
            geeks.append(i > 1 ? "," : "").append("{\"userId\":").append(i).append(",\"code\":\"岗位").append(i).append("\"}");
        }
        api.answer(ApiUrls.URL_FIND_GEEK_LIST, "{\"code\":0,\"resp\":[" + geeks + "]}");
        MainActivity main = open(null);
        idle(10);
        main.findViewById(R.id.ll_tab_part).performClick();
        await(ApiUrls.URL_FIND_GEEK_LIST, 1);
        idle(5);
        View page = main.currentFragment.getView();
        // With five served, the fifth slot is shown and holds 岗位5.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_img5).getVisibility());
        assertEquals("岗位1", ((TextView) page.findViewById(R.id.tv_job1)).getText().toString());
        assertEquals("岗位5", ((TextView) page.findViewById(R.id.tv_job5)).getText().toString());
    }

    @Test
    public void bossTabsStillOpenWhenTheirViewsAreMadeAgainAndAJobListBroadcastReloadsThePickedPartTimeJob()
            throws Exception {
        LoginRes res = TestSupport.signIn(10, TestSupport.BOSS, "周老板");
        res.userBoss.pubJobList = new ArrayList<Job>();
        // 301 is kind 1, so it is on the find tab; 401 and 402 are kind 2, so they are on the
        // part-time tab.
        long[] ids = {301, 401, 402};
        for (long id : ids) {
            Job job = new Job();
            job.jobId = id;
            job.id = id;
            job.kind = id == 301 ? 1 : 2;
            job.title = "岗位" + id;
            res.userBoss.pubJobList.add(job);
        }
        LoginManager.saveUserInfo(res);
        api.answer(ApiUrls.URL_JOB_OPTIONS, "{\"code\":0,\"userBossShops\":[{\"userBossShopId\":0}]}");
        api.answer(ApiUrls.URL_BATCH_RUN, "{\"code\":0,\"hasNextPage\":false,\"feedList\":[{\"userId\":900,\"name\":\"张三\"}]}");
        api.answer(ApiUrls.F_GEEK_LIST_URL, "{\"code\":0,\"objItems\":[]}");
        MainActivity main = open(null);
        await(ApiUrls.URL_BATCH_RUN, 1);
        // The find tab must rebuild its view after detach and attach.
        remakeView(main, main.currentFragment);
        assertTrue(main.currentFragment.getView() != null);

        main.findViewById(R.id.ll_tab_part).performClick();
        await(ApiUrls.F_GEEK_LIST_URL, 1);
        assertTrue(main.currentFragment instanceof BPartJobFragment);
        remakeView(main, main.currentFragment);
        // Reattaching the part-time tab loads again, giving the second geek-list request.
        await(ApiUrls.F_GEEK_LIST_URL, 2);

        // Counts requests so far, so the broadcast's request is found at index asked however many
        // loads came before.
        int asked = api.requests(ApiUrls.F_GEEK_LIST_URL).size();
        // Names job 402, the second part-time job, not the 401 shown first.
        BroadcastManager.getInstance().sendJobListBroadcast(main, 2, 402, 0);
        await(ApiUrls.F_GEEK_LIST_URL, asked + 1);
        assertEquals("402", api.requests(ApiUrls.F_GEEK_LIST_URL).get(asked).params.get("jobId"));
        // Switching jobs restarts at page 1.
        assertEquals("1", api.requests(ApiUrls.F_GEEK_LIST_URL).get(asked).params.get("page"));

        main.findViewById(R.id.ll_tab_my).performClick();
        idle(5);
        assertTrue(main.currentFragment instanceof BMyFragment);
        remakeView(main, main.currentFragment);
        assertTrue(main.currentFragment.getView() != null);
    }

    @Test
    public void geekTabsStillOpenWhenTheirViewsAreMadeAgain() throws Exception {
        TestSupport.signIn(7, TestSupport.GEEK, "小李");
        api.answer(ApiUrls.URL_BATCH_FEED, "{\"code\":0,\"hasMore\":false,\"jobs\":[]}");
        MainActivity main = open(null);
        await(ApiUrls.URL_BATCH_FEED, 1);
        remakeView(main, main.currentFragment);
        assertTrue(main.currentFragment.getView() != null);

        main.findViewById(R.id.ll_tab_part).performClick();
        idle(5);
        assertTrue(main.currentFragment instanceof GFindPartJobFragment);
        remakeView(main, main.currentFragment);
        assertTrue(main.currentFragment.getView() != null);
    }

    /** Takes the tab's view down and makes it again, as a fragment's view is when it is detached and attached. */
    private void remakeView(MainActivity main, Fragment tab) throws InterruptedException {
        // commitNow runs each transaction at once. Detach destroys the fragment's view, and attach
        // makes onCreateView build it again.
        main.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        idle(5);
    }

    @Test
    public void bossWithoutJobsIsAskedToPublishAndContactsTabOpensAChat() throws Exception {
        TestSupport.signIn(9, TestSupport.BOSS, "李老板");
        ContactBean contact = new ContactBean();
        contact.myId = 9;
        contact.myRole = ROLE.BOSS.get();
        contact.friendId = 5001;
        contact.friendIdentity = 0;
        contact.jobId = 301;
        contact.friendName = "赵六";
        ContactDao.getInstance().insertOrUpdate(contact);
        MainActivity main = open(null);
        idle(10);
        // A boss with no jobs gets the publish prompt as the find tab, and the tab choice bar is
        // hidden.
        assertTrue(main.currentFragment instanceof BPrePubFragment);
        assertEquals(View.GONE, main.findViewById(R.id.ll_tab_choice).getVisibility());
        main.currentFragment.getView().findViewById(R.id.textview).performClick();
        await(ApiUrls.URL_PUB_JOB_AUTH_CHECK, 1);
        // The publish request is tagged with the prompt fragment's FROM_TAG.
        assertEquals(BPrePubFragment.FROM_TAG, api.requests(ApiUrls.URL_PUB_JOB_AUTH_CHECK).get(0).params.get("pubJobSource"));

        main.findViewById(R.id.ll_tab_contacts).performClick();
        idle(20);
        assertTrue(main.currentFragment instanceof BContactsFragment);
        ListView list = (ListView) main.currentFragment.getView().findViewById(R.id.lv_boss_contacts);
        // One row and no header, so index 0 is the contact stored above.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(BossJobDetailActTest.allText(row).contains("赵六"));
        assertRowShown(main, list, 0);
        // The row handles its own click here, so performClick on the row view is used, not
        // performItemClick on the list.
        row.performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(5001L, chat.getLongExtra("com.mitera.directhires.DATA_ID", 0));
        // The chat gets both the friend's id and the contact's jobId, 301.
        assertEquals(301L, chat.getLongExtra("com.mitera.directhires.DATA_JOB_ID", 0));
    }

    @Test
    public void newBossFindTabFollowsTheAuthState() throws Exception {
        // MainActivity.isF1Flow is static, so the finally block puts it back even when an
        // assertion fails.
        MainActivity.isF1Flow = true;
        try {
            LoginRes res = TestSupport.signIn(11, TestSupport.BOSS, "吴老板");
            res.userBoss.approveStatus = 2;
            // Each status is saved before a new screen is opened, since the find tab is chosen
            // when the screen starts.
            LoginManager.saveUserInfo(res);
            MainActivity failed = open(null);
            idle(10);
            assertTrue(failed.currentFragment instanceof AuthFailedFragment);
            assertEquals("认证未通过，请重新认证",
                    ((TextView) failed.currentFragment.getView().findViewById(R.id.tv_auth_state)).getText().toString());

            res.userBoss.approveStatus = 3;
            LoginManager.saveUserInfo(res);
            // A second screen is opened for the new status; both are in opened and both are taken
            // down.
            MainActivity authing = open(null);
            idle(10);
            assertTrue(authing.currentFragment instanceof AuthingFragment);
        } finally {
            MainActivity.isF1Flow = false;
        }
    }

    @Test
    public void anUpdateNoticeDownloadsTheNewVersionAndHandsItToTheInstaller() throws Exception {
        // The server answers this path with the body "new version", read back through the
        // installer's uri at the end.
        api.answer("/app/directhires.apk", "new version");
        TestSupport.signIn(7, TestSupport.GEEK, "小李");
        MainActivity main = open(null);
        idle(10);
        Intent upgrade = new Intent("com.mitera.directhires.RECEIVER_APP_UPGRADE_ACTION");
        // The url is built from the HOST_SETTING property, so the service downloads from the local
        // server.
        upgrade.putExtra("url", System.getProperty(ApiUrls.HOST_SETTING) + "/app/directhires.apk");
        // The upgrade broadcast brings up the dialog whose confirm button starts the download.
        main.sendBroadcast(upgrade);
        idle(1);
        ShadowApplication app = shadowOf(App.get());
        // Clears earlier starts so getNextStartedService returns the one started by the confirm
        // button.
        app.clearStartedServices();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        Intent download = app.getNextStartedService();
        assertEquals(DownloadApkService.class.getName(), download.getComponent().getClassName());
        // The download runs off the test thread, so the loop below polls for its result.
        Robolectric.buildService(DownloadApkService.class, download).create().startCommand(0, 1);
        Intent install = app.getNextStartedActivity();
        // Polls up to 250 times at 20 ms, about 5 seconds, skipping started activities that are
        // not ACTION_VIEW.
        for (int i = 0; i < 250 && (install == null || !Intent.ACTION_VIEW.equals(install.getAction())); i++) {
            Thread.sleep(20);
            install = app.getNextStartedActivity();
        }
        // from Android 7 a file:// uri may not leave the app: the installer reads the package through the FileProvider
        assertEquals("content", install.getData().getScheme());
        // Reading through the content resolver goes through the FileProvider, as the installer
        // would.
        InputStream in = main.getContentResolver().openInputStream(install.getData());
        // The \A delimiter makes next() return the whole stream as one token.
        assertEquals("new version", new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        in.close();
    }

    /** Laid out as a 1080x1920 phone lays the screen out, the served row at this position gets a height. */
    public static void assertRowShown(android.app.Activity activity, ListView list, int position) {
        TestSupport.layOut(activity.getWindow().getDecorView());
        // The child index is the adapter position minus the first visible one; a row that is off
        // screen gives null and fails.
        View shown = list.getChildAt(position - list.getFirstVisiblePosition());
        assertTrue(shown != null && shown.getHeight() > 0);
    }

    /** Searches "sh" on the city screen that main started and picks 上海. */
    private static void pickShanghai(MainActivity main) {
        // Builds the city screen from the intent main started last, so a city click must come just
        // before.
        SelectCityAct select = Robolectric.buildActivity(SelectCityAct.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) select.findViewById(R.id.et_search_city)).setText("sh");
        TestSupport.layOut(select.getWindow().getDecorView());
        TestSupport.findText(select.findViewById(R.id.rl_search_result), "上海").performClick();
    }

    private void await(String path, int count) throws InterruptedException {
        // Blocks until the server has logged count requests for path; counts are totals since the
        // test began, and 15 is passed on as TestSupport's limit.
        TestSupport.awaitRequests(api, path, count, 15);
    }

    private void idle(int n) throws InterruptedException {
        // Each round sleeps 20 ms for background work, then runs everything queued on the main
        // looper; idle(10) allows about 200 ms.
        for (int i = 0; i < n; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
