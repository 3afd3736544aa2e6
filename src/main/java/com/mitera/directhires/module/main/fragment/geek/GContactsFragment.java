/*
 * Shows the job seeker's contacts screen: a pull-to-refresh list of chats under a header with an
 * ad carousel, three notice entries (favourited, seen me, new jobs), tips and action links.
 * onCreateView wires up views, receivers and observers, and onDestroyView undoes every one of
 * them. Each onResume posts a UI message, loads quick-handle messages, fetches notice counts and
 * requests contact data. Results come back on separate paths: notice counts through
 * onCandidateNoticeCount into showNotices, connection state through onMqttConnectStatusChanged
 * into the title, and contact changes through onLastMessageStatusChanged onto uiHandler.
 */
package com.mitera.directhires.module.main.fragment.geek;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseFragment;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.common.dialog.ListDialog;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.common.pub.entity.ROLE;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.account.BroadcastManager;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.exception.EventLogger;
import com.mitera.directhires.module.contacts.activity.ChatBaseActivity;
import com.mitera.directhires.module.contacts.activity.ContactsBatDeleteAct;
import com.mitera.directhires.module.contacts.activity.NoticesListAct;
import com.mitera.directhires.module.contacts.activity.NoticesListActOld;
import com.mitera.directhires.module.contacts.codec.ContactEventBus;
import com.mitera.directhires.module.contacts.entity.store.ContactObserverManager;
import com.mitera.directhires.module.contacts.service.InitContactDataServiceNew;
import com.mitera.directhires.module.contacts.service.transfer.ContactObserver;
import com.mitera.directhires.module.contacts.service.transfer.MqttConnectStatusObserver;
import com.mitera.directhires.module.interviewman.FlashHelperDialog;
import com.mitera.directhires.module.interviewman.interviewee.event.ActivityRefreshEvent;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.main.activity.MainActivity;
import com.mitera.directhires.module.main.adapter.ContactsAdapterG;
import com.mitera.directhires.module.main.entity.ContactBean;
import com.mitera.directhires.module.main.entity.NoticeCount;
import com.mitera.directhires.module.main.event.MainEvent;
import com.mitera.directhires.module.my.activity.GeekEditInfoMyAct;
import com.mitera.directhires.module.my.activity.SetPhoneExposeAct;
import com.mitera.directhires.module.my.entity.GeekInfoBean;
import com.mitera.directhires.module.quickHandleMessage.entity.QuickHandleMessageBean;
import com.mitera.directhires.module.quickHandleMessage.manager.QuickHandleMessageManager;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.ColorUtils;
import com.mitera.directhires.utils.RandomUtils;
import com.mitera.directhires.utils.UrlOpener;
import com.mitera.directhires.utils.image.ImageUrlHelper;
import com.mitera.directhires.views.MTextView;
import com.mitera.directhires.views.cycle.f2viewpager.viewpager.F2CycleViewPager;
import com.mitera.directhires.views.cycle.f2viewpager.viewpager.OnPageItemListener;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;
import com.monch.lbase.net.Params;
import com.monch.lbase.widget.T;
import com.twl.http.HttpExecutor;

import java.util.ArrayList;
import java.util.List;

import mqtt.client.MqttClient;

import net.api.ContactNoticeRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements many listener interfaces so one instance serves as click, long-click, carousel,
 * refresh, notice-count, contact and connection-status callback. Each registration is made in
 * onCreateView or initViews.
 */
