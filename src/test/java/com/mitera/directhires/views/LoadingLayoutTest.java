package com.mitera.directhires.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingLayoutTest {

    /** As the gift-pack tab uses it: loading, then the error's message with a retry, then the content. */
    @Test
    public void loadingErrorWithRetryAndContent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingLayout layout = new LoadingLayout(activity);
        TextView content = new TextView(activity);
        layout.addView(content);
        final StringBuilder retried = new StringBuilder();

        layout.setStatus(LoadingLayout.STATUS_LOADING);
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.VISIBLE, layout.getChildAt(1).getVisibility());

        layout.setStatus(LoadingLayout.STATUS_ERROR, "网络错误", new LoadingLayout.OnRefreshListener() {
            @Override
            public void onClickRefresh(View v) {
                retried.append("retry");
            }
        });
        ViewGroup error = (ViewGroup) layout.getChildAt(2);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, layout.getChildAt(1).getVisibility());
        assertEquals("网络错误", ((TextView) error.getChildAt(0)).getText().toString());
        error.performClick();
        assertEquals("retry", retried.toString());

        layout.setStatus(LoadingLayout.STATUS_SUCCESS);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
    }
}
