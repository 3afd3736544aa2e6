/*
 * Lists the resumes received for one job, taken from the jobId intent extra, in a pull-to-refresh
 * list whose header shows that job's title, salary and status. Each page comes from one paged
 * request. Its rows either replace or extend the adapter's data, and each row's countdown string
 * is parsed before the adapter starts counting down. Row buttons set the shared resume field
 * before rejecting, starting a delivery chat or fetching contact details, and the contact dialog's
 * actions read that same field to dial or deliver. A broadcast, a successful status change and the
 * list gestures all reload through the same request method, and onDestroy undoes what onCreate
 * registers.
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
import com.mitera.directhires.account.BroadcastManager;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.module.contacts.event.ContactsFinishEvent;
import com.mitera.directhires.module.contacts.event.ContactsRefreshEvent;
import com.mitera.directhires.module.main.activity.GeekDetailNewAct;
import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.module.resumesend.adapter.BMySendNewAdapter;
import com.mitera.directhires.module.resumesend.dialog.ResumeSendDialog;
import com.mitera.directhires.module.resumesend.entity.ResumeGeekInfo;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.DeliverHelper;
import com.mitera.directhires.utils.NavigationUtils;
import com.mitera.directhires.utils.PermissionUtils;
import com.mitera.directhires.utils.image.ImageUrlHelper;
import com.mitera.directhires.views.MTextView;
import com.mitera.directhires.views.statusbar.StatusBarUtils;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;
import com.monch.lbase.net.Params;
import com.monch.lbase.util.SP;
import com.twl.http.ApiData;
import com.twl.http.HttpExecutor;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.error.ErrorReason;

import java.util.List;

import net.api.DeliverStatusRequest;
import net.api.GeekResumeListRequest;
import net.api.GeekResumeRequest;
import net.api.GeekResumeResponse;
import net.api.GeekResumeResponse.JobCallbackParam;
import net.callback.ApiCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * onCreate passes this activity itself as the list's row-click and pull-refresh listener.
 */
public class BOneJobRecvResumeAct extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        SwipeRefreshListView.OnRefreshListener, SwipeRefreshListView.OnLoadMoreListener {
    @BindView
    LinearLayout llNodata;
    @BindView
    SwipeRefreshListView lvList;
    @BindView
    TextView tvGoF1;
    @BindView
    ImageView mIcBack;
    @BindView
    MTextView mTitleTxt;
    @BindView
    TextView icShare;

    /**
     * The tag string is taken from BMySendAct's simple name, not this class's.
     */
    private static final String TAG13 = BMySendAct.class.getSimpleName();
    private BMySendNewAdapter resumeAdapter;
    /**
     * Like the header fields below, this is found by findViewById on the separately inflated
     * header layout, not by ButterKnife.
     */
    TextView expireTipView;

    /**
     * This is the job whose resumes are listed. It is read from the intent, is 0 when the extra is
     * absent, is sent with every list request and is forwarded to HasReceivedAct.
     */
    private long jobId;
    /**
     * When this intent title is empty, the screen title falls back to a fixed caption, both in
     * onCreate and when a page comes back empty.
     */
    private String title;
    private int lockStatus = 0;

    /**
     * Each request call replaces the matching field, so onDestroy can cancel only the most recent
     * request of each kind.
     */
    GeekResumeListRequest resumeListRequest;
    GeekResumeRequest geekResumeRequest;
    DeliverStatusRequest deliverStatusRequest;
    private TextView titleView;
    private TextView hotTagView;
    private ImageView fullTimeIcon;
    private TextView salaryView;
    private TextView statusView;
    private View expireContainer;
    private TextView resumeNumView;

