/*
 * Opens the boss credit activity the way a caller does, serves its credit data from the test's
 * ApiServer and checks both tabs. The authentication tab lists each item as done or to do, opens
 * WebViewActivity with the item's url only for a to-do item, and shows the incomplete hint. The
 * behaviour tab lists a titled group of trust records, opens CreditGetOrLostAct for every record
 * of that kind, and shows an empty hint when both totals are zero. Each test waits for the page's
 * views because the data arrives asynchronously.
 */
package com.mitera.directhires.module.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.credit.activity.CreditActB;
import com.mitera.directhires.module.credit.activity.CreditGetOrLostAct;
import com.mitera.directhires.module.web.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.ApiServer;

/** The boss's credit page, loaded from the server, and its two tabs: authentications and credit behaviour. */
@RunWith(RobolectricTestRunner.class)
public class CreditActBTest {
    /**
     * Shared authentication part of every answer: an item with status 1, shown as done, and one
     * with status 0 carrying the url that a tap opens.
     */
    private static final String AUTH = "\"creditStatic\":{\"haveUnComplete\":0,\"desc\":\"认证越多越可信\","
            + "\"staticList\":[{\"status\":1,\"title\":\"实名认证\"},{\"status\":0,\"title\":\"公司认证\",\"url\":\"https://m.jobsite.example/auth\"}]}";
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

