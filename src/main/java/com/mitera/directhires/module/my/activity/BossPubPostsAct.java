/*
 * Shows a boss's posted jobs as a paged, pull-to-refresh list filtered by a job-kind tab (0, 1 or
 * 2), and routes each row action from the adapter to a network request, a confirm dialog or
 * another screen. loadJobList is the hub: it fetches a page for the current kind and shop, merges
 * it into the jobs list shared with the adapter and the cached login user, then redraws through
 * setLoadingState and refreshData. Most successful actions (status changes, refreshes, expansion,
 * work-time saves and EventBus updates) end by calling loadJobList again. Refreshing a job goes
 * through JobSaveTracker and may return popup info that picks one of five dialogs; the countdown
 * dialog is driven by the activity's Handler ticking once a second. Views must be bound and found
 * in onCreate before the first load, because loadJobList and its callbacks use them directly.
 */
package com.mitera.directhires.module.my.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.mitera.directhires.R;
import com.mitera.directhires.account.BroadcastManager;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseCallback;
import com.mitera.directhires.base.BaseResp;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.common.dialog.ConfirmDialog;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.exception.EventLogger;
import com.mitera.directhires.module.bossAuth.auth.BossAuthUtil;
import com.mitera.directhires.module.bossAuth.dialog.BossAuthTipDialog;
import com.mitera.directhires.module.bossAuth.entity.BossAuthDialogEvent;
import com.mitera.directhires.module.cardticket.activity.SuperRefreshCardShopAct;
import com.mitera.directhires.module.hotjob.dialog.HotJobTipDialog;
import com.mitera.directhires.module.job.activity.BossPartJobExtendWorkTimePartAct;
import com.mitera.directhires.module.job.dialog.SuperRefreshCountdownDialog;
import com.mitera.directhires.module.job.dialog.SuperRefreshDialog1;
import com.mitera.directhires.module.job.dialog.SuperRefreshDialog2;
import com.mitera.directhires.module.job.dialog.SuperRefreshDialog3;
import com.mitera.directhires.module.job.dialog.SuperRefreshDialog4;
import com.mitera.directhires.module.job.helper.JobSaveTracker;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.main.activity.BossJobDetailAct;
import com.mitera.directhires.module.main.activity.MainActivity;
import com.mitera.directhires.module.web.WebViewActivity;
import com.mitera.directhires.module.main.activity.event.JobListRefreshEvent;
import com.mitera.directhires.module.main.activity.event.JobUpdateEvent;
import com.mitera.directhires.module.main.entity.Adsense;
import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.module.main.entity.JobExtra;
import com.mitera.directhires.module.main.entity.UserBossShop;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.adapter.BranchShopAdapter;
import com.mitera.directhires.module.my.adapter.BossPublicJobAdapter;
import com.mitera.directhires.module.my.adapter.BossPublicJobAdapter.JobActionListener;
import com.mitera.directhires.module.my.entity.BossInfoBean;
import com.mitera.directhires.module.my.entity.ShareTextBean;
import com.mitera.directhires.module.pay.activity.PayBaseAct;
import com.mitera.directhires.module.share.ShareHelper;
import com.mitera.directhires.service.LocationService;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.DateUtil;
import com.mitera.directhires.utils.image.AvatarUrlHelper;
import com.mitera.directhires.utils.image.ImageUrlHelper;
import com.mitera.directhires.views.MTextView;
import com.mitera.directhires.views.header.BossPubPostsHeader;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;
import com.mitera.directhires.views.statusbar.StatusBarUtils;
import com.monch.lbase.net.Params;
import com.monch.lbase.widget.T;
import com.twl.http.HttpExecutor;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.error.ErrorReason;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.api.ExpandJobRequest;
import net.api.ExpandJobResponse;
import net.api.JobOptionsRequest;
import net.api.JobOptionsResponse;
import net.api.JobRefreshRequest;
import net.api.JobRefreshResponse;
import net.api.OneKeyRefreshRequest;
import net.api.OneKeyRefreshResponse;
import net.api.RefreshPopupInfo;
import net.api.ResponseBossJobList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Row buttons in the list reach this activity through the JobActionListener callbacks, and list
 * gestures reach it through the refresh and load-more listeners.
 */
public class BossPubPostsAct extends PayBaseAct implements View.OnClickListener, AdapterView.OnItemClickListener, JobActionListener, SwipeRefreshListView.OnRefreshListener, SwipeRefreshListView.OnLoadMoreListener {

    public static final String TAG = "BossPubPostsAct";
    /**
     * The same list object is handed to BossPublicJobAdapter and assigned to the cached user's
     * pubJobList, so removing or replacing entries here changes what both of them see.
     */
    private ArrayList<Job> jobs = new ArrayList<>();
    /**
     * Replaced wholesale on every successful load with whatever the response holds, which may be
     * null; findJobExtra handles the null case.
     */
    private ArrayList<JobExtra> jobExtras = new ArrayList<>();
    private BossPubPostsHeader header;
    private SwipeRefreshListView refreshListView;
    private BossPublicJobAdapter jobAdapter;
    /**
     * Next page to request. It is 1 for a fresh load, which clears jobs before adding, and it is
     * incremented after each response that reports more pages.
     */
    private int pageNum = 1;
    /**
     * Set from the last response; updateJobList uses it to decide whether the list keeps an
     * auto-loading listener.
     */
    private boolean hasMorePages = false;
    private TextView titleView;
    private TextView rightButton;
    private LinearLayout emptyLayout;
    private LinearLayout branchShopLayout;
    private ListView branchShopList;
    private ImageView noDataImage;
    private TextView noDataText;
    private LinearLayout completeLayout;
    private TextView titleView2;
    /**
     * Entries are re-flagged as selected against selectedShopId each time the branch shop panel
     * opens.
     */
    private List<UserBossShop> branchShops = new ArrayList<>();
    private ImageView arrowView;
    private HotJobTipDialog hotJobDialog;
    @BindView(R.id.loading_view)
    SimpleDraweeView mLoadingView;
    private BranchShopAdapter branchShopAdapter;
    /**
     * Sent as userBossShopId on every list request; -1 is the starting value.
     */
    private long selectedShopId = -1L;
    private boolean branchShopShown = false;
    /**
     * Current tab: 0 is the all-jobs tab (title "全部"), 1 full-time and 2 part-time, going by the
     * empty-view texts and the analytics sources used in enterPublishJob.
     */
    private int jobKind = 0;

    private Unbinder unbinder;

    private Adsense adsense;
    /**
     * The three flags hold a snapshot of the header tip visibilities, taken just before
     * header.setStrikeBarInfo runs, so updateHeaderVisibility can put them back.
     */
    private boolean showKindAllTip;
    private boolean showKindFullTip;
    private boolean showKindPartTip;

