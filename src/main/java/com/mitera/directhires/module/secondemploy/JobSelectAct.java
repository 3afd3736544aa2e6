/*
 * Lists the boss's jobs in a pull-to-refresh view so one can be pinned with a top card, and routes
 * a tapped job to a confirm dialog or a payment screen. The static launchers pack ticket, coupon,
 * source and lid extras. onCreate binds views, reads those extras in initData and registers on
 * EventBus. Every onResume reloads the list through refreshJobs and loadOrderPack. Whether
 * ticketId is empty decides both the pack id sent and what a tap does. onDestroy unregisters and
 * cancels the last request.
 */
package com.mitera.directhires.module.secondemploy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.module.bossAuth.auth.BossAuthUtil;
import com.mitera.directhires.module.common.dialog.GCommonDialog;
import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.module.secondemploy.adapter.AdapterSelectJob;
import com.mitera.directhires.module.secondemploy.event.BossAuthNextEvent;
import com.mitera.directhires.module.secondemploy.event.CloseSecondEmployEvent;
import com.mitera.directhires.module.secondemploy.model.SecondEmployFromUtil;
import com.mitera.directhires.module.secondemploy.model.SecondEmployModel;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.views.statusbar.StatusBarUtils;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;
import com.twl.http.HttpExecutor;

import net.api.SelectJobListRequest;
import net.callback.ApiCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * boss选岗位置顶基础页
 */
public class JobSelectAct extends BaseActivity implements AdapterView.OnItemClickListener, SwipeRefreshListView.OnLoadMoreListener {

    /**
     * Passed as the origin tag to BossAuthUtil and SecondEmployPayAct so those flows know which
     * screen sent them.
     */
    public static final String TAG = "JobSelectAct";

    /**
     * Filled from the launching Intent in initData and only forwarded to the publish and pay
     * flows; a missing extra makes it null.
     */
    public String couponId = "";
    public int source = 0;

    @BindView
    SwipeRefreshListView mSwipeRefreshListView;
    @BindView
    TextView tvPub;
    @BindView
    ImageView ivPubSecondJob;

    AdapterSelectJob jobAdapter;
    private String ticketId;//这个Second-Employ的orderPackId，是用来区别是否有置顶卡进行下一步操作的
    private String couponsIcUrl;
    private String couponsName;

    /**
     * Holds the most recent list request so onDestroy can cancel it; each load overwrites it, so
     * only the latest is cancelled.
     */
    SelectJobListRequest orderRequest;

    /**
     * On success, while the activity is not finishing and the result is non-null, the adapter's
     * remove and finishRefresh run and then the rows are replaced with result.jobList. On error
     * the same two calls run and the server message is shown in the list instead.
     */
    private void loadOrderPack(long orderPackId) {
        orderRequest = new SelectJobListRequest(new ApiCallback<SelectJobListRequest.Response>() {
            @Override
            public void handleResponse(SelectJobListRequest url, SelectJobListRequest.Response result) {
                if (!isFinishing() && result != null) {
                    jobAdapter.remove();
                    jobAdapter.finishRefresh();
                    jobAdapter.updateAll(result.jobList);
                }
            }

            @Override
            public void handleErrorResponse(SelectJobListRequest url, int errCode, String msg) {
                jobAdapter.remove();
                jobAdapter.finishRefresh();
                jobAdapter.showError(true, msg);
            }
        });

        // The id is -1 when no ticket is held, as chosen in refreshJobs.
        orderRequest.orderPackId = orderPackId;
        HttpExecutor.execute(orderRequest);
    }

    /**
     * Starts the screen without a ticket, so ticketId stays null, the list loads with pack id -1
     * and taps lead to the pay page.
     */
    public static void start(Activity activity, String couponId, int source, String lid) {
        Intent intent = new Intent();
        intent.setClass(activity, JobSelectAct.class);
        intent.putExtra("couponId", couponId);
        intent.putExtra("source", source);
        intent.putExtra("lid", lid);
        activity.startActivity(intent);
    }

    public static void startWithCoupon(Context context, String ticketId, String couponsName,
                                       String couponsIcUrl, String couponId, int source, String lid) {
        Intent intent = new Intent();
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK on
        // Android.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("couponsName", couponsName);
        intent.setClass(context, JobSelectAct.class);
        intent.putExtra("ticketId", ticketId);
        intent.putExtra("coupons_ic_url", couponsIcUrl);
        intent.putExtra("couponId", couponId);
        intent.putExtra("source", source);
        intent.putExtra("lid", lid);
        context.startActivity(intent);
    }


    /**
     * Reached only from the confirm dialog, which opens only when ticketId is non-empty, so
     * Long.valueOf gets text. A non-numeric ticket would throw NumberFormatException. Success
     * closes the screen; failure reloads the list.
     */
    private void requestTopCard(Job job) {
        new SecondEmployModel(this).useTopCard(new SecondEmployModel.TopCardCallback() {
            @Override
            public void onSUCC() {
                finish();
            }

            @Override
            public void onERROR(String msg) {
                refreshJobs();
            }
        }, job, Long.valueOf(ticketId), "", 0, "");
    }