public class GContactsFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, ContactObserverManager.CandidateListener, ContactObserver, MqttConnectStatusObserver, OnPageItemListener, SwipeRefreshListView.OnRefreshListener, SwipeRefreshListView.OnLoadMoreListener {
    public static final String TAG = "GContactsFragment";
    /**
     * Registered through BroadcastManager in onCreateView for a single custom action and
     * unregistered in onDestroyView.
     */
    BroadcastReceiver screenReceiver = new ScreenReceiver(this);
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private SwipeRefreshListView listView;
    /**
     * Cleared when batch delete opens. The adapter is handed its own list through showContacts,
     * not this one.
     */
    private List<ContactBean> contacts = new ArrayList<>();
    private ContactsAdapterG contactsAdapter;
    private GeekInfoBean geekInfoCache;
    private UserBean loginUserCache;
    /**
     * Registered in registerReceivers with a permission string, so only senders holding that
     * permission can deliver its refresh action.
     */
    private BroadcastReceiver refreshReceiver = new RefreshReceiver(this);
    /**
     * Built without an explicit Looper, so it runs on the looper of the thread that constructs the
     * fragment. UiHandlerCallback receives what 0 from onResume and onLastMessageStatusChanged.
     */
    private Handler uiHandler = new Handler(new UiHandlerCallback(this));
    private List<QuickHandleMessageBean> quickMessages;
    private Runnable loadQuickMessagesTask = new LoadQuickMessagesRunnable(this);
    F2CycleViewPager adViewPager;
    ImageView headPhoto;
    MTextView nameView;
    View topDivider;
    View dividerTop;
    View dividerCenter;
    View bottomDivider;
    SimpleDraweeView favouriteIcon;
    View favouriteDot;
    SimpleDraweeView seenMeIcon;
    View seenMeDot;
    SimpleDraweeView newJobIcon;
    View newJobDot;
    TextView tipText;
    ImageView tipClose;
    TextView batDeleteText;
    TextView exposePhoneTipText;
    ImageView exposePhoneIcon;
    TextView quickHandleText;
    View headerView;
    /**
     * Last successful count from onCandidateNoticeCount, kept so refreshNotices can redraw without
     * another fetch.
     */
    NoticeCount noticeCount;
    /**
     * Replaced on every requestContactsData call, so it always holds the most recent request.
     */
    ContactNoticeRequest contactsRequest;
    /**
     * Sent to InitContactDataServiceNew as the "page" extra. onRefresh increments it and
     * onLoadMore resets it to 0.
     */
    int pageIndex = 0;

