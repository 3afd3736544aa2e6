package com.mitera.directhires.module.contacts.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.base.ParsingRequestCallback;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.common.dialog.ListDialog;
import com.mitera.directhires.common.pub.entity.ROLE;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.exception.EventLogger;
import com.mitera.directhires.exception.MException;
import com.mitera.directhires.module.contacts.adapter.NoticesAdapter;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.main.entity.Notices;
import com.mitera.directhires.module.main.entity.NoticeListResponse;
import com.mitera.directhires.utils.UrlOpener;
import com.mitera.directhires.utils.JsonParser;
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

public class NoticesListActOld extends BaseActivity implements OnClickListener,
        OnItemClickListener, OnItemLongClickListener, SwipeRefreshListView.OnRefreshListener, SwipeRefreshListView.OnLoadMoreListener {
    private SwipeRefreshListView listView;
    private List<Object> notices = new ArrayList<Object>();
    private NoticesAdapter adapter;
    private String role = "";
    private int page = 1;
    private boolean hasMore = false;
    private RelativeLayout noDataLayout;

    private RelativeLayout noticeTipLayout;
    private TextView noticeTipText;
    private ImageView closeTipButton;

    /**
     * Both arrays and tabTitles are indexed by type, so valid types are 0 to 2. Any other value
     * throws in loadNotices, and for a geek also in initViews.
     */
    private static String[] geekNoticeUrls = new String[]{ApiUrls.URL_GEEK_NOTICE_FOLLOWED_ME, ApiUrls.URL_GEEK_NOTICE_VIEWED_ME, ApiUrls.URL_GEEK_NOTICE_NEW_JOBS};
    private static String[] bossNoticeUrls = new String[]{ApiUrls.URL_BOSS_NOTICE_FOLLOWED_ME, ApiUrls.URL_BOSS_NOTICE_VIEWED_ME, ApiUrls.URL_BOSS_NOTICE_NEW_GEEKS};

    private int unreadCount = 0;

    private int selectedPosition = 0;

    private String lid;
    private String secondLid;

    private int type;
    private static String[] tabTitles = {"收藏了我", "看过我", "新工作"};

    /**
     * Returns 0 when no case matches, e.g. for a boss whose friend has identity 2. The status 6
     * test in the first branch keeps the third branch reachable for geek notices about friends
     * with identity 2.
     */
    private int classifyNotice(Notices notice) {
        int type = 0;

        if (ROLE.GEEK == LoginManager.getRole() && notice.friendIdentity == 2 && notice.status != 6) {
            type = 3;
        } else if (ROLE.GEEK == LoginManager.getRole() && notice.friendIdentity == 1) {
            type = 4;
        } else if (ROLE.GEEK == LoginManager.getRole() && notice.friendIdentity == 2 && notice.status == 6) {
            type = 5;
        } else if (ROLE.BOSS == LoginManager.getRole() && notice.friendIdentity == 1) {
            type = 6;
        }
        return type;
    }

    private void setNoticeTipVisible(boolean show) {
        if (show) {
            noticeTipLayout.setVisibility(View.VISIBLE);
        } else {
            noticeTipLayout.setVisibility(View.GONE);
        }
    }

    private void toggleFollow(final Notices notice) {
        final String url = ApiUrls.URL_NOTICE_FOLLOW;
        Params p = new Params();
        // Type 5 sends the job id as fId, and the other types send the friend id. Type 0 adds no
        // fId but still sends type "0".
        int type = classifyNotice(notice);
        switch (type) {
            case 3:
                p.put("fId", String.valueOf(notice.friendId));
                break;
            case 4:
                p.put("fId", String.valueOf(notice.friendId));
                break;
            case 5:
                p.put("fId", String.valueOf(notice.jobid));
                break;
            case 6:
                p.put("fId", String.valueOf(notice.friendId));
                break;
        }
        p.put("type", String.valueOf(type));
        p.put("lid", String.valueOf(notice.lid));
        EventLogger.log("F2_c_number_interest", null, null);

        // The remove flag is chosen from the state before the request, and hadFollow flips only
        // after the server accepts it.
        if (notice.hadFollow) {
            p.put("remove", "1");
            EventLogger.log("F2_c_number_interest_cancle", null, null);
        }
        getHttpClient().get(url, Request.buildCommonParams(url, p), new ParsingRequestCallback() {
            @Override
            protected Object[] onParseByChildThread(JSONObject jobj, String oj)
                    throws JSONException, AutoLoginException, MException {
                // A null JSON object gives a null result, and onComplete reports it as a network
                // error.
                if (jobj == null) return null;
                Request.RequestMessage message = Request.parseMessage(jobj);
                if (message != null) {
                    return new Object[]{message};
                } else {
                    return new Object[]{message};
                }
            }

            @Override
            protected void onFaild(Failed e) {
                T.ss(e.error());
            }

            @Override
            protected void onComplete(Object... arrays) {
                if (arrays == null) {
                    T.ss("网络连接异常，数据提交失败");
                    return;
                }
                Request.RequestMessage message = (Request.RequestMessage) arrays[0];
                if (Request.checkMessage(message)) {
                    // The geek's followed-job count changes only for a geek with a stored user and
                    // geek profile. The change is saved locally and is not read back from the
                    // server.
                    if (notice.hadFollow) {// 取消
                        UserBean mUser = UserBean.getLoginUser(LoginManager.getUid());
                        if (LoginManager.getRole() == ROLE.GEEK && mUser != null && mUser.userGeek != null) {
                            mUser.userGeek.geekFollowJobCount = mUser.userGeek.geekFollowJobCount - 1;
                            mUser.save();
                        }
                        T.ss("取消收藏");
                        notice.hadFollow = false;
                    } else {
                        UserBean mUser = UserBean.getLoginUser(LoginManager.getUid());
                        if (LoginManager.getRole() == ROLE.GEEK && mUser != null && mUser.userGeek != null) {
                            mUser.userGeek.geekFollowJobCount = mUser.userGeek.geekFollowJobCount + 1;
                            mUser.save();
                        }
                        T.ss("收藏成功");
                        notice.hadFollow = true;
                    }
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }

    private void initViews() {
        if ("geek".equals(role)) {
            setTitleWithBack(tabTitles[type], true);
        }
        listView = findViewById(R.id.lv_list);
        listView.setOnPullRefreshListener(this);
        listView.getRefreshableView().setOnItemLongClickListener(this);

        noDataLayout = findViewById(R.id.rl_nodata);

        noticeTipLayout = findViewById(R.id.rl_notice_tip);
        noticeTipText = findViewById(R.id.tv_notice_tip);
        closeTipButton = findViewById(R.id.iv_close_notice_tip);
        closeTipButton.setOnClickListener(this);
    }

    /**
     * Only geek lists show the tip. Type 0 needs at least 5 unread notices, and types 1 and 2 need
     * at least 10. unreadCount adds up across pages. For example, 3 unread on page 1 and 4 on page
     * 2 give 7, which shows the tip for type 0 only.
     */
    private void updateNoticeTip() {
        if ("geek".equals(role)) {
            if (type == 0) {
                if (unreadCount >= 5) {
                    setNoticeTipVisible(true);
                    String tip = "<font color=#ff5151>" + unreadCount + "位</font>" + "<font color=#0f0f0f>店长对你感兴趣了，现在开聊，找到工作的机率翻倍～</font>";
                    noticeTipText.setText(Html.fromHtml(tip));
                } else {
                    setNoticeTipVisible(false);
                }
            } else if (type == 1) {
                if (unreadCount >= 10) {
                    setNoticeTipVisible(true);
                    String tip = "<font color=#ff5151>" + unreadCount + "位</font>" + "<font color=#0f0f0f>店长看过你，现在开聊，好工作分分钟到手！</font>";
                    noticeTipText.setText(Html.fromHtml(tip));
                } else {
                    setNoticeTipVisible(false);
                }
            } else if (type == 2) {
                if (unreadCount >= 10) {
                    setNoticeTipVisible(true);
                    String tip = "<font color=#ff5151>" + unreadCount + "个</font>" + "<font color=#0f0f0f>新鲜热乎的职位，再不开聊，就被别人聊走拉～</font>";
                    noticeTipText.setText(Html.fromHtml(tip));
                } else {
                    setNoticeTipVisible(false);
                }

            }

        }
    }

    /**
     * The adapter shares the notices list, so clearing or adding to it changes what the adapter
     * holds. Auto loading stays attached only while the last response reported more pages.
     */
    private void setupAdapter() {
        if (adapter == null) {
            adapter = new NoticesAdapter(this, notices);
            listView.setAdapter(adapter);
            listView.getRefreshableView().setOnItemClickListener(this);
        } else {
            adapter.setData(notices);
            adapter.notifyDataSetChanged();
        }
        if (hasMore) {
            listView.setOnAutoLoadingListener(this);
        } else {
            listView.setOnAutoLoadingListener(null);
        }
    }

    private void loadNotices() {
        // If the role is neither geek nor boss, the request goes to an empty URL.
        String url = "";
        if ("geek".equals(role)) {
            url = geekNoticeUrls[type];
        } else if ("boss".equals(role)) {
            url = bossNoticeUrls[type];
        }

        Params p = new Params();
        p.put("page", "" + page);
        p.put("lat", SP.get().getString("app.lat"));
        p.put("lng", SP.get().getString("app.lng"));

        // lid and lid2 come straight from the launching intent and may be absent.
        p.put("lid", lid);
        p.put("lid2", secondLid);

        getHttpClient().get(url, Request.buildCommonParams(url, p), new ParsingRequestCallback() {
            @Override
            protected Object[] onParseByChildThread(JSONObject jobj, String oj)
                    throws JSONException, AutoLoginException, MException {
                if (jobj == null) return null;

                // A non-null parsed message ends parsing early, and its list slot is null.
                Request.RequestMessage message = Request.parseMessage(jobj);
                if (message != null) {
                    return new Object[]{message, null};
                }

                ArrayList<? extends Object> simpleContacts = null;

                if ("geek".equals(role)) {
                    NoticeListResponse response = JsonParser.getInstance().fromJson(oj, NoticeListResponse.class);
                    ArrayList list = response.getGeekNoticeList();
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    simpleContacts = list;
                    // hasMore is written here on the worker thread and read later in onComplete on
                    // the main thread.
                    hasMore = response.isHasMore();
                } else if ("boss".equals(role)) {
                    NoticeListResponse response = JsonParser.getInstance().fromJson(oj, NoticeListResponse.class);
                    ArrayList list = response.getBossNoticeList();
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    simpleContacts = list;
                    hasMore = response.isHasMore();
                }

                return new Object[]{message, simpleContacts};

            }

            @Override
            protected void onFaild(Failed e) {
                listView.stopRefresh();
                T.ss(e.error());
            }

            @Override
            protected void onComplete(Object... arrays) {
                listView.stopRefresh();
                // Both the message and the list slot must be present. A null result from parsing
                // also lands here.
                if (arrays == null || arrays.length != 2) {
                    T.ss("网络连接异常，数据提交失败");
                    return;
                }
                Request.RequestMessage message = (Request.RequestMessage) arrays[0];
                if (Request.checkMessage(message)) {
                    @SuppressWarnings("unchecked")
                    List<Object> contacts = (List<Object>) arrays[1];

                    if (contacts.size() == 0) {
                        noDataLayout.setVisibility(View.VISIBLE);
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                    }
                    // The first page replaces the whole list before its items are added. Later
                    // pages append.
                    if (page == 1) {
                        notices.clear();
                        setupAdapter();
                    }
                    for (int i = 0; i < contacts.size(); i++) {
                        // Null entries are skipped, and only Notices with read == 0 count as
                        // unread.
                        if (contacts.get(i) != null) {
                            notices.add(contacts.get(i));
                            if (contacts.get(i) instanceof Notices) {
                                if (((Notices) contacts.get(i)).read == 0) {
                                    unreadCount++;// 未读
                                }
                            }
                        }
                    }
                    setupAdapter();
                    updateNoticeTip();
                }
                // The page moves on whenever the last parse reported more data, even if the
                // message check failed.
                if (hasMore) {
                    page++;
                }
            }
        });
    }

    /**
     * This keeps the current page and unread count.
     */
    @Override
    public void onRefresh() {
        loadNotices();
    }

    /**
     * Starts again from page 1 with the unread count reset to zero.
     */
    @Override
    public void onLoadMore() {
        page = 1;
        unreadCount = 0;
        loadNotices();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close_notice_tip:
                setNoticeTipVisible(false);
                break;
        }
    }

    /**
     * The subscription is made before anything else so that follow events can reach this screen
     * while it is alive. It is removed in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // role, the list ids and type all come from the intent. type defaults to 0 when absent.
        role = getIntent().getStringExtra("from");

        lid = getIntent().getStringExtra("lid");
        secondLid = getIntent().getStringExtra("lid2");

        type = getIntent().getIntExtra("type", 0);

        setContentView(R.layout.act_notices_list_old);

        initViews();

        // The adapter is created with the still-empty list before the first load.
        setupAdapter();

        listView.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static class FollowEvent {
        public boolean hadFollow;    // 是否收藏
    }

    /**
     * Applies the state to the last clicked or long-pressed row. That row must still be a Notices
     * at that index in notices, or the cast or lookup fails.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowEvent event) {
        ((Notices) notices.get(selectedPosition)).hadFollow = event.hadFollow;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is stored before the null and type checks, so a later FollowEvent targets
        // this row even if nothing opens.
        selectedPosition = position;
        final Object obj = parent.getItemAtPosition(position);
        if (obj == null) {
            return;
        }
        if (obj instanceof Notices) {
            Notices notice = (Notices) obj;
            if (LoginManager.getRole() == ROLE.BOSS) {
                // Each status logs at most one event. Statuses not listed log nothing, and geeks
                // log only statuses 2 and 3.
                if (notice.status == 2) {
                    EventLogger.log("F2_b_notify_viewed", null, null);
                }
                if (notice.status == 3) {
                    EventLogger.log("F2_b_notify_interested_profile", null, null);
                }
                if (notice.status == 7) {
                    EventLogger.log("F2_b_notify_interested_job", null, null);
                }
                if (notice.status == 6) {
                    EventLogger.log("F2_b_notify_viewed_job", null, null);
                }
            } else {
                if (notice.status == 2) {
                    EventLogger.log("F2_c_notify_viewed", null, null);
                }
                if (notice.status == 3) {
                    EventLogger.log("F2_c_notify_interested_porfile", null, null);
                }
            }

            // A notice opens only when it carries a non-empty url.
            if (!TextUtils.isEmpty(notice.url)) {
                UrlOpener.getInstance().open(this, notice.url);
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int arg2,
                                   long arg3) {
        selectedPosition = arg2;
        // Reads from notices by raw position, while onItemClick asks the adapter view.
        Object mObj = notices.get(arg2);
        if (mObj instanceof Notices) {
            final Notices mFollow = (Notices) mObj;
            String items[];
            if (mFollow.hadFollow) {
                items = new String[]{"取消感兴趣", "取消"};
            } else {
                items = new String[]{"感兴趣", "取消"};
            }
            new ListDialog(this).show(items, new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The dialog tags each row with its index as text. 0 toggles the follow state
                    // and 1 only closes the dialog.
                    Object mObj = v.getTag();
                    if (mObj == null) {
                        return;
                    }
                    int pos = Integer.valueOf(mObj.toString());
                    switch (pos) {
                        case 0:
                            toggleFollow(mFollow);
                            break;
                        case 1:
                            break;
                    }
                }
            });
        }
        // Returning true consumes the long press, so a click is not delivered for the same touch.
        return true;
    }
}
