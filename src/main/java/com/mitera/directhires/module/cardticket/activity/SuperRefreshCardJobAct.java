/*
 * Shows the jobs tied to an order number and lets the user send a refresh request for one of them
 * with that order, then reacts to the server's answer with a popup. onCreate reads orderNum,
 * builds the list through setupList, then fills it with loadCheerPack. Tapping a row calls
 * requestSupplyRefresh. Both refresh paths pass the response's alertVO to showPopup, which picks a
 * dialog by windowCode; dialog buttons feed their URLs back into handleAction to start another
 * refresh or open the shop screen. The countdown popup shares countdownSeconds, countdownDialog
 * and countdownHandler, and the dialog must be assigned before the first tick.
 */
package com.mitera.directhires.module.cardticket.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import net.callback.ApiCallback;
import com.mitera.directhires.common.dialog.DialogBtnMax2;
import com.mitera.directhires.module.cardticket.adapter.SuperRefreshCardJobAdapter;
import com.mitera.directhires.module.job.helper.JobSaveTracker;
import com.mitera.directhires.module.job.dialog.SuperRefreshCountdownDialog;
import com.mitera.directhires.module.job.dialog.SuperRefreshDialog1;
import com.mitera.directhires.module.job.dialog.SuperRefreshDialog2;
import com.mitera.directhires.module.job.dialog.SuperRefreshDialog3;
import com.mitera.directhires.module.job.dialog.SuperRefreshDialog4;
import com.mitera.directhires.module.job.dialog.SuperRefreshDialogListener;
import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.views.MTextView;
import com.monch.lbase.widget.T;
import com.techwolf.lib.tlog.Logger;
import com.twl.http.ApiData;
import com.twl.http.HttpExecutor;
import com.twl.http.error.ErrorReason;

import java.util.ArrayList;
import java.util.List;

import net.api.JobListRequest;
import net.api.JobListResponse;
import net.api.RefreshRequest;
import net.api.RefreshResponse;
import net.http.HttpCallback;

public class SuperRefreshCardJobAct extends BaseActivity {
    @BindView
    TextView mTvTitle;
    @BindView
    ListView mLvJobs;
    @BindView
    LinearLayout mLlGetMoreCheerPack;
    @BindView
    TextView mTvGetMoreCheerPack;
    @BindView
    TextView mTvResidueCheerPack;

    /**
     * jobs mirrors what is handed to the adapter: loadCheerPack clears both and refills them
     * together. Neither exists until setupList runs.
     */
    private SuperRefreshCardJobAdapter adapter;
    private List<Job> jobs;
    /**
     * Taken from the launching intent and used for every row tap, even after requestSupplyRefresh
     * reloads the list with a different order number from a response.
     */
    private String orderNum;
    /**
     * Holds the count from the last non-empty list response and is reported with the get-more
     * click; it stays 0 until such a response arrives.
     */
    private int leftCount;

    /**
     * Both launchers store the order number under the "orderNum" extra, the only extra onCreate
     * reads. This one lets the caller receive the result that the title back button sets.
     */
    public static void startForResult(Activity act, int requestCode, String orderNum) {
        Intent intent = new Intent();
        intent.setClass(act, SuperRefreshCardJobAct.class);
        intent.putExtra("orderNum", orderNum);
        act.startActivityForResult(intent, requestCode);
    }

