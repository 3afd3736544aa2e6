/*
 * Checks the button wiring of two small confirmation dialogs, DialogEvaluateWarning and
 * DialogEvaluateTip. Each listener call is appended to one shared StringBuilder, so a single
 * string shows both the order and the count of the calls. On the warning dialog, tv_no reports a
 * cancel and leaves it showing, while tv_ok reports a confirm and dismisses it. The tip dialog's
 * tv_ok confirms and dismisses in the same way. The main looper is idled before clicks and after
 * the test so that posted work runs in order.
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogEvaluateWarningTest {
    /**
     * Runs whatever the dialogs posted to the main looper before the test ends.
     */
    @org.junit.After
    public void idle() {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }


    @Test
    public void okConfirmsAndClosesNoOnlyCancels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final StringBuilder calls = new StringBuilder();
        DialogEvaluateWarning dialog = new DialogEvaluateWarning(activity, new DialogEvaluateWarning.WarningListener() {
            @Override
            public void onConfirm() {
                calls.append("confirm;");
            }

            @Override
            public void onCancel() {
                calls.append("cancel;");
            }
        });
        dialog.show();
        dialog.findViewById(R.id.tv_no).performClick();
        // A cancel from tv_no does not dismiss the warning dialog.
        assertEquals("cancel;", calls.toString());
        assertTrue(dialog.isShowing());
        ShadowLooper.idleMainLooper(); // the next click comes in a later frame
        dialog.findViewById(R.id.tv_ok).performClick();
        // The full string proves confirm ran exactly once, and only after the single cancel.
        assertEquals("cancel;confirm;", calls.toString());
        assertFalse(dialog.isShowing());

        DialogEvaluateTip tip = new DialogEvaluateTip(activity, new DialogEvaluateTip.OnConfirmListener() {
            @Override
            public void onConfirm() {
                calls.append("tip;");
            }
        });
        tip.show();
        // The tip dialog also gets an idle between show and click, for the same reason as the
        // earlier click.
        ShadowLooper.idleMainLooper();
        tip.findViewById(R.id.tv_ok).performClick();
        assertEquals("cancel;confirm;tip;", calls.toString());
        assertFalse(tip.isShowing());
    }
}
