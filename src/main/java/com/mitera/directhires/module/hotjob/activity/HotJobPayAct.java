/*
 * Payment screen for promoting a job. onCreate reads the job id, trial flag, extend flag and
 * origin from the intent, binds the views, then loads the job and its price list through
 * HotJobDetailRequest; the screen closes if the id is missing or the load fails. Tapping a price
 * row stores its position and relabels both pay buttons, and the buy buttons use that position to
 * start a WeChat payment. Outside the first-job flow (from equals BossPubFirstJobDescAct.TAG5), a
 * pay-check request runs before paying. The EventBus registration made in onCreate is removed in
 * onDestroy.
 */
package com.mitera.directhires.module.hotjob.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.common.dialog.ConfirmDialog;
import com.mitera.directhires.common.pub.entity.ROLE;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.bossAuth.auth.BossAuthDialogCache;
import com.mitera.directhires.module.hotjob.adapter.HotJobPriceAdapter;
import com.mitera.directhires.module.job.activity.BossPubFirstJobDescAct;
import com.mitera.directhires.module.main.activity.MainActivity;
import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.module.pay.event.CouponChooseEvent;
import com.mitera.directhires.module.pay.wx.WxPayManager;
import com.mitera.directhires.module.web.WebViewActivity;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.ClickUtils;
import com.mitera.directhires.utils.ColorUtils;
import com.mitera.directhires.views.MListView;
import com.mitera.directhires.views.MScrollView;
import com.mitera.directhires.views.MTextView;
import com.mitera.directhires.views.statusbar.StatusBarUtils;
import com.monch.lbase.net.Params;
import com.twl.http.HttpExecutor;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.error.ErrorReason;

import java.util.ArrayList;
import java.util.List;

