/*
 * Exercises the shop name and size step. Next is refused while the fields are empty, the size is
 * chosen through a RadioDialog, and the filled data is written into the preferences entry for user
 * 7 before the address step opens. The controller is kept so the test can pause and resume the
 * activity and check that onResume shows the kept size again.
 */
package com.mitera.directhires.module.regist.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.base.App;
import com.mitera.directhires.module.common.dialog.RadioDialog;
import com.monch.lbase.util.SP;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Boss registration, the shop name and size step (the size picked in a RadioDialog), then on to the address. */
@RunWith(RobolectricTestRunner.class)
public class BossRegistShopInfoActTest {
    /**
     * Kept beyond setup so the test can drive later lifecycle steps through pause().resume().
     */
    private ActivityController<BossRegistShopInfoAct> controller;
    private BossRegistShopInfoAct act;

    @Before
    public void setUp() {
        TestSupport.signIn(7, TestSupport.BOSS, "王店长");
        controller = Robolectric.buildActivity(BossRegistShopInfoAct.class, new Intent(App.get(), BossRegistShopInfoAct.class)).setup();
        act = controller.get();
    }

    @Test
    public void nameAndSizeLeadToTheAddressStep() {
        // Nothing is filled yet, so next must start no activity.
        act.findViewById(R.id.tv_next).performClick();
        assertNull(shadowOf(act).getNextStartedActivity());

        ((EditText) act.findViewById(R.id.et_shop_name)).setText("好味餐厅");
        ((EditText) act.findViewById(R.id.et_branch_shop_name)).setText("国贸店");
        act.findViewById(R.id.rl_shop_scale).performClick();
        Dialog sizes = ShadowDialog.getLatestDialog();
        assertTrue(sizes instanceof RadioDialog);
        assertEquals("店铺规模", ((TextView) sizes.findViewById(R.id.tv_title)).getText().toString());
        ViewGroup items = (ViewGroup) sizes.findViewById(R.id.ll_items);
        // Row index 1 of the size list holds this label. Picking it stores companyScale 302, as
        // the saved JSON below shows.
        assertEquals("20-99人", ((TextView) items.getChildAt(1)).getText().toString());
        items.getChildAt(1).performClick();
        // The size is applied only on confirm. Clicking the row alone only marks the choice inside
        // the dialog.
        sizes.findViewById(R.id.tv_confirm).performClick();
        assertEquals("20-99人", ((TextView) act.findViewById(R.id.tv_shop_scale_name)).getText().toString());

        act.findViewById(R.id.tv_next).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(BossRegistSelectShoAddressActNew.class.getName(), next.getComponent().getClassName());
        String saved = SP.get().getString("regist_boss_info_7");
        // Passes the saved JSON as the failure message, so a mismatch shows what was actually
        // written.
        assertTrue(saved, saved.contains("\"companyName\":\"好味餐厅\"") && saved.contains("\"companyScale\":302"));

        // coming back to the step shows the kept size again
        ((TextView) act.findViewById(R.id.tv_shop_scale_name)).setText("");
        // After the label is blanked, a pause and resume must refill it from the kept scale code.
        // This proves the label is rebuilt on resume and not only when the dialog confirms.
        controller.pause().resume();
        assertEquals("20-99人", ((TextView) act.findViewById(R.id.tv_shop_scale_name)).getText().toString());
    }

    @Test
    public void sizeDialogWantsAChoice() {
        act.findViewById(R.id.rl_shop_scale).performClick();
        Dialog sizes = ShadowDialog.getLatestDialog();
        // Confirming with no row chosen shows a toast, and the dialog stays open.
        sizes.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
        assertTrue(sizes.isShowing());
    }
}
