/*
 * Drives a screen that shows a feed of geek entries for one of the logged-in user's published
 * jobs. It loads the user's branch shops and valid jobs and lets the user pick a shop and a job
 * from tab strips. One batched request fetches the first page of the feed together with banner
 * ads, and later pages are appended on demand. Selection state lives in currentJob, jobs,
 * branchShops and the filter fields, and every load reads these, so they must be set before
 * reloadFeed or requestFeed runs. Scroll callbacks measure where the in-list tab strip sits on
 * screen and switch a set of pinned outer title bars and tab strips to match. Filter results
 * arrive as FilterChangeEvent over EventBus, which the fragment registers for in onCreateView and
 * unregisters from in onDestroy.
 */
package com.mitera.directhires.module.main.fragment.boss;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.App;
import com.mitera.directhires.base.BaseFragment;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.config.DisplayConfig;
import com.mitera.directhires.exception.EventLogger;
import com.mitera.directhires.module.bossAuth.auth.BossAuthUtil;
import com.mitera.directhires.module.bossAuth.dialog.BossAuthTipDialog;
import com.mitera.directhires.module.bossAuth.dialog.DialogLocationWarning;
import com.mitera.directhires.module.bossAuth.entity.BossAuthDialogEvent;
import com.mitera.directhires.module.giftpacks.GiftPacksAct;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.main.activity.GeekDetailNewAct;
import com.mitera.directhires.module.main.adapter.FindBossFeedAdapter;
import com.mitera.directhires.module.main.entity.AdvBean;
import com.mitera.directhires.module.main.entity.AdvEntity;
import com.mitera.directhires.module.main.entity.FindBossGeekV2;
import com.mitera.directhires.module.main.entity.FindGeekBatchResult;
import com.mitera.directhires.module.main.entity.FindGeekListVM;
import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.module.main.entity.UserBossShop;
import com.mitera.directhires.module.main.event.AdvClickEvent;
import com.mitera.directhires.module.main.fragment.boss.event.BossFindRefreshEvent;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.FilterBossFragment;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.FilterBossNewFragment;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.event.FilterChangeEvent;
import com.mitera.directhires.module.oneBtnInvite.activity.OneBtnInviteAct;
import com.mitera.directhires.service.LocationService;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.ExposureTracker;
import com.mitera.directhires.utils.PermissionUtils;
import com.mitera.directhires.utils.UrlOpener;
import com.mitera.directhires.utils.image.AvatarUrlHelper;
import com.mitera.directhires.utils.scroll.ScrollHelper;
import com.mitera.directhires.utils.task.NetworkChecker;
import com.mitera.directhires.views.F1HeaderLayout.F1HeaderLayout;
import com.mitera.directhires.views.ToastUtils;
import com.mitera.directhires.views.cycle.viewpager.CycleBean;
import com.mitera.directhires.views.cycle.viewpager.OnCycleItemClickListener;
import com.mitera.directhires.views.f1BranchShopTabLayout.F1BranchShopTabLayout;
import com.mitera.directhires.views.f1JobTabLayout.F1JobTabLayout;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;
import com.monch.lbase.net.Params;
import com.monch.lbase.util.LList;
import com.monch.lbase.util.SP;
import com.monch.lbase.widget.T;
import com.techwolf.lib.tlog.Logger;
import com.twl.http.ApiData;
import com.twl.http.HttpExecutor;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.error.ErrorReason;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.api.BannerAdRequest;
import net.api.BannerAdResponse;
import net.api.JobOptionsRequest;
import net.api.ShopListResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BFindFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, OnCycleItemClickListener,
        SwipeRefreshListView.OnRefreshListener, SwipeRefreshListView.OnLoadMoreListener,
        SwipeRefreshListView.OnListScrollStateListener, SwipeRefreshListView.OnListScrollCallback {

    public static final String TAG = "BFindFragment";

    /**
     * The pull-to-refresh list that holds the feed. The banner header is added to it once as a
     * list header, and its scroll callbacks drive the pinned title bars.
     */
    private SwipeRefreshListView feedListView;

    @BindView(R.id.ll_one_btn_invite2)
    LinearLayout llOneBtnInvite2;

    @BindView(R.id.img_one_btn_invite)
    SimpleDraweeView mImgOneBtnInvite;

    @BindView(R.id.img_one_btn_invite2)
    SimpleDraweeView mImgOneBtnInvite2;

    @BindView(R.id.tv_toast_text)
    TextView mToastText;

    /**
     * Outer bars pinned above the list. Which of them show depends on interviewVisible and on how
     * far the list has scrolled; see updateTitleWithBranches and updateTitleSingle.
     */
    @BindView(R.id.fl_title_notice_main_outer)
    FrameLayout flTitleNoticeMainOuter;

    @BindView(R.id.rl_title_outer)
    RelativeLayout rlTitleOuter;

    @BindView(R.id.rl_title_notice_outer)
    RelativeLayout rlTitleNoticeOuter;

    @BindView(R.id.rl_title_interview_outer)
    RelativeLayout rlTitleInterviewOuter;

    @BindView(R.id.tv_title_interview_go_deal_outer)
    TextView tvTitleInterviewGoDealOuter;

    @BindView(R.id.tv_pub_jobs_add_outer)
    ImageView ivTitlePubJobAddOuter;

    @BindView(R.id.tv_title_interview_num_outer)
    TextView tvTitleInterviewNumOuter;

    /**
     * Outer copies of the shop and job tab strips that also live in headerLayout. Both copies get
     * the same data and listeners, so the pinned strip mirrors the one that scrolls with the list.
     */
    @BindView(R.id.f1_branch_shop_layout_outer)
    F1BranchShopTabLayout f1BranchShopLayoutOuter;
    @BindView(R.id.f1_job_tab_layout_outer)
    F1JobTabLayout f1JobTabLayoutOuter;

    /**
     * Spacer views whose heights give the reference edges used in onScroll: holder 1 for the plain
     * title and holder 2 for the notice-style title.
     */
    @BindView(R.id.view_title_holder_1)
    View viewTitleHolder1;
    @BindView(R.id.view_title_holder_2)
    View viewTitleHolder2;

    @BindView(R.id.iv_header_add_small)
    ImageView ivHeaderAddSmall;

    @BindView(R.id.iv_avatar_interview_1_b)
    SimpleDraweeView ivAvatarInterview1BOuter;
    @BindView(R.id.iv_avatar_interview_2_b)
    SimpleDraweeView ivAvatarInterview2BOuter;
    @BindView(R.id.iv_avatar_interview_3_b)
    SimpleDraweeView ivAvatarInterview3BOuter;

    @BindView(R.id.ll_empty)
    LinearLayout linEmpty;

    /**
     * Containers for the three age, gender and work-experience filter panels. onClick keeps at
     * most one of them visible at a time.
     */
    @BindView(R.id.lin_filter1)
    LinearLayout linFilter1;
    @BindView(R.id.lin_filter2)
    LinearLayout linFilter2;
    @BindView(R.id.lin_filter3)
    LinearLayout linFilter3;

    /**
     * These radio buttons act as toggles for the filter containers; selectFilterButton keeps at
     * most one of them checked.
     */
    @BindView(R.id.tv_age)
    RadioButton tvAge;
    @BindView(R.id.tv_gender)
    RadioButton tvGender;
    @BindView(R.id.tv_work_exp)
    RadioButton tvWorkExp;
    @BindView(R.id.iv_guide)
    ImageView ivGuide;

    /**
     * Created lazily in setupHeader the first time a feed response carries banners.
     * updateInterviewBar and updateBranchShopTabs use it without a null check, so they must only
     * run after it exists.
     */
    private F1HeaderLayout headerLayout;

    BannerAdRequest pubJobRequest;
    JobOptionsRequest interviewRequest;

    FilterBossFragment filterAgeFragment;
    FilterBossFragment filterGenderFragment;
    FilterBossFragment filterWorkExpFragment;
    FilterBossNewFragment filterNewFragment;

    /**
     * Avatar URLs from the last feed response. Only arrays of length 1 to 3 are drawn by
     * updateInterviewBar.
     */
    private String[] interviewAvatars;
    private int interviewCount;
    /**
     * Filter codes sent with every feed request. resetFilters returns the three filters to 0 and
     * sortType to 1.
     */
    int ageRange = 0;
    int gender = 0;
    int workExp = 0;
    int sortType = 1;
    /**
     * Page counter for requestMoreFeed. It is reset to 1 on each reload, while requestFeed itself
     * always asks for page 1.
     */
    private int page = 1;

    /**
     * Mirrors the server's hasNextPage. setupAdapter attaches the auto-loading listener only while
     * this is true, and an empty extra page turns it off.
     */
    private boolean autoLoadEnabled;
    /**
     * The response's oneBtnInvite value. A value of 1 makes updateOneBtnInvite(0) show an invite
     * image.
     */
    private int oneBtnInviteMode;

    private UserBean loginUser;

    /**
     * The job whose feed is shown. requestMoreFeed and the refresh and filter event handlers read
     * it directly, so it must be set before they run.
     */
    public Job currentJob;
    /**
     * Display texts of the chosen filters. They are passed back to FilterBossFragment.newInstance
     * so a reopened panel starts from the last choice.
     */
    private String ageFilterValue = "";
    private String genderFilterValue = "";
    private String workExpFilterValue = "";

    private FindBossFeedAdapter feedAdapter;
    /**
     * Used as a set of user ids already placed in the feed. filterUniqueGeeks fills it, and it is
     * cleared whenever the feed restarts from page 1.
     */
    private Map<Long, Boolean> shownUserIds = new HashMap<>();

    /**
     * Ensures the gift pack tip in onRefresh is shown at most once per fragment instance.
     */
    private boolean topTipShown = false;
    private boolean canLoadMore = true;
    /**
     * True while the pinned outer tab strips are showing. The scroll logic flips it only when the
     * in-list strip crosses its holder edge.
     */
    public boolean jobTabShown = false;

    /**
     * Scroll distances in pixels below which the notice bar and the plain title fade instead of
     * hiding. initScreenThresholds lowers them on narrow screens.
     */
    private int titleNoticeThreshold = 200;
    private int titleThreshold = 250;

    /**
     * Shops that have at least one valid job, rebuilt in requestInterviewInfo. The shop tab strips
     * show only when there are two or more.
     */
    private List<UserBossShop> branchShops = new ArrayList<>();
    /**
     * Jobs of the selected shop, backing both job tab strips.
     */
    private List<Job> jobs = new ArrayList<>();
    /**
     * Everything the adapter shows, in order. requestFeed replaces it and requestMoreFeed appends
     * to it.
     */
    private List<Object> feedItems = new ArrayList<>();
    private List<AdvBean> banners = new ArrayList<>();

    /**
     * Switching shop clears the filters, loads that shop's jobs and selects the first one. If the
     * shop has no valid job the method returns early, so the previous job and feed stay, although
     * the filters are already reset.
     */
    private F1BranchShopTabLayout.OnTabItemClickListener branchShopTabListener = new F1BranchShopTabLayout.OnTabItemClickListener() {
        @Override
        public void onTabItemClick(UserBossShop shop, int position) {
            resetFilters();
            List<Job> shopJobs = getJobListFromDb(shop.userBossShopId);
            if (shopJobs == null) {
                return;
            }
            jobs = shopJobs;
            updateJobTabs();
            // getJobListFromDb never returns an empty list, so index 0 always exists here.
            currentJob = shopJobs.get(0);
            saveSelection(currentJob.getJobId(), shop.userBossShopId);
            reloadFeed(shop.userBossShopId);
        }
    };

    private F1JobTabLayout.OnTabItemClickListener jobTabListener = new F1JobTabLayout.OnTabItemClickListener() {
        @Override
        public void onTabItemClick(Job job, int position) {
            selectJob(job);
        }
    };

    /**
     * Tapping the job list entry forces all pinned bars visible.
     */
    private F1JobTabLayout.OnJobListClickListener jobListListener = new F1JobTabLayout.OnJobListClickListener() {
        @Override
        public void onJobListClick() {
            showTitleBars();
        }
    };

    private F1JobTabLayout.OnFilterClickListener filterListener = new F1JobTabLayout.OnFilterClickListener() {
        @Override
        public void onFilterClick() {
            // keep the title bars pinned while the filter panel is open
            scrollEnabled = false;
            showTitleBars();
            // The panel fragment is added into lin_filter_root once and afterwards only shown
            // again. resetFilters drops the reference while it is hidden, so the next open adds a
            // new instance.
            if (filterNewFragment == null) {
                filterNewFragment = new FilterBossNewFragment();
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.lin_filter_root, filterNewFragment)
                        .commitAllowingStateLoss();
            } else {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .show(filterNewFragment)
                        .commitAllowingStateLoss();
            }
        }
    };

    /**
     * Scroll tracking state written by onScroll: the holder heights, the strip's screen y, and the
     * strip's offset below each holder. The last* pair keeps the previous offsets so crossings of
     * zero can be detected.
     */
    private int titleHolder1Height = 0;
    private int titleHolder2Height = 0;
    private int titleHolderOffset = 0;
    private int scrollOffsetOuter = 0;
    private int scrollOffsetInner = 0;
    private int lastScrollOffsetOuter = 0;
    private int lastScrollOffsetInner = 0;
    /**
     * Reused buffers for getLocationOnScreen, which avoid an allocation on every scroll frame.
     */
    private int[] tabLocation = new int[2];
    private int[] branchLocation = new int[2];
    private int tabScreenY = 0;
    private int branchScreenY = 0;
    /**
     * Taken from the feed response. It chooses between the notice-style title (true) and the plain
     * title (false).
     */
    private boolean interviewVisible = false;
    /**
     * While false, scrolling no longer changes the title bars. The filter listener clears it while
     * its panel is open, and resetScrollState restores it.
     */
    private boolean scrollEnabled = true;


    public static BFindFragment newInstance(Bundle args) {
        BFindFragment fragment = new BFindFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the items of list that should be shown. Non-geek items such as ads always pass. A
     * geek passes only if its userId is not yet in shownUserIds, and it is then recorded. Because
     * the map outlives a single call, a user shown on one page is dropped from the next: ids [7,
     * 9] followed by [9, 12] yield [7, 9] and then [12]. A null list gives an empty result.
     */
    private List<Object> filterUniqueGeeks(List<Object> list) {
        List<Object> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (Object item : list) {
            if (item instanceof FindBossGeekV2) {
                FindBossGeekV2 geek = (FindBossGeekV2) item;
                if (!shownUserIds.containsKey(geek.userId)) {
                    shownUserIds.put(geek.userId, true);
                    result.add(geek);
                }
            } else {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Mode 0 shows one of two invite images when the server enabled it and logs an exposure with
     * the current job id. The image is chosen by the parity of the logged-in uid: uid 42 gets the
     * second layout and uid 43 the first. Mode 0 with the feature off, or mode 1, hides both
     * images; any other mode changes nothing.
     */
    private void updateOneBtnInvite(int mode) {
        if (mode == 0) {
            if (oneBtnInviteMode == 1) {
                if (LoginManager.getUid() % 2 == 0) {
                    mImgOneBtnInvite.setVisibility(View.GONE);
                    llOneBtnInvite2.setVisibility(View.VISIBLE);
                    AvatarUrlHelper.loadDrawable(mImgOneBtnInvite2, R.drawable.one_btn_invite_f1_2);
                } else {
                    mImgOneBtnInvite.setVisibility(View.VISIBLE);
                    llOneBtnInvite2.setVisibility(View.GONE);
                    AvatarUrlHelper.loadDrawable(mImgOneBtnInvite, R.drawable.one_btn_invite_f1);
                }
                AnalyticsUtils.trackEvent("onekey_show", currentJob.jobId + "");
            } else {
                mImgOneBtnInvite.setVisibility(View.GONE);
                llOneBtnInvite2.setVisibility(View.GONE);
            }
        } else if (mode == 1) {
            mImgOneBtnInvite.setVisibility(View.GONE);
            llOneBtnInvite2.setVisibility(View.GONE);
        }
    }

    /**
     * Persists both halves of the selection under keys tied to the logged-in uid.
     */
    private void saveSelection(long jobId, long shopId) {
        saveJobId(jobId);
        saveShopId(shopId);
    }

    /**
     * Runs after ButterKnife binding because it touches bound views. Both publish buttons route to
     * onPublishJobClick.
     */
    private void initViews(View root) {
        feedListView = (SwipeRefreshListView) root.findViewById(R.id.lv_list);
        feedListView.setOnPullRefreshListener(this);
        feedListView.setOnSwipeScrollListener(this);
        f1JobTabLayoutOuter.viewTopLine.setVisibility(View.GONE);
        ivHeaderAddSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPublishJobClick();
            }
        });
        ivTitlePubJobAddOuter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPublishJobClick();
            }
        });
    }

    /**
     * Makes the three radio buttons behave as one exclusive toggle group.
     */
    private void selectFilterButton(RadioButton radioButton) {
        clearFilterChecks();
        radioButton.setChecked(true);
    }

    /**
     * Appends to branchShops every shop in the response that has at least one valid published job
     * of the logged-in user. The caller clears branchShops first and has already checked that
     * loginUser.userBoss is present.
     */
    private void collectBranchShops(ShopListResult shopList) {
        List<Job> jobs = new ArrayList<>();
        for (UserBossShop shop : shopList.userBossShops) {
            jobs.clear();
            jobs = LoginManager.filterValidJobsByShop(loginUser.userBoss.pubJobList, shop.userBossShopId);
            if (jobs != null && jobs.size() > 0) {
                branchShops.add(shop);
            }
        }
    }

    /**
     * Picks pixel thresholds by screen width. A screen wider than 1000 px keeps 200 and 250;
     * otherwise the thresholds are 110 and 120.
     */
    private void initScreenThresholds() {
        if (DisplayConfig.screenWidth > 1000) {
            titleNoticeThreshold = 200;
            titleThreshold = 250;
        } else {
            titleNoticeThreshold = 110;
            titleThreshold = 120;
        }
    }

    /**
     * Loads the first page of the feed for currentJob together with the ad list, replacing
     * everything shown. It does nothing while there is no current job. shopId is used only by
     * findJobPosition, which sends the job's index within that shop.
     */
    private void requestFeed(long shopId) {
        if (currentJob == null) {
            return;
        }
        // Banner cycling stops during the load. setupHeader restarts it when the response carries
        // banners.
        if (headerLayout != null) {
            headerLayout.cycleViewPager.stopCycle();
        }
        // batch request: the geek search and the ad list in one call
        StringBuilder sb = new StringBuilder();
        // Each batch entry is a quoted query string naming one method. The search entry always
        // asks for page 1 and takes its location from stored preferences, whereas requestMoreFeed
        // reads LocationService.
        sb.append("\"method=boss.search.geek.v3")
                .append("&page=1")
                .append("&lng=").append(SP.get().getString("app.lng"))
                .append("&positionIndex=").append(findJobPosition(shopId))
                .append("&jobId=").append(currentJob.getJobId())
                .append("&ageRange=").append(ageRange)
                .append("&gender=").append(gender)
                .append("&workExp=").append(workExp)
                .append("&sortType=").append(sortType)
                .append("&lat=").append(SP.get().getString("app.lat"))
                .append("\"");
        sb.append(",\"method=common.ad\"");
        // The two quoted entries are joined with a comma and wrapped in brackets, giving a JSON
        // array of strings that is sent as batchMethodFeed.
        String encodeString = "[" + sb.toString() + "]";

        String url = ApiUrls.URL_BATCH_RUN;
        Params p = new Params();
        p.put("batchMethodFeed", encodeString);
        getRequest().get(url, Request.buildCommonParams(url, p), new AbsRequestCallback<FindGeekBatchResult>() {
            @Override
            public void onSuccess(ApiData<FindGeekBatchResult> data) {
                FindGeekBatchResult result = data.resp;
                if (result == null) {
                    return;
                }
                // Clearing the seen ids before filtering restarts de-duplication from this page.
                shownUserIds.clear();
                feedItems.clear();
                feedItems.addAll(filterUniqueGeeks(result.feedList));
                autoLoadEnabled = result.hasNextPage;
                banners = result.banners;
                interviewVisible = result.showInterview;
                interviewAvatars = result.interviewAvatars;
                interviewCount = result.todayInterviewCount;
                oneBtnInviteMode = result.oneBtnInvite;
                // setupAdapter swaps in feedItems, setupHeader rebuilds the header and tabs from
                // the fields just set, and then the invite image and the top toast refresh.
                setupAdapter();
                setupHeader();
                updateOneBtnInvite(0);
                showUpdateToast();
            }

            @Override
            public void onFailed(ErrorReason reason) {
            }

            @Override
            public void onComplete() {
                // Ends the list's refresh indicator once the request completes.
                feedListView.onRefreshComplete();
            }
        });
    }

    /**
     * Returns the index of currentJob within the shop's valid jobs. It returns 0 when the user,
     * the jobs or the current job is missing, or when the job is not in that shop. For jobs [A, B,
     * C] with B current, the result is 1.
     */
    private long findJobPosition(long shopId) {
        long result = 0;
        if (loginUser == null) {
            return result;
        }
        if (loginUser.userBoss == null) {
            return result;
        }
        List<Job> jobs = LoginManager.filterValidJobsByShop(loginUser.userBoss.pubJobList, shopId);
        if (jobs == null || jobs.size() == 0) {
            return result;
        }
        if (currentJob == null) {
            return result;
        }

        for (int i = 0; i < jobs.size(); i++) {
            if (currentJob.getJobId() == jobs.get(i).getJobId()) {
                return i;
            }
        }
        return result;
    }

    /**
     * Resets paging and reloads. Shop and job switches go through here.
     */
    private void reloadFeed(long shopId) {
        page = 1;
        requestFeed(shopId);
    }

    /**
     * Re-reads the logged-in user, which also refreshes the loginUser field, and returns that
     * user's valid jobs for shopId. It returns null when there is no user, no boss data or no job,
     * so any non-null result has at least one element.
     */
    private List<Job> getJobListFromDb(long shopId) {
        loginUser = UserBean.getLoginUser(LoginManager.getUid());
        if (loginUser == null) {
            return null;
        }
        if (loginUser.userBoss == null) {
            return null;
        }
        Logger.d(TAG, "===BFindFragment-getJobListFromDB()-mLoginUser.userBoss.pubJobList.size=" + loginUser.userBoss.pubJobList.size());

        List<Job> jobs = LoginManager.filterValidJobsByShop(loginUser.userBoss.pubJobList, shopId);
        if (jobs == null) {
            return null;
        }
        if (jobs.size() <= 0) {
            return null;
        }
        return jobs;
    }

    /**
     * A null tvAge means the views are not bound, so nothing runs.
     */
    private void onPublishJobClick() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (tvAge == null) {
            return;
        }
        AnalyticsUtils.trackEvent("boss_user_publish", "F1_top");
        // Class 4 users need location turned on first; otherwise a warning dialog shows and
        // publishing does not start. The tag "boss_tab_full_job" is how
        // onEvent(BossAuthDialogEvent) recognises auth dialogs raised from here.
        if (BossAuthUtil.isClass4User()) {
            if (!PermissionUtils.isLocationEnabled(getActivity())) {
                DialogLocationWarning warning = new DialogLocationWarning(getActivity());
                warning.show();
            } else {
                BossAuthUtil.enterPubJobWithAuth2(getActivity(), "", TAG, "", "boss_tab_full_job");
            }
        } else {
            BossAuthUtil.enterPubJobWithAuth2(getActivity(), "", TAG, "", "boss_tab_full_job");
        }
    }

    /**
     * The first call creates the adapter and hooks the list listeners without loading data. Later
     * calls replace the adapter's contents with feedItems. Either way it tags the adapter with the
     * current job id and attaches or detaches auto-loading according to autoLoadEnabled.
     */
    private void setupAdapter() {
        if (feedAdapter == null) {
            String from = this.getClass().getSimpleName();
            feedAdapter = new FindBossFeedAdapter(getActivity(), from);
            feedListView.setAdapter(feedAdapter);
            feedListView.getRefreshableView().setOnItemClickListener(this);
            feedListView.setOnSwipeScrollChageListener(this);
        } else {
            feedAdapter.clearData();
            feedAdapter.addData(feedItems);
            feedAdapter.notifyDataSetChanged();
        }

        if (currentJob != null) {
            feedAdapter.setJobId(currentJob.jobId);
        }

        if (autoLoadEnabled) {
            feedListView.setOnAutoLoadingListener(this);
        } else {
            feedListView.setOnAutoLoadingListener(null);
        }
    }

    /**
     * Shows a top toast saying the list was updated, naming the current job title when there is
     * one.
     */
    private void showUpdateToast() {
        Logger.d(TAG, isVisible() + "");

        String toastTip;
        if (this.currentJob != null && !TextUtils.isEmpty(this.currentJob.getTitle())) {
            toastTip = "为您更新了找" + this.currentJob.getTitle() + "求职者";
        } else {
            toastTip = "为您更新了求职者";
        }
        ToastUtils.showTopToast(mToastText, toastTip);
    }

    private void hideFilterFragment() {
        if (filterNewFragment != null && filterNewFragment.isVisible()) {
            getActivity().getSupportFragmentManager().beginTransaction().hide(filterNewFragment).commitAllowingStateLoss();
        }
    }

    public void onFeedReset() {
    }

    /**
     * Builds the banner header on the first response that carries banners and refreshes it on
     * later ones. With no banners it returns at once, so the header, tab strips and interview bar
     * are not built. The first build sizes the pager, wires both tab strip copies to the same
     * listeners, hides unused header parts and adds the header as a non-selectable list header.
     */
    private void setupHeader() {
        if (LList.getCount(banners) <= 0) {
            return;
        }
        if (headerLayout == null) {
            // Banner height scales with display width from a 375-wide, 150-high design. A width of
            // 1080 gives res 2.88 and a height of 432.
            float density = App.get().getDisplayWidth();
            float res = density / 375;
            headerLayout = new F1HeaderLayout(activity);
            headerLayout.cycleViewPager.setLayoutParams(new LinearLayout.LayoutParams((int) density, (int) (res * 150F)));
            headerLayout.cycleViewPager.setViewPagerWidth((int) density);
            headerLayout.cycleViewPager.setViewPagerHeight((int) (res * 150F));
            headerLayout.cycleViewPager.setIndicators(R.mipmap.ic_dot_focus, R.mipmap.ic_dot_unfocus);
            headerLayout.cycleViewPager.setAutoJump(true);
            headerLayout.cycleViewPager.setAutoJumpTime(3000L);
            headerLayout.cycleViewPager.setOnCycleClickListener(this);
            headerLayout.jobTabLayout.setOnTabItemClickListener(jobTabListener);
            f1JobTabLayoutOuter.setOnTabItemClickListener(jobTabListener);
            headerLayout.jobTabLayout.setOnJobListClickListener(jobListListener);
            f1JobTabLayoutOuter.setOnJobListClickListener(jobListListener);
            headerLayout.jobTabLayout.setOnFilterClickListener(filterListener);
            f1JobTabLayoutOuter.setOnFilterClickListener(filterListener);
            headerLayout.branchShopTabLayout.setOnTabItemClickListener(branchShopTabListener);
            f1BranchShopLayoutOuter.setOnTabItemClickListener(branchShopTabListener);
            headerLayout.layoutTopTip.setVisibility(View.GONE);
            headerLayout.layoutQuickEntry.setVisibility(View.GONE);
            headerLayout.jobTabLayout.viewTopLine.setVisibility(View.GONE);
            headerLayout.layoutBottomDivider.setVisibility(View.GONE);
            ViewGroup.LayoutParams lp = headerLayout.rlInterview.getLayoutParams();
            lp.height = (int) (res * 150F);
            headerLayout.rlInterview.setLayoutParams(lp);
            feedListView.addHeaderView(headerLayout, null, false);
            updateBranchShopTabs();
            updateJobTabs();
            updateJobTabSelection();
            updateInterviewBar();
        } else {
            // While the filter panel is open, the interview bar is left alone so the pinned bars
            // set by the filter listener stay in place.
            if (filterNewFragment == null || !filterNewFragment.isVisible()) {
                updateInterviewBar();
            }
            updateBranchShopTabs();
            updateJobTabs();
            updateJobTabSelection();
        }
        // Each banner is wrapped with its AdvBean as the tag, which onItemClick2 reads back on
        // tap.
        List<CycleBean> cycleBeans = new ArrayList<>();
        for (AdvBean item : banners) {
            CycleBean bean = new CycleBean();
            bean.photoUrl = item.img;
            bean.tag = item;
            cycleBeans.add(bean);
        }
        headerLayout.cycleViewPager.setData(cycleBeans);
        headerLayout.cycleViewPager.startCycle();
    }

    /**
     * With the interview row enabled, the header row and the outer notice frame show and the plain
     * title hides. If the outer tabs are already pinned, the full notice bar is also forced
     * opaque. Without the row, the row and notice frame hide and the plain title follows
     * jobTabShown.
     */
    private void updateInterviewBar() {
        if (interviewVisible) {
            if (jobTabShown) {
                headerLayout.rlInterview.setVisibility(View.VISIBLE);
                flTitleNoticeMainOuter.setVisibility(View.VISIBLE);
                rlTitleOuter.setVisibility(View.GONE);
                rlTitleNoticeOuter.setVisibility(View.VISIBLE);
                rlTitleNoticeOuter.setAlpha(1f);
                rlTitleInterviewOuter.setVisibility(View.VISIBLE);
                ivTitlePubJobAddOuter.setVisibility(View.VISIBLE);
                flTitleNoticeMainOuter.setBackgroundColor(Color.argb(255, 255, 255, 255));
                ivHeaderAddSmall.setVisibility(View.GONE);
            } else {
                headerLayout.rlInterview.setVisibility(View.VISIBLE);
                flTitleNoticeMainOuter.setVisibility(View.VISIBLE);
                rlTitleOuter.setVisibility(View.GONE);
            }

            headerLayout.rlInterview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentJob == null) {
                        return;
                    }
                }
            });

            headerLayout.tvInterviewGoDeal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPublishJobClick();
                }
            });

            tvTitleInterviewGoDealOuter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                }
            });

            // Up to three avatar slots are filled, in both the header and the outer bar. A null
            // array or any other length leaves the slots as they were.
            if (interviewAvatars != null && interviewAvatars.length == 1) {
                headerLayout.ivAvatarInterview1.setVisibility(View.VISIBLE);
                headerLayout.ivAvatarInterview2.setVisibility(View.GONE);
                headerLayout.ivAvatarInterview3.setVisibility(View.GONE);
                headerLayout.ivAvatarInterview1.setImageURI(AvatarUrlHelper.getUri(interviewAvatars[0]));
                ivAvatarInterview1BOuter.setVisibility(View.VISIBLE);
                ivAvatarInterview2BOuter.setVisibility(View.GONE);
                ivAvatarInterview3BOuter.setVisibility(View.GONE);
                ivAvatarInterview1BOuter.setImageURI(AvatarUrlHelper.getUri(interviewAvatars[0]));
            } else if (interviewAvatars != null && interviewAvatars.length == 2) {
                headerLayout.ivAvatarInterview1.setVisibility(View.VISIBLE);
                headerLayout.ivAvatarInterview2.setVisibility(View.VISIBLE);
                headerLayout.ivAvatarInterview3.setVisibility(View.GONE);
                headerLayout.ivAvatarInterview1.setImageURI(AvatarUrlHelper.getUri(interviewAvatars[0]));
                headerLayout.ivAvatarInterview2.setImageURI(AvatarUrlHelper.getUri(interviewAvatars[1]));
                ivAvatarInterview1BOuter.setVisibility(View.VISIBLE);
                ivAvatarInterview2BOuter.setVisibility(View.VISIBLE);
                ivAvatarInterview3BOuter.setVisibility(View.GONE);
                ivAvatarInterview1BOuter.setImageURI(AvatarUrlHelper.getUri(interviewAvatars[0]));
                ivAvatarInterview2BOuter.setImageURI(AvatarUrlHelper.getUri(interviewAvatars[1]));
            } else if (interviewAvatars != null && interviewAvatars.length == 3) {
                headerLayout.ivAvatarInterview1.setVisibility(View.VISIBLE);
                headerLayout.ivAvatarInterview2.setVisibility(View.VISIBLE);
                headerLayout.ivAvatarInterview3.setVisibility(View.VISIBLE);
                headerLayout.ivAvatarInterview1.setImageURI(AvatarUrlHelper.getUri(interviewAvatars[0]));
                headerLayout.ivAvatarInterview2.setImageURI(AvatarUrlHelper.getUri(interviewAvatars[1]));
                headerLayout.ivAvatarInterview3.setImageURI(AvatarUrlHelper.getUri(interviewAvatars[2]));
                // The third avatar is dimmed to 0.16 alpha in both places.
                headerLayout.ivAvatarInterview3.setAlpha(0.16f);
                ivAvatarInterview1BOuter.setVisibility(View.VISIBLE);
                ivAvatarInterview2BOuter.setVisibility(View.VISIBLE);
                ivAvatarInterview3BOuter.setVisibility(View.VISIBLE);
                ivAvatarInterview1BOuter.setImageURI(AvatarUrlHelper.getUri(interviewAvatars[0]));
                ivAvatarInterview2BOuter.setImageURI(AvatarUrlHelper.getUri(interviewAvatars[1]));
                ivAvatarInterview3BOuter.setImageURI(AvatarUrlHelper.getUri(interviewAvatars[2]));
                ivAvatarInterview3BOuter.setAlpha(0.16f);
            }

            // The count text is set only when positive, so a zero keeps the previous text.
            if (interviewCount > 0) {
                headerLayout.tvInterviewNum.setText("今天有" + interviewCount + "人申请来面试");
                tvTitleInterviewNumOuter.setText("今天有" + interviewCount + "人申请来面试");
            }
        } else {
            headerLayout.rlInterview.setVisibility(View.GONE);
            flTitleNoticeMainOuter.setVisibility(View.GONE);
            if (jobTabShown) {
                rlTitleOuter.setVisibility(View.VISIBLE);
            } else {
                rlTitleOuter.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Selects and scrolls to currentJob's index in both strips. currentJob must be non-null
     * whenever jobs is not empty.
     */
    private void updateJobTabSelection() {
        if (headerLayout == null) {
            return;
        }
        if (jobs != null && jobs.size() > 0) {
            for (int i = 0; i < jobs.size(); i++) {
                Job job = jobs.get(i);
                if (job.getJobId() == currentJob.getJobId()) {
                    headerLayout.jobTabLayout.setSelect(i);
                    headerLayout.jobTabLayout.getRecyclerViewJobTab().scrollToPosition(i);
                    f1JobTabLayoutOuter.setSelect(i);
                    f1JobTabLayoutOuter.getRecyclerViewJobTab().scrollToPosition(i);
                }
            }
        }
    }

    /**
     * Re-enables scroll tracking after a filter change. It hides the outer strips unless they were
     * already pinned, then reapplies the title state for the current offset.
     */
    private void resetScrollState() {
        scrollEnabled = true;
        if (!jobTabShown) {
            f1JobTabLayoutOuter.setVisibility(View.GONE);
            f1BranchShopLayoutOuter.setVisibility(View.GONE);
        }
        updateTitleOnScroll();
    }

    /**
     * Appends the next page for currentJob using the current page number and filters. The location
     * comes from LocationService and is sent as empty strings when no fix exists.
     */
    private void requestMoreFeed() {
        String latitude = "";
        String longitude = "";
        LocationService.LocationBean locationBean = LocationService.location;
        if (locationBean != null) {
            latitude = locationBean.latitude + "";
            longitude = locationBean.longitude + "";
        }

        String url = ApiUrls.URL_BOSS_SEARCH_GEEK;
        Params p = new Params();
        p.put("page", page + "");
        p.put("lng", longitude);
        p.put("lat", latitude);
        p.put("ageRange", ageRange + "");
        p.put("gender", gender + "");
        p.put("workExp", workExp + "");
        p.put("sortType", sortType + "");
        p.put("jobId", "" + currentJob.getJobId());

        getRequest().post(url, Request.buildCommonParams(url, p), new AbsRequestCallback<FindGeekListVM>() {
            @Override
            public void onSuccess(ApiData<FindGeekListVM> data) {
                if (data.resp == null) {
                    return;
                }
                List<Object> list = filterUniqueGeeks(data.resp.objItems);
                // An empty page after de-duplication stops auto-loading. A page made only of
                // already-seen users counts as empty too.
                if (LList.getCount(list) > 0) {
                    feedItems.addAll(list);
                } else {
                    autoLoadEnabled = false;
                }
                setupAdapter();
            }

            @Override
            public void onFailed(ErrorReason reason) {
            }

            @Override
            public void onComplete() {
                feedListView.onRefreshComplete();
            }
        });
    }

    private void clearFilterChecks() {
        tvAge.setChecked(false);
        tvGender.setChecked(false);
        tvWorkExp.setChecked(false);
    }

    /**
     * Returns the filters to their defaults. A hidden new-filter panel is dropped, so the next
     * open creates a new instance.
     */
    private void resetFilters() {
        ageRange = 0;
        gender = 0;
        workExp = 0;
        sortType = 1;
        if (filterNewFragment != null && !filterNewFragment.isVisible()) {
            filterNewFragment = null;
        }
    }

    /**
     * Shop strips show only for two or more shops. The outer strip follows only while the strips
     * are pinned; otherwise the scroll logic sets it later.
     */
    private void updateBranchShopTabs() {
        if (branchShops != null && branchShops.size() > 1) {
            headerLayout.branchShopTabLayout.setVisibility(View.VISIBLE);
            if (jobTabShown) {
                f1BranchShopLayoutOuter.setVisibility(View.VISIBLE);
            }
        } else {
            headerLayout.branchShopTabLayout.setVisibility(View.GONE);
            if (jobTabShown) {
                f1BranchShopLayoutOuter.setVisibility(View.GONE);
            }
        }
        headerLayout.branchShopTabLayout.setData(branchShops);
        f1BranchShopLayoutOuter.setData(branchShops);
    }

    private void updateJobTabs() {
        if (headerLayout != null) {
            headerLayout.jobTabLayout.setData(jobs);
            f1JobTabLayoutOuter.setData(jobs);
        }
    }

    /**
     * Routes to the notice or plain title logic. It does nothing while the filter panel has frozen
     * scrolling.
     */
    private void updateTitleOnScroll() {
        if (!scrollEnabled) {
            return;
        }
        if (interviewVisible) {
            updateTitleWithBranches();
        } else {
            updateTitleSingle();
        }
    }

    /**
     * Works from the strip's offset below title holder 2. The pinned strips appear when the offset
     * moves from positive to zero or below, and disappear when it moves from zero or below to zero
     * or above. For example, 5 then -3 shows them, -3 then 4 hides them, and 8 then 6 changes
     * nothing.
     */
    private void updateTitleWithBranches() {
        if (scrollOffsetInner >= 0 && lastScrollOffsetInner <= 0) {
            f1JobTabLayoutOuter.setVisibility(View.GONE);
            if (branchShops != null && branchShops.size() > 1) {
                f1BranchShopLayoutOuter.setVisibility(View.GONE);
            } else {
                f1BranchShopLayoutOuter.setVisibility(View.GONE);
            }
            jobTabShown = false;
        } else if (scrollOffsetInner <= 0 && lastScrollOffsetInner > 0) {
            f1JobTabLayoutOuter.setVisibility(View.VISIBLE);
            if (branchShops != null && branchShops.size() > 1) {
                f1BranchShopLayoutOuter.setVisibility(View.VISIBLE);
            } else {
                f1BranchShopLayoutOuter.setVisibility(View.GONE);
            }
            jobTabShown = true;
        }

        // Between 0 and the notice threshold, the notice bar fades out on a transparent frame: an
        // offset of 50 gives alpha (200-50)/200 = 0.75. Below 0, the whole bar is opaque with the
        // interview and add buttons. At or above the threshold it hides and the small header add
        // button appears.
        if (scrollOffsetInner < titleNoticeThreshold && scrollOffsetInner >= 0) {
            rlTitleInterviewOuter.setVisibility(View.GONE);
            ivTitlePubJobAddOuter.setVisibility(View.GONE);
            rlTitleNoticeOuter.setVisibility(View.VISIBLE);
            rlTitleNoticeOuter.setAlpha((200 - scrollOffsetInner) / (200f));
            flTitleNoticeMainOuter.setBackgroundColor(Color.argb(0, 255, 255, 255));
            ivHeaderAddSmall.setVisibility(View.GONE);
        } else if (scrollOffsetInner < 0) {
            rlTitleNoticeOuter.setVisibility(View.VISIBLE);
            rlTitleNoticeOuter.setAlpha(1f);
            rlTitleInterviewOuter.setVisibility(View.VISIBLE);
            ivTitlePubJobAddOuter.setVisibility(View.VISIBLE);
            flTitleNoticeMainOuter.setBackgroundColor(Color.argb(255, 255, 255, 255));
            ivHeaderAddSmall.setVisibility(View.GONE);
        } else {
            flTitleNoticeMainOuter.setBackgroundColor(Color.argb(0, 255, 255, 255));
            rlTitleNoticeOuter.setVisibility(View.GONE);
            rlTitleInterviewOuter.setVisibility(View.GONE);
            ivTitlePubJobAddOuter.setVisibility(View.GONE);
            ivHeaderAddSmall.setVisibility(View.VISIBLE);
        }
        // Remembered so the next call can detect a crossing.
        lastScrollOffsetInner = scrollOffsetInner;
    }

    /**
     * Applies the same crossing rule as updateTitleWithBranches to the offset below title holder
     * 1, driving only the plain title. An offset of 100 gives alpha (250-100)/250 = 0.6.
     */
    private void updateTitleSingle() {
        if (scrollOffsetOuter >= 0 && lastScrollOffsetOuter <= 0) {
            f1JobTabLayoutOuter.setVisibility(View.GONE);
            if (branchShops != null && branchShops.size() > 1) {
                f1BranchShopLayoutOuter.setVisibility(View.GONE);
            }
            jobTabShown = false;
        } else if (scrollOffsetOuter <= 0 && lastScrollOffsetOuter > 0) {
            f1JobTabLayoutOuter.setVisibility(View.VISIBLE);
            if (branchShops != null && branchShops.size() > 1) {
                f1BranchShopLayoutOuter.setVisibility(View.VISIBLE);
            } else {
                f1BranchShopLayoutOuter.setVisibility(View.GONE);
            }
            jobTabShown = true;
        }

        if (scrollOffsetOuter < titleThreshold && scrollOffsetOuter >= 0) {
            rlTitleOuter.setVisibility(View.VISIBLE);
            rlTitleOuter.setAlpha((250 - scrollOffsetOuter) / (250f));
            ivHeaderAddSmall.setVisibility(View.GONE);
        } else if (scrollOffsetOuter < 0) {
            rlTitleOuter.setVisibility(View.VISIBLE);
            rlTitleOuter.setAlpha(1f);
            ivHeaderAddSmall.setVisibility(View.GONE);
        } else {
            rlTitleOuter.setVisibility(View.GONE);
            ivHeaderAddSmall.setVisibility(View.VISIBLE);
        }
        lastScrollOffsetOuter = scrollOffsetOuter;
    }

    /**
     * Forces the pinned bars fully visible regardless of scroll. It is used before the job list or
     * the filter panel opens.
     */
    private void showTitleBars() {
        if (interviewVisible) {
            rlTitleNoticeOuter.setVisibility(View.VISIBLE);
            rlTitleNoticeOuter.setAlpha(1f);
            rlTitleInterviewOuter.setVisibility(View.VISIBLE);
            ivTitlePubJobAddOuter.setVisibility(View.VISIBLE);
            flTitleNoticeMainOuter.setBackgroundColor(Color.argb(255, 255, 255, 255));
            ivHeaderAddSmall.setVisibility(View.GONE);
            f1JobTabLayoutOuter.setVisibility(View.VISIBLE);
            if (branchShops != null && branchShops.size() > 1) {
                f1BranchShopLayoutOuter.setVisibility(View.VISIBLE);
            } else {
                f1BranchShopLayoutOuter.setVisibility(View.GONE);
            }
        } else {
            rlTitleOuter.setVisibility(View.VISIBLE);
            rlTitleOuter.setAlpha(1f);
            ivHeaderAddSmall.setVisibility(View.GONE);
            f1JobTabLayoutOuter.setVisibility(View.VISIBLE);
            if (branchShops != null && branchShops.size() > 1) {
                f1BranchShopLayoutOuter.setVisibility(View.VISIBLE);
            } else {
                f1BranchShopLayoutOuter.setVisibility(View.GONE);
            }
        }
    }

    /**
     * On success it reruns setupHeader with the banners already held from the last feed response.
     */
    private void requestPubJobs() {
        pubJobRequest = new BannerAdRequest(new AbsRequestCallback<BannerAdResponse>() {
            @Override
            public void onSuccess(ApiData<BannerAdResponse> data) {
                setupHeader();
            }

            @Override
            public void onFailed(ErrorReason reason) {
            }
        });
        HttpExecutor.execute(pubJobRequest);
    }

    /**
     * Loads the shop list, rebuilds branchShops, reloads the current shop's jobs and then reloads
     * the feed. Without a current job it uses shop id 0 and selects and saves the first job found.
     * With a current job it keeps that selection. On failure only the refresh indicator stops.
     */
    private void requestInterviewInfo() {
        interviewRequest = new JobOptionsRequest(new AbsRequestCallback<ShopListResult>() {
            @Override
            public void onSuccess(ApiData<ShopListResult> data) {
                if (data.resp == null || loginUser == null || loginUser.userBoss == null) {
                    return;
                }
                branchShops.clear();
                collectBranchShops(data.resp);
                long shopId = currentJob != null ? currentJob.userBossShopId : 0L;
                List<Job> shopJobs = getJobListFromDb(shopId);
                if (shopJobs != null) {
                    jobs = shopJobs;
                    if (currentJob == null) {
                        currentJob = shopJobs.get(0);
                        saveSelection(currentJob.getJobId(), currentJob.userBossShopId);
                    }
                }
                updateJobTabs();
                reloadFeed(shopId);
            }

            @Override
            public void onFailed(ErrorReason reason) {
                feedListView.onRefreshComplete();
            }
        });
        interviewRequest.type = 0;
        HttpExecutor.execute(interviewRequest);
    }

    /**
     * Stores the job id under a key that includes the uid, and records the uid as the last
     * selecting user. Nothing is stored when no user is logged in (uid 0 or less).
     */
    public void saveJobId(long jobId) {
        long mUserId = LoginManager.getUid();
        if (mUserId > 0L) {
            SP.get().putLong("com.mitera.directhires.F1_CURRENT_SELECT_MY_USER_ID", mUserId);
            SP.get().putString("com.mitera.directhires.B_F1_CURRENT_SELECT_JOB_ID_" + mUserId, jobId + "");
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        ScrollHelper.handleScrollState(scrollState);
    }

    /**
     * Measures, on each scroll frame, where the in-header strip sits on screen: the shop strip
     * when there are two or more shops, otherwise the job strip. Each offset is the strip's screen
     * y minus a holder's height. For example, y 300 with holder heights 120 and 180 gives an outer
     * offset of 180 and an inner offset of 120. A negative value means the strip's top is above
     * that height.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (viewTitleHolder1 == null || viewTitleHolder2 == null) {
            return;
        }
        if (headerLayout == null) {
            return;
        }
        if (branchShops != null && branchShops.size() > 1) {
            headerLayout.branchShopTabLayout.getLocationOnScreen(branchLocation);
            branchScreenY = branchLocation[1];
            titleHolder1Height = viewTitleHolder1.getBottom() - viewTitleHolder1.getTop();
            titleHolder2Height = viewTitleHolder2.getBottom() - viewTitleHolder2.getTop();
            scrollOffsetOuter = branchScreenY - titleHolder1Height;
            scrollOffsetInner = branchScreenY - titleHolder2Height;
        } else {
            headerLayout.jobTabLayout.getLocationOnScreen(tabLocation);
            tabScreenY = tabLocation[1];
            titleHolder1Height = viewTitleHolder1.getBottom() - viewTitleHolder1.getTop();
            titleHolder2Height = viewTitleHolder2.getBottom() - viewTitleHolder2.getTop();
            scrollOffsetOuter = tabScreenY - titleHolder1Height;
            scrollOffsetInner = tabScreenY - titleHolder2Height;
        }
        updateTitleOnScroll();
        return;
    }

    /**
     * Reloads only when a different job is picked. A null job shows an error toast, and nothing
     * happens while currentJob is still null.
     */
    public void selectJob(Job job) {
        if (job == null) {
            T.ss("数据异常");
            return;
        }
        if (currentJob != null && job.getJobId() != currentJob.getJobId()) {
            currentJob = job;
            saveSelection(currentJob.getJobId(), currentJob.userBossShopId);
            reloadFeed(currentJob.userBossShopId);
        }
    }

    /**
     * On a banner tap it logs the tap, opens the banner url through UrlOpener and reports a click
     * with the banner id. Non-banner items are ignored.
     */
    @Override
    public void onItemClick2(Object item, int position) {
        if (item == null) {
            return;
        }
        if (item instanceof AdvBean) {
            AdvBean bean = (AdvBean) item;
            EventLogger.log("F1_b_ad", null, null);
            Logger.d(TAG, "点击了广告" + bean.url + "bean.id" + bean.id);
            UrlOpener.open(activity, bean.url, bean.id);
            Params params = new Params();
            params.put("action", "app-banner-click");
            params.put("p", bean.id + "");
            AnalyticsUtils.trackParams(params);
        }
    }

    @Override
    public void onReleaseResources() {

    }

    /**
     * Stores the shop id under a key that includes the uid, and records the uid as the last
     * selecting user. Nothing is stored when no user is logged in.
     */
    public void saveShopId(long shopId) {
        long mUserId = LoginManager.getUid();
        if (mUserId > 0L) {
            SP.get().putLong("com.mitera.directhires.F1_CURRENT_SELECT_MY_USER_ID", mUserId);
            SP.get().putString("com.mitera.directhires.F1_CURRENT_SELECT_SHOP_ID_" + mUserId, shopId + "");
        }
    }

    @BindView(R.id.rl_top_tip)
    RelativeLayout rlTopTip;

    /**
     * Pull listener callback that advances the page and appends more results. Because page starts
     * at 1, the second call reaches 3. From then on, users whose buytelPack is 0 and whose
     * displaytelPack is 1 see the gift pack tip once.
     */
    @Override
    public void onRefresh() {
        page++;
        UserBean loginUser = UserBean.getLoginUser(LoginManager.getUid());
        if (loginUser != null && loginUser.buytelPack == 0 && loginUser.displaytelPack == 1) {
            if (page >= 3 && !topTipShown) {
                rlTopTip.setVisibility(View.VISIBLE);
                topTipShown = true;
            }
        }
        requestMoreFeed();
    }

    /**
     * Reloads the shops, the jobs and the first page through requestInterviewInfo.
     */
    @Override
    public void onLoadMore() {
        requestInterviewInfo();
    }

    /**
     * Stores a false flag under the per-user guide key when the guide image is tapped.
     */
    @OnClick({R.id.iv_guide})
    public void onGuideClide(View view) {
        SP.get().putBoolean("b_find_fragment_guide" + LoginManager.getUid().toString(), false);
    }

    /**
     * A single handler serves the tip, filter tab, publish and invite buttons. The tip buttons
     * hide the tip, and the gift button also opens the gift pack page. Control then reaches the
     * switch, which matches none of the tip ids.
     */
    @Override
    @OnClick({R.id.tv_top_tip_phone_gift_pack, R.id.iv_top_tip_phone_gift_pack_close,
            R.id.lin_age, R.id.lin_gender, R.id.lin_workexp,
            R.id.tv_pub_jobs_outer,
            R.id.tv_pub_jobs_add_outer,
            R.id.img_one_btn_invite,
            R.id.img_one_btn_invite2})
    public void onClick(View view) {
        if (view == null) {
            return;
        }

        if (view.getId() == R.id.tv_top_tip_phone_gift_pack) {
            rlTopTip.setVisibility(View.GONE);

            Params params = new Params();
            params.put("action", "giftbox-detail");
            params.put("p", "F1-content");
            AnalyticsUtils.trackParams(params);

            Intent intent = new Intent(getActivity(), GiftPacksAct.class);
            intent.putExtra("which_fragment", "order");
            startActivity(intent);
        } else if (view.getId() == R.id.iv_top_tip_phone_gift_pack_close) {
            rlTopTip.setVisibility(View.GONE);
        }
        // Each filter tab needs the network. A checked tab closes its panel. An unchecked tab
        // shows only its own container, rebuilds its FilterBossFragment from the last chosen text
        // and then checks its radio button.
        switch (view.getId()) {
            case R.id.lin_age:
                if (!NetworkChecker.isAvailable()) {
                    T.ss(R.string.net_not_available);
                    return;
                }
                EventLogger.log("F1_b_filter_age", null, null);
                if (tvAge.isChecked()) {
                    linFilter1.setVisibility(View.GONE);
                    clearFilterChecks();
                } else {
                    linFilter1.setVisibility(View.VISIBLE);
                    linFilter2.setVisibility(View.GONE);
                    linFilter3.setVisibility(View.GONE);
                    clearFilterChecks();

                    if (filterAgeFragment == null) {
                        filterAgeFragment = FilterBossFragment.newInstance(5, ageFilterValue);
                        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.lin_filter1, filterAgeFragment).addToBackStack("filter").commitAllowingStateLoss();
                    } else {
                        // An existing panel is detached and removed and a new one replaces it, so
                        // the panel always opens with the saved value. Each add goes on the
                        // "filter" back stack.
                        getActivity().getSupportFragmentManager().beginTransaction().detach(filterAgeFragment).commitAllowingStateLoss();
                        getActivity().getSupportFragmentManager().beginTransaction().remove(filterAgeFragment).commitAllowingStateLoss();

                        filterAgeFragment = FilterBossFragment.newInstance(5, ageFilterValue);
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.lin_filter1, filterAgeFragment).addToBackStack("filter").commitAllowingStateLoss();
                    }
                    selectFilterButton(tvAge);
                }
                break;
            case R.id.lin_gender:
                if (!NetworkChecker.isAvailable()) {
                    T.ss(R.string.net_not_available);
                    return;
                }
                EventLogger.log("F1_b_filter_gender", null, null);
                if (tvGender.isChecked()) {
                    linFilter2.setVisibility(View.GONE);
                    clearFilterChecks();
                } else {
                    linFilter1.setVisibility(View.GONE);
                    linFilter2.setVisibility(View.VISIBLE);
                    linFilter3.setVisibility(View.GONE);
                    clearFilterChecks();

                    if (filterGenderFragment == null) {
                        filterGenderFragment = FilterBossFragment.newInstance(6, genderFilterValue);
                        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.lin_filter2, filterGenderFragment).addToBackStack("filter").commitAllowingStateLoss();
                    } else {
                        getActivity().getSupportFragmentManager().beginTransaction().detach(filterGenderFragment).commitAllowingStateLoss();
                        getActivity().getSupportFragmentManager().beginTransaction().remove(filterGenderFragment).commitAllowingStateLoss();

                        filterGenderFragment = FilterBossFragment.newInstance(6, genderFilterValue);
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.lin_filter2, filterGenderFragment).addToBackStack("filter").commitAllowingStateLoss();
                    }
                    selectFilterButton(tvGender);
                }
                break;
            case R.id.lin_workexp:
                if (!NetworkChecker.isAvailable()) {
                    T.ss(R.string.net_not_available);
                    return;
                }
                EventLogger.log("F1_b_filter_year", null, null);
                if (tvWorkExp.isChecked()) {
                    linFilter3.setVisibility(View.GONE);
                    clearFilterChecks();
                } else {
                    linFilter1.setVisibility(View.GONE);
                    linFilter2.setVisibility(View.GONE);
                    linFilter3.setVisibility(View.VISIBLE);
                    clearFilterChecks();

                    if (filterWorkExpFragment == null) {
                        filterWorkExpFragment = FilterBossFragment.newInstance(7, workExpFilterValue);
                        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.lin_filter3, filterWorkExpFragment).addToBackStack("filter").commitAllowingStateLoss();
                    } else {
                        getActivity().getSupportFragmentManager().beginTransaction().detach(filterWorkExpFragment).commitAllowingStateLoss();
                        getActivity().getSupportFragmentManager().beginTransaction().remove(filterWorkExpFragment).commitAllowingStateLoss();

                        filterWorkExpFragment = FilterBossFragment.newInstance(7, workExpFilterValue);
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.lin_filter3, filterWorkExpFragment).addToBackStack("filter").commitAllowingStateLoss();
                    }
                    selectFilterButton(tvWorkExp);
                }
                break;
            case R.id.tv_pub_jobs_outer:
            case R.id.tv_pub_jobs_add_outer:
                onPublishJobClick();
                break;
            // The invite needs a current job. It logs a click and opens the invite page for that
            // job.
            case R.id.img_one_btn_invite:
            case R.id.img_one_btn_invite2:
                if (currentJob != null) {
                    AnalyticsUtils.trackEvent("onekey_click", currentJob.jobId + "");
                    OneBtnInviteAct.start(getActivity(), currentJob.getJobId());
                }
                break;
        }
    }

    /**
     * The steps run in order: thresholds, user, inflate, bind, initViews (which needs bound
     * views), an empty adapter, and EventBus registration guarded against double registration. The
     * method finishes with an automatic refresh of the list.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initScreenThresholds();
        loginUser = UserBean.getLoginUser(LoginManager.getUid());
        View view = inflater.inflate(R.layout.fragment_find_boss, container, false);
        ButterKnife.bind(this, view);
        initViews(view);
        setupAdapter();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        feedListView.autoRefresh();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the auth tip dialog for events raised from this fragment's publish path. It also shows
     * it for BPrePubFragment's tag while the activity is alive and the list exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BossAuthDialogEvent e) {
        if (e == null || e.bossAuthDialogInfo == null || getActivity() == null) {
            return;
        }
        if ("boss_tab_full_job".equalsIgnoreCase(e.from)) {
            new BossAuthTipDialog(getActivity(), e.bossAuthDialogInfo).show();
        } else if (BPrePubFragment.FROM_TAG.equalsIgnoreCase(e.from) && !getActivity().isFinishing() && feedListView != null) {
            new BossAuthTipDialog(getActivity(), e.bossAuthDialogInfo).show();
        }

    }

    /**
     * Removes a closed ad if it came from this fragment's adapter and its position exists, then
     * reports it with the current job id. No threadMode is given, so it runs on the posting
     * thread.
     */
    @Subscribe
    public void onEvent(AdvClickEvent event) {
        if (feedAdapter == null || feedAdapter.getCount() <= event.position || !event.from.equals(this.getClass().getSimpleName())) {
            return;
        }
        feedAdapter.removeItem(event.position);
        AdvEntity advEntity = event.adv;
        ExposureTracker.reportAd(1, currentJob.jobId, advEntity.advId, advEntity.position, 1);
    }

    /**
     * External request to restart the feed for the current shop from page 1, with de-duplication
     * reset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BossFindRefreshEvent event) {
        page = 1;
        shownUserIds.clear();
        requestFeed(currentJob.userBossShopId);
    }


    /**
     * Every filter event unfreezes scrolling and refreshes the invite image. Action 1 only closes
     * the panel. Action 3 also applies the chosen codes and texts and reloads from page 1. Other
     * actions stop after the common steps.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FilterChangeEvent e) {
        resetScrollState();
        updateOneBtnInvite(0);
        onFeedReset();

        if (e != null && e.action == 1) {
            hideFilterFragment();
            return;
        }
        if (e != null && e.action == 3) {
            hideFilterFragment();
            ageRange = e.ageRange;
            ageFilterValue = e.ageText;
            genderFilterValue = e.genderText;
            gender = e.gender;
            workExpFilterValue = e.workExpText;
            workExp = e.workExp;
            sortType = e.sortType;
            page = 1;
            shownUserIds.clear();
            requestFeed(currentJob.userBossShopId); //重新获取推荐牛人列表
        }
    }

    /**
     * Opens the detail page for a tapped geek, passing its ids and the current job when one is
     * set. A tap on the header yields the null data it was added with and returns.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item == null) {
            return;
        } else if (item instanceof FindBossGeekV2) {
            FindBossGeekV2 bean = (FindBossGeekV2) item;
            Intent intent = new Intent(getActivity(), GeekDetailNewAct.class);
            intent.putExtra("com.mitera.directhires.DATA_GEEK_ID", bean.userId);
            intent.putExtra("com.mitera.directhires.DATA_ID", LoginManager.getUid());
            intent.putExtra("lid", bean.lid);
            intent.putExtra("lid2", "F1-boss-flowpage");
            intent.putExtra("from", "boss");
            if (currentJob != null) {
                intent.putExtra("jobId", currentJob.getJobId());
            }
            ActivityNavigator.startActivity(getActivity(), intent);
        }
    }

    /**
     * Once the header exists, each resume fetches ads and rebuilds the header.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (headerLayout != null) {
            requestPubJobs();
        }
    }

}
