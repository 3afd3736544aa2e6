/*
 * Robolectric tests of OtherAlertDialog. The title field appears in title_text, and text typed
 * into content_edit reaches the confirm callback with its outer spaces trimmed. With no callbacks
 * set, the cancel button still dismisses the dialog after its animation. The tests share only the
 * activity built in setUp.
 */
package cn.pedant.SweetAlert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mitera.directhires.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class OtherAlertDialogTest {
    private Activity activity;

    /**
     * Each test gets a fresh, fully set-up Activity, so a dialog left open by one test cannot
     * affect the next.
     */
    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void theWrittenTagGoesToTheConfirmCallback() {
        final StringBuilder got = new StringBuilder();
        OtherAlertDialog dialog = new OtherAlertDialog(activity).setConfirmCallback(new OtherAlertDialog.ClickCallback() {
            @Override
            public void onClick(OtherAlertDialog d, String key) {
                got.append(key);
            }
        });
        dialog.title = "其他福利";
        dialog.show();
        assertEquals("其他福利", ((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
        ((EditText) dialog.findViewById(R.id.content_edit)).setText("  包住宿 ");
        // The typed text has spaces on both sides, "  包住宿 ", and the confirm click must hand the
        // callback the trimmed "包住宿".
        dialog.findViewById(R.id.confirm_button).performClick();
        // got stays empty if the callback is never called, so this also proves the confirm button
        // reached it.
        assertEquals("包住宿", got.toString());
    }

    @Test
    public void withoutCallbacksCancelClosesTheDialogAfterItsAnimation() {
        OtherAlertDialog dialog = new OtherAlertDialog(activity);
        dialog.show();
        dialog.findViewById(R.id.cancel_button).performClick();
        // Cancel dismisses only after an animation, so two simulated seconds of main-looper time
        // run before isShowing is checked.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
    }
}
