package com.mitera.directhires.views.swipe.listview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with pull-to-refresh and load-more at its end.
 * <p>
 * A pull (or {@link #autoRefresh()} and its other names) asks the pull listener's
 * {@link com.mitera.directhires.views.swipe.listview.OnLoadMoreListener#onLoadMore()} for the data anew;
 * reaching the end of the list asks the auto-loading listener's
 * {@link com.mitera.directhires.views.swipe.listview.OnRefreshListener#onRefresh()} for the next page. Either
 * request ends with {@link #onRefreshComplete()} (or one of its other names).
 */
public class SwipeRefreshListView extends SwipeRefreshLayout {

    /**
     * The colours of the refresh spinner (the app's red), for setColorSchemeResources.
     */
    public static final int[] COLOR_SCHEME = {android.R.color.holo_red_light};

    /**
     * The names the callers implement; each is the interface of the same name in this package.
     */
    public interface OnRefreshListener extends com.mitera.directhires.views.swipe.listview.OnRefreshListener {
    }

    public interface OnLoadMoreListener extends com.mitera.directhires.views.swipe.listview.OnLoadMoreListener {
    }

    public interface OnListScrollCallback extends com.mitera.directhires.views.swipe.listview.OnListScrollCallback {
    }

    public interface OnListScrollStateListener
            extends com.mitera.directhires.views.swipe.listview.OnListScrollStateListener {
    }

    // 上拉加载更多 (pull up for more), 加载中... (loading...), 没有更多了 (no more)
    private static final String HINT_MORE = "\u4e0a\u62c9\u52a0\u8f7d\u66f4\u591a";
    private static final String HINT_LOADING = "\u52a0\u8f7d\u4e2d...";
    private static final String HINT_NO_MORE = "\u6ca1\u6709\u66f4\u591a\u4e86";

    private final ListView listView;
    private final TextView footerText;

    private com.mitera.directhires.views.swipe.listview.OnLoadMoreListener pullRefreshListener;
    private com.mitera.directhires.views.swipe.listview.OnRefreshListener autoLoadingListener;
    private com.mitera.directhires.views.swipe.listview.OnListScrollCallback scrollCallback;
    private com.mitera.directhires.views.swipe.listview.OnListScrollStateListener scrollStateListener;

    private boolean loadMoreAble = true;
    private boolean loadingMore;
    private boolean noMoreData;
    private String bottomHintText = HINT_MORE;

    public SwipeRefreshListView(Context context) {
        this(context, null);
    }

    public SwipeRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(listView);

        LinearLayout footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        footerText = new TextView(context);
        footerText.setTextColor(Color.parseColor("#999999"));
        footerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        footerText.setPadding(0, padding, 0, padding);
        footerText.setVisibility(GONE);
        footer.addView(footerText);
        listView.addFooterView(footer, null, false);

        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullRefresh();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollStateListener != null) {
                    scrollStateListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollCallback != null) {
                    scrollCallback.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                    autoLoad();
                }
            }
        });
        setEnabled(false);
    }

    public ListView getRefreshableView() {
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void addHeaderView(View view) {
        listView.addHeaderView(view);
    }

    public void addHeaderView(View view, Object data, boolean isSelectable) {
        listView.addHeaderView(view, data, isSelectable);
    }

    public void addHeader(View view) {
        listView.addHeaderView(view);
    }

    public boolean removeHeaderView(View view) {
        return listView.removeHeaderView(view);
    }

    public void addFooter(View view) {
        listView.addFooterView(view);
    }

    /**
     * The listener a pull asks for the data anew (onLoadMore); null turns pulling off.
     */
    public void setOnPullRefreshListener(com.mitera.directhires.views.swipe.listview.OnLoadMoreListener listener) {
        pullRefreshListener = listener;
        setEnabled(listener != null);
    }

    /**
     * The listener the end of the list asks for the next page (onRefresh); null turns loading more off.
     */
    public void setOnAutoLoadingListener(com.mitera.directhires.views.swipe.listview.OnRefreshListener listener) {
        autoLoadingListener = listener;
        updateFooter();
    }

    public void setOnRefreshListener(com.mitera.directhires.views.swipe.listview.OnRefreshListener listener) {
        setOnAutoLoadingListener(listener);
    }

    public void setOnSwipeScrollListener(com.mitera.directhires.views.swipe.listview.OnListScrollCallback callback) {
        scrollCallback = callback;
    }

    public void setOnSwipeScrollChageListener(
            com.mitera.directhires.views.swipe.listview.OnListScrollStateListener listener) {
        scrollStateListener = listener;
    }

    public void setLoadMoreAble(boolean loadMoreAble) {
        this.loadMoreAble = loadMoreAble;
        updateFooter();
    }

    public void setBottomHintText(String text) {
        bottomHintText = text;
        updateFooter();
    }

    /**
     * The end of the data: the footer says so and the end of the list loads no more until the next pull.
     */
    public void showNoMoreData() {
        noMoreData = true;
        updateFooter();
    }

    /**
     * Shows the refresh spinner and asks the pull listener for the data, once the current layout pass is done (so a
     * listener set just after this call is asked too).
     */
    public void autoRefresh() {
        setRefreshing(true);
        post(new Runnable() {
            @Override
            public void run() {
                pullRefresh();
            }
        });
    }

    public void beginRefresh() {
        autoRefresh();
    }

    public void doAutoRefresh() {
        autoRefresh();
    }

    public void startRefresh() {
        autoRefresh();
    }

    /**
     * Sets the spinner's colours and loads the first data.
     */
    public void initRefresh() {
        setColorSchemeResources(COLOR_SCHEME);
        autoRefresh();
    }

    /**
     * Ends a refresh or a load-more: hides the spinner and the loading footer.
     */
    public void onRefreshComplete() {
        setRefreshing(false);
        loadingMore = false;
        updateFooter();
    }

    public void completeRefresh() {
        onRefreshComplete();
    }

    public void refreshComplete() {
        onRefreshComplete();
    }

    public void onPullRefreshComplete() {
        onRefreshComplete();
    }

    public void finishRefresh() {
        onRefreshComplete();
    }

    public void stopRefresh() {
        onRefreshComplete();
    }

    public void doComplete() {
        onRefreshComplete();
    }

    public void complete() {
        onRefreshComplete();
    }

    public void onComplete() {
        onRefreshComplete();
    }

    private void pullRefresh() {
        noMoreData = false;
        if (pullRefreshListener == null) {
            setRefreshing(false);
            return;
        }
        setRefreshing(true);
        pullRefreshListener.onLoadMore();
    }

    private void autoLoad() {
        if (autoLoadingListener == null || !loadMoreAble || loadingMore || noMoreData || isRefreshing()) {
            return;
        }
        int items = listView.getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount();
        if (items <= 0) {
            return;
        }
        loadingMore = true;
        updateFooter();
        autoLoadingListener.onRefresh();
    }

    private void updateFooter() {
        if (noMoreData) {
            footerText.setText(HINT_NO_MORE);
            footerText.setVisibility(VISIBLE);
        } else if (autoLoadingListener != null && loadMoreAble) {
            footerText.setText(loadingMore ? HINT_LOADING : bottomHintText);
            footerText.setVisibility(VISIBLE);
        } else {
            footerText.setVisibility(GONE);
        }
    }
}
