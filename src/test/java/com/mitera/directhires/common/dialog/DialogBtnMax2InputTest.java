/*
 * Checks DialogBtnMax2Input. It shows the configured title and button texts. Text within the set
 * lengths is trimmed and passed to onConfirm. Text outside them is refused with a toast while the
 * dialog stays open, and cancel calls onCancel and closes it. create builds each dialog with
 * lengths 2 to 6 and a callback that appends to result, so result shows which callback ran and
 * with what value.
 */
package com.mitera.directhires.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mitera.directhires.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogBtnMax2InputTest {
    /**
     * Runs any main-looper work left over after each test.
     */
    @org.junit.After
    public void idle() {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    private Activity activity;
    private final StringBuilder result = new StringBuilder();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void theTypedTextIsConfirmed() {
        DialogBtnMax2Input dialog = create();
        dialog.showDialog();
        assertEquals("备注", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("保存", ((TextView) dialog.findViewById(R.id.tv_btn)).getText().toString());
        ((EditText) dialog.findViewById(R.id.tv_content)).setText("  周末可面试 ");
        // Spaces around the text are dropped: "  周末可面试 " confirms as its 5 inner characters,
        // within 2..6.
        click(dialog, R.id.tv_btn);
        assertEquals("confirm:周末可面试", result.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void textOutsideTheLengthsIsRefusedAndCancelTellsTheCaller() {
        DialogBtnMax2Input dialog = create();
        dialog.showDialog();
        EditText input = (EditText) dialog.findViewById(R.id.tv_content);
        // One character, below the minimum of 2.
        input.setText("好");
        click(dialog, R.id.tv_btn);
        assertEquals("请输入2-6个字", ShadowToast.getTextOfLatestToast());
        // Ten characters, above the maximum of 6, so this is refused too.
        input.setText("这段话已经超过六个字");
        click(dialog, R.id.tv_btn);
        assertTrue(dialog.isShowing());
        // Neither refusal reached the callback.
        assertEquals("", result.toString());

        click(dialog, R.id.tv_cancel);
        assertEquals("cancel", result.toString());
        assertFalse(dialog.isShowing());
    }

    private DialogBtnMax2Input create() {
        return new DialogBtnMax2Input(activity, new DialogBtnMax2Input.InputCallback() {
            @Override
            public void onConfirm(String value) {
                result.append("confirm:").append(value);
            }

            @Override
            public void onCancel() {
                result.append("cancel");
            }
        }).setTitle("备注").setConfirmText("保存").setCancelText("取消").setMinLength(2).setMaxLength(6);
    }

    /**
     * Clicks, then idles so that posted work such as a dismiss runs before the asserts.
     */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }
}
