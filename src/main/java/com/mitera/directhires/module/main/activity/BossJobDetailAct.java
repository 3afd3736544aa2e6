/*
 * Shows one job's detail page to either a boss or a geek, binding a JobRes that comes from the
 * intent or from the job-detail endpoint through bindJobDetail. bindJobDetail hands off to the
 * header, boss info, comments, same-job list and resume-status sections. For bosses it also offers
 * online, offline, expand and delete actions. These call the job-status endpoint, post
 * JobListRefreshEvent and FavouriteEvent on EventBus, update the cached login user's pubJobList
 * and may enter the hot-job pay flow inherited from JobDetailBaseAct. The fields job and jobRes
 * are shared state: bindJobDetail sets them and most click and network handlers read them.
 * EventBus and the pay-result receiver are registered in onCreate and released in onDestroy.
 */
package com.mitera.directhires.module.main.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.account.BroadcastManager;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.common.dialog.ConfirmDialog;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.common.pub.entity.ROLE;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.exception.EventLogger;
import com.mitera.directhires.module.bossAuth.auth.BossAuthDialogCache;
import com.mitera.directhires.module.bossAuth.auth.BossAuthUtil;
import com.mitera.directhires.module.bossAuth.dialog.BossAuthTipDialog;
import com.mitera.directhires.module.bossAuth.entity.BossAuthDialogInfo;
import com.mitera.directhires.module.common.dialog.GCommonDialog;
import com.mitera.directhires.module.contacts.activity.ChatBaseActivity;
import com.mitera.directhires.module.contacts.activity.ChatReportAct;
import com.mitera.directhires.module.contacts.activity.NoticesListAct;
import com.mitera.directhires.module.hotjob.activity.JobDetailBaseAct;
import com.mitera.directhires.module.interviewman.interviewee.dialog.TopSpeedInterviewDialog;
import com.mitera.directhires.module.interviewman.interviewee.view.HorizontalListView;
import com.mitera.directhires.module.job.activity.BossJobAuthFailDescAct;
import com.mitera.directhires.module.job.activity.BossPartJobExtendWorkTimePartAct;
import com.mitera.directhires.module.job.activity.BossPubFirstJobDescAct;
import com.mitera.directhires.module.job.helper.JobSaveTracker;
import com.mitera.directhires.module.login.callback.LoginPresenter;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.main.activity.event.JobDetailRefreshEvent;
import com.mitera.directhires.module.main.activity.event.JobListRefreshEvent;
import com.mitera.directhires.module.main.activity.event.ResumeSendEvent;
import com.mitera.directhires.module.main.adapter.InterviewAssistAdapter;
import com.mitera.directhires.module.main.adapter.JobCommentAdapter;
import com.mitera.directhires.module.main.adapter.JobPhotoAdapter;
import com.mitera.directhires.module.main.adapter.SameJobAdapter;
import com.mitera.directhires.module.main.entity.CommonConfig;
import com.mitera.directhires.module.main.entity.InterviewAssist;
import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.module.main.entity.JobRes;
import com.mitera.directhires.module.main.entity.User;
import com.mitera.directhires.module.main.entity.UserBoss;
import com.mitera.directhires.module.my.activity.BossEditOrAddJobAct;
import com.mitera.directhires.module.my.activity.BossMapShow;
import com.mitera.directhires.module.my.activity.CommentListAct;
import com.mitera.directhires.module.my.activity.GeekEditInfoMyAct;
import com.mitera.directhires.module.my.entity.BossInfoBean;
import com.mitera.directhires.module.my.entity.ShareTextBean;
import com.mitera.directhires.module.my.event.FavouriteEvent;
import com.mitera.directhires.module.pay.wx.WxPayManager;
import com.mitera.directhires.module.resumesend.dialog.CSendSuccessDialog;
import com.mitera.directhires.module.secondemploy.model.SecondEmployModel;
import com.mitera.directhires.module.share.ShareHelper;
import com.mitera.directhires.module.web.WebViewActivity;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.ClickUtils;
import com.mitera.directhires.utils.DateUtil;
import com.mitera.directhires.utils.image.AvatarUrlHelper;
import com.mitera.directhires.utils.image.ImageUrlHelper;
import com.mitera.directhires.views.KeywordView;
import com.mitera.directhires.views.LoadingLayout;
import com.mitera.directhires.views.MListView;
import com.mitera.directhires.views.MScrollView;
import com.mitera.directhires.views.MTextView;
import com.mitera.directhires.views.ratingbar.XLHRatingBarV1;
import com.mitera.directhires.views.statusbar.StatusBarUtils;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;
import com.mitera.directhires.wxapi.WXPayEntryActivity;
import com.monch.lbase.net.Params;
import com.monch.lbase.util.LText;
import com.monch.lbase.util.SP;
import com.monch.lbase.widget.T;
import com.techwolf.lib.tlog.Logger;
import com.twl.http.ApiData;
import com.twl.http.HttpExecutor;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.error.AbsApiFailure;
import com.twl.http.error.ErrorReason;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.api.FriendRelationRequest;
import net.api.JobExpandRequest;
import net.api.ResumeDeliverRequest;
import net.callback.ApiCallback;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener, swipe-refresh listener and global-layout listener. The layout
 * callback measures the job description after bindUserInfo registers it.
 */
