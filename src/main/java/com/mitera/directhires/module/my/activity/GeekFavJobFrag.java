/*
 * Lists the signed-in user's favourited jobs with pull-to-refresh and page-by-page loading, and
 * removes a favourite after a long press and a confirmation. newInstance stores the first page and
 * the paging state as arguments, and onActivityCreated restores them. loadPage then fetches
 * further pages into jobList, and refreshAdapter pushes that list to the adapter. Removal goes
 * through the follow endpoint and ends with a type 0 FavouriteEvent. That event reaches this
 * fragment's own onEvent, because the fragment is registered on the EventBus from onCreateView
 * until onReleaseResources.
 */
package com.mitera.directhires.module.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseFragment;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.common.dialog.ConfirmDialog;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.exception.EventLogger;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.main.activity.BossJobDetailAct;
import com.mitera.directhires.module.main.adapter.FavJobAdapter;
import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.module.my.entity.GeekFollowJobResponse;
import com.mitera.directhires.module.my.event.FavouriteEvent;
import com.twl.http.error.ErrorReason;
import com.mitera.directhires.net.SubscriberResult;
import com.mitera.directhires.net.SuccessCode;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;
import com.monch.lbase.net.Params;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own click, long-click, pull-refresh and auto-load listener, and
 * setupPullRefresh and refreshAdapter attach it in code.
 */