    public static GContactsFragment newInstance(Bundle args) {
        GContactsFragment fragment = new GContactsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Type 0 opens NoticesListActOld and any other type opens NoticesListAct. Both get the same
     * extras, including the type itself, so one screen can serve the seen-me (1) and new-job (2)
     * entries.
     */
    private void openNoticesList(int type) {
        Intent intent;
        if (type == 0)
            intent = new Intent(getActivity(), NoticesListActOld.class);
        else
            intent = new Intent(getActivity(), NoticesListAct.class);
        intent.putExtra("from", "geek");
        intent.putExtra("lid", "f2");
        intent.putExtra("type", type);
        ActivityNavigator.startActivity(getActivity(), intent);
    }

    private void initViews(View v) {
        listView = (SwipeRefreshListView) v.findViewById(R.id.listview);

        // Inflated on its own and added as a list header. Header rows take the first adapter
        // positions, which is why the item handlers read items through parent.getItemAtPosition.
        headerView = getActivity().getLayoutInflater().inflate(R.layout.ffragment_contacts_header_g, null);
        adViewPager = (F2CycleViewPager) headerView.findViewById(R.id.view_ad);
        adViewPager.setIndicatorIcons(R.mipmap.ic_dot_focus, R.mipmap.ic_dot_unfocus);
        adViewPager.setAutoJump(true);
        adViewPager.setAutoJumpTime(3000);
        // Carousel item clicks are delivered to onItemScrolled.
        adViewPager.setOnCycleClickListener(this);

        headPhoto = (ImageView) headerView.findViewById(R.id.iv_headphoto);
        nameView = (MTextView) headerView.findViewById(R.id.tv_name);
        topDivider = headerView.findViewById(R.id.top_null);
        dividerTop = headerView.findViewById(R.id.divider_top);
        dividerCenter = headerView.findViewById(R.id.divider_center);
        bottomDivider = headerView.findViewById(R.id.bottom_divider);
        favouriteIcon = ButterKnife.findById(headerView, R.id.iv_favourite);
        favouriteDot = ButterKnife.findById(headerView, R.id.dou_favourite);
        seenMeIcon = ButterKnife.findById(headerView, R.id.iv_seen_me);
        seenMeDot = ButterKnife.findById(headerView, R.id.dou_seen_me);
        newJobIcon = ButterKnife.findById(headerView, R.id.iv_new_job);
        newJobDot = ButterKnife.findById(headerView, R.id.dou_new_job);
        tipText = ButterKnife.findById(headerView, R.id.tv_tip);
        tipClose = ButterKnife.findById(headerView, R.id.tv_tip_x);
        batDeleteText = ButterKnife.findById(headerView, R.id.tv_bat_del);
        exposePhoneTipText = ButterKnife.findById(headerView, R.id.tv_tip_expose_phone);
        exposePhoneIcon = ButterKnife.findById(headerView, R.id.iv_open_expose_phone);
        quickHandleText = ButterKnife.findById(headerView, R.id.tv_quick_handle_message);
        quickHandleText.setOnClickListener(this);
        tipClose.setOnClickListener(this);
        tipText.setOnClickListener(this);
        batDeleteText.setOnClickListener(this);
        exposePhoneIcon.setOnClickListener(this);
        ButterKnife.findById(headerView, R.id.rel_favourite).setOnClickListener(this);
        ButterKnife.findById(headerView, R.id.rel_seen_me).setOnClickListener(this);
        ButterKnife.findById(headerView, R.id.rel_new_job).setOnClickListener(this);

        listView.setOnPullRefreshListener(this);
        listView.getRefreshableView().setOnItemLongClickListener(this);
        listView.getRefreshableView().addHeaderView(headerView);
        // Draws the three notice entries once before any server count has arrived.
        showNotices(new NoticeCount());

        EventBus.getDefault().post(new MainEvent(8));
    }

    private void deleteFriend(ContactBean contactBean) {
        // Rejects a null contact or a non-positive friendId with a toast, before any dialog is
        // shown or any request is sent.
        if (contactBean == null || contactBean.friendId <= 0) {
            T.ss("删除好友失败，请稍后再试");
            return;
        }
        showProgressDialog("正在删除");
        String url = ApiUrls.FRIEND_DELETE;
        Params params = new Params();
        // Params values are strings, so both ids are converted by concatenating with "".
        params.put("friendId", contactBean.friendId + "");
        params.put("friendIdentity", contactBean.friendIdentity + "");
        // DeleteFriendCallback receives both the fragment and the contact, so the response can be
        // applied to that specific entry.
        getRequest().post(url, Request.buildCommonParams(url, params), new DeleteFriendCallback(this, contactBean));
    }

    private void showContacts(List<ContactBean> contacts) {
        // The first call creates the adapter and attaches the item-click listener; later calls
        // only swap the data and notify. onCreateView makes that first call with an empty list, so
        // taps are handled from the start.
        if (contactsAdapter == null) {
            contactsAdapter = new ContactsAdapterG(activity, contacts);
            listView.setAdapter(contactsAdapter);
            listView.getRefreshableView().setOnItemClickListener(this);
        } else {
            contactsAdapter.setData(contacts);
            contactsAdapter.notifyDataSetChanged();
        }
    }

    private void checkLogin() {
        UserBean user = UserBean.getLoginUser(LoginManager.getUid());
        if (user == null)
            return;
    }

    private void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.mitera.directhires.RECEIVER_CONTACT_REFRESH_ACTION");
        activity.registerReceiver(refreshReceiver, filter, MainActivity.BROADCAST_PERMISSION, null);
        // Paired with the unregister call in onDestroyView; the observer reports through
        // onLastMessageStatusChanged.
        ContactEventBus.getInstance().getContactObservable().register(this);
    }

    /**
     * Restores the bundled default icon and hides the red dot. The other two reset methods below
     * do the same for their own entries.
     */
    private void resetNewJobEntry() {
        newJobIcon.setImageURI(ColorUtils.resourceUri(R.mipmap.icon_new_job));
        newJobDot.setVisibility(View.GONE);
    }

    private void resetSeenMeEntry() {
        seenMeIcon.setImageURI(ColorUtils.resourceUri(R.mipmap.icon_seen_me));
        seenMeDot.setVisibility(View.GONE);
    }