public class BossJobDetailAct extends JobDetailBaseAct implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Log tag used with Logger.info throughout the pay and refresh paths.
     */
    public static final String TAG6 = "BossJobDetailAct";
    private static final int[] clearingIcons = new int[]{
            R.mipmap.icon_clearing_over, R.mipmap.icon_clearing_day,
            R.mipmap.icon_clearing_week, R.mipmap.icon_clearing_month
    };
    // settlement labels indexed by Job.payType
    private static final String[] clearingLabels = new String[]{"\u5b8c\u5de5\u7ed3\u7b97", "\u65e5\u7ed3", "\u5468\u7ed3", "\u6708\u7ed3"};
    /**
     * Plain view references assigned by findViewById in initViews. They stay null until initViews
     * runs, so every binding method has to run after it in onCreate.
     */
    private SwipeRefreshLayout refreshLayout;
    private MScrollView scrollView;
    private MTextView jobNameView;
    private MTextView shopNameView;
    private MTextView salaryView;
    private MTextView locationView;
    private MTextView distanceView;
    private KeywordView luresView;
    private MTextView degreeView;
    private MTextView workYearView;
    private MTextView ageView;
    private SimpleDraweeView avatarView;
    private RelativeLayout deleteLayout;
    private LinearLayout fromMyLayout;
    private MTextView introView;
    private MTextView showAllView, chatView;
    private MListView otherJobsList;
    private GridView photosGrid;
    private LoadingLayout loadingLayout;

    /**
     * Read from the "jobid" extra; loadJobDetail refuses to request anything while this is zero or
     * negative.
     */
    private long jobId = 0L;
    /**
     * Starts from the "bossId" extra and is replaced by user.getUid() in bindJobDetail. It feeds
     * the chat, report, boss-detail and friend-relation requests.
     */
    private long bossId;
    /**
     * True while the current geek follows this job. requestCollectJob sends remove=1 when it is
     * true and flips it after a successful response.
     */
    private boolean followed;
    private String jobDescription;
    /**
     * Source tag from the intent. The value "chat" hides the boss controls and makes the chat
     * button just finish; BossPubFirstJobDescAct.TAG5 makes a boss bind publish the job at once.
     */
    private String from;
    /**
     * Cleared after the first successful load, so only that first load covers the page with the
     * loading layout.
     */
    private boolean showLoading = true;
    /**
     * Forwarded as request parameters and to child screens. readIntentExtras overwrites these
     * defaults, which leaves null when the extras are absent.
     */
    private String lid = "";
    private String lid2 = "";
    /**
     * From the "isShowPayDialog" extra; when true, a boss bind runs checkOnlineStatus 1000 ms
     * after the detail is shown.
     */
    private boolean showPayDialog = false;
    /**
     * Passed unchanged to the job-detail endpoint.
     */
    private String specialTag;
    /**
     * The start overloads always write 1 or 2 here; -1 remains only when the activity is opened
     * without the extra.
     */
    private int jobKind = -1;
    /**
     * When true, onCreate skips bindJobDetail and only fetches the boss by job id to fill the boss
     * section.
     */
    private boolean autoTrial = false;
    /**
     * Set false by a JobDetailRefreshEvent so the next boss bind skips the progress dialog and its
     * delayed follow-up; bindJobDetail sets it back to true afterwards.
     */
    private boolean needProgress = true;
    /**
     * Set in onResume and read in onPause to report how long the page was visible.
     */
    private long pageStartTime;
    /**
     * Created lazily by showTopSpeedDialog and cleared when it is dismissed, so the next call
     * builds a new one.
     */
    private TopSpeedInterviewDialog topSpeedDialog;
    private InterviewAssist interviewAssist;

    // hides the pay expire tip
    private Handler expireTipHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Runs for the empty message that showPayExpireTip queues 3000 ms ahead; returning
            // true marks it handled.
            rlPayExpireTip.setVisibility(View.GONE);
            return true;
        }
    });

    /**
     * Last response passed to bindJobDetail, or the serialized JobRes from the intent before any
     * bind.
     */
    private JobRes jobRes;

    private User user;
    /**
     * Normally the same object as jobRes.job after a bind, but onEvent(JobListRefreshEvent) can
     * replace it with the event's Job.
     */
    Job job = null;
    private UserBoss userBoss;
    /**
     * Taken from UserBoss in fillBossInfo; they drive the static map image and the coordinates
     * passed to BossMapShow.
     */
    private double latitude;
    private double longitude;
    private String address;
    /**
     * One-decimal distance text built in fillBossInfo and handed to BossMapShow.
     */
    private String distanceText;
    /**
     * Company name with an optional branch in parentheses, built in bindUserInfo for the map
     * screen.
     */
    private String companyText;
    private InterviewAssistAdapter assistAdapter;

    /**
     * Runnables posted here by bindJobDetail run on their own; handleMessage runs only for plain
     * messages sent to this handler and rebinds the current jobRes.
     */
    private Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissProgressDialog();
            bindJobDetail(jobRes);
        }
    };

    /**
     * Picks the chat button label in bindJobDetail and the analytics event name when chat is
     * tapped.
     */
    boolean chatRelation;

    /**
     * Set from jobRes.isGeekFollow() during bindJobDetail.
     */
    boolean collected;
    /**
     * Guards the friend-relation request from the top-speed dialog so a payStatus of 100 triggers
     * it at most once per activity.
     */
    boolean showPayAnimation;

    JobExpandRequest expandJobRequest;
    /**
     * Kept so onDestroy can cancel a resume delivery still in flight.
     */
    ResumeDeliverRequest deliverRequest;

    /**
     * Work period returned by the extend-time screen in onActivityResult; the int forms come from
     * DateUtil.parseDate8.
     */
    private String dateStart, dateEnd;
    public int startDate, endDate;
    /**
     * Overwritten from the "postJobTimeType" result extra, which falls back to 2 when absent.
     */
    private int postJobTimeType = 2;

    /**
     * ButterKnife fills these in onCreate right after setContentView; none of them can be used
     * before that.
     */
    @BindView(R.id.iv_boss_arrow)
    ImageView ivBossArrow;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.line_below_resume_status)
    View lineBelowResumeStatus;
    @BindView(R.id.rl_go_address)
    RelativeLayout rlGoAddress;
    @BindView(R.id.tv_payExpireTip)
    TextView tvPayExpireTip;
    @BindView(R.id.rl_payExpireTip)
    RelativeLayout rlPayExpireTip;
    @BindView(R.id.iv_not_hot_job_status)
    ImageView ivNotHotJobStatus;
    @BindView(R.id.ic_share)
    ImageView icShare;
    @BindView(R.id.ll_part_job_workDate)
    LinearLayout llPartJobWorkDate;
    @BindView(R.id.tv_part_jobDate)
    TextView tvPartJobDate;
    @BindView(R.id.ll_part_job_workTime)
    LinearLayout llPartJobWorkTime;
    @BindView(R.id.tv_part_job_time)
    TextView tvPartJobTime;
    @BindView(R.id.mapView)
    SimpleDraweeView mMapView;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R.id.tv_report)
    TextView mTvReport;
    @BindView(R.id.tv_shop_manager_name)
    TextView mTvShopManagerName;
    @BindView(R.id.horizontalLv)
    HorizontalListView mHorizontalLv;
    @BindView(R.id.tv_interview_assist)
    TextView mTvInterviewAssist;
    @BindView(R.id.rl_not_hot_job_info)
    RelativeLayout rlNotHotJobInfo;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.view_line_v)
    View mViewLineV;
    @BindView(R.id.view_phone_line)
    View mViewPhoneLine;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_collect)
    ImageView mTvCollect;
    @BindView(R.id.tv_collect_count)
    TextView mTvCollectCount;
    @BindView(R.id.iv_fire_storm_job_collect)
    ImageView mIvFireStormJobCollect;
    @BindView(R.id.tv_fire_storm_job_collect_count)
    TextView mTvFireStormJobCollectCount;
    @BindView(R.id.iv_unfold_arrow)
    ImageView mIvUnfoldArrow;

    @BindView(R.id.kv_job_info)
    KeywordView mKvJobInfo;

    @BindView(R.id.tv_delete)
    MTextView mTvDelete;
    @BindView(R.id.line_delete)
    View mLineDelete;
    @BindView(R.id.tv_can_modify_online)
    MTextView mTvCanModifyOnline;

    @BindView(R.id.rl_has_send)
    View mRlHasSend;
    @BindView(R.id.lin_suit_status)
    View mLinSuitStatus;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.tv_send_hour)
    TextView mTvSendHour;
    @BindView(R.id.tv_suit_status_tip)
    TextView mTvSuitStatusTip;
    @BindView(R.id.tv_suit_status)
    TextView mTvSuitStatus;
    @BindView(R.id.tv_suit_status_content)
    TextView mTvSuitStatusContent;
    @BindView(R.id.tv_road_desc)
    TextView mTvRoadDesc;

    @BindView(R.id.iv_fire_storm_share)
    ImageView ivFireStormShare;
    @BindView(R.id.tv_title)
    MTextView tvTitle;
    @BindView(R.id.iv_fire_storm_job)
    ImageView mIvFireStormJob;
    @BindView(R.id.ll_fire_storm_job_title)
    LinearLayout mLlFireStormJobTitle;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.lv_comments)
    MListView lvComments;
    @BindView(R.id.tv_more_comment)
    TextView tvMoreComment;
    @BindView(R.id.tv_other_jobs_title)
    TextView tvOtherJobsTitle;
    @BindView(R.id.tv_photos_title)
    TextView tvPhotosTitle;

    @BindView(R.id.cl_evaluation)
    ConstraintLayout mClEvaluation;

    @BindView(R.id.tv_comment_score_number)
    TextView mTvCommentScoreNumber;

    @BindView(R.id.tv_comment_title)
    TextView tvCommentTitle;
    @BindView(R.id.tv_score_title)
    TextView tvScoreTitle;
    @BindView(R.id.tv_score)
    TextView tvScore;

    @BindView(R.id.viewRatingbar)
    XLHRatingBarV1 viewRatingbar;

    /**
     * Line count of the job description, measured in onGlobalLayout.
     */
    int lineCount;

    /**
     * Guide overlay hidden by onGuideClide.
     */
    @BindView(R.id.rel_guide)
    RelativeLayout relGuide;

    /**
     * Registered in onCreate for the WeChat pay-finish action and unregistered in onDestroy. A
     * finished payment refreshes the friend relation with the boss.
     */
    BroadcastReceiver payResultReceiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action.wx.pay.result.ok.finish".equals(intent.getAction())) {
                requestBossInfo();
            }
        }
    };

    /**
     * Sends a new status for jobId to the job-status endpoint; callers pass 0 to bring the job
     * online and 1 to take it offline. On success it mirrors the status locally, notifies lists
     * and redraws the status views.
     */
    private void requestJobStatus(final int status, final int position) {
        String url = ApiUrls.URL_JOB_UPDATE_STATUS;
        Params param = new Params();
        param.put("jobId", jobId + "");
        param.put("status", status + "");
        getRequest().get(url, Request.buildCommonParams(url, param), new AbsRequestCallback<ApiData<JobRes>>() {
            @Override
            public void onFail(AbsApiFailure absApiFailure) {
                // A failed request leaves job and jobRes untouched and only closes the progress
                // dialog.
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(int i, Header[] headers, ApiData<JobRes> apiData) {
                dismissProgressDialog();
                if (apiData == null) {
                    return;
                }

                if (ApiData.STATUS_OK == apiData.code) {
                    // Both jobRes.job and job are written because onEvent(JobListRefreshEvent) may
                    // have made them different objects.
                    jobRes.job.status = status;
                    JobListRefreshEvent event = new JobListRefreshEvent();
                    job.setStatus(status);
                    event.job = jobRes.job;
                    EventBus.getDefault().post(event);
                    // Notifies the list row at the intent's "position" extra; checked is true only
                    // for status 0.
                    postPositionEvent(status == 0);

                    // Keeps the cached login user's pubJobList status in step with the server.
                    updateLocalJobStatus(status == 0);
                    updateOnlineStatus(status, job.boom == 1);
                }

                // Runs for every non-null response, successful or not, so each status change here
                // also enters the hot-job pay flow; online is true only when status was 0.
                requestOnlineJob(status == 0);
            }
        });
    }

    /**
     * Fills salary, address, map, distance, company and lure keywords from a boss user. It is
     * reached from bindUserInfo and from requestBossInfoById on the autoTrial path, and it reads
     * job, so job must already be set.
     */
    private void fillBossInfo(int status, User user, UserBoss userBoss) {
        salaryView.setText(job.salaryDesc);
        address = userBoss.getAddress();
        // Formats with one decimal in the default locale, e.g. a distance of 3.26 gives "3.3"
        // followed by the fixed unit text.
        distanceText = String.format("%.1f\u516c\u91cc", user.getDistance());
        latitude = userBoss.getLat();
        longitude = userBoss.getLng();
        // Must come after latitude and longitude are assigned, because loadMapImage builds its URL
        // from those fields.
        loadMapImage();
        // With extraAddress the text is "city / district / address" with houseNumber appended
        // directly and no separator; without it getAddress() is used, again with houseNumber
        // appended when present.
        if (!TextUtils.isEmpty(userBoss.extraAddress)) {
            if (!TextUtils.isEmpty(userBoss.houseNumber)) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(userBoss.extraCity);
                stringBuilder.append(" / ");
                stringBuilder.append(userBoss.extraDistrict);
                stringBuilder.append(" / ");
                stringBuilder.append(userBoss.extraAddress);
                stringBuilder.append(userBoss.houseNumber);
                locationView.setText(stringBuilder);
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(userBoss.extraCity);
                stringBuilder.append(" / ");
                stringBuilder.append(userBoss.extraDistrict);
                stringBuilder.append(" / ");
                stringBuilder.append(userBoss.extraAddress);
                locationView.setText(stringBuilder);
            }
        } else {
            if (!TextUtils.isEmpty(userBoss.houseNumber)) {
                locationView.setText(userBoss.getAddress() + userBoss.houseNumber);
            } else {
                locationView.setText(userBoss.getAddress());
            }
        }
        locationView.setOnClickListener(this);
        // Bosses never get the distance line set here, so for them distanceView keeps whatever the
        // layout gives it.
        if (LoginManager.getRole() != ROLE.BOSS) {
            if (TextUtils.isEmpty(user.getDistanceDesc())) {
                distanceView.setVisibility(View.GONE);
            } else {
                distanceView.setVisibility(View.VISIBLE);
                distanceView.setText(user.getDistanceDesc());
            }
        }

        if (TextUtils.isEmpty(userBoss.getCompanyName())) {
            mTvCompanyName.setVisibility(View.GONE);
        } else {
            mTvCompanyName.setVisibility(View.VISIBLE);
            // A branch is wrapped in parentheses after the company, e.g. company "Acme" and branch
            // "East" give "Acme(East)".
            StringBuilder companyName = new StringBuilder(userBoss.getCompanyName());
            if (!TextUtils.isEmpty(userBoss.branchName)) {
                companyName.append("(");
                companyName.append(userBoss.branchName);
                companyName.append(")");
            }
            mTvCompanyName.setText(companyName);
        }

        // Reads the boom flag from jobRes.job first, then from job, and treats the job as not hot
        // when neither is available.
        if (jobRes != null && jobRes.job != null) {
            if (jobRes.job.boom == 1) {
                updateOnlineStatus(status, true);
            } else {
                updateOnlineStatus(status, false);
            }
        } else if (job != null) {
            if (job.boom == 1) {
                updateOnlineStatus(status, true);
            } else {
                updateOnlineStatus(status, false);
            }
        } else {
            updateOnlineStatus(status, false);
        }

        // Keywords come from the job's userJobPosition when it has entries, otherwise from the
        // boss's shop lures; entries that are null or have an empty name are dropped. The view is
        // hidden only when both lists are missing or empty.
        if (job.userJobPosition != null && job.userJobPosition.size() > 0) {
            luresView.setVisibility(View.VISIBLE);
            List<CommonConfig> shopLures = new ArrayList<>();
            for (int i = 0; i < job.userJobPosition.size(); i++) {
                CommonConfig commonConfig = new CommonConfig();
                commonConfig.setName(job.userJobPosition.get(i).name);
                commonConfig.setCode(job.userJobPosition.get(i).code);
                shopLures.add(commonConfig);
            }
            // The list is presized to the config count, but may end up shorter after the empty
            // names are filtered out.
            List<String> luresList = new ArrayList<>(shopLures.size());
            for (CommonConfig item : shopLures) {
                if (item != null && !LText.empty(item.getName())) {
                    luresList.add(item.getName());
                }
            }
            luresView.setKeywords(luresList);
        } else {
            if (userBoss.getShopLures() != null && userBoss.getShopLures().size() > 0) {
                luresView.setVisibility(View.VISIBLE);
                List<CommonConfig> shopLures = userBoss.getShopLures();
                List<String> luresList = new ArrayList<>(shopLures.size());
                for (CommonConfig item : shopLures) {
                    if (item != null && !LText.empty(item.getName())) {
                        luresList.add(item.getName());
                    }
                }
                luresView.setKeywords(luresList);
            } else {
                luresView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Chooses the image of ivNotHotJobStatus for a hot job (inBoom true) or a regular job. Bosses
     * get separate images for statuses 1, 2 and 4, while other roles get the same invalid image
     * for all three.
     */
    private void updateStatusImage(int status, boolean inBoom) {
        // In the hot branch only the image changes; visibility is left to updateOnlineStatus,
        // which fillBossInfo calls later in the same bind.
        if (inBoom) {
            if (status == 0) {
                if (job.trial == 1) {
                    ivNotHotJobStatus.setImageResource(R.mipmap.icon_hot_job_trial_new);
                } else {
                    ivNotHotJobStatus.setImageResource(R.mipmap.icon_hot_job_online_new);
                }
            } else if (status == 6) {
                ivNotHotJobStatus.setImageResource(R.mipmap.icon_hot_job_not_pay_new);
            } else if (status == 1) {
                if (ROLE.BOSS == LoginManager.getRole()) {
                    ivNotHotJobStatus.setImageResource(R.mipmap.icon_offline_new);
                } else {
                    ivNotHotJobStatus.setImageResource(R.mipmap.icon_invilid_new);
                }
            } else if (status == 4) {
                if (ROLE.BOSS == LoginManager.getRole()) {
                    ivNotHotJobStatus.setImageResource(R.mipmap.icon_audit_failed_new);
                } else {
                    ivNotHotJobStatus.setImageResource(R.mipmap.icon_invilid_new);
                }
            } else if (status == 5) {
                // status 5 keeps the current image
            } else if (status == 2) {
                if (ROLE.BOSS == LoginManager.getRole()) {
                    ivNotHotJobStatus.setImageResource(R.mipmap.icon_hot_job_deleted_new);
                } else {
                    ivNotHotJobStatus.setImageResource(R.mipmap.icon_invilid_new);
                }
            } else {
                // Any status code not listed above hides the badge for hot jobs.
                ivNotHotJobStatus.setVisibility(View.GONE);
            }
        } else {
            // A regular job in status 0 or 5 shows no badge at all.
            if (status == 0 || status == 5) {
                ivNotHotJobStatus.setVisibility(View.GONE);
            } else if (status == 1) {
                if (ROLE.BOSS == LoginManager.getRole()) {
                    ivNotHotJobStatus.setImageResource(R.mipmap.icon_offline_new);
                } else {
                    ivNotHotJobStatus.setImageResource(R.mipmap.icon_invilid_new);
                }
            } else if (status == 4 || status == 2) {
                // Statuses 4 and 2 also hide the control bar and fromMyLayout; bosses get the
                // delete area in their place.
                if (LoginManager.getRole() == ROLE.BOSS) {
                    updateDeleteViews();
                    deleteLayout.setOnClickListener(this);
                }
                findViewById(R.id.ll_control).setVisibility(View.GONE);
                fromMyLayout.setVisibility(View.GONE);
                if (ROLE.BOSS == LoginManager.getRole()) {
                    ivNotHotJobStatus.setImageResource(R.mipmap.icon_audit_failed_new);
                } else {
                    ivNotHotJobStatus.setImageResource(R.mipmap.icon_invilid_new);
                }
            }

        }
    }

    /**
     * Fetches the boss user by job id and fills only the boss section. It is used on the autoTrial
     * path, where bindJobDetail is skipped. Failures are ignored, and nothing is filled while job
     * is still null because no JobRes came with the intent.
     */
    private void requestBossInfoById(long jobId) {
        String url = ApiUrls.URL_BOSS_BY_JOB;
        Params param = new Params();
        param.put("jobId", jobId + "");
        getRequest().post(url, Request.buildCommonParams(url, param), new AbsRequestCallback<ApiData<User>>() {
            @Override
            public void onFail(AbsApiFailure absApiFailure) {

            }

            @Override
            public void onSuccess(int i, Header[] headers, ApiData<User> apiData) {
                if (apiData == null) {
                    return;
                }
                if (ApiData.STATUS_OK == apiData.code) {
                    User boss = apiData.resp;
                    if (boss != null && boss.getUserBoss() != null && job != null) {
                        fillBossInfo(job.getStatus(), boss, boss.getUserBoss());
                    }
                } else {
                    // A non-OK code passes the server message to T.ss and leaves the page
                    // unchanged.
                    T.ss(apiData.message);
                }
            }
        });
    }

    /**
     * Posts chat info for the job and boss with lid fixed to "1"; both callbacks are empty, so the
     * result never reaches the screen.
     */
    private void requestChatInfo(long jobId, long bossId, String lid2) {
        String url = ApiUrls.URL_CHAT_INFO;
        Params params = new Params();
        params.put("friendId", bossId + "");
        params.put("jobId", jobId + "");
        params.put("lid", "1");
        params.put("lid2", lid2);
        getRequest().post(url, Request.buildCommonParams(url, params), new AbsRequestCallback<ApiData<Object>>() {
            @Override
            public void onFail(AbsApiFailure absApiFailure) {

            }

            @Override
            public void onSuccess(int i, Header[] headers, ApiData<Object> apiData) {

            }
        });
    }

    /**
     * Each start overload stores the ids under fixed extra keys and turns any jobKind other than 1
     * or 2 into 1, e.g. 0 or -1 opens as kind 1. Passing a JobRes lets onCreate bind at once
     * without a network call.
     */
    public static void start(Activity activity, long jobId, long bossId, JobRes jobRes, String from, boolean isShowPayDialog, int jobKind) {
        Intent intent = new Intent(activity, BossJobDetailAct.class);
        intent.putExtra("jobid", jobId);
        intent.putExtra("bossId", bossId);
        intent.putExtra("JobRes", jobRes);
        intent.putExtra("from", from);
        intent.putExtra("isShowPayDialog", isShowPayDialog);
        if (jobKind == 1 || jobKind == 2) {
            intent.putExtra("jobKind", jobKind);
        } else {
            intent.putExtra("jobKind", 1);
        }
        ActivityNavigator.startActivity(activity, intent);
    }

    /**
     * Has no JobRes, so onCreate loads from the network; the same-job list in bindJobDetail opens
     * other jobs through this overload.
     */
    public static void start(Activity activity, long jobId, long bossId, String lid, int jobKind) {
        Intent intent = new Intent(activity, BossJobDetailAct.class);
        intent.putExtra("jobid", jobId);
        intent.putExtra("bossId", bossId);
        intent.putExtra("lid", lid);
        if (jobKind == 1 || jobKind == 2) {
            intent.putExtra("jobKind", jobKind);
        } else {
            intent.putExtra("jobKind", 1);
        }
        ActivityNavigator.startActivity(activity, intent);
    }

    /**
     * Like the lid-only overload, but also forwards lid2 to the detail request.
     */
    public static void start(Activity activity, long jobId, long bossId, String lid, String lid2, int jobKind) {
        Intent intent = new Intent(activity, BossJobDetailAct.class);
        intent.putExtra("jobid", jobId);
        intent.putExtra("bossId", bossId);
        intent.putExtra("lid", lid);
        intent.putExtra("lid2", lid2);
        if (jobKind == 1 || jobKind == 2) {
            intent.putExtra("jobKind", jobKind);
        } else {
            intent.putExtra("jobKind", 1);
        }
        ActivityNavigator.startActivity(activity, intent);
    }

    /**
     * The fullest overload: both tracking ids plus the source tag and the pay-dialog flag.
     */
    public static void start(Activity activity, long jobId, long bossId, String lid, String lid2, String from, boolean isShowPayDialog, int jobKind) {
        Intent intent = new Intent(activity, BossJobDetailAct.class);
        intent.putExtra("jobid", jobId);
        intent.putExtra("bossId", bossId);
        intent.putExtra("lid", lid);
        intent.putExtra("lid2", lid2);
        intent.putExtra("from", from);
        intent.putExtra("isShowPayDialog", isShowPayDialog);
        if (jobKind == 1 || jobKind == 2) {
            intent.putExtra("jobKind", jobKind);
        } else {
            intent.putExtra("jobKind", 1);
        }
        ActivityNavigator.startActivity(activity, intent);
    }

    /**
     * Carries the source tag and the pay-dialog flag but no lid2, which readIntentExtras then
     * reads as null.
     */
    public static void start(Activity activity, long jobId, long bossId, String lid, String from, boolean isShowPayDialog, int jobKind) {
        Intent intent = new Intent(activity, BossJobDetailAct.class);
        intent.putExtra("jobid", jobId);
        intent.putExtra("bossId", bossId);
        intent.putExtra("lid", lid);
        intent.putExtra("from", from);
        intent.putExtra("isShowPayDialog", isShowPayDialog);
        if (jobKind == 1 || jobKind == 2) {
            intent.putExtra("jobKind", jobKind);
        } else {
            intent.putExtra("jobKind", 1);
        }
        ActivityNavigator.startActivity(activity, intent);
    }


    /**
     * Sends an expand request for the given job and passes the server message to T.ss whatever
     * code comes back. Both outcomes close any open progress dialog.
     */
    private void requestExpandJob(Job job) {
        expandJobRequest = new JobExpandRequest(new AbsRequestCallback<ApiData<Object>>() {
            @Override
            public void onFail(AbsApiFailure absApiFailure) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(int i, Header[] headers, ApiData<Object> data) {
                dismissProgressDialog();
                if (data == null) {
                    return;
                }
                T.ss(data.message);
            }
        });
        expandJobRequest.jobId = job.getJobId();
        HttpExecutor.execute(expandJobRequest);
    }

    /**
     * Stores the response in jobRes and job, then redraws every section. It returns early when
     * jobRes or its job is null, and again when the job has no user or the user has no UserBoss,
     * leaving the collect, contact, chat, photo, same-job, comment and resume sections unbound. It
     * is called from onCreate, loadJobDetail, requestDetail and delayHandler.
     */
    private void bindJobDetail(JobRes jobRes) {
        if (jobRes == null) {
            return;
        }
        this.jobRes = jobRes;
        job = jobRes.job;
        if (job == null) {
            return;
        }
        // popViewWayWindow 1 or 2 picks one of two non-cancelable question dialogs; each answer
        // only records an analytics event with "1" or "2".
        if (jobRes.popViewWayWindow == 1) {
            AnalyticsUtils.onEvent("f1-if-full", "1", "f1-detail-if-full");
            new GCommonDialog.Builder(this)
                    .setTopIcon(R.mipmap.ic_lool_full_time_job)
                    .setContent("\u60a8\u73b0\u5728\u662f\u5426\u5728\u627e\u5168\u804c\u5de5\u4f5c\u5462\uff1f")
                    .setPositiveBackground(R.drawable.shape_gradient_ff9650_ff501e)
                    .setPositiveColor(Color.parseColor("#ffffff"))
                    .setPositiveName("\u662f\u7684")
                    .setCancelable(false)
                    .setNegativeCallBack(new GCommonDialog.NegativeCallBack() {
                        @Override
                        public void onClick(View v) {
                            AnalyticsUtils.onEvent("f1-if-full", "2", "f1-detail-if-full");
                        }
                    })
                    .setPositiveCallBack(new GCommonDialog.PositiveCallBack() {
                        @Override
                        public void onClick(View v) {
                            AnalyticsUtils.onEvent("f1-if-full", "1", "f1-detail-if-full");
                        }
                    })
                    .build()
                    .show();
        } else if (jobRes.popViewWayWindow == 2) {
            AnalyticsUtils.onEvent("partjob-if-part-pop", "1", "partjob-if-part-pop-2");
            new GCommonDialog.Builder(this)
                    .setTopIcon(R.mipmap.ic_look_part_time_job)
                    .setContent("\u60a8\u73b0\u5728\u662f\u5426\u5728\u627e\u517c\u804c\u5462\uff1f")
                    .setPositiveBackground(R.drawable.shape_gradient_ff9650_ff501e)
                    .setCancelable(false)
                    .setPositiveColor(Color.parseColor("#ffffff"))
                    .setPositiveName("\u662f\u7684")
                    .setNegativeCallBack(new GCommonDialog.NegativeCallBack() {
                        @Override
                        public void onClick(View v) {
                            AnalyticsUtils.onEvent("partjob-if-part-pop", "2", "partjob-if-part-pop-2");
                        }
                    })
                    .setPositiveCallBack(new GCommonDialog.PositiveCallBack() {
                        @Override
                        public void onClick(View v) {
                            AnalyticsUtils.onEvent("partjob-if-part-pop", "1", "partjob-if-part-pop-2");
                        }
                    })
                    .build()
                    .show();
        }

        // Both calls come before the user checks below, so the recent-job slot and the header are
        // filled even when the boss data is missing.
        recordRecentJob();
        updateJobHeader();

        // The adapter is cleared and refilled from jobRes.assists plus one trailing item marked
        // last; the click handler in initViews opens InterviewAssistListAct only for that final
        // position.
        if (jobRes.assists != null && jobRes.assists.size() > 0) {
            mHorizontalLv.setVisibility(View.VISIBLE);
            mTvInterviewAssist.setVisibility(View.VISIBLE);
            if (assistAdapter == null) {
                assistAdapter = new InterviewAssistAdapter();
            }
            mHorizontalLv.setAdapter(assistAdapter);
            assistAdapter.getData().clear();

            // trailing placeholder item
            InterviewAssist item = new InterviewAssist();
            item.setLastItem(true);

            jobRes.assists.add(item);
            assistAdapter.addData(jobRes.assists);
        } else {
            mHorizontalLv.setVisibility(View.GONE);
            mTvInterviewAssist.setVisibility(View.GONE);
        }

        if (LoginManager.getRole() == ROLE.BOSS) {
            // The expiry tip appears only for a boss viewing a hot job that is online.
            if (job.boom == 1 && job.status == 0) {
                showPayExpireTip(job.boomDay);
            }
            if (mTvReport != null) {
                mTvReport.setVisibility(View.GONE);
            }
        } else {
            if (mTvReport != null) {
                mTvReport.setVisibility(View.VISIBLE);
            }
        }

        user = job.getUser();
        if (user == null) {
            return;
        }
        userBoss = user.getUserBoss();
        if (userBoss == null) {
            return;
        }
        // Replaces the intent's bossId with the uid of the job's owner.
        bossId = user.getUid();
        bindUserInfo(user, userBoss);
        followed = this.jobRes.isGeekFollow();
        if (job.boom == 1) {
            // Hot and regular jobs keep separate collect views; only the one matching job.boom is
            // updated.
            mTvFireStormJobCollectCount.setText(String.format("%s\u4eba\u6536\u85cf", job.geekFollowJobCount));
        } else {
            mTvCollectCount.setText(String.format("%s\u4eba\u6536\u85cf", job.geekFollowJobCount));
        }
        if (this.jobRes.isGeekFollow()) {
            collected = true;
            if (job.boom == 1) {
                mIvFireStormJobCollect.setImageResource(R.mipmap.ic_white_collect_checked);
            } else {
                mTvCollect.setImageResource(R.mipmap.icon_title_red_heart);
            }
        } else {
            if (job.boom == 1) {
                mIvFireStormJobCollect.setImageResource(R.mipmap.ic_white_collect_unchecked);
            } else {
                mTvCollect.setImageResource(R.mipmap.ic_collect_unchecked);
            }
            collected = false;
        }

        // The phone entry is shown only when showContact is 1 and the job status is 0;
        // isShowContact tells the resume-send guide which case applies.
        boolean isShowContact = false;
        if (job.getShowContact() == 1 && job.getStatus() == 0) {
            mViewPhoneLine.setVisibility(View.VISIBLE);
            mTvPhone.setVisibility(View.VISIBLE);
            mTvPhone.setOnClickListener(this);
            isShowContact = true;
        } else {
            mTvPhone.setVisibility(View.GONE);
            mViewPhoneLine.setVisibility(View.GONE);
            isShowContact = false;
        }

        // The guide opens for non-boss roles while the boolean read under "send_resume_" plus the
        // uid is true, with true passed as the default.
        boolean hasShowTip = SP.get().getBoolean("send_resume_" + LoginManager.getUid(), true);
        if (hasShowTip && LoginManager.getRole() != ROLE.BOSS) {
            ResumeSendGuideAct.start(this, isShowContact);
        }

        if (jobRes.chatRelation) {
            chatRelation = true;
            chatView.setText("\u7ee7\u7eed\u6c9f\u901a");
        } else {
            chatRelation = false;
            chatView.setText("\u7acb\u5373\u6c9f\u901a");
        }

        // The photo grid needs more than one picture; with one or none, both the grid and its
        // title are hidden.
        if (userBoss.getUserPictureList() != null && userBoss.getUserPictureList().size() > 1) {
            JobPhotoAdapter photoAdapter = new JobPhotoAdapter(this, userBoss.getUserPictureList());
            photosGrid.setAdapter(photoAdapter);
        } else {
            photosGrid.setVisibility(View.GONE);
            tvPhotosTitle.setVisibility(View.GONE);
        }

        // Same-kind jobs get an adapter and a click handler that opens each job in a new instance
        // of this activity; the list height is set after the adapter so the rows are counted.
        if (jobRes.same != null && jobRes.same.size() > 0) {
            final SameJobAdapter sameJobAdapter = new SameJobAdapter(this, jobRes.same);
            otherJobsList.setAdapter(sameJobAdapter);
            otherJobsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Job item = (Job) sameJobAdapter.getItem(position);
                    if (item == null) {
                        return;
                    }
                    BossJobDetailAct.start(BossJobDetailAct.this, item.jobId, item.userId, lid, item.kind);
                }
            });
            ClickUtils.setListViewHeight(otherJobsList);
        } else {
            otherJobsList.setVisibility(View.GONE);
            tvOtherJobsTitle.setVisibility(View.GONE);
        }

        // Opened from chat, the boss edit controls and the delete area stay hidden whatever the
        // status code showed.
        if ("chat".equals(from)) {
            findViewById(R.id.from_my).setVisibility(View.GONE);
            findViewById(R.id.ll_delete).setVisibility(View.GONE);
        }

        // For bosses, unless a refresh event cleared needProgress, this shows a progress dialog
        // and schedules a follow-up. Coming from BossPubFirstJobDescAct the job is set online on
        // the next loop pass; otherwise after 1000 ms checkOnlineStatus runs if showPayDialog was
        // requested.
        if (ROLE.BOSS == LoginManager.getRole()) {
            if (needProgress) {
                if (BossPubFirstJobDescAct.TAG5.equals(from)) {
                    delayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            changeJobStatus(0);
                        }
                    }, 0L);
                } else {
                    delayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            if (showPayDialog) {
                                checkOnlineStatus();
                            }
                        }
                    }, 1000L);
                }
                // Shown after the post, yet the posted runnables run on a later loop pass even
                // with a 0 ms delay, so they are the ones that dismiss this dialog.
                showProgressDialog("\u8bf7\u7a0d\u540e");
            }
            needProgress = true;
        }

        if (ROLE.BOSS == LoginManager.getRole()) {
            ivBossArrow.setVisibility(View.GONE);
        }

        // Geeks see the block that matches deliverStatus: 0 shows the sent block with elapsed
        // time, 1 and 2 the suitability block, and 3 or 4 restore an active send button. Other
        // codes change nothing.
        if (LoginManager.getRole() == ROLE.GEEK) {
            switch (jobRes.deliverStatus) {
                case 0:
                    // markResumeSent hides all status blocks, so the block for this case has to be
                    // made visible after it.
                    markResumeSent();
                    mRlHasSend.setVisibility(View.VISIBLE);
                    lineBelowResumeStatus.setVisibility(View.VISIBLE);
                    // With jobRes.hh above 6 the text is gray #666666, from 2 to 6 it is red
                    // #ff5c5b, and at 1 or below jobRes.mm is shown with a different suffix.
                    if (jobRes.hh > 1) {
                        if (jobRes.hh > 6) {
                            mTvSendHour.setTextColor(Color.parseColor("#666666"));
                        } else {
                            mTvSendHour.setTextColor(Color.parseColor("#ff5c5b"));
                        }
                        mTvSendHour.setText(String.format("%s\u5c0f\u65f6", jobRes.hh));
                    } else {
                        mTvSendHour.setText(String.format("%s\u5206\u949f", jobRes.mm));
                    }
                    break;
                case 1:
                    markResumeSent();
                    mLinSuitStatus.setVisibility(View.VISIBLE);
                    lineBelowResumeStatus.setVisibility(View.VISIBLE);
                    mTvSuitStatusTip.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_right_green, 0, 0, 0);
                    String content = "\u62db\u8058\u65b9\u5df2\u628a\u60a8\u6807\u8bb0\u4e3a\u5408\u9002";
                    SpannableString ss = new SpannableString(content);
                    // Colors only the last two characters of the message, from length - 2 to
                    // length.
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#00C194")), content.length() - 2,
                            content.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvSuitStatusContent.setText(ss);
                    mTvSuitStatus.setVisibility(View.GONE);
                    mTvSuitStatusContent.setVisibility(View.VISIBLE);

                    break;
                case 2:
                    markResumeSent();
                    mLinSuitStatus.setVisibility(View.VISIBLE);
                    lineBelowResumeStatus.setVisibility(View.VISIBLE);
                    mTvSuitStatusTip.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_no, 0, 0, 0);
                    mTvSuitStatusTip.setText("\u62db\u8058\u65b9\u62d2\u7edd\u4f60\u7684\u5e94\u8058\u7533\u8bf7\uff0c\u8bf7\u5b8c\u5584\u7b80\u5386");
                    mTvSuitStatus.setVisibility(View.VISIBLE);
                    mTvSuitStatusContent.setVisibility(View.GONE);
                    break;
                case 3:
                case 4:
                    mLinSuitStatus.setVisibility(View.GONE);
                    mRlHasSend.setVisibility(View.GONE);
                    lineBelowResumeStatus.setVisibility(View.GONE);
                    mTvSend.setText(R.string.send_resume);
                    mTvSend.setTextColor(Color.parseColor("#FF5C5B"));
                    mTvSend.setEnabled(true);
                    break;
                default:
                    break;
            }
        } else {
            mRlHasSend.setVisibility(View.GONE);
            mLinSuitStatus.setVisibility(View.GONE);
            lineBelowResumeStatus.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(job.routeDesc)) {
            rlGoAddress.setVisibility(View.GONE);
        } else {
            rlGoAddress.setVisibility(View.VISIBLE);
            mTvRoadDesc.setText(job.routeDesc);
        }

        // The comment count and its divider show only when evaluationCount is positive.
        if (jobRes.evaluationCount > 0) {
            tvCommentNum.setText(String.format("%s\u6761", jobRes.evaluationCount));
            tvCommentNum.setVisibility(View.VISIBLE);
            mViewLineV.setVisibility(View.VISIBLE);
        } else {
            tvCommentNum.setVisibility(View.GONE);
            mViewLineV.setVisibility(View.GONE);
        }

        tvScore.setText(String.format("%s", jobRes.score));

        viewRatingbar.setCountSelected(jobRes.score);
        mTvCommentScoreNumber.setText(String.format("%s\u6761", jobRes.scoreCount));

        // With evaluations the list is shown, plus a "more" link when there are over two. With
        // only scores the list is hidden, and with neither the whole evaluation block is hidden.
        if (jobRes.evaluations != null && jobRes.evaluations.size() > 0) {
            JobCommentAdapter mAdapter = new JobCommentAdapter(BossJobDetailAct.this, jobRes.evaluations);
            lvComments.setAdapter(mAdapter);
            lvComments.setVisibility(View.VISIBLE);
            if (jobRes.evaluationCount > 2) {
                tvMoreComment.setVisibility(View.VISIBLE);
            } else {
                tvMoreComment.setVisibility(View.GONE);
            }

        } else if (jobRes.scoreCount > 0) {
            tvMoreComment.setVisibility(View.GONE);
            lvComments.setVisibility(View.GONE);
        } else {
            mClEvaluation.setVisibility(View.GONE);
        }

        // Bosses lose the edit bar when payCardStatus is 2 or 3.
        if (ROLE.BOSS == LoginManager.getRole()) {
            if (job.payCardStatus != 2 && job.payCardStatus != 3) {
                fromMyLayout.setVisibility(View.VISIBLE);
            } else {
                fromMyLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Fills the boss section via fillBossInfo, then the company text, requirement lines, avatar,
     * badge, names and job description. It finally registers this activity as a global-layout
     * listener so onGlobalLayout can count the description's lines once it is laid out.
     */
    @SuppressLint("DefaultLocale")
    private void bindUserInfo(User user, UserBoss userBoss) {
        fillBossInfo(job.getStatus(), user, userBoss);

        if (TextUtils.isEmpty(userBoss.getBranchName())) {
            companyText = String.format("%s", userBoss.getCompanyName());
        } else {
            // E.g. "Acme" with branch "East" becomes "Acme(East)"; a null company name formats as
            // "null".
            companyText = String.format("%s(%s)", userBoss.getCompanyName(), userBoss.getBranchName());
        }

        degreeView.setText(String.format("\u5b66\u5386\u8981\u6c42\uff1a%s", job.getDegreeDesc()));
        workYearView.setText(String.format("\u7ecf\u9a8c\u8981\u6c42\uff1a%s", job.getExperienceDesc()));
        // %d needs ints from getLowAge and getHighAge, e.g. 18 and 35 give "18-35" inside the
        // fixed text.
        ageView.setText(String.format("\u5e74\u9f84\u8981\u6c42\uff1a%d-%d\u5c81", job.getLowAge(), job.getHighAge()));
        avatarView.setImageURI(ImageUrlHelper.toUri(user.getHeaderTiny()));

        // The badge shows when either bizStatus or approveStatus equals 1.
        if (userBoss.bizStatus == 1 || userBoss.approveStatus == 1) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }
        jobNameView.setText(user.getName());
        mTvShopManagerName.setText(userBoss.getJobTitle());

        if (TextUtils.isEmpty(userBoss.getBranchName())) {
            shopNameView.setText(userBoss.getCompanyName());
        } else {
            shopNameView.setText(userBoss.getCompanyName() + "(" + userBoss.getBranchName() + ")");
        }

        jobDescription = job.getJobDescription();
        introView.setContentText(jobDescription, 0);
        introView.getViewTreeObserver().addOnGlobalLayoutListener(BossJobDetailAct.this);
    }


    /**
     * Applies a successful payment for a boss. It forces jobRes.job to status 0, sets trial fields
     * from payStatus, posts a list refresh, redraws as a hot job, adds the job to the cached
     * pubJobList if missing, saves, and broadcasts a job-list update. handlePayError calls it for
     * payStatus 0 or 100.
     */
    private void updateOnlineStatus(int status, String boomTimeStr, int boomDay) {
        if (ROLE.BOSS != LoginManager.getRole()) {
            return;
        }
        if (jobRes == null || jobRes.job == null) {
            return;
        }
        jobRes.job.status = 0;
        selectedIndex = 0;
        Logger.info(TAG6, "===BossJobDetailAct-handlePaySuccess()-payStatus=" + status);

        // payStatus 0 clears trial and the boom time string; 100 marks a trial and stores the
        // given boomDay and boomTimeStr.
        if (status == 0) {
            jobRes.job.trial = 0;
            jobRes.job.inBoom = true;
            jobRes.job.boomTimeStr = "";
            // job.trial is mirrored because updateOnlineStatus(int, boolean) reads the trial flag
            // from job, not from jobRes.job.
            job.trial = 0;
        } else if (status == 100) {
            jobRes.job.trial = 1;
            jobRes.job.boomDay = boomDay;
            jobRes.job.boomTimeStr = boomTimeStr;
            job.trial = 1;
        }
        jobRes.isNewUser = false;

        JobListRefreshEvent event = new JobListRefreshEvent();
        job.setStatus(0);
        event.job = jobRes.job;
        EventBus.getDefault().post(event);

        // Redraws as a hot job using the status just forced to 0.
        updateOnlineStatus(jobRes.job.status, true);

        // keep the cached login user's published job list in sync
        UserBean loginBean = UserBean.getLoginUser(LoginManager.getUid());
        if (loginBean != null) {
            BossInfoBean userBoss = loginBean.userBoss;
            if (userBoss != null) {
                if (jobRes.job.status == 0) {
                    // A linear search by job id; index reaches size only when there is no match,
                    // and then the job goes to the front, e.g. ids [5, 9] and job 7 give [7, 5,
                    // 9]. A missing or empty list is replaced by a new one holding just this job.
                    if (userBoss.pubJobList != null && userBoss.pubJobList.size() > 0) {
                        int index = 0;
                        for (; index < userBoss.pubJobList.size(); index++) {
                            if (userBoss.pubJobList.get(index).getJobId() == jobRes.job.getJobId()) {
                                break;
                            }
                        }
                        if (index == userBoss.pubJobList.size()) {
                            userBoss.pubJobList.add(0, jobRes.job);
                        }
                    } else {
                        userBoss.pubJobList = new ArrayList<>();
                        userBoss.pubJobList.add(0, jobRes.job);
                    }
                }
            }
            // Saving happens even when the cached user has no boss info and nothing was changed.
            loginBean.save();
        }

        // Tells job lists that filter by the job's shop to refresh, with 0 and -1 as the fixed
        // leading arguments.
        BroadcastManager.getInstance().sendJobListBroadcast(this, 0, -1L, jobRes.job.userBossShopId);
    }


    /**
     * Redraws the badge and action rows for a status. Hot jobs map status to updateButtonsByStatus
     * types: 0 to 0, 6 and 1 to 1, 4, 5 and 2 to 2, and any other value to 1. Regular jobs toggle
     * the rows directly.
     */
    private void updateOnlineStatus(int status, boolean isHotJob) {
        if (isHotJob) {
            ivNotHotJobStatus.setVisibility(View.VISIBLE);
            if (status == 0) {
                // A trial value other than 0 or 1 leaves the previous image in place.
                if (job.trial == 1) {
                    ivNotHotJobStatus.setImageResource(R.mipmap.icon_hot_job_trial_new);
                } else if (job.trial == 0) {
                    ivNotHotJobStatus.setImageResource(R.mipmap.icon_hot_job_online_new);
                }
                updateButtonsByStatus(0);
            } else if (status == 6) {
                ivNotHotJobStatus.setImageResource(R.mipmap.icon_hot_job_not_pay_new);
                updateButtonsByStatus(1);
            } else if (status == 1) {
                if (ROLE.BOSS == LoginManager.getRole()) {
                    ivNotHotJobStatus.setImageResource(R.mipmap.icon_offline_new);
                } else {
                    ivNotHotJobStatus.setImageResource(R.mipmap.icon_invilid_new);
                }
                updateButtonsByStatus(1);
            } else if (status == 4) {
                if (ROLE.BOSS == LoginManager.getRole()) {
                    ivNotHotJobStatus.setImageResource(R.mipmap.icon_audit_failed_new);
                } else {
                    ivNotHotJobStatus.setImageResource(R.mipmap.icon_invilid_new);
                }
                updateButtonsByStatus(2);
            } else if (status == 5) {
                ivNotHotJobStatus.setVisibility(View.GONE);
                updateButtonsByStatus(2);
            } else if (status == 2) {
                // A boss viewing a deleted hot job gets a toast and the activity finishes; the
                // button update below still runs on the finishing screen.
                if (ROLE.BOSS == LoginManager.getRole()) {
                    ivNotHotJobStatus.setImageResource(R.mipmap.icon_invilid_new);
                    Toast.makeText(this, "\u8be5\u804c\u4f4d\u5df2\u5220\u9664!", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    ivNotHotJobStatus.setImageResource(R.mipmap.icon_invilid_new);
                }
                updateButtonsByStatus(2);
            } else {
                ivNotHotJobStatus.setVisibility(View.GONE);
                updateButtonsByStatus(1);
            }
        } else {
            // Regular jobs in status 0 or 5 show share and hide the online and expand rows;
            // payCardStatus 1 swaps the offline row for second employ.
            if (status == 0 || status == 5) {
                icShare.setVisibility(View.VISIBLE);

                findViewById(R.id.rl_online).setVisibility(View.GONE);
                findViewById(R.id.rl_expand_job).setVisibility(View.GONE);
                if (job.payCardStatus == 1) {
                    findViewById(R.id.rl_offline).setVisibility(View.GONE);
                    findViewById(R.id.rl_second_employ).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.rl_offline).setVisibility(View.VISIBLE);
                    findViewById(R.id.rl_second_employ).setVisibility(View.GONE);
                }

                deleteLayout.setVisibility(View.GONE);
                ivNotHotJobStatus.setVisibility(View.GONE);
            } else {
                icShare.setVisibility(View.GONE);
                ivNotHotJobStatus.setVisibility(View.VISIBLE);
                mTvPhone.setVisibility(View.GONE);
                mViewPhoneLine.setVisibility(View.GONE);
                if (status == 1) {
                    if (ROLE.BOSS == LoginManager.getRole()) {
                        ivNotHotJobStatus.setImageResource(R.mipmap.icon_offline_new);
                    } else {
                        ivNotHotJobStatus.setImageResource(R.mipmap.icon_invilid_new);
                    }
                } else if (status == 4 || status == 2) {
                    if (LoginManager.getRole() == ROLE.BOSS) {
                        updateDeleteViews();
                        deleteLayout.setOnClickListener(this);
                    }
                    fromMyLayout.setVisibility(View.GONE);
                    findViewById(R.id.ll_control).setVisibility(View.GONE);
                    if (ROLE.BOSS == LoginManager.getRole()) {
                        ivNotHotJobStatus.setImageResource(R.mipmap.icon_audit_failed_new);
                    } else {
                        ivNotHotJobStatus.setImageResource(R.mipmap.icon_invilid_new);
                    }
                }
                findViewById(R.id.rl_online).setVisibility(View.VISIBLE);
                findViewById(R.id.rl_offline).setVisibility(View.GONE);
                findViewById(R.id.rl_expand_job).setVisibility(View.GONE);
                findViewById(R.id.rl_second_employ).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Skipped when the activity is finishing or the bound views are already null; loadJobDetail
     * uses it for codes 401 and 406.
     */
    private void showVerifyDialog(String content) {
        if (isFinishing()) {
            return;
        }
        if (mTvCompanyName == null) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        dialog.setCancelText("\u53d6\u6d88");
        dialog.setConfirmText("\u53bb\u8ba4\u8bc1");
        dialog.setContent(content);
        dialog.showDialog();
    }

    /**
     * An empty tip falls back to a question built around the job title in quotes; confirming sends
     * the delete request.
     */
    private void showDeleteDialog(String tip) {
        ConfirmDialog dialog = new ConfirmDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestDeleteJob();
            }
        });
        dialog.setCancelText("\u53d6\u6d88");
        dialog.setConfirmText("\u786e\u5b9a");
        if (!TextUtils.isEmpty(tip)) {
            dialog.setContent(tip);
        } else {
            dialog.setContent("\u662f\u5426\u5220\u9664\"" + job.getTitle() + "\"?");
        }
        dialog.showDialog();
    }

    /**
     * Hands the job to the inherited startHotJobPay, passing whether the server marked the user as
     * new. Nothing happens while no job is bound.
     */
    private void requestOnlineJob(boolean online) {
        if (jobRes == null || jobRes.job == null) {
            return;
        }
        if (jobRes.isNewUser) {
            startHotJobPay(true, job.getJobId(), online, from);
        } else {
            startHotJobPay(false, job.getJobId(), online, from);
        }
    }

    /**
     * The dialog is built once and its listener captures the payStatus of that first call; later
     * calls only reshow it if hidden, so a different payStatus passed later is not used.
     */
    private void showTopSpeedDialog(final int payStatus) {
        if (isFinishing()) {
            return;
        }
        AnalyticsUtils.onEvent("popul_quickview");
        if (topSpeedDialog == null) {
            topSpeedDialog = new TopSpeedInterviewDialog(BossJobDetailAct.this);
            topSpeedDialog.setBtnClickListener(new TopSpeedInterviewDialog.BtnClickListener() {
                @Override
                public void onCancel(View view) {
                    // When introView is null the dialog reference is dropped without sending the
                    // friend-relation request.
                    if (introView == null) {
                        topSpeedDialog = null;
                        return;
                    }
                    if (payStatus == 100 && !showPayAnimation) {
                        showPayAnimation = true;
                        requestBossInfo();
                    }

                    topSpeedDialog = null;
                }

                @Override
                public void onConfirm(View view) {
                    if (topSpeedDialog != null) {
                        if (topSpeedDialog.isShowing()) {
                            topSpeedDialog.dismiss();
                            topSpeedDialog = null;
                        }

                    }
                    // showPayAnimation makes a payStatus of 100 send the friend-relation request
                    // only once, whichever button is pressed first.
                    if (payStatus == 100 && !showPayAnimation) {
                        showPayAnimation = true;
                        requestBossInfo();
                    }
                }
            });
            topSpeedDialog.show();
        } else {
            if (!topSpeedDialog.isShowing()) {
                topSpeedDialog.show();
            }

        }
    }

    /**
     * Tells a list to update the row at the intent's "position" extra, which defaults to 0; type
     * is fixed at 0 and checked carries the online state.
     */
    private void postPositionEvent(boolean isOnline) {
        int position = getIntent().getIntExtra("position", 0);

        FavouriteEvent event = new FavouriteEvent();
        event.position = position;
        event.type = 0;
        event.checked = isOnline;
        EventBus.getDefault().post(event);
    }

    /**
     * A negative day count hides the tip, 0 shows a fixed one-day message, and a positive count is
     * inserted into the text, e.g. 5 gives a message containing 5.
     */
    private void showPayExpireTip(int days) {
        if (days < 0) {
            rlPayExpireTip.setVisibility(View.GONE);
        } else if (days == 0) {
            rlPayExpireTip.setVisibility(View.VISIBLE);
            tvPayExpireTip.setText("\u804c\u4f4d1\u5929\u5185\u5c06\u5230\u671f");
        } else {
            rlPayExpireTip.setVisibility(View.VISIBLE);
            tvPayExpireTip.setText("\u804c\u4f4d" + days + "\u5929\u540e\u5230\u671f");
        }

        // The hide message is queued in every case, so any shown tip disappears after 3000 ms.
        expireTipHandler.sendEmptyMessageDelayed(0, 3000L);
    }

    /**
     * Asks the notice list to refresh when refresh is true.
     */
    private void postNoticesEvent(boolean refresh) {
        NoticesListAct.NoticeRefreshEvent event = new NoticesListAct.NoticeRefreshEvent();
        event.refresh = refresh;
        EventBus.getDefault().post(event);
    }


    /**
     * Shows the action buttons for a hot job.
     *
     * @param type 0 online, 1 offline, 2 failed or deleted, 3 second employ
     */
    private void updateButtonsByStatus(int type) {
        // Each type sets the visibility of share, phone and the boss action rows; callers choose
        // the type from the job status in updateOnlineStatus.
        if (type == 0) {
            icShare.setVisibility(View.VISIBLE);
            ivFireStormShare.setVisibility(View.VISIBLE);
            findViewById(R.id.rl_offline).setVisibility(View.GONE);
            findViewById(R.id.rl_online).setVisibility(View.GONE);
            findViewById(R.id.rl_expand_job).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_second_employ).setVisibility(View.GONE);
            deleteLayout.setVisibility(View.GONE);
        } else if (type == 1) {
            icShare.setVisibility(View.GONE);
            ivFireStormShare.setVisibility(View.GONE);
            mTvPhone.setVisibility(View.GONE);
            mViewPhoneLine.setVisibility(View.GONE);
            mTvPhone.setOnClickListener(null);

            findViewById(R.id.rl_offline).setVisibility(View.GONE);
            findViewById(R.id.rl_online).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_expand_job).setVisibility(View.GONE);
            findViewById(R.id.rl_second_employ).setVisibility(View.GONE);
            deleteLayout.setVisibility(View.GONE);
        } else if (type == 2) {
            icShare.setVisibility(View.GONE);
            ivFireStormShare.setVisibility(View.GONE);
            mTvPhone.setVisibility(View.GONE);
            mViewPhoneLine.setVisibility(View.GONE);

            mViewPhoneLine.setVisibility(View.GONE);
            mTvPhone.setOnClickListener(null);
            if (LoginManager.getRole() == ROLE.BOSS) {
                updateDeleteViews();
                deleteLayout.setOnClickListener(this);
            }

            fromMyLayout.setVisibility(View.GONE);
        } else if (type == 3) {
            icShare.setVisibility(View.VISIBLE);
            ivFireStormShare.setVisibility(View.VISIBLE);
            findViewById(R.id.rl_offline).setVisibility(View.GONE);
            findViewById(R.id.rl_online).setVisibility(View.GONE);
            findViewById(R.id.rl_expand_job).setVisibility(View.GONE);
            findViewById(R.id.rl_second_employ).setVisibility(View.VISIBLE);
            deleteLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Remembers up to three viewed job ids for a geek.
     */
    private void recordRecentJob() {
        if (job == null) {
            return;
        }
        if (ROLE.GEEK == LoginManager.getRole()) {
            // Treats MainActivity.locationTimes as three job-id slots. A job already present is
            // skipped, otherwise the first zero slot takes it, e.g. [12, 0, 0] with job 40 becomes
            // [12, 40, 0]; once all three are filled, no new job is recorded.
            for (int i = 0; i < 3; i++) {
                if (job.getJobId() == MainActivity.locationTimes[i]) {
                    return;
                }
            }
            if (MainActivity.locationTimes[0] == 0) {
                MainActivity.locationTimes[0] = job.getJobId();
                return;
            }
            if (MainActivity.locationTimes[1] == 0) {
                MainActivity.locationTimes[1] = job.getJobId();
                return;
            }
            if (MainActivity.locationTimes[2] == 0) {
                MainActivity.locationTimes[2] = job.getJobId();
            }
        }
    }

    /**
     * Passes -1 as the list position because the detail page has no row of its own.
     */
    private void changeJobStatus(int status) {
        requestJobStatus(status, -1);
    }

    /**
     * Runs before setContentView since it only copies extras into fields. lid and lid2 become null
     * when their extras are absent, replacing the empty-string defaults.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            jobId = intent.getLongExtra("jobid", 0L);
            bossId = intent.getLongExtra("bossId", 0L);
            from = intent.getStringExtra("from");
            lid = intent.getStringExtra("lid");
            lid2 = intent.getStringExtra("lid2");
            jobRes = (JobRes) intent.getSerializableExtra("JobRes");
            specialTag = intent.getStringExtra("specialTag");
            showPayDialog = intent.getBooleanExtra("isShowPayDialog", false);
            autoTrial = intent.getBooleanExtra("isAutoTrial", false);
            jobKind = intent.getIntExtra("jobKind", -1);
        }
    }

    /**
     * Must run after ButterKnife.bind, since it uses bound views such as mTvCollect and mTvReport
     * before its own findViewById calls.
     */
    private void initViews() {
        // Bosses cannot collect or call their own job, so those views are hidden; geeks get them
        // shown.
        if (LoginManager.getRole() == ROLE.BOSS) {
            mTvCollect.setVisibility(View.GONE);
            mIvFireStormJobCollect.setVisibility(View.GONE);

            mTvPhone.setVisibility(View.GONE);
            mViewPhoneLine.setVisibility(View.GONE);
            mTvCollectCount.setVisibility(View.GONE);
            mTvFireStormJobCollectCount.setVisibility(View.GONE);
        } else {
            mTvCollectCount.setVisibility(View.VISIBLE);
            mTvFireStormJobCollectCount.setVisibility(View.VISIBLE);
            mTvCollect.setVisibility(View.VISIBLE);
            mIvFireStormJobCollect.setVisibility(View.VISIBLE);
            mTvPhone.setVisibility(View.VISIBLE);

        }

        mTvReport.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvReport.getPaint().setAntiAlias(true);

        loadingLayout = (LoadingLayout) findViewById(R.id.loading_view);
        // Retry on the error state runs the same network load again.
        loadingLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadJobDetail();
            }
        });


        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.ptr);
        // Swipe refresh starts disabled, and each scroll and each load result sets it disabled
        // again.
        refreshLayout.setEnabled(false);
        refreshLayout.setColorSchemeResources(SwipeRefreshListView.COLOR_SCHEME);
        refreshLayout.setOnRefreshListener(this);
        scrollView = (MScrollView) findViewById(R.id.sv_parent);
        scrollView.setOnScrollListener(new MScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                refreshLayout.setEnabled(false);
            }
        });

        salaryView = (MTextView) findViewById(R.id.tv_salary);
        locationView = (MTextView) findViewById(R.id.tv_location);
        distanceView = (MTextView) findViewById(R.id.tv_distanceDesc);
        luresView = (KeywordView) findViewById(R.id.kv_lure);
        degreeView = (MTextView) findViewById(R.id.tv_degree);
        workYearView = (MTextView) findViewById(R.id.tv_work_year);
        ageView = (MTextView) findViewById(R.id.tv_age_require);
        avatarView = (SimpleDraweeView) findViewById(R.id.iv_avatar);
        avatarView.setOnClickListener(this);
        distanceView.setOnClickListener(this);

        jobNameView = (MTextView) findViewById(R.id.tv_title_job);
        deleteLayout = (RelativeLayout) findViewById(R.id.ll_delete);
        fromMyLayout = (LinearLayout) findViewById(R.id.from_my);
        shopNameView = (MTextView) findViewById(R.id.tv_shop_name);
        introView = (MTextView) findViewById(R.id.tv_company_intro);
        // Long-press copies the description to the clipboard; returning false on empty text leaves
        // the long-click unconsumed.
        introView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (TextUtils.isEmpty(introView.getText())) {
                    return false;
                }
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, introView.getText()));
                return true;
            }
        });

        // Geeks get the control bar and bosses get the edit bar; bindJobDetail and the status
        // methods may hide them again later.
        if (LoginManager.getRole() == ROLE.GEEK) {
            findViewById(R.id.ll_control).setVisibility(View.VISIBLE);
            findViewById(R.id.from_my).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_control).setVisibility(View.GONE);
            findViewById(R.id.from_my).setVisibility(View.VISIBLE);
        }

        chatView = (MTextView) findViewById(R.id.tv_chat);
        otherJobsList = (MListView) findViewById(R.id.lv_other_jobs);
        photosGrid = (GridView) findViewById(R.id.gv_photos);

        // The boss action rows route through the shared onClick, which switches on the view id.
        findViewById(R.id.rl_edit).setOnClickListener(this);
        findViewById(R.id.rl_online).setOnClickListener(this);
        findViewById(R.id.rl_offline).setOnClickListener(this);
        findViewById(R.id.rl_expand_job).setOnClickListener(this);
        findViewById(R.id.ll_delete).setOnClickListener(this);
        findViewById(R.id.rl_second_employ).setOnClickListener(this);

        showAllView = (MTextView) findViewById(R.id.tv_show_all);
        showAllView.setOnClickListener(this);

        // Opens the picture viewer at the tapped position when the boss has pictures.
        photosGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (userBoss != null && userBoss.getUserPictureList() != null && userBoss.getUserPictureList().size() > 0) {
                    PhotoLargerAct.start(BossJobDetailAct.this, userBoss.getUserPictureList(), position);
                }
            }
        });

        // Only the trailing marker item added in bindJobDetail opens the full assist list; other
        // positions do nothing.
        mHorizontalLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (assistAdapter != null && position == assistAdapter.getCount() - 1) {
                    InterviewAssistListAct.start(BossJobDetailAct.this);
                }
            }
        });
    }

    /**
     * Loads the job detail for jobId and binds it. Codes 401 and 406 show the verify dialog and
     * hide the loading view, other failures show the error state, and a null response leaves the
     * loading and refresh states as they are.
     */
    private void loadJobDetail() {
        if (jobId <= 0L) {
            T.ss("\u6570\u636e\u5f02\u5e38");
            return;
        }
        if (showLoading) {
            loadingLayout.showLoading();
        }
        String url = ApiUrls.URL_JOB_DETAIL;
        Params param = new Params();
        param.put("jobId", jobId + "");
        param.put("lid", lid);
        param.put("lid2", lid2);
        param.put("specialTag", specialTag);
        getRequest().post(url, Request.buildCommonParams(url, param), new AbsRequestCallback<ApiData<JobRes>>() {
            @Override
            public void onFail(AbsApiFailure failure) {
                loadingLayout.showError();
                refreshLayout.setRefreshing(false);
                refreshLayout.setEnabled(false);
            }

            @Override
            public void onSuccess(int code, Header[] headers, ApiData<JobRes> data) {
                if (data == null) {
                    return;
                }

                if (ApiData.STATUS_OK == data.code) {
                    // Cleared so later reloads, such as those from refresh events or resume sends,
                    // do not cover the page again.
                    showLoading = false;
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setEnabled(false);
                    loadingLayout.showContent();
                    bindJobDetail(data.resp);

                } else if (401 == data.code || 406 == data.code) {
                    showVerifyDialog(data.message);
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setEnabled(false);
                    loadingLayout.setVisibility(View.GONE);
                } else {
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setEnabled(false);
                    loadingLayout.showError();
                }
            }
        });
    }

    /**
     * Hot jobs (boom 1) get the colored title bar, an immersive status bar and the hot badge
     * images; regular jobs get the plain title bar. The update time and the info line then depend
     * on job kind.
     */
    private void updateJobHeader() {
        if (job.boom == 1) {
            mLlFireStormJobTitle.setVisibility(View.VISIBLE);
            mIvFireStormJob.setVisibility(View.VISIBLE);
            mLlTitle.setVisibility(View.GONE);
            ivNotHotJobStatus.setVisibility(View.GONE);
            StatusBarUtils.setStatusBar(this, false, true, Color.TRANSPARENT);
            StatusBarUtils.setImmersive(this);
            updateStatusImage(job.getStatus(), true);
        } else {
            mLlFireStormJobTitle.setVisibility(View.GONE);
            mIvFireStormJob.setVisibility(View.GONE);
            mLlTitle.setVisibility(View.VISIBLE);
            ivNotHotJobStatus.setVisibility(View.GONE);
            StatusBarUtils.setStatusBar(this, false, false);
            updateStatusImage(job.getStatus(), false);
        }


        // Kind 2 shows activeTime; kind 1 is handled by the next block with refreshTimeStr. For
        // any other kind the first block hides the label and the second leaves it hidden.
        if (!TextUtils.isEmpty(job.activeTime) && job.kind == 2) {
            tvUpdateTime.setVisibility(View.VISIBLE);
            tvUpdateTime.setText(String.format("%s\u66f4\u65b0", job.activeTime));
        } else {
            tvUpdateTime.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(job.refreshTimeStr) && job.kind == 1) {
            tvUpdateTime.setVisibility(View.VISIBLE);
            tvUpdateTime.setText(job.refreshTimeStr);
        } else if (job.kind == 1) {
            tvUpdateTime.setVisibility(View.GONE);
        }


        // The recruit count is added only when positive; kind 2 also appends
        // clearingLabels[payType], e.g. payType 2 selects the third label.
        int recruitment = job.getJobCount();

        if (job.getKind() == 1) {
            llPartJobWorkDate.setVisibility(View.GONE);
            llPartJobWorkTime.setVisibility(View.GONE);
            if (recruitment > 0) {
                mKvJobInfo.setJobInfo(job.getTitle(), job.getKind(), String.format("\u00b7 \u62db%s\u4eba", recruitment));
            } else {
                mKvJobInfo.setJobInfo(job.getTitle(), job.getKind(), "");
            }

        } else if (job.getKind() == 2) {

            llPartJobWorkDate.setVisibility(View.VISIBLE);
            llPartJobWorkTime.setVisibility(View.VISIBLE);

            // Fills the part-time date and time rows, and may hide them, before the info line is
            // set.
            bindPartJobTime();

            if (recruitment > 0) {
                mKvJobInfo.setJobInfo(job.getTitle(), job.getKind(), String.format("\u00b7  \u62db%s\u4eba  \u00b7  %s", recruitment, clearingLabels[job.payType]));
            } else {
                mKvJobInfo.setJobInfo(job.getTitle(), job.getKind(), String.format("  \u00b7  %s", clearingLabels[job.payType]));
            }
        }


    }

    /**
     * The delete entry is shown in both cases; canModify adds its divider and the modify link.
     */
    private void updateDeleteViews() {
        if (job != null) {
            if (job.canModify) {
                mTvDelete.setVisibility(View.VISIBLE);
                mLineDelete.setVisibility(View.VISIBLE);
                mTvCanModifyOnline.setVisibility(View.VISIBLE);
            } else {
                mTvDelete.setVisibility(View.VISIBLE);
                mLineDelete.setVisibility(View.GONE);
                mTvCanModifyOnline.setVisibility(View.GONE);
            }
        }
        deleteLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Dates show for postJobTimeType 2 or 0: one date when start and end format the same, a "start
     * - end" range otherwise, and no row when either date is missing. Any other type shows a fixed
     * long-term text.
     */
    private void bindPartJobTime() {
        if (job.postJobTimeType == 2 || job.postJobTimeType == 0) {
            if (job.endDate8 > 0 && job.startDate8 > 0) {
                if (DateUtil.formatDate8(job.startDate8).equals(DateUtil.formatDate8(job.endDate8))) {
                    tvPartJobDate.setText(DateUtil.formatDate8(job.startDate8));
                } else {
                    tvPartJobDate.setText(DateUtil.formatDate8(job.startDate8) + " - " + DateUtil.formatDate8(job.endDate8));
                }
            } else {
                llPartJobWorkDate.setVisibility(View.GONE);
            }
        } else {
            tvPartJobDate.setText("\u957f\u671f\u53ef\u505a");
        }

        // times are stored as HHmm integers, e.g. 930 or 2530 (next day)
        String startTime = "";
        String endTime = "";
        String workDate = "";
        // Worked cases: 930 gives "9:30", 1405 gives "14:05", 45 gives "00:45" and 5 gives
        // "00:05".
        if ((job.startTime4 + "").length() == 3) {
            startTime = (job.startTime4 + "").substring(0, 1) + ":" + (job.startTime4 + "").substring(1, 3);
        } else if ((job.startTime4 + "").length() == 4) {
            startTime = (job.startTime4 + "").substring(0, 2) + ":" + (job.startTime4 + "").substring(2, 4);
        } else if ((job.startTime4 + "").length() == 1) {
            startTime = "00" + ":" + (("0" + job.startTime4) + "");
        } else if ((job.startTime4 + "").length() == 2) {
            startTime = "00" + ":" + (job.startTime4 + "");
        }
        if ((job.endTime4 + "").length() == 3) {
            endTime = (job.endTime4 + "").substring(0, 1) + ":" + (job.endTime4 + "").substring(1, 3);
        } else if ((job.endTime4 + "").length() == 4) {
            // A four-digit end hour of 24 or more gets the fixed prefix, e.g. 2530 gives the
            // prefix plus "1:30" and 2400 gives the prefix plus "00:00".
            endTime = (job.endTime4 + "").substring(0, 2);
            int time = Integer.valueOf(endTime);
            if (time >= 24) {
                if (time == 24) {
                    endTime = "\u6b21\u65e500";
                } else {
                    endTime = "\u6b21\u65e5" + (time - 24);
                }
            }
            endTime = endTime + ":" + (job.endTime4 + "").substring(2, 4);
        } else if ((job.endTime4 + "").length() == 1) {
            endTime = "00" + ":" + (("0" + job.endTime4) + "");
        } else if ((job.endTime4 + "").length() == 2) {
            endTime = "00" + ":" + (job.endTime4 + "");
        }

        // partimeStatus 1 and 2 put a fixed label directly before the start time; 0, 3 and other
        // values add nothing.
        switch (job.partimeStatus) {
            case 0:
                workDate = "";
                break;
            case 1:
                workDate = "" + "\u5de5\u4f5c\u65e5";
                break;
            case 2:
                workDate = "" + "\u53cc\u4f11\u65e5";
                break;
            case 3:
                workDate = "";
                break;
            default:
                workDate = "";
                break;
        }

        // When both times are 0 the time row is hidden and its text is left unset.
        if (job.startTime4 == 0 && job.endTime4 == 0) {
            llPartJobWorkTime.setVisibility(View.GONE);
        } else {
            tvPartJobTime.setText(workDate + startTime + " - " + endTime);
        }


    }

    /**
     * The non-null tag is what the send click checks, so the button ignores further taps. All
     * status blocks are hidden and the button is greyed and disabled; callers reshow the block
     * they need.
     */
    private void markResumeSent() {
        mTvSend.setTag(new Object());
        mLinSuitStatus.setVisibility(View.GONE);
        mRlHasSend.setVisibility(View.GONE);
        lineBelowResumeStatus.setVisibility(View.GONE);
        mTvSend.setText(R.string.sended_resume);
        mTvSend.setTextColor(Color.parseColor("#cccccc"));
        mTvSend.setEnabled(false);
    }

    /**
     * Longitude comes before latitude in both the location and the marker parameters, and the
     * marker sits at the same point as the map center.
     */
    private void loadMapImage() {
        String url = "http://restapi.amap.com/v3/staticmap?location=" + longitude + "," + latitude + "&scale=2&zoom=15&size=375*80&markers=-1,https://img.example/source/images/20181030/dwicon@2x.png,0:" + longitude + "," + latitude + "&key=YOUR_AMAP_KEY";
        mMapView.setImageURI(AvatarUrlHelper.toUri(url));
    }

    /**
     * Requests the friend relation with the boss as the boss identity. On an OK code it logs the
     * elapsed time in milliseconds, e.g. "420" for a reply 420 ms after the call, and closes the
     * top-speed dialog if it is showing.
     */
    private void requestBossInfo() {
        final long beginTime = System.currentTimeMillis();
        FriendRelationRequest bossRequest = new FriendRelationRequest(new ApiCallback() {

            @Override
            public void onSuccess(ApiData data) {
                if (data == null) {
                    return;
                }
                if (ApiData.STATUS_OK == data.code) {
                    String time = (System.currentTimeMillis() - beginTime) + "";
                    AnalyticsUtils.onEvent("popul_quickmade", time, bossId + "");
                    if (topSpeedDialog != null && topSpeedDialog.isShowing()) {
                        topSpeedDialog.dismiss();
                    }
                } else {
                    T.ss(data.message);
                }
            }

            @Override
            public void onDataEmpty() {
            }

            @Override
            public void onFailed(ErrorReason reason) {
            }
        });
        bossRequest.friendId = bossId;
        bossRequest.friendIdentity = ROLE.BOSS.get();

        HttpExecutor.execute(bossRequest);
    }


    /**
     * Delivers the geek's resume for jobId. An OK result on a live activity is posted as
     * ResumeSendEvent, which onEvent(ResumeSendEvent) in this class picks up; any other non-null
     * result, including OK while finishing, passes data.message to T.ss.
     */
    private void sendDeliverRequest() {
        deliverRequest = new ResumeDeliverRequest(new ApiCallback() {
            @Override
            public void onSuccess(ApiData data) {
                if (data != null) {
                    if (ApiData.STATUS_OK == data.code && !BossJobDetailAct.this.isFinishing()) {
                        EventBus.getDefault().post(new ResumeSendEvent(data, jobId));
                    } else {
                        T.ss(data.message);
                    }
                }
            }

            @Override
            public void onDataEmpty() {

            }

            @Override
            public void onFailed(ErrorReason reason) {
            }
        });
        deliverRequest.jobId = jobId;
        HttpExecutor.execute(deliverRequest);
    }

    /**
     * Decides how to bring the job online: with no bound job it goes straight to doOnlineLogic; a
     * hot job not in boom enters the pay flow; a hot job in boom is set to status 0; a regular job
     * goes through doOnlineLogic.
     */
    private void checkOnlineStatus() {
        if (jobRes == null || jobRes.job == null) {
            doOnlineLogic();
        } else {
            if (job.boom == 1 && !(job.inBoom)) {
                requestOnlineJob(false);
            } else if (job.boom == 1 && job.inBoom) {
                changeJobStatus(0);
            } else {
                doOnlineLogic();
            }
        }
    }

    /**
     * An expired part-time job (kind 2) opens the extend-time screen with today's date; every
     * other job is set online directly.
     */
    private void doOnlineLogic() {
        if (job == null) {
            T.sl("doOnlineLogic!");
            return;
        }

        if (job.partJobExpiration && job.kind == 2) {
            Calendar calendar = Calendar.getInstance();
            String year = String.valueOf(calendar.get(Calendar.YEAR));
            // Calendar months start at 0, so 1 is added, e.g. March gives "3".
            String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
            String day = String.valueOf(calendar.get(Calendar.DATE));
            String start = DateUtil.formatDate8(job.startDate8);
            String end = DateUtil.formatDate8(job.endDate8);
            BossPartJobExtendWorkTimePartAct.start(this, year, month, day, start, end, job.postJobTimeType, job);
        } else {
            changeJobStatus(0);
        }
    }

    /**
     * Follows or unfollows the job depending on followed. On OK the count moves by one, the icon
     * swaps, and followed flips, e.g. count 7 with followed false becomes 8 and followed becomes
     * true.
     */
    private void requestCollectJob() {
        // type 5: follow a job
        String url = ApiUrls.URL_FOLLOW;
        Params param = new Params();
        param.put("fId", jobId + "");
        param.put("type", String.valueOf(5));
        param.put("lid", lid);
        if (followed) {
            param.put("remove", "1");
        }
        showProgressDialog("\u6b63\u5728\u64cd\u4f5c");
        getRequest().get(url, Request.buildCommonParams(url, param), new AbsRequestCallback<ApiData<JobRes>>() {
            @Override
            public void onFail(AbsApiFailure absApiFailure) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(int i, Header[] headers, ApiData<JobRes> apiData) {
                dismissProgressDialog();
                if (apiData == null) {
                    return;
                }
                if (ApiData.STATUS_OK == apiData.code) {
                    if (followed) {
                        job.geekFollowJobCount--;
                        if (job.boom == 1) {
                            mIvFireStormJobCollect.setImageResource(R.mipmap.ic_white_collect_unchecked);
                        } else {
                            mTvCollect.setImageResource(R.mipmap.ic_collect_unchecked);
                        }
                    } else {
                        job.geekFollowJobCount++;
                        if (job.boom == 1) {
                            mIvFireStormJobCollect.setImageResource(R.mipmap.ic_white_collect_checked);
                        } else {
                            mTvCollect.setImageResource(R.mipmap.icon_title_red_heart);
                        }
                    }
                    if (job.boom == 1) {
                        mTvFireStormJobCollectCount.setText(String.format("%s\u4eba\u6536\u85cf", job.geekFollowJobCount));
                    } else {
                        mTvCollectCount.setText(String.format("%s\u4eba\u6536\u85cf", job.geekFollowJobCount));
                    }
                    followed = !followed;
                } else {
                    T.ss(apiData.message);
                }
            }
        });
    }


    /**
     * Needs jobRes, user and userBoss bound; it sets the static ShareHelper.lid and sharedJobId
     * before sharing, and picks the share tag from the role value, where 2 selects the job-detail
     * tag.
     */
    private void showShareDialog() {
        if (jobRes == null) {
            return;
        }
        if (user == null) {
            return;
        }
        if (userBoss == null) {
            return;
        }

        ShareHelper mShareHelper = new ShareHelper(this);
        mShareHelper.setImageUrl(user.getHeaderTiny());
        mShareHelper.setWapUrl(jobRes.getWap_share_url());
        mShareHelper.jobId = jobId;
        ShareHelper.lid = lid;
        ShareTextBean shareTextBean = new ShareTextBean();
        shareTextBean.wxTitle = jobRes.getWap_share_title();
        shareTextBean.smsTitle = jobRes.getSms_share_content();
        shareTextBean.wbTitle = jobRes.getWap_share_content_url();
        shareTextBean.wxDesc = jobRes.getWap_share_content();
        // share as a mini program when both its url and picture exist
        if (!TextUtils.isEmpty(jobRes.getProgrammeUrl()) && !TextUtils.isEmpty(jobRes.getProgramePicUrl())) {
            mShareHelper.setMiniProgramImage(jobRes.getProgramePicUrl());
            shareTextBean.path = jobRes.getProgrammeUrl();
        }
        mShareHelper.setShareText(shareTextBean);
        ShareHelper.sharedJobId = String.valueOf(jobId);
        if (2 == LoginManager.getRole().get()) {
            mShareHelper.showShare("NA6-Job-detail-share");
        } else {
            mShareHelper.showShare("NA4");
        }
    }

    /**
     * Sets the job status to 2 on the server. On OK it updates job, notifies lists and the source
     * row, returns RESULT_OK and finishes; requestOnlineJob(false) still runs for any non-null
     * response.
     */
    private void requestDeleteJob() {
        String url = ApiUrls.URL_JOB_UPDATE_STATUS;
        Params param = new Params();
        param.put("jobId", job.getJobId() + "");
        param.put("status", "2");
        getRequest().get(url, Request.buildCommonParams(url, param), new AbsRequestCallback<ApiData<JobRes>>() {
            @Override
            public void onFail(AbsApiFailure absApiFailure) {

            }

            @Override
            public void onSuccess(int i, Header[] headers, ApiData<JobRes> apiData) {
                if (apiData == null) {
                    return;
                }

                if (ApiData.STATUS_OK == apiData.code) {
                    JobListRefreshEvent event = new JobListRefreshEvent();
                    job.setStatus(2);
                    event.job = job;
                    EventBus.getDefault().post(event);

                    postPositionEvent(false);
                    setResult(RESULT_OK);

                    ActivityNavigator.finishActivity(BossJobDetailAct.this);
                } else {
                    T.ss(apiData.message);
                }

                requestOnlineJob(false);
            }
        });
    }

    /**
     * Called by the base class after a payment. payStatus 0 or 100 goes through the success
     * update; any other value shows the unpaid hot badge (status 6) when the job is not online.
     */
    @Override
    protected void handlePayError(int payStatus, String boomTimeStr, int boomDay) {
        super.handlePayError(payStatus, boomTimeStr, boomDay);
        Logger.info(TAG6, "===payBack()-payStatus=" + payStatus);
        if (payStatus == 0 || payStatus == 100) {
            updateOnlineStatus(payStatus, boomTimeStr, boomDay);
        } else {
            if (job != null) {
                if (job.status != 0) {
                    updateStatusImage(6, true);
                }
            }
        }
    }

    /**
     * Fetches the pay detail for detailId and rebinds the page with the returned JobRes; an empty
     * id does nothing.
     */
    protected void requestDetail(String detailId) {
        if (TextUtils.isEmpty(detailId)) {
            return;
        }
        Params params = new Params();
        params.put("detailId", detailId);
        new Request("xxx").post(ApiUrls.URL_PAY_DETAIL, Request.buildCommonParams(ApiUrls.URL_PAY_DETAIL, params), new AbsRequestCallback<ApiData<JobRes>>() {
            @Override
            public void onFail(AbsApiFailure failure) {
            }

            @Override
            public void onSuccess(int code, Header[] headers, ApiData<JobRes> data) {
                if (data == null) {
                    return;
                }
                if (ApiData.STATUS_OK == data.code) {
                    bindJobDetail(data.resp);
                } else {
                    T.ss(data.message);
                }
            }

        });
    }

    /**
     * Marks every cached pubJobList entry with this job's id as 0 when checked, otherwise as 1. It
     * then broadcasts the job-list action and saves the cached user.
     */
    public void updateLocalJobStatus(boolean checked) {
        if (job == null) {
            return;
        }
        UserBean loginBean = UserBean.getLoginUser(LoginManager.getUid());
        if (loginBean == null) {
            return;
        }
        BossInfoBean userBoss = loginBean.userBoss;
        if (userBoss == null) {
            return;
        }
        if (userBoss.pubJobList != null && userBoss.pubJobList.size() > 0) {
            for (int i = 0; i < userBoss.pubJobList.size(); i++) {
                if (userBoss.pubJobList.get(i).getJobId() == job.getJobId()) {
                    if (checked) {
                        userBoss.pubJobList.get(i).setStatus(0);
                    } else {
                        userBoss.pubJobList.get(i).setStatus(1);
                    }
                }
            }
        }
        Intent _Intent = new Intent();
        _Intent.setAction("com.mitera.directhires.action.type.ijoblist");
        sendBroadcast(_Intent);
        loginBean.save();
    }

    /**
     * Clears the stored detailId so onResume does not fetch the same pay detail again. For
     * payStatus 0 or 100, while the result is not yet consumed, it shows an auth tip dialog for
     * each cached entry keyed "trialJobPayed", or the success message when no cached list exists.
     */
    @Override
    protected void onExtraAction(int payStatus) {
        super.onExtraAction(payStatus);
        Logger.info(TAG6, "===BossJobDetailAct---payFinishResult()-payStatus=" + payStatus);
        WxPayManager.getInstance(this).detailId = "";
        if ((payStatus == 0 || payStatus == 100) && !WXPayEntryActivity.payResultConsumed) {
            if (BossAuthDialogCache.dialogInfoList != null
                    && BossAuthDialogCache.dialogInfoList.copyWritings != null
                    && BossAuthDialogCache.dialogInfoList.copyWritings.size() > 0) {
                for (BossAuthDialogInfo dialogEntity : BossAuthDialogCache.dialogInfoList.copyWritings) {
                    if ("trialJobPayed".equals(dialogEntity.key)) {
                        // Stops before building a dialog on a finishing activity or after the
                        // views are released.
                        if (isFinishing()) {
                            return;
                        }
                        if (salaryView == null) {
                            return;
                        }
                        BossAuthTipDialog bossAuthTipDialog = new BossAuthTipDialog(BossJobDetailAct.this, dialogEntity);
                        bossAuthTipDialog.show();
                    }
                }
            } else {
                showPaySuccess();
            }
        }
    }

    /**
     * Passes the fixed payment-success text to T.ss.
     */
    private void showPaySuccess() {
        T.ss("\u652f\u4ed8\u6210\u529f");
    }

    /**
     * Only RESULT_OK is handled. Request 100 comes from the edit screen: a non-empty "del" extra
     * finishes with RESULT_OK, otherwise the detail reloads. Request 1000 opens the inherited pay
     * dialog; request 104 saves the new work period and then sets the job online.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (100 == requestCode) {
                if (data != null) {
                    if (!LText.empty(data.getStringExtra("del"))) {
                        setResult(Activity.RESULT_OK);
                        ActivityNavigator.finishActivity(BossJobDetailAct.this);
                    } else {
                        loadJobDetail();
                    }
                }
            } else if (1000 == requestCode) {
                showPayDialog(1, jobRes.job);
            } else if (104 == requestCode) {
                if (data == null) return;
                postJobTimeType = data.getIntExtra("postJobTimeType", 2);
                dateStart = data.getStringExtra("date_start");
                startDate = DateUtil.parseDate8(dateStart);
                dateEnd = data.getStringExtra("date_end");
                endDate = DateUtil.parseDate8(dateEnd);
                // This local job, read from the result extras, shadows the field; the field is not
                // changed here.
                Job job = (Job) data.getSerializableExtra("job");
                JobSaveTracker.saveJob(this, job,
                        startDate, endDate, postJobTimeType, new JobSaveTracker.JobSuccessListener() {
                            @Override
                            public void success(long id) {
                                changeJobStatus(0);
                            }
                        });
            }
        }
    }


    /**
     * Handles every click, both from the setOnClickListener calls and from the ButterKnife
     * binding, by switching on the view id.
     */
    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_edit:
                BossEditOrAddJobAct.startForResult(100, this, job.kind, "detail", job, false, "", -1, "", false, false);
                break;

            // The avatar and the boss card open the boss profile only for a positive bossId that
            // is not the logged-in user.
            case R.id.iv_avatar:
                if (bossId > 0L && bossId != LoginManager.getUid().longValue()) {
                    BossDetailNewAct.start(this, bossId, jobId, lid, "geek-job-detail", job.userBossShopId);
                    return;
                }
                break;

            // The house number is appended to the address without a separator when present.
            case R.id.iv_map_float_layer:
            case R.id.tv_location:
            case R.id.tv_distanceDesc:
                if (userBoss != null && !TextUtils.isEmpty(userBoss.houseNumber)) {
                    BossMapShow.start(this, latitude, longitude, address + userBoss.houseNumber, distanceText, companyText);
                } else {
                    BossMapShow.start(this, latitude, longitude, address, distanceText, companyText);
                }
                break;

            // introView's tag holds the expanded flag; "true" collapses to 3 lines and relabels
            // the toggle, anything else expands to 100 lines.
            case R.id.tv_show_all:
            case R.id.tv_company_intro:
                if (Boolean.parseBoolean(introView.getTag().toString())) {
                    showAllView.setText("\u5c55\u5f00");
                    mIvUnfoldArrow.setImageResource(R.mipmap.ic_down_blue_arrow);
                    introView.setMaxLines(3);
                    introView.setTag(false);
                } else {
                    mIvUnfoldArrow.setImageResource(R.mipmap.ic_up_blue_arrow);
                    showAllView.setText("\u6536\u8d77");
                    introView.setMaxLines(100);
                    introView.setTag(true);
                }
                break;

            case R.id.cl_safety_hint:
                AnalyticsUtils.onEvent("safe_tips_click", "job-detail");
                WebViewActivity.start(this, "https://app.example/push/material/142");
                break;
            case R.id.tv_report:
                ChatReportAct.start(BossJobDetailAct.this, jobId, bossId, ROLE.BOSS.get(), "jobdetail");
                break;
            case R.id.tv_more_comment:
                Intent intent = new Intent(BossJobDetailAct.this, CommentListAct.class);
                intent.putExtra("jobId", job.jobId);
                startActivity(intent);
                break;
            // Opened from chat, the page just finishes and returns to that chat; otherwise it
            // opens the chat and relabels the button at once.
            case R.id.tv_chat:
            case R.id.lin_chat:
                if (chatRelation) {
                    EventLogger.log("F1_c_JD_chat", null, null);
                } else {
                    EventLogger.log("F1_c_JD_newchat", null, null);
                }
                if ("chat".equals(from)) {
                    finish();
                } else {
                    ChatBaseActivity.start(BossJobDetailAct.this, bossId, jobId, ROLE.BOSS.get(), lid, "geek-job-detail");
                    chatView.setText("\u7ee7\u7eed\u6c9f\u901a");
                }
                break;
            case R.id.tv_suit_status:
                GeekEditInfoMyAct.start(BossJobDetailAct.this);
                break;
            case R.id.cl_boss:
                if (bossId > 0L && bossId != LoginManager.getUid().longValue()) {
                    BossDetailNewAct.start(this, bossId, jobId, lid, "geek-job-detail", job.userBossShopId);
                    return;
                }
                break;
            // The post-auth check runs first; checkOnlineStatus runs only if it passes.
            case R.id.rl_online:
                new BossAuthUtil().checkJobPostAuth(this, jobId, new BossAuthUtil.CheckJobPostAuthListener() {
                    @Override
                    public void checkJobPostPass() {
                        checkOnlineStatus();
                    }
                });
                break;
            case R.id.rl_offline:
                EventLogger.log("F3_b_hide_job", null, null);
                changeJobStatus(1);
                break;
            case R.id.rl_expand_job:
                if (job != null) {
                    requestExpandJob(job);
                }
                break;
            case R.id.rl_second_employ:
                AnalyticsUtils.onEvent("direcard_reccmond_cd", "job_detail");
                new SecondEmployModel(BossJobDetailAct.this).showSecondEmploy(null, job, -1L, "", 0, "");
                break;
            // Only geeks with a bound job and boss reach the call dialog; confirming only logs an
            // event.
            case R.id.tv_phone:
                if (LoginManager.getRole() == ROLE.BOSS) {
                    return;
                }
                if (userBoss == null) {
                    return;
                }
                if (job == null) {
                    return;
                }

                AnalyticsUtils.onEvent("Detail_phone_ask", userBoss.getUserId() + "", job.getJobId() + "");
                AnalyticsUtils.onEvent("make-call", job.getJobId() + "", "job-detail");
                EventLogger.log("F1_c_jobdetail_call", null, null);

                ConfirmDialog dialog = new ConfirmDialog(BossJobDetailAct.this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventLogger.log("F1_c_jobdetail_confirm_call", null, null);
                    }
                });


                dialog.setCancelText("\u53d6\u6d88");
                dialog.setConfirmText("\u62e8\u6253");
                dialog.setContent("\u6253\u7535\u8bdd\u7684\u65f6\u5019\u53ef\u4ee5\u544a\u77e5\u5bf9\u65b9\u662f\u5728\u5e97\u957f\u76f4\u8058\u770b\u5230\u7684\u54e6");
                dialog.showDialog();
                break;
            case R.id.tv_send:
                // a non-null tag marks the resume as already sent
                if (v.getTag() == null) {
                    sendDeliverRequest();
                    if (null != job)
                        AnalyticsUtils.onEvent("delivery_button_click", String.valueOf(job.userId), String.valueOf(jobId));
                }
                break;
            case R.id.tv_delete:
                showDeleteDialog("");
                break;

            case R.id.tv_can_modify_online:
                BossJobAuthFailDescAct.start(this, "", "", job);
                break;

            case R.id.ic_back:
                ActivityNavigator.finishActivity(BossJobDetailAct.this);
                break;

            case R.id.ic_share:
                showShareDialog();
                break;

            // Shares with the fixed lid "release-share" and the job-detail share type, using the
            // wap fields of jobRes.
            case R.id.tv_confirm:
                if (jobRes == null) {
                    return;
                }

                ShareHelper shareHelper = new ShareHelper(BossJobDetailAct.this);
                shareHelper.setImageUrl(jobRes.wap_share_image);
                shareHelper.setWapUrl(jobRes.wap_share_url);
                shareHelper.jobId = jobRes.job.jobId;

                ShareTextBean shareTextBean1 = new ShareTextBean();
                shareTextBean1.wxTitle = jobRes.wap_share_title;
                shareTextBean1.wxDesc = jobRes.wap_share_content;
                shareHelper.setShareText(shareTextBean1);

                ShareHelper.lid = "release-share";
                ShareHelper.sharedJobId = String.valueOf(jobId);
                ShareHelper.shareType = "NA6-Job-detail-share";
                shareHelper.share(0);
                break;
            // Both collect buttons log the same event and then toggle the follow state through
            // requestCollectJob.
            case R.id.iv_collect:
                if (collected) {
                    EventLogger.log("F1_c_JD_like", null, null);
                } else {
                    EventLogger.log("F1_c_JD_like", null, null);
                }

                requestCollectJob();
                break;

            // For sourceType 2 or 3 the back arrow restarts MainActivity on tab "0" as a new task
            // that clears the old one; otherwise it just finishes.
            case R.id.iv_fire_storm_job_back:
                if (LoginPresenter.sourceType == 2 || LoginPresenter.sourceType == 3) {
                    Intent intentMain = new Intent(this, MainActivity.class);
                    intentMain.putExtra("tab", "0");
                    intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intentMain);
                    ActivityNavigator.finishActivity(this);
                } else {
                    ActivityNavigator.finishActivity(this);
                }
                break;

            case R.id.iv_fire_storm_share:
                showShareDialog();
                break;

            case R.id.iv_fire_storm_job_collect:
                if (collected) {
                    EventLogger.log("F1_c_JD_like", null, null);
                } else {
                    EventLogger.log("F1_c_JD_like", null, null);
                }

                requestCollectJob();
                break;
            default:
                break;
        }
    }

    /**
     * The layout is set and bound before initViews, which needs the bound views. The page then
     * binds from the intent JobRes, loads from the network, or on the autoTrial path fetches only
     * the boss. Clearing detailId keeps the first onResume from fetching an old pay detail.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        setContentView(R.layout.act_boss_job_detail);
        ButterKnife.bind(this);

        initViews();
        if (autoTrial) {
            if (jobRes != null) {
                job = jobRes.job;
            }
            requestBossInfoById(jobId);
        } else {
            if (jobRes != null) {
                bindJobDetail(jobRes);
            } else {
                loadJobDetail();
            }
        }
        // Registered after the first bind attempt; events posted before this line are not
        // delivered to this activity.
        EventBus.getDefault().register(this);
        setTitleWithListener(null, true, this);
        WxPayManager.getInstance(this).detailId = "";
        BroadcastManager.getInstance().registerReceiverForAction(this, payResultReceiver2, "action.wx.pay.result.ok.finish");

    }

    /**
     * Cancels a resume delivery still in flight and releases the EventBus and broadcast
     * registrations made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (deliverRequest != null) {
            deliverRequest.cancelRequest();
        }
        EventBus.getDefault().unregister(this);
        BroadcastManager.getInstance().unregisterReceiver(this, payResultReceiver2);
    }


    /**
     * Reloads the detail and clears needProgress so the rebind skips the boss progress dialog and
     * its delayed follow-up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JobDetailRefreshEvent event) {
        Logger.info(TAG6, "===BossJobDetailAct-onEvent()");
        needProgress = false;
        loadJobDetail();

    }

    /**
     * This activity posts this event itself and, being registered, receives it too. It rebinds the
     * boss section from the event's job once that job has a user with a UserBoss.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JobListRefreshEvent event) {
        Job _job = event.job;
        if (_job == null) {
            return;
        }

        user = _job.getUser();
        if (user == null) {
            return;
        }
        userBoss = user.getUserBoss();
        if (userBoss == null) {
            return;
        }
        job = _job;
        bindUserInfo(user, userBoss);
    }

    /**
     * Ignores results for other jobs. For this job it marks the resume as sent, reloads the detail
     * and shows the success dialog, whose look action finishes the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResumeSendEvent result) {
        if (result.jobId != jobId) {
            return;
        }
        markResumeSent();

        loadJobDetail();

        new CSendSuccessDialog(this, result.result, new CSendSuccessDialog.SuccessListener() {
            @Override
            public void onLookIntent(View v) {
                ActivityNavigator.finishActivity(BossJobDetailAct.this);
            }

            @Override
            public void onSee(View v) {
            }
        }).show();
    }

    /**
     * Removes itself first so it runs once per bindUserInfo registration. Over three lines while
     * not expanded, the text is clamped to 3 lines and the toggle shown; three or fewer lines hide
     * the toggle.
     */
    @Override
    public void onGlobalLayout() {
        introView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        lineCount = introView.getLineCount();
        if (lineCount > 3) {
            if (!Boolean.parseBoolean(introView.getTag().toString())) {
                introView.setMaxLines(3);
                showAllView.setText("\u5c55\u5f00");
                showAllView.setVisibility(View.VISIBLE);
                mIvUnfoldArrow.setVisibility(View.VISIBLE);
            }
        } else {
            mIvUnfoldArrow.setVisibility(View.GONE);
            showAllView.setVisibility(View.GONE);
        }
    }


    /**
     * Hides the guide and stores false under "boss_job_detai_act_guide" plus the uid.
     */
    @OnClick
    public void onGuideClide(View v) {
        relGuide.setVisibility(View.GONE);
        SP.get().putBoolean("boss_job_detai_act_guide" + LoginManager.getUid().toString(), false);
    }


    /**
     * Back uses the same rule as the hot-job back arrow and consumes the key by returning true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (LoginPresenter.sourceType == 2 || LoginPresenter.sourceType == 3) {
                Intent intentMain = new Intent(this, MainActivity.class);
                intentMain.putExtra("tab", "0");
                intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentMain);
                finish();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Reports the visible time since onResume with the job id and its owner's id, which falls back
     * to 0 when no job is bound.
     */
    @Override
    protected void onPause() {
        super.onPause();
        long employerId = 0L;
        if (jobRes != null && jobRes.job != null) {
            employerId = jobRes.job.userId;
        }
        AnalyticsUtils.onTimeEvent("job-detail-time", (System.currentTimeMillis() - pageStartTime) + "", jobId + "", employerId + "");
    }

    /**
     * Pull-to-refresh simply reloads the detail.
     */
    @Override
    public void onRefresh() {
        loadJobDetail();
    }

    /**
     * Restarts the visible-time timer. When a pay detail id is pending and the pay result has not
     * been consumed, that detail is fetched and rebound.
     */
    @Override
    protected void onResume() {
        super.onResume();

        pageStartTime = System.currentTimeMillis();
        Logger.info(TAG6, "===BossJobDetail-onResume()-WXPayManager.getInstance(this).detailId=" + WxPayManager.getInstance(this).detailId);
        if (!TextUtils.isEmpty(WxPayManager.getInstance(this).detailId) && !WXPayEntryActivity.payResultConsumed) {
            WXPayEntryActivity.payResultConsumed = false;
            requestDetail(WxPayManager.getInstance(this).detailId);
        }
    }
}
