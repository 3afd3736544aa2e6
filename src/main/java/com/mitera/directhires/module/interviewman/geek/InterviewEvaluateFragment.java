/*
 * Lists the job seeker's interviews for evaluation inside a GeekInterviewBaseFragment, as two
 * sections built from the "interviewList" and "otherInterviewList" arrays of each
 * EvaluateListRequest response. reloadEvaluations clears the adapter and the title flags, then
 * requests page 1. It runs when the activity is created, when the fragment becomes visible, on
 * refreshData, on EvaluateRefreshEvent and on the adapter's confirm callback. onRefresh instead
 * moves to the next page, and a failed later page steps pageIndex back. appendEvaluations stores
 * each row's section in evaluateStatus, which onItemClick later uses to pick the screen to open.
 */
package com.mitera.directhires.module.interviewman.geek;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitera.directhires.R;
import com.mitera.directhires.module.interviewman.FlashHelperDialog;
import com.mitera.directhires.module.interviewman.boss.entity.BossInterviewInfo;
import com.mitera.directhires.module.interviewman.boss.event.EvaluateRefreshEvent;
import com.mitera.directhires.module.interviewman.boss.fragment.BossJudgeActivity;
import com.mitera.directhires.module.interviewman.interviewee.adapter.GeekInterviewCommonAdapter;
import com.mitera.directhires.module.interviewman.interviewee.bean.InterviewContent;
import com.mitera.directhires.module.interviewman.interviewee.ui.GeekInterviewDetailActivity;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.my.activity.SkillPersonalInfoActivity;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;
import com.mitera.directhires.views.swipelayout.SwipeLayout;
import com.twl.http.ApiData;
import com.twl.http.HttpExecutor;
import com.twl.http.error.ErrorReason;

import java.util.ArrayList;

