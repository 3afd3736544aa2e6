/*
 * Two Robolectric checks of WebViewActivity. start builds an intent for it, and the built
 * activity's WebView must record the given address as last loaded, with JavaScript enabled; a bare
 * intent must load nothing.
 */
package com.mitera.directhires.module.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.mitera.directhires.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The web page screen: opened with a URL, its WebView loads that URL. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void opensTheGivenPage() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.start(caller, "https://m.jobsite.example/help?id=3");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());

        WebViewActivity act = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // Loading may be posted to the main looper, so it is drained before the WebView's last URL
        // is read.
        ShadowLooper.idleMainLooper();
        // The WebView is reached as child 0 of fl_content, not by an id of its own.
        WebView web = (WebView) ((ViewGroup) act.findViewById(R.id.fl_content)).getChildAt(0);
        assertEquals("https://m.jobsite.example/help?id=3", shadowOf(web).getLastLoadedUrl());
        assertEquals(true, web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void noUrlLoadsNothing() {
        // A bare Intent carries no URL extra; the screen must still build, and getLastLoadedUrl
        // must stay null.
        WebViewActivity act = Robolectric.buildActivity(WebViewActivity.class, new Intent()).setup().get();
        ShadowLooper.idleMainLooper();
        WebView web = (WebView) ((ViewGroup) act.findViewById(R.id.fl_content)).getChildAt(0);
        assertEquals(null, shadowOf(web).getLastLoadedUrl());
    }
}
