/*
 * A paged list of the job seeker's interviews, with the list type taken from getType(). After the
 * activity is created, the fragment adds the shared empty header, installs a
 * GeekInterviewCommonAdapter and loads page 1. It loads page 1 again when it becomes visible, when
 * refreshData() is called and after a row's confirm succeeds. Every load goes through loadData(),
 * which sends the current page to the adapter. The page callbacks then either set the empty tip or
 * hide it.
 */
package com.mitera.directhires.module.interviewman.geek;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.mitera.directhires.R;
import com.mitera.directhires.module.interviewman.boss.adapter.InterviewRows;
import com.mitera.directhires.module.interviewman.boss.entity.BossInterviewInfo;
import com.mitera.directhires.module.interviewman.interviewee.adapter.GeekInterviewCommonAdapter;
import com.mitera.directhires.module.interviewman.interviewee.bean.InterviewContent;
import com.mitera.directhires.module.interviewman.interviewee.ui.GeekInterviewDetailActivity;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;
import com.twl.http.error.ErrorReason;

import org.greenrobot.eventbus.EventBus;

/**
 * 求职者已约定的面试: 分页读出 (下拉重读, 到底读下一页), 没有时显示空页头, 点一场看详情
 */
public class InterviewScheduleFragment extends GeekInterviewBaseFragment implements AdapterView.OnItemClickListener,
        SwipeRefreshListView.OnRefreshListener, SwipeRefreshListView.OnLoadMoreListener {

    SwipeRefreshListView listView;
    private GeekInterviewCommonAdapter adapter;
    /**
     * The page number sent with the next request. reload() resets it to 1.
     */
    private int page = 1;

    public static InterviewScheduleFragment newInstance() {
        return new InterviewScheduleFragment();
    }

    /** 请求的列表类型 */
    protected int getType() {
        return 1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_interview_list, container, false);
        listView = (SwipeRefreshListView) rootView.findViewById(R.id.list_view);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The empty header sits in the list permanently, and showEmptyTip() only toggles its
        // views.
        listView.addHeader(emptyHeader.getView());
        adapter = new GeekInterviewCommonAdapter(getActivity());
        // When a pending row is confirmed, the list is read again from page 1 so the row shows its
        // new status.
        adapter.setOnEventListener(new GeekInterviewCommonAdapter.OnEventListener() {
            @Override
            public void onConfrim(BossInterviewInfo info) {
                reload();
            }
        });
        listView.setAdapter(adapter);
        listView.setOnPullRefreshListener(this);
        listView.getRefreshableView().setOnItemClickListener(this);
        reload();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        reload();
    }

    @Override
    public void refreshData() {
        reload();
    }

    @Override
    public void onLoadMore() {
        reload();
    }

    @Override
    public void onRefresh() {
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
                // An empty adapter after a page shows the "no interviews yet" tip. Any rows hide
                // it, because null means hidden.
                showEmptyTip(adapter.getCount() == 0 ? "暂时还没有面试" : null);
            }

            @Override
            public void onFailed(ErrorReason reason) {
                // A failure replaces the list with the error text only when the first page failed
                // and nothing is shown. Rows that are already loaded stay, with no tip.
                if (page == 1 && adapter.getCount() == 0) {
                    showEmptyTip(reason.getErrReason());
                }
            }
        });
    }

    private void showEmptyTip(String tip) {
        // A null tip hides the tip line. Both other empty-header views are hidden either way, so
        // only the one line can appear.
        boolean show = tip != null;
        emptyHeader.tv_empty_tip.setText(tip);
        emptyHeader.tv_empty_tip.setVisibility(show ? View.VISIBLE : View.GONE);
        emptyHeader.tv_empty_tip2.setVisibility(View.GONE);
        emptyHeader.tv_go_view.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object obj = parent.getItemAtPosition(position);
        // getItemAtPosition can also return the header's entry, so only InterviewContent rows open
        // details. The hosting activity's simple class name goes along as "from".
        if (obj instanceof InterviewContent) {
            GeekInterviewDetailActivity.start(getActivity(), ((InterviewContent) obj).interviewId, getActivity().getClass().getSimpleName());
        }
    }

    @Override
    public void onReleaseResources() {
        EventBus.getDefault().unregister(this);
    }
}
