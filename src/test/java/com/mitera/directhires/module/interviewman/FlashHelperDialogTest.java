/*
 * Checks FlashHelperDialog's two prompts without any server. One is showDialog with an interview
 * listener; the other is show with a message and a click listener. Tests record callbacks in the
 * heard buffer and find buttons by their visible text through withText, starting from
 * ShadowDialog's latest dialog. A third test shows that a finishing Activity gets no dialog.
 */
package com.mitera.directhires.module.interviewman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The interview prompts: a geek's interview request (refuse / agree) and the flash-hiring guide. */
@RunWith(RobolectricTestRunner.class)
public class FlashHelperDialogTest {
    /**
     * Each callback appends a token ending in a semicolon, so the order and count of calls compare
     * as one string. JUnit creates a new test instance per test, so the buffer starts empty each
     * time.
     */
    private final StringBuilder heard = new StringBuilder();

    @Test
    public void interviewRequestIsAgreedOrRefused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new FlashHelperDialog(activity).showDialog("张三", listener());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(withText(dialog.getWindow().getDecorView(), "张三 向你发起了面试申请"));
        withText(dialog.getWindow().getDecorView(), "同意").performClick();
        // Agreeing closes the dialog as well as calling onAgree.
        assertFalse(dialog.isShowing());

        // A second dialog on the same activity; tapping its refuse button appends after agree,
        // giving agree;refuse;.
        new FlashHelperDialog(activity).showDialog("李四", listener());
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拒绝").performClick();
        assertEquals("agree;refuse;", heard.toString());
    }

    @Test
    public void bossGuideShowsTheInterviewMessageAndConfirms() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The numbers 3 and 7 are passed through; nothing here checks what the dialog does with
        // them.
        new FlashHelperDialog(activity).show("对方已同意面试", 3, 7, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                heard.append("open;");
            }
        });
        View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(withText(decor, "闪电招聘"));
        assertNotNull(withText(decor, "对方已同意面试"));
        // Tapping 知道了 calls the listener given to show.
        withText(decor, "知道了").performClick();
        assertEquals("open;", heard.toString());
    }

    @Test
    public void finishingScreenShowsNoPrompt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.finish();
        // Captured before the call, so the check below passes only if the finishing activity got
        // no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        new FlashHelperDialog(activity).showDialog("张三", listener());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    private FlashHelperDialog.InterviewActionListener listener() {
        return new FlashHelperDialog.InterviewActionListener() {
            @Override
            public void onRefuse() {
                heard.append("refuse;");
            }

            @Override
            public void onAgree() {
                heard.append("agree;");
            }
        };
    }

    /**
     * Depth-first search from root that returns the first TextView whose text equals the given
     * text exactly, or null. Buttons also match, since they extend TextView. For example,
     * withText(decor, "同意") walks the decor tree until it reaches the agree button.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