    public static void start(Context context, String orderNum) {
        Intent intent = new Intent();
        intent.setClass(context, SuperRefreshCardJobAct.class);
        intent.putExtra("orderNum", orderNum);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_refresh_card_job);
        ButterKnife.bind(this);
        AnalyticsUtils.track("use_refresh_show");
        orderNum = getIntent().getStringExtra("orderNum");
        // setupList must run before loadCheerPack, because the load callback clears and fills the
        // jobs list and adapter that setupList creates.
        setupList();
        // true lets this first load show the limit dialog; reloads triggered by a refresh response
        // pass false.
        loadCheerPack(orderNum, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // Ticks the countdown dialog once per second
    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Splits the remaining seconds into fields. For example, 3725 gives hour 1, min (3725
            // - 3600) / 60 = 2 and second 3725 - 3600 - 120 = 5, shown as 01:02:05 by formatTime,
            // after which the value drops to 3724.
            if (countdownSeconds > 0) {
                // The next tick is queued before the views are updated, so the chain keeps going
                // until a tick finds countdownSeconds at 0. The dialog's button and cancel
                // callbacks end it early with removeCallbacksAndMessages.
                countdownHandler.sendEmptyMessageDelayed(0, 1000);
                long hour = countdownSeconds / 60 / 60;
                long min = (countdownSeconds - 60 * 60 * hour) / 60;
                long second = countdownSeconds - 60 * 60 * hour - 60 * min;
                countdownDialog.mTvHour.setText(formatTime(hour));
                countdownDialog.mTvMin.setText(formatTime(min));
                countdownDialog.mTvSecond.setText(formatTime(second));
                countdownSeconds--;
            } else {
                // At zero the display is pinned to 00:00:00 and no further message is posted,
                // which ends the loop. A countdown that starts at 1 shows 00:00:01 once, then
                // 00:00:00.
                countdownDialog.mTvHour.setText("00");
                countdownDialog.mTvMin.setText("00");
                countdownDialog.mTvSecond.setText("00");
            }
        }
    };

