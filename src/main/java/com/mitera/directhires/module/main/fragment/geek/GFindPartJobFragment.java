/*
 * Runs the part-time job search screen: a tab row of wanted jobs, three filter panels (area,
 * settlement, sort) and a paged list of jobs loaded with requestJobs. Each request sends the
 * current page, city, location, filter values and the selected tab's job code; the response
 * rebuilds the tabs on page 1, is deduplicated by job id, and is merged into jobItems before the
 * adapter is refreshed. Event bus handlers for city changes, filter picks, intent-list updates and
 * tab picks change that shared state, reset paging and either request again or set needReload so
 * onResume reloads. The tab lists are kept partly in MainActivity's static wantsJobs* lists, which
 * this class both reads and rewrites. A window-info request at view creation decides which prompt,
 * if any, is shown, and the refresh button drives a separate resume-refresh request and result
 * dialog.
 */
package com.mitera.directhires.module.main.fragment.geek;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.App;
import com.mitera.directhires.base.BaseFragment;
import com.mitera.directhires.common.pub.entity.ROLE;
import com.mitera.directhires.module.cityselect.SelectCityAct;
import com.mitera.directhires.module.cityselect.event.CityChangeEvent;
import com.mitera.directhires.module.common.dialog.GCommonDialog;
import com.mitera.directhires.module.main.activity.BossJobDetailAct;
import com.mitera.directhires.module.main.activity.MainActivity;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.FilterFragment;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.FragmentPartTimeJobSet;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.PartJobFindFragment;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.adapter.PartJobAdapter;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.entity.District;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.entity.WantsJob;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.entity.PartJobItem;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.event.PartTimeSetHideEvent;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.event.FilterSelectEvent;
import com.mitera.directhires.module.my.event.ExpectJobEvent;
import com.mitera.directhires.module.my.event.JobListEvent;
import com.mitera.directhires.module.my.event.PartJobPerfectEvent;
import com.mitera.directhires.module.my.event.PartimeIntentListEvent;
import com.mitera.directhires.module.my.event.WantsJobSelectEvent;
import com.mitera.directhires.module.my.activity.GeekPartJobChooseAct;
import com.mitera.directhires.module.my.activity.PartTimeIntentGuideActivity;
import com.mitera.directhires.service.LocationService;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.views.gF2PartJobHeader.GF2HeaderWantsJobTabLayout.OnMoreClickListener;
import com.mitera.directhires.views.gF2PartJobHeader.GF2HeaderWantsJobTabLayout.OnTabItemClickListener;
import com.mitera.directhires.views.gF2PartJobHeader.GF2HeaderWantsJobTabLayout2;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;
import com.mitera.directhires.views.swipelayout.SwipeLayout;
import com.monch.lbase.util.SP;
import com.twl.http.HttpExecutor;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.error.ErrorReason;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.callback.ApiCallback;
import net.api.GeekIntentionDetailResponse.PartimeIntentInfoBean.UserPositionBean;
import net.api.WindowInfoRequest;
import net.api.PartJobWindowInfo;
import net.api.JobListRequest;
import net.api.IntentionInfo;
import net.api.RefreshRequest;
import net.api.RefreshResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GFindPartJobFragment extends BaseFragment implements
        AdapterView.OnItemClickListener,
        SwipeRefreshListView.OnRefreshListener,
        SwipeRefreshListView.OnLoadMoreListener,
        SwipeRefreshListView.OnListScrollStateListener,
        SwipeRefreshListView.OnListScrollCallback,
        SwipeLayout.OnSwipeListener {

    /**
     * Passed as the caller tag when case 3 of handleWindowType launches the job chooser.
     */
    public static final String TAG = "GFindPartJobFragment";


    //兼职设置页面
    FragmentPartTimeJobSet partTimeSetFragment;
    /**
     * Created on the first tap of the all-jobs icon and then reused; cleared on city change so a
     * fresh panel is built. While it is non-null, intent-list updates also post JobListEvent and
     * ExpectJobEvent to it.
     */
    PartJobFindFragment partFindFragment;

    //结算方式
    private FilterFragment salaryFilter;
    //智能排序
    private FilterFragment sortFilter;
    //兼职数据
    private ArrayList<WantsJob> partJobs = new ArrayList<>();
    //TabJobs
    private ArrayList<WantsJob> tabJobs = new ArrayList<>();
    //出现在tab上的职位
    private ArrayList<WantsJob> visibleTabJobs = new ArrayList<>();
    //页数
    private int page = 1;
    //职位列表数据
    private ArrayList<PartJobItem> jobItems = new ArrayList<>();
    //工作列表
    private PartJobAdapter jobAdapter;
    //是否有更多数据
    private boolean hasMore;
    //已加载的工作ID
    private Map<Long, Boolean> seenJobIds = new HashMap<>();
    //选中的工作
    private WantsJob selectedJob;
    //当前城市
    private String cityName;
    //当前城市ID
    private int cityCode;
    //是否没有定位
    private boolean noCityCode = false;

    //JobListRequst需要用到的商圈类型
    private String area;
    //JobListRequst需要用到的商圈code
    private String district;
    //JobListRequst需要用到的支付方式
    int payType = -1;
    private String salaryName;
    //JobListRequst需要用到的智能排序的类型
    int sortType = -1;
    private String sortName;
    //JobListRequst
    JobListRequest jobListRequest;
    /**
     * Last successful job-list response; its firstExpectJobName labels the leading tab in both
     * setupWantsJobTabs and the intent-list handler, which fall back to the fixed label while this
     * is null.
     */
    IntentionInfo intentionInfo;
    //商圈列表
    private ArrayList<District> districts;
    //标题头
    @BindView(R.id.ll_part_job_top)
    GF2HeaderWantsJobTabLayout2 tabLayoutWantsJobOut;
    //商圈
    @BindView(R.id.tv_area)
    RadioButton tvArea;

    //结算方式
    @BindView(R.id.btn_job_salary_type)
    RadioButton tvSalaryType;
    //智能排序
    @BindView(R.id.btn_job_sort)
    RadioButton tvSort;
    //brief商圈
    @BindView(R.id.ll_district_are)
    LinearLayout linDistrictAre;

    //brief结算方式
    @BindView(R.id.ll_job_salary_type)
    LinearLayout linSalaryType;

    //brief智能排序
    @BindView(R.id.ll_sort)
    LinearLayout linSort;
    //商圈数据
    private FilterFragment areaFilter;
    //空视图
    @BindView(R.id.ll_empty)
    LinearLayout linEmpty;
    //列表
    @BindView(R.id.swipe_partjob)
    SwipeRefreshListView listView;
    /**
     * Its current text is handed to the city picker on tap; updateCityText and the city-change
     * handler set it.
     */
    @BindView(R.id.tv_city)
    TextView mTvCity;
    //刷新按钮
    @BindView(R.id.iv_refresh_part_job_resume)
    ImageView mIvRefreshPartJobResume;
    //刷新Dialog
    private Dialog refreshDialog;
    /**
     * Inflated on the first non-popup refresh result and kept, so the dialog and the five views
     * below are built once and only their contents change later.
     */
    private View refreshView;
    ImageView refreshIcon;
    ImageView refreshUp;
    TextView refreshTitle;
    TextView refreshContent;
    TextView refreshOk;
    //刷新点击动画
    private AnimationDrawable refreshAnimation;
    //刷新结果
    private RefreshResult refreshResult;
    /**
     * Assigned only on a successful window-info response with non-null data, just before
     * handleWindowType reads it.
     */
    private PartJobWindowInfo windowInfo;
    //是否需要刷新数据
    private boolean needReload;
    //列表第一个可见条目位置
    private int scrollY;
    //完善信息弹窗
    private GCommonDialog perfectDialog;

    /**
     * Public no-argument constructor, which Android needs to re-create the fragment after process
     * death.
     */
    public GFindPartJobFragment() {
    }

    /**
     * Attaches an empty arguments bundle; no parameters are passed in.
     */
    public static GFindPartJobFragment newInstance() {
        Bundle args = new Bundle();
        GFindPartJobFragment fragment = new GFindPartJobFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Drops jobs whose jobId is already in seenJobIds and records the rest, so overlapping pages
     * never show a job twice. Returns an empty list for null input.
     */
    private List<PartJobItem> filterNewJobs(List<PartJobItem> partJobItemList) {
        List<PartJobItem> newList = new ArrayList<>();
        if (partJobItemList == null) {
            return newList;
        }
        // Example: seenJobIds holds 10; input ids 10, 11, 11 give [11], because the first 11 is
        // recorded before the second is checked.
        for (PartJobItem job : partJobItemList) {
            if (!seenJobIds.containsKey(job.jobId)) {
                seenJobIds.put(job.jobId, true);
                newList.add(job);
            }
        }

        return newList;
    }

    /**
     * Marks the tab as selected and also scrolls the tab RecyclerView so that tab is on screen.
     */
    private void scrollToTab(final int index) {
        tabLayoutWantsJobOut.setSelect(index);
        tabLayoutWantsJobOut.getRecyclerViewWantsJobTab().scrollToPosition(index);
    }

    /**
     * Builds the adapter once and later only swaps data and notifies. It also links auto-loading
     * to hasMore and shows the empty view when jobItems has no rows, so it must run after
     * buildJobItems.
     */
    private void refreshJobList(final int pos, final List<WantsJob> wantsJobs) {
        if (jobAdapter == null) {
            jobAdapter = new PartJobAdapter(jobItems);
            // Wanted jobs are given to the adapter only when the response carried a non-negative
            // marker index, the same condition under which buildJobItems inserted the marker row.
            if (pos >= 0) {
                jobAdapter.setWantsJobs(wantsJobs);
            }
            listView.setAdapter(jobAdapter);
        } else {
            jobAdapter.setData(jobItems);
            if (pos >= 0) {
                jobAdapter.setWantsJobs(wantsJobs);
            }

            jobAdapter.notifyDataSetChanged();
        }
        // With no next page the auto-load listener is removed, so scrolling to the end stops
        // firing requests until a later response sets hasMore again.
        if (hasMore) {
            listView.setOnAutoLoadingListener(this);
        } else {
            listView.setOnAutoLoadingListener(null);
        }

        // Checked after the data swap, so a page-1 reload with no new jobs shows the empty view.
        if (jobItems.isEmpty()) {
            linEmpty.setVisibility(View.VISIBLE);
        } else {
            linEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Clears all three filter buttons before checking one, so at most one stays checked.
     */
    private void selectFilterButton(RadioButton view) {
        clearFilterChecks();
        view.setChecked(true);
    }

    /**
     * Merges one page into jobItems. On page 1 the old rows are dropped first. When pos is
     * non-negative, a marker row with isAdd set is placed before the job at index pos of this
     * page; a negative pos just appends.
     */
    private void buildJobItems(List<PartJobItem> jobs, int pos) {
        if (page == 1) {
            jobItems.clear();
        }
        if (jobs != null && jobs.size() > 0) {
            if (pos >= 0) {
                if (page == 1) {
                    jobItems.clear();
                }
                // Example pos 0 with jobs [a, b] gives [marker, a, b].
                if (pos == 0) {
                    PartJobItem item = new PartJobItem();
                    item.isAdd = true;
                    jobItems.add(item);
                    jobItems.addAll(jobs);
                } else {
                    // Example pos 2 with jobs [a, b, c, d] gives [a, b, marker, c, d]. If pos is
                    // past the end, all jobs come first and the marker is last.
                    for (int i = 0; i < pos; i++) {
                        if (i < jobs.size())
                            this.jobItems.add(jobs.get(i));
                    }

                    // onItemClick ignores this row because isAdd is true.
                    PartJobItem item = new PartJobItem();
                    item.isAdd = true;
                    jobItems.add(item);

                    for (int i = pos; i < jobs.size(); i++) {
                        if (i == pos) {//添加职位item，上方分割线不显示
                            jobs.get(i).isPaddingTopLineGone = true;
                        }
                        if (i < jobs.size())
                            jobItems.add(jobs.get(i));
                    }
                }
            } else {
                // Negative index: the page is appended with no marker row.
                jobItems.addAll(jobs);
            }
        }
    }

    /**
     * Rebuilds the tab row, only on page 1. tabJobs becomes a leading placeholder with code 0,
     * then the part jobs, then the using jobs. The first six form visibleTabJobs, and partJobs
     * keeps the part jobs alone.
     */
    private void setupWantsJobTabs(List<WantsJob> partJobs1, List<WantsJob> usingJobs) {
        if (page == 1) {
            tabJobs.clear();
            visibleTabJobs.clear();
            partJobs.clear();
            WantsJob firstJob = new WantsJob();

            // The leading tab stands for no job filter; requestJobs sends code 0 for it.
            if (intentionInfo != null && !TextUtils.isEmpty(intentionInfo.firstExpectJobName)) {
                firstJob.name = intentionInfo.firstExpectJobName;
            } else {
                firstJob.name = "全部兼职";
            }
            firstJob.code = 0;
            tabJobs.add(firstJob);

            if (partJobs1 == null) {
                partJobs1 = new ArrayList<>();
            }
            // Number of part jobs; the using jobs start in tabJobs at selectIndex + 1 because of
            // the placeholder at index 0.
            int selectIndex = partJobs1.size();

            if (partJobs1 != null && partJobs1.size() > 0) {
                for (WantsJob partJob : partJobs1) {
                    tabJobs.add(partJob);
                    partJobs.add(partJob);
                }
            }
            if (usingJobs != null && usingJobs.size() > 0) {
                for (WantsJob usingJob : usingJobs) {
                    tabJobs.add(usingJob);
                }
            }
            // Caps the visible tabs at six. Example: 2 part jobs and 5 using jobs give 8 tabJobs,
            // so indices 0 to 5 become visible.
            int desJobSize = 6;
            if (tabJobs == null || tabJobs.size() < 6) {
                if (tabJobs != null && tabJobs.size() < 6) {
                    desJobSize = tabJobs.size();
                } else {
                    desJobSize = 0;
                }
            }
            for (int i = 0; i < desJobSize; i++) {
                visibleTabJobs.add(tabJobs.get(i));
            }
            // Publishes the using jobs that fit on the visible tabs. Continuing the example,
            // selectIndex is 2, so visible indices 3 to 5 (the first three using jobs) go to
            // MainActivity.wantsJobsMy.
            MainActivity.wantsJobsMy.clear();
            if (visibleTabJobs.size() > selectIndex + 1) {
                for (int i = selectIndex + 1; i < visibleTabJobs.size(); i++) {
                    MainActivity.wantsJobsMy.add(visibleTabJobs.get(i));
                }
            }

            int jobSize = 0;
            int partSize = 0;
            if (partJobs1 != null) {
                jobSize = partJobs1.size();
            }
            if (usingJobs != null) {
                partSize = usingJobs.size();
            }

            // The more icon appears only when part and using jobs together exceed five, since the
            // placeholder fills one of the six tab slots.
            if (jobSize + partSize > 5) {
                tabLayoutWantsJobOut.mWantsJobIM.setVisibility(View.VISIBLE);
            } else {
                tabLayoutWantsJobOut.mWantsJobIM.setVisibility(View.GONE);
            }
            tabLayoutWantsJobOut.setVisibility(View.VISIBLE);
            tabLayoutWantsJobOut.setData(visibleTabJobs);
        }
    }

    /**
     * Builds a fresh request each call from the current page, filter fields, city and selected
     * job, and runs it asynchronously. Callers set page and reset seenJobIds and the adapter
     * before calling.
     */
    private void requestJobs() {
        jobListRequest = new JobListRequest(new AbsRequestCallback<IntentionInfo>() {

            @Override
            protected void onSuccess(IntentionInfo data) {
                intentionInfo = data;
                // hasMore comes from the server's next-page flag, and refreshJobList uses it to
                // turn auto-loading on or off.
                hasMore = data.hasnextpage == 1;
                listView.onRefreshComplete();
                if (data.tabJobs != null && data.tabJobs.size() > 0) {
                    setupWantsJobTabs(data.tabJobs, data.usingJobs);
                    // partJobs has no placeholder while tabJobs starts with one, so match index i
                    // is tab i + 1.
                    if (partJobs != null && partJobs.size() > 0) {
                        for (int i = 0; i < partJobs.size(); i++) {
                            if (selectedJob != null && selectedJob.code == partJobs.get(i).code) {
                                scrollToTab(i + 1);
                            }
                        }
                    }
                }
                // The response's index is the marker position for this page, and the same value is
                // passed to refreshJobList so the adapter gets the wanted jobs only when a marker
                // was added.
                buildJobItems(filterNewJobs(data.jobs), data.index);
                refreshJobList(data.index, data.wantsJobsFind);

            }

            @Override
            protected void onFail(ErrorReason reason) {
                // On failure only the refresh indicator stops; jobItems, page and the list stay as
                // they were.
                listView.onRefreshComplete();
            }
        });
        // Without a location fix, lat and lng are sent as empty strings.
        LocationService.LocationBean location = LocationService.location;
        String lat = "";
        String lng = "";
        if (location != null) {
            lat = location.latitude + "";
            lng = location.longitude + "";
        }

        jobListRequest.page = page;
        jobListRequest.pageSize = 10;
        jobListRequest.lng = lng;
        jobListRequest.lat = lat;
        jobListRequest.payType = payType;
        jobListRequest.sortType = sortType;
        jobListRequest.cityCode = cityCode;
        jobListRequest.roam = App.get().isRoam();
        jobListRequest.district = district;
        jobListRequest.area = area;
        // A null selection becomes a job with code 0, and the request always has a jobCode.
        if (selectedJob == null) {
            selectedJob = new WantsJob();
            selectedJob.code = 0;
        }
        jobListRequest.jobCode = selectedJob.code;
        HttpExecutor.execute(jobListRequest);
    }


    /**
     * Removes the area panel and drops the reference, so the next tap builds a new panel. The
     * label returns to its default text and gray.
     */
    private void resetAreaFilter() {
        if (areaFilter != null) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .remove(areaFilter)
                    .commitAllowingStateLoss();
            areaFilter = null;
        }
        tvArea.setText("全部商圈");
        tvArea.setTextColor(Color.rgb(51, 51, 51));
    }

    private void resetSalaryFilter() {
        if (salaryFilter != null) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .remove(salaryFilter)
                    .commitAllowingStateLoss();
            salaryFilter = null;
        }
        tvSalaryType.setText("结算方式不限");
        tvSalaryType.setTextColor(Color.rgb(51, 51, 51));
    }

    private void resetSortFilter() {
        if (sortFilter != null) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .remove(sortFilter)
                    .commitAllowingStateLoss();
            sortFilter = null;
        }
        tvSort.setText("智能排序");
        tvSort.setTextColor(Color.rgb(51, 51, 51));
    }

    /**
     * Acts only if the panel is on screen. It hides the panel and resets the label color, and
     * leaves the chosen text in place.
     */
    private void hideAreaFilter() {
        if (areaFilter != null && areaFilter.isVisible()) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .hide(areaFilter)
                    .commitAllowingStateLoss();
            // This also hides any other visible FilterFragment in the activity, though only for a
            // GEEK role.
            hideFilterFragments();
            tvArea.setTextColor(Color.rgb(51, 51, 51));
        }
    }

    private void hideSalaryFilter() {
        if (salaryFilter != null && salaryFilter.isVisible()) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .hide(salaryFilter)
                    .commitAllowingStateLoss();
            hideFilterFragments();
            tvSalaryType.setTextColor(Color.rgb(51, 51, 51));
        }
    }

    private void hideSortFilter() {
        if (sortFilter != null && sortFilter.isVisible()) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .hide(sortFilter)
                    .commitAllowingStateLoss();
            hideFilterFragments();
            tvSort.setTextColor(Color.rgb(51, 51, 51));
        }
    }

    private void hideAllFilters() {
        hideAreaFilter();
        hideSalaryFilter();
        hideSortFilter();
        selectFilterButton(tvArea);
        selectFilterButton(tvSalaryType);
        selectFilterButton(tvSort);
    }

    /**
     * Builds the non-cancelable dialog once and shows it; later calls only reshow it if it is not
     * already showing. Both buttons just dismiss it. Nothing happens while the host activity is
     * null or finishing.
     */
    private void showPerfectDialog() {
        if (activity != null && !activity.isFinishing()) {
            if (perfectDialog == null) {
                View view_dialog = LayoutInflater.from(activity).inflate(R.layout.dialog_part_time_job_info_perfect_ayout, null, false);
                perfectDialog = new GCommonDialog.Builder(activity).setCancelable(false)
                        .setCustomView(view_dialog).build();
                perfectDialog.show();
                view_dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        perfectDialog.dismiss();
                    }
                });

                view_dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        perfectDialog.dismiss();
                    }
                });
            } else {
                if (!perfectDialog.isShowing()) {
                    perfectDialog.show();
                }
            }
        }
    }

    /**
     * Hides every visible PartJobFindFragment in the activity's fragment manager, whichever
     * instance added it.
     */
    private void hidePartJobFindFragments() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        List<Fragment> fms = fm.getFragments();
        if (fms.size() > 0) {
            for (Fragment f : fms) {
                if (f instanceof PartJobFindFragment && f.isVisible()) {
                    fm.beginTransaction().hide(f).commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Hides every visible FilterFragment in the activity, and only when the logged-in role is
     * GEEK.
     */
    private void hideFilterFragments() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        List<Fragment> fms = fm.getFragments();
        if (fms.size() > 0) {
            if (ROLE.GEEK == LoginManager.getRole()) {
                for (Fragment f : fms) {
                    if (f instanceof FilterFragment && f.isVisible()) {
                        fm.beginTransaction().hide(f).commitAllowingStateLoss();
                    }
                }
            }
        }
    }

    /**
     * 初始化城市
     */
    private void initCity() {
        if (!TextUtils.isEmpty(App.get().getLocateCity()) && App.get().getCityCode() > 0) {//定位城市不为空并且有城市code
            cityName = App.get().getLocateCity();
            // A located city with a valid code is also stored as the app's selected city.
            App.get().setSelecCity(cityName);
        } else if (!TextUtils.isEmpty(App.get().getSelectCity()) && App.get().getSelectCityCode() > 0) {
            cityName = App.get().getSelectCity();
        }
        // The code prefers the located city code and falls back to the selected one, and stays at
        // or below zero when neither exists.
        cityCode = App.get().getCityCode();
        if (cityCode <= 0) {
            cityCode = App.get().getSelectCityCode();
        }
    }

    /**
     * With no city name the label shows a fixed not-located text.
     */
    private void updateCityText() {
        if (TextUtils.isEmpty(cityName)) {
            mTvCity.setText("未定位");
        } else {
            mTvCity.setText(cityName);
        }
    }

    /**
     * Clears the request filter values and then resets all three filter panels and labels. It does
     * not reset page or reload.
     */
    private void resetFilters() {
        //筛选项恢复默认
        district = "";
        area = "";
        payType = -1;
        salaryName = "";
        sortType = -1;
        sortName = "";
        resetAreaFilter();
        resetSalaryFilter();
        resetSortFilter();

    }


    /**
     * Adds the settings fragment on first use; later calls refresh it before showing it again.
     * Nothing happens while the activity is null or finishing.
     */
    private void showPartTimeSet() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (partTimeSetFragment == null) {
                partTimeSetFragment = FragmentPartTimeJobSet.newInstance();
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.containt, partTimeSetFragment).commitAllowingStateLoss();
            } else {
                partTimeSetFragment.refresh();
                getActivity().getSupportFragmentManager().beginTransaction()
                        .show(partTimeSetFragment).commitAllowingStateLoss();
            }
        }
    }

    private void clearFilterChecks() {
        tvArea.setChecked(false);
        tvSalaryType.setChecked(false);
        tvSort.setChecked(false);
    }

    /**
     * Failures are ignored, so no prompt appears when this request fails.
     */
    private void requestWindowInfo() {
        WindowInfoRequest request = new WindowInfoRequest(new ApiCallback<PartJobWindowInfo>() {
            @Override
            public void onSuccess(PartJobWindowInfo data) {
                if (data != null) {
                    windowInfo = data;
                    handleWindowType();
                }
            }

            @Override
            public void onFail(ErrorReason reason) {
            }
        });

        HttpExecutor.execute(request);
    }

    /**
     * Picks a prompt by window type: 1 shows the settings panel, 2 and 4 ask a yes/no dialog, and
     * 3 opens the job chooser at once. Any other value shows nothing.
     */
    private void handleWindowType() {
        switch (windowInfo.getWindowType()) {
            case 1:
                showPartTimeSet();
                break;
            case 2://弹窗
                AnalyticsUtils.track("partjob-if-part-pop","1","partjob-if-part-pop-1");
                new GCommonDialog.Builder(activity)
                        .setIcon(R.mipmap.ic_look_part_time_job)
                        .setContent("您现在是否在找兼职呢？")
                        .setPositiveBackground(R.drawable.shape_gradient_ff9650_ff501e_c4)
                        .setPositiveTextColor(Color.parseColor("#ffffff"))
                        .setPositiveName("是的")
                        .setCancelable(false)
                        .setPositiveCallBack(new GCommonDialog.PositiveCallBack() {
                            @Override
                            public void onClick(View v) {
                                AnalyticsUtils.track("partjob-if-part-pop-1");
                                // The chooser opens in find mode when tabs are already known,
                                // otherwise in new mode.
                                if (MainActivity.wantsJobsFind.size() > 0) {
                                    Intent intent = new Intent(getActivity(), GeekPartJobChooseAct.class);
                                    intent.putExtra(GeekPartJobChooseAct.PART_JOB_TYPE, GeekPartJobChooseAct.TYPE_FIND);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getActivity(), GeekPartJobChooseAct.class);
                                    intent.putExtra(GeekPartJobChooseAct.PART_JOB_TYPE, GeekPartJobChooseAct.TYPE_NEW);
                                    startActivity(intent);
                                }
                                // Set after a positive answer, under the key other screens read to
                                // know the part-time data should refresh.
                                SP.get().putBoolean("isRefreshPartime", true);
                            }
                        })
                        .setNegativeCallBack(new GCommonDialog.NegativeCallBack() {
                            @Override
                            public void onClick(View v) {
                                AnalyticsUtils.track("partjob-if-part-pop-2");
                            }
                        }).build().show();
                break;
            case 3:
                AnalyticsUtils.track("partjob-part-resume-2-show");
                // Opens the chooser directly with this fragment's tag and a fixed source string.
                GeekPartJobChooseAct.start(activity, TAG, "comp-part-resume-2");
                break;
            case 4:
                AnalyticsUtils.track("partjob-if-part-pop","1","partjob-if-part-pop-1");
                new GCommonDialog.Builder(activity)
                        .setIcon(R.mipmap.ic_look_part_time_job)
                        .setContent("您现在是否还在找兼职呢？")
                        .setPositiveCallBack(new GCommonDialog.PositiveCallBack() {
                            @Override
                            public void onClick(View view) {
                                AnalyticsUtils.track("partjob-if-part-pop-1");
                                // Unlike case 2, the chooser opens with no mode extra.
                                startActivity(new Intent(activity, GeekPartJobChooseAct.class));
                                SP.get().putBoolean("isRefreshPartime", true);
                            }
                        })
                        .setPositiveBackground(R.drawable.shape_gradient_ff9650_ff501e_c4)
                        .setPositiveTextColor(Color.parseColor("#ffffff"))
                        .setPositiveName("是的")
                        .setCancelable(false)
                        .setNegativeCallBack(new GCommonDialog.NegativeCallBack() {
                            @Override
                            public void onClick(View view) {
                                AnalyticsUtils.track("partjob-if-part-pop-2");
                            }
                        })
                        .build().show();
                break;
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only when scrolling settles, and only once per install, the intent guide opens after the
        // user has scrolled past list position 41.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // 判断是否开启了引导营销页
            if (scrollY > 41 && SP.get().getBoolean("is_show_part_time_intent_guide", true)) {
                // The flag is cleared before launching, so a second idle event cannot open the
                // guide again.
                SP.get().putBoolean("is_show_part_time_intent_guide", false);
                AnalyticsUtils.track("refresh-part-resume-guide");
                PartTimeIntentGuideActivity.start(activity);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Holds the index of the first visible item, not a pixel offset.
        scrollY = firstVisibleItem;
    }

    @Override
    public void onReleaseResources() {
        // Matches the guarded register in onCreateView, so events stop reaching this fragment once
        // its resources are released.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Moves to the next page and appends. seenJobIds is kept, so jobs already shown are
        // dropped from the new page.
        page += 1;
        requestJobs();
    }

    @Override
    public void onLoadMore() {
        // Starts again from page 1. Clearing seenJobIds and resetting the adapter comes before the
        // request, so a reload can show jobs seen before.
        seenJobIds.clear();
        page = 1;
        if (jobAdapter != null) {
            jobAdapter.reset();
        }
        requestJobs();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the row through the list's own adapter, whose positions may differ from jobItems.
        Object obj = parent.getAdapter().getItem(position);
        if (obj == null) {
            return;
        }
        if (obj instanceof PartJobItem) {
            PartJobItem item = (PartJobItem) obj;
            // Marker rows carry no job and open nothing.
            if (item.isAdd) {
                return;
            }
            BossJobDetailAct.start(getActivity(), item.jobId, item.userId, item.lid, "partjob", 2);
        }
    }

    @SuppressLint("InflateParams")
    public void showRefreshDialog() {
        // For view way 2 a yes/no prompt replaces the refresh dialog, and the method returns
        // early. Needs refreshResult to be set, which refreshResume does first.
        if (refreshResult.getViewWay() == 2) {
            AnalyticsUtils.track("partjob-if-part-pop","1","partjob-if-part-pop-1");
            new GCommonDialog.Builder(activity)
                    .setIcon(R.mipmap.ic_look_part_time_job)
                    .setContent("您现在是否在找兼职呢？")
                    .setPositiveBackground(R.drawable.shape_gradient_ff9650_ff501e_c4)
                    .setCancelable(false)
                    .setPositiveTextColor(Color.parseColor("#ffffff"))
                    .setPositiveName("是的")
                    .setPositiveCallBack(new GCommonDialog.PositiveCallBack() {
                        @Override
                        public void onClick(View v) {
                            AnalyticsUtils.track("partjob-if-part-pop-1");
                            if (MainActivity.wantsJobsFind.size() > 0) {
                                Intent intent = new Intent(getActivity(), GeekPartJobChooseAct.class);
                                intent.putExtra(GeekPartJobChooseAct.PART_JOB_TYPE, GeekPartJobChooseAct.TYPE_FIND);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), GeekPartJobChooseAct.class);
                                intent.putExtra(GeekPartJobChooseAct.PART_JOB_TYPE, GeekPartJobChooseAct.TYPE_NEW);
                                startActivity(intent);
                            }
                            SP.get().putBoolean("isRefreshPartime", true);
                        }
                    })
                    .setNegativeCallBack(new GCommonDialog.NegativeCallBack() {
                        @Override
                        public void onClick(View v) {
                            AnalyticsUtils.track("partjob-if-part-pop-2");
                        }
                    }).build().show();
            return;
        }

        // Views and click handlers are wired once; all three buttons only dismiss the dialog.
        if (refreshView == null) {
            refreshView = LayoutInflater.from(activity).inflate(R.layout.dialog_part_time_intent_refresh_success, null, false);
            refreshView.findViewById(R.id.iv_dialog_part_time_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshDialog.dismiss();
                }
            });

            refreshIcon = (ImageView) refreshView.findViewById(R.id.iv_dialog_part_time_icon);
            refreshUp = (ImageView) refreshView.findViewById(R.id.iv_dialog_part_time_up);
            refreshTitle = (TextView) refreshView.findViewById(R.id.tv_dialog_part_time_title);
            refreshContent = (TextView) refreshView.findViewById(R.id.tv_dialog_part_time_content);
            refreshOk = (TextView) refreshView.findViewById(R.id.tv_dialog_part_time_ok);
            refreshOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshDialog.dismiss();
                }
            });

            refreshView.findViewById(R.id.tv_dialog_part_time_manager_resume).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshDialog.dismiss();
                }
            });

            refreshDialog = new GCommonDialog.Builder(activity).setCustomView(refreshView).setCancelable(false).build();
        }

        // The prefix is five characters, so the span from 5 colors only the number and percent
        // sign. Example: percent 20 gives a text of length 8 with span 5 to 8. With zero or less
        // the text keeps its plain color.
        String percent = "竞争力提升" + refreshResult.getPercent() + "%";
        SpannableStringBuilder ssb = new SpannableStringBuilder(percent);
        if (refreshResult.getPercent() > 0)
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#50D2B4")), 5, percent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        AnalyticsUtils.track("refresh-part-resume-pop","1",String.valueOf(refreshResult.getRefreshCount()));
        // Counts 1 and 2 show the same raised state. Count 3 shows the full state. Any other count
        // leaves the views as the last call set them.
        switch (refreshResult.getRefreshCount()) {
            case 1:
                refreshIcon.setImageResource(R.mipmap.ic_part_time_intent_refresh_top_up);
                refreshUp.setVisibility(View.VISIBLE);
                refreshTitle.setText(ssb);
                refreshContent.setText("恭喜您，您已刷新了兼职简历，并提升了个人竞争力～");
                refreshOk.setText("继续刷新");
                break;

            case 2:
                refreshIcon.setImageResource(R.mipmap.ic_part_time_intent_refresh_top_up);
                refreshUp.setVisibility(View.VISIBLE);
                refreshTitle.setText(ssb);
                refreshContent.setText("恭喜您，您已刷新了兼职简历，并提升了个人竞争力～");
                refreshOk.setText("继续刷新");
                break;

            case 3:
                refreshIcon.setImageResource(R.mipmap.ic_part_time_intent_refresh_top_ok);
                refreshUp.setVisibility(View.GONE);
                refreshTitle.setText("战斗力满格");
                refreshContent.setText("恭喜您，今日兼职竞争力已达到最佳的状态啦～");
                refreshOk.setText("是的");

                // At full state the refresh button's animation is stopped and the button gets its
                // plain refresh image.
                if (refreshAnimation != null) {
                    refreshAnimation.stop();
                    mIvRefreshPartJobResume.setImageDrawable(null);
                    mIvRefreshPartJobResume.setImageResource(R.mipmap.ic_part_time_job_resume_refresh);
                }
                break;
        }

        refreshDialog.show();
    }

    @OnClick({R.id.tv_city, R.id.iv_refresh_part_job_resume})
    public void onClick(View v) {
        // City tap opens the picker with the current label; the refresh button starts a resume
        // refresh.
        switch (v.getId()) {
            case R.id.tv_city:
                TextView tvCity = (TextView) v;
                SelectCityAct.launchPart(getActivity(), tvCity.getText().toString(), true);
                break;
            case R.id.iv_refresh_part_job_resume:
                AnalyticsUtils.track("refresh-part-resume-top");
                refreshResume();

                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Wires the list callbacks, tab and filter click handlers and events, loads the city, and
        // asks for window info. requestJobs is not called here.
        View baseView = inflater.inflate(R.layout.activity_part_time_job, container, false);
        ButterKnife.bind(this, baseView);

        listView.setOnRefreshListener(this);
        listView.initRefresh();
        listView.setOnPullRefreshListener(this);
        listView.getRefreshableView().setOnItemClickListener(this);
        listView.setOnSwipeScrollListener(this);
        listView.setOnSwipeScrollChageListener(this);

        // The refresh button's drawable must be an AnimationDrawable for this cast to work.
        refreshAnimation = (AnimationDrawable) mIvRefreshPartJobResume.getDrawable();

        tabLayoutWantsJobOut.setOnMoreClickListener(moreClickListener);
        tabLayoutWantsJobOut.setOnWantsJobIMClickListener(partFindClickListener);
        // The tab row stays hidden until a response rebuilds it in setupWantsJobTabs.
        tabLayoutWantsJobOut.setVisibility(View.GONE);
        linDistrictAre.setOnClickListener(areaClickListener);
        linSalaryType.setOnClickListener(salaryClickListener);
        linSort.setOnClickListener(sortClickListener);
        tabLayoutWantsJobOut.setOnTabItemClickListener(tabClickListener);
        // Guarded so a re-created view does not register a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initCity();
        updateCityText();
        // With neither a located nor a selected city code, onResume opens the city picker until a
        // city-change event clears this flag.
        if (App.get().getCityCode() <= 0 && App.get().getSelectCityCode() <= 0) {
            noCityCode = true;
        }
        requestWindowInfo();
        return baseView;
    }

    /**
     * Handles a picked city: it ignores null or unreachable cities, seeds the app's selected city
     * if none was set, and returns early for the same city name. For a new city it clears filters,
     * shared tab lists and the selection, then sets needReload so the next onResume loads page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CityChangeEvent event) {
        if (event == null || event.city == null || !event.reachable) {
            return;
        }
        // Seeds the selected city only when none exists, so an earlier choice is kept.
        if (App.get().getSelectCityCode() <= 0) {
            App.get().setSelectCityCode(event.city.code);
            App.get().setSelecCity(event.city.name);
        }
        noCityCode = false;
        // noCityCode is already cleared above, so picking the same city still stops onResume from
        // reopening the picker.
        if (!TextUtils.isEmpty(cityName) && cityName.equals(event.city.name)) {
            return;
        }
        cityName = event.city.name;
        cityCode = event.city.code;
        if (mTvCity != null) {
            mTvCity.setText(cityName);
        }


        sortType = -1;
        payType = -1;
        district = "";
        area = "";
        tvArea.setText(getString(R.string.all_area));
        // These static lists belong to MainActivity and are emptied for every screen that uses
        // them.
        MainActivity.wantsJobsFind.clear();
        MainActivity.wantsJobsPart.clear();
        MainActivity.wantsJobsChoice.clear();
        MainActivity.wantsJobsMy.clear();
        partJobs.clear();
        tabJobs.clear();
        visibleTabJobs.clear();
        selectedJob = null;
        // The old panel holds the previous city's jobs, so a new one is built on the next tap.
        partFindFragment=null;
        needReload=true;
        resetFilters();

    }


    /**
     * No thread mode is given, so EventBus runs this on the posting thread. It hides the settings
     * panel only while it is added, visible and its activity is alive.
     */
    @Subscribe
    public void onEvent(PartTimeSetHideEvent event) {
        if (partTimeSetFragment != null && partTimeSetFragment.isAdded() && partTimeSetFragment.isVisible() && getActivity() != null && !getActivity().isFinishing()) {
            getActivity().getSupportFragmentManager().beginTransaction().hide(partTimeSetFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Applies a filter pick: panels close and checks clear first, even for a skipped event. Only
     * fields with a non-empty name change, and then the list reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FilterSelectEvent event) {
        clearFilterChecks();
        hideFilterFragments();
        if (event.skipped) {
            return;
        }

        if (!TextUtils.isEmpty(event.areaName) || !TextUtils.isEmpty(event.districtName)) {
            area = event.areaName;
            district = event.districtName;

            // An area with no district also serves as the district sent in the request.
            if (TextUtils.isEmpty(district)) {
                district = area;
            }
            String allArea = getString(R.string.all_area);
            // When the area is the all-areas resource text, the label shows the district instead.
            tvArea.setText(area.equals(allArea) ? district : area);
            if (tvArea.getText() != null) {
                String allArea1 = "全部商圈";
                if (!allArea1.equals(tvArea.getText().toString())) {
                    // Non-default labels are shown in red, and the default text returns to gray.
                    tvArea.setTextColor(Color.rgb(255, 81, 81));
                } else {
                    tvArea.setTextColor(Color.rgb(51, 51, 51));
                }
            }

        }

        if (!TextUtils.isEmpty(event.salaryName)) {
            payType = event.payType;
            salaryName = event.salaryName;
            tvSalaryType.setText(event.salaryName);
            if (tvSalaryType.getText() != null) {
                String allSalary1 = "结算方式不限";
                if (!allSalary1.equals(tvSalaryType.getText().toString())) {
                    tvSalaryType.setTextColor(Color.rgb(255, 81, 81));
                } else {
                    tvSalaryType.setTextColor(Color.rgb(51, 51, 51));
                }
            }

        }

        if (!TextUtils.isEmpty(event.sortName)) {
            sortName = event.sortName;
            sortType = event.sortType;
            tvSort.setText(event.sortName);
            if (tvSort.getText() != null) {
                String allSalary1 = "智能排序";
                if (!allSalary1.equals(tvSort.getText().toString())) {
                    tvSort.setTextColor(Color.rgb(255, 81, 81));
                } else {
                    tvSort.setTextColor(Color.rgb(51, 51, 51));
                }
            }

        }
        // Page, adapter and seen ids are reset before requesting, so the filtered result replaces
        // the list.
        page = 1;
        if (jobAdapter != null) {
            jobAdapter.reset();
        }
        seenJobIds.clear();
        requestJobs();

    }

    /**
     * Rebuilds MainActivity.wantsJobsFind from a new list of intended positions. The order is:
     * placeholder, new positions not already in wantsJobsMy or wantsJobsPart, wantsJobsMy,
     * wantsJobsPart, then wantsJobsChoice entries up to six tabs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PartimeIntentListEvent event) {
        // Set first so that even an empty list leads to a page-1 reload on the next onResume.
        needReload = true;
        ArrayList<WantsJob> partJobMy = new ArrayList<>();
        // With no positions the shared list and the selection are cleared, and the method returns
        // before the tab row is touched.
        if (event == null || event.items == null || event.items.size() <= 0) {
            MainActivity.wantsJobsFind.clear();
            selectedJob = null;
            return;
        }
        MainActivity.wantsJobsFind.clear();
        partJobs.clear();
        // Same placeholder as setupWantsJobTabs, so tab 0 again means no job filter.
        WantsJob firstJob = new WantsJob();
        if (intentionInfo != null && !TextUtils.isEmpty(intentionInfo.firstExpectJobName)) {
            firstJob.name = intentionInfo.firstExpectJobName;
        } else {
            firstJob.name = "全部兼职";
        }
        firstJob.code = 0;
        MainActivity.wantsJobsFind.add(firstJob);
        for (UserPositionBean model : event.items) {
            if (MainActivity.wantsJobsMy != null && MainActivity.wantsJobsMy.size() > 0) {
                for (int i = 0; i < MainActivity.wantsJobsMy.size(); i++) {
                    partJobMy.add(MainActivity.wantsJobsMy.get(i));
                }
            }

            if (MainActivity.wantsJobsPart != null && MainActivity.wantsJobsPart.size() > 0) {
                for (int i = 0; i < MainActivity.wantsJobsPart.size(); i++) {
                    partJobMy.add(MainActivity.wantsJobsPart.get(i));
                }
            }

            if (partJobMy.size() > 0) {
                // index停在第一个相同code之前；遍历完未找到时为最后一位
                int index = 0;
                for (int i = 0; i < partJobMy.size(); i++) {

                    if (model.code != partJobMy.get(i).code) {
                        index = i;
                    } else {
                        break;
                    }
                }
                // Example: partJobMy codes [5, 7, 9] and model code 8 leave index 2, the last
                // index, so the position is added. Model code 7 stops with index 0 and is skipped.
                if (index == partJobMy.size() - 1) {
                    WantsJob newJob = new WantsJob();
                    newJob.name = model.name;
                    newJob.code = model.code;
                    partJobs.add(newJob);
                    MainActivity.wantsJobsFind.add(newJob);
                }

            } else {
                // With nothing to compare against, every position is added.
                WantsJob newJob = new WantsJob();
                newJob.name = model.name;
                newJob.code = model.code;
                partJobs.add(newJob);
                MainActivity.wantsJobsFind.add(newJob);
            }
        }

        // The list for the find panel is partJobs followed by wantsJobsChoice.
        JobListEvent event1 = new JobListEvent();
        ArrayList<WantsJob> wantsJobs = new ArrayList<>();

        if (partJobs.size() > 0) {
            for (WantsJob job : partJobs) {
                wantsJobs.add(job);
            }
        }
        if (MainActivity.wantsJobsChoice.size() > 0) {
            for (WantsJob job : MainActivity.wantsJobsChoice) {
                wantsJobs.add(job);
            }
        }

        // Both events go out only while a find panel exists.
        if (partFindFragment != null) {
            event1.jobs = wantsJobs;
            EventBus.getDefault().post(event1);
            ExpectJobEvent expectEvent = new ExpectJobEvent();
            expectEvent.expectJobs = new ArrayList<>(partJobs);
            expectEvent.city = cityName;
            EventBus.getDefault().post(expectEvent);
        }


        if (MainActivity.wantsJobsMy != null && MainActivity.wantsJobsMy.size() > 0) {
            for (int i = 0; i < MainActivity.wantsJobsMy.size(); i++) {
                MainActivity.wantsJobsFind.add(MainActivity.wantsJobsMy.get(i));
            }
        }

        if (MainActivity.wantsJobsPart != null && MainActivity.wantsJobsPart.size() > 0) {
            for (WantsJob job : MainActivity.wantsJobsPart) {
                MainActivity.wantsJobsFind.add(job);
            }
        }
        // Tops up with choice jobs whose code is not already present and stops once the list
        // reaches six entries.
        if (MainActivity.wantsJobsFind.size() < 6) {
            for (WantsJob need : MainActivity.wantsJobsChoice) {
                boolean isAdd = true;
                for (WantsJob had : MainActivity.wantsJobsFind) {
                    if (need.code == had.code) {
                        isAdd = false;
                        break;
                    }
                }
                if (isAdd) {
                    MainActivity.wantsJobsFind.add(need);
                    if (MainActivity.wantsJobsFind.size() >= 6) {
                        break;
                    }
                }
            }
        }
        // Same more-icon rule as setupWantsJobTabs: shown when part and choice jobs exceed five.
        if (partJobs.size() + MainActivity.wantsJobsChoice.size() > 5) {
            tabLayoutWantsJobOut.mWantsJobIM.setVisibility(View.VISIBLE);
        } else {
            tabLayoutWantsJobOut.mWantsJobIM.setVisibility(View.GONE);
        }
        tabLayoutWantsJobOut.setData(MainActivity.wantsJobsFind);
        // If the loop ends without a match, indexFind ends at the last index; the selection is
        // then dropped and tab 0 is selected.
        int indexFind = 0;
        for (int i = 0; i < MainActivity.wantsJobsFind.size(); i++) {
            if (selectedJob != null && selectedJob.code == MainActivity.wantsJobsFind.get(i).code) {
                scrollToTab(i);
                break;
            }
            indexFind = i;
        }
        if (indexFind == MainActivity.wantsJobsFind.size() - 1) {
            scrollToTab(0);
            selectedJob = null;
        }
    }

    /**
     * Selects the job from the event. If its code is not in wantsJobsFind it is appended there and
     * to wantsJobsPart, and the tabs are reset and scrolled to it. A refresh flag reloads page 1.
     * Find panels are hidden in every case, even for a null event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WantsJobSelectEvent event) {
        if (event != null && event.job != null) {
            selectedJob = event.job;
            if (MainActivity.wantsJobsFind != null && MainActivity.wantsJobsFind.size() > 0) {
                int indexSelect = 0;
                int indexSelect2 = 0;
                for (int i = 0; i < MainActivity.wantsJobsFind.size(); i++) {
                    if (selectedJob.code == MainActivity.wantsJobsFind.get(i).code) {
                        scrollToTab(i);
                        break;
                    }
                    indexSelect2 = i;
                }
                // indexSelect2 reaches the last index when no tab matched, and then the job is
                // appended as a new tab.
                if (indexSelect2 == MainActivity.wantsJobsFind.size() - 1) {
                    MainActivity.wantsJobsFind.add(selectedJob);
                    MainActivity.wantsJobsPart.add(selectedJob);
                    tabLayoutWantsJobOut.setData(MainActivity.wantsJobsFind);
                    if (MainActivity.wantsJobsFind != null && MainActivity.wantsJobsFind.size() > 0) {
                        for (int i = indexSelect; i < MainActivity.wantsJobsFind.size(); i++) {
                            if (selectedJob.code == MainActivity.wantsJobsFind.get(i).code) {
                                scrollToTab(i);
                                break;
                            }
                        }
                    }
                }
            }

            // Without the refresh flag the new selection takes effect only on the next request.
            if (event.refresh) {
                onLoadMore();
            }
        }

        // Runs even when the event is null or has no job.
        hidePartJobFindFragments();
    }

    /**
     * Shows the profile-completion dialog whenever this event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PartJobPerfectEvent event) {
        showPerfectDialog();
    }


    /**
     * onResume is where deferred work runs: the city picker while no city code is known, and a
     * page-1 reload when an event set needReload.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Opens the full city picker on every resume until a city-change event clears noCityCode.
        if (noCityCode) {
            SelectCityAct.launchFull(getActivity(), "");
        }
        // The listView check skips the reload while the view is not bound; the flag then stays set
        // for a later resume.
        if (needReload && listView != null) {
            onLoadMore();
            needReload = false;
        }
    }


    /**
     * Shows a progress dialog while the resume refresh runs; on success it stores the result that
     * showRefreshDialog reads.
     */
    private void refreshResume() {
        showProgressDialog("刷新中...");
        HttpExecutor.execute(new RefreshRequest(new ApiCallback<RefreshResult>() {
            @Override
            public void onSuccess(RefreshResult data) {
                dismissProgressDialog();
                refreshResult = data;
                showRefreshDialog();
                // Stops the button animation and swaps in the done image after the dialog is set
                // up.
                refreshAnimation.stop();
                mIvRefreshPartJobResume.setImageResource(R.mipmap.ic_refresh_part_job_resume_no);
            }

            @Override
            public void onFail(ErrorReason reason) {
                dismissProgressDialog();
            }
        }));
    }

    /**
     * Tab 0 is the placeholder, so its job is dropped and requestJobs sends code 0. Any tab click
     * reloads from page 1.
     */
    OnTabItemClickListener tabClickListener = new OnTabItemClickListener() {
        @Override
        public void onTabItemClick(WantsJob wantsJob, int position) {
            if (position == 0) {
                selectedJob = null;
            } else {
                selectedJob = wantsJob;
            }
            hideFilterFragments();
            onLoadMore();
        }
    };
    /**
     * Opens the job chooser with no mode extra.
     */
    OnMoreClickListener moreClickListener = new OnMoreClickListener() {
        @Override
        public void onMoreClick() {
            Intent intent = new Intent(getActivity(), GeekPartJobChooseAct.class);
            startActivity(intent);
        }
    };
    /**
     * 所有兼职职位: the wanted jobs to pick from, over the list
     */
    View.OnClickListener partFindClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The copy keeps partJobs unchanged when choice jobs are appended.
            ArrayList<WantsJob> wantsJobs = new ArrayList<>(partJobs);
            wantsJobs.addAll(MainActivity.wantsJobsChoice);
            // Built once with the current city and reused; a city change clears it so the next tap
            // rebuilds it.
            if (partFindFragment == null) {
                partFindFragment = PartJobFindFragment.newInstance(wantsJobs, new ArrayList<>(partJobs), null, cityName);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.containt, partFindFragment).commitAllowingStateLoss();
            } else {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .show(partFindFragment).commitAllowingStateLoss();
            }
        }
    };
    /**
     * 商圈
     */
    View.OnClickListener areaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // isShow records that the area panel was already on screen; in that case only the
            // checks are cleared and it is not shown again.
            boolean isShow = false;
            if (areaFilter == null) {
                // Type 1 with the current city code; the later reset removes this panel so a new
                // city builds a fresh one.
                areaFilter = FilterFragment.newInstance(1, "", "", cityCode);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.containt, areaFilter).commitAllowingStateLoss();
                isShow = false;
            } else {
                if (areaFilter.isVisible()) {
                    isShow = true;
                } else {
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .show(areaFilter).commitAllowingStateLoss();
                    isShow = false;
                }
            }
            // The other two panels are hidden so only one filter panel is open.
            hideSalaryFilter();
            hideSortFilter();
            if (isShow) {
                clearFilterChecks();
            } else {
                selectFilterButton(tvArea);
            }
        }
    };
    /**
     * 结算方式
     */
    View.OnClickListener salaryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean isShow = false;
            if (salaryFilter == null) {
                // Type 2 with no city code; a panel already on screen leads only to cleared
                // checks.
                salaryFilter = FilterFragment.newInstance(2, "", "", 0);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.containt, salaryFilter).commitAllowingStateLoss();
                isShow = false;
            } else {
                if (salaryFilter.isVisible()) {
                    isShow = true;
                } else {
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .show(salaryFilter).commitAllowingStateLoss();
                    isShow = false;
                }
            }
            hideAreaFilter();
            hideSortFilter();
            if (isShow) {
                clearFilterChecks();
            } else {
                selectFilterButton(tvSalaryType);
            }
        }
    };
    /**
     * 智能排序
     */
    View.OnClickListener sortClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean isShow = false;
            if (sortFilter == null) {
                // Type 3 with no city code; the toggle works as for the other two filters.
                sortFilter = FilterFragment.newInstance(3, "", "", 0);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.containt, sortFilter).commitAllowingStateLoss();
                isShow = false;
            } else {
                if (sortFilter.isVisible()) {
                    isShow = true;
                } else {
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .show(sortFilter).commitAllowingStateLoss();
                    isShow = false;
                }
            }
            hideAreaFilter();
            hideSalaryFilter();
            if (isShow) {
                clearFilterChecks();
            } else {
                selectFilterButton(tvSort);
            }
        }
    };

}
