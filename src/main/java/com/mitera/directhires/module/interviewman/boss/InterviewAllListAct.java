package com.mitera.directhires.module.interviewman.boss;

import android.app.Activity;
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

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.common.dialog.DialogInterviewBossRefuseReason;
import com.mitera.directhires.module.contacts.event.ContactsRefreshEvent;
import com.mitera.directhires.module.interviewman.FlashHelperDialog;
import com.mitera.directhires.module.interviewman.boss.event.EvaluateRefreshEvent;
import com.mitera.directhires.module.interviewman.boss.event.InterviewMessageEvent;
import com.mitera.directhires.module.interviewman.boss.event.ListRefreshEvent;
import com.mitera.directhires.module.interviewman.boss.adapter.BossInterviewAllAdapter;
import com.mitera.directhires.module.interviewman.boss.adapter.BossInterviewEmptyHeader;
import com.mitera.directhires.module.interviewman.boss.adapter.BossInterviewEmptyHeader.BossInterviewActionListener;
import com.mitera.directhires.module.interviewman.boss.entity.BossInterviewInfo;
import com.mitera.directhires.module.interviewman.interviewee.bean.InterviewContent;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.service.LocationService;
import com.mitera.directhires.utils.NavigationUtils;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.views.MTextView;
import com.mitera.directhires.views.statusbar.StatusBarUtils;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;
import com.mitera.directhires.views.swipelayout.SwipeLayout;
import com.monch.lbase.widget.T;
import com.twl.http.HttpExecutor;
import com.twl.http.error.HttpException;

import java.util.ArrayList;
import java.util.List;