import net.api.EvaluateListRequest;
import net.callback.ApiCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class InterviewEvaluateFragment extends GeekInterviewBaseFragment implements AdapterView.OnItemClickListener,
        SwipeRefreshListView.OnRefreshListener, SwipeRefreshListView.OnLoadMoreListener,
        SwipeRefreshListView.OnListScrollCallback, SwipeLayout.OnSwipeListener {

    @BindView(R.id.list_view)
    SwipeRefreshListView listView;

    /**
     * True only while the last response's page was below its totalPage; it controls whether
     * auto-loading stays attached.
     */
    private boolean hasMore;
    private GeekInterviewCommonAdapter adapter;

    private BossInterviewInfo pendingInfo;
    private BossInterviewInfo selectedInfo;


    /**
     * 1-based page for the next request; a failed request after page 1 steps it back by one.
     */
    private int pageIndex = 1;

    EvaluateListRequest evaluateRequest;

    public InterviewEvaluateFragment() {
        // Required empty public constructor
    }


    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of InterviewEvaluateFragment.
     */
    public static InterviewEvaluateFragment newInstance() {
        // Takes no arguments; all data is loaded once the view exists.
        InterviewEvaluateFragment fragment = new InterviewEvaluateFragment();
        return fragment;
    }

    /**
     * Whether each section's title row has been tagged since the last reloadEvaluations.
     */
    private boolean firstTitleShown = false;
    private boolean secondTitleShown = false;

    /**
     * Tags rows the same way as the all-interviews list and also marks their section. Rows of the
     * first list get evaluateStatus 0 and rows of the second get 1. evaluateStatusTitle is 0 or 1
     * on the first row of each section since the last reload, and -1 on every other row. Example
     * after a reload: 1 row and then 2 rows give statuses 0, 1, 1 and titles 0, 1, -1.
     */
    private void appendEvaluations(ArrayList<InterviewContent> interviewList, ArrayList<InterviewContent> otherInterviewList) {
        // A page-1 result replaces the rows instead of adding to them.
        if (pageIndex == 1) {
            if (adapter != null) {
                adapter.clearData();
            }
        }
        ArrayList<InterviewContent> interviews = new ArrayList<>();
        if (interviewList != null && interviewList.size() > 0) {
            for (int i = 0; i < interviewList.size(); i++) {
                interviewList.get(i).evaluateStatus = 0;
                if (i == 0 && !firstTitleShown) {
                    interviewList.get(i).evaluateStatusTitle = 0;
                    firstTitleShown = true;
                }
                else
                    interviewList.get(i).evaluateStatusTitle = -1;
                interviews.add(interviewList.get(i));
            }
        }

        if (otherInterviewList != null && otherInterviewList.size() > 0) {
            for (int i = 0; i < otherInterviewList.size(); i++) {
                otherInterviewList.get(i).evaluateStatus = 1;
                if (i == 0 && !secondTitleShown) {
                    otherInterviewList.get(i).evaluateStatusTitle = 1;
                    secondTitleShown = true;
                }
                else
                    otherInterviewList.get(i).evaluateStatusTitle = -1;
                interviews.add(otherInterviewList.get(i));
            }
        }
        // The adapter is created on the first result using the host activity; its confirm callback
        // reloads from page 1.
        if (adapter == null) {
            adapter = new GeekInterviewCommonAdapter(getActivity());
            adapter.setOnEventListener(new GeekInterviewCommonAdapter.OnEventListener() {
                @Override
                public void onConfrim(BossInterviewInfo info) {
                    onLoadMore();
                }
            });
            adapter.addData(interviews);
            listView.setAdapter(adapter);
        } else {
            adapter.addData(interviews);
        }
        // Auto-loading stays on only while more pages remain.
        if (hasMore) {
            listView.setOnAutoLoadingListener(this);
        } else {
            listView.setOnAutoLoadingListener(null);
        }


    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Unregisters from the default EventBus, so EvaluateRefreshEvent no longer reaches this
     * fragment.
     */
    @Override
    public void onReleaseResources() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads from page 1 every time the fragment becomes visible to the user.
     */
    @Override
    public void onUserVisible() {
        super.onUserVisible();
        reloadEvaluations();
    }

    /**
     * Moves to the next page; unlike reloadEvaluations, it keeps the title flags and the existing
     * rows.
     */
    @Override
    public void onRefresh() {
        pageIndex++;
        requestEvaluations();
    }

    @Override
    public void onLoadMore() {
        reloadEvaluations();
    }

    @Override
    public void refreshData() {
        onLoadMore();
    }

    /**
     * Clears the adapter right away, so the list is empty while page 1 loads, then resets the
     * flags and the page before requesting.
     */
    public void reloadEvaluations() {
        firstTitleShown = false;
        secondTitleShown = false;
        pageIndex = 1;
        if (adapter != null) {
            adapter.clearData();
        }
        requestEvaluations();
    }

    /**
     * Sends an EvaluateListRequest for pageIndex with the last known location. On success both
     * arrays are parsed and appended, and page 1 with no rows in either list shows the empty
     * state.
     */
    private void requestEvaluations() {
        evaluateRequest = new EvaluateListRequest(new ApiCallback() {
            @Override
            public void onSuccess(ApiData apiData) {
                if (listView == null) {
                    return;
                }
                JSONObject json = (JSONObject) apiData.resp;
                listView.finishRefresh();
                // Cleared first, so a null body leaves paging off; it becomes true only when page
                // is below totalPage, and missing fields read as 0 give false.
                hasMore = false;
                if (json != null) {
                    ArrayList<InterviewContent> interviewList = null;
                    ArrayList<InterviewContent> otherInterviewList = null;
                    int page = json.optInt("page");
                    int totalPage = json.optInt("totalPage");
                    if (page >= totalPage) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                    JSONArray jsonArray = json.optJSONArray("interviewList");
                    if (jsonArray != null) {
                        interviewList = new Gson().fromJson(jsonArray.toString(), new TypeToken<ArrayList<InterviewContent>>() {
                        }.getType());
                    }
                    JSONArray jsonArrayOther = json.optJSONArray("otherInterviewList");

                    if (jsonArrayOther != null) {
                        otherInterviewList = new Gson().fromJson(jsonArrayOther.toString(), new TypeToken<ArrayList<InterviewContent>>() {
                        }.getType());
                    }
                    appendEvaluations(interviewList, otherInterviewList);
                    // Nothing on the first page: show the empty hint
                    if (pageIndex == 1 && (interviewList == null || interviewList.isEmpty())
                            && (otherInterviewList == null || otherInterviewList.isEmpty())) {
                        showEmptyState();
                    }
                }
            }

            @Override
            public void onError(ErrorReason reason) {
                if (listView == null) {
                    return;
                }
                listView.finishRefresh();
                // A failed later page is undone so the next onRefresh asks for it again: a failure
                // at page 3 sets 2, and the next refresh sends 3. A failed first page shows the
                // empty state instead.
                if (pageIndex > 1) {
                    pageIndex--;
                } else {
                    showEmptyState();
                }
            }
        });
        com.mitera.directhires.service.LocationService.LocationBean locationBean = com.mitera.directhires.service.LocationService.location;
        // Without a location fix both coordinates are sent as empty strings.
        String latS = "";
        String lonS = "";
        if (locationBean != null) {
            latS = locationBean.latitude + "";
            lonS = locationBean.longitude + "";
        }
        evaluateRequest.page = pageIndex;
        evaluateRequest.lng = (lonS);
        evaluateRequest.lat = (latS);
        HttpExecutor.execute(evaluateRequest);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The listeners are wired once the views bound in onCreateView exist, and only then is
        // page 1 requested.
        listView.setOnRefreshListener(this);
        listView.setOnSwipeScrollListener(this);
        listView.setOnPullRefreshListener(this);
        listView.getRefreshableView().setOnItemClickListener(this);
        reloadEvaluations();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_interview_evaluate, container, false);
        ButterKnife.bind(this, v);
        v.findViewById(R.id.listView).setVisibility(View.GONE); // Boss 的列表, 这里不用
        return v;
    }

    /**
     * Uses the static UserBean checks rather than reading the user here, in the same order: flash
     * helper off first, then an incomplete profile. Only when both pass are the second line and
     * the button hidden.
     */
    private void showEmptyState() {
        emptyHeader.tv_empty_tip.setText("还没有面试可评价哦");
        if (!UserBean.isOpenFlashHelper()) {
            emptyHeader.tv_empty_tip2.setVisibility(View.VISIBLE);
            emptyHeader.tv_go_view.setVisibility(View.VISIBLE);
            emptyHeader.tv_empty_tip2.setText("开启闪电求职，坐等好工作上门");
            emptyHeader.tv_go_view.setText("去开启");
            emptyHeader.tv_go_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FlashHelperDialog dialog = new FlashHelperDialog(getActivity());
                    dialog.show();
                }
            });
            return;
        }

        if (!UserBean.isCompletePersonalData()) {
            emptyHeader.tv_empty_tip2.setVisibility(View.VISIBLE);
            emptyHeader.tv_go_view.setVisibility(View.VISIBLE);
            emptyHeader.tv_empty_tip2.setText("完善个人资料，装备黄金头像");
            emptyHeader.tv_go_view.setText("去完善");
            emptyHeader.tv_go_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), SkillPersonalInfoActivity.class);
                    startActivity(intent);
                }
            });
            return;
        }

        emptyHeader.tv_empty_tip2.setVisibility(View.GONE);
        emptyHeader.tv_go_view.setVisibility(View.GONE);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EvaluateRefreshEvent event) {
        onLoadMore();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows with evaluateStatus 1, the second section, open BossJudgeActivity for that
        // interview and return before the analytics call. Every other row opens the detail screen
        // and records a click tagged "recommend". The source sent is the host activity's simple
        // class name, not this fragment's.
        Object obj = parent.getItemAtPosition(position);
        if (obj == null) return;
        if (obj instanceof InterviewContent) {
            InterviewContent item = (InterviewContent) obj;
            if (item.evaluateStatus == 1) {
                BossJudgeActivity.startSingle(getActivity(), item.interviewId, getActivity().getClass().getSimpleName());
                return;
            }
            GeekInterviewDetailActivity.start(getActivity(), item.interviewId, getActivity().getClass().getSimpleName());
            AnalyticsUtils.track("C_go_detail", "recommend");
        }
    }


}
