package com.mitera.directhires.module.regist.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;



/** The map page where the boss picks the shop address (no remote search here: only the page's own states). */
@RunWith(RobolectricTestRunner.class)
public class ShopAddressPickActTest {
    private ShopAddressPickAct act;

    @Before
    public void setUp() throws Exception {
        TestSupport.signIn(7, TestSupport.BOSS, "王店长");
        Activity caller = Robolectric.buildActivity(BossRegistSelectShoAddressActNew.class).setup().get();
        ShopAddressPickAct.start(caller, "", 100, 0L, 0.0, 0.0, "");
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        act = Robolectric.buildActivity(ShopAddressPickAct.class, started).setup().get();
    }

    @Test
    public void refusedLocationShowsTheWayToSettings() {
        ShadowActivity.PermissionsRequest asked = shadowOf(act).getLastRequestedPermission();
        assertEquals(502, asked.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        act.onRequestPermissionsResult(502, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(View.VISIBLE, act.findViewById(R.id.iv_no_permission).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.mLvPOI).getVisibility());

        act.findViewById(R.id.tv_go_set_permission).performClick();
        Intent settings = shadowOf(act).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
    }

    @Test
    public void searchOpensAndClosesAndNoPoiGivesNoAddress() {
        act.findViewById(R.id.ib_search).performClick();
        ShadowLooper.idleMainLooper();
        Fragment search = act.getSupportFragmentManager().findFragmentByTag(PoiSuggestFragment.TAG);
        assertNotNull(search);
        assertTrue(search.isAdded());

        search.getView().findViewById(R.id.tv_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(act.getSupportFragmentManager().findFragmentByTag(PoiSuggestFragment.TAG));

        act.finishWithAddress();
        assertFalse(act.isFinishing());
    }
}
