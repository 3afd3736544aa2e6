/*
 * Tests the shop-address editor, opened as from the shop page with the address, house number and
 * coordinates as extras. For approveStatus 1, a changed house number makes Next show a warning
 * dialog, and the new values come back only after 确定 is pressed. For approveStatus 0, an address
 * picked in ShopAddressPickAct is returned as soon as Next is pressed, and with no change Next
 * finishes with RESULT_CANCELED. Views are found by walking the view tree by type or by text
 * rather than by id.
 */
package com.mitera.directhires.module.regist.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.base.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;



/** Editing the shop address from the shop page: an approved boss is warned that the approval lapses. */
@RunWith(RobolectricTestRunner.class)
public class BossEditShoAddressActNewTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.signIn(7, TestSupport.BOSS, "王店长");
    }

    @Test
    public void approvedBossConfirmsTheNewHouseNumber() {
        BossEditShoAddressActNew act = start(1);
        assertEquals("朝阳区建国路1号", ((TextView) act.findViewById(R.id.tv_shop_address)).getText().toString());
        assertEquals("201", ((EditText) act.findViewById(R.id.tv_shop_address_no_name)).getText().toString());

        // The house number is typed into the first EditText in the tree rather than looked up by
        // id.
        firstEditText(act.getWindow().getDecorView()).setText("2号铺");
        act.findViewById(R.id.tv_next).performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        assertNotNull(find(warning.getWindow().getDecorView(), "修改店铺地址或门牌号将会导致认证失效！"));
        // No result has been set while the dialog is up.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(act).getResultCode());

        find(warning.getWindow().getDecorView(), "确定").performClick();
        assertTrue(act.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        Intent result = shadowOf(act).getResultIntent();
        assertEquals("2号铺", result.getStringExtra("houseNumber"));
        // 39.9f widened to double is about 39.9000015, so the check allows 0.001.
        assertEquals(39.9, result.getDoubleExtra("lat", 0), 0.001);
    }

    @Test
    public void unapprovedBossGetsTheMapAddressBackAtOnceAndNoChangeReturnsNothing() {
        BossEditShoAddressActNew act = start(0);
        // The tap starts the map picker for a result; idling lets any posted start run.
        act.findViewById(R.id.cl_select_shop_address).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult map = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(ShopAddressPickAct.class.getName(), map.intent.getComponent().getClassName());
        assertEquals("朝阳区建国路1号", map.intent.getStringExtra("address"));
        // Delivers the picked address to the activity as if the picker had returned RESULT_OK.
        shadowOf(act).receiveResult(map.intent, Activity.RESULT_OK,
                new Intent().putExtra("address", "海淀区中关村2号").putExtra("lat", 39.98).putExtra("lng", 116.3));
        // No dialog at approveStatus 0, so Next sets the result right away.
        act.findViewById(R.id.tv_next).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals("海淀区中关村2号", shadowOf(act).getResultIntent().getStringExtra("address"));

        // A fresh launch at approveStatus 1 with nothing edited.
        BossEditShoAddressActNew same = start(1);
        same.findViewById(R.id.tv_next).performClick();
        assertTrue(same.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(same).getResultCode());
    }

    private static BossEditShoAddressActNew start(int approveStatus) {
        // The coordinates go in as floats, which is why the lat check above needs a tolerance.
        Intent intent = new Intent(App.get(), BossEditShoAddressActNew.class).putExtra("from", "BossShopEditAct")
                .putExtra("approveStatus", approveStatus).putExtra("shopId", 0L).putExtra("lat", 39.9f).putExtra("lng", 116.4f)
                .putExtra("address", "朝阳区建国路1号").putExtra("houseNumber", "201");
        return Robolectric.buildActivity(BossEditShoAddressActNew.class, intent).setup().get();
    }

    /** The house-number field a user sees: the screen's first text field. */
    private static EditText firstEditText(View view) {
        // Depth-first and pre-order: returns the first EditText met, or null when there is none.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static TextView find(View view, String text) {
        // Matches the whole text exactly and returns the first hit in depth-first order, or null,
        // in which case a caller's click would throw.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
