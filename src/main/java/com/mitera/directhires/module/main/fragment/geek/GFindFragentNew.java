/*
 * Drives a job seeker's full-time job feed in a pull-to-refresh list. The first page and the ads
 * come from one batch GET request (loadFeedBatch), and later pages are appended by a paged POST
 * search (fetchJobPage). The filters (business area, salary, sort and the wanted-position tab)
 * live in fields. EventBus events, local broadcasts and tab clicks change them, and each change
 * resets paging and reloads. The city comes from the last location or the stored selection; when
 * neither is known, location runs before the first load. A header with an ad carousel, tab bar and
 * filter bar exists only while ads exist. Outer copies of the title, search, filter and tab views
 * are shown, faded or hidden from the header's position on screen as the list scrolls.
 */
package com.mitera.directhires.module.main.fragment.geek;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mitera.directhires.R;
import com.mitera.directhires.account.BroadcastManager;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.App;
import com.mitera.directhires.base.BaseFragment;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.config.AppConfig2;
import com.mitera.directhires.module.cityselect.SelectCityAct;
import com.mitera.directhires.module.cityselect.entity.RecentCityList;
import com.mitera.directhires.module.cityselect.event.CityChangeEvent;
import com.mitera.directhires.module.common.dialog.GCommonDialog;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.main.activity.BossJobDetailAct;
import com.mitera.directhires.module.main.activity.GeekSearchJobAct;
import com.mitera.directhires.module.main.activity.MainActivity;
import com.mitera.directhires.module.main.adapter.AdapterF1C;
import com.mitera.directhires.module.main.entity.AdvBean;
import com.mitera.directhires.module.main.entity.AdvEntity;
import com.mitera.directhires.module.main.entity.FindGeekBossResV2;
import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.module.main.event.AdvClickEvent;
import com.mitera.directhires.module.main.fragment.geek.dialog.ExposePhoneDialog;
import com.mitera.directhires.module.main.fragment.geek.event.PerfectSalaryEvent;
import com.mitera.directhires.module.main.fragment.geek.filter.BusinessAreaF1Fragment;
import com.mitera.directhires.module.main.fragment.geek.filter.JobFilterFragment;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.GF1FilterFragment;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.entity.District;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.event.FilterChangeEvent;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.event.JobFilterEvent;
import com.mitera.directhires.module.my.activity.IWantAct;
import com.mitera.directhires.module.my.activity.SalaryRangeAct;
import com.mitera.directhires.module.my.entity.GeekInfoBean;
import com.mitera.directhires.module.my.entity.LevelBean;
import com.mitera.directhires.module.my.entity.LevelBeanCity;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.common.dialog.ConfirmDialog;
import com.mitera.directhires.exception.EventLogger;
import com.mitera.directhires.service.LocationService;
import com.mitera.directhires.service.LocationService.LocationBean;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.ExposureTracker;
import com.mitera.directhires.utils.UrlOpener;
import com.mitera.directhires.utils.image.ImageUrlHelper;
import com.mitera.directhires.utils.task.NetworkChecker;
import com.mitera.directhires.views.F1HeaderLayout.F1HeaderLayout;
import com.mitera.directhires.views.cycle.viewpager.CycleBean;
import com.mitera.directhires.views.cycle.viewpager.OnCycleItemClickListener;
import com.mitera.directhires.views.f1JobTabLayout.F1JobTabLayout;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView.OnLoadMoreListener;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView.OnRefreshListener;
import com.monch.lbase.net.Params;
import com.monch.lbase.util.LList;
import com.monch.lbase.util.SP;
import com.monch.lbase.widget.T;
import com.techwolf.lib.tlog.Logger;
import com.twl.http.APIWrapperData;
import com.twl.http.HttpExecutor;
import com.twl.http.callback.ApiCallBack;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.api.AdvertiseListResp;
import net.api.BannerAdRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 牛人端 F1 找工作 全职列表页
 */