    /**
     * Closes the page when the broadcast registered in onCreate arrives.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    // Counts down the super refresh offer shown in the countdown dialog
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Each message recomputes the remaining time from expireTime and the clock, so a late tick
        // does not drift. Worked example: expireTime 125000 ms ahead gives difTime 125, so minute
        // 2 and second 5 display as "02:05". Minutes are not wrapped at 60, so 3700 s shows
        // "61:40". It stops by dismissing the dialog once the time reaches zero, and it
        // reschedules itself otherwise.
        public void handleMessage(android.os.Message msg) {
            // Guards against ticks after no countdown dialog was created or when the offer carried
            // no positive expiry.
            if (countdownDialog == null || expireTime <= 0) {
                return;
            }
            int difTime = (int) ((expireTime - new Date().getTime()) / 1000);
            if (difTime <= 0) {
                countdownDialog.dismiss();
                handler.removeMessages(0);
            } else {
                long second = (difTime % 60);
                long minute = (difTime / 60);
                countdownDialog.mTvRefresh.setText(padNumber(minute) + ":" + padNumber(second));
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    /**
     * Epoch milliseconds from RefreshPopupInfo, compared against Date.getTime() in the handler.
     */
    public long expireTime;
    public SuperRefreshCountdownDialog countdownDialog;
    /**
     * yyyyMMdd-style integers produced by DateUtil.toDateInt from the strings returned with
     * request code 104.
     */
    public int startDate;
    public int endDate;
    private int pendingJobKind;
    private int postJobTimeType = 2;
    private String startDateStr;
    private String endDateStr;
    ExpandJobRequest expandJobRequest;


    /**
     * Writes a status change into the persisted login user. It finds the job by id in jobs, sets
     * its status, drops it when the status is 2 (deleted), points the user's pubJobList at jobs,
     * and saves. It returns without saving when there is no login user or no boss info.
     */
    private void updateLocalJobStatus(long jobId, int status) {
        UserBean userBean = UserBean.getLoginUser(LoginManager.getUid());
        if (userBean == null) {
            return;
        }
        BossInfoBean b = userBean.userBoss;
        if (b == null) {
            return;
        }
        if (jobs != null && jobs.size() > 0) {
            for (int i = 0; i < jobs.size(); i++) {
                if (jobs.get(i).getJobId() == jobId) {
                    jobs.get(i).setStatus(status);
                    if (status == 2)
                        jobs.remove(i);
                    // Stores the live list reference rather than a copy, so later edits to jobs
                    // also show up in pubJobList.
                    b.pubJobList = jobs;
                    break;
                }
            }
        }
        // Runs even when no job matched, for example after updateJobInList has already removed a
        // deleted job, so the user is re-saved with its current list.
        userBean.save();
    }

    private void changeJobStatus(Job job, int dismissType) {
        requestChangeJobStatus(job, dismissType, -1);
    }

    /**
     * Sends the status change as a GET with jobId and status; dismissType 0, 1 and 2 are used in
     * this file for online, offline and delete. isNewPerson is not part of the request.
     */
    private void requestChangeJobStatus(final Job job, final int dismissType, final int isNewPerson) {
        String apiStr = ApiUrls.URL_JOB_STATUS_UPDATE;
        Params p = new Params();
        p.put("jobId", job.getJobId() + "");
        p.put("status", dismissType + "");
        getRequest().get(apiStr, Request.buildCommonParams(apiStr, p), new BaseCallback(BossPubPostsAct.this) {

            @Override
            public void onRequestOK(String response, BaseResp data) {
                updateLocalJobStatus(job.getJobId(), dismissType);
                // Only a delete reloads the list from the server. Other statuses rely on the local
                // update, and the reload uses the current pageNum rather than resetting it to 1.
                if (dismissType == 2) {
                    loadJobList(jobKind);
                }
            }
        });
    }

    /**
     * Shows the tip for a tip string returned by refreshJobWithOrder. Confirming it feeds that
     * same string back into handleRefreshScheme as a scheme with an empty order number; both
     * choices are tracked under "popup_btn".
     */
    private void showHotJobTip(final Job job, final String msg) {
        hotJobDialog = new HotJobTipDialog(BossPubPostsAct.this, new HotJobTipDialog.OptionSelectListener() {
            @Override
            public void onOptionSelected(boolean flag) {
                if (flag) {
                    AnalyticsUtils.track("popup_btn", "1");
                    handleRefreshScheme(job, msg, "");
                } else {
                    AnalyticsUtils.track("popup_btn", "0");
                }
            }
        });
        hotJobDialog.show();
    }

    /**
     * Dispatches a parsed scheme by its action. "refresh" calls refreshJob with the scheme value
     * as the claim type, "refreshSupplyJob" calls refreshJobWithOrder, and "refreshSupplyPack"
     * opens the card shop with the scheme's extra. An unparsable scheme falls back to reloading
     * page 1, and an unknown action does nothing.
     */
    private void handleRefreshScheme(Job job, String refreshSchcme, String orderNum) {
        JobSaveTracker.RefreshScheme refreshScheme = JobSaveTracker.parseRefreshScheme(BossPubPostsAct.this, refreshSchcme);
        if (refreshScheme == null) {
            onLoadMore();
            return;
        }
        if ("refresh".equals(refreshScheme.action)) {
            // Integer.parseInt throws NumberFormatException if the scheme value is not a plain
            // integer.
            refreshJob(job, Integer.parseInt(refreshScheme.value));
        } else if ("refreshSupplyJob".equals(refreshScheme.action)) {
            refreshJobWithOrder(job, orderNum);
        } else if ("refreshSupplyPack".equals(refreshScheme.action)) {
            SuperRefreshCardShopAct.start(BossPubPostsAct.this, refreshScheme.extra, -1, "", 0);
        }

    }

    /**
     * Offers a jump to boss authentication. The refreshListView check skips the dialog when the
     * views were never set up.
     */
    private void showAuthConfirm(String desc) {
        if (refreshListView == null) return;
        ConfirmDialog dialog = new ConfirmDialog(BossPubPostsAct.this, new ConfirmDialog.ActionListener() {
            @Override
            public void onOK() {
                BossAuthUtil.jumpToAuthentication(BossPubPostsAct.this);
            }
        });
        dialog.setCancelText("取消");
        dialog.setOkText("去认证");
        dialog.setContent(desc);
        dialog.showDialog();
    }

