/*
 * Walks the shop-address registration step: it checks that next does nothing without an address,
 * then feeds a map result and a lures result back in through Robolectric's receiveResult. Each
 * step is expected to write the shared registration entity into the preferences entry for user 7.
 * The final lures result makes the activity finish.
 */
package com.mitera.directhires.module.regist.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.base.App;
import com.mitera.directhires.module.regist.boss.entity.BossResitInfoUtil;
import com.monch.lbase.util.SP;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;



/** Boss registration, the shop address step: the address picked on the map, then the shop's lures, which end the steps. */
@RunWith(RobolectricTestRunner.class)
public class BossRegistSelectShoAddressActNewTest {
    private BossRegistSelectShoAddressActNew act;

    @Before
    public void setUp() throws Exception {
        TestSupport.signIn(7, TestSupport.BOSS, "王店长");
        // Reloads the shared registration singleton from the preferences of the user just signed
        // in, before the activity reads it.
        BossResitInfoUtil.getInstance().initBossResitInfoEntityFromSp();
        act = Robolectric.buildActivity(BossRegistSelectShoAddressActNew.class,
                new Intent(App.get(), BossRegistSelectShoAddressActNew.class)).setup().get();
    }

    @Test
    public void pickedAddressAndLuresAreKept() {
        // With no address chosen yet, next starts nothing, so no next step can open with an empty
        // address.
        act.findViewById(R.id.tv_next).performClick();
        assertNull(shadowOf(act).getNextStartedActivity());

        act.findViewById(R.id.cl_select_shop_address).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult map = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(ShopAddressPickAct.class.getName(), map.intent.getComponent().getClassName());
        // The map page is started for result with request code 100. The result below is sent back
        // with that same intent.
        assertEquals(100, map.requestCode);
        // Delivers the map page's extras as if it had returned OK. The address string alone is
        // shown in the label.
        shadowOf(act).receiveResult(map.intent, Activity.RESULT_OK, new Intent().putExtra("address", "朝阳区建国路1号")
                .putExtra("lat", 39.9).putExtra("lng", 116.4).putExtra("cityCode", "010"));
        assertEquals("朝阳区建国路1号", ((TextView) act.findViewById(R.id.tv_shop_address)).getText().toString());

        ((EditText) act.findViewById(R.id.tv_shop_address_no_name)).setText("2层201");
        // The house number typed into the second field is saved together with the picked address
        // when next is pressed.
        act.findViewById(R.id.tv_next).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult lures = shadowOf(act).getNextStartedActivityForResult();
        // Request code 8 is the lures screen. By this point the address, house number and lat 39.9
        // from the map result are already written to the preferences JSON.
        assertEquals(8, lures.requestCode);
        String saved = SP.get().getString("regist_boss_info_7");
        assertTrue(saved, saved.contains("\"address\":\"朝阳区建国路1号\"") && saved.contains("\"houseNumber\":\"2层201\"")
                && saved.contains("\"lat\":39.9"));

        // The codes arrive as one "#"-joined string. "31#32" yields two lures, and the first is
        // checked to carry code "31".
        shadowOf(act).receiveResult(lures.intent, Activity.RESULT_OK, new Intent().putExtra("sb1", "停车方便#包吃住")
                .putExtra("RESULT_NAMES", "停车方便#包吃住").putExtra("RESULT_CODES", "31#32"));
        assertEquals("31", BossResitInfoUtil.getInstance().getBossResitInfoEntity().shopLures.get(0).code);
        assertTrue(SP.get().getString("regist_boss_info_7").contains("\"lureName\""));
        // Receiving the lures is the last step, so the activity finishes itself.
        assertTrue(act.isFinishing());
    }
}
