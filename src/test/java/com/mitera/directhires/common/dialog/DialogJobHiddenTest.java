/*
 * Tests DialogJobHidden's reason picking through its confirm_button. A confirmed reason reaches
 * the listener as a string, which the tests collect in a field. The show helper installs that
 * listener, shows the dialog and idles the main looper, so every test starts from the same shown
 * state. Confirming with nothing chosen, or with a typed reason the dialog refuses, shows a toast
 * and calls nothing.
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
public class DialogJobHiddenTest {
    private Activity activity;
    /**
     * JUnit builds a new test instance for each test method, so this buffer starts empty in every
     * test.
     */
    private final StringBuilder confirmed = new StringBuilder();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aChosenReasonIsConfirmed() {
        DialogJobHidden dialog = show();
        dialog.findViewById(R.id.btn2).performClick();
        dialog.findViewById(R.id.confirm_button).performClick();
        // The label of the preset reason btn2 is what gets handed to the listener.
        assertEquals("不喜欢资料被别人看", confirmed.toString());
    }

    @Test
    public void otherReasonMustBeChosenOrWrittenAndNotACannedOne() {
        DialogJobHidden dialog = show();
        // Nothing chosen and nothing typed, so the confirm is refused with a toast.
        dialog.findViewById(R.id.confirm_button).performClick();
        assertEquals("请选择或输入其他原因", ShadowToast.getTextOfLatestToast());

        dialog.findViewById(R.id.btn1).performClick();
        // tv_other reveals the content_edit field. Since btn1 was tapped first, the final result
        // also shows that a typed reason replaces the preset choice.
        dialog.findViewById(R.id.tv_other).performClick();
        EditText other = (EditText) dialog.findViewById(R.id.content_edit);
        assertEquals(View.VISIBLE, other.getVisibility());
        other.setText("已找到合适工作");
        dialog.findViewById(R.id.confirm_button).performClick();
        assertEquals("输入其他原因", ShadowToast.getTextOfLatestToast());
        // The refused text must not reach the listener, so the buffer is still empty.
        assertEquals("", confirmed.toString());

        other.setText("换城市了");
        dialog.findViewById(R.id.confirm_button).performClick();
        // The accepted text is all that was confirmed; btn1's reason does not appear.
        assertEquals("换城市了", confirmed.toString());
    }

    private DialogJobHidden show() {
        DialogJobHidden dialog = new DialogJobHidden(activity);
        dialog.setOnConfirmListener(new DialogJobHidden.OnConfirmListener() {
            @Override
            public void onClick(DialogJobHidden d, String reason) {
                confirmed.append(reason);
            }
        });
        dialog.show();
        // Runs anything the dialog posted while showing before the first click.
        ShadowLooper.idleMainLooper();
        return dialog;
    }
}