    private void initData() {
        // Stored on the shared SecondEmployFromUtil singleton rather than a field, so other
        // classes reading that instance see this lid.
        SecondEmployFromUtil.getInstance().lid = getIntent().getStringExtra("lid");
        ticketId = getIntent().getStringExtra("ticketId");
        couponsIcUrl = getIntent().getStringExtra("coupons_ic_url");
        couponsName = getIntent().getStringExtra("couponsName");
        couponId = getIntent().getStringExtra("couponId");
        source = getIntent().getIntExtra("source", 0);
        // This activity's onLoadMore is the pull-refresh callback, and it simply reruns
        // refreshJobs.
        mSwipeRefreshListView.setOnPullRefreshListener(this);
        mSwipeRefreshListView.getRefreshableView().setOnItemClickListener(this);
        jobAdapter = new AdapterSelectJob();
        mSwipeRefreshListView.setAdapter(jobAdapter);
        mSwipeRefreshListView.getRefreshableView().setDividerHeight(20);
    }

    /**
     * For example, ticketId "123" loads pack 123, while null or "" loads pack -1. A non-numeric
     * ticket makes parseLong throw.
     */
    private void refreshJobs() {
        if (!TextUtils.isEmpty(ticketId)) {
            loadOrderPack(Long.parseLong(ticketId));
        } else {
            loadOrderPack(-1);
        }
    }

    public void showTopConfirmDialog(Job job) {
        // For a title "Cashier" this gives "【Cashier】", which is embedded in the question and
        // later coloured.
        String jobName = String.format("【%s】", job.title);
        String msg = String.format("确认使用一张秒聘置顶卡置顶%s这个职位吗?", jobName);

        SpannableStringBuilder builder;
        builder = new SpannableStringBuilder(msg);
        // indexOf returns the first match. The text before the name is fixed, so the span covers
        // exactly the bracketed title.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5c5b")), msg.indexOf(jobName), msg.indexOf(jobName) + jobName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        new GCommonDialog.Builder(this)
                .setTitle(couponsName)
                .setIconUrl(couponsIcUrl)
                .setContent(builder)
                .setLeftBtnText("我再想想")
                .setRightBtnText("确认")
                .setContentGravity(Gravity.START)
                .setBtnClickListener(new GCommonDialog.OnBtnClickWithDialogListener() {
                    @Override
                    public boolean clickRightBtn(Dialog dialog, View view) {
                        requestTopCard(job);
                        return false;
                    }

                    @Override
                    public boolean clickLeftBtn(Dialog dialog, View view) {
                        return false;
                    }
                })
                .build().show();

    }


    @Override
    public void onLoadMore() {
        refreshJobs();
    }

    /**
     * tv_pub logs an event and opens job publishing, carrying ticketId, couponId and source so the
     * new job can come back into this flow.
     */
    @OnClick({R.id.tv_pub, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pub:
                AnalyticsUtils.logEvent("boss_user_publish", "direcard_job_select");
                BossAuthUtil.enterPubJobWithPendingSelect(this, TAG, ticketId, couponId, source);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.initStatusBar(this, false, false);
        setContentView(R.layout.activity_job_select);
        ButterKnife.bind(this);
        // Views must be bound before initData, because it attaches listeners and the adapter to
        // mSwipeRefreshListView.
        initData();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling stops a late callback from touching the adapter after the screen is gone.
        if (orderRequest != null) orderRequest.cancelRequest();
    }

    @Subscribe
    public void onEvent(CloseSecondEmployEvent event) {
        finish();
    }

    @Subscribe
    public void onEvent(BossAuthNextEvent event) {
        // Waits 500 ms before opening the next auth tab. Posting on the list view runs the
        // Runnable on the UI thread.
        mSwipeRefreshListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                BossAuthUtil.gotoAuthNextTab(JobSelectAct.this, event.getIdentityType());
            }
        }, 500);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object object = parent.getItemAtPosition(position);
        // instanceof is already false for null, so the null test adds nothing.
        if (object != null && object instanceof Job) {
            Job job = (Job) object;

            if (!TextUtils.isEmpty(ticketId)) {//拥有置顶卡
                // Only jobs with payCardStatus 1 react to a tap; any other status is ignored in
                // both branches.
                if (job.payCardStatus == 1) {//是可以被操作
                    showTopConfirmDialog(job);
                }
            } else {
                //没有置顶卡，进入支付页
                if (job.payCardStatus == 1) {
                    AnalyticsUtils.logEvent("direcard_job_cd", String.valueOf(job.getJobId()));
                    // With no ticket, the tapped job goes to SecondEmployPayAct together with this
                    // screen's TAG, couponId and source.
                    SecondEmployPayAct.launch(JobSelectAct.this, job, TAG, couponId, source, "");
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here covers both the first show after onCreate and every return from the pay
        // or publish screens.
        refreshJobs();
    }
}
