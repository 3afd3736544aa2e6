/*
 * Shows the job seeker's full interview list as a paged pull-to-refresh list with two sections,
 * built from the "interviewList" and "otherInterviewList" arrays of each InterviewListRequest
 * response. requestInterviews sends the current pageIndex and the last known location. Its
 * callback parses both arrays with Gson and hands them to appendInterviews, which tags the first
 * row of each section and feeds the shared GeekInterviewCommonAdapter. onLoadMore and the three
 * main-thread EventBus handlers start over from page 1 by resetting pageIndex and the two title
 * flags, while onRefresh moves pageIndex forward by one. When page 1 comes back with no rows,
 * showEmptyState fills the list header with a prompt chosen from the user's flash-helper and
 * profile state.
 */
package com.mitera.directhires.module.interviewman.geek;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.module.interviewman.FlashHelperDialog;
import com.mitera.directhires.module.interviewman.boss.entity.BossInterviewInfo;
import com.mitera.directhires.module.interviewman.boss.event.DelayedRefreshEvent;
import com.mitera.directhires.module.interviewman.boss.event.EvaluateRefreshEvent;
import com.mitera.directhires.module.interviewman.boss.event.InterviewUpdatedEvent;
import com.mitera.directhires.module.interviewman.interviewee.adapter.GeekInterviewCommonAdapter;
import com.mitera.directhires.module.interviewman.interviewee.bean.InterviewContent;
import com.mitera.directhires.module.interviewman.interviewee.event.ActivityRefreshEvent;
import com.mitera.directhires.module.interviewman.interviewee.ui.GeekInterviewDetailActivity;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.main.activity.MMainActivity;
import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.module.main.entity.User;
import com.mitera.directhires.module.main.entity.UserBoss;
import com.mitera.directhires.module.my.activity.BossMapShow;
import com.mitera.directhires.module.my.activity.SkillPersonalInfoActivity;
import com.mitera.directhires.module.my.entity.GeekInfoBean;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.views.MTextView;
import com.mitera.directhires.views.statusbar.StatusBarUtils;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;
import com.mitera.directhires.views.swipelayout.SwipeLayout;
import com.monch.lbase.widget.T;
import com.twl.http.ApiData;
import com.twl.http.HttpExecutor;
import com.twl.http.error.ErrorReason;

import java.util.ArrayList;

import net.api.InterviewListRequest;
import net.callback.ApiCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself as the list's refresh, paging, scroll and swipe listener, so the list view
 * calls straight back into the methods below.
 */
