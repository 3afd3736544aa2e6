/*
 * Opens the shop-type picker from a registration activity in both modes. Plain start must keep the
 * picked type in the preferences entry and go on to shop info. startForResult must finish with the
 * picked type as a LevelBean extra. A private helper measures and lays out the view tree at a
 * fixed 1080×1920, so the RecyclerView binds its rows, then finds a row by exact text.
 */
package com.mitera.directhires.module.regist.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.module.my.entity.LevelBean;
import com.monch.lbase.util.SP;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Boss registration, the shop type step: the types from the config, the choice kept and the next step opened. */
@RunWith(RobolectricTestRunner.class)
public class BossSelectShopTypeNewActTest {
    /**
     * A registration activity used only as the launcher, so the picker's started intent can be
     * read from its shadow.
     */
    private Activity caller;

    @Before
    public void setUp() {
        TestSupport.signIn(7, TestSupport.BOSS, "王店长");
        caller = Robolectric.buildActivity(BossRegistInfoAct.class).setup().get();
    }

    @Test
    public void chosenTypeIsKeptAndShopInfoOpens() {
        // The intent that start() builds is read back and used to build the picker, so the picker
        // gets exactly the extras start() set.
        BossSelectShopTypeNewAct.start(caller, -1);
        Intent started = shadowOf(caller).getNextStartedActivity();
        BossSelectShopTypeNewAct act = Robolectric.buildActivity(BossSelectShopTypeNewAct.class, started).setup().get();

        // The type list comes from the app's config. The row must exist after layout, so a missing
        // type fails on this null check.
        TextView cafe = findText(act.findViewById(R.id.rv_shop_type), "咖啡茶饮");
        assertNotNull(cafe);
        // A height above zero shows the row was really laid out, and is not just an unbound view.
        TestSupport.layOut(act.getWindow().getDecorView());
        assertTrue(cafe.getHeight() > 0);
        ((View) cafe.getParent()).performClick();

        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(BossRegistShopInfoAct.class.getName(), next.getComponent().getClassName());
        // The cafe type is kept as companyKind 12 in the registration JSON for user 7.
        assertTrue(SP.get().getString("regist_boss_info_7").contains("\"companyKind\":12"));
    }

    @Test
    public void forResultReturnsTheType() {
        // Request code 5 is passed straight through, and the started intent is expected to carry
        // it.
        BossSelectShopTypeNewAct.startForResult(caller, 11, 5);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(5, started.requestCode);
        BossSelectShopTypeNewAct act = Robolectric.buildActivity(BossSelectShopTypeNewAct.class, started.intent).setup().get();
        ((View) findText(act.findViewById(R.id.rv_shop_type), "中餐").getParent()).performClick();

        // In result mode, picking a type sets RESULT_OK and finishes the picker instead of opening
        // the next step.
        assertTrue(act.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        // The chosen type comes back as a serialized LevelBean under SHOP_TYPE_SELECTED. The row
        // picked here carries code "11".
        LevelBean type = (LevelBean) shadowOf(act).getResultIntent().getSerializableExtra("SHOP_TYPE_SELECTED");
        assertEquals("11", type.code);
    }

    /**
     * Measures with EXACTLY 1080×1920 and lays out at that size first, because a RecyclerView
     * creates its row views only during layout. Without this the search would find nothing.
     */
    private static TextView findText(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return find(root, text);
    }

    /**
     * Pre-order depth-first search that returns the first TextView whose text equals the given
     * string exactly, or null when none matches.
     */
    private static TextView find(View view, String text) {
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
