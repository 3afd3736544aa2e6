/*
 * Shows DialogInterviewGeekRefuseReason, taps the reason view tv10 and then tv_confirm, and checks
 * what reaches the listener. The listener should be called once, with that reason's code and text;
 * it also receives the BottomViewDialog, which this test ignores.
 */
package com.mitera.directhires.common.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;

import com.mitera.directhires.R;
import com.mitera.directhires.views.BottomViewDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogInterviewGeekRefuseReasonTest {

    @Test
    public void theTappedReasonReachesTheListenerWithItsCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final StringBuilder chosen = new StringBuilder();
        new DialogInterviewGeekRefuseReason(activity, new DialogInterviewGeekRefuseReason.RefuseReasonListener() {
            @Override
            public void onReasonSelected(int tagId, String content, BottomViewDialog bottomDialog) {
                chosen.append(tagId).append(':').append(content);
            }
        }).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping a reason only selects it. The single entry in the result proves the listener ran
        // once across both clicks.
        dialog.findViewById(R.id.tv10).performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("10:薪资不满意", chosen.toString());
    }
}