    /**
     * Shows the refresh-result popup chosen by info.windowCode. Code 0 is a countdown offer whose
     * confirm refreshes with claim type 3, codes 1 to 4 confirm with claim type 1, and any other
     * code only sends the "v_popup" tracking event. Every button choice is tracked as "1" or "0"
     * under "popup_btn".
     */
    private void showRefreshPopup(RefreshPopupInfo info, final Job job) {
        if (titleView == null) return;
        if (info != null) {
            AnalyticsUtils.track("v_popup", info.lid);

            switch (info.windowCode) {
                case 0:
                    // Stored before the dialog is built so the first handler tick already sees the
                    // expiry.
                    expireTime = info.expireTime;
                    countdownDialog = new SuperRefreshCountdownDialog(BossPubPostsAct.this, new SuperRefreshCountdownDialog.OptionSelectListener() {

                        @Override
                        public void onOK(boolean isOK) {
                            // Stops the ticking when either button closes the dialog, so no more
                            // text updates reach it.
                            handler.removeMessages(0);
                            if (isOK) {
                                AnalyticsUtils.track("popup_btn", "1");
                                refreshJob(job, 3);
                            } else {
                                AnalyticsUtils.track("popup_btn", "0");
                            }
                        }
                    });
                    // The dialog is shown before its text views are filled and before the first
                    // tick, since the handler writes into mTvRefresh.
                    countdownDialog.show();
                    countdownDialog.mTvTitle.setText(info.title);
                    countdownDialog.mTvOk.setText(info.buttonTitle);
                    handler.sendEmptyMessage(0);
                    break;
                case 1:
                    SuperRefreshDialog1 dialog;
                    dialog = new SuperRefreshDialog1(BossPubPostsAct.this, new SuperRefreshDialog1.OptionSelectListener() {
                        @Override
                        public void onOK(boolean isOK) {
                            if (isOK) {
                                AnalyticsUtils.track("popup_btn", "1");
                                refreshJob(job, 1);
                            } else {
                                AnalyticsUtils.track("popup_btn", "0");
                            }
                        }
                    });

                    dialog.show();
                    // The secondary button appears only when the server sent its title.
                    if (!TextUtils.isEmpty(info.subButtonTitle)) {
                        dialog.mTvRefresh.setVisibility(View.VISIBLE);
                        dialog.mTvRefresh.setText(info.subButtonTitle);
                    } else {
                        dialog.mTvRefresh.setVisibility(View.GONE);
                    }


                    dialog.mTvTitle.setText(info.buttonTitle);
                    // A positive remaining-uses count is appended as "(剩N次)", for example 3 gives
                    // " (剩3次)"; zero or less shows no suffix.
                    if (info.refreshApplyLeft > 0) {
                        dialog.mTvNum.setText(" (剩" + info.refreshApplyLeft + "次)");
                    } else {
                        dialog.mTvNum.setText("");
                    }
                    break;
                case 2:
                    SuperRefreshDialog2 dialog2;
                    dialog2 = new SuperRefreshDialog2(BossPubPostsAct.this, new SuperRefreshDialog2.OptionSelectListener() {
                        @Override
                        public void onOK(boolean isOK) {
                            if (isOK) {
                                AnalyticsUtils.track("popup_btn", "1");
                                refreshJob(job, 1);
                            } else {
                                AnalyticsUtils.track("popup_btn", "0");
                            }
                        }
                    });
                    dialog2.show();
                    dialog2.mTvJobTitle.setText("职位：" + info.jobTitle);
                    // The subtitle is hidden when there is no offsets list; only the first offset
                    // range is coloured, and an empty list leaves the text uncoloured.
                    if (info.subTitle == null || info.subTitle.offsets == null) {
                        dialog2.mTvSubTitle.setVisibility(View.GONE);
                    } else {
                        dialog2.mTvSubTitle.setText(info.subTitle.name);
                        if (info.subTitle.offsets.size() > 0) {
                            MTextView.setColorSpan(dialog2.mTvSubTitle, info.subTitle.offsets.get(0).startIdx, info.subTitle.offsets.get(0).endIdx, Color.rgb(255, 92, 91));
                        }
                    }


                    // Two-button layout only when both button titles are non-empty; otherwise the
                    // single OK button carries buttonTitle with the same remaining-count suffix.
                    if (!TextUtils.isEmpty(info.buttonTitle) && !TextUtils.isEmpty(info.subButtonTitle)) {
                        dialog2.mTvOk.setVisibility(View.GONE);
                        dialog2.mLlTwoBtn.setVisibility(View.VISIBLE);
                        dialog2.mTvLeftBtn.setText(info.subButtonTitle);
                        if (info.refreshApplyLeft > 0) {
                            dialog2.mTvRightBtn.setText(info.buttonTitle + "(剩" + info.refreshApplyLeft + "次)");
                        } else {
                            dialog2.mTvRightBtn.setText(info.buttonTitle);
                        }
                    } else {
                        dialog2.mTvOk.setVisibility(View.VISIBLE);
                        dialog2.mLlTwoBtn.setVisibility(View.GONE);
                        if (info.refreshApplyLeft > 0) {
                            dialog2.mTvOk.setText(info.buttonTitle + "(剩" + info.refreshApplyLeft + "次)");
                        } else {
                            dialog2.mTvOk.setText(info.buttonTitle);
                        }
                    }
                    break;
                case 3:
                    SuperRefreshDialog3 dialog3;
                    dialog3 = new SuperRefreshDialog3(BossPubPostsAct.this, new SuperRefreshDialog3.OptionSelectListener() {
                        @Override
                        public void onOK(boolean isOK) {
                            if (isOK) {
                                AnalyticsUtils.track("popup_btn", "1");
                                refreshJob(job, 1);
                            } else {
                                AnalyticsUtils.track("popup_btn", "0");
                            }
                        }
                    });
                    dialog3.show();
                    dialog3.mTvJobTitle.setText("职位：" + info.jobTitle);
                    if (!TextUtils.isEmpty(info.buttonTitle) && !TextUtils.isEmpty(info.subButtonTitle)) {
                        dialog3.mTvOk.setVisibility(View.GONE);
                        dialog3.mLlTwoBtn.setVisibility(View.VISIBLE);
                        dialog3.mTvLeftBtn.setText(info.subButtonTitle);
                        if (info.refreshApplyLeft > 0) {
                            dialog3.mTvRightBtn.setText(info.buttonTitle + "(剩" + info.refreshApplyLeft + "次)");
                        } else {
                            dialog3.mTvRightBtn.setText(info.buttonTitle);
                        }
                    } else {
                        dialog3.mTvOk.setVisibility(View.VISIBLE);
                        dialog3.mLlTwoBtn.setVisibility(View.GONE);
                        if (info.refreshApplyLeft > 0) {
                            dialog3.mTvOk.setText(info.buttonTitle + "(剩" + info.refreshApplyLeft + "次)");
                        } else {
                            dialog3.mTvOk.setText(info.buttonTitle);
                        }
                    }
                    // A positive alert replaces the subtitle with an HTML line built around the
                    // alert value, with highlighted spans; otherwise the subtitle follows the same
                    // offsets rule as windowCode 2.
                    if (info.alert > 0) { //上升
                        dialog3.mTvUp.setVisibility(View.VISIBLE);
                        dialog3.mTvSubTitle.setVisibility(View.GONE);
                        final String upTtileTxt = "排名<font color=#ff5c5b>上升" + info.alert + "位，</font>邀约<font color=#ff5c5b>20位</font>匹配求职者";
                        final Spanned spanned = Html
                                .fromHtml(upTtileTxt);
                        dialog3.mTvUp.setText(spanned);
                    } else {
                        dialog3.mTvUp.setVisibility(View.GONE);
                        dialog3.mTvSubTitle.setVisibility(View.VISIBLE);
                        if (info.subTitle == null || info.subTitle.offsets == null) {
                            dialog3.mTvSubTitle.setVisibility(View.GONE);
                        } else {
                            dialog3.mTvSubTitle.setText(info.subTitle.name);
                            if (info.subTitle.offsets.size() > 0) {
                                MTextView.setColorSpan(dialog3.mTvSubTitle, info.subTitle.offsets.get(0).startIdx, info.subTitle.offsets.get(0).endIdx, Color.rgb(255, 92, 91));
                            }
                        }
                    }
                    break;
                case 4:
                    SuperRefreshDialog4 dialog4;
                    dialog4 = new SuperRefreshDialog4(BossPubPostsAct.this, new SuperRefreshDialog4.OptionSelectListener() {
                        @Override
                        public void onOK(boolean isOK) {
                            if (isOK) {
                                AnalyticsUtils.track("popup_btn", "1");
                                refreshJob(job, 1);
                            } else {
                                AnalyticsUtils.track("popup_btn", "0");
                            }
                        }
                    });
                    dialog4.show();
                    dialog4.mTvTitle.setText(info.title);
                    if (info.refreshApplyLeft > 0) {
                        dialog4.mTvOk.setText(info.buttonTitle + "(剩" + info.refreshApplyLeft + "次)");
                    } else {
                        dialog4.mTvOk.setText(info.buttonTitle);
                    }
            }
        }
    }

