/*
 * Loads the boss's interview list split into evaluated and not-yet-evaluated groups, merges them
 * into one list with section title markers, and shows it in a swipe-refresh list. Loading starts
 * in reload, which resets the paging and title state and then calls loadData. loadData sends the
 * current page and the last known location, and its callback hands both groups to fillList, which
 * tags each item and appends it to the adapter. The page, hasMore and the two title flags are
 * shared between these steps. listView is bound in onCreateView, which must run before
 * onActivityCreated attaches the listeners.
 */
package com.mitera.directhires.module.interviewman.boss.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitera.directhires.R;
import com.mitera.directhires.module.interviewman.boss.Wait4InterviewAct;
import com.mitera.directhires.module.interviewman.boss.event.EvaluateRefreshEvent;
import com.mitera.directhires.module.interviewman.boss.adapter.BossInterviewEmptyHeader;
import com.mitera.directhires.module.interviewman.boss.adapter.BossInterviewEvaluateAdapter;
import com.mitera.directhires.module.interviewman.boss.entity.BossInterviewInfo;
import com.mitera.directhires.module.interviewman.interviewee.bean.InterviewContent;
import com.mitera.directhires.service.LocationService;
import com.mitera.directhires.service.LocationService.LocationBean;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;
import com.mitera.directhires.views.swipelayout.SwipeLayout;
import com.mitera.directhires.views.ToastUtils;
import com.monch.lbase.net.Params;
import com.twl.http.ApiData;
import com.twl.http.HttpExecutor;
import com.twl.http.error.ErrorReason;

import java.util.ArrayList;

