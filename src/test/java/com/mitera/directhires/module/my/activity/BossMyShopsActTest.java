/*
 * Checks that the my-shops screen lists the signed-in boss's saved shops and that tapping one
 * opens the shop editor for it. The shops are written onto the stored user before the activity is
 * built, and no API server runs in this test.
 */
package com.mitera.directhires.module.my.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.main.entity.UserBossShop;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BossMyShopsActTest {

    @Test
    public void listsTheSignedInBossesShops() {
        TestSupport.signIn(7, TestSupport.BOSS, "王店长");
        UserBean user = UserBean.getLoginUser(LoginManager.getUid());
        user.userBossShops = new ArrayList<UserBossShop>();
        for (String name : new String[]{"南京路店", "淮海路店"}) {
            UserBossShop shop = new UserBossShop();
            // Each id is the name's length, so 淮海路店, with four characters, gets id 4, the shop_id
            // expected below.
            shop.userBossShopId = name.length();
            shop.branchName = name;
            shop.extraCity = "上海";
            // The first three characters plus a house number: 淮海路店 gives 淮海路1号, which the row
            // shows after the city as 上海淮海路1号.
            shop.extraAddress = name.substring(0, 3) + "1号";
            user.userBossShops.add(shop);
        }
        // save stores the changed user so the activity can read the two shops.
        user.save();
        // as the boss's "my shops" row opens it
        BossMyShopsAct act = Robolectric.buildActivity(BossMyShopsAct.class, new Intent()).setup().get();
        ListView list = (ListView) act.findViewById(R.id.lv_list);
        assertEquals(2, list.getAdapter().getCount());
        TextView title = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_title);
        TextView desc = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_desc);
        assertEquals("淮海路店", title.getText().toString());
        assertEquals("上海淮海路1号", desc.getText().toString());
        // Clicking position 1 must pass that shop's id 4 and the caller's name to the editor.
        list.performItemClick(title, 1, 1);
        Intent edit = shadowOf(act).getNextStartedActivity();
        assertEquals(BossShopEditAct.class.getName(), edit.getComponent().getClassName());
        assertEquals(4, edit.getLongExtra("shop_id", 0));
        assertEquals("BossMyShopsAct", edit.getStringExtra("from"));
    }
}
