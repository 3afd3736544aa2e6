/*
 * Pages through one notice list whose endpoint depends on role and type, showing it in a
 * swipe-refresh list with an empty-state view. Each load sends the page number, the stored
 * coordinates and the lid tags. The reply is parsed on a worker thread into either a message or a
 * notice list with a has-more flag. On completion, page 1 replaces the list, later pages append,
 * and auto-loading stays attached only while the server reports more.
 */
package com.mitera.directhires.module.contacts.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.base.ParsingRequestCallback;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.exception.MException;
import com.mitera.directhires.module.contacts.adapter.NoticesAdapter;
import com.mitera.directhires.module.main.entity.NoticeListResponse;
import com.mitera.directhires.module.main.entity.Notices;
import com.mitera.directhires.utils.JsonParser;
import com.mitera.directhires.utils.UrlOpener;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;
import com.monch.lbase.net.AutoLoginException;
import com.monch.lbase.net.Failed;
import com.monch.lbase.net.Params;
import com.monch.lbase.util.SP;
import com.monch.lbase.widget.T;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知列表 ("from" 为 geek/boss, "type" 0 收藏了我, 1 看过我, 2 新工作/新牛人), 点击打开通知的链接;
 * 收到 NoticeRefreshEvent / ChatRelationChangeEvent 时重新加载
 */
public class NoticesListAct extends BaseActivity implements AdapterView.OnItemClickListener,
        SwipeRefreshListView.OnRefreshListener, SwipeRefreshListView.OnLoadMoreListener {

    /**
     * Titles indexed by type 0 to 2, one array per role.
     */
    private static String[] geekTitles = {"收藏了我", "看过我", "新工作"};
    private static String[] bossTitles = {"收藏了我", "看过我", "新牛人"};

    private SwipeRefreshListView listView;
    private View noDataLayout;
    private NoticesAdapter adapter;
    /**
     * Handed to the adapter at creation; the load callback clears it and appends to it before
     * calling notifyDataSetChanged.
     */
    private List<Object> notices = new ArrayList<>();
    private String role;
    private String lid;
    private String secondLid;
    private int type;
    /**
     * Next page to request; it starts at 1 and advances only after a successful load.
     */
    private int page = 1;
    private boolean hasMore;

    public static class NoticeRefreshEvent {
        public boolean refresh;
    }

    public static class ChatRelationChangeEvent {
        public boolean isChatRelation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        role = getIntent().getStringExtra("from");
        lid = getIntent().getStringExtra("lid");
        secondLid = getIntent().getStringExtra("lid2");
        // Clamps type into the range 0 to 2 so the title arrays and the URL switch stay in range;
        // for example, 5 becomes 2 and -1 becomes 0.
        type = Math.max(0, Math.min(2, getIntent().getIntExtra("type", 0)));

        setContentView(R.layout.act_notices_list_old);
        // Any role other than "boss", including null, uses the geek titles and URLs.
        setTitleWithBack("boss".equals(role) ? bossTitles[type] : geekTitles[type], true);
        listView = (SwipeRefreshListView) findViewById(R.id.lv_list);
        noDataLayout = findViewById(R.id.rl_nodata);
        adapter = new NoticesAdapter(this, notices);
        listView.setAdapter(adapter);
        listView.getRefreshableView().setOnItemClickListener(this);
        // Only the pull listener is set here; the auto-load listener is attached after each load,
        // depending on hasMore.
        listView.setOnPullRefreshListener(this);
        listView.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticeRefreshEvent event) {
        if (event.refresh) {
            // onLoadMore resets to page 1, so these events reload from the top; a
            // NoticeRefreshEvent with refresh false does nothing.
            onLoadMore();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatRelationChangeEvent event) {
        onLoadMore();
    }

    /**
     * 下拉: 重新加载第一页
     */
    @Override
    public void onLoadMore() {
        page = 1;
        loadNotices();
    }

    /**
     * 滑到底部: 加载下一页
     */
    @Override
    public void onRefresh() {
        loadNotices();
    }

    private String noticeUrl() {
        boolean boss = "boss".equals(role);
        switch (type) {
            case 0:
                return boss ? ApiUrls.URL_BOSS_NOTICE_FOLLOWED_ME : ApiUrls.URL_GEEK_NOTICE_FOLLOWED_ME;
            case 1:
                return boss ? ApiUrls.URL_BOSS_NOTICE_VIEWED_ME : ApiUrls.URL_GEEK_NOTICE_VIEWED_ME;
            // Type 2, and any other value, maps to the new-geeks or new-jobs endpoint.
            default:
                return boss ? ApiUrls.URL_BOSS_NOTICE_NEW_GEEKS : ApiUrls.URL_GEEK_NOTICE_NEW_JOBS;
        }
    }

    private void loadNotices() {
        String url = noticeUrl();
        Params p = new Params();
        p.put("page", "" + page);
        p.put("lat", SP.get().getString("app.lat"));
        p.put("lng", SP.get().getString("app.lng"));
        p.put("lid", lid);
        p.put("lid2", secondLid);
        // Captured so a reply is applied to the page it asked for, even if page changes while the
        // request is in flight, for example through a reset to 1.
        final int loadingPage = page;
        getRequest().get(url, Request.buildCommonParams(url, p), new ParsingRequestCallback() {
            @Override
            protected Object[] onParseByChildThread(JSONObject json, String raw)
                    throws JSONException, AutoLoginException, MException {
                Request.RequestMessage message = Request.parseMessage(json);
                // A parsed message skips list parsing, and onComplete hands that message to
                // checkMessage.
                if (message != null) {
                    return new Object[]{message, null};
                }
                NoticeListResponse response = JsonParser.getInstance().fromJson(raw, NoticeListResponse.class);
                List<Notices> list = "boss".equals(role) ? response.getBossNoticeList() : response.getGeekNoticeList();
                // Array layout: [0] the message or null, [1] the notices (an empty list rather
                // than null), [2] the has-more flag.
                return new Object[]{null, list == null ? new ArrayList<Notices>() : list, response.isHasMore()};
            }

            @Override
            protected void onComplete(Object... results) {
                listView.stopRefresh();
                // stopRefresh runs first so the refresh indicator ends on every outcome; a failed
                // message check leaves the list as it was.
                if (results == null || !Request.checkMessage((Request.RequestMessage) results[0])) {
                    return;
                }
                @SuppressWarnings("unchecked")
                List<Notices> list = (List<Notices>) results[1];
                // Page 1 replaces the list and later pages append; for example, loading page 2
                // adds to page 1's rows and sets page to 3.
                if (loadingPage == 1) {
                    notices.clear();
                }
                notices.addAll(list);
                hasMore = (Boolean) results[2];
                page = loadingPage + 1;
                noDataLayout.setVisibility(notices.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
                // Auto-loading stays attached only while more pages exist; passing null detaches
                // it on the last page.
                listView.setOnAutoLoadingListener(hasMore ? NoticesListAct.this : null);
            }

            @Override
            protected void onFaild(Failed failed) {
                // A failure leaves page and the list unchanged, so the next load asks for the same
                // page again.
                listView.stopRefresh();
                T.ss(failed.error());
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object obj = parent.getItemAtPosition(position);
        // Rows that are not Notices, or that have no url, ignore clicks.
        if (obj instanceof Notices && !TextUtils.isEmpty(((Notices) obj).url)) {
            UrlOpener.open(this, ((Notices) obj).url);
        }
    }
}
