/*
 * A list screen of received resume deliveries, filtered by the integer lockStatus read from the
 * launching intent and loaded twenty at a time into BMySendNewAdapter through
 * GeekResumeListRequest. Tapping contact on a row fetches that person's contact data and opens
 * ResumeSendDialog, whose two buttons either dial the person or send a delivery through
 * DeliverHelper. A status button posts a DeliverStatusRequest instead. After a delivery or status
 * change succeeds, the screen moves selectedGeek to the next pending item below the current one
 * and opens its dialog, or reloads page one if none is left. A handler ticks every second to
 * re-derive each item's hh/mm/ss fields, and selectedGeek is the state that all these paths share.
 */
package com.mitera.directhires.module.resumesend;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.account.BroadcastManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.module.contacts.event.ContactsFinishEvent;
import com.mitera.directhires.module.contacts.event.ContactsRefreshEvent;
import com.mitera.directhires.module.main.activity.GeekDetailNewAct;
import com.mitera.directhires.module.resumesend.adapter.BMySendNewAdapter;
import com.mitera.directhires.module.resumesend.dialog.ResumeSendDialog;
import com.mitera.directhires.module.resumesend.entity.ResumeGeekInfo;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.utils.image.ImageUrlHelper;
import com.mitera.directhires.utils.NavigationUtils;
import com.mitera.directhires.utils.PermissionUtils;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.DeliverHelper;
import com.mitera.directhires.views.MTextView;
import com.mitera.directhires.views.statusbar.StatusBarUtils;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;
import com.monch.lbase.net.Params;
import com.twl.http.ApiData;
import com.twl.http.HttpExecutor;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.error.ErrorReason;

import java.util.List;

