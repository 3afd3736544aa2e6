package com.mitera.directhires.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GenderPickerDialogTest {

    @Test
    public void marksTheCurrentGenderAndReportsTheNewOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final StringBuilder picked = new StringBuilder();
        GenderPickerDialog picker = new GenderPickerDialog(activity);
        picker.gender = 1;
        picker.setListener(new GenderPickerDialog.GenderPickListener() {
            @Override
            public void onGenderPicked(int gender) {
                picked.append(gender).append(';');
            }

            @Override
            public void onBirthdayPicked(String date) {
            }
        });
        picker.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(find(dialog, "性别"));
        assertNotNull(find(dialog, "男 ✓"));
        find(dialog, "女").performClick();
        assertEquals("0;", picked.toString());

        picker.show();
        dialog = ShadowDialog.getLatestDialog();
        assertNotNull(find(dialog, "女 ✓"));
        find(dialog, "取消").performClick();
        assertEquals("0;", picked.toString());
        assertEquals(0, picker.gender);
    }

    /** The last TextView in the dialog's window that shows the text, or null. */
    private static TextView find(Dialog dialog, String text) {
        return find(dialog.getWindow().getDecorView(), text);
    }

    private static TextView find(View root, String text) {
        TextView found = null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            found = (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView child = find(((ViewGroup) root).getChildAt(i), text);
                if (child != null) {
                    found = child;
                }
            }
        }
        return found;
    }
}
