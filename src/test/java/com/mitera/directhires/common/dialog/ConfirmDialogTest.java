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
public class ConfirmDialogTest {
    private Activity activity;
    private final StringBuilder calls = new StringBuilder();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void showsTitleMessageAndButtonsAndTellsWhichWasTapped() {
        Dialog dialog = DialogUtils.confirm(activity, "删除职位", "删除后不可恢复", "确定删除吗", "删除", "再想想", listener());
        dialog.show();
        assertNotNull(find(dialog, "删除职位"));
        assertNotNull(find(dialog, "删除后不可恢复\n确定删除吗"));
        find(dialog, "删除").performClick();
        assertEquals("confirm;", calls.toString());
        assertFalse(dialog.isShowing());

        dialog = DialogUtils.confirm(activity, null, "确定退出吗", null, null, "取消", listener());
        dialog.show();
        assertNull(find(dialog, "确定"));
        find(dialog, "取消").performClick();
        assertEquals("confirm;cancel;", calls.toString());
    }

    @Test
    public void shopAddressAndPunchCardDialogsAskThroughIt() {
        DialogShopAddressWarning warning = new DialogShopAddressWarning(activity, "北京市朝阳区望京SOHO");
        warning.setShopDialogListener(new DialogShopAddressWarning.shopDialogListener() {
            @Override
            public void confirm() {
                calls.append("address;");
            }
        });
        warning.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(find(dialog, "北京市朝阳区望京SOHO"));
        find(dialog, "返回修改").performClick();
        assertEquals("", calls.toString());
        warning.show();
        find(ShadowDialog.getLatestDialog(), "确认").performClick();
        assertEquals("address;", calls.toString());

        new DialogBossPunchCard(activity, new DialogBossPunchCard.PunchCardListener() {
            @Override
            public void onPunchCard() {
                calls.append("punch;");
            }

            @Override
            public void onLater() {
                calls.append("later;");
            }
        }, "小王").show();
        dialog = ShadowDialog.getLatestDialog();
        assertNotNull(find(dialog, "你与小王的面试时间快到了，到达后请打卡"));
        find(dialog, "稍后").performClick();
        assertEquals("address;later;", calls.toString());
    }

    private ConfirmDialog.ConfirmDialogListener listener() {
        return new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                calls.append("confirm;");
            }

            @Override
            public void onCancel() {
                calls.append("cancel;");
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
