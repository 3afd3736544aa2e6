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
public class PhotoPickDialogTest {

    @Test
    public void eachChoiceReachesItsCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final StringBuilder calls = new StringBuilder();
        PhotoPickDialog picker = new PhotoPickDialog(activity, new PhotoPickDialog.PhotoPickListener() {
            @Override
            public void onTakePhoto() {
                calls.append("camera;");
            }

            @Override
            public void onPickAlbum() {
                calls.append("album;");
            }

            @Override
            public void onCancel() {
                calls.append("cancel;");
            }
        });
        for (String choice : new String[]{"从相册选择", "拍照", "取消"}) {
            picker.show();
            Dialog dialog = ShadowDialog.getLatestDialog();
            find(dialog, choice).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals("album;camera;cancel;", calls.toString());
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