    /**
     * Left-pads 0 to 9 with a zero so the countdown reads mm:ss; negatives and values of 10 or
     * more are printed unchanged, for example 7 gives "07" and 61 gives "61".
     */
    String padNumber(long number) {
        if (number >= 0 && number < 10) {
            return "0" + number;
        } else {
            return number + "";
        }
    }

    /**
     * Linear lookup of the extra data for a job id; returns null when the list is null or nothing
     * matches.
     */
    private JobExtra findJobExtra(long id) {
        if (jobExtras == null) return null;
        for (JobExtra je : jobExtras) {
            if (je.jobId == id) return je;
        }
        return null;
    }

    /**
     * Central reload. It requests page pageNum for the given kind with shop id selectedShopId and
     * fixed status 3. On success it merges the results into jobs, advances pageNum, swaps the
     * extras and ad, and redraws. On error it only shows the empty layout over whatever the list
     * already holds.
     */
    private void loadJobList(int jobKind) {
        refreshListView.setRefreshing(true);
        String apiStr = ApiUrls.URL_BOSS_JOB_LIST;
        Params p = new Params();
        p.put("page", "" + pageNum);
        p.put("userBossShopId", "" + selectedShopId);
        p.put("status", String.valueOf(3));
        p.put("jobKind", String.valueOf(jobKind));
        getRequest().get(apiStr, Request.buildCommonParams(apiStr, p), new BaseCallback<ResponseBossJobList>(BossPubPostsAct.this) {
            @Override
            public void onRequestOK(String url, BaseResp<ResponseBossJobList> data) {
                refreshListView.setRefreshing(false);
                // With no payload the spinner is dropped but jobs and the adapter are left
                // untouched.
                if (data == null || data.getData() == null) {
                    setLoadingState(false);
                    return;
                }
                ResponseBossJobList response = data.getData();
                hasMorePages = response.getHasMorePages();
                List<Job> jobList = response.getUserBossJobList();
                // Only a page-1 load discards earlier rows; later pages are appended to them.
                if (pageNum == 1) {
                    jobs.clear();
                }

                if (jobList != null && jobList.size() > 0) {
                    jobs.addAll(jobList);
                }
                // After the last page pageNum stays put, so a further load re-requests that same
                // page and appends its rows again.
                if (hasMorePages) {
                    pageNum++;
                }

                jobExtras = response.getJobExtraList();

                adsense = response.getAd();
                updateAdVisibility();
                // setLoadingState(false) makes emptyLayout visible, and refreshData(true) then
                // hides it again when the adapter has rows, so this order decides the final
                // empty-view state.
                setLoadingState(false);
                refreshData(true);
            }

            @Override
            public void onRequestError(ErrorReason reason) {
                refreshListView.setRefreshing(false);
                emptyLayout.setVisibility(View.VISIBLE);
                setLoadingState(false);
            }

            @Override
            public void onPreResponseChanged(final ResponseBossJobList obj) {
                if (obj == null) {
                    return;
                }
                if (obj.getStrikeBarInfo() != null) {
                    if (header.kindAllTip.getVisibility() == View.VISIBLE) {
                        showKindAllTip = true;
                    } else {
                        showKindAllTip = false;
                    }

                    if (header.kindFullTip.getVisibility() == View.VISIBLE) {
                        showKindFullTip = true;
                    } else {
                        showKindFullTip = false;
                    }
                    if (header.kindPartTip.getVisibility() == View.VISIBLE) {
                        showKindPartTip = true;
                    } else {
                        showKindPartTip = false;
                    }
                    header.setStrikeBarInfo(obj.getStrikeBarInfo(), BossPubPostsAct.this.jobKind);
                    updateHeaderVisibility();
                }
            }
        });
    }

    /**
     * Shows a progress dialog while JobSaveTracker refreshes the job with the given claim type;
     * this file uses 0 from a row button, 1 and 3 from the popups, and the scheme value. A
     * non-null result opens the matching popup, and a null result reloads the list.
     */
    private void refreshJob(final Job job, int claimType) {
        showProgressDialog("请稍后");
        JobSaveTracker.refreshJob(new JobSaveTracker.RefreshListener() {
                              @Override
                              public void onRefreshResult(RefreshPopupInfo info) {
                                  dismissProgressDialog();

                                  if (info != null) {
                                      showRefreshPopup(info, job);
                                  } else {
                                      loadJobList(jobKind);
                                  }
                              }
                          }

                , job.jobId, claimType);
    }

