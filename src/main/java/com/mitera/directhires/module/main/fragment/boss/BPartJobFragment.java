/*
 * Shows the boss-side part-time hiring tab: a tab strip of the logged-in boss's kind-two jobs
 * above a swipe-refresh list of job seekers fetched for the selected job. The selected job is
 * resolved from the login user's job list and persisted per user in SP, so later visits restore
 * it. Pull and load-more gestures, EventBus events and onResume all lead to geek-list requests
 * whose callbacks are separate classes. Those classes reach private state through the static
 * bridge methods below. The type field switches the whole screen between a no-part-job layout and
 * a has-part-job layout, and also changes what list clicks and requests do.
 */
package com.mitera.directhires.module.main.fragment.boss;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseFragment;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.common.dialog.DialogBtnMax2;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.bossAuth.auth.BossAuthUtil;
import com.mitera.directhires.module.bossAuth.dialog.BossAuthTipDialog;
import com.mitera.directhires.module.bossAuth.dialog.DialogLocationWarning;
import com.mitera.directhires.module.bossAuth.entity.BossAuthDialogEvent;
import com.mitera.directhires.module.giftpacks.GiftPacksAct;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.main.event.AdvClickEvent;
import com.mitera.directhires.module.main.activity.GeekDetailNewAct;
import com.mitera.directhires.module.main.adapter.GeekListAdapter;
import com.mitera.directhires.module.main.entity.AdvEntity;
import com.mitera.directhires.module.main.entity.FindBossGeekV2;
import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.module.main.fragment.boss.event.PartJobRefreshEvent;
import com.mitera.directhires.module.my.entity.BossInfoBean;
import com.mitera.directhires.service.LocationService;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.ExposureTracker;
import com.mitera.directhires.utils.PermissionUtils;
import com.mitera.directhires.utils.scroll.ScrollHelper;
import com.mitera.directhires.views.ToastUtils;
import com.mitera.directhires.views.f1JobTabLayout.F1JobTabLayout;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;
import com.monch.lbase.net.Params;
import com.monch.lbase.util.SP;
import com.monch.lbase.widget.T;
import com.techwolf.lib.tlog.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BPartJobFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener,
        SwipeRefreshListView.OnRefreshListener,
        SwipeRefreshListView.OnLoadMoreListener,
        SwipeRefreshListView.OnListScrollStateListener {

    public static final String TAG = "BPartJobFragment";


    /**
     * Filter values sent unchanged with every geek-list request; 0 is the default for each.
     */
    int ageRange = 0;
    int gender = 0;
    int workExp = 0;
    int sortType = 0;

    public Job mSelectedJob;
    /**
     * User ids already accepted by filterNewGeeks, so a geek returned again by a later page is
     * dropped; only PartJobRefreshEvent clears it.
     */
    private Map<Long, Boolean> shownUserIds = new HashMap<>();

    /**
     * Assigned in initViews, not by ButterKnife, so it is null until onCreateView has run.
     */
    private SwipeRefreshListView refreshListView;

    private List<Object> geeks = new ArrayList<>();
    private GeekListAdapter geekAdapter;

    /**
     * 用户列表翻页
     */
    private int page = 1;


    @BindView(R.id.ll_pub_part_job)
    LinearLayout llPubPartJob;
    /**
     * Read only in setupListView to decide whether the list gets this fragment as its auto-loading
     * listener.
     */
    private boolean autoLoadEnabled;
    @BindView(R.id.tv_toast_text)
    TextView mToastText;
    private UserBean loginUser;
    // 0：没有兼职职位，1：有兼职职位
    public int type = 1;

    @BindView(R.id.f1_job_tab_outer)
    F1JobTabLayout f1JobTabLayoutOuter;

    /**
     * Both listeners are built once with this fragment and attached to the tab layout in
     * initTabLayout.
     */
    private F1JobTabLayout.TabItemClickListener tabItemClickListener = new BPartJobFragmentTabItemClickListener(this);

    private F1JobTabLayout.JobListClickListener jobListClickListener = new BPartJobFragmentJobListClickListener(this);

    @BindView(R.id.rl_no_part_job_b)
    RelativeLayout rlNoPartJobB;


    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    @BindView(R.id.rl_tab_outer_title)
    RelativeLayout rlTitleOuter;

    @BindView(R.id.view_holder_no_part_job)
    View viewHolderNoPartJob;
    @BindView(R.id.view_holder_has_part_job)
    View viewHolderHasPartJob;

    @BindView(R.id.lin_part_job_boss_empty)
    LinearLayout linEmpty;


    public BPartJobFragment() {
    }

    /**
     * The bundle must carry an int "type", because onCreateView reads it from getArguments without
     * a null check.
     */
    public static BPartJobFragment newInstance(Bundle bundle) {
        BPartJobFragment fragment = new BPartJobFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Static bridges that give other code in this package access to private fields and methods;
     * each simply forwards to the instance.
     */
    static List filterNewGeeks(BPartJobFragment fragment, List list) {
        return fragment.filterNewGeeks(list);
    }

    static Map getShownUserIds(BPartJobFragment fragment) {
        return fragment.shownUserIds;
    }

    static void startPartJobPage(BPartJobFragment fragment, String from) {
        fragment.startPartJobPage(from);
    }

    /**
     * Returns the value it stores, so a caller can set and test the flag in one expression.
     */
    static boolean setAutoLoadEnabled(BPartJobFragment fragment, boolean autoLoadEnabled) {
        fragment.autoLoadEnabled = autoLoadEnabled;
        return autoLoadEnabled;
    }

    static SwipeRefreshListView getRefreshListView(BPartJobFragment fragment) {
        return fragment.refreshListView;
    }

    static List getGeeks(BPartJobFragment fragment) {
        return fragment.geeks;
    }

    static void setupListView(BPartJobFragment fragment) {
        fragment.setupListView();
    }

    static void showUpdateToast(BPartJobFragment fragment) {
        fragment.showUpdateToast();
    }

    static void initTabLayout(BPartJobFragment fragment) {
        fragment.initTabLayout();
    }

    static List getPubJobList(BPartJobFragment fragment) {
        return fragment.getPubJobList();
    }


    /**
     * 每次保存它
     */
    public void saveCurrentJobId(long jobId) {
        // Nothing is saved when no user is logged in (uid not positive); the job id is stored as a
        // string under a key suffixed with the user id, which getSavedJobId reads back.
        long userId = LoginManager.getUid();
        if (userId > 0) {
            SP.get().putLong("com.mitera.directhires.F2_CURRENT_SELECT_MY_USER_ID", userId);
            SP.get().putString("com.mitera.directhires.B_F2_CURRENT_SELECT_JOB_ID_" + userId, jobId + "");
        }
    }



    /**
     * Looks up jobId among the current kind-two jobs; if none matches, mSelectedJob keeps its
     * previous value, and if several match, the last one wins.
     */
    public void selectJob(long jobId, boolean needRefreshPubJob) {
        loginUser = UserBean.getLoginUser(LoginManager.getUid());
        if (loginUser == null || loginUser.userBoss == null) {
            return;
        }

        List<Job> pubJobs = LoginManager.filterKindTwoJobs(loginUser.userBoss.pubJobList);
        if (pubJobs == null || pubJobs.size() == 0) {
            return;
        }

        for (Job job : pubJobs) {
            if (job.getJobId() == jobId) {
                mSelectedJob = job;
                saveCurrentJobId(mSelectedJob.getJobId());
            }
        }

        // Only resets the tab data; highlighting the selected tab is left to selectCurrentJobTab.
        if (needRefreshPubJob) {
            f1JobTabLayoutOuter.setData(pubJobs);
        }
    }

    public void reloadJobsDefault() {
        reloadJobs(false, false);
    }

    /**
     * With forceReset the first kind-two job is always chosen. Otherwise the saved id is restored
     * when it still exists. A saved id of 0 falls back to the first job.
     */
    public void reloadJobs(boolean forceReset, boolean needRefreshPubJob) {
        loginUser = UserBean.getLoginUser(LoginManager.getUid());
        if (loginUser == null || loginUser.userBoss == null) {
            return;
        }

        List<Job> pubJobs = LoginManager.filterKindTwoJobs(loginUser.userBoss.pubJobList);
        if (pubJobs == null || pubJobs.size() == 0) {
            return;
        }

        if (forceReset) {
            mSelectedJob = pubJobs.get(0);
            saveCurrentJobId(mSelectedJob.getJobId());

            if (needRefreshPubJob) {
                f1JobTabLayoutOuter.setData(pubJobs);
            }
        } else {
            // Example: jobs [11, 22] and saved id 22 select job 22; saved id 99 matches nothing,
            // so the first job is used only when nothing was selected before.
            long savedJobId = getSavedJobId();
            if (savedJobId == 0) {
                mSelectedJob = pubJobs.get(0);
                saveCurrentJobId(mSelectedJob.getJobId());
            } else {
                for (Job j : pubJobs) {
                    if (j.getJobId() == savedJobId) {
                        mSelectedJob = j;
                        saveCurrentJobId(mSelectedJob.getJobId());
                    }
                }

                // A job already held in mSelectedJob is kept even when the saved id no longer
                // matches any job, so this fallback only fills an empty selection.
                if (mSelectedJob == null && pubJobs.size() >= 1) {
                    mSelectedJob = pubJobs.get(0);
                    saveCurrentJobId(mSelectedJob.getJobId());
                }
            }

            if (needRefreshPubJob) {
                f1JobTabLayoutOuter.setData(pubJobs);
            }
        }
    }

    private void initViews(View rootView) {
        refreshListView = (SwipeRefreshListView) rootView.findViewById(R.id.lv_list);
        refreshListView.setOnPullRefreshListener(this);

        // Relies on type already being read from the arguments in onCreateView.
        updateViewVisibility();

        // The tab layout is shared with other screens; here its right-side area, menu icon and
        // left arrow are hidden.
        f1JobTabLayoutOuter.rlTabRight.setVisibility(View.GONE);
        f1JobTabLayoutOuter.imgMenu.setVisibility(View.GONE);
        f1JobTabLayoutOuter.imgLeftArrow.setVisibility(View.GONE);
    }

    public void refreshListView() {
        refreshListView.refreshComplete();
    }



    private void startPartJobPage(String from) {
        // Class-4 users must grant location permission first; without it only a warning dialog is
        // shown and no publish flow starts.
        if (BossAuthUtil.isClass4User()) {
            if (!PermissionUtils.hasLocationPermission(getActivity())) {
                new DialogLocationWarning(getActivity()).show();
                return;
            }
            // Calls coming from the "part_popup" source skip the analytics event; all other
            // sources, including null or empty, record it.
            if (TextUtils.isEmpty(from) || !"part_popup".equals(from)) {
                AnalyticsUtils.trackEvent("boss_part_job", "part_job");
            }
            // The "boss_tab_part_job" tag passed here is the same value that
            // onEvent(BossAuthDialogEvent) accepts, so auth dialogs raised by this flow come back
            // to this fragment.
            BossAuthUtil.enterPubJobWithAuth2(getActivity(), "", from, "", "boss_tab_part_job");
        } else {
            if (TextUtils.isEmpty(from) || !"part_popup".equals(from)) {
                AnalyticsUtils.trackEvent("boss_part_job", "part_job");
            }
            BossAuthUtil.enterPubJobWithAuth2(getActivity(), "", from, "", "boss_tab_part_job");
        }
    }

    @OnClick({R.id.tv_top_tip_phone_gift_pack, R.id.ll_pub_part_job, R.id.tv_pub_jobs_outer, R.id.tv_pub_jobs_add_outer})
    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // The gift-pack tip records an analytics event and opens the gift pack screen on its
        // "order" page; every publish button below goes to the same part-time publish flow.
        if (v.getId() == R.id.tv_top_tip_phone_gift_pack) {
            Params p = new Params();
            p.put("action", "giftbox-detail");
            p.put("p", "F1-content");
            AnalyticsUtils.trackEvent(p);
            Intent intent = new Intent(getActivity(), GiftPacksAct.class);
            intent.putExtra("which_fragment", "order");
            startActivity(intent);
        } else if (R.id.ll_pub_part_job == v.getId()) {
            startPartJobPage("part_testB");

        } else if (R.id.tv_pub_jobs_outer == v.getId() || R.id.tv_pub_jobs_add_outer == v.getId()) {
            startPartJobPage("part_testB");
        }
    }

    private void setTabData() {
        List<Job> partJobList = getPubJobList();
        if (partJobList != null) {
            f1JobTabLayoutOuter.setData(partJobList);
        }

    }

    /**
     * Returns null rather than an empty list when there are no kind-two jobs or no boss data, so
     * callers only need one null check.
     */
    private List<Job> getPubJobList() {
        loginUser = UserBean.getLoginUser(LoginManager.getUid());
        if (loginUser == null || loginUser.userBoss == null) {
            return null;
        }

        Logger.log(TAG, "===BFindFragment-getJobListFromDB()-mLoginUser.userBoss.pubJobList.size=" + loginUser.userBoss.pubJobList.size());

        List<Job> partJob = LoginManager.filterKindTwoJobs(loginUser.userBoss.pubJobList);

        return partJob != null && partJob.size() > 0 ? partJob : null;
    }

    /**
     * Only types 0 and 1 change anything; any other value leaves the views as they are.
     */
    private void updateViewVisibility() {
        if (type == 0) {
            f1JobTabLayoutOuter.setVisibility(View.GONE);
            viewHolderNoPartJob.setVisibility(View.VISIBLE);
            viewHolderHasPartJob.setVisibility(View.GONE);

            rlNoPartJobB.setVisibility(View.VISIBLE);
            rlTitleOuter.setVisibility(View.GONE);
        } else if (type == 1) {
            f1JobTabLayoutOuter.setVisibility(View.VISIBLE);
            viewHolderNoPartJob.setVisibility(View.GONE);
            viewHolderHasPartJob.setVisibility(View.VISIBLE);

            rlNoPartJobB.setVisibility(View.GONE);
            rlTitleOuter.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loginUser = UserBean.getLoginUser(LoginManager.getUid());
        View rootView = inflater.inflate(R.layout.fragment_part_job_boss, container, false);
        // Binding must come before initViews, which uses the bound tab layout and holder views.
        ButterKnife.bind(this, rootView);
        Bundle args = getArguments();
        type = args.getInt("type");
        initViews(rootView);
        // The job is resolved before the list is set up and refreshed, so requests built after
        // this point can include its id.
        reloadJobsDefault();
        setupListView();
        refreshListView.refreshComplete();
        refreshListView.autoRefresh();
        // Guarded because EventBus refuses to register the same subscriber twice; onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    /**
     * Returns 0 when no user is logged in or nothing is stored; a stored value that is not numeric
     * would make Long.parseLong throw.
     */
    public long getSavedJobId() {
        long userId = LoginManager.getUid();
        if (userId > 0) {
            String jobId = SP.get().getString("com.mitera.directhires.B_F2_CURRENT_SELECT_JOB_ID_" + userId);
            return TextUtils.isEmpty(jobId) ? 0 : Long.parseLong(jobId);
        }
        return 0;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        ScrollHelper.setScrollState(scrollState);
    }

    private void saveGuideFlag() {
        UserBean loginUser = UserBean.getLoginUser(LoginManager.getUid());
        if (loginUser != null && loginUser.userBoss != null) {

            int kind2JobListSize = LoginManager.filterKindTwoJobs(loginUser.userBoss.pubJobList).size();
            if (kind2JobListSize > 0) {
                SP.get().getBoolean("b_find_fragment_guide".concat(LoginManager.getUid().toString()), true);
            }
        } else {
            Logger.log(TAG, "loginUser.userBoss is null...");
        }

    }

    /**
     * A null job shows a short toast and changes nothing. The new job is taken only when a job is
     * already selected and the ids differ, so a first selection is never made here.
     */
    public void setSelectedJob(Job job) {
        if (job == null) {
            T.ss("数据异常");
            return;
        }
        if (mSelectedJob != null && job.getJobId() != mSelectedJob.getJobId()) {

            mSelectedJob = job;
            saveCurrentJobId(mSelectedJob.getJobId());

            refreshListView.refreshComplete();
        }
    }

    /**
     * The first call creates the adapter and wires click and scroll listeners. Later calls reuse
     * the adapter, resetting it and giving it the current geeks list.
     */
    private void setupListView() {
        saveGuideFlag();
        if (geekAdapter == null) {
            geekAdapter = new GeekListAdapter(getActivity(), getClass().getSimpleName());
            geekAdapter.setData(geeks);
            refreshListView.setAdapter(geekAdapter);
            refreshListView.getRefreshableView().setOnItemClickListener(this);
            refreshListView.setOnSwipeScrollChageListener(this);
        } else {
            geekAdapter.reset();
            geekAdapter.setData(geeks);
            geekAdapter.notifyDataSetChanged();
        }

        // Passing null removes any auto-loading listener set by an earlier call.
        if (autoLoadEnabled) {

            refreshListView.setOnAutoLoadingListener(this);
        } else {
            refreshListView.setOnAutoLoadingListener(null);
        }
    }


    /**
     * The text names the selected job's title when there is one; the toast is skipped if the
     * activity is gone or finishing.
     */
    private void showUpdateToast() {
        String content = "";
        if (mSelectedJob != null && !TextUtils.isEmpty(mSelectedJob.getTitle())) {
            content = "为您更新了找" + mSelectedJob.getTitle() + "求职者";
        } else {
            content = "为您更新了求职者";
        }
        if (getActivity() != null && !getActivity().isFinishing()) {
            ToastUtils.showToast(mToastText, content);
        }

    }

    @Override
    public void onReleaseResources() {

    }


    /**
     * Listeners are set before the data so tab clicks are handled from the start; selection needs
     * the data in place.
     */
    private void initTabLayout() {
        f1JobTabLayoutOuter.setOnTabItemClickListener(tabItemClickListener);
        f1JobTabLayoutOuter.setOnJobListClickListener(jobListClickListener);
        setTabData();
        selectCurrentJobTab();
    }


    /**
     * Finds the selected job's index in the current list and selects and scrolls to it, e.g. ids
     * [11, 22, 33] with job 22 selected give setSelect(1) and scroll to 1.
     */
    private void selectCurrentJobTab() {
        List<Job> partJobList = getPubJobList();
        if (partJobList == null || partJobList.size() <= 0) {
            return;
        }
        if (f1JobTabLayoutOuter == null || mSelectedJob == null) {
            return;
        }


        for (int i = 0; i < partJobList.size(); i++) {
            Job job = partJobList.get(i);
            long currentJobId = job.getJobId();
            if (currentJobId == mSelectedJob.getJobId()) {
                f1JobTabLayoutOuter.setSelect(i);
                f1JobTabLayoutOuter.getRecyclerViewJobTab().scrollToPosition(i);
            }

        }
    }

    //选择指定职位，并刷新Tab与列表
    public void selectJobAndRefresh(long jobId, boolean needRefreshPubJob) {
        selectJob(jobId, needRefreshPubJob);
        selectCurrentJobTab();
        refreshListView.autoRefresh();
    }


    /**
     * Advances the page first, so the request asks for the next page via loadMoreGeeks.
     */
    @Override
    public void onRefresh() {
        page++;
        loadMoreGeeks();
    }

    @Override
    public void onLoadMore() {
        // Starts again from the first page; requestGeekList always sends page "1" regardless of
        // this field.
        page = 1;
        requestGeekList();
    }

    private void requestGeekList() {


        // Without a known location, lat and lng are sent as empty strings.
        LocationService.LocationBean locationBean = LocationService.location;
        String lat = "";
        String lng = "";
        if (locationBean != null) {
            lat = locationBean.latitude + "";
            lng = locationBean.longitude + "";
        }


        String url = ApiUrls.F_GEEK_LIST_URL;
        Params params = new Params();
        params.put("page", "1");
        params.put("lng", lng);
        params.put("lat", lat);
        params.put("ageRange", ageRange + "");
        params.put("gender", gender + "");
        params.put("workExp", workExp + "");
        params.put("sortType", sortType + "");
        // Type 0 sends jobId -1; type 1 sends the selected job's id, and the parameter is left out
        // when no job is selected.
        if (type == 0) {
            params.put("jobId", "-1");
        } else if (type == 1 && mSelectedJob != null) {
            params.put("jobId", mSelectedJob.getJobId() + "");
        }

        // Result handling lives in the callback, which receives this fragment.
        getRequest().get(url, Request.buildCommonParams(url, params), new BPartJobFragmentGeekListCallback(this));
    }

    private void loadMoreGeeks() {
        LocationService.LocationBean locationBean = LocationService.location;
        String lat = "";
        String lng = "";
        if (locationBean != null) {
            lat = locationBean.latitude + "";
            lng = locationBean.longitude + "";
        }
        String url = ApiUrls.F_GEEK_LIST_URL;
        Params params = new Params();
        params.put("page", page + "");
        params.put("lng", lng);
        params.put("lat", lat);
        params.put("ageRange", ageRange + "");
        params.put("gender", gender + "");
        params.put("workExp", workExp + "");
        params.put("sortType", sortType + "");
        if (type == 0) {
            params.put("jobId", "-1");
        } else if (type == 1 && mSelectedJob != null) {
            params.put("jobId", mSelectedJob.getJobId() + "");
        }
        // Same parameters as requestGeekList except the page, sent by POST to a separate callback.
        getRequest().post(url, Request.buildCommonParams(url, params), new BPartJobFragmentMoreGeeksCallback(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object object = parent.getItemAtPosition(position);
        if (object == null) return;

        if (object instanceof FindBossGeekV2) {
            // Without a part-time job, tapping a seeker only invites the boss to publish one. With
            // one, it opens the seeker's detail page carrying list identifiers and, when known,
            // the selected job id.
            if (type == 0) {
                AnalyticsUtils.trackEvent("partjob_testB_click");
                DialogBtnMax2 dialogBtnMax2 = new DialogBtnMax2(getActivity(), new BPartJobFragmentPublishDialogListener(this));
                dialogBtnMax2.withTitle("你还没有发布兼职").withContent("您当前没有在线的兼职职位，发布兼职职位即可查看海量兼职求职者，立即发职位？")
                        .withBtnText("立即发兼职").withCloseVisible(true).show();
            } else if (type == 1) {
                FindBossGeekV2 geek = ((FindBossGeekV2) object);
                Intent intent = new Intent(getActivity(), GeekDetailNewAct.class);
                intent.putExtra("com.mitera.directhires.DATA_GEEK_ID", geek.userId);
                intent.putExtra("com.mitera.directhires.DATA_ID", LoginManager.getUid());
                intent.putExtra("lid", geek.lid);
                intent.putExtra("lid2", "part-job-list");
                intent.putExtra("from", "boss");
                if (mSelectedJob != null) {
                    intent.putExtra("jobId", mSelectedJob.getJobId());
                }

                ActivityNavigator.start(getActivity(), intent);
            }

        }
    }


    /**
     * 广告点击事件被移除
     * */
    @Subscribe
    public void onEvent(AdvClickEvent event) {
        // Only acts on events for this page (matched by the same simple class name the adapter was
        // created with) and on a position inside the adapter. Exposure is logged with job id -1
        // when no job is selected.
        if (geekAdapter != null && geekAdapter.getCount() > event.position && event.pageName.equals(getClass().getSimpleName())) {
            geekAdapter.removeAt(event.position);
            AdvEntity model = event.adv;
            ExposureTracker.trackAdvExposure(1, mSelectedJob == null ? -1 : mSelectedJob.jobId,model.advId,model.position,1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Keeps type in step with the job list on return to the screen: an empty kind-two list
        // moves type 1 to 0. A non-empty or null list moves type 0 to 1. Each switch redraws,
        // reselects the job and reloads page one.
        UserBean loginUser = UserBean.getLoginUser(LoginManager.getUid());

        if (loginUser == null) {
            return;
        }
        BossInfoBean userBoss = loginUser.userBoss;
        if (userBoss != null) {
            List<Job> partJob = LoginManager.filterKindTwoJobs(userBoss.pubJobList);

            if (partJob != null && partJob.size() == 0) {
                if (type == 1) {
                    type = 0;
                    updateViewVisibility();
                    reloadJobsDefault();
                    requestGeekList();
                }

            } else {
                if (type == 0) {
                    type = 1;
                    updateViewVisibility();
                    reloadJobsDefault();
                    requestGeekList();
                }

            }

        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BossAuthDialogEvent bossAuthDialogEvent) {
        // The dialog is shown only for events tagged "boss_tab_part_job", and only while the
        // activity is alive and the view has been created.
        if (bossAuthDialogEvent == null) return;
        if (bossAuthDialogEvent.bossAuthDialogInfo == null) return;
        if (getActivity() == null) return;
        if (!"boss_tab_part_job".equalsIgnoreCase(bossAuthDialogEvent.from))
            return;
        if (getActivity().isFinishing()) return;
        if (refreshListView == null) return;
        new BossAuthTipDialog(getActivity(), bossAuthDialogEvent.bossAuthDialogInfo).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PartJobRefreshEvent event) {
        // Clearing shownUserIds lets geeks seen before appear again in the fresh first page.
        page = 1;
        shownUserIds.clear();
        requestGeekList();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Keeps each FindBossGeekV2 whose userId was not seen before and records it; other items
     * always pass. Example: seen {5}, input [geek 5, x, geek 7] gives [x, geek 7] and seen {5, 7}.
     * A null input gives an empty list.
     */
    private List<Object> filterNewGeeks(List<Object> geeksLoaded) {
        List<Object> result = new ArrayList<>();
        if (geeksLoaded == null) {
            return result;
        }
        for (Object o : geeksLoaded) {
            if (o instanceof FindBossGeekV2) {
                FindBossGeekV2 model = (FindBossGeekV2) o;
                if (!shownUserIds.containsKey(model.userId)) {
                    shownUserIds.put(model.userId, true);
                    result.add(model);
                }
            } else {
                result.add(o);
            }
        }
        return result;
    }
}