    /**
     * Sends a refresh for the job in the given scene through JobSaveTracker, with a progress
     * dialog that onComplete removes. Only a response that carries an alertVO leads anywhere, to
     * showPopup for the same job, so one popup can chain into the next.
     */
    private void requestRefresh(final Job job, int scene) {
        showProgressDialog("请稍后");
        ((JobSaveTracker) null).refreshJob(
                new ApiCallback() {
                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }

                    // A failure is deliberately silent here; only the progress dialog is cleared,
                    // in onComplete.
                    public void onFailed(ErrorReason errorReason) {
                    }

                    // The untyped overrides cast the payload and forward it to the typed overloads
                    // declared beside them.
                    @Override
                    public void onFailed(Object object) {
                        onFailed((ErrorReason) object);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        onSuccess((RefreshResponse) object);
                    }

                    public void onSuccess(RefreshResponse refreshResponse) {
                        if (refreshResponse == null || refreshResponse.alertVO == null) {
                            return;
                        }
                        showPopup(refreshResponse.alertVO, job);
                    }
                },
                job.jobId,
                scene
        );
    }

    /**
     * Refreshes one job with the given order number, the path a row tap takes. On success it shows
     * the response popup and, when the popup carries its own order number, reloads the list for
     * that order without the limit dialog.
     */
    private void requestSupplyRefresh(final Job job, String orderNum) {
        RefreshRequest request = new RefreshRequest(new HttpCallback<RefreshResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog("正在刷新...");
            }

            @Override
            public void onSuccess(ApiData<RefreshResponse> data) {
                // Results that arrive after the screen is closing, or before views are bound, are
                // dropped; onComplete still dismisses the progress dialog.
                if (isFinishing()) {
                    return;
                }
                if (mLvJobs == null) {
                    return;
                }

                dismissProgressDialog();
                if (data != null && data.resp != null) {
                    if (data != null && data.resp != null) {
                        showPopup(data.resp.alertVO, job);
                    }
                    // Reloading with the response's order number updates the title, remaining
                    // count and rows. The activity's own orderNum field is left unchanged.
                    if (data.resp.alertVO != null && !TextUtils.isEmpty(data.resp.alertVO.orderNum)) {
                        loadCheerPack(data.resp.alertVO.orderNum, false);
                    }
                } else {
                    T.ss("网络连接异常，数据提交失败");
                }
            }

            @Override
            public void onFailed(ErrorReason reason) {
                // A toast appears only when the server gave a non-empty reason; an empty reason
                // just clears the progress dialog.
                if (!TextUtils.isEmpty(reason.getErrReason())) {
                    T.s(reason.getErrReason(), Toast.LENGTH_SHORT);
                }
                dismissProgressDialog();
                Logger.d(leftCount, reason.getErrReason());
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });
        request.jobId = job.jobId;
        request.orderNum = orderNum;
        HttpExecutor.execute(request);
    }

    /**
     * Turns a popup button URL into an action. Unparseable URLs (a null scheme) and unknown
     * actions do nothing.
     */
    private void handleAction(Job job, String url, String orderNum) {
        JobSaveTracker.RefreshScheme scheme = JobSaveTracker.parseScheme(this, url);
        if (scheme == null) {
            return;
        }

        if ("refresh".equals(scheme.action)) {
            // scene must be numeric text; anything else makes Integer.parseInt throw
            // NumberFormatException.
            requestRefresh(job, Integer.parseInt(scheme.scene));
        } else if ("refreshSupplyJob".equals(scheme.action)) {
            // Uses the order number that came with the popup, not the activity's field.
            requestSupplyRefresh(job, orderNum);
        } else if ("refreshSupplyPack".equals(scheme.action)) {
            // Opens the shop for the scheme's parameter and leaves this screen open.
            SuperRefreshCardShopAct.startForPack(this, scheme.param, -1, "", 0);
        }
    }

    /**
     * Shared with countdownHandler: showPopup sets both fields for windowCode 0, and each tick
     * reads and decrements the seconds.
     */
    public long countdownSeconds;
    public SuperRefreshCountdownDialog countdownDialog;
    /**
     * Once the limit dialog has been created this stays non-null, which changes how onKeyDown
     * treats the back key.
     */
    DialogBtnMax2 limitDialog;

    /**
     * Builds the dialog chosen by windowCode 0 to 4 from the alert data. A null alert shows
     * nothing. Every dialog routes its main and secondary buttons to handleAction with buttonUrl
     * and subButtonUrl plus the alert's orderNum, and logs the click.
     */
    private void showPopup(RefreshResponse.AlertVO refreshResp, final Job job) {
        if (refreshResp != null) {
            // Logged for any alert, including windowCode values outside 0 to 4, which show no
            // dialog.
            AnalyticsUtils.track("v_popup", refreshResp.lid);
            switch (refreshResp.windowCode) {
                case 1:
                    final SuperRefreshDialog1 dialog1 = new SuperRefreshDialog1(this, new SuperRefreshDialogListener() {
                        @Override
                        public void onButtonClick() {
                            handleAction(job, refreshResp.buttonUrl, refreshResp.orderNum);
                            AnalyticsUtils.track("popup_button_click", refreshResp.lid, refreshResp.buttonTitle);
                        }

                        @Override
                        public void onSubButtonClick() {
                            handleAction(job, refreshResp.subButtonUrl, refreshResp.orderNum);
                            AnalyticsUtils.track("popup_button_click", refreshResp.lid, refreshResp.subButtonTitle);
                        }

                        @Override
                        public void onCancel() {
                            AnalyticsUtils.track("popup_button_click", refreshResp.lid, "取消");
                        }
                    });
                    dialog1.show();
                    // The secondary text button shows only when subButtonTitle is non-empty.
                    if (!TextUtils.isEmpty(refreshResp.subButtonTitle)) {
                        dialog1.mTvRefresh.setVisibility(View.VISIBLE);
                        dialog1.mTvRefresh.setText(refreshResp.subButtonTitle);
                    } else {
                        dialog1.mTvRefresh.setVisibility(View.GONE);
                    }
                    dialog1.mTvTitle.setText(refreshResp.buttonTitle);
                    // A positive refreshApplyLeft appends the remaining count; with 2 the label
                    // reads " (剩2次)", and with 0 or less the label is cleared.
                    if (refreshResp.refreshApplyLeft > 0) {
                        dialog1.mTvNum.setText(" (剩" + refreshResp.refreshApplyLeft + "次)");
                    } else {
                        dialog1.mTvNum.setText("");
                    }
                    break;
                case 2:
                    final SuperRefreshDialog2 dialog2 = new SuperRefreshDialog2(this, new SuperRefreshDialogListener() {
                        @Override
                        public void onButtonClick() {
                            handleAction(job, refreshResp.buttonUrl, refreshResp.orderNum);
                            AnalyticsUtils.track("popup_button_click", refreshResp.lid, refreshResp.buttonTitle);
                        }

                        @Override
                        public void onSubButtonClick() {
                            handleAction(job, refreshResp.subButtonUrl, refreshResp.orderNum);
                            AnalyticsUtils.track("popup_button_click", refreshResp.lid, refreshResp.subButtonTitle);
                        }

                        @Override
                        public void onCancel() {
                            AnalyticsUtils.track("popup_button_click", refreshResp.lid, "取消");
                        }
                    });
                    dialog2.show();
                    dialog2.mTvJobTitle.setText("职位：" + refreshResp.jobTitle);

                    // The subtitle is set only when offsets is non-null, and only the first offset
                    // range is highlighted in red; further ranges are ignored.
                    if (refreshResp.subTitle != null && refreshResp.subTitle.offsets != null) {
                        dialog2.mTvSubTitle.setText(refreshResp.subTitle.name);
                        if (refreshResp.subTitle.offsets.size() > 0) {
                            MTextView.highlightRange(dialog2.mTvSubTitle, refreshResp.subTitle.offsets.get(0).startIdx, refreshResp.subTitle.offsets.get(0).endIdx, Color.rgb(0xff, 0x5c, 0x5b));
                        }
                    }
                    // If either button title is empty, a single OK button shows buttonTitle;
                    // otherwise the subtitle goes on the left and buttonTitle, with any remaining
                    // count, on the right. For example, "刷新" with refreshApplyLeft 3 becomes
                    // "刷新(剩3次)".
                    if (TextUtils.isEmpty(refreshResp.buttonTitle) || TextUtils.isEmpty(refreshResp.subButtonTitle)) {
                        // 显示一个确定按钮
                        dialog2.mTvOk.setVisibility(View.VISIBLE);
                        dialog2.mLlTwoBtn.setVisibility(View.GONE);
                        if (refreshResp.refreshApplyLeft > 0) {
                            dialog2.mTvOk.setText(refreshResp.buttonTitle + "(剩" + refreshResp.refreshApplyLeft + "次)");
                        } else {
                            dialog2.mTvOk.setText(refreshResp.buttonTitle);
                        }
                    } else {
                        // 显示两个按钮
                        dialog2.mTvOk.setVisibility(View.GONE);
                        dialog2.mLlTwoBtn.setVisibility(View.VISIBLE);
                        dialog2.mTvLeftBtn.setText(refreshResp.subButtonTitle);
                        if (refreshResp.refreshApplyLeft > 0) {
                            dialog2.mTvRightBtn.setText(refreshResp.buttonTitle + "(剩" + refreshResp.refreshApplyLeft + "次)");
                        } else {
                            dialog2.mTvRightBtn.setText(refreshResp.buttonTitle);
                        }
                    }
                    break;
                case 3:
                    final SuperRefreshDialog3 dialog3 = new SuperRefreshDialog3(this, new SuperRefreshDialogListener() {
                        @Override
                        public void onButtonClick() {
                            handleAction(job, refreshResp.buttonUrl, refreshResp.orderNum);
                            AnalyticsUtils.track("popup_button_click", refreshResp.lid, refreshResp.buttonTitle);
                        }

                        @Override
                        public void onSubButtonClick() {
                            handleAction(job, refreshResp.subButtonUrl, refreshResp.orderNum);
                            AnalyticsUtils.track("popup_button_click", refreshResp.lid, refreshResp.subButtonTitle);
                        }

                        @Override
                        public void onCancel() {
                            AnalyticsUtils.track("popup_button_click", refreshResp.lid, "取消");
                        }
                    });
                    dialog3.show();
                    dialog3.mTvJobTitle.setText("职位：" + refreshResp.jobTitle);
                    if (TextUtils.isEmpty(refreshResp.buttonTitle) || TextUtils.isEmpty(refreshResp.subButtonTitle)) {
                        // 显示一个确定按钮
                        dialog3.mTvOk.setVisibility(View.VISIBLE);
                        dialog3.mLlTwoBtn.setVisibility(View.GONE);
                        if (refreshResp.refreshApplyLeft > 0) {
                            dialog3.mTvOk.setText(refreshResp.buttonTitle + "(剩" + refreshResp.refreshApplyLeft + "次)");
                        } else {
                            dialog3.mTvOk.setText(refreshResp.buttonTitle);
                        }
                    } else {
                        // 显示两个按钮
                        dialog3.mTvOk.setVisibility(View.GONE);
                        dialog3.mLlTwoBtn.setVisibility(View.VISIBLE);
                        dialog3.mTvLeftBtn.setText(refreshResp.subButtonTitle);
                        if (refreshResp.refreshApplyLeft > 0) {
                            dialog3.mTvRightBtn.setText(refreshResp.buttonTitle + "(剩" + refreshResp.refreshApplyLeft + "次)");
                        } else {
                            dialog3.mTvRightBtn.setText(refreshResp.buttonTitle);
                        }
                    }
                    // A positive alert replaces the subtitle with a rank line. For example, alert
                    // 5 gives "排名上升5位，邀约20位匹配求职者". Otherwise the highlighted subtitle shows as in
                    // window 2.
                    if (refreshResp.alert > 0) {
                        // 排名上升xx位，邀约20位匹配求职者
                        dialog3.mTvUp.setVisibility(View.VISIBLE);
                        dialog3.mTvSubTitle.setVisibility(View.GONE);
                        dialog3.mTvUp.setText("排名上升" + refreshResp.alert + "位，邀约20位匹配求职者");
                    } else {
                        dialog3.mTvUp.setVisibility(View.GONE);
                        dialog3.mTvSubTitle.setVisibility(View.VISIBLE);
                        if (refreshResp.subTitle != null && refreshResp.subTitle.offsets != null) {
                            dialog3.mTvSubTitle.setText(refreshResp.subTitle.name);
                            if (refreshResp.subTitle.offsets.size() > 0) {
                                MTextView.highlightRange(dialog3.mTvSubTitle, refreshResp.subTitle.offsets.get(0).startIdx, refreshResp.subTitle.offsets.get(0).endIdx, Color.rgb(0xff, 0x5c, 0x5b));
                            }
                        }
                    }
                    break;
                case 4:
                    final SuperRefreshDialog4 dialog4 = new SuperRefreshDialog4(this, new SuperRefreshDialogListener() {
                        @Override
                        public void onButtonClick() {
                            handleAction(job, refreshResp.buttonUrl, refreshResp.orderNum);
                            AnalyticsUtils.track("popup_button_click", refreshResp.lid, refreshResp.buttonTitle);
                        }

                        @Override
                        public void onSubButtonClick() {
                            handleAction(job, refreshResp.subButtonUrl, refreshResp.orderNum);
                            AnalyticsUtils.track("popup_button_click", refreshResp.lid, refreshResp.subButtonTitle);
                        }

                        // Unlike the other dialogs, cancelling this one logs nothing.
                        @Override
                        public void onCancel() {
                        }
                    });
                    dialog4.show();
                    dialog4.mTvTitle.setText(refreshResp.title);
                    if (refreshResp.refreshApplyLeft > 0) {
                        dialog4.mTvOk.setText(refreshResp.buttonTitle + "(剩" + refreshResp.refreshApplyLeft + "次)");
                    } else {
                        dialog4.mTvOk.setText(refreshResp.buttonTitle);
                    }
                    break;
                case 0:
                    // expireTime seeds the countdown in seconds, and the dialog is stored in the
                    // field before the first tick reads it.
                    countdownSeconds = refreshResp.expireTime;
                    countdownDialog = new SuperRefreshCountdownDialog(this, new SuperRefreshDialogListener() {
                        @Override
                        public void onButtonClick() {
                            handleAction(job, refreshResp.buttonUrl, refreshResp.orderNum);
                            // Each exit from the countdown dialog removes all pending handler
                            // messages so ticks stop touching a closed dialog.
                            SuperRefreshCardJobAct.this.countdownHandler.removeCallbacksAndMessages(null);
                            AnalyticsUtils.track("popup_button_click", refreshResp.lid, refreshResp.buttonTitle);
                        }

                        @Override
                        public void onSubButtonClick() {
                            handleAction(job, refreshResp.subButtonUrl, refreshResp.orderNum);
                            SuperRefreshCardJobAct.this.countdownHandler.removeCallbacksAndMessages(null);
                            AnalyticsUtils.track("popup_button_click", refreshResp.lid, refreshResp.subButtonTitle);
                        }

                        @Override
                        public void onCancel() {
                            SuperRefreshCardJobAct.this.countdownHandler.removeCallbacksAndMessages(null);
                            AnalyticsUtils.track("popup_button_click", refreshResp.lid, "取消");
                        }
                    });
                    countdownDialog.show();
                    countdownDialog.mTvTitle.setText(refreshResp.title);
                    countdownDialog.mTvOk.setText(refreshResp.buttonTitle);
                    // The first tick runs immediately and then schedules one per second.
                    countdownHandler.sendEmptyMessage(0);

                    break;
            }
        }
    }

    /**
     * Fetches the jobs for an order number and redraws the title, list and footer.
     * isShowLimitDialog decides whether a non-empty alertMsg may show the blocking limit dialog.
     */
    private void loadCheerPack(String orderNum, final boolean isShowLimitDialog) {
        JobListRequest request = new JobListRequest(new HttpCallback<JobListResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog("正在加载...");
            }

            @Override
            public void onSuccess(ApiData<JobListResponse> data) {
                if (isFinishing()) {
                    return;
                }
                dismissProgressDialog();
                if (data != null && data.resp != null) {
                    mTvTitle.setText(data.resp.getProductName());
                }
                // The limit dialog closes the whole screen on both confirm and cancel, and it can
                // only appear on the first load.
                if (data != null && data.resp != null && !TextUtils.isEmpty(data.resp.alertMsg) && isShowLimitDialog) {
                    AnalyticsUtils.track("refresh_limit_popul");
                    limitDialog = new DialogBtnMax2(SuperRefreshCardJobAct.this, new DialogBtnMax2.DialogListener() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }

                        public void onCancel() {
                            finish();
                        }
                    });
                    limitDialog.withTitle(data.resp.getProductName());
                    limitDialog.withBtnText("确定");
                    limitDialog.withContent(data.resp.alertMsg).show();
                }
                // Only a non-empty job list replaces the rows: the local list and the adapter's
                // items are cleared first so entries are not doubled.
                if (data != null && data.resp != null && data.resp.getJobList() != null && data.resp.getJobList().size() > 0) {
                    jobs.clear();
                    adapter.getItemList().clear();
                    jobs.addAll(data.resp.getJobList());
                    mLlGetMoreCheerPack.setBackgroundResource(R.drawable.bug_bg_shape_no_corner_gradient);
                    mTvGetMoreCheerPack.setText(String.format("获得更多%s", data.resp.getProductName()));
                    leftCount = data.resp.getLeftCount();
                    // A count of 0 hides the remaining label; 3 shows "(剩余3个)".
                    if (data.resp.getLeftCount() == 0) {
                        mTvResidueCheerPack.setVisibility(View.GONE);
                    } else {
                        mTvResidueCheerPack.setVisibility(View.VISIBLE);
                        mTvResidueCheerPack.setText(String.format("(剩余%s个)", leftCount));
                    }
                    adapter.addItems(jobs);
                    return;
                }
                // With no jobs, or no response, the footer turns grey with a notice, while rows
                // from an earlier load remain in the adapter.
                mTvGetMoreCheerPack.setText("至少有一个在线职位");
                mLlGetMoreCheerPack.setBackgroundColor(Color.parseColor("#a3a3a3"));
            }

            @Override
            public void onFailed(ErrorReason reason) {
                if (!TextUtils.isEmpty(reason.getErrReason())) {
                    T.s(reason.getErrReason(), Toast.LENGTH_SHORT);
                }
                dismissProgressDialog();
                Logger.d(leftCount, reason.getErrReason());
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });
        request.orderNum = orderNum;
        HttpExecutor.execute(request);
    }

    /**
     * Creates the adapter and list before any load can fill them. A row's refresh click always
     * uses the activity's original orderNum.
     */
    private void setupList() {
        adapter = new SuperRefreshCardJobAdapter();

        adapter.setClickListener(new SuperRefreshCardJobAdapter.OnJobRefreshClickListener() {
            @Override
            public void onClick(View view, final Job job) {
                AnalyticsUtils.track("refresh_click_withcard", job.jobId + "");
                requestSupplyRefresh(job, orderNum);
            }
        });

        jobs = new ArrayList<>();
        mLvJobs.setAdapter(adapter);
    }

    /**
     * Pads single digits to two characters: 7 becomes "07", 12 stays "12", and a negative value
     * such as -3 is returned unpadded.
     */
    String formatTime(long time) {
        if (time >= 0 && time < 10) {
            return "0" + time;
        } else {
            return time + "";
        }
    }

    /**
     * The title back button reports RESULT_CANCELED before closing. The footer logs the current
     * leftCount, opens the shop and closes this screen even when the footer is grey.
     */
    @OnClick({R.id.title_iv_back, R.id.ll_get_more_cheer_pack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_back:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.ll_get_more_cheer_pack:
                AnalyticsUtils.track("refresh_get_more", leftCount + "");
                SuperRefreshCardShopAct.start(this, "unused_job_list");
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After a limit dialog has ever been created, the back key finishes the activity directly
        // instead of taking the default path.
        if (limitDialog != null) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
