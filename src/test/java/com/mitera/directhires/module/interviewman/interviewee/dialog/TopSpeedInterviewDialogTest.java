/*
 * Robolectric tests checking that two dialogs hand their button clicks to the listener set on
 * them. Each listener call appends a word to a shared builder, so the test can assert both the
 * order and which buttons reached the listener.
 */
package com.mitera.directhires.module.interviewman.interviewee.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.mitera.directhires.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The interview dialogs of the job detail (top-speed interview) and the chat (open the interview assistant). */
@RunWith(RobolectricTestRunner.class)
public class TopSpeedInterviewDialogTest {
    /**
     * JUnit makes a new instance for each test, so this starts empty in both tests.
     */
    private final StringBuilder heard = new StringBuilder();

    @Test
    public void topSpeedInterviewConfirmsOrCancels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TopSpeedInterviewDialog dialog = new TopSpeedInterviewDialog(activity);
        dialog.setBtnClickListener(new TopSpeedInterviewDialog.BtnClickListener() {
            @Override
            public void onCancel(View view) {
                heard.append("cancel;");
            }

            @Override
            public void onConfirm(View view) {
                heard.append("confirm;");
            }
        });
        dialog.show();
        // Confirm alone is expected to leave the dialog showing; cancel is expected to close it.
        // Both clicks must still reach the listener, in click order.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("confirm;cancel;", heard.toString());
    }

    @Test
    public void interviewAssistantGuideHandsOnBothButtons() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BossOpenInterviewHelperDialog dialog = new BossOpenInterviewHelperDialog(activity);
        dialog.setOnClickCallback(new BossOpenInterviewHelperDialog.OnClickCallback() {
            @Override
            public void onClick(View view) {
                // One callback serves both buttons, and the view id tells them apart.
                heard.append(view.getId() == R.id.tv_confirm ? "open;" : "close;");
            }
        });
        dialog.show();
        dialog.findViewById(R.id.tv_confirm).performClick();
        dialog.findViewById(R.id.tv_close).performClick();
        // Only the order of the calls is checked here, not whether the dialog is still showing.
        assertEquals("open;close;", heard.toString());
    }
}