public class InterviewAllAct extends BaseActivity implements AdapterView.OnItemClickListener,
        SwipeRefreshListView.OnRefreshListener, SwipeRefreshListView.OnLoadMoreListener,
        SwipeRefreshListView.OnListScrollCallback, SwipeLayout.OnSwipeListener {

    @BindView(R.id.title_iv_back)
    ImageView titleIvBack;
    @BindView(R.id.title_tv_text)
    MTextView titleTvText;

    Unbinder unbinder;
    /**
     * True only while the last response's page was below its totalPage; it decides whether the
     * list keeps this activity as its auto-loading listener.
     */
    private boolean hasMore;

    @BindView(R.id.list_view)
    SwipeRefreshListView listView;
    private GeekInterviewCommonAdapter adapter;

    private BossInterviewInfo pendingInfo;
    private BossInterviewInfo selectedInfo;


    /**
     * 1-based page sent with the next request. The value 1 also tells appendInterviews to clear
     * the adapter, and tells the success callback to check for the empty state.
     */
    private int pageIndex = 1;

    /**
     * Both fields are overwritten by isProfileComplete each time it runs.
     */
    private UserBean loginUser;
    private GeekInfoBean geekInfo;

    /**
     * Rebuilt on every requestInterviews call, so it holds the callback for the page last asked
     * for.
     */
    InterviewListRequest interviewRequest;
    /**
     * Opens BossMapShow with the boss's coordinates and address, the job's distance text and the
     * company name. It returns without doing anything if the interview has no job, the job has no
     * user, or the user has no boss record.
     */
    public static void openBossMap(Context context, InterviewContent interview) {
        Job job = interview.job;
        if (job == null) {
            return;
        }
        User boss = job.user;
        if (boss == null) {
            return;
        }
        UserBoss bossInfo = boss.userBoss;
        if (bossInfo == null) {
            return;
        }
        float lon = bossInfo.getLng();
        String address = bossInfo.getAddress();
        String distanceDesc = job.distanceDesc;
        String companyName = bossInfo.getCompanyAndBranch();

        BossMapShow.start(context, bossInfo.getLat(), lon, address, distanceDesc, companyName);
    }

    /**
     * appendInterviews leaves these public lists untouched, because its parameters of the same
     * names shadow them.
     */
    public ArrayList<InterviewContent> interviewList = new ArrayList<>();
    public ArrayList<InterviewContent> otherInterviewList = new ArrayList<>();

    private GeekInterviewEmptyHeader emptyHeader;
    /**
     * Set once a section's first row has been tagged as its title, so later pages add no second
     * title; onLoadMore resets both flags together with pageIndex.
     */
    private boolean firstTitleShown = false;
    private boolean secondTitleShown = false;


    /**
     * Tags and appends one page of rows. Each row of the first list gets allListTitle -1, except
     * the very first one since the last reset, which gets 0; the second list works the same way
     * with 1. Example after a reset: 2 rows and then 1 row give 0, -1, 1. A next page with 1 row
     * in the first list gives -1, because firstTitleShown is already true. Rows of the first list
     * are always added before those of the second.
     */
    private void appendInterviews(ArrayList<InterviewContent> interviewList, ArrayList<InterviewContent> otherInterviewList) {
        ArrayList<InterviewContent> interviews = new ArrayList<>();
        // On page 1 the old rows are dropped before the new ones are added, so a reload replaces
        // the list rather than growing it.
        if (pageIndex == 1) {
            if (adapter != null) {
                adapter.clearData();
            }
        }
        if (interviewList != null && interviewList.size() > 0) {
            for (int i = 0; i < interviewList.size(); i++) {
                if (i == 0 && !firstTitleShown) {
                    interviewList.get(i).allListTitle = 0;
                    firstTitleShown = true;
                } else
                    interviewList.get(i).allListTitle = -1;
                interviews.add(interviewList.get(i));
            }
        }

        if (otherInterviewList != null && otherInterviewList.size() > 0) {
            for (int i = 0; i < otherInterviewList.size(); i++) {
                if (i == 0 && !secondTitleShown) {
                    otherInterviewList.get(i).allListTitle = 1;
                    secondTitleShown = true;
                } else
                    otherInterviewList.get(i).allListTitle = -1;
                interviews.add(otherInterviewList.get(i));
            }
        }

        // The adapter is created on the first result and only then attached to the list; its
        // confirm callback reloads from page 1.
        if (adapter == null) {
            adapter = new GeekInterviewCommonAdapter(this);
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
        // Auto-loading stays on only while the server reports more pages, so the list stops asking
        // after the last one.
        if (hasMore) {
            listView.setOnAutoLoadingListener(this);
        } else {
            listView.setOnAutoLoadingListener(null);
        }

    }

    public static void launch(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, InterviewAllAct.class);
        activity.startActivity(intent);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Advances to the next page and shows the refresh indicator before requesting it. The title
     * flags are not reset here, so appendInterviews adds to the existing rows without new titles.
     */
    @Override
    public void onRefresh() {
        pageIndex++;
        if (listView != null) {
            listView.setRefreshing(true);
        }
        requestInterviews();
    }

    /**
     * Starts over from page 1. Clearing both title flags lets the first rows of the new result be
     * tagged again, and pageIndex 1 makes appendInterviews clear the adapter.
     */
    @Override
    public void onLoadMore() {
        firstTitleShown = false;
        secondTitleShown = false;
        pageIndex = 1;
        requestInterviews();
        if (listView != null) {
            listView.setRefreshing(true);
        }
    }

    /**
     * True only when the logged-in user's flushHelperType is 1; a value of 0, any other value, or
     * no logged-in user gives false.
     */
    public boolean hasFlashHelper() {
        UserBean userBean = UserBean.getLoginUser(LoginManager.getUid());
        if (userBean != null) {
            if (userBean.flushHelperType == 0) {
                return false;
            } else if (userBean.flushHelperType == 1) {
                return true;
            }

        }
        return false;
    }

    /**
     * Reads the logged-in user again, stores it and its userGeek in fields, and compares
     * geekPercent for the hometown against 80. A value of 80 or more counts as complete and 79
     * does not; with no logged-in user the result is false.
     */
    public boolean isProfileComplete() {
        loginUser = UserBean.getLoginUser(LoginManager.getUid());
        if (loginUser == null) {
            return false;
        }

        geekInfo = loginUser.userGeek;
        int percent = geekInfo.geekPercent(loginUser.hometown);
        if (percent >= 80) {
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interview_all_geek);
        unbinder = ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this, false, false);
        titleTvText.setText("全部面试");
        titleIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // autoRefresh follows the refresh listener setup. No other call in onCreate requests data,
        // so the first load goes through the list's callbacks.
        listView.setOnRefreshListener(this);
        listView.autoRefresh();
        listView.setOnSwipeScrollListener(this);
        listView.setOnPullRefreshListener(this);
        listView.getRefreshableView().setOnItemClickListener(this);

        // The empty-state header is added to the list once and stays there; showEmptyState only
        // changes its texts and button. Its finder action opens the main screen on the find tab.
        emptyHeader = new GeekInterviewEmptyHeader(this);
        listView.addHeader(emptyHeader.getView());
        emptyHeader.setGeekInterviewActionListener(new GeekInterviewEmptyHeader.GeekInterviewActionListener() {
            @Override
            public void onGotoFinder() {
                MMainActivity.start(InterviewAllAct.this, MMainActivity.TAB_FIND);
            }
        });
        // Paired with the unregister in onDestroy, so refresh events stop reaching a destroyed
        // activity.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EvaluateRefreshEvent event) {
        onLoadMore();
    }

    /**
     * Waits 2000 ms on the main thread, then reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DelayedRefreshEvent event) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoadMore();
            }
        }, 2000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InterviewUpdatedEvent event) {
        onLoadMore();
    }

    /**
     * Reacts only to events whose source is this class's simple name, the same name onItemClick
     * passes to the detail screen. If the user's geek status is 70001 or 0, it shows the
     * flash-helper dialog. No thread mode is set, so EventBus runs it on the thread that posted
     * the event.
     */
    @Subscribe
    public void onEvent(ActivityRefreshEvent event) {
        if (!event.source.equals(this.getClass().getSimpleName())) {
            return;
        }
        UserBean userBean = UserBean.getLoginUser(LoginManager.getUid());
        if (userBean != null) {
            GeekInfoBean info = userBean.userGeek;
            if (info.status == 70001 || info.status == 0) {
                FlashHelperDialog dialog = new FlashHelperDialog(this);
                dialog.show();
            }
        }

    }

    /**
     * Sends one InterviewListRequest for the current pageIndex. The answer arrives later in the
     * callback, which first checks listView for null so it does not touch views that are gone.
     */
    private void requestInterviews() {
        interviewRequest = new InterviewListRequest(new ApiCallback() {
            @Override
            public void onSuccess(ApiData apiData) {
                if (listView == null) return;
                JSONObject json = (JSONObject) apiData.resp;
                listView.finishRefresh();
                // hasMore is cleared first, so a null body leaves paging off. Otherwise it is true
                // only when page is below totalPage: page 2 of 3 gives true, and 3 of 3 gives
                // false. Missing fields read as 0 through optInt, and 0 >= 0 gives false.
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
                    // A missing array leaves its list null; appendInterviews and the empty check
                    // both accept null.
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
                    appendInterviews(interviewList, otherInterviewList);
                    // Nothing on the first page: show the empty hint
                    if (pageIndex == 1 && (interviewList == null || interviewList.isEmpty())
                            && (otherInterviewList == null || otherInterviewList.isEmpty())) {
                        showEmptyState();
                    }
                }
            }

            @Override
            public void onError(ErrorReason reason) {
                // On failure the indicator is stopped and the server's error text is shown;
                // pageIndex stays where onRefresh or onLoadMore put it.
                if (listView == null) return;
                listView.finishRefresh();
                T.ss(reason.getErrReason());
            }
        });
        com.mitera.directhires.service.LocationService.LocationBean locationBean = com.mitera.directhires.service.LocationService.location;
        // Without a location fix both coordinates are sent as empty strings; otherwise the numbers
        // are turned into text by string concatenation.
        String latS = "";
        String lonS = "";
        if (locationBean != null) {
            latS = locationBean.latitude + "";
            lonS = locationBean.longitude + "";
        }
        interviewRequest.page = pageIndex;
        interviewRequest.lng = (lonS);
        interviewRequest.lat = (latS);
        HttpExecutor.execute(interviewRequest);
    }

    /**
     * Checks in order. If the flash helper is off, it shows a prompt whose button opens
     * FlashHelperDialog. Otherwise, if the profile is incomplete, it shows a prompt whose button
     * opens SkillPersonalInfoActivity. Only when both checks pass are the second line and the
     * button hidden. Each early return keeps the later branches from overwriting the texts.
     */
    private void showEmptyState() {
        emptyHeader.tv_empty_tip.setText("您还没有面试哦~");
        if (!hasFlashHelper()) {
            emptyHeader.tv_empty_tip2.setVisibility(View.VISIBLE);
            emptyHeader.tv_go_view.setVisibility(View.VISIBLE);
            emptyHeader.tv_empty_tip2.setText("开启闪电求职，坐等好工作上门");
            emptyHeader.tv_go_view.setText("去开启");
            emptyHeader.tv_go_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FlashHelperDialog dialog = new FlashHelperDialog(InterviewAllAct.this);
                    dialog.show();
                }
            });
            return;
        }

        if (!isProfileComplete()) {
            emptyHeader.tv_empty_tip2.setVisibility(View.VISIBLE);
            emptyHeader.tv_go_view.setVisibility(View.VISIBLE);
            emptyHeader.tv_empty_tip2.setText("完善个人资料，装备黄金头像");
            emptyHeader.tv_go_view.setText("去完善");
            emptyHeader.tv_go_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(InterviewAllAct.this, SkillPersonalInfoActivity.class);
                    startActivity(intent);
                }
            });
            return;
        }

        emptyHeader.tv_empty_tip2.setVisibility(View.GONE);
        emptyHeader.tv_go_view.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions here count header rows, so the item is looked up through the parent, and
        // anything that is null or not an InterviewContent is ignored.
        Object obj = parent.getItemAtPosition(position);
        if (obj == null) return;
        if (obj instanceof InterviewContent) {
            InterviewContent item = (InterviewContent) obj;
            // The source passed along is this class's simple name, which
            // onEvent(ActivityRefreshEvent) compares against.
            GeekInterviewDetailActivity.start(InterviewAllAct.this, item.interviewId, InterviewAllAct.this.getClass().getSimpleName());
            AnalyticsUtils.track("C_go_detail", "all");
        }
    }
}