import net.api.HotJobDetailRequest;
import net.api.HotJobPayInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotJobPayAct extends JobDetailBaseAct implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * -1 means no job id was passed: onCreate then finishes, and the buy buttons do nothing.
     */
    private long jobId = -1;
    /**
     * Compared with BossPubFirstJobDescAct.TAG5 to choose the first-job flow for back navigation,
     * trial and buy.
     */
    private String from;
    /**
     * Stays -1 until a price row is tapped; payByWechat sends nothing while it is negative.
     */
    private int selectedPosition = -1;
    private Job job;
    /**
     * Picks which cancel-confirmation text showCancelDialog uses.
     */
    private boolean isExtend = false;
    /**
     * Picks the two-button (trial plus buy) or single-button layout in initViews.
     */
    private boolean hasTrial;
    /**
     * Passed as the first argument of showPayDialog once the trial check succeeds.
     */
    private int payState;
    /**
     * Order id sent with both coupon payment calls in onEvent.
     */
    private String orderId;
    private HotJobPriceAdapter priceAdapter;
    private List<HotJobPayInfo.HotJobPayItem> payItems = new ArrayList<>();
    /**
     * Kept in a field so onDestroy can cancel it.
     */
    HotJobDetailRequest hotJobRequest;

    @BindView(R.id.ic_back)
    ImageView icBack;

    @BindView(R.id.tv_title)
    MTextView tvTitle;

    @BindView(R.id.view_shadow_below_title)
    ImageView viewShadowBelowTitle;

    @BindView(R.id.tv_collect)
    ImageView tvCollect;

    @BindView(R.id.ic_share)
    ImageView icShare;

    @BindView(R.id.iv_hot_job_status)
    ImageView ivHotJobStatus;

    @BindView(R.id.tv_job_title)
    TextView tvJobTitle;

    @BindView(R.id.tv_job_hot_job)
    TextView tvJobHotJob;

    @BindView(R.id.tv_hotjob_tip_1)
    TextView tvHotjobTip1;

    @BindView(R.id.tv_days)
    TextView tvDays;

    @BindView(R.id.tv_job_salary)
    TextView tvJobSalary;

    @BindView(R.id.tv_time_surplus)
    TextView tvTimeSurplus;

    @BindView(R.id.tv_salary_hot_job)
    TextView tvSalaryHotJob;

    @BindView(R.id.tv_update_time_hot_job)
    TextView tvUpdateTimeHotJob;

    @BindView(R.id.tv_people_count_hot_job)
    TextView tvPeopleCountHotJob;

    @BindView(R.id.tv_part_job_paytype_hot_job)
    TextView tvPartJobPaytypeHotJob;

    @BindView(R.id.iv_offline)
    ImageView ivOffline;

    @BindView(R.id.m_list_view)
    MListView mListView;

    @BindView(R.id.tv_go_buy)
    TextView tvGoBuy;

    @BindView(R.id.tv_go_buy2)
    TextView tvGoBuy2;

    @BindView(R.id.tv_go_try)
    TextView tvGoTry;

    @BindView(R.id.rl_hot_job_info)
    RelativeLayout rlHotJobInfo;

    @BindView(R.id.ll_two_btn)
    LinearLayout llTwoBtn;

    @BindView(R.id.ll_one_btn)
    LinearLayout llOneBtn;

    @BindView(R.id.sv_parent)
    MScrollView svParent;

    /**
     * Maps a job status code to the status icon. Status 0 picks the trial or online icon from
     * job.trial, so job must already be bound. Statuses 1, 4 and 2 show a boss-specific icon for
     * the BOSS role and a shared invalid icon otherwise. Status 6 shows the not-paid icon, and 5
     * leaves the icon unchanged. Any other code hides the icon. Nothing happens when hasJob is
     * false.
     */
    private void setStatusIcon(int state, boolean hasJob) {
        if (hasJob) {
            if (state == 0) {
                if (job.trial == 1) {
                    ivHotJobStatus.setImageResource(R.mipmap.icon_hot_job_trial);
                } else {
                    ivHotJobStatus.setImageResource(R.mipmap.icon_hot_job_online);
                }
            } else if (state == 6) {
                ivHotJobStatus.setImageResource(R.mipmap.icon_hot_job_not_pay);
            } else if (state == 1) {
                if (ROLE.BOSS == LoginManager.getRole()) {
                    ivHotJobStatus.setImageResource(R.mipmap.icon_hot_job_offline);
                } else {
                    ivHotJobStatus.setImageResource(R.mipmap.icon_hot_job_invalid);
                }
            } else if (state == 4) {
                if (ROLE.BOSS == LoginManager.getRole()) {
                    ivHotJobStatus.setImageResource(R.mipmap.icon_hot_job_audit_failed);
                } else {
                    ivHotJobStatus.setImageResource(R.mipmap.icon_hot_job_invalid);
                }
            } else if (state == 5) {
                // state 5 keeps the current icon
            } else if (state == 2) {
                if (ROLE.BOSS == LoginManager.getRole()) {
                    ivHotJobStatus.setImageResource(R.mipmap.icon_hot_job_deleted);
                } else {
                    ivHotJobStatus.setImageResource(R.mipmap.icon_hot_job_invalid);
                }
            } else {
                ivHotJobStatus.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null response is ignored and leaves the screen unfilled, while any failure closes the
     * screen.
     */
    private void requestJobDetail(long jobId_) {
        hotJobRequest = new HotJobDetailRequest(new AbsRequestCallback<HotJobPayInfo>() {
            @Override
            public void onSuccess(HotJobPayInfo hotJobInfoResponse) {
                if (hotJobInfoResponse == null) return;
                bindJobDetail(hotJobInfoResponse);
            }

            @Override
            public void onFailure(ErrorReason reason) {
                finish();
            }
        });
        hotJobRequest.jobId = jobId_;
        HttpExecutor.execute(hotJobRequest);
    }

    private void setPayButtonText(String firstPriceStr) {
        tvGoBuy.setText(firstPriceStr);
        tvGoBuy2.setText(firstPriceStr);
    }
    /**
     * Returns early without a job, so the job field stays null and the trial button stays inert.
     * Otherwise it stores the job, gives the price list to the adapter, and fills the basic title
     * and salary.
     */
    private void bindJobDetail(HotJobPayInfo hotJobInfo) {
        if (hotJobInfo == null || hotJobInfo.job == null)
            return;
        job = hotJobInfo.job;
        priceAdapter.setItems(hotJobInfo.priceList);
        tvJobTitle.setText(hotJobInfo.job.getTitle());
        tvJobSalary.setText(hotJobInfo.job.salaryDesc);
        // These defaults hold when boom is not 1; the boom branch below overrides them.
        tvTimeSurplus.setVisibility(View.VISIBLE);
        tvUpdateTimeHotJob.setVisibility(View.GONE);

        // Colours parts of the tip text. Each offset with a non-empty colour gets a
        // ForegroundColorSpan from startIdx to endIdx, and offsets without a colour are skipped.
        // The indices must lie inside name, or setSpan throws.
        if (hotJobInfo.packDecrVO != null && !TextUtils.isEmpty(hotJobInfo.packDecrVO.name)) {
            SpannableString message = new SpannableString(hotJobInfo.packDecrVO.name);
            for (int i = 0; i < hotJobInfo.packDecrVO.offsets.size(); i++) {
                if (TextUtils.isEmpty(hotJobInfo.packDecrVO.offsets.get(i).color)) {
                    continue;
                }
                int[] rgb = ColorUtils.parseRgb(hotJobInfo.packDecrVO.offsets.get(i).color);
                message.setSpan(new ForegroundColorSpan(Color.rgb(rgb[0], rgb[1], rgb[2])), hotJobInfo.packDecrVO.offsets.get(i).startIdx, hotJobInfo.packDecrVO.offsets.get(i).endIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvHotjobTip1.setText(message);
        }

        // Only promoted (boom == 1) jobs get the promoted header, status icon, update time, head
        // count and remaining days.
        if (job.boom == 1) {
            tvJobHotJob.setText(job.getTitle());
            tvSalaryHotJob.setText(job.salaryDesc);
            ivHotJobStatus.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(job.activeTime)) {
                tvUpdateTimeHotJob.setVisibility(View.VISIBLE);
                tvUpdateTimeHotJob.setText(job.activeTime + "更新");
            } else {
                tvUpdateTimeHotJob.setVisibility(View.GONE);
            }
            setStatusIcon(job.getStatus(), true);
            // Head count buckets: 12 gives "| 12名", 50 or more gives "50名+", and 0 or below shows
            // only the kind label. Kinds other than 1 and 2 leave the count text untouched but
            // still visible.
            int count = job.getJobCount();
            tvPeopleCountHotJob.setVisibility(View.VISIBLE);
            if (job.getKind() == 1) {
                tvPartJobPaytypeHotJob.setVisibility(View.GONE);
                if (count > 0 && count < 50) {
                    tvPeopleCountHotJob.setText("(全职 | " + count + "名)");
                } else if (count >= 50) {
                    tvPeopleCountHotJob.setText("(全职 | 50名+)");
                } else {
                    tvPeopleCountHotJob.setText("(全职)");
                }
            } else if (job.getKind() == 2) {
                tvPartJobPaytypeHotJob.setVisibility(View.VISIBLE);
                tvPartJobPaytypeHotJob.setText("（" + job.payTypeDesc + "）");
                if (count > 0 && count < 50) {
                    tvPeopleCountHotJob.setText("(兼职 | " + count + "名)");
                } else if (count >= 50) {
                    tvPeopleCountHotJob.setText("(兼职 | 50名+)");
                } else {
                    tvPeopleCountHotJob.setText("(兼职)");
                }
            }
            // && binds tighter than ||, so the second test reads status 100, or status 0 with
            // trial 1. Both branches show the remaining days, so only other statuses hide them.
            if (job.status == 0 && job.trial == 0) {
                tvTimeSurplus.setVisibility(View.VISIBLE);
                setRemainDays(job.boomDay);
            } else if (job.status == 100 || job.status == 0 && job.trial == 1) {
                tvTimeSurplus.setVisibility(View.VISIBLE);
                setRemainDays(job.boomDay);
            } else {
                tvTimeSurplus.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Shows a progress dialog, clears BossAuthDialogCache.dialogInfoList, and sends a GET check
     * for the job with common params. Success goes on to payByWechat; failure only removes the
     * progress dialog.
     */
    private void requestPay(long jobId_) {
        showProgressDialog("请稍后。。。");
        BossAuthDialogCache.dialogInfoList = null;
        String url = ApiUrls.HOT_JOB_PAY_CHECK;
        Params params = new Params();
        params.put("jobId", jobId_ + "");
        params = Request.buildCommonParams(url, params);
        getRequest().get(url, params, new AbsRequestCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                dismissProgressDialog();
                payByWechat();
            }

            @Override
            public void onFailure(ErrorReason reason) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Does nothing if the activity is finishing. Confirming closes the screen; cancelling keeps
     * the user here. isExtend selects the wording for cancelling an extension or cancelling a new
     * publication.
     */
    private void showCancelDialog(final boolean isExtend) {
        if (isFinishing())
            return;
        ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onSubmitClick() {
                finish();
            }

            @Override
            public void onCancelClick() {
            }
        });
        if (isExtend) {
            dialog.setLeftButton("我再想想");
            dialog.setRightButton("确定");
            dialog.setTitle("取消延长招聘");
            dialog.setMessage("您将取消招聘延长，取消后职位到期后将下线，确定要取消么");
        } else {
            dialog.setLeftButton("我再想想");
            dialog.setRightButton("确定");
            dialog.setTitle("取消发布");
            dialog.setMessage("您将取消职位发布，取消后职位将不被求职者看到，确定要取消么？");
        }
        dialog.show();
    }

    /**
     * Runs the same pay check as requestPay, but on success opens the base-class pay dialog with
     * payState and the loaded job instead of paying.
     */
    private void requestTryPay(long jobId_) {
        showProgressDialog("请稍后。。。");
        BossAuthDialogCache.dialogInfoList = null;
        String url = ApiUrls.HOT_JOB_PAY_CHECK;
        Params params = new Params();
        params.put("jobId", jobId_ + "");
        params = Request.buildCommonParams(url, params);
        getRequest().get(url, params, new AbsRequestCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                dismissProgressDialog();
                showPayDialog(payState, job);
            }

            @Override
            public void onFailure(ErrorReason reason) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * A negative value hides the label, 0 is shown as one day, and 3 becomes "剩余3天". It never
     * makes the label visible, so callers must do that first.
     */
    private void setRemainDays(int remainDays) {
        if (remainDays < 0) {
            tvTimeSurplus.setVisibility(View.GONE);
        } else if (remainDays == 0) {
            tvTimeSurplus.setText("剩余1天");
        } else {
            tvTimeSurplus.setText("剩余" + remainDays + "天");
        }
    }

    /**
     * Missing extras fall back to hasTrial false, jobId -1, isExtend false and from null. A null
     * intent keeps the field defaults.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (null == intent) return;
        hasTrial = intent.getBooleanExtra("hasTrial", false);
        jobId = intent.getLongExtra("jobId", -1);
        isExtend = intent.getBooleanExtra("isExtend", false);
        from = intent.getStringExtra("from");
    }

    /**
     * Must run after ButterKnife.bind and readIntent, since it uses bound views and hasTrial. It
     * must also precede requestJobDetail, because bindJobDetail and onItemClick use the adapter
     * created here.
     */
    private void initViews() {
        icBack.setImageResource(R.mipmap.icon_close_black);
        tvTitle.setText("确认支付");
        tvCollect.setVisibility(View.GONE);
        icShare.setVisibility(View.VISIBLE);
        icShare.setBackgroundResource(R.mipmap.icon_q_gray);
        if (hasTrial) {
            llTwoBtn.setVisibility(View.VISIBLE);
            llOneBtn.setVisibility(View.GONE);
        } else {
            llTwoBtn.setVisibility(View.GONE);
            llOneBtn.setVisibility(View.VISIBLE);
        }
        mListView.setOnItemClickListener(this);
        priceAdapter = new HotJobPriceAdapter();
        mListView.setAdapter(priceAdapter);
        // Scroll offsets go to the base-class onExtraAction hook.
        svParent.setOnScrollListener(new MScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                onExtraAction(scrollY);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * With RESULT_OK, request code 1000 closes this screen and 100 is ignored. Other codes and
     * results do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            if (100 == requestCode) {
                return;
            } else if (1000 == requestCode) {
                finish();
            }
        }
    }

    /**
     * Repeated fast clicks and an unselected price list both end here without a request. Otherwise
     * it sends the job id and the selected item's payType to WxPayManager with type 1. The
     * callbacks are empty, and the selected price is tracked right after the call is made.
     */
    private void payByWechat() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (selectedPosition >= 0) {
            Params params = new Params();
            params.put("jobId", "" + jobId);
            params.put("payType", "" + ((HotJobPayInfo.HotJobPayItem) priceAdapter.getItem(selectedPosition)).payType);
            WxPayManager.getInstance(this).pay(1, params, new AbsRequestCallback<Object>() {
                @Override
                public void onSuccess(Object result) {
                }

                @Override
                public void onFailure(ErrorReason reason) {
                }
            });
            AnalyticsUtils.trackEvent("wechat_D_pay", ((HotJobPayInfo.HotJobPayItem) priceAdapter.getItem(selectedPosition)).currentPrice);
        }
    }

    @Override
    @OnClick({R.id.ic_back, R.id.ic_share, R.id.tv_pay_agreement, R.id.tv_go_buy, R.id.tv_go_try, R.id.tv_go_buy2,
            R.id.ic_back_hot_pay, R.id.ic_back_hot_pay_red, R.id.ic_share_hot_pay, R.id.ic_share_hot_pay_red})
    public void onClick(View view) {
        // Each button id shares a branch with its variants: the three back icons behave alike, the
        // two share-hot-pay icons do nothing, and the two buy buttons behave alike.
        switch (view.getId()) {
            case R.id.ic_back:
            case R.id.ic_back_hot_pay:
            case R.id.ic_back_hot_pay_red:
                // First-job flow: MainActivity on tab "0" restarts on a cleared task and this
                // screen closes. Otherwise the user is asked to confirm leaving.
                if (BossPubFirstJobDescAct.TAG5.equals(from)) {
                    Intent homeIntent = new Intent(this, MainActivity.class);
                    homeIntent.putExtra("tab", "0");
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(homeIntent);
                    finish();
                } else {
                    showCancelDialog(isExtend);
                }
                break;
            case R.id.ic_share:
                AnalyticsUtils.trackEvent("hb_qa", jobId + "");
                WebViewActivity.launch(HotJobPayAct.this, ApiUrls.HOT_JOB_HELP);
                break;
            case R.id.ic_share_hot_pay:
            case R.id.ic_share_hot_pay_red:
                break;
            case R.id.tv_pay_agreement://支付协议
                WebViewActivity.launch(HotJobPayAct.this, "https://m.hiring-app.example/pay/wap/help");
                break;
            // Needs a loaded job. The contact is passed only when showContact is 1, and an empty
            // string otherwise.
            case R.id.tv_go_try://试试水
                if (job != null) {
                    AnalyticsUtils.trackEvent("hb_try_pay", job.jobId + "");
                    if (BossPubFirstJobDescAct.TAG5.equals(from)) {//如果是人生第一个发布的职位
                        HotIntroAct.launch(this, job.title, job.jobCount, job.showContact == 1 ? job.getContact() : "", job.salaryDesc, job.jobId);
                        finish();
                    } else {
                        requestTryPay(job.jobId);
                    }
                }
                break;
            case R.id.tv_go_buy://立即支付
            case R.id.tv_go_buy2:
                // In the first-job flow, payment starts without the pay check.
                if (jobId != -1) {
                    AnalyticsUtils.trackEvent("hb_to_pay", jobId + "");
                    if (BossPubFirstJobDescAct.TAG5.equals(from)) {//如果是人生第一个发布的职位
                        payByWechat();
                    } else {
                        requestPay(jobId);
                    }
                }
                break;
        }
    }

    /**
     * Reached through handlePayError in the base class. A failed-payment broadcast arrives as 0
     * and navigates with code 2; a success arrives as 1 and does nothing here.
     */
    @Override
    protected void onDialogResult(int which) {
        super.onDialogResult(which);
        if (which == 0) {
            ActivityNavigator.navigateTo(this, 2);
        }
    }

    /**
     * Order matters: the layout and binding come before readIntent and initViews, which come
     * before the load. EventBus is registered even when the screen finishes at once, so the
     * unregister in onDestroy always has a matching registration. The page event is tracked even
     * when jobId is -1.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true, false, Color.parseColor("#ffffff"));
        setContentView(R.layout.activity_hotjob_pay);
        ButterKnife.bind(this);
        readIntent();
        getIntent().getStringExtra("title");
        initViews();
        setHeaderShown(false);
        if (jobId != -1) {
            requestJobDetail(jobId);
        } else {
            finish();
        }
        EventBus.getDefault().register(this);
        AnalyticsUtils.trackEvent("hb_job_pay", jobId + "");
    }

    /**
     * Cancels the detail request if one was started.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (hotJobRequest != null) {
            hotJobRequest.cancelRequest();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. A chosen coupon pays with its id and flag 0; no coupon pays
     * with an empty id and flag 1. Both use orderId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CouponChooseEvent event) {
        if (event != null && event.coupon != null) {
            AnalyticsUtils.trackEvent("order_coupoin_choose");
            WxPayManager.getInstance(this).payWithCoupon(orderId, event.coupon.getCouponId(), 0, new AbsRequestCallback<Object>() {
                @Override
                public void onSuccess(Object result) {

                }

                @Override
                public void onFailure(ErrorReason errorReason) {
                }
            });
        } else {
            WxPayManager.getInstance(this).payWithCoupon(orderId, "", 1, new AbsRequestCallback<Object>() {
                @Override
                public void onSuccess(Object result) {

                }

                @Override
                public void onFailure(ErrorReason errorReason) {
                }
            });
        }
    }

    /**
     * The position is stored before the null check. All items are deselected so that only one
     * stays marked, and the list redraws. Both pay buttons are relabelled: a price of 30 gives
     * "微信支付30元".
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        selectedPosition = position;
        HotJobPayInfo.HotJobPayItem priceData = (HotJobPayInfo.HotJobPayItem) parent.getAdapter().getItem(position);
        if (null == priceData) return;
        for (HotJobPayInfo.HotJobPayItem item : priceAdapter.getItems()) {
            item.selected = false;
        }
        priceData.selected = true;
        priceAdapter.notifyDataSetChanged();
        setPayButtonText("微信支付" + priceData.currentPrice + "元");
    }

    /**
     * The back key copies the back-icon logic and returns true, so the default finish never runs.
     * Other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (BossPubFirstJobDescAct.TAG5.equals(from)) {
                Intent homeIntent = new Intent(this, MainActivity.class);
                homeIntent.putExtra("tab", "0");
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(homeIntent);
                finish();
            } else {
                showCancelDialog(isExtend);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