    /**
     * Refreshes with a paid order number. A non-empty tip in the response opens the hot-job tip,
     * which can start another scheme; otherwise the list reloads.
     */
    private void refreshJobWithOrder(final Job job, String orderNum) {
        JobRefreshRequest jobRefreshRequest = new JobRefreshRequest(new AbsRequestCallback<JobRefreshResponse>(BossPubPostsAct.this) {
            @Override
            protected void onSucceed(JobRefreshResponse response) {
                if (response != null && !TextUtils.isEmpty(response.tip)) {
                    showHotJobTip(job, response.tip);
                } else {
                    loadJobList(jobKind);
                }
            }
        });
        jobRefreshRequest.jobId = job.jobId;
        jobRefreshRequest.orderNum = orderNum;
        HttpExecutor.execute(jobRefreshRequest);
    }

    /**
     * true shows only the loading animation. false shows the header, list, empty layout and
     * complete button together, leaving updateJobList to hide the empty layout when rows exist.
     */
    private void setLoadingState(boolean mLoading) {
        if (mLoading) {
            mLoadingView.setVisibility(View.VISIBLE);
            header.setVisibility(View.GONE);
            refreshListView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            completeLayout.setVisibility(View.GONE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            header.setVisibility(View.VISIBLE);
            refreshListView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
            completeLayout.setVisibility(View.VISIBLE);
        }
    }

    JobOptionsRequest jobOptionsRequest;

    /**
     * Asks for job options of type from; the one-key refresh button is shown only when the
     * response carries a non-empty data list.
     */
    private void requestJobOptions(final int from) {
        jobOptionsRequest = new JobOptionsRequest(new AbsRequestCallback<JobOptionsResponse>(BossPubPostsAct.this) {
            @Override
            protected void onSucceed(JobOptionsResponse response) {
                setOneKeyRefreshVisible(response != null && response.data != null && !response.data.isEmpty());
            }
        });
        jobOptionsRequest.type = from;
        HttpExecutor.execute(jobOptionsRequest);
    }

    /**
     * Showing the button also attaches this activity as its click handler, which is handled by the
     * tv_btn_right case in onClick.
     */
    private void setOneKeyRefreshVisible(boolean visible) {
        if (visible) {
            AnalyticsUtils.track("one_key_refresh", "1");
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText("一键刷新");
            rightButton.setOnClickListener(this);
        } else {
            rightButton.setVisibility(View.GONE);
        }
    }

    /**
     * Launches this screen with no extras, so readJobKindFromIntent leaves jobKind at 0.
     */
    public static void start(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, BossPubPostsAct.class);
        context.startActivity(intent);
    }

    /**
     * Creates the adapter on first use over the shared jobs list, then afterwards only notifies
     * it. The adapter receives jobKind once at creation, so later tab changes reach it only
     * through the shared list contents.
     */
    private void updateJobList(boolean isLoading) {
        if (jobAdapter == null) {
            jobAdapter = new BossPublicJobAdapter(this, jobs, jobKind);
            jobAdapter.setJobActionListener(this);
            refreshListView.setAdapter(jobAdapter);
            refreshListView.getRefreshableView().setOnItemClickListener(this);
        } else {
            jobAdapter.notifyDataSetChanged();
        }
        // Auto-loading is attached only while the server reports more pages and is detached
        // otherwise.
        if (hasMorePages) {
            refreshListView.setOnAutoLoadingListener(this);
        } else {
            refreshListView.setOnAutoLoadingListener(null);
        }

        // The empty view is toggled only after a real load; the onCreate call passes false so the
        // screen does not flash the empty state before data arrives.
        if (isLoading) {
            if (jobAdapter.getCount() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                updateEmptyView();
            } else {
                emptyLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the "jobKind" extra, defaulting to 0, and only when the intent has an extras bundle.
     */
    private void readJobKindFromIntent() {
        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle data = intent.getExtras();
            if (data != null) {
                jobKind = intent.getIntExtra("jobKind", 0);
            }
        }
    }


    private void resetState() {
    }

    /**
     * Toggles the branch shop panel. On opening it marks the shop whose id equals selectedShopId
     * and rebuilds the adapter with the current shop list each time.
     */
    private void toggleBranchShop() {
        if (branchShopShown) {
            branchShopShown = false;
            branchShopLayout.setVisibility(View.GONE);
            return;
        }
        branchShopShown = true;
        branchShopLayout.setVisibility(View.VISIBLE);
        for (UserBossShop shop : branchShops) {
            if (shop.userBossShopId == selectedShopId) {
                shop.isSelected = true;
            } else {
                shop.isSelected = false;
            }
        }

        branchShopAdapter = new BranchShopAdapter(branchShops);
        branchShopList.setAdapter(branchShopAdapter);
    }

    /**
     * Finds and wires the views. It must run after ButterKnife.bind, because it ends by
     * configuring mLoadingView, and after readJobKindFromIntent, because updateCompleteButton
     * reads jobKind.
     */
    private void initViews() {
        header = findViewById(R.id.header);

        header.setOnJobKindSelectListener(new BossPubPostsHeader.JobKindSelectListener() {
            @Override
            public void onJobKindSelect(int kind) {
                // Re-selecting the current tab is ignored; a change updates the button colour and
                // tips, shows the loader, and reloads from page 1 through onLoadMore.
                if (kind == jobKind) return;
                jobKind = kind;
                updateCompleteButton();
                updateHeaderVisibility();

                setLoadingState(true);
                onLoadMore();
            }
        });

        findViewAs(R.id.ic_share).setVisibility(View.GONE);
        findViewAs(R.id.tv_collect).setVisibility(View.GONE);
        findViewAs(R.id.view_shadow_below_title).setVisibility(View.VISIBLE);
        findViewAs(R.id.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView = findViewById(R.id.tv_title);
        rightButton = findViewById(R.id.tv_btn_right);
        titleView2 = findViewById(R.id.tv_title2);
        titleView2.setVisibility(View.GONE);
        titleView.setText("全部");

        refreshListView = findViewById(R.id.lv_list);
        refreshListView.setOnPullRefreshListener(this);
        refreshListView.getRefreshableView().setOnItemClickListener(this);

        findViewById(R.id.tv_complete).setOnClickListener(this);
        emptyLayout = findViewById(R.id.ll_no_data);
        branchShopList = findViewById(R.id.list_branch_shop);
        branchShopLayout = findViewById(R.id.ll_branch_shop);
        arrowView = findViewById(R.id.iv_arrow_title);
        branchShopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleBranchShop();
            }
        });
        noDataImage = findViewById(R.id.iv_nodata);
        noDataText = findViewById(R.id.tv_nodata);

        // The complete button view doubles as completeLayout, so its background is restyled per
        // kind while its click goes to onClick.
        completeLayout = findViewById(R.id.tv_complete);
        updateCompleteButton();
        //region Loading animation
        {
            // The loading view plays an animated drawable resource through a Fresco controller
            // with autoplay, and the screen starts in the loading state until the first load
            // returns.
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(AvatarUrlHelper.toUri("res:///2130837774"))
                    .build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setAutoPlayAnimations(true)
                    .build();
            mLoadingView.setController(controller);

            setLoadingState(true);
        }

        //endregion
    }

