package com.mitera.directhires.module.main.fragment.geek.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.module.my.activity.SetPhoneExposeAct;
import com.monch.lbase.util.SP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExposePhoneDialogTest {

    @Test
    public void openGoesToPhoneExposeSettingAndTheDialogIsMarkedShown() {
        TestSupport.signIn(7, TestSupport.GEEK, "小李");
        SP.get().putString("com.mitera.directhires.DATA_PHONE_LAST", "13800000000");
        Activity find = Robolectric.buildActivity(Activity.class).setup().get();
        ExposePhoneDialog dialog = new ExposePhoneDialog(find);
        dialog.show();
        assertTrue(dialog.isShowing());
        assertTrue(SP.get().getBoolean("com.mitera.directhires.DISPLAYED_EXPOSE_PHONE_DIALOG13800000000", false));

        dialog.findViewById(R.id.tv_expose_phone_open).performClick();
        assertFalse(dialog.isShowing());
        Intent next = shadowOf(find).getNextStartedActivity();
        assertEquals(SetPhoneExposeAct.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("from"));
    }

    @Test
    public void cancelOnlyCloses() {
        Activity find = Robolectric.buildActivity(Activity.class).setup().get();
        ExposePhoneDialog dialog = new ExposePhoneDialog(find);
        dialog.show();
        dialog.findViewById(R.id.tv_expose_phone_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(null, shadowOf(find).getNextStartedActivity());
    }
}
