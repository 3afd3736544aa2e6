/*
 * Shows the signed-in user's favourited bosses in a pull-to-refresh list and removes one after a
 * long press and a confirmation. newInstance stores the first page and the paging state as
 * arguments, and onActivityCreated reads them back into bossList, pageIndex and hasNext. Later
 * pages come from loadPage, which clears or appends to bossList and then passes that list to the
 * adapter through refreshAdapter. A confirmed removal calls the follow endpoint, drops the row
 * locally and posts a type 1 FavouriteEvent. This fragment receives that event itself, because it
 * is registered on the EventBus from onCreateView until onReleaseResources.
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
import com.mitera.directhires.module.main.activity.BossDetailNewAct;
import com.mitera.directhires.module.main.entity.User;
import com.mitera.directhires.module.my.adapter.FavBossAdapter;
import com.mitera.directhires.module.my.entity.GeekFollowBossResponse;
import com.mitera.directhires.module.my.event.FavouriteEvent;
import com.twl.http.error.ErrorReason;
import com.mitera.directhires.net.SubscriberResult;
import com.mitera.directhires.net.SuccessCode;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;
import com.monch.lbase.net.Params;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own click, long-click, pull-refresh and auto-load listener, and
 * setupPullRefresh and refreshAdapter wire these in code.
 */
