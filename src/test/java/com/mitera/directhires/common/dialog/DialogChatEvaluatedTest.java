/*
 * Robolectric tests that show DialogChatEvaluated for a ChatEvaluation built by hand and then read
 * the shown views back. setUp builds a new plain Activity as host before each test. Each test
 * picks up the dialog through ShadowDialog.getLatestDialog, so the dialog under test must be the
 * last one shown. The text helper turns a view id into its displayed string.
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
public class DialogChatEvaluatedTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void showsTheGivenEvaluation() {
        net.api.ChatEvaluation evaluation = new net.api.ChatEvaluation();
        evaluation.star = 4;
        evaluation.textEvaluation = "回复很快";
        // With cryptonymState 0 the no_name view is expected to be visible; the next test uses 1
        // and expects it and its tip to be gone.
        evaluation.cryptonymState = 0;
        new DialogChatEvaluated(activity, evaluation).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(4, ((com.mitera.directhires.views.ratingbar.XLHRatingBar) dialog.findViewById(R.id.rating_bar)).getCountSelected());
        assertEquals("挺好的", text(dialog, R.id.tv_evaluate_tip));
        assertEquals("回复很快", text(dialog, R.id.tv_evaluate));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.no_name).getVisibility());
        // The close button must dismiss the dialog itself, with no listener supplied.
        dialog.findViewById(R.id.tv_close_dialog).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noTextNamedAndStarsCappedAtFive() {
        net.api.ChatEvaluation evaluation = new net.api.ChatEvaluation();
        // A value past five is passed on purpose, and the tip asserted below is the one for the
        // top rating.
        evaluation.star = 9;
        evaluation.cryptonymState = 1;
        new DialogChatEvaluated(activity, evaluation).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("非常好，无可挑剔", text(dialog, R.id.tv_evaluate_tip));
        // textEvaluation is never set here, so the dialog shows its placeholder line instead of
        // the evaluation text.
        assertEquals("你没有填写对TA的评价内容", text(dialog, R.id.tv_evaluate));
        assertEquals(View.GONE, dialog.findViewById(R.id.no_name).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.no_name_tip).getVisibility());
    }

    private static String text(Dialog dialog, int id) {
        // Throws a ClassCastException if the id names a view that isn't a TextView.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
