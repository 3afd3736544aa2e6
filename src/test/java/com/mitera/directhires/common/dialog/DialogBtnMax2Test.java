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
public class DialogBtnMax2Test {
    private Activity activity;
    private final StringBuilder calls = new StringBuilder();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void twoButtonsTellLeftAndRight() {
        DialogBtnMax2 dialog = new DialogBtnMax2(activity, callback())
                .withTitle("刷新职位").withContent("本次刷新将使用1张刷新卡").withBtnText("刷新").withCancelText("取消");
        dialog.show();
        assertNotNull(find(dialog, "刷新职位"));
        assertNotNull(find(dialog, "本次刷新将使用1张刷新卡"));
        find(dialog, "刷新").performClick();
        assertEquals("right;", calls.toString());
        assertFalse(dialog.isShowing());
        dialog.show();
        find(dialog, "取消").performClick();
        assertEquals("right;left;", calls.toString());
    }

    @Test
    public void withoutCancelTextOnlyAConfirmButtonAndCloseCancels() {
        DialogBtnMax2 dialog = new DialogBtnMax2(activity, callback()).withContent("已保存").withCloseVisible(true);
        dialog.show();
        assertNull(find(dialog, "取消"));
        find(dialog, "确定").performClick();
        dialog.show();
        find(dialog, "×").performClick();
        assertEquals("right;left;", calls.toString());
    }

    private DialogBtnMax2.DialogBtnMax2Callback callback() {
        return new DialogBtnMax2.DialogBtnMax2Callback() {
            @Override
            public void onLeftBtnClick() {
                calls.append("left;");
            }

            @Override
            public void onRightBtnClick() {
                calls.append("right;");
            }
        };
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
