/*
 * Checks where a click on a CustUrlSpan leads, depending on the link it holds. A phone number
 * opens a menu whose entries start a contact insert or an SMS. A web address opens WebViewActivity
 * with the url, and an app link opens the job detail screen. setUp signs in a geek and builds a
 * BaseActivity. Spans are clicked on TextViews made from that activity, and the started intents
 * are read from that activity's shadow.
 */
package com.mitera.directhires.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import com.mitera.directhires.TestSupport;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.module.main.activity.BossJobDetailAct;
import com.mitera.directhires.module.web.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CustUrlSpanTest {
    private BaseActivity activity;
    private TextView widget;

    @Before
    public void setUp() {
        TestSupport.signIn(42, TestSupport.GEEK, "小王");
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        widget = new TextView(activity);
    }

    /** A number in a contact's text: the menu on the top screen offers to save it with the contact's name. */
    @Test
    public void aNumberOffersToBeSavedUnderTheContactsName() {
        // The second argument is the name the contact insert is filled with, next to the number.
        new CustUrlSpan("13900000000", "李老板", "chat", 7L).onClick(widget);
        Dialog menu = ShadowDialog.getLatestDialog();
        // Picks the menu entry by its shown text, using TestSupport.findText on the dialog's decor
        // view.
        TestSupport.findText(menu.getWindow().getDecorView(), "添加到通讯录").performClick();
        Intent insert = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactsContract.Intents.Insert.ACTION, insert.getAction());
        assertEquals("李老板", insert.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("13900000000", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));

        // A second click opens a new menu, used to try the SMS entry.
        new CustUrlSpan("13900000000", "李老板", "chat", 7L).onClick(widget);
        TestSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发短信").performClick();
        // The SMS entry starts an intent whose data is an smsto: uri of the number.
        assertEquals("smsto:13900000000", shadowOf(activity).getNextStartedActivity().getData().toString());
    }

    @Test
    public void webAndAppLinksOpenTheirScreens() {
        // A plain https link with no name, tag or id; the opened screen gets the url in its URL
        // extra.
        new CustUrlSpan("https://example.com/a", null, null, 0).onClick(widget);
        assertEquals("https://example.com/a", shadowOf(activity).getNextStartedActivity().getStringExtra(WebViewActivity.URL));

        TextView onScreen = new TextView(activity);
        // An app link with type=jobdetail and job and boss ids resolves to BossJobDetailAct.
        new CustUrlSpan("shopzp://open?type=jobdetail&jobId=3&bossId=4", null, null, 0).onClick(onScreen);
        assertEquals(BossJobDetailAct.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