import net.callback.ApiCallback;
import net.api.EvaluateListRequest;
import net.api.InterviewListResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BossInterviewEvaluateFragment extends BossInterviewBaseFragment implements AdapterView.OnItemClickListener, SwipeRefreshListView.OnRefreshListener, SwipeRefreshListView.OnLoadMoreListener, SwipeRefreshListView.OnListScrollCallback, SwipeLayout.OnSwipeListener {

    /**
     * Page sent with each request; reload sets it back to 1, onRefresh increments it, and fillList
     * clears the adapter when it is 1.
     */
    private int page = 1;

    /**
     * Set in onSuccess when both groups together hold at least Params.LIST_MCOUNT items; fillList
     * uses it to turn auto-loading on or off.
     */
    private boolean hasMore;

    private BossInterviewEvaluateAdapter adapter;
    EvaluateListRequest evaluateRequest;
    /**
     * Both flags are reset only in reload, so each group title appears once per reload, however
     * many pages are appended after it.
     */
    private boolean firstTitleShown = false; //标记已评价的标题是否显示过
    private boolean secondTitleShown = false; //标记未评价的标题是否显示过

    /**
     * Keeps the evaluated group of the latest successful response.
     */
    private BossInterviewInfo evaluateEntity;

    @BindView(R.id.listView)
    SwipeRefreshListView listView;

    public static BossInterviewEvaluateFragment newInstance() {
        return new BossInterviewEvaluateFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_interview_evaluate, container, false);
        // Binds listView, which onActivityCreated needs to be non-null.
        ButterKnife.bind(this, rootView);
        rootView.findViewById(R.id.list_view).setVisibility(View.GONE); // 牛人的列表, 这里不用
        // emptyHeader is inherited; it is created here so onSuccess can show the empty view.
        emptyHeader = new BossInterviewEmptyHeader(this.getActivity(), "judge");
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView.setOnRefreshListener(this); //下拉拉动的监听
        listView.setOnSwipeScrollListener(this); //下拉左右移动的监听
        listView.setOnPullRefreshListener(this);
        // Listens on the wrapped list itself, so taps reach onItemClick.
        listView.getRefreshableView().setOnItemClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EvaluateRefreshEvent event) {
        onLoadMore();
    }

    /**
     * Sends the request asynchronously through HttpExecutor; the result only reaches the list
     * through the callback below.
     */
    private void loadData() {
        this.evaluateRequest = new EvaluateListRequest(new ApiCallback<InterviewListResponse>() {
            @Override
            public void onSuccess(final InterviewListResponse data) {
                listView.setBottomHintText("上拉加载更多");
                listView.complete();
                if (emptyHeader != null && emptyView() != null && listView != null) {
                    emptyHeader.showEmptyView(listView, emptyView());
                }
                evaluateEntity = data.mEvaluatedData;
                // A missing group or a null content list counts as 0.
                int evaluateSize = (data.mEvaluatedData != null && data.mEvaluatedData.mContents != null) ? data.mEvaluatedData.mContents.size() : 0;
                int noEvaluateSize = (data.mNoEvaluatedData != null && data.mNoEvaluatedData.mContents != null) ? data.mNoEvaluatedData.mContents.size() : 0;
                // For example, 3 evaluated plus Params.LIST_MCOUNT minus 3 unevaluated items
                // reaches the threshold, so hasMore becomes true.
                hasMore = evaluateSize + noEvaluateSize >= Params.LIST_MCOUNT;
                // A missing group is passed as null, which fillList skips.
                fillList(data.mEvaluatedData != null ? data.mEvaluatedData.mContents : null, data.mNoEvaluatedData != null ? data.mNoEvaluatedData.mContents : null);

                // Calls complete again 500 ms after the list has been filled.
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.complete();
                    }
                }, 500);
            }

            @Override
            public boolean onFailed(ErrorReason reason, ApiData apiData, String msg) {
                listView.setBottomHintText("上拉加载更多");
                listView.complete();
                // Shows the server message from the failure callback.
                ToastUtils.showText(getActivity(), msg);
                return true;
            }

            @Override
            public void onComplete() {
                // Dismisses the progress dialog when the request finishes.
                dismissProgressDialog();
            }
        });
        // The static last location is read here; when it is null, lat and lng stay empty strings.
        LocationBean locationBean = LocationService.location;
        String lat = "";
        String lng = "";
        if (locationBean != null) {
            // String concatenation turns the double coordinates into text.
            lat = locationBean.latitude + "";
            lng = locationBean.longitude + "";
        }
        evaluateRequest.page = page;
        evaluateRequest.lng = lng;
        evaluateRequest.lat = lat;
        HttpExecutor.execute(evaluateRequest);
    }

    /**
     * Tags evaluated items with status 0 and unevaluated ones with status 1, evaluated first. The
     * first item of a group gets title 0 or 1 only if that title has not been shown; every other
     * item gets -1. For example, page 1 with 2 evaluated and 3 unevaluated items gives titles
     * 0,-1,1,-1,-1, and every item on page 2 gets -1.
     */
    private void fillList(ArrayList<InterviewContent> evaluateList, ArrayList<InterviewContent> noEvaluateList) {
        if (page == 1) {
            if (adapter != null) {
                adapter.clear();
            }
        }

        ArrayList<InterviewContent> list = new ArrayList<>();
        if (evaluateList != null && evaluateList.size() > 0) {
            for (int i = 0; i < evaluateList.size(); i++) {
                evaluateList.get(i).evaluateStatus = 0;
                if (i == 0 && !firstTitleShown) {
                    evaluateList.get(i).evaluateStatusTitle = 0;
                    firstTitleShown = true;
                } else {
                    evaluateList.get(i).evaluateStatusTitle = -1;
                }
                list.add(evaluateList.get(i));
            }
        }

        if (noEvaluateList != null && noEvaluateList.size() > 0) {
            for (int i = 0; i < noEvaluateList.size(); i++) {
                noEvaluateList.get(i).evaluateStatus = 1;
                if (i == 0 && !secondTitleShown) {
                    noEvaluateList.get(i).evaluateStatusTitle = 1;
                    secondTitleShown = true;
                } else {
                    noEvaluateList.get(i).evaluateStatusTitle = -1;
                }
                list.add(noEvaluateList.get(i));
            }
        }

        // The adapter is created lazily on the first fill and attached to the list once; later
        // fills only append.
        if (adapter == null) {
            adapter = new BossInterviewEvaluateAdapter(getActivity());
            adapter.setOnEvaluateClickListener(new BossInterviewEvaluateAdapter.OnEvaluateClickListener() {
                @Override
                public void onEvaluate(InterviewContent interviewContent) {
                    // Opens the judge screen for the tapped item's interview id.
                    BossJudgeActivity.startSingle(getActivity(), interviewContent.interviewId, BossInterviewListActivity.class.getSimpleName());

                }
            });
            adapter.addData(list);
            listView.setAdapter(adapter);
        } else {
            adapter.addData(list);

        }

        // Auto-loading is attached only while the last response suggested more data.
        if (hasMore) {
            listView.setOnAutoLoadingListener(this);
        } else {
            listView.setOnAutoLoadingListener(null);
        }
    }


    @Override
    public void onRefresh() {
        page++;
        loadData();
    }

    @Override
    public void onLoadMore() {
        reload();
    }

    /**
     * Resets the title flags, page and adapter before loading, so headers and items start fresh.
     */
    public void reload() {
        firstTitleShown = false;
        secondTitleShown = false;
        page = 1;
        if (adapter != null) {
            adapter.clear();
        }
        loadData();
    }

    @Override
    public void refreshData() {
        reload();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object object = parent.getItemAtPosition(position);
        // Positions whose item is null or not an InterviewContent are ignored.
        if (object != null && object instanceof InterviewContent) {
            InterviewContent interviewContent = (InterviewContent) object;

            Wait4InterviewAct.start(getActivity(), interviewContent.interviewId, getActivity().getClass().getSimpleName());
            // Logs the detail view with the target user's uid and the job id.
            AnalyticsUtils.trackEvent("interview_detail_b", String.valueOf(interviewContent.targetUser.uid), String.valueOf(interviewContent.getJobId()), "recommend");
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Reloads from page 1 each time the fragment becomes visible.
        reload();

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onReleaseResources() {
        // Stops EventBus from delivering EvaluateRefreshEvent to this fragment.
        EventBus.getDefault().unregister(this);
    }
}