    /** Opens the page as BMyFragment does (CreditActB.start(getActivity(), "F3")) and waits for the served credit data. */
    private CreditActB open(String json) throws InterruptedException {
        // The answer is registered first because the request goes out while the activity is being
        // set up.
        api.answer(ApiUrls.URL_BOSS_CREDIT, json);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CreditActB.start(caller, "F3");
        // The intent recorded by CreditActB.start is taken from the caller's shadow and used to
        // build the activity, so every extra that start adds reaches the page.
        CreditActB act = Robolectric.buildActivity(CreditActB.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        // The behaviour list view serves as the sign that the served data has been laid out.
        waitFor(act, R.id.lv_credit_behavior);
        return act;
    }

    /**
     * Polls up to 250 times at 20 ms, running main-thread work on each pass. It returns quietly on
     * timeout, so a missing view fails at the caller's next assertion instead.
     */
    private static void waitFor(Activity act, int id) throws InterruptedException {
        for (int i = 0; i < 250 && act.findViewById(id) == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void authenticationTabListsItemsAndOpensTheFirstOneToDo() throws Exception {
        CreditActB act = open("{\"code\":0," + AUTH + "}");
        assertEquals("我的信用", ((TextView) act.findViewById(R.id.title_tv_text)).getText().toString());
        assertEquals("认证越多越可信", ((TextView) act.findViewById(R.id.tv_credit_auth_des)).getText().toString());
        assertEquals(View.VISIBLE, act.findViewById(R.id.tv_credit_no_auth).getVisibility());
        ListView list = (ListView) act.findViewById(R.id.rl_credit_auth);
        // Rows are built straight from the adapter so their texts can be read without a layout
        // pass.
        View done = list.getAdapter().getView(0, null, list);
        View todo = list.getAdapter().getView(1, null, list);
        assertEquals("已认证", ((TextView) done.findViewById(R.id.tv_credit_auth_status)).getText().toString());
        assertEquals("去认证", ((TextView) todo.findViewById(R.id.tv_credit_auth_status)).getText().toString());
        // The status view of the to-do row is selected, unlike the done row's.
        assertEquals(true, todo.findViewById(R.id.tv_credit_auth_status).isSelected());
        // Laying out the decor view proves the second row really gets a height inside the list,
        // not just that the adapter can build it.
        TestSupport.layOut(act.getWindow().getDecorView());
        assertTrue(list.getChildAt(1).getHeight() > 0);

        // Tapping the done row starts nothing. Tapping the to-do row starts WebViewActivity with
        // that item's url in the URL extra.
        done.performClick();
        assertEquals(null, shadowOf(act).getNextStartedActivity());
        todo.performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://m.jobsite.example/auth", next.getStringExtra(WebViewActivity.URL));
    }

    @Test
    public void behaviourTabListsTrustAndLostRecordsAndOpensAllOfOneKind() throws Exception {
        CreditActB act = open("{\"code\":0," + AUTH + ",\"behaviorRecord\":{\"desc\":\"守信加分\",\"trustTotal\":3,"
                + "\"trustHave\":true,\"trustList\":[{\"timeStr\":\"05-01\",\"title\":\"按时面试\",\"behaviorDesc\":\"准时到场\",\"result\":\"+2\"}],"
                + "\"lostTotal\":0,\"lostList\":[]}}");
        // Switching tabs hides the first fragment. Idling the looper lets that transaction commit
        // before the hidden state is checked.
        act.findViewById(R.id.tv_tab_behavior).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(true, act.getSupportFragmentManager().getFragments().get(0).isHidden());
        assertEquals(View.GONE, act.findViewById(R.id.tv_credit_no_behavior).getVisibility());
        assertEquals("守信加分", ((TextView) act.findViewById(R.id.tv_credit_behavior_des)).getText().toString());
        ListView list = (ListView) act.findViewById(R.id.lv_credit_behavior);
        View title = list.getAdapter().getView(0, null, list);
        View record = list.getAdapter().getView(1, null, list);
        assertEquals("守信行为", ((TextView) title.findViewById(R.id.tv_credit_title)).getText().toString());
        // The title shows trustTotal 3 plus the unit, while trustList holds one record, so the
        // count follows the total rather than the list size.
        assertEquals("3条", ((TextView) title.findViewById(R.id.tv_behavior_num)).getText().toString());
        assertEquals("按时面试", ((TextView) record.findViewById(R.id.tv_credit_name)).getText().toString());
        assertEquals("+2", ((TextView) record.findViewById(R.id.tv_credit_result)).getText().toString());

        title.findViewById(R.id.tv_credit_more).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(CreditGetOrLostAct.class.getName(), next.getComponent().getClassName());
        // The more button passes type 1 for trust records, and the full-list page then sends that
        // same type to the record endpoint.
        assertEquals(1, next.getIntExtra("type", 0));
        // Registered before CreditGetOrLostAct is built, because its setup sends the record
        // request.
        api.answer(ApiUrls.URL_BOSS_CREDIT_RECORD, "{\"code\":0,\"records\":[{\"timeStr\":\"04-20\",\"title\":\"及时回复\","
                + "\"behaviorDesc\":\"一小时内回复\",\"result\":\"+1\"}]}");
        CreditGetOrLostAct all = Robolectric.buildActivity(CreditGetOrLostAct.class, next).setup().get();
        assertEquals("守信行为", ((TextView) all.findViewById(R.id.title_tv_text)).getText().toString());
        ListView records = (ListView) all.findViewById(R.id.lv_list);
        for (int i = 0; i < 250 && records.getAdapter().getCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("1", api.requests(ApiUrls.URL_BOSS_CREDIT_RECORD).get(0).params.get("type"));
        View row = records.getAdapter().getView(0, null, records);
        assertEquals("及时回复", ((TextView) row.findViewById(R.id.tv_credit_name)).getText().toString());
        assertEquals("+1", ((TextView) row.findViewById(R.id.tv_credit_result)).getText().toString());
    }

    @Test
    public void noBehaviourShowsTheEmptyHint() throws Exception {
        // With trustTotal and lostTotal both 0, the empty hint shows and the list is hidden.
        CreditActB act = open("{\"code\":0," + AUTH + ",\"behaviorRecord\":{\"trustTotal\":0,\"lostTotal\":0}}");
        assertEquals(View.VISIBLE, act.findViewById(R.id.tv_credit_no_behavior).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.lv_credit_behavior).getVisibility());
    }
}
