package com.mitera.directhires.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.mitera.directhires.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogInterviewInviteTest {
    @org.junit.After
    public void idle() {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }


    /** The dialog reports its buttons to the activity that shows it, as the interview screens do. */
    public static class HostActivity extends Activity implements View.OnClickListener {
        int clicked;

        @Override
        public void onClick(View v) {
            clicked = v.getId();
        }
    }

    @Test
    public void goNowIsPassedToTheShowingActivity() {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        DialogInterviewInvite dialog = new DialogInterviewInvite(host);
        dialog.show();
        dialog.findViewById(R.id.tv_go_now).performClick();
        assertEquals(R.id.tv_go_now, host.clicked);
        assertFalse(dialog.isShowing());
    }
}