    /**
     * Reloads from page 1 whenever the "ACTION_BMySendAct_Refresh" broadcast arrives. onCreate
     * registers it and onDestroy unregisters it.
     */
    BroadcastReceiver shareReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            pageNo = 1;
            requestResumeList();
        }
    };
    private ResumeSendDialog resumeDialog;
    /**
     * Holds the previously created dialog, so that one still showing is dismissed before a new one
     * opens. After show, both fields point to the same dialog.
     */
    private ResumeSendDialog lastResumeDialog;
    /**
     * The row the user last acted on. It is set by the row buttons, by row clicks and by
     * findNextPendingResume, and it is read by the dialog actions, callGeek and the analytics
     * call.
     */
    private ResumeGeekInfo resume;

    /**
     * Fetches contact data for one geek and job. Only a non-null response opens the dialog, and
     * failures show nothing.
     */
    private void requestGeekResume(long geekUserId, final long jobId) {
        geekResumeRequest = new GeekResumeRequest(new AbsRequestCallback<GeekResumeResponse>() {
            @Override
            protected void onSuucess(GeekResumeResponse bean) {
                if (bean != null) {
                    // The job id is passed as the dialog's third argument.
                    showResumeDialog(bean.jobCallbackParam, jobId);
                }
            }

            @Override
            protected void onFail(ErrorReason reason) {
            }
        });
        geekResumeRequest.geekUserId = geekUserId;
        geekResumeRequest.jobId = jobId;
        HttpExecutor.execute(geekResumeRequest);
    }

    private void bindJobHeader(Job data) {
        titleView.setText(data.getTitle());
        // 设置职位是否是热招职位标签
        if (data.boom == 1) {
            hotTagView.setVisibility(View.VISIBLE);
        } else {
            hotTagView.setVisibility(View.GONE);
        }

        // 职位类型 1 全职  2 兼职
        if (data.getKind() == 1) {
            // Kinds other than 1 and 2 leave whatever icon the header already had.
            fullTimeIcon.setImageResource(R.mipmap.icon_fulltime);
        } else if (data.getKind() == 2) {
            fullTimeIcon.setImageResource(R.mipmap.icon_parttime);
        }

        // The expiry tip shows only when boomTimeStr is non-empty, but statuses 1, 4 and 6 hide it
        // again further down.
        if (TextUtils.isEmpty(data.boomTimeStr)) {
            expireContainer.setVisibility(View.GONE);
            expireTipView.setVisibility(View.GONE);
        } else {
            expireContainer.setVisibility(View.VISIBLE);
            expireTipView.setText(data.boomTimeStr);
            expireTipView.setVisibility(View.VISIBLE);
        }

        // Statuses 0 and 5 get a dark title and the red salaryDesc. When boom is 1, only status 0
        // gets a label, so status 5 with boom 1 keeps the colours, salary and label from the
        // previous bind. Statuses other than 0, 1, 4, 5 and 6 get only the tag, icon and expiry
        // settings above.
        if ((data.getStatus() == 0
                || data.getStatus() == 5)) {
            if (data.boom == 0) {
                titleView.setTextColor(Color.parseColor("#363636"));
                salaryView.setTextColor(Color.parseColor("#ff5151"));
                salaryView.setText(data.salaryDesc);
                // The label is hidden first and shown again only for a trial job.
                statusView.setVisibility(View.GONE);
                // 试招
                if (data.isTrailJob) {
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setText("试招中");
                }
            } else if (data.getStatus() == 0 && data.boom == 1) {
                titleView.setTextColor(Color.parseColor("#363636"));
                salaryView.setTextColor(Color.parseColor("#ff5151"));
                salaryView.setText(data.salaryDesc);
                statusView.setVisibility(View.VISIBLE);
                // 0-爆职位  1-试用
                if (data.trial == 1) {
                    statusView.setText("试用中");
                } else if (data.trial == 0) {
                    statusView.setText("热招中");
                }
                // 试招
                if (data.isTrailJob) {
                    // isTrailJob overrides the trial value, so a trial job always reads 试用中 here.
                    statusView.setText("试用中");
                }
            }
        } else if (data.getStatus() == 1
                || data.getStatus() == 4
                || data.getStatus() == 6) {
            // Statuses 1, 4 and 6 are greyed out and build the salary from the numeric fields
            // instead of salaryDesc.
            expireContainer.setVisibility(View.GONE);
            expireTipView.setVisibility(View.GONE);
            titleView.setTextColor(Color.parseColor("#b5b5b5"));
            salaryView.setTextColor(Color.parseColor("#b5b5b5"));
            String salary = "";
            // For example, salaryType 0 with 3000 and 5000 gives "3000-5000元/月". Types 1 and 2
            // show only the low value, and any other type leaves the salary empty.
            if (0 == data.getSalaryType()) {
                salary = data.getLowSalary() + "-"
                        + data.getHighSalary() + "元/月";
            } else if (1 == data.getSalaryType()) {
                //日结
                salary = data.getLowSalary() + "元/日";
            } else if (2 == data.getSalaryType()) {
                //小时
                salary = data.getLowSalary() + "元/时";
            }
            salaryView.setText(salary);
            if (data.getStatus() == 1) {
                statusView.setText("已下线");
            } else if (data.getStatus() == 4) {
                statusView.setText("审核失败");
            } else if (data.getStatus() == 6) {
                statusView.setText("未上线");
            }
            statusView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns each item's "H:M:S" countdown string into normalized hour, minute and second fields,
     * then starts the adapter's countdown. A null or empty list returns before the countdown
     * starts.
     */
    private void computeEndTimes(List<ResumeGeekInfo> data) {
        if (data == null || data.size() == 0) {
            return;
        }

        long endDate = 0L;
        int endTimeHH = 0;
        int endTimeMM = 0;
        int endTimeSS = 0;

        int position;
        for (position = 0; position < data.size(); ++position) {
            // The parts are reset for each item, so a string that fails to parse never inherits
            // the previous item's time.
            endTimeHH = 0;
            endTimeMM = 0;
            endTimeSS = 0;

            // Locked items (showLock 1) count down to expiredTime, which overwrites endTimeStr.
            if (data.get(position) != null && data.get(position).showLock == 1) {
                data.get(position).endTimeStr = data.get(position).expiredTime;
            }
            if (data.get(position) != null && !TextUtils.isEmpty(data.get(position).endTimeStr)) {
                // With no colon, indexOf gives -1, which passes the start != 0 check. The first
                // substring then throws, so all three parts stay 0. A string that begins with a
                // colon is skipped entirely.
                int start = data.get(position).endTimeStr.indexOf(":");
                int lastIndex;
                if (start != 0) {
                    // With only one colon, lastIndex is -1, so the hours parse and the minute
                    // substring throws.
                    lastIndex = data.get(position).endTimeStr.indexOf(":", start + 1);
                    int end = data.get(position).endTimeStr.length();

                    // a failed part keeps it and the later parts at 0
                    try {
                        endTimeHH = Integer.parseInt(data.get(position).endTimeStr.substring(0, start));
                        endTimeMM = Integer.parseInt(data.get(position).endTimeStr.substring(start + 1, lastIndex));
                        endTimeSS = Integer.parseInt(data.get(position).endTimeStr.substring(lastIndex + 1, end));
                    } catch (Exception e) {
                    }
                }
            }

            // Summing to seconds and splitting again carries over parts that are too large. For
            // "1:75:80" the sum is 8180 seconds, which splits into 2 hours with 980 left, then 16
            // minutes and 20 seconds.
            endDate = endTimeHH * 60 * 60 + endTimeMM * 60 + endTimeSS;
            data.get(position).endTimeHH = endDate / (60 * 60);
            endDate %= 60 * 60;
            data.get(position).endTimeMM = endDate / 60;
            endDate %= 60;
            data.get(position).endTimeSS = endDate;
        }

        // The countdown receives only this page's list, even when the rows were appended.
        resumeAdapter.startCountDown(data);
    }

    private void showResumeDialog(JobCallbackParam bean, long phoneOpen) {
        // Closes a dialog that is still open, so only one contact dialog shows at a time.
        if (lastResumeDialog != null && lastResumeDialog.isShowing())
            lastResumeDialog.dismiss();
        resumeDialog = new ResumeSendDialog(this, bean, phoneOpen);
        lastResumeDialog = resumeDialog;
        resumeDialog.setOnDoubleClickListener(new ResumeSendDialog.OnDoubleClickListener() {

            @Override
            public void onCancel() {
                if (resumeDialog != null && resumeDialog.isShowing()) {
                    resumeDialog.dismiss();
                }
            }

            @Override
            public void onSure(int type) {
                // Both actions read fields of resume, so confirming does nothing until a row has
                // set it.
                if (resume == null) {
                    return;
                }
                handleActionOption(type);
            }
        });

        resumeDialog.setOnDialogDismissListener(new ResumeSendDialog.OnDialogDismissListener() {
            @Override
            public void onDialogDismiss() {
            }
        });
        resumeDialog.show();
    }

    /**
     * Action 0 opens the dialer for the geek, closes the dialog and logs a make-call event. Action
     * 1 starts a delivery from the logged-in user to the resume's geek and job. Any other value
     * does nothing.
     */
    private void handleActionOption(int action) {
        if (action == 0) {
            callGeek();
            if (resumeDialog != null && resumeDialog.isShowing()) {
                resumeDialog.dismiss();
            }

            // 统计打电话
            Params params = new Params();
            params.put("action", "make-call");
            // The event carries the geek user id as p, a fixed 2 as p2 and "delivery" as p3.
            params.put("p", resume.geekUserId + "");
            params.put("p2", String.valueOf(2));
            params.put("p3", "delivery");
            AnalyticsUtils.track(params);
        } else if (action == 1) {
            DeliverHelper helper = new DeliverHelper(BOneJobRecvResumeAct.this, new DeliverHelper.DeliverCallBack() {
                @Override
                public void onDeliverSuccess(long mJobId) {
                }
            });
            // The delivery success callback is empty, so the list is not reloaded after a
            // delivery.
            helper.deliver(resume.geekUserId, LoginManager.getUid(),
                    resume != null ? resume.jobId : 0, "", 0, "");
            if (resumeDialog != null && resumeDialog.isShowing()) {
                resumeDialog.dismiss();
            }
        }
    }


    /**
     * Sends a new status for one delivery. On success the list reloads from page 1, and failures
     * are ignored.
     */
    private void requestDeliverStatus(long deliverId, final long status) {
        deliverStatusRequest = new DeliverStatusRequest(new ApiCallback() {
            @Override
            public void onSuccess(ApiData apiData) {
                // The reload is skipped when the response arrives while the activity is finishing.
                if (!isFinishing()) {
                    // 更新item
                    pageNo = 1;
                    requestResumeList();
                }
            }

            @Override
            public void onFail(ErrorReason errorReason) {
            }
        });
        deliverStatusRequest.deliverId = deliverId;
        deliverStatusRequest.status = status;
        HttpExecutor.execute(deliverStatusRequest);
    }

    private void readIntentExtras() {
        Intent it = getIntent();
        lockStatus = it.getIntExtra("lockStatus", 0);
        title = it.getStringExtra("title");
        jobId = it.getLongExtra("jobId", 0l);
    }

    /**
     * Page number sent with the next list request. It starts at 1, is reset to 1 by broadcasts,
     * status changes and load-more, and goes up by one after each page that reports more data.
     */
    private int pageNo = 1;

    private void requestResumeList() {
        resumeListRequest = new GeekResumeListRequest(new AbsRequestCallback<com.mitera.directhires.module.resumesend.entity.GeekResumeList>() {
            @Override
            protected void onSuucess(com.mitera.directhires.module.resumesend.entity.GeekResumeList data) {
                // The refresh or load indicator is stopped on both success and failure.
                lvList.doComplete();
                icShare.setVisibility(View.GONE);

                // An empty response hides the whole list and shows the no-data view, whichever
                // page was asked for. The title falls back only when the intent gave none.
                if (data == null || data.list == null || data.list.isEmpty()) {
                    if (TextUtils.isEmpty(title)) {
                        mTitleTxt.setText("我收到的投递");
                    }
                    lvList.setVisibility(View.GONE);
                    llNodata.setVisibility(View.VISIBLE);
                    return;
                }

                llNodata.setVisibility(View.GONE);
                lvList.setVisibility(View.VISIBLE);

                // The response's job replaces the screen title and fills the header.
                if (data.job != null && data.job.getJob() != null) {
                    mTitleTxt.setText(data.job.getJob().getTitle());
                    bindJobHeader(data.job.getJob());
                }

                if (data.page != null && data.page.totalCount != null) {
                    resumeNumView.setText("共接收到" + data.page.totalCount.intValue() + "份求职简历");
                }


                // Rows are appended only when page info exists and firstPage is not 1. Otherwise
                // the adapter's rows are replaced, as when firstPage is 1.
                boolean isAppend = !(data.page == null || data.page.firstPage == 1);
                if (!isAppend) {
                    resumeAdapter.setData(data.list);
                } else {
                    resumeAdapter.append(data.list);
                }
                // Load-more stays enabled, and pageNo advances, only while the response reports
                // hasMore. Otherwise pageNo keeps its value.
                if (data.page == null || !data.page.hasMore) {
                    lvList.setLoadMoreAble(false);
                } else {
                    lvList.setLoadMoreAble(true);
                    pageNo++;
                }

                if (data.list != null) {
                    computeEndTimes(data.list);
                }
            }

            @Override
            protected void onFail(ErrorReason reason) {
                lvList.doComplete();

                icShare.setVisibility(View.GONE);
            }
        });
        // Pages hold 20 rows, and the request always sends a lockStatus of -1 for this job.
        resumeListRequest.pageNo = pageNo;
        resumeListRequest.pageSize = 20;
        resumeListRequest.lockStatus = -1;
        resumeListRequest.jobId = jobId;
        HttpExecutor.execute(resumeListRequest);
    }

    /**
     * Finds the current resume by id among the adapter rows and moves resume to the first later
     * row with status 0, returning it. It returns null, leaving resume unchanged, when the match
     * is the last row, no later row is pending, no row matches or the adapter is empty.
     */
    private ResumeGeekInfo findNextPendingResume() {
        if (resumeAdapter != null && resumeAdapter.getData() != null
                && resumeAdapter.getData().size() > 0) {
            for (int i = 0; i < resumeAdapter.getData().size(); i++) {
                if (((ResumeGeekInfo) resumeAdapter.getData().get(i)).id == resume.id) {
                    if (i == resumeAdapter.getData().size() - 1) {
                        // 已经是最后一个
                        return null;
                    }
                    for (int j = i + 1; j < resumeAdapter.getData().size(); j++) {// 获取下一个待处理的简历
                        if (((ResumeGeekInfo) resumeAdapter.getData().get(j)).status == 0) {
                            resume = (ResumeGeekInfo) resumeAdapter.getData().get(j);
                            return resume;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Without CALL_PHONE, this only requests the permission with request code 504. With it, it
     * opens the dialer on "tel:" plus the resume's account, and ACTION_DIAL does not place the
     * call itself.
     */
    private void callGeek() {
        if (!PermissionUtils.hasPermission(this, Manifest.permission.CALL_PHONE)) {
            PermissionUtils.requestPermissions(this, 504, new String[]{Manifest.permission.CALL_PHONE});
        } else {
            Intent callIntent = new Intent();
            callIntent.setAction(Intent.ACTION_DIAL);
            callIntent.addCategory(Intent.CATEGORY_DEFAULT);
            final String uri = "tel:" + resume.account;
            callIntent.setData(ImageUrlHelper.parse(uri));
            startActivity(callIntent);
        }
    }

    /**
     * Requests with the current pageNo, which earlier pages reporting more data have already
     * advanced.
     */
    @Override
    public void onRefresh() {
        requestResumeList();
    }

    /**
     * Resets to page 1 before requesting, so the response's firstPage decides whether rows are
     * replaced or appended.
     */
    @Override
    public void onLoadMore() {
        pageNo = 1;
        requestResumeList();
    }

    @Override
    @OnClick
    public void onClick(View view) {
        // Only the back button is handled, and it closes the screen.
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            default:
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                findNextPendingResume();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true, true, Color.rgb(0xff, 0x51, 0x51));
        // The extras must be read before the title is used below.
        readIntentExtras();
        // Resets the stored "action60" flag to false each time this screen is created.
        SP.get().putBoolean("action60", false);

        setContentView(R.layout.activity_bmy_send);
        // Binding must happen after setContentView and before any bound view is touched.
        ButterKnife.bind(this);
        if (!TextUtils.isEmpty(title)) {
            mTitleTxt.setText(title);
        } else {
            mTitleTxt.setText("我收到的投递");
        }

        icShare.setVisibility(View.GONE);


        resumeAdapter = new BMySendNewAdapter();
        resumeAdapter.setBottomClickListener(new BMySendNewAdapter.BottomClickListener() {
            @Override
            public void onRejectClick(ResumeGeekInfo item) { // 不合适
                resume = item;
                // Rejecting stores the row and sends Job.DELIVER_REJECT for its delivery id, which
                // reloads page 1 on success.
                requestDeliverStatus(resume.id, Job.DELIVER_REJECT);
            }

            @Override
            public void onTalkClick(ResumeGeekInfo item) { // 聊一聊
                resume = item;
                // Chat starts a delivery for the row's geek and job, and its success callback is
                // empty.
                DeliverHelper helper = new DeliverHelper(BOneJobRecvResumeAct.this, new DeliverHelper.DeliverCallBack() {
                    @Override
                    public void onDeliverSuccess(long mJobId) {
                    }
                });
                helper.deliver(resume.geekUserId, LoginManager.getUid(), resume.jobId,
                        "", 0, "");
            }

            @Override
            public void onGetContactClick(ResumeGeekInfo item) { // 获取联系方式
                resume = item;
                // The contact button fetches the geek's details, which then open the confirm
                // dialog.
                requestGeekResume(item.geekUserId, item.jobId);
            }
        });

        resumeAdapter.setOnSlideListener(new BMySendNewAdapter.OnSlideListener() {
            @Override
            public void onSlide(View view, int status) {
            }
        });
        resumeAdapter.setOnResumeClickListener(new BMySendNewAdapter.OnResumeClickListener() {
            @Override
            public void onResumeClick(ResumeGeekInfo item, int position) {
            }
        });
        lvList.setAdapter(resumeAdapter);
        lvList.getRefreshableView().setOnItemClickListener(this);
        lvList.setOnPullRefreshListener(this);
        // Starts the first load. The header is added to the list right after this.
        lvList.doAutoRefresh();

        // The header is inflated without a parent, and its views are kept in fields for
        // bindJobHeader.
        View headDate = getLayoutInflater().inflate(R.layout.header_boss_one_job_recv_resume, null);
        titleView = (TextView) headDate.findViewById(R.id.tv_job_title);
        hotTagView = (TextView) headDate.findViewById(R.id.tv_hotjob_tag);
        fullTimeIcon = (ImageView) headDate.findViewById(R.id.iv_fulltime);
        salaryView = (TextView) headDate.findViewById(R.id.tv_job_salary);
        statusView = (TextView) headDate.findViewById(R.id.tv_status);
        expireContainer = headDate.findViewById(R.id.ll_xu);
        expireTipView = (TextView) headDate.findViewById(R.id.tv_expire_tip);
        resumeNumView = (TextView) headDate.findViewById(R.id.tv_resume_num);
        lvList.addHeaderView(headDate);

        // 快速查找已接受
        tvGoF1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The received-resumes screen gets the same job id and title.
                Intent intent = new Intent(BOneJobRecvResumeAct.this, HasReceivedAct.class);
                intent.putExtra("jobId", jobId);
                intent.putExtra("title", title);
                ActivityNavigator.startActivity(BOneJobRecvResumeAct.this, intent);
            }
        });

        BroadcastManager.getInstance().registerReceiverForAction(this, shareReceiver, "ACTION_BMySendAct_Refresh");
        // Posts the message that runs findNextPendingResume on the main thread.
        handler.sendEmptyMessage(0);

        // Registers for the two event handlers below, and onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the latest request of each kind that was started.
        if (resumeListRequest != null) {
            resumeListRequest.cancelRequest();
        }
        if (geekResumeRequest != null) {
            geekResumeRequest.cancelRequest();
        }
        if (deliverStatusRequest != null) {
            deliverStatusRequest.cancelRequest();
        }
        BroadcastManager.getInstance().unregisterReceiver(BOneJobRecvResumeAct.this, shareReceiver);
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes this screen on the main thread when contacts signal finish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContactsFinishEvent event) {
        finish();
    }

    /**
     * With no thread mode given, this runs on the posting thread. Only type 3 triggers navigation.
     */
    @Subscribe
    public void onEvent(final ContactsRefreshEvent event) {
        if (event.type == 3) {
            NavigationUtils.navigate(BOneJobRecvResumeAct.this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The null and type checks skip rows that are not resumes, such as the header.
        Object itemObj = parent.getItemAtPosition(position);
        if (itemObj == null) {
            return;
        }
        if (itemObj instanceof ResumeGeekInfo) {
            // The clicked row becomes the current resume even when its status is not 1.
            resume = (ResumeGeekInfo) itemObj;
        } else {
            return;
        }
        if (resume.status == 1) {
            // Only status-1 rows open the geek detail screen, passing the geek id and job id,
            // empty lid values and "boss" as the source.
            Intent intent = new Intent(BOneJobRecvResumeAct.this, GeekDetailNewAct.class);
            intent.putExtra("com.mitera.directhires.DATA_GEEK_ID", resume.geekUserId);
            intent.putExtra("jobId", resume.jobId);
            intent.putExtra("lid", "");
            intent.putExtra("lid2", "");
            intent.putExtra("from", "boss");
            ActivityNavigator.startActivity(this, intent);
        }
    }
}
