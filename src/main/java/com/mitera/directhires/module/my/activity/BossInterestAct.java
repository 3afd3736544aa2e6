/*
 * Shows the job seekers this boss has favourited, loaded page by page from the follow-list
 * endpoint. loadGeeks and the refresh and load-more listeners share the page counter and the items
 * list. A load of page 1 clears items, and each successful load with data advances page and
 * records hasMore. A long press asks for confirmation, sends an unfollow request and removes the
 * row locally. The title shows the follow count from the stored user's boss bean.
 */
package com.mitera.directhires.module.my.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseActivity;
import com.twl.http.error.ErrorReason;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.base.SimpleApi;
import com.mitera.directhires.base.SubPubRequestCallback;
import com.mitera.directhires.common.dialog.ConfirmDialog;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.common.widget.GCommonTitleBar;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.exception.EventLogger;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.main.activity.GeekDetailNewAct;
import com.mitera.directhires.module.main.activity.event.FavoriteChangedEvent;
import com.mitera.directhires.module.main.adapter.FindBossGeekAdapter;
import com.mitera.directhires.module.main.entity.FindBossGeekV2;
import com.mitera.directhires.module.my.entity.BossInfoBean;
import com.mitera.directhires.module.my.entity.FollowIdOrGeeks;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;
import com.monch.lbase.net.Params;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BossInterestAct extends BaseActivity implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, SwipeRefreshListView.OnRefreshListener,
        SwipeRefreshListView.OnLoadMoreListener {

    private SwipeRefreshListView listView;

    private FindBossGeekAdapter adapter;

    private UserBean user;

    private BossInfoBean bossInfo;

    /**
     * The same list instance is handed to the adapter, so changes here show after a notify.
     */
    private List<Object> items = new ArrayList<>();

    /**
     * The next page to request; it starts at 1 and rises by one after each load that returns data.
     */
    private int page = 1;

    /**
     * Controls whether the auto-loading listener is attached in refreshList.
     */
    private boolean hasMore = false;

    private GCommonTitleBar titleBar;

    private RelativeLayout noDataLayout;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, BossInterestAct.class);
        activity.startActivity(intent);
    }

    private void initViews() {
        listView = (SwipeRefreshListView) findViewById(R.id.lv_list);
        titleBar = findViewAs(R.id.title_bar);
        refreshTitle();
        listView.setOnPullRefreshListener(this);

        listView.getRefreshableView().setOnItemLongClickListener(this);
        noDataLayout = (RelativeLayout) findViewById(R.id.rl_nodata);
    }

    private void refreshTitle() {
        // The count comes from the boss bean read in onCreate; a missing bean or a zero count
        // shows the title without a number.
        if ((bossInfo != null && bossInfo.bossFollowGeekCount != 0))
            titleBar.getCenterTextView().setText(String.format("我收藏的人(%s)", bossInfo.bossFollowGeekCount));
        else
            titleBar.getCenterTextView().setText("我收藏的人");
    }

    private Map<Long, Boolean> favoriteMap = new HashMap<>();

    /**
     * The adapter is created once, and item clicks are wired at that point; later calls only push
     * items and notify. Auto-loading stays attached only while hasMore is true.
     */
    private void refreshList() {
        if (adapter == null) {
            adapter = new FindBossGeekAdapter(this, items, true);
            listView.setAdapter(adapter);
            listView.getRefreshableView().setOnItemClickListener(this);
        } else {
            adapter.setData(items);
            adapter.notifyDataSetChanged();
        }

        if (hasMore) {
            listView.setOnAutoLoadingListener(this);
        } else {
            listView.setOnAutoLoadingListener(null);
        }
    }

    private void loadGeeks() {
        String url = ApiUrls.BOSS_FOLLOW_GEEK_LIST;

        Params params = new Params();
        params.put("page", page + "");
        Request request = getRequest();
        request.get(url,  Request.buildCommonParams(url, params),new SubPubRequestCallback<FollowIdOrGeeks>(
                FollowIdOrGeeks.class,getNetworkLoadingView(true, "请稍后...")) {
            @Override
            protected void onSuccess(FollowIdOrGeeks t) {
                // The first page replaces the list and later pages append to it. For example, a
                // load at page 1 clears items, adds its rows and leaves page at 2.
                if (page == 1)
                    items.clear();
                // When the response has no follow data, page and hasMore stay as they were.
                if (t.bossGeeks != null) {

                    items.addAll(t.bossGeeks.geekFollowList);
                    hasMore = t.bossGeeks.hasMore;
                    page++;
                }

                // The empty-state layout shows only when no rows remain after the merge.
                noDataLayout.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
                refreshTitle();
                refreshList();
            }

            @Override
            protected void onFailure(ErrorReason reason) {
                com.monch.lbase.widget.T.sf(reason.getErrReason());
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                listView.onRefreshComplete();
            }
        });
    }
    @Override
    public void onLoadMore() {
        page = 1;
        loadGeeks();
    }

    @Override
    public void onRefresh() {
        loadGeeks();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object object = parent.getItemAtPosition(position);
        if (object == null)
            return;
        if (object instanceof FindBossGeekV2) {
            EventLogger.log("F3_b_intrested_view", null , null);
            FindBossGeekV2 geek = (FindBossGeekV2) object;
            Intent intent = new Intent(this, GeekDetailNewAct.class);
            // Passes the seeker's id, the boss's own uid, and fixed source tags to the detail
            // screen.
            intent.putExtra("com.mitera.directhires.DATA_GEEK_ID", geek.userId);
            intent.putExtra("com.mitera.directhires.DATA_ID", LoginManager.getUid());
            intent.putExtra("from", "boss");
            intent.putExtra("lid", geek.lid);
            intent.putExtra("lid2", "F3-boss-follow");
            ActivityNavigator.startActivity(this, intent);
        }
    }

    private void confirmCancelFavorite(final FindBossGeekV2 geek, final int index) {
        // Skipped while the activity is finishing, so no dialog is shown over a closing screen.
        if (isFinishing()) {
            return;
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(BossInterestAct.this, new ConfirmDialog.ClickListener() {
            @Override
            public void onDoubleChoseRight(Dialog dialog) {
                super.onDoubleChoseRight(dialog);
                cancelFavorite(geek, index);
            }
        });
        StringBuilder message = new StringBuilder();
        message.append("确定要取消收藏求职者");
        message.append("“");
        message.append(geek.name);
        message.append("”");
        message.append("吗？");
        confirmDialog.setNegativeText("取消");
        confirmDialog.setPositiveText("确定");
        confirmDialog.setContent(message.toString());
        confirmDialog.show();
    }

    /**
     * Sends the seeker's id with type 6 and remove=1 to the follow endpoint. Only success changes
     * state: it drops the row at index and redraws. Failure leaves the list untouched.
     */
    private void cancelFavorite(FindBossGeekV2 geek, final int index) {
        String url = ApiUrls.USER_FOLLOW;
        Params params = new Params();
        params.put("fId", geek.userId + "");
        params.put("type", String.valueOf(6));
        params.put("lid", geek.lid);
        params.put("remove", "1");
        getRequest().get(url, Request.buildCommonParams(url, params), new SubPubRequestCallback<SimpleApi.Api_COMMON_EmptyData>(SimpleApi.Api_COMMON_EmptyData.class,getNetworkLoadingView(true, "请稍后...")) {
            @Override
            protected void onSuccess(SimpleApi.Api_COMMON_EmptyData t) {
                if (isFinishing()) {
                    return;
                }
                // index is the long-pressed position, so this relies on that position matching the
                // row's index in items.
                items.remove(index);
                refreshList();
            }

            @Override
            protected void onFailure(ErrorReason reason) {
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows that are not FindBossGeekV2 return false, leaving the long press unhandled.
        Object object = adapter.getItem(position);
        if (object == null)
            return false;
        if (object instanceof FindBossGeekV2) {
            confirmCancelFavorite((FindBossGeekV2) object, position);
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FavoriteChangedEvent event) {
        // Any favourite change reloads the whole list from page 1.
        onLoadMore();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bossInfo must be read before initViews, whose refreshTitle uses it for the count.
        user = UserBean.getLoginUser(LoginManager.getUid());
        if (user != null)
            bossInfo = user.userBoss;
        setContentView(R.layout.act_boss_interest);
        initViews();
        // Installs the adapter over the still-empty items before any load result arrives.
        refreshList();
        listView.autoRefresh();
        // Registered after the views exist, since the handler reloads data into them.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
