package com.mitera.directhires.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.mitera.directhires.module.main.activity.BossJobDetailAct;
import com.mitera.directhires.module.member.activity.MemberBuyAct;
import com.mitera.directhires.module.web.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UrlOpenerTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void theAppsLinksOpenTheAppsScreens() {
        assertTrue(UrlOpener.open(activity, "shopzp://open?type=jobdetail&jobId=5&bossId=6&kind=2&lid=ad1"));
        Intent job = shadowOf(activity).getNextStartedActivity();
        assertEquals(BossJobDetailAct.class.getName(), job.getComponent().getClassName());
        assertEquals(5L, job.getLongExtra("jobid", 0));
        assertEquals(6L, job.getLongExtra("bossId", 0));
        assertEquals(2, job.getIntExtra("jobKind", 0));
        assertEquals("ad1", job.getStringExtra("lid"));

        assertTrue(UrlOpener.open(activity, "shopzp://open?type=vip&lid=banner"));
        Intent vip = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberBuyAct.class.getName(), vip.getComponent().getClassName());
        assertEquals("banner", vip.getStringExtra("lid"));

        assertTrue(UrlOpener.open(activity, " https://example.com/help "));
        assertEquals("https://example.com/help",
                shadowOf(activity).getNextStartedActivity().getStringExtra(WebViewActivity.URL));
        assertTrue(UrlOpener.open(activity, "shopzp://open?type=webview&url=https%3A%2F%2Fexample.com%2Fa%3Fb%3D1"));
        assertEquals("https://example.com/a?b=1",
                shadowOf(activity).getNextStartedActivity().getStringExtra(WebViewActivity.URL));
    }

    @Test
    public void unknownOrIncompleteLinksOpenNothing() {
        assertFalse(UrlOpener.open(activity, "shopzp://open?type=nosuchpage"));
        assertFalse(UrlOpener.open(activity, "shopzp://open?type=webview"));
        assertFalse(UrlOpener.open(activity, "ftp://example.com"));
        assertFalse(UrlOpener.open(activity, ""));
        // a job page needs an Activity to start from
        assertFalse(UrlOpener.open(RuntimeEnvironment.getApplication(), "shopzp://open?type=jobdetail&jobId=5"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(UrlOpener.canOpen("shopzp://open?type=nosuchpage"));
        assertTrue(UrlOpener.canOpen("shopzp://open?type=coupons"));
    }
}
