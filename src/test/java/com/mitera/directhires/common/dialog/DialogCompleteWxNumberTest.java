/*
 * Drives DialogCompleteWxNumber through its confirm button with three inputs in turn: empty, too
 * short and valid. A refused input shows a toast and leaves the dialog open. An accepted one
 * reaches the confirm listener as the clicked view's tag and closes the dialog.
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
public class DialogCompleteWxNumberTest {

    @Test
    public void aValidWechatIdIsHandedOnAndOthersAreRefused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Final so the anonymous listener can capture it; the listener appends to it rather than
        // reassigning it.
        final StringBuilder saved = new StringBuilder();
        DialogCompleteWxNumber dialog = new DialogCompleteWxNumber(activity);
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saved.append(v.getTag());
            }
        });
        dialog.show();
        EditText input = (EditText) dialog.findViewById(R.id.tv_content);
        View confirm = dialog.findViewById(R.id.btn_confirm);

        // Nothing typed yet, so the emptiness check is the one expected to fire.
        confirm.performClick();
        assertEquals("微信号不能为空", ShadowToast.getTextOfLatestToast());
        // Two characters is below the six-character minimum named in the toast that follows.
        input.setText("ab");
        confirm.performClick();
        assertEquals("微信账号支持6-50个字母、数字、下划线、减号或@符号组合", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // The surrounding spaces are trimmed before the check and before the id is handed on, as
        // the saved value without spaces shows.
        input.setText(" wx_boss-2018 ");
        confirm.performClick();
        assertEquals("wx_boss-2018", saved.toString());
        assertFalse(dialog.isShowing());
    }
}