import net.callback.ApiCallback;
import net.api.GeekResumeListRequest;
import net.api.GeekResumeListResponse;
import net.api.GeekResumeRequest;
import net.api.GeekResumeResponse;
import net.api.DeliverStatusRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class BMySendAct extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        SwipeRefreshListView.OnRefreshListener, SwipeRefreshListView.OnLoadMoreListener {

    private static final String TAG = "BMySendAct";

    @BindView
    SwipeRefreshListView lvList;
    @BindView
    LinearLayout llNodata;
    @BindView
    ImageView mIcBack;
    @BindView
    MTextView mTitleTxt;
    @BindView
    TextView icShare;
    @BindView
    TextView tvGoF1;

    private ResumeSendDialog sendDialog;
    private ResumeSendDialog shownDialog;
    private ResumeGeekInfo selectedGeek;
    /**
     * Starts at 0 but is overwritten in onCreate, before the layout is set, by the intent extra
     * (or -1 if the extra is absent); it chooses the title and is sent with every list request.
     */
    private int lockStatus = 0;

    /**
     * Always 1 when set in this class; it is reset to 1 on refresh, on broadcast and after the
     * last pending item, and sent as the request's page number.
     */
    private int pageNo = 1;

    GeekResumeListRequest listRequest;
    GeekResumeRequest contactRequest;
    DeliverStatusRequest statusRequest;

    private BMySendNewAdapter adapter;

    /**
     * Any broadcast for the registered action resets paging to page one and reloads the list.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            pageNo = 1;
            requestList();
        }
    };

    /**
     * Message 0 is posted once in onCreate; each 0 or 1 re-derives the time fields from the
     * adapter's current data and re-posts 1 after 1000 ms, so the loop runs until onDestroy clears
     * the queue.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                case 1:
                    List<ResumeGeekInfo> data = adapter.getData();
                    updateEndTimes(data);
                    sendEmptyMessageDelayed(1, 1000);
                    break;
            }
        }
    };

    /**
     * pageNo is not changed here, so the request carries whatever page number is current.
     */
    @Override
    public void onLoadMore() {
        requestList();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        requestList();
    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true, true, Color.rgb(0xFF, 0x51, 0x51));
        readLockStatus();
        setContentView(R.layout.activity_bmy_send);
        ButterKnife.bind(this);
        // Only lockStatus 1 gives the unlocked-deliveries title; 0, -1 or any other value gives
        // the received-deliveries title.
        mTitleTxt.setText(lockStatus == 1 ? "我解锁的投递" : "我收到的投递");
        icShare.setVisibility(View.GONE);
        adapter = new BMySendNewAdapter();
        adapter.setClickListener(listener);
        adapter.setContactClickListener(contactClick);
        adapter.setStatusClickListener(statusClick);
        lvList.setAdapter(adapter);
        lvList.getRefreshableView().setOnItemClickListener(this);
        lvList.setOnPullRefreshListener(this);
        lvList.beginRefresh();
        tvGoF1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        BroadcastManager.getInstance().registerReceiverForAction(this, refreshReceiver,
                "ACTION_BMySendAct_Refresh");
        // Starts the once-per-second time loop in the handler above.
        handler.sendEmptyMessage(0);
        EventBus.getDefault().register(this);
    }

    private void readLockStatus() {
        lockStatus = getIntent().getIntExtra("lockStatus", -1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listRequest != null)
            listRequest.cancelRequest();
        if (contactRequest != null)
            contactRequest.cancelRequest();
        if (statusRequest != null)
            statusRequest.cancelRequest();
        BroadcastManager.getInstance().unregisterReceiver(this, refreshReceiver);
        // Passing null removes every pending message, which ends the self-re-posting loop.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContactsFinishEvent event) {
        finish();
    }

    /**
     * No threadMode is given, so EventBus delivers this on the posting thread; only type 2
     * triggers navigation.
     */
    @Subscribe
    public void onEvent(ContactsRefreshEvent event) {
        if (event.type == 2) {
            NavigationUtils.navigate(this);
        }
    }

    /**
     * These two listeners and the combined listener below behave the same: each records the tapped
     * item as selectedGeek before any request, because later callbacks read it.
     */
    private BMySendNewAdapter.ContactClickListener contactClick = new BMySendNewAdapter.ContactClickListener() {
        @Override
        public void onContactClick(ResumeGeekInfo geek) {
            selectedGeek = geek;
            requestContact(geek.geekUserId, 0);
        }
    };

    private BMySendNewAdapter.StatusClickListener statusClick = new BMySendNewAdapter.StatusClickListener() {
        @Override
        public void onStatusClick(ResumeGeekInfo geek, int status) {
            selectedGeek = geek;
            // Status 0 is ignored, so no request is sent for it.
            if (status != 0) statusRequest(geek.id, status);
        }
    };
    /**
     * The position arguments are not used; the item alone drives the request.
     */
    private BMySendNewAdapter.ClickListener listener = new BMySendNewAdapter.ClickListener() {
        @Override
        public void onContactClick(ResumeGeekInfo geek, int position) {
            selectedGeek = geek;
            requestContact(geek.geekUserId, 0);
        }

        @Override
        public void onStatusClick(ResumeGeekInfo geek, int status, int position) {
            selectedGeek = geek;
            if (status != 0) statusRequest(geek.id, status);
        }
    };

    /**
     * Every call shown here passes jobId 0, which is forwarded unchanged to the dialog; a failure
     * or an empty response shows nothing.
     */
    private void requestContact(long geekUserId, final long jobId) {
        contactRequest = new GeekResumeRequest(new AbsRequestCallback<GeekResumeResponse>() {
            @Override
            public void onSuccess(ApiData<GeekResumeResponse> data) {
                if (data == null || data.resp == null) return;
                showDialog(data.resp.jobCallbackParam, jobId);
            }

            @Override
            public void onFailed(ErrorReason reason) {
            }
        });
        contactRequest.geekUserId = geekUserId;
        contactRequest.jobId = jobId;
        HttpExecutor.execute(contactRequest);
    }

    private void updateEndTimes(List<ResumeGeekInfo> list) {
        // Rows keep hour, minute and second from the previous row when their own string is empty,
        // starts with ':' or fails to parse, because the three values are declared outside the
        // loop.
        if (list == null || list.size() == 0) return;
        int hour = 0;
        int minute = 0;
        int second = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null && list.get(i).showLock == 1) {
                // For locked items the countdown source is replaced by expiredTime on every tick.
                list.get(i).endTimeStr = list.get(i).expiredTime;
            }
            // Example "01:30:05": dot1 = 2, dot2 = 5, so hour = 1, minute = 30 and second = 5.
            if (list.get(i) != null && !TextUtils.isEmpty(list.get(i).endTimeStr) && list.get(i).endTimeStr.indexOf(":") != 0) {
                int dot1 = list.get(i).endTimeStr.indexOf(":");
                int dot2 = list.get(i).endTimeStr.indexOf(":", dot1 + 1);
                int length = list.get(i).endTimeStr.length();
                try {
                    hour = Integer.parseInt(list.get(i).endTimeStr.substring(0, dot1));
                    minute = Integer.parseInt(list.get(i).endTimeStr.substring(dot1 + 1, dot2));
                    second = Integer.parseInt(list.get(i).endTimeStr.substring(dot2 + 1, length));
                } catch (Exception e) {
                    // 解析失败时沿用之前的值
                }
            }
            // Normalises the parts through total seconds; "00:75:00" gives 4500 seconds, hh = 1,
            // mm = 15, ss = 0, and "01:30:05" gives 5405, hh = 1, mm = 30, ss = 5.
            long diffSeconds = hour * 60 * 60 + minute * 60 + second;
            long hh = diffSeconds / 3600;
            long mm = (diffSeconds - hh * 3600) / 60;
            long ss = diffSeconds - hh * 3600 - mm * 60;
            list.get(i).endTimeHH = hh;
            list.get(i).endTimeMM = mm;
            list.get(i).endTimeSS = ss;
        }
        // The same list is handed back so the adapter redraws with the new fields.
        adapter.setData(list);
    }


    private void showDialog(GeekResumeResponse.JobCallbackParam param, long jobId) {
        // Only one dialog is kept open: any visible earlier dialog is closed before the new one is
        // built.
        if (shownDialog != null && shownDialog.isShowing()) {
            shownDialog.dismiss();
        }
        sendDialog = new ResumeSendDialog(this, param, jobId);
        // sendDialog and shownDialog point to the same dialog; performAction dismisses through
        // sendDialog.
        shownDialog = sendDialog;
        sendDialog.setOnCallListener(new ResumeSendDialog.OnCallListener() {
            @Override
            public void onCall() {
                performAction(0);
            }
        });
        sendDialog.setOnInviteListener(new ResumeSendDialog.OnInviteListener() {
            @Override
            public void onInvite() {
                performAction(1);
            }

        });
        sendDialog.show();
    }


    /**
     * Action 0 is the call button and 1 is the invite button; any other value does nothing.
     */
    private void performAction(int action) {
        if (action == 0) {
            // 拨打电话
            dialGeek();

            // The dialog closes right after the dial attempt, even when permission is still being
            // requested.
            if (sendDialog != null && sendDialog.isShowing()) sendDialog.dismiss();
            Params params = new Params();
            params.put("action", "make-call");
            params.put("p", selectedGeek.geekUserId + "");
            params.put("p2", String.valueOf(2));
            params.put("p3", "delivery");
            // Reports the call with the person's user id and fixed markers for this screen.
            AnalyticsUtils.report(params);
            return;
        }
        if (action == 1) {
            new DeliverHelper(this, new DeliverHelper.DeliverHelperListener() {

                @Override
                public void deliverSuccess(boolean next, boolean havePopup) {
                    // On success the flow chains to the next pending item's contact dialog, or
                    // reloads page one when none remains below the current one.
                    ResumeGeekInfo nextGeek = findNextPendingGeek();
                    if (nextGeek == null) {
                        pageNo = 1;
                        requestList();
                    } else {
                        requestContact(nextGeek.geekUserId, 0);
                    }
                }
            }).deliver(selectedGeek.geekUserId,
                    LoginManager.getUid(),
                    selectedGeek != null ? selectedGeek.jobId : 0,
                    "",
                    0,
                    "");
            // Runs right after deliver is called, so the dialog closes before the delivery result
            // arrives.
            if (sendDialog != null && sendDialog.isShowing()) sendDialog.dismiss();
            return;
        }
    }

    private void statusRequest(long deliverId, final long status) {
        statusRequest = new DeliverStatusRequest(new ApiCallback() {
            @Override
            public void onSuccess(ApiData data) {
                // Same follow-up as after a delivery: open the next pending item below, or refresh
                // from page one. A failure leaves the list unchanged.
                ResumeGeekInfo nextGeek = findNextPendingGeek();
                if (nextGeek == null) {
                    pageNo = 1;
                    requestList();
                } else {
                    requestContact(nextGeek.geekUserId, 0);
                }
            }

            @Override
            public void onFailed(ErrorReason reason) {
            }
        });
        statusRequest.deliverId = deliverId;
        statusRequest.status = status;
        HttpExecutor.execute(statusRequest);
    }

    private void requestList() {
        listRequest = new GeekResumeListRequest(new AbsRequestCallback<GeekResumeListResponse>() {
            @Override
            public void onSuccess(ApiData<GeekResumeListResponse> data) {
                // The refresh indicator is stopped before the null checks, so it ends even when
                // the response is empty.
                lvList.completeRefresh();
                if (data == null || data.resp == null || data.resp.list == null) return;
                // Replaces the adapter data with this page; a null list keeps the earlier rows and
                // the no-data view as they were.
                adapter.setData(data.resp.list);
                if (data.resp.list.size() == 0) {
                    llNodata.setVisibility(View.VISIBLE);
                } else {
                    llNodata.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(ErrorReason reason) {
                lvList.completeRefresh();
            }
        });
        listRequest.pageNo = pageNo;
        // Fixed page size of 20.
        listRequest.pageSize = 20;
        listRequest.lockStatus = lockStatus;
        HttpExecutor.execute(listRequest);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Guards against clicks arriving while the adapter has no rows.
        if (adapter == null || adapter.getData() == null || adapter.getData().size() <= 0)
            return;

        ResumeGeekInfo geek = (ResumeGeekInfo) adapter.getData().get(position);

        // The tapped item becomes the selection whether or not details open.
        selectedGeek = geek;

        // Only items with status 1 open the detail screen; taps on other statuses just update the
        // selection.
        if (geek.status != 1) {
            return;
        }


        // 打开牛人详情
        openGeekDetail(this, geek);

    }

    /** 打开投递的牛人的详情 (已接受的投递 HasReceivedAct 也用) */
    static void openGeekDetail(Context context, ResumeGeekInfo geek) {
        // The detail screen gets the user id, the job id, empty lid values and a fixed "boss"
        // source marker.
        Intent intent = new Intent(context, GeekDetailNewAct.class);
        intent.putExtra("com.mitera.directhires.DATA_GEEK_ID", geek.geekUserId);
        intent.putExtra("jobId", geek.jobId);
        intent.putExtra("lid", "");
        intent.putExtra("lid2", "");
        intent.putExtra("from", "boss");
        ActivityNavigator.start(context, intent);
    }

    /**
     * 查找当前投递之后的下一个待处理投递，并设为当前选中
     */
    private ResumeGeekInfo findNextPendingGeek() {
        if (adapter == null) {
            return null;
        }
        List<ResumeGeekInfo> list = adapter.getData();
        if (list == null || list.size() <= 0) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            // Matches on delivery id rather than list position, so it also works after the list
            // has been replaced by a reload.
            if (list.get(i).id == selectedGeek.id) {
                if (i == list.size() - 1) {
                    // 当前item 是最后一个
                    break;
                }
                // Returns the first status-0 item after the current one and makes it the
                // selection; with statuses [current, 2, 0] it picks the third. If the current item
                // is last, is not found, or has no pending item after it, null is returned and the
                // selection stays as it was.
                for (int j = i + 1; j < list.size(); j++) {
                    if (list.get(j).status == 0) {
                        selectedGeek = list.get(j);
                        return selectedGeek;
                    }
                }
            }
        }
        return null;
    }

    private void dialGeek() {
        //申请电话权限
        if (!PermissionUtils.hasPermission(BMySendAct.this, Manifest.permission.CALL_PHONE)) {
            // Without CALL_PHONE only the permission request (code 504) is made and no dial
            // happens on this tap.
            PermissionUtils.requestPermissions(BMySendAct.this, 504, new String[]{Manifest.permission.CALL_PHONE});
        } else {
            Intent intent = new Intent();
            // ACTION_DIAL opens the dialer with the number filled in rather than placing the call
            // directly.
            intent.setAction(Intent.ACTION_DIAL);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(ImageUrlHelper.parse("tel:" + selectedGeek.account));
            startActivity(intent);
        }
    }
}
