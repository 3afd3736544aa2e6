/*
 * Builds the header that a boss interview list shows when it is empty or failed to load, and
 * routes its single button. The flag retry holds the mode. showEmpty sets the "no interviews" text
 * with a button that goes to chat or to publishing a job, depending on source. showEmptyRetry sets
 * the failure text with a retry button. The header is added to a SwipeRefreshListView on demand
 * and remembers that list, so a retry can start its refresh; otherwise the tap goes to the
 * listener.
 */
package com.mitera.directhires.module.interviewman.boss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;

/**
 * BOSS 面试列表的空页头: 列表没有面试时显示提示和一个按钮 ("interview_all" 去沟通, 其余去发布职位);
 * 读取失败时显示重试
 */
public class BossInterviewEmptyHeader {

    /**
     * 空页头上的操作. 实现需要的那个即可
     */
    public interface BossInterviewActionListener {
        default void onGetMore() {
        }

        default void onPublishJob() {
        }

        default void onOpenContacts() {
        }
    }

    private final String source;
    private final View view;
    private final View content;
    private final TextView tvEmptyTip;
    private final TextView tvGoView;
    private BossInterviewActionListener listener;
    private SwipeRefreshListView listView;
    /**
     * True while the retry texts are shown; it decides what the button does.
     */
    private boolean retry;

    public BossInterviewEmptyHeader(Context context, String source) {
        this.source = source;
        // Inflated without a parent, so it can later be attached as a list header.
        view = LayoutInflater.from(context).inflate(R.layout.view_interview_empty_header, null);
        content = view.findViewById(R.id.ll_empty);
        tvEmptyTip = (TextView) view.findViewById(R.id.tv_empty_tip);
        tvGoView = (TextView) view.findViewById(R.id.tv_go_view);
        view.findViewById(R.id.tv_empty_tip2).setVisibility(View.GONE);
        tvGoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGoClicked();
            }
        });
        // Stays hidden until a list result picks empty or retry mode.
        content.setVisibility(View.GONE);
    }

    public void setBossInterviewActionListener(BossInterviewActionListener listener) {
        this.listener = listener;
    }

    public View getView() {
        return view;
    }

    private void onGoClicked() {
        // Retry hides the header first, then uses the remembered list's autoRefresh. The
        // listener's onGetMore is used only when no list was given.
        if (retry) {
            hideAllView();
            if (listView != null) {
                listView.autoRefresh();
            } else if (listener != null) {
                listener.onGetMore();
            }
            return;
        }
        if (listener == null) {
            return;
        }
        // The source "interview_all" sends the user to contacts. Every other source, such as
        // "interview_list", goes to publishing a job.
        if ("interview_all".equals(source)) {
            listener.onOpenContacts();
        } else {
            listener.onPublishJob();
        }
    }

    public void hideAllView() {
        content.setVisibility(View.GONE);
    }

    /**
     * Switches to retry mode without attaching anything, so the view shows only if it is already
     * in a layout.
     */
    public void showEmptyRetry() {
        retry = true;
        tvEmptyTip.setText("加载失败，请重试");
        tvGoView.setText("重试");
        content.setVisibility(View.VISIBLE);
    }

    /**
     * 读取失败: 把页头放进 listView (还没放时), 显示重试; 重试时 listView 重读
     */
    public void showEmptyRetry(SwipeRefreshListView listView) {
        this.listView = listView;
        // Checked so that repeated failures do not add the same view again.
        if (view.getParent() == null) {
            listView.addHeader(view);
        }
        showEmptyRetry();
    }

    private void showEmpty() {
        retry = false;
        tvEmptyTip.setText("暂时还没有面试");
        tvGoView.setText("interview_all".equals(source) ? "去沟通" : "去发布职位");
        content.setVisibility(View.VISIBLE);
    }

    /**
     * 把 emptyView 作为 listView 的页头; 列表填好后 (本轮消息之后) 没有面试就显示空提示
     */
    public void showEmptyView(final SwipeRefreshListView listView, final View emptyView) {
        // Remembered so that a later retry can refresh this list.
        this.listView = listView;
        final ListView list = listView.getRefreshableView();
        if (emptyView.getParent() == null) {
            listView.addHeader(emptyView);
        }
        listView.post(new Runnable() {
            @Override
            public void run() {
                ListAdapter adapter = list.getAdapter();
                // The list's adapter counts header and footer rows too, so they are subtracted.
                // With one header, no footer and a count of 1, the result is 0 and the empty text
                // shows. A null adapter counts as empty.
                int items = adapter == null ? 0 : adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
                if (items <= 0) {
                    showEmpty();
                } else {
                    hideAllView();
                }
            }
        });
    }
}