import net.callback.ApiCallback;
import net.api.InterviewListRequest;
import net.api.InterviewListResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InterviewAllListAct extends BaseActivity
        implements AdapterView.OnItemClickListener, SwipeRefreshListView.OnRefreshListener, SwipeRefreshListView.OnLoadMoreListener, SwipeRefreshListView.OnListScrollCallback, SwipeLayout.OnSwipeListener {

    @BindView
    SwipeRefreshListView listView;
    @BindView
    ImageView titleIvBack;
    @BindView
    MTextView titleTvText;
    private BossInterviewEmptyHeader emptyHeader;
    private BossInterviewAllAdapter adapter;
    private BossInterviewInfo selectedInterview;
    private DialogInterviewBossRefuseReason refuseDialog;
    InterviewListRequest interviewListRequest;
    public ArrayList<InterviewContent> interviewList = new ArrayList<>();
    public ArrayList<InterviewContent> otherInterviewList = new ArrayList<>();
    private boolean hasMore;
    private int pageIndex = 1;
    private boolean firstTitleAdded = false;
    private boolean secondTitleAdded = false;

    private void mergeInterviewLists(ArrayList<InterviewContent> interviewList, ArrayList<InterviewContent> otherInterviewList) {
        ArrayList<InterviewContent> dataList = new ArrayList<>();

        if (pageIndex == 1 && adapter != null) {
            adapter.clearData();
        }

        if (interviewList != null && interviewList.size() > 0) {
            for (int i = 0; i < interviewList.size(); i++) {
                if (i == 0 && !firstTitleAdded) {
                    interviewList.get(i).allListTitle = 0;
                    firstTitleAdded= true;
                } else {
                    interviewList.get(i).allListTitle = -1;
                }

                dataList.add(interviewList.get(i));
            }
        }

        if (otherInterviewList != null && otherInterviewList.size() > 0) {
            for (int i = 0; i < otherInterviewList.size(); i++) {
                if (i == 0 && !secondTitleAdded) {
                    otherInterviewList.get(i).allListTitle = 1;
                    secondTitleAdded = true;
                } else {
                    otherInterviewList.get(i).allListTitle = -1;
                }

                dataList.add(otherInterviewList.get(i));
            }
        }

        if (adapter == null) {
            adapter = new BossInterviewAllAdapter(this);
            adapter.setActionListener(new BaseListener() {
                @Override
                public void onClick(int position, View v, Object obj) {
                    switch (v.getId()) {

                        case R.id.tv_cancel: {
                            if (obj instanceof InterviewContent) {
                                selectedInterview = ((InterviewContent) obj).generateBossInterview();

                                ArrayList<InterviewCancelReason> reasons = new ArrayList<>();
                                InterviewCancelReason r = null;
                                for (int i = 0; i < 4; i++) {
                                    r = new InterviewCancelReason();
                                    if (i == 0) {
                                        r.code = 7;
                                        r.msg = "已经招满";
                                    } else if (i == 1) {
                                        r.code = 7;
                                        r.msg = "企业原因，暂不招聘";
                                    } else if (i == 2) {
                                        r.code = 7;
                                        r.msg = "前任已寻人到岗";
                                    } else if (i == 3) {
                                        r.code = 8;
                                        r.msg = "其他原因";
                                    }
                                    reasons.add(r);
                                }
                                refuseDialog = new DialogInterviewBossRefuseReason(InterviewAllListAct.this, reasons, selectedInterview, "InterviewAllListAct");
                                refuseDialog.show();
                            }
                        }
                        break;
                    }
                }
            });
            adapter.addData(dataList);
            listView.setAdapter(adapter);
        } else {
            adapter.addData(dataList);
        }

        if (hasMore) {
            listView.setOnAutoLoadingListener(this);
        } else {
            listView.setOnAutoLoadingListener(null);
        }
    }

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, InterviewAllListAct.class);
        activity.startActivity(intent);
    }

    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interview_all_boss);
        unbinder = ButterKnife.bind(this);
        StatusBarUtils.init(this, false, false);
        EventBus.getDefault().register(this);

        titleTvText.setText("全部面试");
        titleIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView.setOnRefreshListener(this);
        listView.initRefresh();
        listView.setOnSwipeScrollListener(this);
        listView.setOnPullRefreshListener(this);
        listView.getRefreshableView().setOnItemClickListener(this);
        emptyHeader = new BossInterviewEmptyHeader(this, "interview_all");
        emptyHeader.setBossInterviewActionListener(new BossInterviewActionListener() {
            @Override
            public void onOpenContacts() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onRefresh() {
        pageIndex++;
        requestInterviews();
    }

    @Override
    public void onLoadMore() {
        firstTitleAdded = false;
        secondTitleAdded = false;
        pageIndex = 1;
        if (adapter != null) {
            adapter.clearData();
        }
        requestInterviews();
    }

    private void requestInterviews() {
        interviewListRequest = new InterviewListRequest(new ApiCallback<InterviewListResponse>() {
            @Override
            public void onSuccess(InterviewListResponse response) {
                listView.onComplete();
                if (emptyHeader != null) {
                    emptyHeader.hideAllView();
                }

                if (response != null && response.pageNum == pageIndex && response.lists != null && response.lists.size()  > 0 ) {
                    hasMore = response.hasNext( ) > 0;
                    interviewList = (ArrayList<InterviewContent>) response.lists ;
                    otherInterviewList = (ArrayList<InterviewContent>) response.otherLists ;
                } else {
                    hasMore = false;
                    interviewList = null;
                    otherInterviewList = null;
                }

                mergeInterviewLists(interviewList, otherInterviewList);
            }

            @Override
            public void onFailure(HttpException error) {
                listView.onComplete();
                if (emptyHeader != null) {
                    emptyHeader.hideAllView();
                }

                if (pageIndex == 1) {
                    emptyHeader.showEmptyRetry();
                } else {
                    emptyHeader.hideAllView();
                }
            }
        });

        LocationService.LocationBean location = LocationService.location;
        String lat = "";
        String lng = "";
        if (location != null) {
            lat = location.latitude + "";
            lng = location.longitude + "";
        }
        interviewListRequest.page = pageIndex;
        interviewListRequest.lng = lng;
        interviewListRequest.lat = lat;

        HttpExecutor.execute(interviewListRequest);
    }

    @Subscribe
    public void onEvent(ContactsRefreshEvent event) {
        if (event.type == 5) {
            NavigationUtils.onInviteSuccess(this);
            T.sl("邀请成功，请等待对方回应");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InterviewMessageEvent event) {
        if ("InterviewAllListAct".equals(event.sourceTag)) {
            if (event.jobId == -1) return;

            UserBean userBean = UserBean.getLoginUser(LoginManager.getUid());
            if (userBean == null) return;

            List<Job> jobs = LoginManager.filterValidJobs(userBean.userBoss.pubJobList);
            if (jobs == null) return;
            if (jobs.size() == 0) return;

            for (int i = 0; i < jobs.size(); i++) {
                if (event.jobId == jobs.get(i).getJobId()) {
                    if (jobs.get(i).payCardStatus != 2 && jobs.get(i).payCardStatus != 3) {
                        FlashHelperDialog flashHelperDialog = new FlashHelperDialog(this);
                        flashHelperDialog.show(event.message, event.jobId, event.interviewId, null );
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListRefreshEvent event) {
        // 页面刷新
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoadMore();
            }
        }, 2000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EvaluateRefreshEvent event) {
        // 页面刷新
        onLoadMore();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object obj = parent.getItemAtPosition(position);
        if (obj != null && obj instanceof InterviewContent) {
            InterviewContent interview = (InterviewContent) obj;

            Wait4InterviewAct.startByInterviewId(this, interview.interviewId ,InterviewAllListAct.class.getSimpleName());
            AnalyticsUtils.trackEvent("interview_detail_b", String.valueOf(interview.targetUser.uid), String.valueOf(interview.getJobId()), "all");
        }
    }
}
