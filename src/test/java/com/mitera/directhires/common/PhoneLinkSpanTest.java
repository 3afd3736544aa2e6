/*
 * Checks the PhoneLinkSpan that ChatViewHelper puts into chat text. A number gives a menu whose
 * first text is the number, with entries to call it or send an SMS. A web address opens
 * WebViewActivity with the url. Each test signs in a boss and builds a plain Activity. chatText
 * has ChatViewHelper format text into a TextView, and span takes the single PhoneLinkSpan from it.
 * find, text and collect walk a dialog's view tree to reach views by their shown text or by
 * position. Calling goes through a confirm dialog. With CALL_PHONE granted it starts ACTION_DIAL;
 * without it, confirming requests the permission and starts no dial intent.
 */
package com.mitera.directhires.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitera.directhires.TestSupport;
import com.mitera.directhires.module.contacts.adapter.viewholder.ChatViewHelper;
import com.mitera.directhires.module.web.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PhoneLinkSpanTest {
    private Activity activity;

    @Before
    public void setUp() {
        TestSupport.signIn(42, TestSupport.BOSS, "王老板");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aPhoneNumberInAChatOffersACallThatDialsIt() {
        // Granted first, so confirming leads straight to the dial intent instead of a permission
        // request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        TextView message = chatText("我的电话 13800000000");
        span(message).onClick(message);

        Dialog menu = ShadowDialog.getLatestDialog();
        // In depth-first order, the menu's first TextView shows the number itself.
        assertEquals("13800000000", text(menu.getWindow().getDecorView(), 0));
        find(menu.getWindow().getDecorView(), "打电话").performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Clicks the last view in tree order that shows this text.
        find(confirm.getWindow().getDecorView(), "呼叫", true).performClick();
        // Idles so that any posted start runs before the intent is read.
        ShadowLooper.idleMainLooper();

        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getData().toString());
    }

    @Test
    public void smsAndWebLinksAndNoDialWithoutPermission() {
        TextView message = chatText("电话 13800000000");
        span(message).onClick(message);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发短信").performClick();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13800000000", sms.getData().toString());

        span(message).onClick(message);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "打电话").performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "呼叫", true).performClick();
        // Without the grant, confirming only asks for CALL_PHONE.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        Intent notDial = shadowOf(activity).getNextStartedActivity();
        // Either nothing was started, or what was started is not a dial.
        assertTrue(notDial == null || !Intent.ACTION_DIAL.equals(notDial.getAction()));

        TextView web = chatText("看看 https://example.com/job");
        span(web).onClick(web);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.com/job", page.getStringExtra(WebViewActivity.URL));
    }

    private TextView chatText(String text) {
        TextView view = new TextView(activity);
        // Sets the text the way a chat message does, so that the links come from ChatViewHelper's
        // own formatting.
        ChatViewHelper.setContentText(activity, view, text, 2000L, "小王");
        return view;
    }

    private static PhoneLinkSpan span(TextView view) {
        Spanned text = (Spanned) view.getText();
        PhoneLinkSpan[] spans = text.getSpans(0, text.length(), PhoneLinkSpan.class);
        // Each message here holds exactly one link; none, or more than one, fails at this point.
        assertEquals(1, spans.length);
        return spans[0];
    }

    private static View find(View root, String text) {
        return find(root, text, false);
    }

    /** The TextView showing the text; the last one if last is set. */
    private static View find(View root, String text, boolean last) {
        View found = null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            found = root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View child = find(((ViewGroup) root).getChildAt(i), text, last);
                // Without last, the first match is kept: the root itself, else the earliest child.
                // With last, each later match replaces it; for example, with matches at children 0
                // and 2, child 2 wins.
                if (child != null && (found == null || last)) {
                    found = child;
                }
            }
        }
        return found;
    }

    /**
     * index counts TextViews in depth-first order, so 0 is the first.
     */
    private static String text(View root, int index) {
        java.util.List<TextView> texts = new java.util.ArrayList<TextView>();
        collect(root, texts);
        return texts.get(index).getText().toString();
    }

    private static void collect(View root, java.util.List<TextView> texts) {
        if (root instanceof TextView) {
            texts.add((TextView) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), texts);
            }
        }
    }
}
