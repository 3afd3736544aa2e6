/*
 * Shows the boss's confirmed interviews page by page in a SwipeRefreshListView. First creation,
 * becoming visible, refreshData and onLoadMore all reset page to 1 through reload. onRefresh
 * advances page; the adapter installs it as the bottom auto-load listener only while more pages
 * exist. loadData hands paging to the adapter, and when a page arrives the empty header decides
 * whether to show the empty text. A failure shows retry only for page 1. Tapping a row opens that
 * interview's detail.
 */
package com.mitera.directhires.module.interviewman.boss.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.mitera.directhires.R;
import com.mitera.directhires.module.interviewman.boss.Wait4InterviewAct;
import com.mitera.directhires.module.interviewman.boss.adapter.BossInterviewAllAdapter;
import com.mitera.directhires.module.interviewman.boss.adapter.BossInterviewEmptyHeader;
import com.mitera.directhires.module.interviewman.boss.adapter.InterviewRows;
import com.mitera.directhires.module.interviewman.interviewee.bean.InterviewContent;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;
import com.twl.http.error.ErrorReason;

import org.greenrobot.eventbus.EventBus;

/**
 * BOSS 已约定的面试: 分页读出 (下拉重读, 到底读下一页), 点一场看详情
 */
public class BossInterviewScheduleFragment extends BossInterviewBaseFragment implements AdapterView.OnItemClickListener,
        SwipeRefreshListView.OnRefreshListener, SwipeRefreshListView.OnLoadMoreListener {

    SwipeRefreshListView listView;
    private BossInterviewAllAdapter adapter;
    /**
     * 1-based number of the next page to request; page 1 clears the list.
     */
    private int page = 1;

    public static BossInterviewScheduleFragment newInstance() {
        return new BossInterviewScheduleFragment();
    }

    /** 请求的列表类型 */
    protected int getType() {
        // Subclasses override this to show another list type; this screen sends 1.
        return 1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_interview_list, container, false);
        listView = (SwipeRefreshListView) rootView.findViewById(R.id.list_view);
        // The source "interview_list" makes the empty header's button go to publishing a job.
        emptyHeader = new BossInterviewEmptyHeader(getActivity(), "interview_list");
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new BossInterviewAllAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnPullRefreshListener(this);
        listView.getRefreshableView().setOnItemClickListener(this);
        // Must follow the adapter's creation, since loadData calls into it.
        reload();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Reloads from page 1 each time the fragment becomes visible, dropping pages loaded
        // further down.
        reload();
    }

    @Override
    public void refreshData() {
        reload();
    }

    @Override
    public void onLoadMore() {
        // Starts over from page 1.
        reload();
    }

    @Override
    public void onRefresh() {
        // This object is passed to loadPage as the auto-load listener, so this fetches the next
        // page. For example, after page 1 it requests page 2.
        page++;
        loadData();
    }

    private void reload() {
        page = 1;
        loadData();
    }

    private void loadData() {
        adapter.loadPage(listView, page, getType(), this, new InterviewRows.Adapter.PageListener() {
            @Override
            public void onPage() {
                emptyHeader.showEmptyView(listView, emptyView());
            }

            @Override
            public void onFailed(ErrorReason reason) {
                // page is read when the failure arrives, so only a failed first page shows retry.
                // A failed later page leaves the loaded rows in place.
                if (page == 1) {
                    emptyHeader.showEmptyRetry(listView);
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions include header rows; only items that are InterviewContent open a detail.
        Object obj = parent.getItemAtPosition(position);
        if (obj instanceof InterviewContent) {
            // The calling activity's simple class name is passed as from.
            Wait4InterviewAct.start(getActivity(), ((InterviewContent) obj).interviewId, getActivity().getClass().getSimpleName());
        }
    }

    @Override
    public void onReleaseResources() {
        EventBus.getDefault().unregister(this);
    }
}
