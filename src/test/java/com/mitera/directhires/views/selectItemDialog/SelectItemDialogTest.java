package com.mitera.directhires.views.selectItemDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectItemDialogTest {

    /** As the job editor picks a salary type: the current one is marked, the tapped one comes back selected. */
    @Test
    public void theTappedItemIsSentBackAndBecomesTheSelectedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<SelectItemInfo> items = Arrays.asList(item("月薪", "1", true), item("日薪", "2", false), item("时薪", "3", false));
        final StringBuilder sent = new StringBuilder();
        new SelectItemDialog(activity, items, new SelectItemDialogListener() {
            @Override
            public void sendSelectResult(SelectItemInfo selectInfo) {
                sent.append(selectInfo.code);
            }
        }).showDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup rows = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        TextView first = (TextView) rows.getChildAt(0);
        TextView second = (TextView) rows.getChildAt(2);
        assertEquals("月薪", first.getText().toString());
        assertEquals(Color.parseColor("#ff5151"), first.getCurrentTextColor());
        assertEquals("日薪", second.getText().toString());

        second.performClick();
        assertEquals("2", sent.toString());
        assertTrue(items.get(1).isSelected);
        assertFalse(items.get(0).isSelected);
        assertFalse(dialog.isShowing());
    }

    private static SelectItemInfo item(String name, String code, boolean selected) {
        SelectItemInfo item = new SelectItemInfo();
        item.name = name;
        item.code = code;
        item.isSelected = selected;
        return item;
    }
}
