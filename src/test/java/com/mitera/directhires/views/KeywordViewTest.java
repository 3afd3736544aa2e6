package com.mitera.directhires.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.mitera.directhires.module.main.entity.KeywordBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class KeywordViewTest {

    @Test
    public void showsTheKeywordsWrapsThemAndReportsTheTappedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KeywordView view = new KeywordView(activity);
        final StringBuilder tapped = new StringBuilder();
        view.setiSearchHotListener(new KeywordView.OnKeywordClickListener() {
            @Override
            public void onKeywordClick(KeywordBean keywordBean, KeywordView keywordView) {
                tapped.append(keywordBean.lid);
            }
        });
        view.setKeywords(Arrays.asList(new KeywordBean("服务员", "k1", 1), new KeywordBean("收银员", "k2", 1),
                new KeywordBean("厨师", "k3", 1)));
        assertEquals(3, view.getChildCount());
        assertEquals("收银员", ((TextView) view.getChildAt(1)).getText().toString());
        view.getChildAt(1).performClick();
        assertEquals("k2", tapped.toString());

        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = view.getChildAt(0).getMeasuredWidth() + view.getChildAt(1).getMeasuredWidth()
                + view.getChildAt(0).getPaddingLeft() + 2;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, width, view.getMeasuredHeight());
        // the tags do not fit on one line: a later one starts a new line below
        assertTrue(view.getChildAt(2).getTop() > view.getChildAt(0).getTop());
        assertTrue(view.getMeasuredHeight() >= view.getChildAt(2).getBottom());
    }
}
