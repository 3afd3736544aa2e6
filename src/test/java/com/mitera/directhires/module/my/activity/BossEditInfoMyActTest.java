/*
 * Tests the boss profile screen. It loads user info from the server, lists the shops stored on the
 * user, and saves the declaration, welfare keywords and shop description through
 * BOSS_PROFILE_SAVE. setUp stores one shop on the logged-in UserBean and registers the user info
 * answer, so each screen built by open shows both the local shop and the server profile. open
 * waits for the info request and then for the shop name label to change, which shows the answer
 * was applied. Row clicks are checked by the intents they start, and results are returned with
 * receiveResult.
 */
package com.mitera.directhires.module.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.main.entity.UserBossShop;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class BossEditInfoMyActTest {
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        TestSupport.signIn(7, TestSupport.BOSS, "王店长");
        UserBean user = UserBean.getLoginUser(LoginManager.getUid());
        // A single stored shop with id 31. Later checks expect this id in the editor intent and a
        // shop count of (1).
        UserBossShop shop = new UserBossShop();
        shop.userBossShopId = 31;
        shop.branchName = "南京路店";
        shop.extraCity = "上海";
        shop.extraAddress = "南京路1号";
        user.userBossShops = new ArrayList<UserBossShop>();
        user.userBossShops.add(shop);
        user.save();
        // Answer shared by every test: company name, declaration, job title, shop description, and
        // one lure coded 3.
        api.answer(ApiUrls.URL_USER_INFO, "{\"code\":0,\"uid\":7,\"user\":{\"uid\":7,\"identity\":2,\"name\":\"王店长\"},"
                + "\"userBoss\":{\"companyName\":\"王记餐厅\",\"declaration\":\"欢迎加入\",\"jobTitle\":\"店长\","
                + "\"shopDesc\":\"老店\",\"shopLures\":[{\"code\":\"3\",\"name\":\"包吃\"}]}}");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    private BossEditInfoMyAct open() throws Exception {
        BossEditInfoMyAct act = Robolectric.buildActivity(BossEditInfoMyAct.class).setup().get();
        await(ApiUrls.URL_USER_INFO, 1);
        TextView shopName = (TextView) act.findViewById(R.id.tv_shopname);
        // The label changes only once the info answer is applied; 250 rounds of 20 ms bound the
        // wait.
        for (int i = 0; i < 250 && !"王记餐厅".equals(shopName.getText().toString()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return act;
    }

    @Test
    public void showsTheProfileAndSavesANewDeclaration() throws Exception {
        BossEditInfoMyAct act = open();
        assertEquals("王记餐厅", text(act, R.id.tv_shopname));
        assertEquals("欢迎加入", text(act, R.id.tv_sign));
        assertEquals("王店长", text(act, R.id.tv_boss_name));
        // The shop count is shown in brackets and comes from the one stored shop.
        assertEquals("(1)", text(act, R.id.tv_shop_num));
        ListView shops = (ListView) act.findViewById(R.id.lv_shops);
        // Builds the adapter's row view directly to read the branch name without depending on
        // layout.
        assertEquals("南京路店", ((TextView) shops.getAdapter().getView(0, null, shops).findViewById(R.id.tv_title)).getText().toString());
        // Forces layout so the list has real child views with a height.
        TestSupport.layOut(act.getWindow().getDecorView());
        assertTrue(shops.getChildAt(0).getHeight() > 0);

        act.findViewById(R.id.rl_sign).performClick();
        Intent edit = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(InputActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("欢迎加入", edit.getStringExtra("INPUT_DATA"));
        // The save answer echoes the new declaration, and the label must match it afterwards.
        api.answer(ApiUrls.BOSS_PROFILE_SAVE, "{\"code\":0,\"userBoss\":{\"companyName\":\"王记餐厅\",\"declaration\":\"包吃包住\"}}");
        // Returns the edited declaration as if the input screen had finished, which triggers the
        // save.
        shadowOf(act).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("INPUT_DATA", "包吃包住"));
        await(ApiUrls.BOSS_PROFILE_SAVE, 1);
        assertEquals("包吃包住", api.requests(ApiUrls.BOSS_PROFILE_SAVE).get(0).params.get("declaration"));
        assertEquals("包吃包住", text(act, R.id.tv_sign));
    }

    @Test
    public void theBaseInfoRowOpensTheBaseInfoScreen() throws Exception {
        BossEditInfoMyAct act = open();
        act.findViewById(R.id.rl_baseinfo).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(BossBaseInfoAct.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aShopRowOpensTheShopEditorAndAddOpensTheNewShopScreen() throws Exception {
        BossEditInfoMyAct act = open();
        ListView shops = (ListView) act.findViewById(R.id.lv_shops);
        shops.performItemClick(shops.getAdapter().getView(0, null, shops), 0, 0);
        Intent edit = shadowOf(act).getNextStartedActivity();
        assertEquals(BossShopEditAct.class.getName(), edit.getComponent().getClassName());
        // The shop editor receives the stored shop's id as a long extra.
        assertEquals(31, edit.getLongExtra("shop_id", 0));
        act.findViewById(R.id.tv_add_new_shop).performClick();
        Intent add = shadowOf(act).getNextStartedActivity();
        assertEquals(BossNewShopAddAct.class.getName(), add.getComponent().getClassName());
        // The new-shop screen is given the company name from the server answer.
        assertEquals("王记餐厅", add.getStringExtra("shop_name"));
    }

    @Test
    public void theWelfareRowOpensTheLureKeywordsAndSavesThePicked() throws Exception {
        BossEditInfoMyAct act = open();
        // One lure in the info answer gives a count of one.
        assertEquals("已选择1个店铺福利", text(act, R.id.tv_shop_weal));
        act.findViewById(R.id.tv_shop_weal).performClick();
        ShadowActivity.IntentForResult lure = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(LureKeywordsAct.class.getName(), lure.intent.getComponent().getClassName());
        // The current lures are passed to the keyword screen as a serializable list.
        assertEquals(1, ((List<?>) lure.intent.getSerializableExtra("shopLures")).size());
        api.answer(ApiUrls.BOSS_PROFILE_SAVE, "{\"code\":0}");
        // Codes come back joined by #, and the save sends them as a JSON array: 3#5 becomes
        // ["3","5"], and the label then counts two.
        shadowOf(act).receiveResult(lure.intent, Activity.RESULT_OK, new Intent().putExtra("RESULT_CODES", "3#5")
                .putExtra("RESULT_NAMES", "包吃#包住").putExtra("com.mitera.directhires.DATA_STRING", "包吃、包住"));
        await(ApiUrls.BOSS_PROFILE_SAVE, 1);
        assertEquals("[\"3\",\"5\"]", api.requests(ApiUrls.BOSS_PROFILE_SAVE).get(0).params.get("lure"));
        assertEquals("已选择2个店铺福利", text(act, R.id.tv_shop_weal));
    }

    @Test
    public void theShopPageRowEditsAndSavesTheShopDescription() throws Exception {
        BossEditInfoMyAct act = open();
        act.findViewById(R.id.rl_shop_main_page).performClick();
        // The describe screen is built from the intent the profile screen sent, so it opens with
        // the current description.
        BossShopDescribeAct describe = Robolectric.buildActivity(BossShopDescribeAct.class,
                shadowOf(act).getNextStartedActivityForResult().intent).setup().get();
        EditText input = (EditText) describe.findViewById(R.id.et_input);
        assertEquals("老店", input.getText().toString());
        input.setText("二十年老店");
        api.answer(ApiUrls.BOSS_PROFILE_SAVE, "{\"code\":0,\"userBoss\":{\"shopDesc\":\"二十年老店\"}}");
        // Confirm on the describe screen sends the save itself, rather than passing a result back
        // to the profile screen.
        describe.findViewById(R.id.tv_confirm).performClick();
        await(ApiUrls.BOSS_PROFILE_SAVE, 1);
        assertEquals("二十年老店", api.requests(ApiUrls.BOSS_PROFILE_SAVE).get(0).params.get("shopDesc"));
        // The finish is polled because it can come after the save request rather than on the
        // click.
        for (int i = 0; i < 250 && !describe.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(describe.isFinishing());
        // The new description must also be written to the stored user.
        assertEquals("二十年老店", UserBean.getLoginUser(LoginManager.getUid()).userBoss.shopDesc);
    }

    /**
     * Reads the text of the TextView with the given id.
     */
    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /**
     * Waits until path has been requested count times in total, passing 10 as the limit.
     */
    private void await(String path, int count) throws InterruptedException {
        TestSupport.awaitRequests(api, path, count, 10);
    }
}