public class GFindFragentNew extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        LocationService.LocationCallback,
        OnCycleItemClickListener,
        OnRefreshListener, OnLoadMoreListener,
        SwipeRefreshListView.OnListScrollStateListener, SwipeRefreshListView.OnListScrollCallback{

    /**
     * Also sent as the "FROM" extra when the salary-range screen is opened from the salary tip.
     */
    public static final String TAG = "GFindFragentNew";
    private SwipeRefreshListView listView; // 职位列表
    /**
     * Backing list handed to the adapter: replaced by each first-page batch and appended to by
     * each paged fetch, after duplicate removal.
     */
    private List<Job> jobs = new ArrayList<>(); // 全部职位信息
    private F1HeaderLayout headerLayout; //头部区域
    /**
     * Replaced by the batch response or the banner request. Whether it is empty decides whether
     * the header exists at all (see updateBanner).
     */
    private List<AdvBean> advs = new ArrayList<>(); // 广告信息
    private AdapterF1C jobAdapter; // 全部职位适配器
    /**
     * Read only by updateInviteView, which writes the invite tip text only when this is positive.
     */
    private int inviteCount; // 邀请数量
    /**
     * Copied from each response; setupAdapter attaches the auto-loading listener only while this
     * is true.
     */
    private boolean hasMore; // 是否有更多
    /**
     * Only arrays of length 1, 2 or 3 change the invite avatars; null or other lengths leave them
     * as they were.
     */
    private String[] bannerUrls; // 面试邀请区域展示的头像地址

    /**
     * Starts at 1. onRefresh increments it before fetchJobPage sends it, and filter or tab changes
     * set it back to 1. The batch request always asks for page 1 whatever this holds.
     */
    private int page = 1; // 页码
    /**
     * A value of 0 or below counts as no city; isCityUnknown and the location callback test for
     * that.
     */
    private int cityCode;

    public String cityName;

    /**
     * -1 together with an empty positionCode means no wanted position is chosen;
     * resetFilters(true) restores both.
     */
    public long positionId = -1;
    /**
     * Compared with the codes of the user's wanted positions to find the selected tab, and
     * persisted with id and name by saveLastWishJob.
     */
    public String positionCode = "";//岗位 Code
    public String positionName;//岗位名称
    @BindView(R.id.ivSortArrow)
    ImageView ivSortArrow; // 排序箭头
    @BindView(R.id.tvSortFilterTitle)
    TextView tvSortFilterTitle; // 智能排序标题
    @BindView(R.id.llSortOuter)
    LinearLayout llSortOuter; // 智能排序标题容器
    @BindView(R.id.ivSalaryArrow)
    ImageView ivSalaryArrow;
    @BindView(R.id.tvSalaryFilterTitle)
    TextView tvSalaryFilterTitle;
    @BindView(R.id.llSalaryOuter)
    LinearLayout llSalaryOuter;
    @BindView(R.id.ivBusinessArrow)
    ImageView ivBusinessArrow; // 商圈筛选箭头
    @BindView(R.id.tvBusinessAreaFilterTitle)
    TextView tvBusinessAreaFilterTitle; // 商圈筛选文字
    @BindView(R.id.llBusinessArea)
    LinearLayout llBusinessArea;
    @BindView(R.id.tvSearchTip)
    TextView tvSearchTip;
    @BindView(R.id.toast_text)
    TextView mToastText;

    /**
     * Set by updateTitleOnScroll when it shows or hides the outer tab bar; resumeScrollTracking
     * hides that bar again unless this is true.
     */
    public boolean tabLayoutVisible = false;
    @BindView(R.id.f1JobTabLayoutOuter)
    F1JobTabLayout f1JobTabLayoutOuter; // 岗位标签栏（外层）
    @BindView(R.id.ivArrowCOuter)
    ImageView ivArrowCOuter;
    @BindView(R.id.tvCityChangeOuter)
    TextView tvCityChangeOuter;
    @BindView(R.id.llChangeCity)
    LinearLayout llChangeCity;
    /**
     * 0 means no salary limit, which is the only value that lets the salary title turn back to
     * gray.
     */
    private int salaryCode = 0; // 薪资代码
    private String salaryText = ""; // 薪资文案
    /**
     * 1 is the default sort, which is the only value that lets the sort title turn back to gray.
     */
    private int sortType = 1; // 排序类型：1 智能排序
    private String sortText = ""; // 排序文案
    /**
     * Filter panels are created on the first click and only shown or hidden after that.
     * resetFilters drops them, so the next click builds a panel from the current values.
     */
    private GF1FilterFragment salaryFilterFragment; // 薪资筛选
    private GF1FilterFragment sortFilterFragment; // 排序筛选
    private BusinessAreaF1Fragment businessAreaFragment; // 商圈筛选
    private LocationService locationService; // 定位
    /**
     * Starts true so the city label reads "定位中" until a location callback clears it.
     */
    private boolean locating = true; // 是否正在定位

    /**
     * False while a filter panel is open. This freezes the title views that showAllTitleViews made
     * visible, until resumeScrollTracking turns it back on.
     */
    private boolean scrollEnabled = true;

    @BindView(R.id.rlSearchC)
    RelativeLayout rlSearchC;
    @BindView(R.id.viewPaddingBelowAd)
    View viewPaddingBelowAd;
    @BindView(R.id.llFilter_c)
    LinearLayout llFilter_c;

    /**
     * Ids of jobs already placed in the list. It is cleared before every new first page, so only
     * repeats across pages of one feed are dropped.
     */
    private Map<Long, Boolean> shownJobs = new HashMap<>(); // 已展示的职位 id
    /**
     * Static, so all instances share it. It gathers the ids of jobs clicked by part-time-only
     * seekers and is emptied in onDestroyView. showSwitchFullTimeDialog reads its size.
     */
    public static Set<Long> exposedJobIds = new HashSet<>(); //存放用户查看过的岗位Id
    /**
     * Set before the activity check in showSwitchFullTimeDialog, so the dialog is attempted at
     * most once per fragment instance.
     */
    private boolean dialogShown;
    private int titleHeight;
    /**
     * Set when location left no usable city; while true, every onResume reopens the city picker,
     * and a CityChangeEvent clears it.
     */
    public boolean needSelectCity;
    @BindView(R.id.linFilterContainer)
    LinearLayout linFilterContainer;
    JobFilterFragment jobFilterFragment;
    private String districtName = "";
    private String areaName = "";
    @BindView(R.id.rlTitleNoticeOuter)
    RelativeLayout rlTitleNoticeOuter;
    /**
     * Reused buffer for getLocationOnScreen in onScroll; index 1 holds the header tab bar's y on
     * screen.
     */
    private int[] viewLocation = new int[2]; // 岗位标签栏在屏幕上的位置
    private int viewTop = 0;
    BannerAdRequest bannerRequest;
    /**
     * Last non-null batch response, kept as received.
     */
    private FindGeekBossResV2 geekBossResult;

    /**
     * Header tab bar top on screen minus the title placeholder height. It goes negative once the
     * header tab bar has scrolled up under the title. lastScrollY keeps the previous value, so
     * updateTitleOnScroll can see crossings of zero.
     */
    private int scrollY;
    private int lastScrollY;
    /**
     * Fade distance for the title area, replaced by initScrollThreshold with 200 or 110 depending
     * on screen height.
     */
    private int scrollThreshold = 200;
    /**
     * True for any non-idle scroll state; the salary tip stays hidden while it is true.
     */
    private boolean isScrolling;
    private int firstVisibleItem;
    /**
     * Decides in updateInviteView whether the invite area is shown at all.
     */
    private boolean headerShown = false;

    @BindView(R.id.lin_empty)
    LinearLayout linEmpty;

    @BindView(R.id.viewTitleHolder2)
    View viewTitleHolder2;

    /**
     * 职位筛选类型广播
     */
    private BroadcastReceiver filterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra("action");
            if ("job.filter.area".equals(action)) {
                // A missing entity stops everything here: no UI update and no reload.
                JobFilterEvent entity = (JobFilterEvent) intent.getSerializableExtra("entity");
                if (entity == null) {
                    return;
                }
                districtName = entity.districtName;
                areaName = entity.areaName;
                // Re-enabling scroll tracking first lets the outer title views return to the state
                // that matches the current scroll before the panels close and the feed reloads.
                resumeScrollTracking();
                updateCityAndAreaUI();
                hideFilterFragments();
                loadFeedBatch();
            } else if ("job.filter.reset.btn.fragment".equals(action)) {
                resumeScrollTracking();
                // Passing true also clears the districts list and the wanted position, so the
                // reload runs with positionId -1 and an empty positionCode.
                resetFilters(true);
                hideFilterFragments();
                loadFeedBatch();
            }
        }
    };
    /**
     * Reacts to an edit of the wanted positions. It rebuilds the tabs and re-reads the position at
     * the current selection, persists it, reselects the tab and reloads the first page.
     */
    private BroadcastReceiver iWantReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            resumeScrollTracking();
            UserBean loginUser = UserBean.getLoginUser(LoginManager.getUid());
            if (loginUser == null || loginUser.userGeek == null) {
                return;
            }
            setupWantTabs();
            if (loginUser.userGeek.wantUserPosition != null && loginUser.userGeek.wantUserPosition.size() > 0) {
                // getWantPositionSelection finds the old positionCode in the new list, or gives 0
                // when it is gone. Example: the list becomes [A, C] while B was current, so index
                // 0 makes A current.
                LevelBean wantedPosition = loginUser.userGeek.wantUserPosition.get(getWantPositionSelection());
                positionId = wantedPosition.positionId;
                positionName = wantedPosition.name;
                positionCode = wantedPosition.code;
                // Persisting here lets the next onCreateView restore the same tab.
                saveLastWishJob();
            }
            // setupWantTabs just selected tab 0, so this moves the selection back to the current
            // position.
            selectWantPositionTab();
            loadFeedBatch();
        }
    };


    /**
     * Re-enables scroll tracking and hides the outer tab bar unless the scroll logic had it
     * visible. It then replays updateTitleOnScroll with the last scrollY, which returns the title
     * views from the all-visible state left by showAllTitleViews to the state that fits the
     * current position.
     */
    private void resumeScrollTracking() {
        scrollEnabled = true;
        if (!tabLayoutVisible) {
            f1JobTabLayoutOuter.setVisibility(View.GONE);
        }
        updateTitleOnScroll();
    }

    public static GFindFragentNew newInstance(Bundle args) {
        GFindFragentNew fragment = new GFindFragentNew();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 从定位中获取城市信息
     */
    private void initCityInfo() {
        if (!TextUtils.isEmpty(App.get().getLocateCity()) && App.get().getCityCode() > 0) {
            cityName = App.get().getLocateCity();
            cityCode = App.get().getCityCode();
            App.get().setSelecCity(cityName);//定位到的城市也存入
            App.get().setSelectCityCode(cityCode);
        } else if (!TextUtils.isEmpty(App.get().getSelectCity()) && App.get().getSelectCityCode() > 0) {
            cityName = App.get().getSelectCity();
            cityCode = App.get().getSelectCityCode();
        }
    }

    /**
     * 设置定位文字与商圈的 UI
     */
    private void updateCityAndAreaUI() {
        // Without a header nothing is updated, not even the outer city label, so the label stays
        // stale until a header is created.
        if(headerLayout == null) return;
        if (TextUtils.isEmpty(cityName)) {
            if (locating) {
                tvCityChangeOuter.setText("定位中");
                headerLayout.tvCity.setText("定位中");
            } else {
                tvCityChangeOuter.setText("未定位");
                headerLayout.tvCity.setText("未定位");
            }
        } else {
            StringBuilder value = new StringBuilder();
            value.append(cityName);
            // Long names are cut to 8 characters plus "...": a 10-character name shows as its
            // first 8 characters followed by "...", 11 characters in all.
            int maxLength = 8;
            if (value.length() > maxLength) {
                value.setLength(maxLength);
                value.append("...");
            }
            tvCityChangeOuter.setText(value.toString());
            headerLayout.tvCity.setText(value.toString());
        }
        // The same listener goes on the outer and the header city buttons; setting it again on
        // each call replaces the previous one.
        llChangeCity.setOnClickListener(cityClickListener);
        headerLayout.llChangeCity.setOnClickListener(cityClickListener);
        // When the area is the "全部商圈" entry, the district name is shown instead. Example: district
        // "X" with area "全部商圈" gives title "X" in the highlight color.
        if (!TextUtils.isEmpty(areaName) && "全部商圈".equals(areaName)) {
            tvBusinessAreaFilterTitle.setText(districtName);
            headerLayout.tvBusinessAreaFilterTitle.setText(districtName);
        } else {
            tvBusinessAreaFilterTitle.setText(areaName);
            headerLayout.tvBusinessAreaFilterTitle.setText(areaName);
        }

        // Runs after the branch above and overrides it: an empty or "全部商圈" district forces the
        // "全部商圈" title in gray.
        if ("全部商圈".equals(districtName) || TextUtils.isEmpty(districtName)) {
            tvBusinessAreaFilterTitle.setText("全部商圈");
            headerLayout.tvBusinessAreaFilterTitle.setText("全部商圈");
            tvBusinessAreaFilterTitle.setTextColor(Color.rgb(102, 102, 102));
            headerLayout.tvBusinessAreaFilterTitle.setTextColor(Color.rgb(102, 102, 102));
        } else {
            tvBusinessAreaFilterTitle.setTextColor(Color.rgb(255, 92, 91));
            headerLayout.tvBusinessAreaFilterTitle.setTextColor(Color.rgb(255, 92, 91));
        }
    }

    /**
     * 完善薪资提示的显示与隐藏
     */
    private void updatePerfectSalaryTip() {
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            if (isScrolling || !mainActivity.hasFindTab) {
                mIvPerfectSalaryClose.setVisibility(View.GONE);
                mRlPerfectSalary.setVisibility(View.GONE);
                return;
            }
            UserBean user = UserBean.getLoginUser(LoginManager.getUid());
            // With no logged-in user the tip keeps whatever visibility it already had.
            if (user == null) {
                return;
            }
            GeekInfoBean info = user.userGeek;
            if (info != null && info.salaryLow == 0 && info.salaryTop == 0 && mainActivity.autoSwitchEnabled) {
                mIvPerfectSalaryClose.setVisibility(View.VISIBLE);
                mRlPerfectSalary.setVisibility(View.VISIBLE);

                AnalyticsUtils.track("comp_salarytips_show");
            } else {
                mIvPerfectSalaryClose.setVisibility(View.GONE);
                mRlPerfectSalary.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing while scroll tracking is frozen. The outer tab bar flips only when scrollY
     * crosses zero. Example: lastScrollY 5 and scrollY -3 show it; lastScrollY -3 and scrollY 10
     * hide it. Values that stay on one side leave it as it is.
     */
    private void updateTitleOnScroll() {
        if (scrollEnabled) {
            if (scrollY >= 0 && lastScrollY <= 0) {
                f1JobTabLayoutOuter.setVisibility(View.GONE);
                tabLayoutVisible = false;
            } else if (scrollY <= 0 && lastScrollY > 0) {
                f1JobTabLayoutOuter.setVisibility(View.VISIBLE);
                tabLayoutVisible = true;
            }


            // Between 0 and the threshold the title fades linearly over 200 px: scrollY 50 gives
            // alpha (200-50)/200 = 0.75. The outer search and filter bars stay hidden because the
            // header copies are still on screen.
            if (scrollY < scrollThreshold && scrollY >= 0) { // 当进入标题
                rlTitleNoticeOuter.setVisibility(View.VISIBLE);
                rlTitleNoticeOuter.setAlpha((200 - scrollY) / 200f);
                viewPaddingBelowAd.setVisibility(View.GONE);
                rlSearchC.setVisibility(View.GONE);
                llFilter_c.setVisibility(View.GONE);
            } else if (scrollY < 0) {
                rlTitleNoticeOuter.setVisibility(View.VISIBLE);
                rlTitleNoticeOuter.setAlpha(1f);
                viewPaddingBelowAd.setVisibility(View.VISIBLE);
                rlSearchC.setVisibility(View.VISIBLE);
                llFilter_c.setVisibility(View.VISIBLE);
            } else {
                rlTitleNoticeOuter.setVisibility(View.GONE);
                viewPaddingBelowAd.setVisibility(View.GONE);
                rlSearchC.setVisibility(View.GONE);
                llFilter_c.setVisibility(View.GONE);
            }
            // Updated only while tracking is enabled, so crossing detection resumes from the last
            // value seen before a panel froze it.
            lastScrollY = scrollY;
        }
    }

    /**
     * 显示全部标题区域
     */
    private void showAllTitleViews() {
        rlTitleNoticeOuter.setVisibility(View.VISIBLE);
        rlTitleNoticeOuter.setAlpha(1f);
        viewPaddingBelowAd.setVisibility(View.VISIBLE);

        rlSearchC.setVisibility(View.VISIBLE);
        llFilter_c.setVisibility(View.VISIBLE);
        f1JobTabLayoutOuter.setVisibility(View.VISIBLE);
    }

    /**
     * Asynchronous ad refresh used from onResume. A response with ads replaces advs and rebuilds
     * the banner, and an empty ad list removes the header. Null data and failures leave the
     * current ads untouched.
     */
    private void requestBannerAd() {
        bannerRequest = new BannerAdRequest(new ApiCallBack<AdvertiseListResp>() {
            @Override
            public void onSuccess(APIWrapperData<AdvertiseListResp> apiWrapperData) {
                if (apiWrapperData.getData() == null || apiWrapperData.getData().advs == null) {
                    return;
                }
                advs = apiWrapperData.getData().advs;
                updateBanner();
            }
            @Override
            public void onFailed(APIWrapperData<AdvertiseListResp> apiData) {

            }
            @Override
            public void onCompleted() {

            }
        });
        HttpExecutor.execute(bannerRequest);
    }


    /**
     * UTF-8 form encoding for values embedded in the batch string, where spaces become '+'. A null
     * argument makes URLEncoder throw, so null comes back and is concatenated as "null".
     */
    private String urlEncode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    /**
     * 过滤重复的职位数据
     */
    private List<Object> filterDuplicateJobs(List<Object> jobList) {
        List<Object> filteredJobs = new ArrayList<>();

        if (jobList == null) {
            return filteredJobs;
        }
        for (Object obj : jobList) {

            // A null element fails instanceof and is kept by the else branch, so item is never
            // null inside this branch.
            if (obj instanceof Job) {
                Job item = (Job) obj;
                if (item != null && !shownJobs.containsKey(item.getJobId())) {
                    shownJobs.put(item.getJobId(), true);
                    filteredJobs.add(item);
                } else {
                    Logger.debug(TAG, "重复数据=" + item.toString());
                }
            } else {
                filteredJobs.add(obj);
            }

        }
        return filteredJobs;
    }

    /**
     * 更新筛选箭头状态
     */
    private void updateFilterArrows(int activeIndex, boolean isShowing) {
        if (activeIndex == 0) {
            if (!isShowing) {
                ivBusinessArrow.setImageResource(R.mipmap.icon_filter_arrow_down);
                ivSalaryArrow.setImageResource(R.mipmap.icon_filter_arrow_down);
                ivSortArrow.setImageResource(R.mipmap.icon_filter_arrow_down);
                resetFilterColors();
            } else {
                ivBusinessArrow.setImageResource(R.mipmap.icon_filter_arrow_up);
                ivSalaryArrow.setImageResource(R.mipmap.icon_filter_arrow_down);
                ivSortArrow.setImageResource(R.mipmap.icon_filter_arrow_down);
                tvBusinessAreaFilterTitle.setTextColor(Color.rgb(255, 92, 91));
                if (salaryCode == 0) {
                    tvSalaryFilterTitle.setTextColor(Color.rgb(102, 102, 102));
                }
                if (sortType == 1) {
                    tvSortFilterTitle.setTextColor(Color.rgb(102, 102, 102));
                }
            }
        } else if (activeIndex == 1) {
            if (!isShowing) {
                ivBusinessArrow.setImageResource(R.mipmap.icon_filter_arrow_down);
                ivSalaryArrow.setImageResource(R.mipmap.icon_filter_arrow_down);
                ivSortArrow.setImageResource(R.mipmap.icon_filter_arrow_down);
                resetFilterColors();
            } else {
                ivBusinessArrow.setImageResource(R.mipmap.icon_filter_arrow_down);
                ivSalaryArrow.setImageResource(R.mipmap.icon_filter_arrow_up);
                ivSortArrow.setImageResource(R.mipmap.icon_filter_arrow_down);
                tvSalaryFilterTitle.setTextColor(Color.rgb(255, 92, 91));
                if ("全部商圈".equals(districtName) || TextUtils.isEmpty(districtName)) {
                    tvBusinessAreaFilterTitle.setTextColor(Color.rgb(102, 102, 102));
                }
                if (sortType == 1) {
                    tvSortFilterTitle.setTextColor(Color.rgb(102, 102, 102));
                }
            }
        } else if (activeIndex == 2) {
            if (!isShowing) {
                ivBusinessArrow.setImageResource(R.mipmap.icon_filter_arrow_down);
                ivSalaryArrow.setImageResource(R.mipmap.icon_filter_arrow_down);
                ivSortArrow.setImageResource(R.mipmap.icon_filter_arrow_down);
                resetFilterColors();
            } else {
                ivBusinessArrow.setImageResource(R.mipmap.icon_filter_arrow_down);
                ivSalaryArrow.setImageResource(R.mipmap.icon_filter_arrow_down);
                ivSortArrow.setImageResource(R.mipmap.icon_filter_arrow_up);
                tvSortFilterTitle.setTextColor(Color.rgb(255, 92, 91));
                if ("全部商圈".equals(districtName) || TextUtils.isEmpty(districtName)) {
                    tvBusinessAreaFilterTitle.setTextColor(Color.rgb(102, 102, 102));
                }
                if (salaryCode == 0) {
                    tvSalaryFilterTitle.setTextColor(Color.rgb(102, 102, 102));
                }
            }
        }
    }

    /**
     * 发送重置筛选广播
     */
    public static void sendResetFilter(Activity activity) {
        Intent intent = new Intent();
        intent.setAction("job.filter.params");
        intent.putExtra("action", "job.filter.reset.btn.fragment");
        BroadcastManager.getInstance().sendBroadcast(activity, intent);
    }

    /**
     * 发送区域筛选广播
     */
    public static void sendAreaFilter(Activity activity, JobFilterEvent event) {
        Intent intent = new Intent();
        intent.setAction("job.filter.params");
        intent.putExtra("action", "job.filter.area");
        intent.putExtra("entity", event);
        BroadcastManager.getInstance().sendBroadcast(activity, intent);
    }

    /**
     * 绑定 ListView
     */
    private void bindListView(View view) {
        listView = view.findViewById(R.id.lv_list);
        listView.setOnPullRefreshListener(this);
        listView.getRefreshableView().setOnItemClickListener(this);
        listView.setOnSwipeScrollListener(this);
        listView.setOnSwipeScrollChageListener(this);
        rlSearchC.setOnClickListener(this);

    }

    /**
     * 岗位标签栏的筛选按钮
     */
    F1JobTabLayout.FilterClickListener filterClickListener = new F1JobTabLayout.FilterClickListener() {
        @Override
        public void onFilterClick(View view) {
            if (headerLayout == null) return;
            //停止滚动监听
            scrollEnabled = false;
            showAllTitleViews();
            showJobFilter();
        }
    };
    /**
     * 跳转搜索页面
     */
    OnClickListener searchClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), GeekSearchJobAct.class);
            ActivityNavigator.startActivity(activity, intent);
        }
    };

    /**
     * 跳转选择城市
     */
    OnClickListener cityClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            SelectCityAct.launchForResult(getActivity(), cityName, true);
        }
    };

    /**
     * 点击事件：商圈筛选
     */
    OnClickListener businessAreaClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {

            if (headerLayout == null || getActivity() == null) return;
            scrollEnabled = false;
            showAllTitleViews();
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            if (businessAreaFragment == null) {
                businessAreaFragment = BusinessAreaF1Fragment.newInstance(cityCode, districts);
                transaction.add(R.id.lin_filter_container, businessAreaFragment);
                updateFilterArrows(0, true);
            } else if (businessAreaFragment.isVisible()) {
                transaction.hide(businessAreaFragment);
                updateFilterArrows(0, false);
            } else {
                transaction.show(businessAreaFragment);
                updateFilterArrows(0, true);
            }
            transaction.commitAllowingStateLoss();
        }
    };

    /**
     * 点击事件：薪资筛选
     */
    OnClickListener salaryClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (headerLayout == null || getActivity() == null) return;
            scrollEnabled = false;
            showAllTitleViews();
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            if (salaryFilterFragment == null) {
                salaryFilterFragment = GF1FilterFragment.newInstance("salary", salaryCode, salaryText);
                transaction.add(R.id.lin_filter_container, salaryFilterFragment);
                updateFilterArrows(1, true);
            } else if (salaryFilterFragment.isVisible()) {
                transaction.hide(salaryFilterFragment);
                updateFilterArrows(1, false);
            } else {
                transaction.show(salaryFilterFragment);
                updateFilterArrows(1, true);
            }
            transaction.commitAllowingStateLoss();
        }
    };

    /**
     * 点击事件：排序
     */
    OnClickListener sortClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {

            if (headerLayout == null || getActivity() == null) return;
            scrollEnabled = false;
            showAllTitleViews();
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            if (sortFilterFragment == null) {
                sortFilterFragment = GF1FilterFragment.newInstance("sort", sortType, sortText);
                transaction.add(R.id.lin_filter_container, sortFilterFragment);
                updateFilterArrows(2, true);
            } else if (sortFilterFragment.isVisible()) {
                transaction.hide(sortFilterFragment);
                updateFilterArrows(2, false);
            } else {
                transaction.show(sortFilterFragment);
                updateFilterArrows(2, true);
            }
            transaction.commitAllowingStateLoss();
        }
    };

    /**
     * itemPosition is ignored; the wanted-position editor opens with request code 1 and "from" set
     * to "index".
     */
    F1JobTabLayout.GeekEditClickListener geekEditClickListener = new F1JobTabLayout.GeekEditClickListener() {
        @Override
        public void geekEdit(View view, int itemPosition) {
            Intent intent = new Intent(activity, IWantAct.class);
            intent.putExtra("from", "index");
            startActivityForResult(intent, 1);
        }
    };

    /**
     * Ignores out-of-range positions and a click on the tab that is already current. Otherwise it
     * switches position, persists it and restarts paging. Example: tabs [A, B] with A current; a
     * click on 1 takes B's id, name and code, clears shownJobs and loads page 1.
     */
    F1JobTabLayout.TabItemClickListener tabItemClickListener = new F1JobTabLayout.TabItemClickListener() {
        @Override
        public void onTabItemClick(View view, int position) {
            UserBean loginUser = UserBean.getLoginUser(LoginManager.getUid());
            if (loginUser == null || loginUser.userGeek == null || loginUser.userGeek.wantUserPosition == null
                    || position < 0 || position >= loginUser.userGeek.wantUserPosition.size()) {
                return;
            }
            if (position == getWantPositionSelection()) {
                return;
            }
            LevelBean wantedPosition = loginUser.userGeek.wantUserPosition.get(position);
            positionId = wantedPosition.positionId;
            positionName = wantedPosition.name;
            positionCode = wantedPosition.code;
            saveLastWishJob();
            // Cleared so jobs already shown for the old position can appear again in the new feed.
            shownJobs.clear();
            resumeScrollTracking();
            page = 1;
            loadFeedBatch();
        }
    };

    /**
     * 只看兼职的用户浏览较多全职岗位后，提示切换求职类型
     */
    public void showSwitchFullTimeDialog() {
        UserBean loginUser = UserBean.getLoginUser(LoginManager.getUid());
        if (loginUser.userGeek != null && exposedJobIds != null && exposedJobIds.size() > 10 && !dialogShown
                && loginUser.userGeek.viewWay == 1) {
            dialogShown = true;
            if (getActivity() == null) {
                return;
            }
            ConfirmDialog dialog = new ConfirmDialog(getActivity(), new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                }
            });
            dialog.setContent("您当前的求职类型是只看兼职，你需要切换全职吗？");
            dialog.setNegativeText("取消");
            dialog.setPositiveText("去切换");
            dialog.show();
        }
    }

    /**
     * 保存城市信息
     */
    private void saveRecentCity(LevelBeanCity lastCityInfo) {
        String key = "recent_city" + LoginManager.getUid() + "";
        Gson gson = new Gson();
        String jsonLastCityInfo = gson.toJson(lastCityInfo);
        String jsonLocal = SP.get().getString(key);
        if (!TextUtils.isEmpty(jsonLocal)) {
            RecentCityList localRecentCityList = gson.fromJson(jsonLocal, RecentCityList.class);
            LevelBeanCity newCityInfo = gson.fromJson(jsonLastCityInfo, LevelBeanCity.class);
            boolean checkContains = true;
            for (LevelBeanCity levelBeanCity : localRecentCityList.cities) {
                if (levelBeanCity.name.equals(newCityInfo.name)) {
                    checkContains = false;
                }
            }
            if (checkContains) {
                localRecentCityList.cities.add(0, newCityInfo);
                // The new city goes in at the front, so dropping the last element keeps the three
                // newest.
                if (localRecentCityList.cities.size() > 3) {
                    localRecentCityList.cities.remove(localRecentCityList.cities.size() - 1);
                }
                String jsonLocalNew = gson.toJson(localRecentCityList);
                SP.get().putString(key, jsonLocalNew);
            }
        } else {
            LevelBeanCity newCityInfo = gson.fromJson(jsonLastCityInfo, LevelBeanCity.class);
            List<LevelBeanCity> cities = new ArrayList<>();
            cities.add(newCityInfo);
            RecentCityList recentCityList = new RecentCityList();
            recentCityList.cities = cities;
            String jsonLocalNew = gson.toJson(recentCityList);
            SP.get().putString(key, jsonLocalNew);
        }
    }

    /**
     * 重置筛选器
     */
    private void resetFilters(boolean isReset) {
        if (isReset) {
            districts = null;
            positionCode = "";
            positionId = -1;
        }
        areaName = "";
        districtName = "";
        salaryCode = 0;
        sortType = 1;
        salaryText = "";
        sortText = "";
        if (headerLayout == null) return;
        if (tvBusinessAreaFilterTitle == null) return;
        tvBusinessAreaFilterTitle.setText("全部商圈");
        headerLayout.tvBusinessAreaFilterTitle.setText("全部商圈");
        tvBusinessAreaFilterTitle.setTextColor(Color.rgb(102, 102, 102));
        headerLayout.tvBusinessAreaFilterTitle.setTextColor(Color.rgb(102, 102, 102));

        tvSalaryFilterTitle.setText("薪资不限");
        headerLayout.tvSalaryFilterTitle.setText("薪资不限");
        tvSalaryFilterTitle.setTextColor(Color.rgb(102, 102, 102));
        headerLayout.tvSalaryFilterTitle.setTextColor(Color.rgb(102, 102, 102));

        tvSortFilterTitle.setText("智能排序");
        headerLayout.tvSortFilterTitle.setText("智能排序");
        tvSortFilterTitle.setTextColor(Color.rgb(102, 102, 102));
        headerLayout.tvSortFilterTitle.setTextColor(Color.rgb(102, 102, 102));
        hideFilterFragments();
        businessAreaFragment = null;
        salaryFilterFragment = null;
        sortFilterFragment = null;
    }

    /**
     * 设置标题渐变的滚动距离
     */
    private void initScrollThreshold() {
        if (AppConfig2.screenHeight > 1000) {
            scrollThreshold = 200;
        } else {
            scrollThreshold = 110;
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initScrollThreshold();
        UserBean user = UserBean.getLoginUser(LoginManager.getUid());
        View rootView = inflater.inflate(R.layout.fragment_find_geek_new, container, false);
        ButterKnife.bind(this, rootView);
        bindListView(rootView);
        setupAdapter();
        initCityInfo();
        updateCityAndAreaUI();

        if (user != null && user.userGeek != null) {
            if (user.userGeek.wantUserPosition != null && user.userGeek.wantUserPosition.size() > 0) {
                String lastWishJob = loadLastWishJob();
                String[] jobInfo = lastWishJob.split("_");

                // Only exactly three parts count. Example: "p100_42_Cook" gives code "p100", id 42
                // and name "Cook". A name or code with an extra "_" splits into more parts and
                // falls back to the first wanted position.
                if (jobInfo.length == 3) {
                    // 使用最近选择的岗位
                    positionId = Long.parseLong(jobInfo[1]);
                    positionCode = jobInfo[0];
                    positionName = jobInfo[2];
                } else {

                    GeekInfoBean geekInfoBean = user.userGeek;
                    if (geekInfoBean != null && geekInfoBean.wantUserPosition != null && geekInfoBean.wantUserPosition.size() > 0) {
                        LevelBean wantedPosition = geekInfoBean.wantUserPosition.get(0);
                        positionId = wantedPosition.positionId;
                        positionCode = wantedPosition.code;
                        positionName = wantedPosition.name;
                    }
                }
            }
        }

        // 定位城市信息
        if (isCityUnknown()) {
            startLocation();
        } else {
            listView.autoRefresh();
        }
        // The check prevents a second registration when the view is created again for the same
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        BroadcastManager.getInstance().registerReceiverForAction(getActivity(), filterReceiver, "job.filter.params");
        BroadcastManager.getInstance().registerReceiverForAction(getActivity(), iWantReceiver, "com.mitera.directhires.action.type.iwant");
        BroadcastManager.getInstance().registerReceiverForAction(getActivity(), filterReceiver, "action.make.new.friend");
        // Zeroes the expose-phone counters so showExposePhoneDialog waits for fresh progress.
        clearExposeFlags();
        return rootView;
    }

    /**
     * 从 SharedPreferences 中获取最后选择的工作信息
     */
    private String loadLastWishJob() {
        String key = "last_select_wish_job_" + LoginManager.getUid();
        return SP.get().getString(key);
    }

    /**
     * 保存最后选择的工作信息
     */
    private void saveLastWishJob() {
        String key = "last_select_wish_job_" + LoginManager.getUid();
        SP.get().putString(key, positionCode + "_" + positionId + "_" + positionName);
    }

    /**
     * 设置 适配器
     */
    private void setupAdapter() {
        if (jobAdapter == null) {
            if (getActivity() == null) return;
            jobAdapter = new AdapterF1C(getActivity(), GFindFragentNew.class.getSimpleName());
            listView.setAdapter(jobAdapter);
            jobAdapter.addData(jobs);
        } else {
            jobAdapter.clearData();
            jobAdapter.addData(jobs);
            jobAdapter.notifyDataSetChanged();
        }
        jobAdapter.setPositionId(positionId);
        if (hasMore) {
            listView.setOnAutoLoadingListener(this);
        } else {
            listView.setOnAutoLoadingListener(null);
        }
    }

    /**
     * 停止定位服务。
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationService != null) {
            locationService.stop();
        }
        if (locationService != null)
            locationService.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (exposedJobIds != null) {
            exposedJobIds.clear();
        }
    }

    /**
     * 当选择城市后会回调此事件
     *
     * @param event CityChangeEvent （城市下拉完成事件）
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CityChangeEvent event) {

        if (event == null || event.city == null || !(event.fullTime)){
            return;
        }
        resetFilters(false);
        resumeScrollTracking();
        hideFilterFragments();
        needSelectCity = false;
        // Same-city selection ends here, after the reset above, without a reload.
        if (!TextUtils.isEmpty(cityName) && cityName.equals(event.city.name)) {
            return;
        }
        cityName = event.city.name;
        cityCode = event.city.code;
        resetFilters(false);
        saveRecentCity(event.city);
        App.get().setSelecCity(event.city.name);
        App.get().setSelectCityCode(event.city.code);
        updateCityAndAreaUI();

        UserBean loginUser = UserBean.getLoginUser(LoginManager.getUid());
        // Without a logged-in geek the new city is stored and shown but the list is not refreshed.
        if (loginUser == null || loginUser.userGeek == null) return;
        sortType = 1;
        salaryCode = 0;
        ArrayList<LevelBean> wantUserPosition = new ArrayList<>();
        if (loginUser.userGeek.wantUserPosition != null) wantUserPosition.addAll(loginUser.userGeek.wantUserPosition);
        
        if (listView != null) {
            listView.autoRefresh();
        }
    }

    /**
     * 薪资、排序筛选变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FilterChangeEvent event) {
        if (event == null) {
            return;
        }
        resumeScrollTracking();
        hideFilterFragments();
        if (event.salaryCode != -1) {
            salaryCode = event.salaryCode;
            salaryText = event.salaryText;
        }
        if (event.sortType != -1) {
            sortType = event.sortType;
            sortText = event.sortText;
        }
        if (!TextUtils.isEmpty(salaryText)) {
            tvSalaryFilterTitle.setText(salaryText);
            tvSalaryFilterTitle.setTextColor(Color.rgb(255, 92, 91));
            headerLayout.tvSalaryFilterTitle.setText(salaryText);
            headerLayout.tvSalaryFilterTitle.setTextColor(Color.rgb(255, 92, 91));
        }
        if (!TextUtils.isEmpty(sortText)) {
            tvSortFilterTitle.setText(sortText);
            tvSortFilterTitle.setTextColor(Color.rgb(255, 92, 91));
            headerLayout.tvSortFilterTitle.setText(sortText);
            headerLayout.tvSortFilterTitle.setTextColor(Color.rgb(255, 92, 91));
        }
        if (salaryCode == 0) {
            tvSalaryFilterTitle.setTextColor(Color.rgb(102, 102, 102));
            headerLayout.tvSalaryFilterTitle.setTextColor(Color.rgb(102, 102, 102));
        }
        if (sortType == 1) {
            tvSortFilterTitle.setTextColor(Color.rgb(102, 102, 102));
            headerLayout.tvSortFilterTitle.setTextColor(Color.rgb(102, 102, 102));
        }
        page = 1;
        shownJobs.clear();
        loadFeedBatch();
    }

    /**
     * 加载下一页数据
     */
    @Override
    public void onRefresh() {
        page++;
        fetchJobPage();
    }

    /**
     * 刷新数据
     */
    @Override
    public void onLoadMore() {
        page = 1;
        loadFeedBatch();
    }

    /**
     * Feed批量加载
     */
    private void loadFeedBatch() {
        if(headerLayout != null){
            headerLayout.cycleViewPager.stopCycle();
        }
        String batchMethodFeed = "[\"method=geek.search.boss.v3&page=" + 1 +
                "&lng=" + SP.get().getString("app.lng") +
                "&positionIndex=" + getWantPositionIndex() +
                "&positionId=" + positionId +
                "&positionCode=" + positionCode +
                "&lat=" + SP.get().getString("app.lat") +
                "&cityCode=" + cityCode +
                "&district=" + urlEncode(districtName) +
                "&area=" + urlEncode(areaName) +
                "&salaryCode=" + salaryCode +
                "&sortType=" + sortType +
                "&roam=" + App.get().isRoam() + "\",\"method=common.ad\"]";
        String url = ApiUrls.URL_BATCH_FEED;
        Params params = new Params();
        params.put("batchMethodFeed", batchMethodFeed);
        getRequest().get(url, Request.buildCommonParams(url, params), new ApiCallBack<FindGeekBossResV2>() {
            @Override
            public void onSuccess(APIWrapperData<FindGeekBossResV2> apiWrapperData) {
                FindGeekBossResV2 result = apiWrapperData.getData();
                if (result == null) {
                    listView.completeRefresh();
                    return;
                }
                geekBossResult = result;
                hasMore = result.hasMore;
                districts = result.districts;
                advs = result.advs == null ? new ArrayList<AdvBean>() : result.advs;
                // Cleared before filtering so jobs shown on earlier pages of the old feed are not
                // dropped from this new first page.
                shownJobs.clear(); // a new first page
                List<Object> filteredJobList = filterDuplicateJobs(
                        result.jobs == null ? new ArrayList<Object>() : new ArrayList<Object>(result.jobs)
                );
                jobs = (List) filteredJobList;
                // setupAdapter runs before updateBanner, so the list contents are set before the
                // header is created, rebuilt or removed.
                setupAdapter();
                updateBanner();
                listView.completeRefresh();
            }

            @Override
            public void onFailed(APIWrapperData<FindGeekBossResV2> apiWrapperData) {
                listView.completeRefresh();
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * 加载分页职位
     */
    private void fetchJobPage() {
        LocationBean location = LocationService.location;
        String lat = "";
        String lng = "";
        if (location != null) {
            lat = location.latitude + "";
            lng = location.longitude + "";
        }
        String url = ApiUrls.URL_GEEK_SEARCH_BOSS;
        Params params = new Params();
        params.put("page", page + "");
        params.put("lng", lng);
        params.put("lat", lat);
        params.put("cityCode", cityCode + "");
        params.put("district", districtName);
        params.put("area", areaName);
        params.put("salaryCode", salaryCode + "");
        params.put("sortType", sortType + "");
        params.put("positionId", positionId + "");
        params.put("positionCode", positionCode + "");
        params.put("roam", App.get().isRoam());
        getRequest().post(url, Request.buildCommonParams(url, params), new ApiCallBack<FindGeekBossResV2>() {
            @Override
            public void onSuccess(APIWrapperData<FindGeekBossResV2> apiWrapperData) {
                FindGeekBossResV2 result = apiWrapperData.getData();
                if (result == null) {
                    return;
                }
                hasMore = result.hasMore;
                if (result.jobs != null) {
                    List<Object> newJobs = filterDuplicateJobs(new ArrayList<Object>(result.jobs));
                    jobs.addAll((List) newJobs);
                }
                setupAdapter();
            }

            @Override
            public void onFailed(APIWrapperData<FindGeekBossResV2> apiWrapperData) {

            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Unknown only when both the code and the name are missing: code 0 with name "X" still counts
     * as known.
     */
    private boolean isCityUnknown() {
        return (cityCode <= 0 && TextUtils.isEmpty(cityName));
    }

    /**
     * 获取想要岗位索引
     */
    private long getWantPositionIndex() {
        UserBean loginUser = UserBean.getLoginUser(LoginManager.getUid());
        if (loginUser == null || loginUser.userGeek == null) {
            return 0;
        }
        if (loginUser.userGeek.wantUserPosition == null) {
            return 0;
        }
        ArrayList<LevelBean> wantUserPositions = loginUser.userGeek.wantUserPosition;
        if (wantUserPositions.size() == 0) {
            return 0;
        }
        for (int i = 0; i < wantUserPositions.size(); i++) {
            if (wantUserPositions.get(i).code.equalsIgnoreCase(positionCode)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 显示手机号暴露对话框
     */
    private ExposePhoneDialog exposePhoneDialog;
    /**
     * Together with MainActivity.allLocationsReady, decides whether showExposePhoneDialog opens
     * the dialog.
     */
    private boolean exposePhoneFlag = false;

    /**
     * Skipped when a preference flag for the last exposed phone value is set; the flag key is a
     * fixed prefix plus that stored value. Otherwise it shows the dialog when the local flag or
     * MainActivity.allLocationsReady holds, after clearing the flags, so the next show needs fresh
     * readiness.
     */
    private void showExposePhoneDialog() {
        String lastExposedPhone = SP.get().getString("com.mitera.directhires.DATA_PHONE_LAST");
        if (SP.get().getBoolean("com.mitera.directhires.DISPLAYED_EXPOSE_PHONE_DIALOG" + lastExposedPhone, false)) {
            return;
        }
        if (exposePhoneFlag || MainActivity.allLocationsReady()) {
            clearExposeFlags();
            if (exposePhoneDialog == null) {
                exposePhoneDialog = new ExposePhoneDialog(getActivity());
            }
            exposePhoneDialog.show();
        }
    }

    /**
     * 清除暴露数量的状态标志
     */
    private void clearExposeFlags() {
        exposePhoneFlag = false;
        MainActivity.locationTimes[0] = 0;
        MainActivity.locationTimes[1] = 0;
        MainActivity.locationTimes[2] = 0;
    }

    /**
     * 释放资源，注销事件监听
     */
    @Override
    public void onReleaseResources() {
        EventBus.getDefault().unregister(this);
        BroadcastManager.getInstance().unregisterReceiver(getActivity(), filterReceiver);
        BroadcastManager.getInstance().unregisterReceiver(getActivity(), iWantReceiver);
    }

    /**
     * 点击前检查网络
     */
    @Override
    public void onClick(View view) {
        if (!NetworkChecker.isAvailable()) {
            T.ss(R.string.net_not_available);
            return;
        }
    }

    /**
     * 启动位置服务
     */
    private void startLocation() {
        Logger.debug(TAG, "f1 启动定位 startLocationService()");
        App.get().setCityCode(-1);
        App.get().setLocateCity("");
        locating = true;
        updateCityAndAreaUI();
        locationService = new LocationService(getActivity(), true);
        locationService.setOnLocationCallback(this);
        locationService.start();
    }

    /**
     * 定位回调
     */
    @Override
    public void onLocationCallback(boolean success, LocationBean location, int errorCode) {
        locating = false;
        if (success && location != null) {
            Logger.debug(TAG, "定位成功，城市：" + location.city + "，本地编码：" + location.localCityCode);
            initCityInfo();
            updateCityAndAreaUI();
            if (cityCode <= 0) {
                T.ss("定位失败,请手动选择");
                listView.completeRefresh();
                SelectCityAct.launchForResult(getActivity(), "", true);
                needSelectCity = true;
            } else {
                onLoadMore();
            }
        } else {
            Logger.debug(TAG, "定位失败 errorCode is %d, 如果 errorCode 是12 则是由于定位权限未开启导致", errorCode);
            initCityInfo();
            updateCityAndAreaUI();
            if (cityCode <= 0) {
                T.ss("定位失败,请手动选择");
                listView.completeRefresh();
                SelectCityAct.launchForResult(getActivity(), "", true);
                needSelectCity = true;
            } else {
                onLoadMore();
            }
        }
    }

    /**
     * 职位列表点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object entity = parent.getItemAtPosition(position);
        if (entity == null) {
            return;
        }
        if (entity != null) {
            if (getActivity() == null) return;
            if (entity instanceof Job) {
                Job job = (Job) entity;
                if (job.kind == 1) {
                    UserBean loginUser = UserBean.getLoginUser(LoginManager.getUid());
                    if (loginUser != null && loginUser.userGeek != null) {
                        if (loginUser.userGeek.viewWay == 1) {
                            exposedJobIds.add(job.jobId);
                        } else {
                            exposedJobIds.clear();
                        }
                    }
                    Intent intent = new Intent(getActivity(), BossJobDetailAct.class);
                    intent.putExtra("jobid", job.jobId);
                    intent.putExtra("bossId", job.userId);
                    intent.putExtra("lid", job.lid);
                    intent.putExtra("lid2", "F1-geek-flowpage");
                    intent.putExtra("specialTag", job.specialTag);
                    ActivityNavigator.startActivity(getActivity(), intent);
                } else {
                    BossJobDetailAct.start(getActivity(), job.jobId, job.userId, job.lid, 2);
                }
            }
        }
    }

    /**
     * Banner 广告点击事件
     */
    @Override
    public void onItemClick2(Object entity, int position) {
        if (entity == null) return;
        if (entity instanceof AdvBean) {
            AdvBean item = (AdvBean) entity;
            EventLogger.log("F1_b_ad", null, null);
            UrlOpener.open(activity, item.url, item.id);
            Params params = new Params();
            params.put("action", "app-banner-click");
            params.put("p", item.id + "");
            AnalyticsUtils.track(params);
        }
    }

    /**
     * 更新 Banner UI
     */
    private void updateBanner() {
        if (LList.getCount(advs) <= 0) {
            if (headerLayout != null) {
                listView.removeHeaderView(headerLayout);
            }
            headerLayout = null;
            return;
        }
        if (headerLayout == null) {
            float deviceWidth = App.get().getDisplayWidth();
            // Sizes scale from a 375-unit design width: a 1080 px display gives factor 2.88, so
            // the carousel and the invite area are 150 × 2.88 = 432 px tall.
            float scaleFactor = deviceWidth / 375;
            headerLayout = new F1HeaderLayout(activity, true);
            headerLayout.cycleViewPager.setLayoutParams(new LinearLayout.LayoutParams((int) deviceWidth, (int) (150 * scaleFactor)));
            headerLayout.cycleViewPager.setViewPagerWidth((int) deviceWidth);
            headerLayout.cycleViewPager.setViewPagerHeight((int) (150 * scaleFactor));
            headerLayout.cycleViewPager.setIndicators(R.mipmap.ic_dot_focus, R.mipmap.ic_dot_unfocus);
            headerLayout.cycleViewPager.setAutoJump(true);
            headerLayout.cycleViewPager.setAutoJumpTime(3000);
            headerLayout.cycleViewPager.setOnCycleClickListener(this);

            headerLayout.jobTabLayout.setOnTabItemClickListener(tabItemClickListener);
            f1JobTabLayoutOuter.setOnTabItemClickListener(tabItemClickListener);
            headerLayout.jobTabLayout.setOnGeekEditClickListener(geekEditClickListener);
            f1JobTabLayoutOuter.setOnGeekEditClickListener(geekEditClickListener);
            headerLayout.jobTabLayout.setOnFilterClickListener(filterClickListener);
            f1JobTabLayoutOuter.setOnFilterClickListener(filterClickListener);
            headerLayout.jobTabLayout.editView.setVisibility(View.GONE);
            headerLayout.jobTabLayout.filterView.setVisibility(View.GONE);
            f1JobTabLayoutOuter.editView.setVisibility(View.GONE);
            f1JobTabLayoutOuter.filterView.setVisibility(View.GONE);

            headerLayout.tvSearchTip.setOnClickListener(searchClickListener);
            tvSearchTip.setOnClickListener(searchClickListener);
            headerLayout.llBusinessArea.setOnClickListener(businessAreaClickListener);
            llBusinessArea.setOnClickListener(businessAreaClickListener);
            headerLayout.llSalary.setOnClickListener(salaryClickListener);
            llSalaryOuter.setOnClickListener(salaryClickListener);
            headerLayout.llSort.setOnClickListener(sortClickListener);
            llSortOuter.setOnClickListener(sortClickListener);

            ViewGroup.LayoutParams params3 = headerLayout.inviteLayout.getLayoutParams();
            params3.height = (int) (150 * scaleFactor);
            headerLayout.inviteLayout.setLayoutParams(params3);
            // isSelectable false keeps taps on the header from reaching onItemClick as list items.
            listView.addHeaderView(headerLayout, null, false);
            setupWantTabs();
            selectWantPositionTab();
            updateInviteView();
            updateCityAndAreaUI();
        } else {
            updateInviteView();
        }
        // Each ad becomes a carousel item with its image URL and the ad object kept as its tag.
        List<CycleBean> temp = new ArrayList<>();
        for (AdvBean entity : advs) {
            CycleBean bean = new CycleBean();
            bean.photoUrl = entity.img;
            bean.tag = entity;
            temp.add(bean);
        }
        headerLayout.cycleViewPager.setData(temp);
        headerLayout.cycleViewPager.startCycle();
    }

    /**
     * 更新面试邀请区域
     */
    private void updateInviteView() {
        if (headerShown) {
            headerLayout.inviteLayout.setVisibility(View.VISIBLE);
            headerLayout.inviteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlOpener.open(activity, "https://guide.example/m/interview.html", 35L);
                    Params params = new Params();
                    params.put("action", "app-banner-click");
                    params.put("p", "35");
                    AnalyticsUtils.track(params);
                }
            });
            if (bannerUrls != null && bannerUrls.length == 1) {
                headerLayout.ivAvatar1.setVisibility(View.VISIBLE);
                headerLayout.ivAvatar2.setVisibility(View.GONE);
                headerLayout.ivAvatar3.setVisibility(View.GONE);
                headerLayout.ivAvatar1.setImageURI(ImageUrlHelper.toUri(bannerUrls[0]));
            } else if (bannerUrls != null && bannerUrls.length == 2) {
                headerLayout.ivAvatar1.setVisibility(View.VISIBLE);
                headerLayout.ivAvatar2.setVisibility(View.VISIBLE);
                headerLayout.ivAvatar3.setVisibility(View.GONE);
                headerLayout.ivAvatar1.setImageURI(ImageUrlHelper.toUri(bannerUrls[0]));
                headerLayout.ivAvatar2.setImageURI(ImageUrlHelper.toUri(bannerUrls[1]));
            } else if (bannerUrls != null && bannerUrls.length == 3) {
                headerLayout.ivAvatar1.setVisibility(View.VISIBLE);
                headerLayout.ivAvatar2.setVisibility(View.VISIBLE);
                headerLayout.ivAvatar3.setVisibility(View.VISIBLE);
                headerLayout.ivAvatar1.setImageURI(ImageUrlHelper.toUri(bannerUrls[0]));
                headerLayout.ivAvatar2.setImageURI(ImageUrlHelper.toUri(bannerUrls[1]));
                headerLayout.ivAvatar3.setImageURI(ImageUrlHelper.toUri(bannerUrls[2]));
                headerLayout.ivAvatar3.setAlpha(0.16f);
            }
            if (inviteCount > 0) {
                headerLayout.tvInviteTip.setText("今天有" + inviteCount + "人邀请您面试");
            }
        } else {
            headerLayout.inviteLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 选中当前岗位标签
     */
    private void selectWantPositionTab() {
        if (headerLayout == null) return; // 如果 headerLayout 未初始化，则返回。
        int wantPositionSelection = getWantPositionSelection();
        headerLayout.jobTabLayout.setSelect(wantPositionSelection);
        headerLayout.jobTabLayout.getRecyclerViewJobTab().scrollToPosition(wantPositionSelection);

        f1JobTabLayoutOuter.setSelect(wantPositionSelection);
        f1JobTabLayoutOuter.getRecyclerViewJobTab().scrollToPosition(wantPositionSelection);


    }

    /**
     * Index of the wanted position whose code exactly equals positionCode, with case mattering. No
     * user, no list or no match gives 0. Example: codes [a, b, c] with positionCode "b" give 1.
     */
    private int getWantPositionSelection() {

        int index = 0;
        UserBean userBean = UserBean.getLoginUser(LoginManager.getUid());
        if (userBean == null) {
            userBean = UserBean.getLoginUser(LoginManager.getUid());
        }
        if (userBean != null) {
            if (userBean.userGeek == null) return index;
            if (userBean.userGeek.wantUserPosition == null) return index;
            if (userBean.userGeek.wantUserPosition.size() == 0) return index;
            for (int i = 0; i < userBean.userGeek.wantUserPosition.size(); i++) {
                LevelBean fullJobLevelBean = userBean.userGeek.wantUserPosition.get(i);
                if (fullJobLevelBean.code.equals(positionCode)) {
                    return i;
                }
            }
        }
        return index;
    }

    /**
     * 显示全职筛选面板
     */
    private void showJobFilter() {
        FragmentTransaction jobFilterFt = getActivity().getSupportFragmentManager().beginTransaction();
        if (jobFilterFragment == null) {
            jobFilterFragment = JobFilterFragment.newInstance();
            jobFilterFt.add(R.id.lin_filter_container, jobFilterFragment);
        } else if (jobFilterFragment.isAdded()) {
            if (jobFilterFragment.isVisible()) {
                jobFilterFt.hide(jobFilterFragment);
            } else {
                jobFilterFragment.setSelected(sortType, salaryCode);
                jobFilterFt.show(jobFilterFragment);
            }
        }
        jobFilterFt.commit();
    }

    /**
     * Builds one tab per wanted position, using the position name as the title, and selects tab 0.
     * Callers that need another tab call selectWantPositionTab afterwards. Without a header the
     * tabs are built but not shown anywhere.
     */
    private void setupWantTabs(){//填充求职是哪个工作
        UserBean loginUser = UserBean.getLoginUser(LoginManager.getUid());
        if (loginUser == null || loginUser.userGeek == null) {
            return;
        }

        ArrayList<LevelBean> wantUserPositions = loginUser.userGeek.wantUserPosition;
        if (wantUserPositions == null) {
            return;
        }
        List<Job> tempJobs = new ArrayList<>();
        for (LevelBean levelBean : wantUserPositions) {
            Job job = new Job();
            job.title = levelBean.name;
            tempJobs.add(job);
        }
        if (headerLayout != null) {
            headerLayout.jobTabLayout.setData(tempJobs);
            f1JobTabLayoutOuter.setData(tempJobs);
        }

        if (headerLayout != null) {

            headerLayout.jobTabLayout.getRecyclerViewJobTab().scrollToPosition(0);
            headerLayout.jobTabLayout.setSelect(0);

            f1JobTabLayoutOuter.getRecyclerViewJobTab().scrollToPosition(0);
            f1JobTabLayoutOuter.setSelect(0);
        }
    }

    /**
     * 重置筛选颜色
     */
    private void resetFilterColors() {
        // 重置商圈颜色
        if ("全部商圈".equals(districtName) || TextUtils.isEmpty(districtName)){
            tvBusinessAreaFilterTitle.setTextColor(Color.rgb(102, 102, 102));
        }
        // 重置薪资颜色
        if (salaryCode == 0) {
            tvSalaryFilterTitle.setTextColor(Color.rgb(102, 102, 102));
        }
        // 重置排序颜色
        if (sortType == 1) {
            tvSortFilterTitle.setTextColor(Color.rgb(102, 102, 102));
        }
    }

    /**
     * 显示全职提示弹窗
     */
    private void showFullTimeDialog() {
        if (activity == null || activity.isFinishing()) return;
        if (listView == null) return;
        AnalyticsUtils.track("f1-if-full", "1", "f1-list-if-full");
        new GCommonDialog.Builder(activity)
                .setIcon(R.mipmap.ic_lool_full_time_job)
                .setContent("您现在是否在找全职工作呢？")
                .setSureBackground(R.drawable.shape_gradient_ff9650_ff501e)
                .setSureTextColor(Color.parseColor("#ffffff"))
                .setSureText("是的")
                .setCancelable(false)
                .setOnCancelClickListener(new GCommonDialog.onClickListener() {
                    @Override
                    public void cancelClick() {
                        AnalyticsUtils.track("f1-if-full", "0", "f1-list-if-full");
                    }
                })
                .setOnSureClickListener(new GCommonDialog.OnSureClickListener() {
                    @Override
                    public void sureClick() {
                        AnalyticsUtils.track("f1-if-full", "1", "f1-list-if-full");
                    }
                })
                .build()
                .show();
    }

    /**
     * Runs on the posting thread, since no thread mode is given. It acts only when the event came
     * from this class, matched by the simple name given to the adapter, and its position lies
     * inside the adapter. The item at that position is removed and a report with the ad's id and
     * position is sent.
     */
    @Subscribe
    public void onEvent(AdvClickEvent event) {
        if (jobAdapter != null && jobAdapter.getCount() > event.position && event.from.equals(this.getClass().getSimpleName())) {
            jobAdapter.removeItem(event.position);
            AdvEntity advEntity = event.adv;
            ExposureTracker.report(1, positionId, advEntity.advId, advEntity.position, 3);
        }
    }

    @BindView(R.id.rl_perfect_salary)
    RelativeLayout mRlPerfectSalary;

    @BindView(R.id.iv_perfect_salary_close)
    ImageView mIvPerfectSalaryClose;

    /**
     * The salary tip opens the salary-range screen with zeroed inputs. The close button turns off
     * MainActivity.autoSwitchEnabled, so updatePerfectSalaryTip will not show the tip again.
     */
    @OnClick({
            R.id.rl_perfect_salary,
            R.id.iv_perfect_salary_close
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_perfect_salary:
                AnalyticsUtils.track("comp_salarytips_clk");
                Intent intent = new Intent(activity, SalaryRangeAct.class);
                intent.putExtra("INPUT_TITLE", "薪资范围");
                intent.putExtra("INPUT_TOP", 0);
                intent.putExtra("INPUT_LOW", 0);
                intent.putExtra("SALARYTYPE", 0);
                intent.putExtra("FROM", TAG);
                intent.putExtra("lid", "2");
                ActivityNavigator.startActivity(activity, intent);

                break;

            case R.id.iv_perfect_salary_close:
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).autoSwitchEnabled = false;
                }
                mRlPerfectSalary.setVisibility(View.GONE);
                mIvPerfectSalaryClose.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Runs on the posting thread; hides the salary tip once a salary has been filled in elsewhere.
     */
    @Subscribe
    public void onPerfectSalaySucceedEvent(PerfectSalaryEvent event){
        mRlPerfectSalary.setVisibility(View.GONE);
        mIvPerfectSalaryClose.setVisibility(View.GONE);
    }
    /**
     * Hides the three filter panels, each in its own transaction, but not the job filter panel. It
     * then resets the arrows and colors, so it needs the bound views from onCreateView.
     */
    private void hideFilterFragments() {
        if (getActivity() == null) return;

        if (salaryFilterFragment != null && salaryFilterFragment.isVisible()) {
            getActivity().getSupportFragmentManager().beginTransaction().hide(salaryFilterFragment).commitAllowingStateLoss();
        }
        if (sortFilterFragment != null && sortFilterFragment.isVisible()) {
            getActivity().getSupportFragmentManager().beginTransaction().hide(sortFilterFragment).commitAllowingStateLoss();
        }
        if (businessAreaFragment != null && businessAreaFragment.isVisible()) {
            getActivity().getSupportFragmentManager().beginTransaction().hide(businessAreaFragment).commitAllowingStateLoss();
        }
        // 重置箭头方向
        ivBusinessArrow.setImageResource(R.mipmap.icon_filter_arrow_down);
        ivSalaryArrow.setImageResource(R.mipmap.icon_filter_arrow_down);
        ivSortArrow.setImageResource(R.mipmap.icon_filter_arrow_down);

        // 重置文字颜色
        resetFilterColors();
    }
    /**
     * Taken from each batch response and handed to the area panel when that panel is first built;
     * resetFilters(true) nulls it.
     */
    ArrayList<District> districts; // 商圈列表

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            isScrolling = false;
        } else {
            isScrolling = true;
        }
        updatePerfectSalaryTip();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (headerLayout == null) return;
        headerLayout.jobTabLayout.getLocationOnScreen(viewLocation);
        viewTop = viewLocation[1];
        titleHeight = viewTitleHolder2.getBottom() - viewTitleHolder2.getTop();
        scrollY = viewTop - titleHeight;
        updateTitleOnScroll();
        this.firstVisibleItem = firstVisibleItem;
        if (this.activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) this.activity;
            if (this.firstVisibleItem > 2) {
                mainActivity.hasFindTab = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.headerLayout != null) {
            requestBannerAd();
        }
        UserBean user = UserBean.getLoginUser(LoginManager.getUid());
        if (this.getActivity() != null && !this.getActivity().isFinishing()) {
            if (this.getActivity() instanceof MainActivity && ((MainActivity) getActivity()).getTabIndex() == 0) {
                if (user == null) {
                    this.showExposePhoneDialog();
                } else {
                    if (user.flushHelperType == 0) {
                        this.showExposePhoneDialog();
                    }
                }
            }
        }
        if (this.needSelectCity) {
            SelectCityAct.launchForResult(this.getActivity(), "", true);
        }
    }
}
