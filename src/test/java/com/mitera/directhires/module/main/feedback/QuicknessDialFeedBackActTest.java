/*
 * Opens each feedback screen as a caller would, through its static start method on a plain host
 * activity. The screen is then built from the intent that start queued, and its tv_info_content
 * text is read. The new-feedback screen shows geek id 900 after its label. The progress screen
 * shows the message it was started with, unchanged.
 */
package com.mitera.directhires.module.main.feedback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.mitera.directhires.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The quick-dial feedback pages the geek detail opens: a new feedback, and the progress of a sent one. */
@RunWith(RobolectricTestRunner.class)
public class QuicknessDialFeedBackActTest {

    @Test
    public void newFeedbackNamesTheGeek() {
        Activity geekDetail = Robolectric.buildActivity(Activity.class).setup().get();
        QuicknessDialFeedBackAct.start(geekDetail, 900);
        // Building from the queued intent gives the page the same extras that start put in.
        QuicknessDialFeedBackAct page = Robolectric.buildActivity(QuicknessDialFeedBackAct.class,
                shadowOf(geekDetail).getNextStartedActivity()).setup().get();
        assertEquals("求职者ID：900", ((TextView) page.findViewById(R.id.tv_info_content)).getText().toString());
    }

    @Test
    public void progressShowsTheSentFeedback() {
        Activity geekDetail = Robolectric.buildActivity(Activity.class).setup().get();
        // Of the other two arguments, 2 and 900, neither is checked; only the message text is
        // compared.
        QuicknessDialFeedBackProcessAct.start(geekDetail, 2, "电话打不通, 处理中", 900);
        QuicknessDialFeedBackProcessAct page = Robolectric.buildActivity(QuicknessDialFeedBackProcessAct.class,
                shadowOf(geekDetail).getNextStartedActivity()).setup().get();
        assertEquals("电话打不通, 处理中", ((TextView) page.findViewById(R.id.tv_info_content)).getText().toString());
    }
}