    /**
     * Requests expansion of a job and reloads the list on success; failures leave the list
     * unchanged.
     */
    private void requestExpandJob(final Job job) {
        expandJobRequest = new ExpandJobRequest(new AbsRequestCallback<ExpandJobResponse>(BossPubPostsAct.this) {
            @Override
            protected void onSucceed(ExpandJobResponse result) {
                loadJobList(jobKind);
            }
        });
        expandJobRequest.jobId = job.getJobId();
        HttpExecutor.execute(expandJobRequest);
    }

    /**
     * Kinds 0 and 1 share one gradient and kind 2 uses another; any other kind keeps the current
     * background.
     */
    private void updateCompleteButton() {
        if (jobKind == 0) {
            completeLayout
                    .setBackgroundResource(R.drawable.shape_gradient_ff5c5b_ff3d6c);

        } else if (jobKind == 1) {
            completeLayout
                    .setBackgroundResource(R.drawable.shape_gradient_ff5c5b_ff3d6c);
        } else if (jobKind == 2) {
            completeLayout
                    .setBackgroundResource(R.drawable.shape_gradient_ff9650_ff501e);
        }
    }

    /**
     * The publish button starts a location fix first for users flagged by isClass4User and
     * continues to publish whether or not locating succeeded. The one-key refresh button requires
     * boss approval or business activation; otherwise it shows a toast when isApproveRejected is
     * true, or else the authentication prompt.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_complete:
                AnalyticsUtils.track("boss_user_publish", "F3_manage");
                if (BossAuthUtil.isClass4User()) {
                    LocationService locationService = new LocationService(this, true);
                    locationService.setOnLocationCallback(new LocationService.OnLocationCallback() {
                        @Override
                        public void onLocated(boolean success, String city, double latitude, double longitude) {
                            enterPublishJob();
                        }
                    });
                    locationService.start();
                } else {
                    enterPublishJob();
                }
                break;
            case R.id.tv_btn_right:
                if (!BossAuthUtil.isBossApproved() && !BossAuthUtil.isBizActive()) {
                    if (BossAuthUtil.isApproveRejected()) {
                        T.ss("认证审核中，请耐心等待");
                    } else {
                        showAuthConfirm("认证用户才能使用“刷新”职位的功能，立即去认证？");
                    }
                } else {
                    requestOneKeyRefresh();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Setup order matters: the content view, then binding, the intent kind and views, then
     * EventBus registration before the first load so update events are not missed.
     * refreshData(false) attaches the empty adapter right away, and requestJobOptions(0) decides
     * whether the one-key refresh button appears. The page finishes itself when the registered
     * payment broadcast arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.initStatusBar(this, false, false);
        setContentView(R.layout.act_boss_pub_post);
        unbinder = ButterKnife.bind(this);
        readJobKindFromIntent();
        initViews();
        EventBus.getDefault().register(this);

        header.setJobKind(jobKind);
        AnalyticsUtils.trackWithExtra("position-msg-tab", "show", jobKind + "");

        loadJobList(jobKind);
        refreshData(false);
        requestJobOptions(0);

        BroadcastManager.getInstance().registerReceiverForAction(this, receiver, "action.wx.pay.result.ok.finish");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Undoes the binding, the EventBus registration and the broadcast receiver registered in
     * onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        BroadcastManager.getInstance().unregisterReceiver(this, receiver);
    }

    /**
     * Shows the authentication tip only for events tagged with this screen's TAG and while the
     * activity is alive with its views set up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BossAuthDialogEvent bossAuthDialogEvent) {
        if (bossAuthDialogEvent != null && bossAuthDialogEvent.bossAuthDialogInfo != null && !isFinishing() && refreshListView != null) {
            if (TAG.equalsIgnoreCase(bossAuthDialogEvent.from))
                new BossAuthTipDialog(BossPubPostsAct.this, bossAuthDialogEvent.bossAuthDialogInfo).show();
        }
    }

    /**
     * Either closes the page or reloads the current kind, depending on the event flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JobUpdateEvent event) {
        if (event.closePage) {
            finish();
        } else {
            loadJobList(jobKind);
        }
    }

    /**
     * With a job attached, the list is patched locally without a network call: replace or remove
     * the row, mirror the status into the saved user, redraw, and toggle the empty view by list
     * size. Without a job, the whole list is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JobListRefreshEvent event) {
        Job jobData = event.job;
        if (jobData != null) {
            updateJobInList(jobData);
            updateLocalJobStatus(jobData.getJobId(), jobData.getStatus());
            jobAdapter.notifyDataSetChanged();
            resetState();
            if (jobs.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                updateEmptyView();
            } else {
                emptyLayout.setVisibility(View.GONE);
            }
        } else {
            loadJobList(jobKind);
        }
    }

    /**
     * Keeps the order of clearing state before redrawing; isLoading is passed through to control
     * the empty-view check.
     */
    public void refreshData(boolean isLoading) {
        resetState();
        updateJobList(isLoading);
    }

    /**
     * Pull-to-refresh reloads at the current pageNum, so after a load that reported more pages it
     * requests the next page and appends its rows instead of clearing the list.
     */
    @Override
    public void onRefresh() {
        loadJobList(jobKind);
    }