    private void resetFavouriteEntry() {
        favouriteIcon.setImageURI(ColorUtils.resourceUri(R.mipmap.icon_favourited));
        favouriteDot.setVisibility(View.GONE);
    }

    private void loadQuickMessages() {
        // The callback is expected to fill quickMessages, which handleQuickMessages reads.
        QuickHandleMessageManager.getInstance().loadMessages(new QuickMessagesCallback(this));
    }

    private void handleQuickMessages() {
        // A null or empty list only shows a toast, so no progress dialog appears and no send is
        // attempted.
        if (quickMessages == null || quickMessages.size() == 0) {
            T.sl("当前没有需要快速处理的消息~");
            return;
        }
        showProgressDialog("获取数据中...");
        QuickHandleMessageManager.getInstance().handleMessages(quickMessages, new QuickMessagesSendCallback(this));
    }

    private void requestContactsData() {
        contactsRequest = new ContactNoticeRequest(new ContactsRequestCallback(this));
        HttpExecutor.execute(contactsRequest);
    }

    @Override
    public void onItemScrolled(Object o, int pagePositon, int viewType1) {
        // The carousel item payload is cast to String, so a null or empty string does nothing.
        String url = (String) o;
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if ("openFlash".equals(url)) {
            Intent intent = new Intent(getActivity(), SetPhoneExposeAct.class);
            intent.putExtra("from", "1");
            getActivity().startActivity(intent);

            AnalyticsUtils.track("C_F2_gear_open");
            return;
        }
        if ("completeData".equals(url)) {
            GeekEditInfoMyAct.start(getActivity());
            AnalyticsUtils.track("C_F2_gear_comp");
            return;
        }
        switch (viewType1) {
            case 1001:
                AnalyticsUtils.track("C_F2_gear_check");
                break;
            case 1002:
                AnalyticsUtils.track("C_F2_gear_evaluate");
                break;
            case 1011:
                AnalyticsUtils.trackWithValue("follow_viewer_public", url);
                break;
        }
        UrlOpener.openWithId(getActivity(), url, -1);
    }

    @Override
    public void onReleaseResources() {

    }

    private void startContactInitService() {
        // A detached fragment has no Activity to start the service from, so the call is skipped.
        if (null == getActivity()) {
            return;
        }
        Intent intent = new Intent(getActivity(), InitContactDataServiceNew.class);
        intent.putExtra("page", pageIndex);
        getActivity().startService(intent);
    }

    @Override
    public void onCandidateNoticeCount(boolean success, NoticeCount count) {
        if (!success || count == null)
            return;
        noticeCount = count;
        showNotices(noticeCount);
    }

