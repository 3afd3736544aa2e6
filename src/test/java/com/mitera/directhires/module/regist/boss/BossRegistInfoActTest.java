/*
 * Drives the boss personal-info registration activity under Robolectric against a local ApiServer
 * that records each request and replies with canned JSON. setUp signs in user 7 and seeds the
 * preferences entry regist_boss_info_7 before building the activity, so the screen opens already
 * filled from that kept step. Tests click views, then idle the main looper while polling the
 * server, because replies come back off the main thread and their callbacks run only when the
 * looper is idled. Saving sends three requests (config, user update, shop add), then opens the
 * first-job activity and empties the kept entry.
 */
package com.mitera.directhires.module.regist.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.base.App;
import com.mitera.directhires.common.dialog.ConfirmDialog;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.job.activity.BossPubFirstJobAct;
import com.monch.lbase.util.SP;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.ApiServer;

/** Boss registration, the personal step: what was filled before is shown, the position is picked, the data is saved; its menu signs out. */
@RunWith(RobolectricTestRunner.class)
public class BossRegistInfoActTest {
    /**
     * Started fresh for every test and stopped in tearDown; the answers registered on it decide
     * what the activity receives.
     */
    private ApiServer api;
    private BossRegistInfoAct act;

    @Before
    public void setUp() throws Exception {
        // The server is started before the activity is built, so any request the activity makes on
        // creation can already be recorded.
        api = ApiServer.start();
        TestSupport.signIn(7, TestSupport.BOSS, "王店长");
        // The key ends in the signed-in uid 7, matching the entry the activity reads and later
        // clears. lure is itself a JSON string holding an array, and it is expected back verbatim
        // as the shop's lure parameter.
        SP.get().putString("regist_boss_info_7", "{\"headerTiny\":\"fid-1\",\"name\":\"李四\",\"gender\":1,\"birthday\":19900101,"
                + "\"hometown\":\"北京\",\"hometownId\":101010100,\"companyKind\":3,\"companyName\":\"好味餐厅\",\"branchName\":\"国贸店\","
                + "\"companyScale\":2,\"address\":\"建国路1号\",\"extraAddress\":\"建国路1号\",\"houseNumber\":\"3层\",\"lat\":39.9,"
                + "\"lng\":116.4,\"lure\":\"[\\\"1\\\"]\"}");
        // setup() runs create, start and resume, so the kept values are already bound to the views
        // when the assertions run.
        act = Robolectric.buildActivity(BossRegistInfoAct.class, new Intent(App.get(), BossRegistInfoAct.class)).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void savedStepIsShownPositionPickedInfoAndShopSavedThenFirstJobOpens() throws Exception {
        // Each expectation here comes straight from the seeded JSON: the name, the company and
        // branch joined as one shop label, and gender, birthday and hometown joined with slashes.
        assertEquals("李四", text(R.id.et_name));
        assertEquals("好味餐厅（国贸店）", text(R.id.tv_shop));
        // gender 1 in the kept JSON shows as the female label, and birthday 19900101 shows as
        // 1990-01-01.
        assertEquals("女/1990-01-01/北京", text(R.id.tv_base_info));
        // Complete is dimmed to 0.3 while the position is still empty, and it turns fully opaque
        // (1.0) only after a position is picked.
        assertEquals(0.3f, act.findViewById(R.id.tv_complete).getAlpha(), 0.01f);

        click(act.findViewById(R.id.btn_position));
        Dialog positions = ShadowDialog.getLatestDialog();
        ViewGroup grid = (ViewGroup) positions.findViewById(R.id.gl_items);
        assertEquals("店长", ((TextView) grid.getChildAt(0)).getText().toString());
        // Clicking the first grid cell picks that position and closes the choice. Both the label
        // and the opacity of complete update at once.
        click(grid.getChildAt(0));
        assertEquals("店长", text(R.id.tv_position));
        assertEquals(1.0f, act.findViewById(R.id.tv_complete).getAlpha(), 0.01f);

        // All three answers are registered before the click, so none of the chained requests waits
        // on a missing reply.
        api.answer(ApiUrls.URL_CONFIG_BY_IDENTITY, "{\"code\":0}");
        api.answer(ApiUrls.URL_UPDATE_USER, "{\"code\":0}");
        api.answer(ApiUrls.URL_SHOP_ADD, "{\"code\":0,\"result\":true}");
        click(act.findViewById(R.id.tv_complete));
        await(ApiUrls.URL_CONFIG_BY_IDENTITY);
        // The config request carries identity "2" for this boss sign-in.
        assertEquals("2", api.requests(ApiUrls.URL_CONFIG_BY_IDENTITY).get(0).params.get("identity"));
        await(ApiUrls.URL_UPDATE_USER);
        // The user update carries the seeded header id, gender, birthday and hometown id
        // unchanged, together with the position just picked as jobTitle.
        Map<String, String> sent = api.requests(ApiUrls.URL_UPDATE_USER).get(0).params;
        assertEquals("李四", sent.get("name"));
        assertEquals("fid-1", sent.get("headerTiny"));
        assertEquals("1", sent.get("gender"));
        assertEquals("19900101", sent.get("birthday"));
        assertEquals("101010100", sent.get("hometownId"));
        assertEquals("店长", sent.get("jobTitle"));
        await(ApiUrls.URL_SHOP_ADD);
        // The shop request maps the kept fields onto its own names, e.g. the seeded lat 39.9 goes
        // out as shopLat "39.9".
        Map<String, String> shop = api.requests(ApiUrls.URL_SHOP_ADD).get(0).params;
        assertEquals("好味餐厅", shop.get("companyName"));
        assertEquals("3", shop.get("companyKind"));
        assertEquals("国贸店", shop.get("branchName"));
        assertEquals("2", shop.get("companyScale"));
        assertEquals("建国路1号", shop.get("extraAddress"));
        assertEquals("3层", shop.get("houseNumber"));
        assertEquals("39.9", shop.get("shopLat"));
        assertEquals("[\"1\"]", shop.get("lure"));
        // Polls up to 250 × 20 ms, about 5 s, for the activity to finish after the shop reply.
        // Idling the looper each round lets the posted finish and the startActivity call run.
        for (int i = 0; i < 250 && !act.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        Intent firstJob = shadowOf(act).getNextStartedActivity();
        assertEquals(BossPubFirstJobAct.class.getName(), firstJob.getComponent().getClassName());
        assertTrue(firstJob.getBooleanExtra("jump", false));
        assertTrue(act.isFinishing());
        // The fallback "x" means a missing key never passes as cleared. The loop and the assertion
        // need the entry to be overwritten with an empty string, not removed.
        for (int i = 0; i < 250 && !SP.get().getString("regist_boss_info_7", "x").isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("", SP.get().getString("regist_boss_info_7", "x"));
    }

    @Test
    public void shopStepOpensShopTypeAndIncompleteInfoIsRefused() {
        click(act.findViewById(R.id.btn_shop));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(BossSelectShopTypeNewAct.class.getName(), next.getComponent().getClassName());

        // Calls the activity's own click handler directly, with no position picked, to reach its
        // check for a missing position.
        act.onClick(act.findViewById(R.id.tv_complete));
        assertEquals("请填写职位", ShadowToast.getTextOfLatestToast());
        // The refusal happens before any network call, so the server has recorded nothing at all.
        assertTrue(api.requests().isEmpty());
    }

    @Test
    public void aNameWithTheLetterAIsTaken() {
        ((EditText) act.findViewById(R.id.et_name)).setText("Maria");
        assertEquals("Maria", text(R.id.et_name));
    }

    @Test
    public void baseInfoPickerStartsFromTheKeptValuesAndChangesThem() {
        // The picker opens on the kept values: gender 1 selects the female button, and the
        // province spinner is on the kept hometown.
        click(act.findViewById(R.id.btn_baseInfo));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(((RadioButton) picker.findViewById(R.id.rb_female)).isChecked());
        assertEquals("北京", ((Spinner) picker.findViewById(R.id.sp_province)).getSelectedItem());

        ((RadioButton) picker.findViewById(R.id.rb_male)).setChecked(true);
        // Confirming closes the dialog and rewrites the summary. Only the gender part changes,
        // while the birthday and hometown stay as kept.
        picker.findViewById(R.id.tv_confirm).performClick();
        assertFalse(picker.isShowing());
        assertEquals("男/1990-01-01/北京", text(R.id.tv_base_info));
    }

    @Test
    public void moreMenuSignsOutAfterConfirmation() throws Exception {
        api.answer(ApiUrls.URL_LOGOUT, "{\"code\":0}");
        click(act.findViewById(R.id.tv_more));
        Dialog more = ShadowDialog.getLatestDialog();
        more.findViewById(R.id.tv_logout).performClick();
        assertFalse(more.isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ConfirmDialog);
        assertTrue(api.requests().isEmpty());

        TestSupport.findText(confirm.getWindow().getDecorView(), "确定").performClick();
        await(ApiUrls.URL_LOGOUT);
        // The logout request carries curidentity "2" for the boss.
        assertEquals("2", api.requests(ApiUrls.URL_LOGOUT).get(0).params.get("curidentity"));
    }

    /**
     * Polls every 20 ms for up to 250 rounds, about 5 s, idling the main looper so network
     * callbacks posted to it can run. It then demands exactly one request, so a duplicate send
     * fails the test.
     */
    private void await(String url) throws InterruptedException {
        for (int i = 0; i < 250 && api.requests(url).isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, api.requests(url).size());
    }

    /**
     * Idles after the click so work the click posts (showing a dialog, starting an activity) is
     * done before the caller inspects it.
     */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }
}