public class GeekFavBossFrag extends BaseFragment
        implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        SwipeRefreshListView.OnRefreshListener, SwipeRefreshListView.OnLoadMoreListener {

    @BindView
    SwipeRefreshListView listView;
    @BindView
    RelativeLayout rl_nodata;
    private FavBossAdapter adapter;
    /**
     * Holds the rows as plain objects; the click handlers act only on items that are User
     * instances.
     */
    private List<Object> bossList = new ArrayList<>();

    private Map<Long, Boolean> checkedMap = new HashMap<>();

    /**
     * The page the next loadPage call sends; each successful load adds one, so after page 1
     * arrives it holds 2.
     */
    private int pageIndex = 1;
    /**
     * The server's last answer on whether more pages exist; refreshAdapter attaches the auto-load
     * listener only while this is true.
     */
    private boolean hasNext = false;

    /**
     * Stores the first page and paging state under the keys data, index and hasNext, which
     * onActivityCreated reads back. The list must be Serializable, which ArrayList satisfies.
     */
    public static GeekFavBossFrag newInstance(
            ArrayList<User> favBossList, int pageIndex, boolean hasNext) {
        Bundle data = new Bundle();

        GeekFavBossFrag frag = new GeekFavBossFrag();
        data.putSerializable("data", favBossList);
        data.putInt("index", pageIndex);
        data.putBoolean("hasNext", hasNext);
        frag.setArguments(data);
        return frag;
    }

    @Override
    public void onReleaseResources() {
        // Pairs with the register call in onCreateView, so FavouriteEvents stop arriving once the
        // fragment is released.
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_geek_fav_boss, container, false);
        ButterKnife.bind(this, view);
        // Registering here lets onEvent update the list when favourites change, including the
        // events this fragment posts itself.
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
            // The argument list replaces the initial empty list, so the later clears and appends
            // in loadPage modify this same object.
            bossList = (List<Object>) data.getSerializable("data");
        }
        // Runs after the arguments are read, so the adapter is built on the passed-in first page
        // and auto-loading matches its hasNext.
        refreshAdapter();
    }

    // Type 1 marks boss favourites: an added one reloads the list, a removed one drops its row.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FavouriteEvent evt) {
        if (evt.type == 1) {
            if (evt.added) {
                // An added favourite restarts at page 1, so the reload replaces the list instead
                // of appending to it.
                pageIndex = 1;
                loadPage();
            } else {
                // The range check skips the -1 that cancelFavourite posts after it has already
                // removed its own row. For example, position -1 removes nothing, and only the
                // notify below redraws the list.
                if (evt.position >= 0 && evt.position < bossList.size()) {
                    bossList.remove(evt.position);
                }
            }
            // Runs for both branches; after an add it redraws the current rows while the reload is
            // still pending.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object itemData = adapter.getItem(position);
        if (itemData == null) {
            return;
        }
        if (itemData instanceof User) {
            User info = (User) itemData;

            EventLogger.log("F3_c_interested_view", null, null);

            // Opens the boss detail screen with the boss's user id, the signed-in uid, the clicked
            // position and the two lid values as extras.
            Intent intent = new Intent(getActivity(), BossDetailNewAct.class);
            intent.putExtra("com.mitera.directhires.DATA_BOSS_ID", info.getUserBoss().getUserId());
            intent.putExtra("com.mitera.directhires.DATA_ID", LoginManager.getUid());
            intent.putExtra("position", position);
            intent.putExtra("lid", info.lid);
            intent.putExtra("lid2", "F3-geek-follow-boss");
            ActivityNavigator.startActivity(getActivity(), intent);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Object itemData = adapter.getItem(position);
        if (itemData == null) {
            return false;
        }
        if (itemData instanceof User) {
            User info = (User) itemData;
            EventLogger.log("F3_c_interested_view", null, null);
            // Returning true marks the long press as handled, so the list does not also deliver it
            // as a normal click.
            confirmCancelFavourite(info, position);
            return true;
        }
        return false;
    }

    /**
     * Only the right-hand button sends the removal request; the left-hand callback does nothing.
     */
    private void confirmCancelFavourite(User bossInfo, int position) {
        // The dialog needs an activity as its context, so nothing is shown while the fragment is
        // detached.
        if (getActivity() == null) {
            return;
        }

        ConfirmDialog dialog =
                new ConfirmDialog(
                        getActivity(),
                        new ConfirmDialog.DialogListener() {
                            @Override
                            public void onBtnRight() {
                                cancelFavourite(bossInfo, position);
                            }

                            @Override
                            public void onBtnLeft() {
                            }
                        });

        // Builds the prompt with the boss name wrapped in curly double quotes (U+201C and U+201D).
        StringBuilder sb = new StringBuilder();
        sb.append("确定要取消收藏");
        sb.append("\u201C");
        sb.append(bossInfo.getName());
        sb.append("\u201D");
        sb.append("店长吗？");

        dialog.setLeftButtonText("取消");
        dialog.setRightButtonText("确定");
        dialog.setContent(sb.toString());
        dialog.show();
    }

    /**
     * Type 1 addresses the boss-list subscriber; GeekFavJobFrag acts only on type 0, so it ignores
     * these events.
     */
    private void postFavouriteEvent(boolean isCreate, int position) {
        FavouriteEvent evt = new FavouriteEvent();
        evt.position = position;
        evt.type = 1;
        evt.added = isCreate;
        EventBus.getDefault().post(evt);
    }

    /**
     * Sends the removal as a GET to the follow endpoint with remove set to 1. The list changes
     * only in onSuccess, so a failed request leaves the row in place.
     */
    private void cancelFavourite(User bossInfo, final int position) {
        String url = ApiUrls.URL_USER_FOLLOW;
        Params params = new Params();
        params.put("fId", bossInfo.getUid() + "");
        params.put("type", String.valueOf(3));
        params.put("lid", bossInfo.lid);
        params.put("remove", "1");

        getRequestClient().get(url, Request.buildParams(url, params), new SubscriberResult<SuccessCode, ErrorReason>() {
            @Override
            public void onSuccess(SuccessCode obj) {
                // The bound check covers a list that shrank between the long press and the
                // response, for example after a reload.
                if (position < bossList.size()) {
                    bossList.remove(position);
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
     * current uid; otherwise no pull listener is set.
     */
    private void setupPullRefresh() {
        UserBean userBean = UserBean.getLoginUser(LoginManager.getUid());
        if (userBean == null) {
            return;
        }
        listView.setOnPullRefreshListener(this);
    }

    /**
     * On the first call, creates the adapter over bossList and hooks item clicks on the inner
     * ListView; on later calls, hands the refilled list to the existing adapter. Each call also
     * switches auto-loading on or off to match hasNext.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new FavBossAdapter(getActivity(), bossList);
            listView.setAdapter(adapter);
            listView.getRefreshableView().setOnItemClickListener(this);
            listView.getRefreshableView().setOnItemLongClickListener(this);
        } else {
            adapter.setData(bossList);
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
     * Fetches page pageIndex of followed bosses. Page 1 replaces the list and any other page is
     * appended, so with pageIndex 1 and 10 results the list holds those 10 and pageIndex becomes
     * 2.
     */
    private void loadPage() {
        String url = ApiUrls.URL_GEEK_FOLLOW_BOSS;
        Params params = new Params();
        params.put("page", pageIndex + "");
        getRequestClient().get(url, Request.buildParams(url, params), new SubscriberResult<GeekFollowBossResponse, ErrorReason>() {
            @Override
            public void onSuccess(GeekFollowBossResponse response) {
                // Ends the refresh indicator on both success and failure.
                listView.onPullRefreshComplete();
                // Stored before refreshAdapter runs, so that call turns auto-loading on or off for
                // the next page.
                hasNext = response.hasNext();

                if (pageIndex == 1) {
                    bossList.clear();
                }

                List<User> dataList = response.getBossList();

                // A null list from the server still advances pageIndex and refreshes the adapter.
                if (dataList != null) {
                    bossList.addAll(dataList);
                }

                pageIndex++;
                refreshAdapter();
            }

            @Override
            public void onFailed(ErrorReason reason) {
                // A failed load leaves pageIndex, hasNext and the list unchanged.
                listView.onPullRefreshComplete();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
