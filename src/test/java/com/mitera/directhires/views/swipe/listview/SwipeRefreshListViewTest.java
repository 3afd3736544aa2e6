package com.mitera.directhires.views.swipe.listview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SwipeRefreshListViewTest {
    private Activity activity;
    private SwipeRefreshListView list;
    private final StringBuilder calls = new StringBuilder();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new SwipeRefreshListView(activity);
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** As the interview lists do: autoRefresh, then the pull listener; the end of a page asks for the next. */
    @Test
    public void firstLoadAsksThePullListenerAndTheListEndAsksForMore() {
        list.autoRefresh();
        list.setOnPullRefreshListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                calls.append("refresh;");
            }
        });
        ShadowLooper.idleMainLooper();
        assertEquals("refresh;", calls.toString());
        assertTrue(list.isRefreshing());

        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                new ArrayList<String>(Arrays.asList("面试一", "面试二"))));
        list.setOnAutoLoadingListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                calls.append("more;");
            }
        });
        list.onRefreshComplete();
        assertFalse(list.isRefreshing());
        layout();
        assertEquals("refresh;more;", calls.toString());
        assertEquals("加载中...", footer());
    }

    @Test
    public void noMoreDataStopsLoadingMoreUntilTheNextPull() {
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                new ArrayList<String>(Arrays.asList("面试一"))));
        list.setOnPullRefreshListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                calls.append("refresh;");
            }
        });
        list.setOnAutoLoadingListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                calls.append("more;");
            }
        });
        list.showNoMoreData();
        layout();
        assertEquals("", calls.toString());
        assertEquals("没有更多了", footer());

        list.autoRefresh();
        ShadowLooper.idleMainLooper();
        list.onRefreshComplete();
        layout();
        assertEquals("refresh;more;", calls.toString());
    }

    private void layout() {
        list.getRefreshableView().requestLayout();
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    private String footer() {
        ViewGroup footer = (ViewGroup) list.getRefreshableView().getAdapter()
                .getView(list.getRefreshableView().getCount() - 1, null, list.getRefreshableView());
        return ((TextView) footer.getChildAt(0)).getText().toString();
    }
}