public class GeekFavJobFrag extends BaseFragment
        implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        SwipeRefreshListView.OnRefreshListener, SwipeRefreshListView.OnLoadMoreListener {

    @BindView
    SwipeRefreshListView listView;
    @BindView
    RelativeLayout rl_nodata;
    /**
     * The page the next loadPage call sends; each successful load adds one, so 1 becomes 2 after
     * the first page arrives.
     */
    private int pageIndex = 1;
    /**
     * The last hasNext value from the arguments or the server; it decides whether auto-loading is
     * wired in refreshAdapter.
     */
    private boolean hasNext = false;
    private FavJobAdapter adapter;
    /**
     * The adapter shows this list; loadPage clears and appends to it, and refreshAdapter passes it
     * on. The click handlers act only on Job items.
     */
    private List<Object> jobList = new ArrayList<>();

    /**
     * Packs the first page and paging state under the keys data, index and hasNext for
     * onActivityCreated to read back. The ArrayList parameter keeps the list Serializable.
     */
    public static GeekFavJobFrag newInstance(
            ArrayList<Job> favJobList, int pageIndex, boolean hasNext) {
        Bundle data = new Bundle();

        GeekFavJobFrag frag = new GeekFavJobFrag();
        data.putSerializable("data", favJobList);
        data.putInt("index", pageIndex);
        data.putBoolean("hasNext", hasNext);
        frag.setArguments(data);
        return frag;
    }

    @Override
    public void onReleaseResources() {
        // Undoes the registration made in onCreateView, so the released fragment no longer
        // receives FavouriteEvents.
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_geek_fav_job, container, false);
        ButterKnife.bind(this, view);
        // Registering here lets onEvent react to favourite changes, including the ones this
        // fragment posts after a removal.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupPullRefresh();
        Bundle data = getArguments();
        if (data != null || data.size() > 0) {
            pageIndex = data.getInt("index", pageIndex);
            hasNext = data.getBoolean("hasNext", hasNext);
            // The argument list replaces the initial empty list, so loadPage later clears and
            // appends to this same object.
            jobList = (List<Object>) data.getSerializable("data");
        }
        // Runs after the arguments are read, so the adapter starts on the passed-in first page and
        // auto-loading follows its hasNext.
        refreshAdapter();
    }

    // Type 0 marks job favourites: an added one reloads the list, a removed one drops its row.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FavouriteEvent evt) {
        if (evt.type == 0) {
            if (evt.added) {
                // An added favourite restarts at page 1, so the reload replaces the rows rather
                // than appending to them.
                pageIndex = 1;
                loadPage();
            } else {
                // The sign check skips the -1 that cancelFavourite posts after removing its own
                // row, so such an event only redraws the list.
                if (evt.position >= 0) {
                    jobList.remove(evt.position);
                }
                // Only the removal branch notifies here; the reload path redraws through
                // refreshAdapter once the page arrives.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object itemData = adapter.getItem(position);
        if (itemData == null) {
            return;
        }

        // Both detail paths start from the activity, so clicks made while the fragment is detached
        // are dropped.
        if (getActivity() == null) {
            return;
        }

        if (itemData instanceof Job) {
            Job info = (Job) itemData;

            EventLogger.log("F3_c_interested_view", null, null);

            // Kind 1 opens BossJobDetailAct through an explicit Intent carrying the job id, the
            // lid values and the clicked position. Every other kind goes through
            // BossJobDetailAct.start with the job's user id and the value 2 instead.
            if (info.getKind() == 1) {
                Intent intent = new Intent(getActivity(), BossJobDetailAct.class);
                intent.putExtra("jobid", info.getJobId());
                intent.putExtra("lid", info.getLid());
                intent.putExtra("lid2", "F3-geek-follow-job");
                intent.putExtra("position", position);
                ActivityNavigator.startActivity(getActivity(), intent);
            } else {
                BossJobDetailAct.start(
                        getActivity(),
                        info.getJobId(),
                        info.getUserId(),
                        info.getLid(),
                        "F3-geek-follow-job",
                        2);
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Object itemData = adapter.getItem(position);
        if (itemData == null) {
            return false;
        }
        if (itemData instanceof Job) {
            Job info = (Job) itemData;

            EventLogger.log("F3_c_interested_view", null, null);

            confirmCancelFavourite(info, position);
            // Returning true marks the long press as handled, so it is not also delivered as a
            // normal click.
            return true;
        }
        return false;
    }

    /**
     * Only the right-hand button sends the removal request; the left-hand callback does nothing.
     */
    private void confirmCancelFavourite(Job jobInfo, int position) {
        // The dialog needs an activity as its context, so a detached fragment shows nothing.
        if (getActivity() == null) {
            return;
        }

        ConfirmDialog dialog =
                new ConfirmDialog(
                        getActivity(),
                        new ConfirmDialog.DialogListener() {
                            @Override
                            public void onBtnRight() {
                                cancelFavourite(jobInfo, position);
                            }

                            @Override
                            public void onBtnLeft() {
                            }
                        });

        // Builds the prompt with the job title wrapped in curly double quotes (U+201C and U+201D).
        StringBuilder sb = new StringBuilder();
        sb.append("确定要取消收藏");
        sb.append("\u201C");
        sb.append(jobInfo.title);
        sb.append("\u201D");
        sb.append("职位吗？");

        dialog.setLeftButtonText("取消");
        dialog.setRightButtonText("确定");
        dialog.setContent(sb.toString());
        dialog.show();
    }

    /**
     * Type 0 addresses the job-list subscriber; GeekFavBossFrag acts only on type 1.
     */
    private void postFavouriteEvent(boolean isCreate, int position) {
        FavouriteEvent evt = new FavouriteEvent();
        evt.position = position;
        evt.type = 0;
        evt.added = isCreate;
        EventBus.getDefault().post(evt);
    }

    /**
     * Sends the job id as fId with type 5, where GeekFavBossFrag sends the boss uid with type 3.
     * The row is removed only after the server reports success.
     */
    private void cancelFavourite(Job jobInfo, final int position) {
        String url = ApiUrls.URL_USER_FOLLOW;
        Params params = new Params();
        params.put("fId", jobInfo.getJobId() + "");
        params.put("type", String.valueOf(5));
        params.put("lid", jobInfo.lid);
        params.put("remove", "1");

        getRequestClient().get(url, Request.buildParams(url, params), new SubscriberResult<SuccessCode, ErrorReason>() {
            @Override
            public void onSuccess(SuccessCode obj) {
                // The bound check covers a list that shrank between the long press and the
                // response, for example after a reload.
                if (position < jobList.size()) {
                    jobList.remove(position);
                }
                // 这一行已在本页删掉 (位置 -1): 收到事件时不再删
                postFavouriteEvent(false, -1);
            }

            @Override
            public void onFailed(ErrorReason reason) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The pull-to-refresh listener is attached only when a stored login record exists for the
     * current uid.
     */
    private void setupPullRefresh() {
        UserBean userBean = UserBean.getLoginUser(LoginManager.getUid());
        if (userBean == null) {
            return;
        }
        listView.setOnPullRefreshListener(this);
    }

    /**
     * On the first call, creates FavJobAdapter over jobList and registers this fragment for clicks
     * and long clicks on the inner ListView; on later calls, reuses the adapter through setData.
     * Either way, auto-loading follows hasNext.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new FavJobAdapter(getActivity(), jobList, false);
            listView.setAdapter(adapter);
            listView.getRefreshableView().setOnItemClickListener(this);
            listView.getRefreshableView().setOnItemLongClickListener(this);
        } else {
            adapter.setData(jobList);
            adapter.notifyDataSetChanged();
        }
        if (hasNext) {
            listView.setOnAutoLoadingListener(this);
        } else {
            listView.setOnAutoLoadingListener(null);
        }
    }

    @Override
    public void onLoadMore() {
        pageIndex = 1;
        loadPage();
    }

    @Override
    public void onRefresh() {
        loadPage();
    }

    /**
     * Fetches page pageIndex of followed jobs. Page 1 clears the list first and any other page is
     * appended, so loading page 2 with 5 results adds 5 rows and leaves pageIndex at 3.
     */
    private void loadPage() {
        String url = ApiUrls.URL_GEEK_FOLLOW_JOB;
        Params params = new Params();
        params.put("page", "" + pageIndex);
        getRequestClient().get(url, Request.buildParams(url, params), new SubscriberResult<GeekFollowJobResponse, ErrorReason>() {
            @Override
            public void onSuccess(GeekFollowJobResponse response) {

                // Ends the refresh indicator on both success and failure.
                listView.onPullRefreshComplete();

                // Updated before refreshAdapter runs, so the auto-load listener reflects this
                // response.
                hasNext = response.hasNext();
                if (pageIndex == 1) {
                    jobList.clear();
                }

                List<Job> dataList = response.getJobList();
                // A null job list still advances pageIndex and refreshes the adapter.
                if (dataList != null) {
                    jobList.addAll(dataList);
                }

                pageIndex++;
                refreshAdapter();
            }

            @Override
            public void onFailed(ErrorReason reason) {
                // A failed load leaves pageIndex, hasNext and the rows as they were.
                listView.onPullRefreshComplete();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