    /**
     * Resets to page 1, so this is used as a full reload by tab switches and by the scheme
     * fallback.
     */
    @Override
    public void onLoadMore() {
        pageNum = 1;
        loadJobList(jobKind);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Ignores anything that is not RESULT_OK. Request 1000 closes the page. Request 104 carries
     * the new work time (type defaulting to 2, start and end date strings and the job), which is
     * saved through JobSaveTracker, and the list is reloaded whatever the save result.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 1000) {
            finish();
            return;
        }
        if (requestCode == 104 && data != null) {
            postJobTimeType = data.getIntExtra("postJobTimeType", 2);
            startDateStr = data.getStringExtra("date_start");
            startDate = DateUtil.toDateInt(startDateStr);
            endDateStr = data.getStringExtra("date_end");
            endDate = DateUtil.toDateInt(endDateStr);

            Job job = (Job) data.getSerializableExtra("job");
            JobSaveTracker.saveWorkTime(this, job, startDate, endDate, postJobTimeType, new JobSaveTracker.ResultListener() {
                public void onResult(boolean success) {
                    loadJobList(jobKind);
                }
            });
        }

    }

    @Override
    public void onJobPublish(Job data) {
        AnalyticsUtils.track("position_msg_extend", data.getJobId() + "");
        if (data != null) {
            requestExpandJob(data);
        }
    }

    /**
     * Opens the work-time extension screen prefilled with today's date and, when the job has a
     * positive startDate8, its formatted current start and end dates.
     */
    @Override
    public void onJobOffline(Job data) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the month + 1 passed below, for example March is
        // read as 2 and sent as "3".
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        String startDate = "";
        String endDate = "";
        if (data.startDate8 > 0) {
            startDate = DateUtil.formatDateString(data.startDate8 + "");
            endDate = DateUtil.formatDateString(data.endDate8 + "");
        }
        BossPartJobExtendWorkTimePartAct.start(BossPubPostsAct.this, year + "", (month + 1) + "", day + "", startDate, endDate, data.postJobTimeType, data);
    }

    /**
     * Opens the edit screen for the job's kind with source "jobList".
     */
    @Override
    public void onJobRefresh(Job data) {
        BossEditOrAddJobAct.start(this, data.kind, "jobList", data, false, "", -1, "", false);
    }

    /**
     * Logs and asks for confirmation, then sets the job offline with status 1.
     */
    @Override
    public void onJobDelete(Job data) {
        EventLogger.log("F3_b_job_offline", null, null);
        confirmOffline(data);
    }

    /**
     * Logs and starts sharing the job.
     */
    @Override
    public void onJobEdit(Job data) {
        EventLogger.log("F3_b_job_share", null, null);
        shareJob(data);
    }

    /**
     * Runs the posting-permission check for the job first and continues to handleJobClick only on
     * success; a failure shows the returned message.
     */
    @Override
    public void onJobClose(final Job data) {
        if (data == null) return;
        BossAuthUtil bossAuthUtil = new BossAuthUtil();
        if (data != null) {
            bossAuthUtil.checkJobPostAuth(this, data.jobId, new BossAuthUtil.Callback() {
                @Override
                public void onSuccess() {
                    handleJobClick(data);
                }

                @Override
                public void onFail(String msg) {
                    T.ss(msg);
                }
            });
        }
    }

    /**
     * Refreshes with claim type 0 only for approved or business-active bosses; otherwise it shows
     * the same auth handling as the one-key button.
     */
    @Override
    public void onJobTop(Job data) {
        EventLogger.log("F3_b_job_refresh", null, null);
        if (data != null) {
            AnalyticsUtils.trackWithExtra("position_msg_reflesh", "card", data.jobId + "");
        }
        if (!BossAuthUtil.isBossApproved() && !BossAuthUtil.isBizActive()) {
            if (BossAuthUtil.isApproveRejected()) {
                T.ss("认证审核中，请耐心等待");
            } else {
                showAuthConfirm("认证用户才能使用“刷新”职位的功能，立即去认证？");
            }
        } else {
            refreshJob(data, 0);
        }
    }

    /**
     * Logs and asks for confirmation, then deletes the job with status 2.
     */
    @Override
    public void onJobShare(Job data) {
        EventLogger.log("F3_b_job_delete", null, null);
        confirmDelete(data);
    }

    private void confirmDelete(final Job job) {
        ConfirmDialog dialog = new ConfirmDialog(BossPubPostsAct.this, new ConfirmDialog.ActionListener() {
            @Override
            public void onOK() {
                changeJobStatus(job, 2);
            }
        });
        dialog.setCancelText("取消");
        dialog.setOkText("确定");
        dialog.setContent("是否删除\"" + job.getTitle() + "\"?");
        dialog.showDialog();
    }


    /**
     * Branches on boom and inBoom. boom 1 not yet in boom opens job detail with the pay dialog
     * (kind 1 by intent, kind 2 through start). boom 1 already in boom sets status 0. boom 0
     * either opens the extension screen for an expired part-time job or sets status 0. Other boom
     * values do nothing.
     */
    private void handleJobClick(Job job) {
        if (job.boom == 1 && !job.inBoom) {
            if (job.getKind() == 1) {
                Intent intent = new Intent(BossPubPostsAct.this, BossJobDetailAct.class);
                intent.putExtra("jobid", job.getJobId());
                intent.putExtra("from", "PUBJOB");
                intent.putExtra("isShowPayDialog", true);
                ActivityNavigator.startActivity(BossPubPostsAct.this, intent);

            } else if (job.getKind() == 2) {
                BossJobDetailAct.start(BossPubPostsAct.this, job.getJobId(), job.getUserId(), job.getLid(), "PUBJOB", true, 2);
            }
        } else if (job.boom == 1 && job.inBoom) {
            changeJobStatus(job, 0);
        } else if (job.boom == 0) {
            if (job.partJobExpiration && job.kind == 2) { //兼职过期

                Calendar calendar = Calendar.getInstance();

                BossPartJobExtendWorkTimePartAct.start(this, String.valueOf(calendar.get(Calendar.YEAR)), String.valueOf(calendar.get(Calendar.MONTH) + 1),
                        String.valueOf(calendar.get(Calendar.DATE)), DateUtil.formatDate(job.startDate8), DateUtil.formatDate(job.endDate8), job.postJobTimeType, job);

            } else {
                requestChangeJobStatus(job, 0, 0);
            }
        }
    }

    private void confirmOffline(final Job job) {
        ConfirmDialog dialog = new ConfirmDialog(BossPubPostsAct.this, new ConfirmDialog.ActionListener() {
            @Override
            public void onOK() {
                changeJobStatus(job, 1);
            }
        });
        dialog.setCancelText("取消");
        dialog.setOkText("确定");
        dialog.setContent("是否下线\"" + job.getTitle() + "\"?");
        dialog.showDialog();
    }

    /**
     * Picks the analytics source by tab: none for kind 0, full-time and part-time tags for kinds 1
     * and 2; other kinds do not open the publish flow.
     */
    private void enterPublishJob() {
        if (jobKind == 0) {
            BossAuthUtil.enterPubJobWithAuth2(BossPubPostsAct.this, "", TAG, "", "");
        } else if (jobKind == 1) {
            BossAuthUtil.enterPubJobWithAuth2(BossPubPostsAct.this, "", TAG, "", "boss_tab_full_job");
        } else if (jobKind == 2) {
            BossAuthUtil.enterPubJobWithAuth2(BossPubPostsAct.this, "", TAG, "", "boss_tab_part_job");
        }
    }

    OneKeyRefreshRequest oneKeyRefreshRequest;

    /**
     * Refreshes all jobs at once, reloads the list on success, and toasts the server prompt when
     * there is one.
     */
    private void requestOneKeyRefresh() {
        oneKeyRefreshRequest = new OneKeyRefreshRequest(new AbsRequestCallback<OneKeyRefreshResponse>(BossPubPostsAct.this) {

            @Override
            protected void onSucceed(OneKeyRefreshResponse data) {
                loadJobList(jobKind);
                if (data != null && !TextUtils.isEmpty(data.promptMsg)) {
                    T.ss(data.promptMsg);
                }
            }
        });
        HttpExecutor.execute(oneKeyRefreshRequest);
    }

    /**
     * Patches one row by job id. A status of 2 removes it, any other status swaps in the new
     * object at the same index, and ids not in the list are ignored.
     */
    private void updateJobInList(Job info) {
        if (jobs.isEmpty()) { //列表为空
            return;
        }

        int findIndex = -1;
        for (int i = 0; i < jobs.size(); i++) {
            if (jobs.get(i).getJobId() == info.getJobId()) {
                findIndex = i;
                break;
            }
        }

        if (findIndex != -1) { //找到
            if (info.getStatus() == 2) {
                jobs.remove(findIndex);
                return;
            } else {
                // The insert-then-remove keeps the position. For example, [A, B, C] with a new B
                // at index 1 becomes [A, B', B, C], then removing index 2 gives [A, B', C].
                jobs.add(findIndex, info);
                jobs.remove(findIndex + 1);
            }
        }


    }


    /**
     * Sets the empty-state picture and text for the current kind; other kinds keep whatever was
     * last shown.
     */
    private void updateEmptyView() {
        if (jobKind == 0) {
            noDataImage.setImageResource(R.mipmap.ic_no_data_common);
            noDataText.setText("咦？还没有职位需要您管理哦~");

        } else if (jobKind == 1) {
            noDataImage.setImageResource(R.mipmap.icon_nodata_full);
            noDataText.setText("10000+找全职的求职者正等你来聊～");
        } else if (jobKind == 2) {
            noDataImage.setImageResource(R.mipmap.icon_nodata_part);
            noDataText.setText("10000+找兼职的求职者正等你来聊～");
        }
    }

    /**
     * Builds the share payload from the job's shareInfo and returns early when there is none. The
     * extras lookup and the first log run before that check.
     */
    private void shareJob(Job data) {
        JobExtra jobExtra = findJobExtra(data.getJobId());
        EventLogger.log("F3_b_share_job", null, null);
        final Job.ShareInfo shareInfo = data.shareInfo;
        if (shareInfo == null) return;
        ShareHelper shareHelper = new ShareHelper(BossPubPostsAct.this);
        shareHelper.setImageUrl(shareInfo.image);
        shareHelper.setShareUrl(shareInfo.url);
        shareHelper.sourceId = data.getJobId();
        // subSource is a static field on ShareHelper, so this value applies beyond this one helper
        // instance.
        ShareHelper.subSource = "Job-manage-share";

        ShareTextBean textBean = new ShareTextBean();
        textBean.wxTitle = shareInfo.title;
        textBean.smsTitle = shareInfo.smsContent;
        textBean.wbTitle = shareInfo.contentUrl;
        textBean.wxDesc = shareInfo.content;
        shareHelper.setShareTextBean(textBean);

        // The mini-program picture and path come from the job's extra data; the path is written
        // onto the same bean object already handed to the helper.
        if (jobExtra != null) {
            shareHelper.setMiniProgramPicUrl(jobExtra.programePicUrl);
            textBean.path = jobExtra.programmeUrl;
        }
        shareHelper.share("NA6-Job-manage-share");
    }

    /**
     * Shows the header ad area whenever the last response carried an ad and lets bindAdView fill
     * it; bindAdView may hide it again.
     */
    private void updateAdVisibility() {
        if (adsense != null) {
            header.adLayout.setVisibility(View.VISIBLE);
            bindAdView();
        } else {
            header.adLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the tip for the selected kind and restores the other two from the snapshot flags. For
     * example, on kind 1 with showKindAllTip true and showKindPartTip false, the all tip shows and
     * the full and part tips are hidden.
     */
    private void updateHeaderVisibility() {
        if (jobKind == 0) {
            header.kindAllTip.setVisibility(View.GONE);

            if (showKindFullTip) {
                header.kindFullTip.setVisibility(View.VISIBLE);
            } else {
                header.kindFullTip.setVisibility(View.GONE);
            }

            if (showKindPartTip) {
                header.kindPartTip.setVisibility(View.VISIBLE);
            } else {
                header.kindPartTip.setVisibility(View.GONE);
            }
        } else if (jobKind == 1) {
            header.kindFullTip.setVisibility(View.GONE);

            if (showKindAllTip) {
                header.kindAllTip.setVisibility(View.VISIBLE);
            } else {
                header.kindAllTip.setVisibility(View.GONE);
            }

            if (showKindPartTip) {
                header.kindPartTip.setVisibility(View.VISIBLE);
            } else {
                header.kindPartTip.setVisibility(View.GONE);
            }

        } else if (jobKind == 2) {
            header.kindPartTip.setVisibility(View.GONE);

            if (showKindAllTip) {
                header.kindAllTip.setVisibility(View.VISIBLE);
            } else {
                header.kindAllTip.setVisibility(View.GONE);
            }

            if (showKindFullTip) {
                header.kindFullTip.setVisibility(View.VISIBLE);
            } else {
                header.kindFullTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The ad is filled only while MainActivity.alive is false and hidden otherwise. Its picture is
     * set only when picUrl is non-empty, a tap opens targetUrl in the web view, and the close
     * button animates before hiding.
     */
    private void bindAdView() {
        if (!MainActivity.alive) {
            if (!TextUtils.isEmpty(adsense.picUrl)) {
                header.adLayout.setVisibility(View.VISIBLE);
                header.adImage.setImageURI(ImageUrlHelper.toUri(adsense.picUrl));
            } else {
                header.adLayout.setVisibility(View.GONE);
            }
            header.adImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(BossPubPostsAct.this, WebViewActivity.class);
                    intent.putExtra("url", adsense.targetUrl);
                    startActivity(intent);
                }
            });

            header.adClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //如果广告在显示，点击后显示动画。
                    header.adLayout.startAnimation(new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f));
                    // The hide is posted as a Runnable on the countdown Handler, so it runs after
                    // 300 ms without going through handleMessage.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            header.adLayout.setVisibility(View.GONE);

                        }
                    }, 300);
                }
            });
        } else {
            header.adLayout.setVisibility(View.GONE);
        }
    }

}