    /**
     * Each of the three lists is handled on its own. If a list is null or empty, that entry resets
     * to its default. Otherwise one URL is picked with RandomUtils.nextInt bounded by the list
     * size, shown as the icon, and the dot is made visible. For example, three followImgs and an
     * empty viewImgs give a random favourited avatar with a dot, plus the default seen-me icon.
     */
    public void showNotices(NoticeCount count) {
        if (count == null)
            return;
        List<String> followImgs = count.followImgs;
        List<String> viewImgs = count.viewImgs;
        List<String> newImgs = count.newImgs;
        if (followImgs == null || followImgs.size() == 0)
            resetFavouriteEntry();
        else {
            int index = RandomUtils.nextInt(followImgs.size());
            String url = followImgs.get(index);
            favouriteIcon.setImageURI(ImageUrlHelper.parse(url));
            favouriteDot.setVisibility(View.VISIBLE);
        }
        if (viewImgs == null || viewImgs.size() == 0)
            resetSeenMeEntry();
        else {
            int index = RandomUtils.nextInt(viewImgs.size());
            String url = viewImgs.get(index);
            seenMeIcon.setImageURI(ImageUrlHelper.parse(url));
            seenMeDot.setVisibility(View.VISIBLE);
        }
        if (newImgs == null || newImgs.size() == 0)
            resetNewJobEntry();
        else {
            int index = RandomUtils.nextInt(newImgs.size());
            String url = newImgs.get(index);
            newJobIcon.setImageURI(ImageUrlHelper.parse(url));
            newJobDot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        // Starting from 0, two pull refreshes send page 2 to the service.
        pageIndex++;
        startContactInitService();
    }

    @Override
    public void onLoadMore() {
        // Resets paging to 0 and repeats the same fetches that onResume runs.
        pageIndex = 0;
        startContactInitService();
        ContactObserverManager.getInstance().fetchNoticeCount();
        if (ROLE.GEEK == LoginManager.getRole())
            checkLogin();
        requestContactsData();
    }

    public void refreshNotices() {
        if (noticeCount != null)
            showNotices(noticeCount);
    }

    /**
     * Returns true only when the logged-in user's flushHelperType is exactly 1. Any other value,
     * or no logged-in user, gives false.
     */
    public boolean isFlushHelperOn() {
        UserBean user = UserBean.getLoginUser(LoginManager.getUid());
        if (user != null) {
            if (user.flushHelperType == 0)
                return false;
            else if (user.flushHelperType == 1)
                return true;
        }
        return false;
    }

    /**
     * Also refreshes loginUserCache and geekInfoCache as a side effect. The profile counts as
     * complete when geekPercent of the hometown reaches 80, so 80 returns true and 79 returns
     * false.
     */
    public boolean isProfileComplete() {
        loginUserCache = UserBean.getLoginUser(LoginManager.getUid());
        if (loginUserCache == null)
            return false;

        geekInfoCache = loginUserCache.userGeek;
        if (geekInfoCache == null) {
            return false;
        }
        if (geekInfoCache.geekPercent(loginUserCache.hometown) >= 80) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id of the header controls registered in initViews. Every branch
        // logs an event before acting, except the quick-handle and expose-phone ones, which check
        // or track first.
        int i = v.getId();
        if (i == R.id.tv_tip) {
            EventLogger.log("F2_c_insert_invitecode", null, null);
            // The tip's URL comes from the view's tag, which is set elsewhere. With no tag, the
            // click is only logged.
            Object tag = v.getTag();
            if (tag != null) {
                String url = tag.toString();
                UrlOpener.open(getActivity(), url);
            }
        } else if (i == R.id.rel_favourite) {
            EventLogger.log("F2_c_notify_interested", null, null);
            openNoticesList(0);
        } else if (i == R.id.rel_seen_me) {
            EventLogger.log("F2_c_notify_viewed", null, null);
            openNoticesList(1);
        } else if (i == R.id.rel_new_job) {
            EventLogger.log("F2_c_notify_newjob", null, null);
            openNoticesList(2);
        } else if (i == R.id.tv_bat_del) {
            EventLogger.log("F2_c_delete_contacts", null, null);
            contacts.clear();

            Intent intent = new Intent(getActivity(), ContactsBatDeleteAct.class);
            intent.putExtra("from", "geek");
            intent.putExtra("Bundle", new Bundle());
            ActivityNavigator.startActivity(getActivity(), intent);
        } else if (i == R.id.tv_tip_x) {
            EventLogger.log("F2_c_insert_invitecode_close", null, null);
        } else if (i == R.id.iv_open_expose_phone) {
            // Skips starting the screen when the fragment has no Activity or the Activity is
            // already finishing.
            if (getActivity() == null || getActivity().isFinishing())
                return;
            EventLogger.log("F2_c_flash_assistant_open", null, null);
            Intent mIntent = new Intent(getActivity(), SetPhoneExposeAct.class);
            mIntent.putExtra("from", "2");
            getActivity().startActivity(mIntent);
        } else if (i == R.id.tv_quick_handle_message) {
            AnalyticsUtils.track("ms_quick_deal");
            handleQuickMessages();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contacts, container, false);
        ButterKnife.bind(this, view);
        // initViews must run before showContacts, which needs listView to exist.
        initViews(view);
        registerReceivers();
        EventLogger.log("F2_c_active", null, null);
        BroadcastManager.getInstance().registerReceiverForAction(getActivity(), screenReceiver, "action.f1.expose.phone.dialog.open");
        ContactObserverManager.getInstance().addCandidateListener(this);
        ContactEventBus.getInstance().getMqttObservable().register(this);
        // Applies the current connection status right away, so the title is correct before any
        // status callback arrives.
        onMqttConnectStatusChanged(MqttClient.getInstance().getConnectStatus());
        showContacts(new ArrayList<ContactBean>());
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ContactEventBus.getInstance().getMqttObservable().unregister(this);
        ContactEventBus.getInstance().getContactObservable().unregister(this);
        ContactObserverManager.getInstance().removeCandidateListener(this);
        // Drops pending uiHandler messages so UiHandlerCallback does not run against views that
        // have been destroyed.
        uiHandler.removeCallbacksAndMessages(null);
        if (refreshReceiver != null)
            activity.unregisterReceiver(refreshReceiver);
        if (screenReceiver != null)
            BroadcastManager.getInstance().unregisterReceiver(getActivity(), screenReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ActivityRefreshEvent event) {
        // Reacts only to refresh events naming MainActivity.
        if (!event.activityName.equals(MainActivity.class.getSimpleName()))
            return;

        UserBean user = UserBean.getLoginUser(LoginManager.getUid());
        if (user != null) {
            GeekInfoBean info = user.userGeek;
            // The dialog is shown only for a logged-in user whose geek status is 70001 or 0.
            if (info.status == 70001 || info.status == 0) {
                FlashHelperDialog dialog = new FlashHelperDialog(getActivity());
                dialog.show();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int posiition, long id) {
        Object obj = parent.getItemAtPosition(posiition);
        // The instanceof check filters out header rows, whose position does not map to a
        // ContactBean.
        if (obj != null && obj instanceof ContactBean) {
            ContactBean bean = (ContactBean) obj;
            ChatBaseActivity.startChat(activity, bean.friendId, bean.jobId, bean.friendIdentity, "");
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, final View view, int pos, long id) {
        // Returns false, leaving the long press unconsumed, only when activity is null. Every
        // other path returns true.
        if (activity == null)
            return false;

        Object obj = parent.getItemAtPosition(pos);
        if (obj == null)
            return true;

        if (!(obj instanceof ContactBean))
            return true;
        ContactBean bean = (ContactBean) obj;
        if (bean == null)
            return true;
        // system accounts cannot be deleted
        if (bean.friendId == 110L
                && getActivity() != null && !getActivity().isFinishing()) {
            Toast.makeText(getActivity(), "网警不支持删除操作", Toast.LENGTH_LONG).show();
            return true;
        }
        if (bean.friendId <= 1000 && getActivity() != null && !getActivity().isFinishing()) {
            Toast.makeText(getActivity(), "小秘书不支持删除操作", Toast.LENGTH_LONG).show();
            return true;
        }
        ListDialog dialog = new ListDialog(getActivity()).setTitle(bean.friendName);
        // FriendMenuListener holds the fragment and the chosen contact, so its menu choice can act
        // on that contact.
        FriendMenuListener listener = new FriendMenuListener(this, bean);
        dialog.showItems(new String[]{"删除好友", "取消"}, listener);
        return true;
    }

    @Override
    public void onLastMessageStatusChanged() {
        // Routes the change through uiHandler, so UiHandlerCallback does the work on the handler's
        // looper.
        uiHandler.sendEmptyMessage(0);
    }

    @Override
    public void onMqttConnectStatusChanged(int status) {
        // Status 1 shows the normal title and 3 shows the connecting text. Every other value shows
        // the not-connected text.
        if (status == 1) {
            tvTitle.setText("消息");
        } else if (status == 3) {
            tvTitle.setText("连接中...");
        } else {
            tvTitle.setText("未连接");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Everything below runs on every resume, so returning to this screen reloads quick
        // messages, notice counts and contact data.
        uiHandler.sendEmptyMessage(0);
        loadQuickMessages();
        ContactObserverManager.getInstance().fetchNoticeCount();
        if (ROLE.GEEK == LoginManager.getRole())
            checkLogin();
        requestContactsData();
    }
}
