/*
 * Runs one form for publishing a new job or editing an existing one, full-time (jobKind 1) or
 * part-time (jobKind 2), with isPubJob choosing between publish and edit. onCreate reads the
 * intent extras into fields, binds the views, fills them from a passed Job or applies defaults,
 * and can open the position-type picker at once. Picker screens, dialogs and EventBus events write
 * their results into the shared job field and its views. submitJobRequest runs validateJobForm,
 * which copies the remaining form text into job, then builds the request params from job and posts
 * them. On success, submitJob updates the cached login user's job list, posts broadcasts and
 * events, and either opens a follow-up screen or finishes.
 */
package com.mitera.directhires.module.my.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitera.directhires.R;
import com.mitera.directhires.account.BroadcastManager;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.base.Callback;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.common.CommonDataManager;
import com.mitera.directhires.common.dialog.ConfirmDialog;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.common.widget.GCommonTitleBar;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.bossAuth.auth.BossAuthUtil;
import com.mitera.directhires.module.bossAuth.entity.BossAuthDialogEvent;
import com.mitera.directhires.module.bossAuth.entity.BossAuthDialogInfo;
import com.mitera.directhires.module.contacts.activity.ChatNewActivity;
import com.mitera.directhires.module.contacts.adapter.viewholder.ViewHolderPartJobDialog;
import com.mitera.directhires.module.job.activity.BossJobAuthFailDescAct;
import com.mitera.directhires.module.job.activity.BossJobExampleAct;
import com.mitera.directhires.module.job.activity.BossPubFirstJobWorkTimePartAct;
import com.mitera.directhires.module.job.dialog.FullJobSalaryInputDialog;
import com.mitera.directhires.module.job.dialog.PartJobChatGuideDialog;
import com.mitera.directhires.module.job.dialog.PostedPartJobListDialog;
import com.mitera.directhires.module.job.event.JobDescEvent;
import com.mitera.directhires.module.job.helper.JobSaveTracker;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.main.activity.BossJobDetailAct;
import com.mitera.directhires.module.main.activity.MainActivity;
import com.mitera.directhires.module.main.activity.event.JobListRefreshEvent;
import com.mitera.directhires.module.main.activity.event.JobUpdateEvent;
import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.module.main.entity.JobRes;
import com.mitera.directhires.module.main.entity.User;
import com.mitera.directhires.module.main.entity.UserBoss;
import com.mitera.directhires.module.main.entity.UserJobPosition;
import com.mitera.directhires.module.main.entity.UserPicture;
import com.mitera.directhires.module.main.fragment.boss.BFindFragment;
import com.mitera.directhires.module.main.fragment.boss.BMyFragment;
import com.mitera.directhires.module.main.fragment.boss.BPrePubFragment;
import com.mitera.directhires.module.my.boss.PubJobSucceedAct;
import com.mitera.directhires.module.my.boss.SecondEmployPubJobSucceedAct;
import com.mitera.directhires.module.my.entity.BossInfoBean;
import com.mitera.directhires.module.my.entity.BossParamsConfig;
import com.mitera.directhires.module.my.entity.LevelBean;
import com.mitera.directhires.module.my.entity.ShareTextBean;
import com.mitera.directhires.module.my.event.PartJobChangedEvent;
import com.mitera.directhires.module.my.event.ShopAddressEvent;
import com.mitera.directhires.module.my.picker.PositionPicker;
import com.mitera.directhires.module.my.picker.PositionPickerImpl;
import com.mitera.directhires.module.secondemploy.event.SecondEmployJobEvent;
import com.mitera.directhires.module.share.ShareHelper;
import com.mitera.directhires.module.web.WebViewActivity;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.ColorUtils;
import com.mitera.directhires.utils.EditTouchListener;
import com.mitera.directhires.utils.JsonParser;
import com.mitera.directhires.utils.SpanUtil;
import com.mitera.directhires.views.MSwitchButton;
import com.mitera.directhires.views.MTextView;
import com.mitera.directhires.views.animationview.MarqueeTextView;
import com.mitera.directhires.views.level.DegreePickerDialog;
import com.mitera.directhires.views.selectItemDialog.SelectItemDialog;
import com.mitera.directhires.views.selectItemDialog.SelectItemDialogListener;
import com.mitera.directhires.views.selectItemDialog.SelectItemInfo;
import com.monch.lbase.net.Params;
import com.monch.lbase.util.LText;
import com.monch.lbase.util.SP;
import com.monch.lbase.widget.T;
import com.twl.http.ApiData;
import com.twl.http.HttpExecutor;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.error.ErrorReason;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.api.FullJobDetailRequest;
import net.api.FullJobDetailResponse;
import net.api.JobCodeRequest;
import net.api.JobCodeResponse;
import net.api.JobOptionsRequest;
import net.api.JobOptionsResponse;
import net.callback.ApiCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Receives the ButterKnife-bound taps through View.OnClickListener and degree/experience picks
 * through DegreePickerListener. Most state lives in plain fields that callbacks change. The job
 * field is the one object the save request is built from, so every picker must write into it, not
 * only into its view.
 */
public class BossEditOrAddJobAct extends BaseActivity implements View.OnClickListener,
        DegreePickerDialog.DegreePickerListener {
    /**
     * When true, submitJob skips the success toast, the share and the success-screen routing, and
     * returns false for publishes. That makes the save callback call openJobDetail, which opens
     * the detail page instead of just finishing.
     */
    public boolean isSilentSave;
    public boolean isNewUser;
    public boolean isTrailJob;
    /**
     * Read only in submitJob. With the value 1 and no ticketId, a finished publish opens
     * SecondEmployPubJobSucceedAct instead of the full-time success screen.
     */
    public int pubFlowType = 0;
    /**
     * Filled from the server by requestOptions. submitJob offers the sync-part success screen only
     * when this is above zero.
     */
    public int partJobCount = 0;
    public boolean forceSave;
    /**
     * Cleared at the start of every save. If it is non-null after a successful publish, submitJob
     * posts it in a BossAuthDialogEvent and finishes, skipping the share and success screens.
     */
    public BossAuthDialogInfo authDialogInfo;
    public String extraLid = "";
    /**
     * Example description for the current full-time position code, filled by requestJobExampleDesc
     * and handed to BossJobExampleAct by the tv_view_full tap. It is reset to empty before each
     * fetch.
     */
    public String jobExampleDesc = "";
    public boolean isJobInit = false;
    public String couponId = "";
    public int source = 0;
    /**
     * Read from the extra "isFirstToJobTypeSelectAct". When true on a publish that does not come
     * from dataFrom 1, onCreate opens the position picker straight away.
     */
    public boolean isFirstToJobTypeSelect = true;
    public boolean showPostedPartJobListDialog = true;
    /**
     * Names one field the user must re-enter when editing. bindJobToViews blanks that field, and
     * validateJobForm adds checks for the values "title" and "position".
     */
    public String modifyField;
    public String authFailDesc;
    public String lid = "";
    /**
     * The value 1 marks the entry that the initViewState comment describes. It locks the
     * position-type picker, sets default degree and experience, hides the share checkbox, sends
     * dataFrom "1" and changes which screen follows a publish. Any other value is sent as "-1".
     */
    public int dataFrom = -1;
    public boolean isNewJob = false;
    public String branchAddress = "";
    /**
     * Set by the ShopAddressEvent handler, sent as the userBossShopId param, copied into job on
     * publish and passed to the job-list broadcast. 0 until a shop is chosen.
     */
    public long userBossShopId = 0L;
    /**
     * lureCodes and lureNames are parallel arrays split from the "#"-joined result of request code
     * 21, so entry i of one belongs to entry i of the other. Loops run over lureNames.length and
     * index lureCodes with it, so both need the same length. Codes go through Long.parseLong, so
     * each must be numeric.
     */
    public String[] lureCodes;
    public String[] lureNames;
    /**
     * The sync-part fields describe a part-time job to publish with a full-time one.
     * syncPartJobName and syncPartJobCode come from requestFullJobDetail, and the salary unit
     * comes from showPartSalaryUnitDialog. The salary is copied from the form in validateJobForm,
     * and -1 means not set.
     */
    public String syncPartJobName;
    public long syncPartJobCode = -1L;
    public int syncPartSalary = -1;
    public int syncPartSalaryType = -1;
    /**
     * Share texts and links, copied into both JobRes builders and into the ShareHelper that
     * submitJob starts after a publish.
     */
    public String smsShareContent;
    public String wapShareImage;
    public String wapShareUrl;
    public String wapShareRedirectUrl;
    public String wapShareContentUrl;
    public String wapShareTitle;
    public String wapShareContent;
    public String shareExtra;
    @BindView
    FrameLayout mFlTipTop;
    @BindView
    GCommonTitleBar mTitleBar;
    @BindView
    ConstraintLayout mClFullSalary;
    @BindView
    EditText mEdtPosition;
    @BindView
    EditText mEdtSalary;
    @BindView
    TextView mTvSalaryType;
    @BindView
    TextView mTvFullSalary;
    @BindView
    EditText mEdtAgeHigh;
    @BindView
    EditText mEdtAgeLow;
    @BindView
    EditText mEdtPeopleCount;
    @BindView
    TextView mTvViewFull;
    // 兼职薪资
    @BindView
    EditText mEdtSalarPart;
    @BindView
    TextView mTvSalaryPartTypeSync;
    @BindView
    MTextView mTvPaytypePart;
    @BindView
    MTextView mTvPartWorkTime;
    @BindView
    ConstraintLayout mClPeopleCount;
    // 职位福利
    @BindView
    ConstraintLayout mClWelfare;
    @BindView
    MTextView mTvWelfare;
    // 店铺地址
    @BindView
    ConstraintLayout mClBranchShopAddress;
    @BindView
    MTextView mTvBranchShopAddressName;
    @BindView
    ImageView mIvBranchShopAddressNameArrow;
    // 学历经验
    @BindView
    ConstraintLayout mClDegree;
    @BindView
    MTextView mTvDegree;
    // 联系方式
    @BindView
    CheckBox mCbAnonymityShare;
    @BindView
    EditText mEtContact;
    @BindView
    MSwitchButton mSbHideContact;
    // 工作详情
    @BindView
    EditText mEtJobDesc;
    @BindView
    TextView mTvTextNum;
    @BindView
    TextView mTvChangePart;
    @BindView
    TextView mTvClearPart;
    @BindView
    LinearLayout mLlDelSave;
    @BindView
    MTextView mTvPubJob;
    @BindView
    TextView mTvPubJobPro;
    @BindView
    MTextView mTvPositionHy;
    @BindView
    TextView mTvPosition;
    @BindView
    MarqueeTextView mTvFlagTitle;
    @BindView
    ConstraintLayout mClPartSalaryTop;
    @BindView
    ConstraintLayout mClSalaryPart;
    @BindView
    MSwitchButton mSbHidePartJobSync;
    @BindView
    ConstraintLayout mClSyncPartCheckbox;
    @BindView
    TextView mTvPartJobPayTypeTip;
    @BindView
    ConstraintLayout mClPaytypePart;
    @BindView
    ConstraintLayout mClPartWorkTime;
    @BindView
    ScrollView mSlMain;
    /**
     * Kept so that onDestroy can cancel the options request when the screen closes.
     */
    JobOptionsRequest optionsRequest;
    FullJobDetailRequest fullJobDetailRequest;
    JobCodeRequest jobCodeRequest;
    /**
     * The JSON "lure" and "lureName" values taken from the params map after fillPublishParams,
     * passed to PubJobSucceedAct.startWithSyncPartJob. They are null when fillLureParams put
     * neither key.
     */
    String lureValue = "";
    String lureNameValue = "";
    /**
     * Part-time description templates for the current position code, loaded by
     * requestJobDescOptions. jobDescIndex is the entry now shown, and the tv_change_part tap moves
     * it forward with wrap-around.
     */
    List<JobCodeResponse.PartJobDescItem> jobDescOptions = new ArrayList<>();
    int jobDescIndex = 0;
    private String ticketId;
    /**
     * 1 is full-time and 2 is part-time, going by updateTitle. It picks the visible sections, the
     * validation rules and the extra params. It is read from the intent, and 1 is the default when
     * the extra is absent.
     */
    private int jobKind = 1;
    private String from = "";
    private String ufrom = "";
    /**
     * The form's model. It is null until readIntentExtras supplies one or initViewState creates
     * one for a publish. Picker results write into it, and case 188 of onActivityResult replaces
     * it wholesale.
     */
    private Job job;
    /**
     * When a publish starts with no job, true makes initViewState skip applyJobTypeDefaults,
     * leaving the new Job's own field values.
     */
    private boolean isPubWithJob = false;
    /**
     * True publishes a new job, false edits the one passed in. It picks the title, the visible
     * buttons, the params sent and the submitJob branch.
     */
    private boolean isPubJob = true;
    /**
     * Display strings: dates as yyyy.MM.dd and times as H:mm. The *Int strings are the raw time
     * values that the work-time screen returns and is handed back on the next visit.
     */
    private String startDateText;
    private String endDateText;
    private String startTimeText, startTimeInt;
    private String endTimeText, endTimeInt;
    private List<LevelBean> degreeList;
    private List<LevelBean> experienceList;
    private BossInfoBean bossInfo;
    private List<LevelBean> payTypeList;
    private PositionPicker positionPicker;
    private long actionStartTime;// 全职与兼职相关action时间
    private long createTime;    //总体发布时间

    /**
     * Starts the form for a result. It does not put couponId or source, so readIntentExtras sees
     * null and 0 for them. In edit mode, submitJob returns the saved job in the RESULT_OK intent
     * under "job".
     */
    public static void startForResult(int resultRequestCode, Activity activity, int kind, String from, Job job,
                                      boolean isPubWithJob, String lid, int dataFrom, String ticketId
            , boolean isFirstToJobTypeSelect, boolean isPubJob) {
        Intent intent = new Intent(activity, BossEditOrAddJobAct.class);
        intent.putExtra("jobKind", kind);
        intent.putExtra("from", from);
        intent.putExtra("job", job);
        intent.putExtra("isPubWithJob", isPubWithJob);
        intent.putExtra("lid", lid);
        intent.putExtra("dataFrom", dataFrom);
        intent.putExtra("ticketId", ticketId);
        intent.putExtra("isFirstToJobTypeSelectAct", isFirstToJobTypeSelect);
        intent.putExtra("isPubJob", isPubJob);
        activity.startActivityForResult(intent, resultRequestCode);
    }

    /**
     * Full launcher. Its extra keys match the ones readIntentExtras reads, apart from isPartHide.
     * An empty modifyField gives a normal edit.
     */
    public static void start(Context context, int kind, String from, Job job,
                             boolean isPubWithJob, String lid, int dataFrom, String ticketId, String couponId, int source,
                             boolean isFirstToJobTypeSelect, boolean isPartHide, String modifyField, String authFailDesc, boolean isPubJob) {
        Intent intent = new Intent(context, BossEditOrAddJobAct.class);
        intent.putExtra("jobKind", kind);
        intent.putExtra("from", from);
        intent.putExtra("job", job);
        intent.putExtra("isPubWithJob", isPubWithJob);
        intent.putExtra("lid", lid);
        intent.putExtra("dataFrom", dataFrom);
        intent.putExtra("ticketId", ticketId);
        intent.putExtra("couponId", couponId);
        intent.putExtra("source", source);
        intent.putExtra("isFirstToJobTypeSelectAct", isFirstToJobTypeSelect);
        intent.putExtra("", isPartHide);
        intent.putExtra("modifyField", modifyField);
        intent.putExtra("authFailDesc", authFailDesc);
        intent.putExtra("isPubJob", isPubJob);
        context.startActivity(intent);
    }

    /**
     * Same as the full launcher with no field to re-enter and no failure text.
     */
    public static void start(Context context, int kind, String from, Job job,
                             boolean isPubWithJob, String lid, int dataFrom, String ticketId, String couponId, int source,
                             boolean isFirstToJobTypeSelect, boolean isPartHide, boolean isPubJob) {
        start(context, kind, from, job, isPubWithJob, lid, dataFrom, ticketId, couponId, source,
                isFirstToJobTypeSelect, isPartHide, "", "", isPubJob);
    }

    /**
     * Shortest launcher. It passes an empty couponId, source 0, isFirstToJobTypeSelect true and
     * isPartHide true.
     */
    public static void start(Context context, int kind, String from, Job job,
                             boolean isPubWithJob, String lid, int dataFrom, String ticketId, boolean isPubJob) {
        start(context, kind, from, job, isPubWithJob, lid, dataFrom, ticketId, "", 0, true, true, isPubJob);
    }

    /**
     * Asks the server for the template config and shows the right title-bar button through
     * updateRightTextButton when templateCount is above zero. Errors are ignored, so the button
     * keeps its layout visibility. initRightAction calls it only for a full-time publish whose
     * dataFrom is not 1.
     */
    private void requestConfigInfo() {
        String url = ApiUrls.URL_JOB_TEMPLATE_CONFIG;
        Params params = new Params();
        getRequest().get(url, Request.buildCommonParams(url, params), new Callback<BossParamsConfig>() {
            @Override
            public void onCompleted(ApiData<BossParamsConfig> apiData) {
                if (apiData != null && apiData.resp != null) {
                    updateRightTextButton(apiData.resp.templateCount);
                }
            }

            @Override
            public void onError(ErrorReason reason) {
            }
        });
    }

    /**
     * Maps the caller tag in from to an analytics source label. When nothing matches and lid is
     * non-empty, it overwrites the from field with lid, so every later tracking call sees the lid
     * as the source.
     */
    private void trackPublishType() {
        String empty = "";
        String fromStr;
        if (BMyFragment.TAG.equals(from)) {
            fromStr = "F3_top";
        } else if (BossPubPostsAct.TAG.equals(from)) {
            fromStr = "F3_manage";
        } else if (BFindFragment.TAG.equals(from)) {
            fromStr = "F1_top";
        } else if (BPrePubFragment.FROM_TAG.equals(from)) {
            fromStr = "F1_nojob";
        } else if ("geek_detail_popup".equals(from)) {
            fromStr = "geek_detail_popup";
        } else if ("boss_tab_part_job".equals(from)) {
            fromStr = "part_popup";
        } else if ("boss_tab_part_job".equals(from)) {
            fromStr = "part_testA";
        } else if ("boss_tab_part_job".equals(from)) {
            fromStr = "part_job";
        } else if (ViewHolderPartJobDialog.TAG.equals(from)) {
            fromStr = "chat_msg";
        } else {
            fromStr = empty;
            if (!TextUtils.isEmpty(lid)) {
                from = lid;
                fromStr = empty;
            }
        }
        // Sends "full" only for a full-time publish whose sync switch is on with a sync job known,
        // and "normal" for part-time when that sync condition is false. Any other case logs
        // nothing.
        if (!TextUtils.isEmpty(syncPartJobName) && mSbHidePartJobSync.isChecked()) {
            if (jobKind == 1) {
                AnalyticsUtils.track("part_job_publish", "full", fromStr);
                return;
            }
        } else if (jobKind == 2) {
            AnalyticsUtils.track("part_job_publish", "normal", fromStr);
        }
    }

    /**
     * Sends status "2" for the current job to the status-update endpoint. Any completed response
     * closes the screen, even one without a body. On error the screen stays open.
     */
    private void deleteJob() {
        String url = ApiUrls.URL_JOB_STATUS_UPDATE;
        Params params = new Params();
        params.put("jobId", job.getJobId() + "");
        params.put("status", "2");
        getRequest().get(url, Request.buildCommonParams(url, params), new Callback<JobRes>() {
            @Override
            public void onCompleted(ApiData<JobRes> apiData) {
                finish();
            }

            @Override
            public void onError(ErrorReason reason) {
            }
        });
    }

    /**
     * Reformats a yyyy.MM.dd date string as the int whose digits read yyyyMMdd, the form
     * job.startDate8 and job.endDate8 use. A string that does not parse gives 0.
     */
    private int dateToInt(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd");
        try {
            return Integer.valueOf(sdf2.format(sdf.parse(dateStr)));
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Builds the JobRes that BossJobDetailAct shows after a silent full-time save, from the local
     * job and the login user, not from server data. It returns null when job, login or
     * login.userBoss is missing. Unlike buildJobRes it copies the boss address and area, but not
     * the job's own address, pay type or work dates.
     */
    @NonNull
    private JobRes buildPreviewJobRes(UserBean login, Job job) {
        if (job == null || login == null) {
            return null;
        }

        if (login.userBoss == null) {
            return null;
        }

        JobRes jobRes = new JobRes();
        jobRes.isNewUser = isNewUser;
        jobRes.geekFollow = false;
        jobRes.chatRelation = false;
        jobRes.same = null;
        jobRes.sms_share_content = smsShareContent;
        jobRes.wap_share_image = wapShareImage;
        jobRes.wap_share_url = wapShareUrl;
        jobRes.wap_share_redirect_url = wapShareRedirectUrl;
        jobRes.wap_share_content_url = wapShareContentUrl;
        jobRes.wap_share_title = wapShareTitle;
        jobRes.wap_share_content = wapShareContent;

        jobRes.job = new Job();
        jobRes.job.boom = 1;
        jobRes.job.title = job.getTitle();
        jobRes.job.status = 6;
        jobRes.job.salaryDesc = job.salaryDesc;
        jobRes.job.setSalaryType(job.getSalaryType());
        jobRes.job.degreeDesc = job.degreeDesc;
        jobRes.job.experienceDesc = job.experienceDesc;
        jobRes.job.lowAge = job.lowAge;
        jobRes.job.highAge = job.highAge;
        jobRes.job.jobDescription = job.jobDescription;
        jobRes.job.jobCount = job.jobCount;
        jobRes.job.showContact = 1;
        jobRes.job.contact = job.getContact();
        jobRes.job.jobId = job.jobId;
        jobRes.job.kind = job.getKind();
        jobRes.job.code = job.getCode();
        jobRes.job.codeDec = job.getCodeDec();
        jobRes.job.activeTime = "刚刚更新";
        jobRes.job.lowSalary = job.getLowSalary();
        jobRes.job.highSalary = job.getHighSalary();
        jobRes.job.isTrailJob = isTrailJob;
        jobRes.job.userBossShopId = userBossShopId;

        jobRes.job.user = new User();
        jobRes.job.user.setUid(login.uid);
        jobRes.job.user.setDistanceDesc(login.distanceDesc);
        jobRes.job.user.setHeaderTiny(login.headerTiny);
        jobRes.job.user.setBottomUrl(login.bottomUrl);
        jobRes.job.user.setName(login.name);
        // Lure names become the job's position tags, each paired with the code at the same index.
        // Both arrays must be non-empty, or no tags are added.
        if (lureNames != null && lureCodes != null && lureNames.length != 0 && lureCodes.length != 0) {
            for (int i = 0; i < lureNames.length; i++) {
                UserJobPosition userJobPosition = new UserJobPosition();
                userJobPosition.name = lureNames[i];
                userJobPosition.code = Long.parseLong(lureCodes[i]);
                jobRes.job.userJobPosition.add(userJobPosition);
            }

        }
        UserBoss boss = new UserBoss();
        boss.setLat(login.userBoss.lat);
        boss.setLng(login.userBoss.lng);
        boss.setAddress(login.userBoss.address);
        boss.setAddrArea(login.userBoss.addrArea);
        boss.setJobTitle(login.userBoss.jobTitle);
        boss.setCompanyName(login.userBoss.companyName);
        boss.setBranchName(login.userBoss.branchName);
        boss.setCompanyScaleDesc(login.userBoss.companyScaleDesc);
        boss.setCompanyKindDesc(login.userBoss.companyKindDesc);

        List<UserPicture> userPictures = new ArrayList<>();

        // Copies each shop picture's url and tinyUrl into new UserPicture objects, so the preview
        // list does not share the cached user's entries. An empty or null list gives an empty
        // list, not null.
        if (login.userBoss.userPictureList != null && login.userBoss.userPictureList.size() > 0) {
            for (int i = 0; i < login.userBoss.userPictureList.size(); i++) {
                UserPicture picture = new UserPicture();
                picture.setUrl(login.userBoss.userPictureList.get(i).url);
                picture.tinyUrl = login.userBoss.userPictureList.get(i).tinyUrl;
                userPictures.add(picture);
            }
        }
        boss.setUserPictureList(userPictures);
        jobRes.job.user.setUserBoss(boss);
        return jobRes;
    }

    /**
     * @param salaryFlag 1全职  2兼职
     */
    private void showSalaryUnitDialog(int selectedType, int salaryFlag) {
        // Offers three units for salaryFlag 1 (codes 0, 1, 2) and four for 2 (codes 1, 2, 6, 4).
        // onClick passes jobKind as the flag, and any other flag gives an empty dialog. The entry
        // whose code equals selectedType is pre-ticked. The pick writes both the label and
        // job.salaryType, so the params sent follow it.
        List<SelectItemInfo> items = new ArrayList<SelectItemInfo>();
        if (salaryFlag == 1) {
            SelectItemInfo item1 = new SelectItemInfo();
            item1.name = "元/月";
            item1.code = "0";
            if (selectedType == Integer.parseInt(item1.code)) {
                item1.isSelected = true;
            } else {
                item1.isSelected = false;
            }
            items.add(item1);

            SelectItemInfo item2 = new SelectItemInfo();
            item2.name = "元/天";
            item2.isSelected = false;
            item2.code = "1";
            if (selectedType == Integer.parseInt(item2.code)) {
                item2.isSelected = true;
            } else {
                item2.isSelected = false;
            }
            items.add(item2);

            SelectItemInfo item3 = new SelectItemInfo();
            item3.name = "元/时";
            item3.isSelected = false;
            item3.code = "2";
            if (selectedType == Integer.parseInt(item3.code)) {
                item3.isSelected = true;
            } else {
                item3.isSelected = false;
            }
            items.add(item3);
        } else if (salaryFlag == 2) {
            SelectItemInfo item1 = new SelectItemInfo();
            item1.name = "元/天";
            item1.code = "1";
            if (selectedType == Integer.parseInt(item1.code)) {
                item1.isSelected = true;
            } else {
                item1.isSelected = false;
            }
            items.add(item1);

            SelectItemInfo item2 = new SelectItemInfo();
            item2.name = "元/时";
            item2.isSelected = false;
            item2.code = "2";
            if (selectedType == Integer.parseInt(item2.code)) {
                item2.isSelected = true;
            } else {
                item2.isSelected = false;
            }
            items.add(item2);

            SelectItemInfo item3 = new SelectItemInfo();
            item3.name = "元/个";
            item3.isSelected = false;
            item3.code = "6";
            if (selectedType == Integer.parseInt(item3.code)) {
                item3.isSelected = true;
            } else {
                item3.isSelected = false;
            }
            items.add(item3);

            SelectItemInfo item4 = new SelectItemInfo();
            item4.name = "元/单";
            item4.isSelected = false;
            item4.code = "4";
            if (selectedType == Integer.parseInt(item4.code)) {
                item4.isSelected = true;
            } else {
                item4.isSelected = false;
            }
            items.add(item4);
        }
        new SelectItemDialog(this, items, new SelectItemDialogListener() {
            @Override
            public void sendSelectResult(SelectItemInfo selectInfo) {
                mTvSalaryType.setText(selectInfo.name);
                job.salaryType = Integer.parseInt(selectInfo.code);
            }
        }).showDialog();
    }

    /**
     * Switches the description helpers to fit the position code. Full-time shows the view-example
     * link and fetches an example. Part-time shows the clear link, and only when publishing shows
     * the change link and loads description options. In edit mode the change link keeps its layout
     * visibility.
     */
    private void onJobCodeChanged(long code) {
        if (jobKind == 1) {
            mTvViewFull.setVisibility(View.VISIBLE);
            mTvChangePart.setVisibility(View.GONE);
            mTvClearPart.setVisibility(View.GONE);
            requestJobExampleDesc(code);
            return;
        }
        if (jobKind == 2) {
            mTvViewFull.setVisibility(View.GONE);
            mTvClearPart.setVisibility(View.VISIBLE);
            if (isPubJob) {
                mTvChangePart.setVisibility(View.VISIBLE);
                requestJobDescOptions(code);
            }
        }
    }

    /**
     * Clears the sync-part fields first, so a part job found for an earlier code is not sent with
     * the new one if this response has none. The callback runs only for a non-null body, and
     * failures leave the sync fields cleared.
     */
    private void requestFullJobDetail(long jobCode, FullJobDetailCallback callback) {
        resetSyncPartJob();
        fullJobDetailRequest = new FullJobDetailRequest(new ApiCallback<FullJobDetailResponse>() {
            @Override
            public void onSuccess(ApiData<FullJobDetailResponse> data) {
                if (data != null && data.resp != null) {
                    callback.onFetchFullJobDetail(data.resp);
                }
            }
        });
        fullJobDetailRequest.fullJobCode = jobCode;
        HttpExecutor.execute(fullJobDetailRequest);
    }

    /**
     * Removes the tap handler and the compound drawables, so the view reads as a fixed value
     * rather than a picker.
     */
    private void disableTextView(TextView view) {
        view.setOnClickListener(null);
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * Logs the chosen full-time position type with a source label, only when publishing.
     */
    private void trackFullJobSelect(LevelBean lb) {
        if (isPubJob) {
            String automaticFrom = "";
            if (BMyFragment.TAG.equals(from)) {
                automaticFrom = "F3_top";
            } else if (BossPubPostsAct.TAG.equals(from)) {
                automaticFrom = "F3_manage";
            } else if (BFindFragment.TAG.equals(from)) {
                automaticFrom = "F1_top";
            } else if (BPrePubFragment.FROM_TAG.equals(from)) {
                automaticFrom = "F1_nojob";
            } else if (ViewHolderPartJobDialog.TAG.equals(from)) {
                automaticFrom = "chat_msg";
            }
            AnalyticsUtils.track("fulljob_publish_select", "fulljob_type", lb.code, lb.name, automaticFrom);
        }
    }

    /**
     * Turns job and the sync fields into the save params, so it must run after validateJobForm has
     * copied the form into job. A publish sends kind from jobKind, and an edit sends jobId and the
     * job's own kind. Numbers are sent as strings.
     */
    private void fillPublishParams(Params params) {
        if (isPubJob) {
            params.put("kind", jobKind + "");
        } else {
            params.put("jobId", job.getJobId() + "");
            params.put("kind", job.getKind() + "");
        }
        params.put("code", job.getCode() + "");
        params.put("title", job.getTitle());
        params.put("salaryType", job.getSalaryType() + "");
        params.put("lowSalary", job.getLowSalary() + "");
        params.put("highSalary", job.getHighSalary() + "");
        params.put("jobCount", job.getJobCount() + "");
        params.put("lowAge", job.getLowAge() + "");
        params.put("highAge", job.getHighAge() + "");
        params.put("degree", job.getDegree() + "");
        params.put("experience", job.getExperience() + "");
        fillLureParams(params);
        // Both branches send the contact. Only a showContact of exactly 1 is sent as 1, and any
        // other value is sent as "0".
        if (1 == job.getShowContact()) {
            params.put("contact", job.getContact());
            params.put("showContact", job.getShowContact() + "");
        } else {
            params.put("showContact", "0");
            params.put("contact", job.getContact());
        }
        params.put("jobDescription", job.getJobDescription());
        params.put("userBossShopId", userBossShopId + "");
        if (dataFrom == 1) {
            params.put("dataFrom", "1");
        } else {
            params.put("dataFrom", "-1");
        }
        // For full-time, the sync params go out only when a sync job name exists and the switch is
        // on. Otherwise only postPartJob "0" is sent. syncPartSalary was copied from the form in
        // validateJobForm.
        if (jobKind == 1) {
            if (TextUtils.isEmpty(syncPartJobName) || !mSbHidePartJobSync.isChecked()) {
                params.put("postPartJob", "0");
            } else {
                params.put("syncPostPartJob", "1");
                params.put("syncParttimeCode", syncPartJobCode + "");
                params.put("syncParttimeSalaryType", syncPartSalaryType + "");
                params.put("syncParttimeSalary", syncPartSalary + "");
                params.put("syncParttimCodeName", syncPartJobName + "");
            }
        } else if (jobKind == 2) {
            // 兼职才有的参数
            params.put("payType", job.getPayType() + "");
            params.put("startDate8", job.startDate8 + "");
            params.put("endDate8", job.endDate8 + "");
            params.put("startTime4", job.startTime4 + "");
            params.put("endTime4", job.endTime4 + "");
            // partimeStatus is sent only when above zero. A job whose work time was never chosen
            // leaves the key out rather than sending 0.
            if (job.partimeStatus > 0) {
                params.put("partimeStatus", job.partimeStatus + "");
            }
            params.put("postJobTimeType", job.postJobTimeType + "");
        }
    }

    /**
     * Full-time goes through the PositionPicker. Part-time opens PartJobAct with request code 102,
     * which onActivityResult handles by setting the code, name and title.
     */
    private void choosePosition(boolean showPostedPartJobListDialog) {
        if (jobKind == 1) {
            //全职选择
            positionPicker.selectPosition(job, mTvPositionHy, from);
        } else if (jobKind == 2) {
            //兼职选择
            PartJobAct.start(102, this, from, ufrom, showPostedPartJobListDialog);
        }
    }

    /**
     * Applies the save response. A return of false makes the save callback call openJobDetail, and
     * true means the screen is already handled. When publishing, the server's id, status and
     * salary text are written into job before it is cached.
     */
    private boolean submitJob(int jobId, int status, String salaryDesc) {
        if (isPubJob) {
            if (job != null) {
                job.setJobId(jobId);
                job.setStatus(status);
                job.salaryDesc = salaryDesc;
                job.userBossShopId = userBossShopId;
            }
            // For part-time, resets the per-user SP entry "part_job_dialog_close_<uid>" to 0 after
            // publishing.
            if (job.kind == 2) {
                SP.get().putInt("part_job_dialog_close_" + LoginManager.getUid(), 0);
            }

            UserBean curUser = UserBean.getLoginUser(LoginManager.getUid());
            if (curUser != null) {
                BossInfoBean userBoss = curUser.userBoss;
                // Only jobs with status 0 or 5 are put at the head of the cached pubJobList and
                // broadcast. A null or empty list is replaced by a new one. The user is saved in
                // every case, so other screens read the updated cache.
                if (userBoss != null && (job.status == 0 || job.status == 5)) {
                    if (userBoss.pubJobList != null && userBoss.pubJobList.size() > 0) {
                        userBoss.pubJobList.add(0, job);
                    } else {
                        userBoss.pubJobList = new ArrayList<>();
                        userBoss.pubJobList.add(0, job);
                    }
                    BroadcastManager.getInstance().sendJobListBroadcast(this, 0, -1L, job.userBossShopId);
                }
                curUser.save();
                postJobEvent();

                if (authDialogInfo != null) {
                    BossAuthDialogEvent event = new BossAuthDialogEvent();
                    event.bossAuthDialogInfo = authDialogInfo;
                    event.from = from;
                    EventBus.getDefault().post(event);

                    finish();
                    // The share runs only when the checkbox is both ticked and visible.
                    // initViewState hides it on edit, on the F1 flow and for dataFrom 1, so a
                    // ticked but hidden box does not share.
                    if (!isSilentSave) {
                        T.ss("职位发布成功");
                    }
                    return true;
                }
                if (!isSilentSave) {
                    if (mCbAnonymityShare.isChecked() && mCbAnonymityShare.getVisibility() == View.VISIBLE) {
                        ShareHelper shareHelper = new ShareHelper(this);
                        shareHelper.setImageUrl(wapShareImage);
                        shareHelper.setShareUrl(wapShareUrl);
                        shareHelper.jobId = jobId;
                        ShareTextBean textBean = new ShareTextBean();
                        textBean.wxTitle = wapShareTitle;
                        textBean.wxDesc = wapShareContent;
                        shareHelper.setShareText(textBean);
                        ShareHelper.sourceType = "release-share";
                        ShareHelper.sourcePage = "NA6-release-share";
                        shareHelper.share(0);
                        finish();
                    }

                    // Trail jobs get no follow-up screen. Otherwise, a normal publish opens a
                    // success screen only for full-time. The sync-part variant needs the switch
                    // off, at least one posted part job and an approved boss. With a ticketId,
                    // events are posted instead. This activity also finishes itself when it
                    // receives the PartJobChangedEvent.
                    if (!isTrailJob) {
                        if (dataFrom != 1 && pubFlowType != 1) {
                            if (jobKind == 1) {
                                if (pubFlowType == 1) {
                                    SecondEmployPubJobSucceedAct.start(this, job, couponId, source, dataFrom);
                                } else if (job.getKind() == 1 && !mSbHidePartJobSync.isChecked()
                                        && partJobCount > 0 && BossAuthUtil.isBossApproved()) {
                                    PubJobSucceedAct.startWithSyncPartJob(this, job, true,
                                            syncPartJobName, syncPartJobCode, userBossShopId, lureValue, lureNameValue);
                                } else {
                                    PubJobSucceedAct.start(this, job, false);
                                }
                            }
                        } else if (!TextUtils.isEmpty(ticketId)) {
                            EventBus.getDefault().post(new PartJobChangedEvent());
                            SecondEmployJobEvent event = new SecondEmployJobEvent();
                            event.job = job;
                            EventBus.getDefault().post(event);
                        } else {
                            SecondEmployPubJobSucceedAct.start(this, job, couponId, source, dataFrom);
                        }
                    }
                    finish();
                    return true;
                }
            }
            // Reached for a silent publish or when no login user is cached, so openJobDetail runs
            // next.
            return false;
        } else {
            if (job == null) {
                return true;
            }
            // A negative status from the server keeps the job's previous status.
            if (status < 0) {
                status = job.getStatus();
            }
            job.setStatus(status);

            UserBean curUser = UserBean.getLoginUser(LoginManager.getUid());
            if (curUser != null) {
                BossInfoBean userBoss = curUser.userBoss;
                // Replaces the cached entry that has the same job id with the edited job and moves
                // it to the front of the list. This happens only for status 0 or 5 and a non-empty
                // list.
                if (userBoss != null && (job.status == 0 || job.status == 5)
                        && userBoss.pubJobList != null && userBoss.pubJobList.size() > 0) {
                    for (int i = 0; i < userBoss.pubJobList.size(); i++) {
                        if (userBoss.pubJobList.get(i).getJobId() == job.getJobId()) {
                            userBoss.pubJobList.remove(i);
                            userBoss.pubJobList.add(0, job);
                        }
                    }
                }

                curUser.save();
                // Broadcast type 1 with the job id. The RESULT_OK intent carries the edited job
                // back to startForResult callers.
                BroadcastManager.getInstance().sendJobListBroadcast(this, 1, job.getJobId(), job.userBossShopId);

                Intent intent = new Intent();
                intent.putExtra("job", job);
                setResult(Activity.RESULT_OK, intent);
                JobListRefreshEvent event = new JobListRefreshEvent();
                event.job = null;
                EventBus.getDefault().post(event);
            }
            // For a field re-entry edit that is not silent, the save is recorded with
            // JobSaveTracker and a scroll to the top is queued 1000 ms later. Control then falls
            // through to the toast and finish below. A silent re-entry save returns false, so
            // openJobDetail runs after finish.
            if (!TextUtils.isEmpty(modifyField) && !isSilentSave) {
                JobSaveTracker.onJobSaved(job, 0);

                mSlMain.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSlMain.fullScroll(View.FOCUS_UP);
                    }
                }, 1000L);

            } else if (!TextUtils.isEmpty(modifyField) && isSilentSave) {
                T.ss("职位保存成功");
                finish();
                return false;
            }
            T.ss("职位保存成功");
            finish();
            return true;
        }
    }

    /**
     * 保存后跳转用
     */
    @NonNull
    private JobRes buildJobRes(UserBean login, Job job) {
        // Builds the JobRes that openJobDetail passes to BossJobDetailAct after a silent part-time
        // save. It returns null under the same conditions as buildPreviewJobRes. It adds the pay
        // type text from getPayTypeText, the job address and area, and the work dates and times,
        // but leaves out the boss address.
        if (job == null || login == null) {
            return null;
        }

        if (login.userBoss == null) {
            return null;
        }

        JobRes jobRes = new JobRes();
        jobRes.isNewUser = isNewUser;
        jobRes.geekFollow = false;
        jobRes.chatRelation = false;
        jobRes.same = null;
        jobRes.sms_share_content = smsShareContent;
        jobRes.wap_share_image = wapShareImage;
        jobRes.wap_share_url = wapShareUrl;
        jobRes.wap_share_redirect_url = wapShareRedirectUrl;
        jobRes.wap_share_content_url = wapShareContentUrl;
        jobRes.wap_share_title = wapShareTitle;
        jobRes.wap_share_content = wapShareContent;

        jobRes.job = new Job();
        jobRes.job.boom = 1;
        jobRes.job.title = job.getTitle();
        jobRes.job.status = 6;
        jobRes.job.salaryDesc = job.salaryDesc;
        jobRes.job.setSalaryType(job.getSalaryType());
        jobRes.job.payTypeDesc = getPayTypeText(job.getPayType());
        jobRes.job.address = job.address;
        jobRes.job.addrArea = job.addrArea;
        jobRes.job.degreeDesc = job.degreeDesc;
        jobRes.job.experienceDesc = job.experienceDesc;
        jobRes.job.lowAge = job.lowAge;
        jobRes.job.highAge = job.highAge;
        jobRes.job.jobDescription = job.jobDescription;
        jobRes.job.jobCount = job.jobCount;
        jobRes.job.contact = job.getContact();
        jobRes.job.showContact = 1;
        jobRes.job.jobId = job.jobId;
        jobRes.job.kind = job.getKind();
        jobRes.job.startDate8 = job.startDate8;
        jobRes.job.startTime4 = job.startTime4;
        jobRes.job.endDate8 = job.endDate8;
        jobRes.job.endTime4 = job.endTime4;
        jobRes.job.code = job.getCode();
        jobRes.job.codeDec = job.getCodeDec();
        jobRes.job.lowSalary = job.getLowSalary();
        jobRes.job.highSalary = job.getHighSalary();

        jobRes.job.user = new User();
        jobRes.job.user.setUid(login.uid);
        jobRes.job.user.setDistanceDesc(login.distanceDesc);
        jobRes.job.user.setHeaderTiny(login.headerTiny);
        jobRes.job.user.setBottomUrl(login.bottomUrl);
        jobRes.job.user.setName(login.name);
        jobRes.job.activeTime = "刚刚更新";
        jobRes.job.isTrailJob = isTrailJob;
        jobRes.job.userBossShopId = userBossShopId;
        if (lureNames != null && lureCodes != null && lureNames.length != 0 && lureCodes.length != 0) {
            for (int i = 0; i < lureNames.length; i++) {
                UserJobPosition userJobPosition = new UserJobPosition();
                userJobPosition.name = lureNames[i];
                userJobPosition.code = Long.parseLong(lureCodes[i]);
                jobRes.job.userJobPosition.add(userJobPosition);
            }

        }

        UserBoss boss = new UserBoss();
        boss.setLat(login.userBoss.lat);
        boss.setLng(login.userBoss.lng);
        boss.setJobTitle(login.userBoss.jobTitle);
        boss.setCompanyName(login.userBoss.companyName);
        boss.setBranchName(login.userBoss.branchName);
        boss.setCompanyScaleDesc(login.userBoss.companyScaleDesc);
        boss.setCompanyKindDesc(login.userBoss.companyKindDesc);

        List<UserPicture> userPictures = new ArrayList<>();

        if (login.userBoss.userPictureList != null && login.userBoss.userPictureList.size() > 0) {
            for (int i = 0; i < login.userBoss.userPictureList.size(); i++) {
                UserPicture picture = new UserPicture();
                picture.setUrl(login.userBoss.userPictureList.get(i).url);
                picture.tinyUrl = login.userBoss.userPictureList.get(i).tinyUrl;
                userPictures.add(picture);
            }
        }
        boss.setUserPictureList(userPictures);
        jobRes.job.user.setUserBoss(boss);
        return jobRes;
    }

    /**
     * Clears the old example before asking, so a failed or empty response leaves nothing from the
     * previous code for the view-example screen.
     */
    private void requestJobExampleDesc(long code) {
        jobExampleDesc = "";
        String url = ApiUrls.URL_JOB_EXAMPLE;
        Params params = new Params();
        params.put("code", code + "");
        getRequest().get(url, Request.buildCommonParams(url, params), new Callback<JobRes>() {
            @Override
            public void onCompleted(ApiData<JobRes> apiData) {
                if (apiData != null && apiData.resp != null && apiData.resp.job != null) {
                    jobExampleDesc = apiData.resp.job.getJobDescription();
                }
            }

            @Override
            public void onError(ErrorReason reason) {
            }
        });
    }

    /**
     * Logs the chosen part-time position type with a source label, only when publishing.
     */
    private void trackPartJobSelect(LevelBean lb) {
        if (isPubJob) {
            String automaticFrom = "";
            if (BMyFragment.TAG.equals(from)) {
                automaticFrom = "F3_top";
            } else if (BossPubPostsAct.TAG.equals(from)) {
                automaticFrom = "F3_manage";
            } else if (BFindFragment.TAG.equals(from)) {
                automaticFrom = "F1_top";
            } else if (BPrePubFragment.FROM_TAG.equals(from)) {
                automaticFrom = "F1_nojob";
            } else if ("geek_detail_popup".equals(from)) {
                automaticFrom = "geek_detail_popup";
            } else if ("part_popup".equals(from)) {
                automaticFrom = "part_popup";
            } else if ("part_testA".equals(from)) {
                automaticFrom = "part_testA";
            } else if ("part_testB".equals(from)) {
                automaticFrom = "part_testB";
            }
            AnalyticsUtils.track("partjob_publish_select", "partjob_type", lb.code, lb.name, automaticFrom);
        }
    }

    /**
     * Picks the lure source in this order: arrays chosen in this session, then the boss's shop
     * lures when publishing, then the job's saved position tags when editing. Each is sent as two
     * JSON string arrays. If none applies, neither key is put, and lureValue and lureNameValue end
     * up null.
     */
    private void fillLureParams(Params params) {
        if (lureNames != null && lureCodes != null && lureNames.length != 0 && lureCodes.length != 0) {
            params.put("lure", JsonParser.getInstance().toJson(lureCodes));
            params.put("lureName", JsonParser.getInstance().toJson(lureNames));
            return;
        }
        if (isPubJob) {
            UserBean login = UserBean.getLoginUser(LoginManager.getUid());
            if (login != null && login.userBoss != null && login.userBoss.shopLures != null
                    && login.userBoss.shopLures.size() > 0) {
                String[] nameString = new String[login.userBoss.shopLures.size()];
                String[] codeString = new String[login.userBoss.shopLures.size()];
                for (int i = 0; i < login.userBoss.shopLures.size(); i++) {
                    nameString[i] = login.userBoss.shopLures.get(i).getName();
                    codeString[i] = login.userBoss.shopLures.get(i).code;
                }
                params.put("lure", JsonParser.getInstance().toJson(codeString));
                params.put("lureName", JsonParser.getInstance().toJson(nameString));
            }
        } else if (job != null && job.userJobPosition != null && job.userJobPosition.size() > 0) {
            String[] nameString = new String[job.userJobPosition.size()];
            String[] codeString = new String[job.userJobPosition.size()];
            for (int i = 0; i < job.userJobPosition.size(); i++) {
                nameString[i] = job.userJobPosition.get(i).name;
                codeString[i] = String.valueOf(job.userJobPosition.get(i).code);
            }
            params.put("lure", JsonParser.getInstance().toJson(codeString));
            params.put("lureName", JsonParser.getInstance().toJson(nameString));
        }
    }

    /**
     * Only the template's description is applied to job, after which the whole form is rebound.
     * That rebind is what shows the new description text and counter. Failures are ignored.
     */
    private void requestTemplate(String templateId) {
        String url = ApiUrls.URL_JOB_TEMPLATE_DETAIL;
        Params params = new Params();
        params.put("templateId", templateId);
        getRequest().get(url, Request.buildCommonParams(url, params), new Callback<JobRes>() {
            @Override
            public void onCompleted(ApiData<JobRes> apiData) {
                if (apiData != null && apiData.resp != null && apiData.resp.job != null) {
                    job.setJobDescription(apiData.resp.job.getJobDescription());
                    bindJobToViews();
                }
            }

            @Override
            public void onError(ErrorReason reason) {
            }
        });
    }

    /**
     * On any success, even with no body, the options are cleared and the index is set to 0. The
     * first tap on the change link therefore shows entry 1, not entry 0, the one left in place.
     */
    private void requestJobDescOptions(long code) {
        jobCodeRequest = new JobCodeRequest(new AbsRequestCallback<JobCodeResponse>() {
            @Override
            public void onSuccess(ApiData<JobCodeResponse> data) {
                jobDescOptions.clear();
                jobDescIndex = 0;
                if (data != null && data.resp != null && data.resp.jobDescList != null) {
                    jobDescOptions.addAll(data.resp.jobDescList);
                }
            }
        });
        jobCodeRequest.code = code;
        HttpExecutor.execute(jobCodeRequest);
    }

    /**
     * Sends the publish result with the new job id. The entry-source label comes from two chains,
     * and the second can overwrite the first, for example when "AdapterJobTypeSub" is the entry
     * source. As in trackPublishType, an unmatched from with a non-empty lid is replaced by lid.
     */
    private void trackPublishResult(String value) {
        String empty = "";
        String bossEntrySourceStr = "";
        if (BossJobAuthFailDescAct.TAG.equals(BossAuthUtil.entrySource)) {
            bossEntrySourceStr = "modify-repub";
        } else if (PartJobChatGuideDialog.TAG.equals(BossAuthUtil.entrySource)) {
            bossEntrySourceStr = "chat-back-guide";
        } else if (ViewHolderPartJobDialog.TAG.equals(BossAuthUtil.entrySource)) {
            bossEntrySourceStr = "chat-msg-guide";
        }
        if ("AdapterJobTypeSub".equals(BossAuthUtil.entrySource)) {
            bossEntrySourceStr = "full-others-to-part";
        } else if (PostedPartJobListDialog.TAG.equals(BossAuthUtil.entrySource)
                && ViewHolderPartJobDialog.TAG.equals(from)) {
            bossEntrySourceStr = "chat-msg-guide";
        } else if (PostedPartJobListDialog.TAG.equals(BossAuthUtil.entrySource)
                && ChatNewActivity.TAG.equals(from)) {
            bossEntrySourceStr = "chat-back-guide";
        } else if ("AdapterJobTypeSub".equals(from)) {
            bossEntrySourceStr = "full-others-to-part";
        }
        String mFromStr;
        if (BMyFragment.TAG.equals(from)) {
            mFromStr = "F3_top";
        } else if (BossPubPostsAct.TAG.equals(from)) {
            mFromStr = "F3_manage";
        } else if (BFindFragment.TAG.equals(from)) {
            mFromStr = "F1_top";
        } else if (BPrePubFragment.FROM_TAG.equals(from)) {
            mFromStr = "F1_nojob";
        } else if ("geek_detail_popup".equals(from)) {
            mFromStr = "geek_detail_popup";
        } else if ("part_popup".equals(from)) {
            mFromStr = "part_popup";
        } else if ("part_testA".equals(from)) {
            mFromStr = "part_testA";
        } else if ("part_job".equals(from)) {
            mFromStr = "part_job";
        } else if ("part_testB".equals(from)) {
            mFromStr = "part_testB";
        } else if (!ViewHolderPartJobDialog.TAG.equals(from) && !ChatNewActivity.TAG.equals(from)) {
            mFromStr = empty;
            if (!TextUtils.isEmpty(lid)) {
                from = lid;
                mFromStr = empty;
            }
        } else {
            mFromStr = "chat_msg";
        }
        // Full-time puts the job id in the slot before the empty one, and part-time puts it after,
        // so the two kinds stay apart in the same event.
        if (jobKind == 1) {
            AnalyticsUtils.track("boss-publish-job", mFromStr, value, "", bossEntrySourceStr);
            return;
        }
        if (jobKind == 2) {
            AnalyticsUtils.track("boss-publish-job", mFromStr, "", value, bossEntrySourceStr);
        }
    }

    /**
     * Extras that are absent fall back to the Intent defaults: null for strings, jobKind 1,
     * dataFrom -1, source 0, and true for isPubJob and both dialog flags. Every later step reads
     * these fields, so onCreate calls this before initComponents.
     */
    private void readIntentExtras() {
        jobKind = getIntent().getIntExtra("jobKind", 1);// 默认全职
        from = getIntent().getStringExtra("from");
        ufrom = getIntent().getStringExtra("ufrom");
        job = (Job) getIntent().getSerializableExtra("job");
        isPubWithJob = getIntent().getBooleanExtra("isPubWithJob", false);
        lid = getIntent().getStringExtra("lid");
        dataFrom = getIntent().getIntExtra("dataFrom", -1);
        ticketId = getIntent().getStringExtra("ticketId");
        couponId = getIntent().getStringExtra("couponId");
        source = getIntent().getIntExtra("source", 0);
        isFirstToJobTypeSelect = getIntent().getBooleanExtra("isFirstToJobTypeSelectAct", true);
        showPostedPartJobListDialog = getIntent().getBooleanExtra("isShowPostedPartJobListDialog", true);
        modifyField = getIntent().getStringExtra("modifyField");
        authFailDesc = getIntent().getStringExtra("authFailDesc");
        isPubJob = getIntent().getBooleanExtra("isPubJob", true);
    }

    /**
     * 结算方式
     *
     * @param payType
     */
    private void showPayTypeDialog(int payType) {
        // Loads the pay types on first use and caches them. A null or empty list shows no dialog.
        // Each code goes through Integer.parseInt, so codes must be numeric. The pick writes the
        // label and job.payType, which validateJobForm requires to be something other than -1 for
        // part-time.
        if (payTypeList == null) {
            payTypeList = CommonDataManager.getInstance().getPayTypeList();
        }
        List<SelectItemInfo> items = new ArrayList<SelectItemInfo>();
        if (payTypeList != null) {
            if (payTypeList.size() == 0) {
                return;
            }
            SelectItemInfo item;
            for (LevelBean lb : payTypeList) {
                item = new SelectItemInfo();
                item.name = lb.name;
                item.code = lb.code;
                if (payType == Integer.parseInt(item.code)) {
                    item.isSelected = true;
                } else {
                    item.isSelected = false;
                }
                items.add(item);
            }

            new SelectItemDialog(this, items, new SelectItemDialogListener() {
                @Override
                public void sendSelectResult(SelectItemInfo selectInfo) {
                    mTvPaytypePart.setText(selectInfo.name);
                    job.payType = Integer.parseInt(selectInfo.code);
                }
            }).showDialog();
        }
    }

    /**
     * A non-empty errMsg becomes the dialog text. Otherwise the text asks whether to delete the
     * job by title. Only confirm calls deleteJob.
     */
    private void showDeleteDialog(String errMsg) {
        ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.DialogListener() {
            @Override
            public void onConfirm() {
                deleteJob();
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.setNegativeText("取消");
        dialog.setPositiveText("确定");
        if (!TextUtils.isEmpty(errMsg)) {
            dialog.setContent(errMsg);
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("是否删除\"");
            sb.append(job.getTitle());
            sb.append("\"?");
            dialog.setContent(sb.toString());
        }
        dialog.showDialog();
    }

    private void initComponents() {
        // Order matters. initViewState may create job, which bindJobToViews and the listeners use.
        // Listeners are bound last, so the setChecked calls before that do not go through the
        // contact listener into job. Edit mode binds its view state here, before the word-count
        // watcher exists, so bindJobToViews writes the counter itself.
        positionPicker = new PositionPickerImpl(this);
        updateTitle();
        initViewState();
        if (!isPubJob) {
            bindJobToViews();
        }
        bindListeners();
    }

    /**
     * @param salaryType 当前选中的同步兼职薪资单位
     */
    private void showPartSalaryUnitDialog(int salaryType) {
        // Offers the same four part-time unit codes as showSalaryUnitDialog, but writes only
        // syncPartSalaryType and its label. validateJobForm rejects a sync publish while this is
        // still -1.
        List<SelectItemInfo> items = new ArrayList<SelectItemInfo>();
        SelectItemInfo item1 = new SelectItemInfo();
        item1.name = "元/天";
        item1.code = "1";
        if (salaryType == Integer.parseInt(item1.code)) {
            item1.isSelected = true;
        } else {
            item1.isSelected = false;
        }
        items.add(item1);

        SelectItemInfo item2 = new SelectItemInfo();
        item2.name = "元/时";
        item2.isSelected = false;
        item2.code = "2";
        if (salaryType == Integer.parseInt(item2.code)) {
            item2.isSelected = true;
        } else {
            item2.isSelected = false;
        }
        items.add(item2);

        SelectItemInfo item3 = new SelectItemInfo();
        item3.name = "元/个";
        item3.isSelected = false;
        item3.code = "6";
        if (salaryType == Integer.parseInt(item3.code)) {
            item3.isSelected = true;
        } else {
            item3.isSelected = false;
        }
        items.add(item3);

        SelectItemInfo item4 = new SelectItemInfo();
        item4.name = "元/单";
        item4.isSelected = false;
        item4.code = "4";
        if (salaryType == Integer.parseInt(item4.code)) {
            item4.isSelected = true;
        } else {
            item4.isSelected = false;
        }
        items.add(item4);

        new SelectItemDialog(this, items, new SelectItemDialogListener() {
            @Override
            public void sendSelectResult(SelectItemInfo selectInfo) {
                syncPartSalaryType = Integer.parseInt(selectInfo.code);
                mTvSalaryPartTypeSync.setText(selectInfo.name);
            }
        }).showDialog();
    }

    /**
     * Publishing titles by jobKind, and editing titles by the job's own kind. Editing without a
     * job leaves the layout title.
     */
    private void updateTitle() {
        if (isPubJob) {
            if (jobKind == 1) {
                mTitleBar.getCenterTextView().setText("发布全职职位");
            } else if (jobKind == 2) {
                mTitleBar.getCenterTextView().setText("发布兼职职位");
            }
        } else {
            if (job != null) {
                if (job.getKind() == 1) {
                    mTitleBar.getCenterTextView().setText("编辑全职职位");
                } else if (job.getKind() == 2) {
                    mTitleBar.getCenterTextView().setText("编辑兼职职位");
                }
            }
        }
    }

    /**
     * Runs when submitJob returned false. A silent save opens the detail page with a JobRes built
     * locally: full-time with a pay-dialog flag set, part-time with buildJobRes. With no cached
     * user the screen stays open. A normal save just finishes.
     */
    private void openJobDetail(int jobId) {
        if (isSilentSave) {
            if (job.getKind() == 1) {
                UserBean user = UserBean.getLoginUser(LoginManager.getUid());
                if (user != null && job != null) {
                    job.setJobId(jobId);
                    Intent intent = new Intent(this, BossJobDetailAct.class);
                    intent.putExtra("jobid", job.jobId);
                    intent.putExtra("bossId", user.uid);
                    intent.putExtra("JobRes", buildPreviewJobRes(user, job));
                    intent.putExtra("from", "BossEditOrAddJobAct");
                    intent.putExtra("isShowPayDialog", true);
                    ActivityNavigator.startActivity(this, intent);
                    finish();
                    return;
                }
            } else if (job.getKind() == 2) {
                UserBean user = UserBean.getLoginUser(LoginManager.getUid());
                if (user != null && job != null) {
                    JobRes jobRes = buildJobRes(user, job);
                    BossJobDetailAct.start(this, job.jobId, user.uid, jobRes, "BossEditOrAddJobAct", true, 2);
                    finish();
                    return;
                }
            }
        } else {
            finish();
        }
    }

    /**
     * Maps pay type codes 0 to 3 to their labels and anything else to "". bindJobToViews uses the
     * same mapping for mTvPaytypePart.
     */
    private String getPayTypeText(int payType) {
        if (payType == 0) {
            return "完工结";
        }
        if (payType == 1) {
            return "日结";
        }
        if (payType == 2) {
            return "周结";
        }
        if (payType == 3) {
            return "月结";
        }
        return "";
    }

    private void bindListeners() {
        // 职位描述监听  实时更新展示字数
        mEtJobDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the length in gray over the fixed 1000, for example
                // "<gray>42</gray>/1000". length counts UTF-16 chars, so some characters count as
                // two.
                StringBuilder numBuilder = new StringBuilder();
                numBuilder.append("<font color=#999999>");
                numBuilder.append(s.length());
                numBuilder.append("</font>/1000");
                Spanned text = Html.fromHtml(numBuilder.toString());
                mTvTextNum.setText(text);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mSbHideContact.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means showContact 1, which fillPublishParams then sends with the
                // contact.
                job.setShowContact(isChecked ? 1 : 0);
            }
        });
    }

    private void initViewState() {
        // Publishing. The position-type picker stays clickable unless dataFrom is 1, and the title
        // is always an editable field.
        if (isPubJob) {
            if (dataFrom == 1) {
                disableTextView(mTvPositionHy);
            } else {
                mTvPositionHy.setOnClickListener(this);
            }

            mEdtPosition.setVisibility(View.VISIBLE);
            mTvPosition.setVisibility(View.GONE);

            // A publish without a job gets a new Job. applyJobTypeDefaults fills it unless
            // isPubWithJob, and isNewJob is set.
            if (job == null) {
                isNewJob = true;
                job = new Job();
                if (!isPubWithJob) {
                    applyJobTypeDefaults(jobKind);
                }
            } else {
                // A passed job coming from dataFrom 1 has its degree, experience, kind and salary
                // type overwritten. Part-time gets salaryType -1, so validateSalary asks for a
                // unit.
                if (dataFrom == 1) {
                    //如果从简历跳转过来，则为job设置默认值
                    job.setDegree(20008);
                    job.setDegreeDesc("初中以下");
                    job.setExperience(11001);
                    job.setExperienceDesc("不限");
                    if (jobKind == 1) {
                        job.setKind(1);
                        job.setKindDesc("全职");
                        job.setSalaryType(0);
                    } else if (jobKind == 2) {
                        job.setKind(2);
                        job.setKindDesc("兼职");
                        job.setSalaryType(-1);
                    }
                }
            }
            mTvPubJob.setVisibility(View.VISIBLE);
            mLlDelSave.setVisibility(View.GONE);
            // The sync switch starts off on every publish, so no part job is sent until the user
            // turns it on.
            mSbHidePartJobSync.setChecked(false);
            mFlTipTop.setVisibility(View.VISIBLE);
        } else {
            mCbAnonymityShare.setVisibility(View.GONE);
            disableTextView(mTvPositionHy);
            mEdtPosition.setVisibility(View.GONE);
            mTvPosition.setVisibility(View.VISIBLE);
            mTvPubJob.setVisibility(View.GONE);
            mLlDelSave.setVisibility(View.VISIBLE);
            mFlTipTop.setVisibility(View.VISIBLE);
        }

        // Shows the salary, pay-type and work-time sections for jobKind. Any other value leaves
        // the layout defaults.
        if (jobKind == 1) {
            mClFullSalary.setVisibility(View.VISIBLE);
            mClPartSalaryTop.setVisibility(View.GONE);
            mClPaytypePart.setVisibility(View.GONE);
            mClPartWorkTime.setVisibility(View.GONE);
            mTvSalaryType.setHint("");
        } else if (jobKind == 2) {
            mClFullSalary.setVisibility(View.GONE);
            mClPartSalaryTop.setVisibility(View.VISIBLE);
            mClPaytypePart.setVisibility(View.VISIBLE);
            mClPartWorkTime.setVisibility(View.VISIBLE);
            mTvClearPart.setVisibility(View.VISIBLE);
        }

        // Both the F1 flow with pendingTab 0 and dataFrom 1 hide the share checkbox and clear
        // isNewJob. This overrides the value set above for a new job.
        if (MainActivity.isF1Flow && MainActivity.pendingTab == 0) {
            mCbAnonymityShare.setVisibility(View.GONE);
            isNewJob = false;
        }
        if (dataFrom == 1) {
            mCbAnonymityShare.setVisibility(View.GONE);
            isNewJob = false;
        }

        // The contact switch starts on. The listener is not bound yet, so job.showContact is not
        // changed here.
        mSbHideContact.setChecked(true);

        mEtJobDesc.setOnTouchListener(new EditTouchListener(mEtJobDesc));
        // Colors a fixed character range, 11 to 25, of whatever text the protocol view holds. The
        // range must match that text, or the wrong characters are colored.
        SpanUtil.setColorSpan(mTvPubJobPro, 11, 25, "#2884FF");
    }

    private void updateRightTextButton(int count) {
        // With templates, the button shows only for full-time, but the tap handler is attached for
        // either kind. The tap opens UserBossConfigTempAct with the current code and code name.
        // With no templates the button is hidden.
        if (count > 0) {
            if (jobKind == 1) {
                mTitleBar.getRightTextView().setVisibility(View.VISIBLE);
            }
            mTitleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserBossConfigTempAct.start(BossEditOrAddJobAct.this, 2,
                            "BossEditOrAddJobAct", job.getCode(), job.getCodeDec());
                }
            });
            return;
        }
        mTitleBar.getRightTextView().setVisibility(View.GONE);
    }

    private void openLureKeywordsForShop() {
        // Without a cached user nothing opens. bossInfo is refreshed from the user, and the shop's
        // lures, or an empty list, are sent as the current selection. The result comes back under
        // request code 21.
        UserBean login = UserBean.getLoginUser(LoginManager.getUid());
        if (login == null) {
            return;
        }
        bossInfo = login.userBoss;
        Intent intent2 = new Intent(this, LureKeywordsAct.class);
        intent2.putExtra("com.mitera.directhires.DATA_BOOLEAN", false);
        intent2.putExtra("shopLures", bossInfo != null && bossInfo.shopLures != null ? bossInfo.shopLures : new ArrayList<>());
        ActivityNavigator.startActivityForResult(this, intent2, 21, 3);
    }

    private void saveJobPositionsAndOpen() {
        // Rewrites job.userJobPosition from the arrays chosen in this session, so openLureKeywords
        // hands LureKeywordsAct the current picks through the job extra. Each code must parse as a
        // long.
        job.userJobPosition.clear();
        for (int i = 0; i < lureNames.length; i++) {
            UserJobPosition userJobPosition = new UserJobPosition();
            userJobPosition.name = lureNames[i];
            userJobPosition.code = Long.parseLong(lureCodes[i]);
            job.userJobPosition.add(userJobPosition);
        }

        openLureKeywords();
    }

    private void openLureKeywords() {
        // Passes the whole job, which carries its position tags, to LureKeywordsAct. The result
        // comes back as request code 21.
        Intent intent2 = new Intent(this, LureKeywordsAct.class);
        intent2.putExtra("com.mitera.directhires.DATA_BOOLEAN", false);
        intent2.putExtra("job", job);
        ActivityNavigator.startActivityForResult(this, intent2, 21, 3);
    }

    private void showDegreePicker() {
        // Loads degree and experience lists on first use and caches them. The job's current codes
        // are pre-selected. The pick comes back through onDegreeExperienceSelected.
        if (degreeList == null) {
            degreeList = CommonDataManager.getInstance().getDegreeList();
        }
        LevelBean selectDegree = null;
        if (job != null) {
            selectDegree = new LevelBean();
            selectDegree.code = job.getDegree() + "";
        }
        if (experienceList == null) {
            experienceList = CommonDataManager.getInstance().getExperienceList();
        }
        LevelBean selectExprience = null;
        if (job != null) {
            selectExprience = new LevelBean();
            selectExprience.code = job.getExperience() + "";
        }
        new DegreePickerDialog(this, degreeList, experienceList, "", selectDegree.code, selectExprience.code, R.id.tv_status).showPicker();
    }

    private void requestOptions() {
        // Asks for job options of type 2 and keeps only partJobCount, which submitJob uses to
        // choose a success screen. No body leaves the count at 0.
        optionsRequest = new JobOptionsRequest(new AbsRequestCallback<JobOptionsResponse>() {
            @Override
            public void onSuccess(ApiData<JobOptionsResponse> data) {
                if (data != null && data.resp != null) {
                    partJobCount = data.resp.partJobCount;
                }
            }
        });
        optionsRequest.type = 2;
        HttpExecutor.execute(optionsRequest);
    }

    private void bindJobToViews() {
        if (null == job) {
            return;
        }
        // An empty code name keeps the label already shown instead of blanking it.
        if (!LText.empty(job.getCodeDec())) {
            mTvPositionHy.setText(job.getCodeDec());
        }

        if (isPubJob) {
            if (!LText.empty(job.getTitle())) {
                mEdtPosition.setText(job.getTitle());
                mTvPosition.setText(job.getTitle());
            }
        } else {
            if (!LText.empty(job.getTitle())) {
                // When editing, the title is editable only for dataFrom 1. Otherwise it is shown
                // as text, but the hidden field is still filled, because validateJobForm copies
                // the title from that field.
                if (dataFrom == 1) {
                    mEdtPosition.setVisibility(View.VISIBLE);
                    mTvPosition.setVisibility(View.GONE);
                    mEdtPosition.setText(job.getTitle());
                } else {
                    mEdtPosition.setVisibility(View.GONE);
                    mTvPosition.setVisibility(View.VISIBLE);
                    mTvPosition.setText(job.getTitle());
                    mEdtPosition.setText(job.getTitle());
                }
            }
        }

        // Full-time salary display by unit code. Code 0 shows "low-high元/月" only when neither
        // bound is -1, so 4000 and 6000 give "4000-6000元/月". Code 1 shows the low value per day,
        // and code 2 shows the low value per hour without the -1 check.
        if (job.getKind() == 1) {
            //全职
            if (job.getSalaryType() == 0) {
                // 月薪
                mEdtSalary.setVisibility(View.GONE);

                if (job.getLowSalary() != -1 && job.getHighSalary() != -1) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(job.getLowSalary());
                    sb.append("-");
                    sb.append(job.getHighSalary());
                    sb.append("元/月");
                    mTvFullSalary.setText(sb.toString());
                }
            } else if (job.getSalaryType() == 1) {
                // 显示日薪
                mEdtSalary.setVisibility(View.VISIBLE);

                if (job.getLowSalary() != -1) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(job.getLowSalary());
                    sb.append("元/天");
                    mTvFullSalary.setText(sb.toString());
                }
            } else if (job.getSalaryType() == 2) {
                // 显示时薪
                mEdtSalary.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                sb.append(job.getLowSalary());
                sb.append("元/时");
                mTvFullSalary.setText(sb.toString());
            }
        } else if (job.getKind() == 2) {
            if (isPubJob) {
                mEdtSalary.setVisibility(View.VISIBLE);
                int salaryType = job.getSalaryType();
                // When publishing, a low salary of 0 or less leaves the field empty. A unit code
                // other than 1, 2, 6 or 4 leaves the unit label as it was.
                if (job.getLowSalary() <= 0) {
                    mEdtSalary.setText("");
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(job.getLowSalary());
                    sb.append("");
                    mEdtSalary.setText(sb.toString());
                    if (salaryType == 1) {
                        mTvSalaryType.setText("元/天");
                    } else if (salaryType == 2) {
                        mTvSalaryType.setText("元/时");
                    } else if (salaryType == 6) {
                        mTvSalaryType.setText("元/个");
                    } else if (salaryType == 4) {
                        mTvSalaryType.setText("元/单");
                    }
                }
            } else {
                mEdtSalary.setVisibility(View.VISIBLE);
                int salaryType = job.getSalaryType();
                // The part-time form holds one number, which validateSalary copies into both
                // bounds. A stored range, or the monthly code 0, therefore cannot be shown, so the
                // field is cleared and the unit is forced to per-day code 1.
                if (job.getLowSalary() != job.getHighSalary()) {
                    mEdtSalary.setText("");
                    mTvSalaryType.setText("元/天");
                    job.setSalaryType(1);
                } else if (salaryType == 0) {
                    mEdtSalary.setText("");
                    mTvSalaryType.setText("元/天");
                    job.setSalaryType(1);
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(job.getLowSalary());
                    sb.append("");
                    mEdtSalary.setText(sb.toString());
                    if (salaryType == 1) {
                        mTvSalaryType.setText("元/天");
                    } else if (salaryType == 2) {
                        mTvSalaryType.setText("元/时");
                    } else if (salaryType == 6) {
                        mTvSalaryType.setText("元/个");
                    } else if (salaryType == 4) {
                        mTvSalaryType.setText("元/单");
                    }
                }
            }
        }

        // A count of 0 leaves the field empty for the user to fill.
        if (job.getJobCount() != 0) {
            mEdtPeopleCount.setText(String.valueOf(job.getJobCount()));
        }

        // A low age of 0 counts as unset. It becomes 18 in both job and the field, the smallest
        // value validateJobForm accepts, and the high field stays empty.
        if (job.getLowAge() != 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(job.getLowAge());
            sb.append("");
            mEdtAgeLow.setText(sb.toString());

            sb = new StringBuilder();
            sb.append(job.getHighAge());
            sb.append("");
            mEdtAgeHigh.setText(sb.toString());
        } else {
            job.setLowAge(18);
            StringBuilder sb = new StringBuilder();
            sb.append(job.getLowAge());
            sb.append("");
            mEdtAgeLow.setText(sb.toString());
        }

        // The fallback texts only fill the label. The job's degree and experience fields are left
        // unchanged.
        String experience = !LText.empty(job.getExperienceDesc()) ? job.getExperienceDesc() : "不限";
        String degree = !LText.empty(job.getDegreeDesc()) ? job.getDegreeDesc() : "初中";
        mTvDegree.setText(degree + ", " + experience);

        bindWelfareText();

        if (!TextUtils.isEmpty(job.address)) {
            mTvBranchShopAddressName.setTextWithLimit(job.address, 13);
        }

        // A publish always takes its contact from the last saved phone in SP and turns the switch
        // on. An edit restores both from the job. A shop extraAddress from the job's user then
        // replaces the address shown above.
        if (isPubJob) {
            mSbHideContact.setChecked(true);
            job.setContact(SP.get().getString("com.mitera.directhires.DATA_PHONE_LAST"));
            job.setShowContact(1);
            mEtContact.setText(SP.get().getString("com.mitera.directhires.DATA_PHONE_LAST"));
        } else {
            if (job.getShowContact() == 1) {
                mSbHideContact.setChecked(true);
            } else {
                mSbHideContact.setChecked(false);
            }

            if (!LText.empty(job.getContact())) {
                mEtContact.setText(job.getContact());
            }

            if (null != job.user) {
                if (job.user.userBoss != null) {
                    if (!TextUtils.isEmpty(job.user.userBoss.extraAddress)) {
                        mTvBranchShopAddressName.setTextWithLimit(job.user.userBoss.extraAddress, 13);
                    }
                }
            }
        }

        // 职位描述
        if (!LText.empty(job.getJobDescription())) {
            // Sets the counter here too, because in edit mode this runs before bindListeners adds
            // the watcher that normally keeps it current.
            mEtJobDesc.setText(job.getJobDescription());
            StringBuilder numBuilder = new StringBuilder();
            numBuilder.append("<font color=#999999>");
            numBuilder.append(job.getJobDescription().length());
            numBuilder.append("</font>/1000");
            Spanned text = Html.fromHtml(numBuilder.toString());
            mTvTextNum.setText(text);
        }

        // A pay type outside 0 to 3, such as the -1 that validateJobForm rejects, leaves the label
        // empty.
        if (job.getPayType() == 1) {
            mTvPaytypePart.setText("日结");
        } else if (job.getPayType() == 2) {
            mTvPaytypePart.setText("周结");
        } else if (job.getPayType() == 3) {
            mTvPaytypePart.setText("月结");
        } else if (job.getPayType() == 0) {
            mTvPaytypePart.setText("完工结");
        }

        // Work dates are stored as yyyyMMdd ints and shown as yyyy.MM.dd. If the end date is 0,
        // its parse throws, the catch skips the rest, and the start date stays set while the times
        // and summary do not.
        if (job.startDate8 > 0) {
            SimpleDateFormat dateFormatNew = new SimpleDateFormat("yyyy.MM.dd");
            SimpleDateFormat dateFormatOld = new SimpleDateFormat("yyyyMMdd");
            try {
                StringBuilder sb = new StringBuilder();
                sb.append(job.startDate8);
                sb.append("");
                startDateText = dateFormatNew.format(dateFormatOld.parse(sb.toString()));

                sb = new StringBuilder();
                sb.append(job.endDate8);
                sb.append("");
                endDateText = dateFormatNew.format(dateFormatOld.parse(sb.toString()));
                sb = new StringBuilder();
                sb.append(job.startTime4);
                sb.append("");
                // startTime4 holds HHmm as an int, so leading zeros are lost. The digit count
                // gives the split: 930 gives "9:30", 1830 gives "18:30", 45 gives "00:45" and 5
                // gives "00:05".
                if (sb.toString().length() == 3) {
                    sb = new StringBuilder();
                    sb.append(job.startTime4);
                    sb.append("");
                    String hours = sb.toString().substring(0, 1);

                    sb = new StringBuilder();
                    sb.append(job.startTime4);
                    sb.append("");
                    String mins = sb.toString().substring(1, 3);

                    sb = new StringBuilder();
                    sb.append(hours);
                    sb.append(":");
                    sb.append(mins);
                    startTimeText = sb.toString();
                } else if (sb.toString().length() == 4) {
                    sb = new StringBuilder();
                    sb.append(job.startTime4);
                    sb.append("");
                    String hours = sb.toString().substring(0, 2);
                    sb = new StringBuilder();
                    sb.append(job.startTime4);
                    sb.append("");
                    String mins = sb.toString().substring(2, 4);
                    sb = new StringBuilder();
                    sb.append(hours);
                    sb.append(":");
                    sb.append(mins);
                    startTimeText = sb.toString();
                } else if (sb.toString().length() == 1) {
                    sb = new StringBuilder();
                    sb.append("0");
                    sb.append(job.startTime4);
                    sb.append("");
                    String mins = sb.toString();

                    sb = new StringBuilder();
                    sb.append("00");
                    sb.append(":");
                    sb.append(mins);
                    startTimeText = sb.toString();
                } else if (sb.toString().length() == 2) {
                    sb = new StringBuilder();
                    sb.append(job.startTime4);
                    sb.append("");
                    String mins = sb.toString();

                    sb = new StringBuilder();
                    sb.append("00");
                    sb.append(":");
                    sb.append(mins);
                    startTimeText = sb.toString();
                }

                sb = new StringBuilder();
                sb.append(job.endTime4);
                sb.append("");
                if (sb.toString().length() == 3) {
                    sb = new StringBuilder();
                    sb.append(job.endTime4);
                    sb.append("");
                    String hours = sb.toString().substring(0, 1);

                    sb = new StringBuilder();
                    sb.append(job.endTime4);
                    sb.append("");
                    String mins = sb.toString().substring(1, 3);

                    sb = new StringBuilder();
                    sb.append(hours);
                    sb.append(":");
                    sb.append(mins);
                    endTimeText = sb.toString();
                } else if (sb.toString().length() == 4) {
                    sb = new StringBuilder();
                    sb.append(job.endTime4);
                    sb.append("");
                    String hours = sb.toString().substring(0, 2);
                    // End hours of 24 or more show as next day: 2400 gives "次日00:00" and 2630
                    // gives "次日2:30". Start times get no such rule.
                    int hoursInt = Integer.valueOf(hours);
                    // 超过24点显示为次日
                    if (hoursInt >= 24) {
                        if (hoursInt == 24) {
                            hours = "次日00";
                        } else {
                            sb = new StringBuilder();
                            sb.append("次日");
                            sb.append(hoursInt - 24);
                            hours = sb.toString();
                        }
                    }
                    sb = new StringBuilder();
                    sb.append(job.endTime4);
                    sb.append("");
                    String mins = sb.toString().substring(2, 4);
                    sb = new StringBuilder();
                    sb.append(hours);
                    sb.append(":");
                    sb.append(mins);
                    endTimeText = sb.toString();
                } else if (sb.toString().length() == 1) {
                    sb = new StringBuilder();
                    sb.append("0");
                    sb.append(job.endTime4);
                    sb.append("");
                    String mins = sb.toString();

                    sb = new StringBuilder();
                    sb.append("00");
                    sb.append(":");
                    sb.append(mins);
                    endTimeText = sb.toString();
                } else if (sb.toString().length() == 2) {
                    sb = new StringBuilder();
                    sb.append(job.endTime4);
                    sb.append("");
                    String mins = sb.toString();

                    sb = new StringBuilder();
                    sb.append("00");
                    sb.append(":");
                    sb.append(mins);
                    endTimeText = sb.toString();
                }

                updatePartWorkTimeText();

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // A publish reached from the posted part job list blanks the work time, sets startTime4 to
        // 0 and sets postJobTimeType to 2. validateJobForm then requires a new time.
        if (isPubJob && (PostedPartJobListDialog.TAG.equals(from) || PostedPartJobListDialog.TAG.equals(BossAuthUtil.entrySource))) {
            job.startTime4 = 0;
            mTvPartWorkTime.setText("");
            startDateText = "";
            endDateText = "";
            startTimeText = "";
            endTimeText = "";
            job.postJobTimeType = 2;
        }

        if (!isPubJob) {
            // For a field re-entry edit, the failure text replaces the flag title and the title
            // becomes editable with the job's title. The named field is then blanked, and the
            // title and description get a red "请重新填写" hint. Clearing the salary also sets both
            // bounds to -1, so the full-time salary check fails until it is filled again.
            if (!TextUtils.isEmpty(modifyField)) {
                if (!TextUtils.isEmpty(authFailDesc)) {
                    mTvFlagTitle.setText(authFailDesc);
                }

                if (!TextUtils.isEmpty(modifyField)) {
                    mEdtPosition.setVisibility(View.VISIBLE);
                    mTvPosition.setVisibility(View.GONE);
                    mEdtPosition.setText(job.title);
                }
                if ("title".equals(modifyField)) {
                    mEdtPosition.setText("");
                    mEdtPosition.setHint("请重新填写");
                    mEdtPosition.setHintTextColor(Color.rgb(255, 92, 91));
                } else if ("salary".equals(modifyField)) {
                    if (jobKind == 1) {
                        mTvFullSalary.setText("");
                        job.setLowSalary(-1);
                        job.setHighSalary(-1);
                    } else if (jobKind == 2) {
                        mEdtSalary.setText("");
                        mTvSalaryType.setText("");
                        job.setLowSalary(-1);
                        job.setHighSalary(-1);
                    }
                } else if ("jobCount".equals(modifyField)) {
                    mEdtPeopleCount.setText("");
                } else if ("position".equals(modifyField)) {
                    // 全职处理福利
                    mTvWelfare.setText("");
                } else if ("address".equals(modifyField)) {
                    // 店铺地址无需处理
                } else if ("contact".equals(modifyField)) {
                    mEtContact.setText("");
                } else if ("jobDescription".equals(modifyField)) {
                    mEtJobDesc.setText("");
                    mEtJobDesc.setHint("请重新填写");
                    mEtJobDesc.setHintTextColor(Color.rgb(255, 92, 91));
                }
            }
        }
    }

    private void updatePartWorkTimeText() {
        // postJobTimeType 1 shows the long-term label. Otherwise the label is built from
        // partimeStatus and the times, so status 1 with "9:00" and "18:00" gives "工作日 9:00-18:00".
        // An unknown status leaves only a leading space.
        if (job.postJobTimeType == 1) {
            mTvPartWorkTime.setText("长期兼职");
            return;
        }
        String midStr = "";
        if (job.partimeStatus == 1) {
            midStr = "工作日";
        } else if (job.partimeStatus == 2) {
            midStr = "双休日";
        } else if (job.partimeStatus == 3) {
            midStr = "任意时间";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(midStr);
        sb.append(" ");
        sb.append(startTimeText);
        sb.append("-");
        sb.append(endTimeText);
        mTvPartWorkTime.setText(sb.toString());
    }

    /**
     * Logs a full-time publish tap with the source and entry labels, only when publishing.
     */
    private void trackFullJobPublish() {
        if (isPubJob) {
            String mFromStr = "";
            String bossEntrySourceStr = "";
            if (BMyFragment.TAG.equals(from)) {
                mFromStr = "F3_top";
            } else if (BossPubPostsAct.TAG.equals(from)) {
                mFromStr = "F3_manage";
            } else if (BFindFragment.TAG.equals(from)) {
                mFromStr = "F1_top";
            } else if (BPrePubFragment.FROM_TAG.equals(from)) {
                mFromStr = "F1_nojob";
            }
            if (BossJobAuthFailDescAct.TAG.equals(BossAuthUtil.entrySource)) {
                bossEntrySourceStr = "modify-repub";
            }
            AnalyticsUtils.track("boss_full_job", mFromStr, bossEntrySourceStr);
        }
    }

    /**
     * Uses the same event name as the full-time publish log, told apart only by being called from
     * the save tap in edit mode.
     */
    private void trackFullJobEdit() {
        if (!isPubJob) {
            String mFromStr = "";
            String bossEntrySourceStr = "";
            if (BMyFragment.TAG.equals(from)) {
                mFromStr = "F3_top";
            } else if (BossPubPostsAct.TAG.equals(from)) {
                mFromStr = "F3_manage";
            } else if (BFindFragment.TAG.equals(from)) {
                mFromStr = "F1_top";
            } else if (BPrePubFragment.FROM_TAG.equals(from)) {
                mFromStr = "F1_nojob";
            }
            if (BossJobAuthFailDescAct.TAG.equals(BossAuthUtil.entrySource)) {
                bossEntrySourceStr = "modify-repub";
            }
            AnalyticsUtils.track("boss_full_job", mFromStr, bossEntrySourceStr);
        }
    }

    /**
     * Logs a part-time save tap in edit mode, with a wider set of source labels.
     */
    private void trackPartJobEdit() {
        if (!isPubJob) {
            String mFromStr = "";
            String bossEntrySourceStr = "";
            if (BMyFragment.TAG.equals(from)) {
                mFromStr = "F3_top";
            } else if (BossPubPostsAct.TAG.equals(from)) {
                mFromStr = "F3_manage";
            } else if (BFindFragment.TAG.equals(from)) {
                mFromStr = "F1_top";
            } else if (BPrePubFragment.FROM_TAG.equals(from)) {
                mFromStr = "F1_nojob";
            } else if ("geek_detail_popup".equals(from)) {
                mFromStr = "geek_detail_popup";
            } else if ("part_popup".equals(from)) {
                mFromStr = "part_popup";
            } else if ("part_testA".equals(from)) {
                mFromStr = "part_testA";
            } else if ("part_testB".equals(from)) {
                mFromStr = "part_testB";
            } else if (ViewHolderPartJobDialog.TAG.equals(from)) {
                mFromStr = "chat_msg";
            }
            if (BossJobAuthFailDescAct.TAG.equals(BossAuthUtil.entrySource)) {
                bossEntrySourceStr = "modify-repub";
            }
            AnalyticsUtils.track("boss_part_job", mFromStr, bossEntrySourceStr);
        }
    }

    /**
     * Logs a part-time publish tap. The entry-source label and the source label come from separate
     * chains, and chat entries from either chat tag share "chat_msg".
     */
    private void trackPartJobBossPublish() {
        if (isPubJob) {
            String mFromStr = "";
            String bossEntrySourceStr = "";
            if (PartJobChatGuideDialog.TAG.equals(BossAuthUtil.entrySource)) {
                bossEntrySourceStr = "chat-back-guide";
            } else if (ViewHolderPartJobDialog.TAG.equals(BossAuthUtil.entrySource)) {
                bossEntrySourceStr = "chat-msg-guide";
            } else if ("AdapterJobTypeSub".equals(BossAuthUtil.entrySource)) {
                bossEntrySourceStr = "full-others-to-part";
            } else if (PostedPartJobListDialog.TAG.equals(BossAuthUtil.entrySource) && ViewHolderPartJobDialog.TAG.equals(from)) {
                bossEntrySourceStr = "chat-msg-guide";
            } else if (PostedPartJobListDialog.TAG.equals(BossAuthUtil.entrySource) && ChatNewActivity.TAG.equals(from)) {
                bossEntrySourceStr = "chat-back-guide";
            } else if ("AdapterJobTypeSub".equals(from)) {
                bossEntrySourceStr = "full-others-to-part";
            }
            if (BMyFragment.TAG.equals(from)) {
                mFromStr = "F3_top";
            } else if (BossPubPostsAct.TAG.equals(from)) {
                mFromStr = "F3_manage";
            } else if (BFindFragment.TAG.equals(from)) {
                mFromStr = "F1_top";
            } else if (BPrePubFragment.FROM_TAG.equals(from)) {
                mFromStr = "F1_nojob";
            } else if ("geek_detail_popup".equals(from)) {
                mFromStr = "geek_detail_popup";
            } else if ("part_popup".equals(from)) {
                mFromStr = "part_popup";
            } else if ("part_testA".equals(from)) {
                mFromStr = "part_testA";
            } else if ("part_testB".equals(from)) {
                mFromStr = "part_testB";
            } else if (ViewHolderPartJobDialog.TAG.equals(from) || ChatNewActivity.TAG.equals(from)) {
                mFromStr = "chat_msg";
            }
            AnalyticsUtils.track("boss_part_job", mFromStr, bossEntrySourceStr);
        }
    }

    private void bindWelfareText() {
        // Joins the welfare names with "、" and shows at most 11 characters through
        // setTextWithLimit, so ["A","B","C"] gives "A、B、C". The source order matches
        // fillLureParams. If no source has entries, the text stays as it was.
        if (lureNames != null && lureCodes != null && lureNames.length != 0 && lureCodes.length != 0) {
            String[] nameString = new String[lureNames.length];
            String welfare = "";
            for (int i = 0; i < lureNames.length; i++) {
                nameString[i] = lureNames[i];
                if (i == lureNames.length - 1) {
                    welfare += nameString[i];
                } else {
                    welfare += nameString[i] + "、";
                }
            }
            mTvWelfare.setTextWithLimit(welfare, 11);
        } else {
            if (isPubJob) {
                UserBean login = UserBean.getLoginUser(LoginManager.getUid());
                if (login != null && login.userBoss != null && login.userBoss.shopLures != null
                        && login.userBoss.shopLures.size() > 0) {
                    String[] nameString = new String[login.userBoss.shopLures.size()];
                    String[] codeString = new String[login.userBoss.shopLures.size()];
                    String welfare = "";
                    for (int i = 0; i < login.userBoss.shopLures.size(); i++) {
                        nameString[i] = login.userBoss.shopLures.get(i).getName();
                        codeString[i] = login.userBoss.shopLures.get(i).code;
                        if (i == login.userBoss.shopLures.size() - 1) {
                            welfare += nameString[i];
                        } else {
                            welfare += nameString[i] + "、";
                        }
                    }
                    mTvWelfare.setTextWithLimit(welfare, 11);
                }
            } else {
                if (job != null && job.userJobPosition != null && job.userJobPosition.size() > 0) {
                    String[] nameString = new String[job.userJobPosition.size()];
                    String[] codeString = new String[job.userJobPosition.size()];
                    String welfare = "";
                    for (int i = 0; i < job.userJobPosition.size(); i++) {
                        nameString[i] = job.userJobPosition.get(i).name;
                        codeString[i] = String.valueOf(job.userJobPosition.get(i).code);
                        if (i == job.userJobPosition.size() - 1) {
                            welfare += nameString[i];
                        } else {
                            welfare += nameString[i] + "、";
                        }
                    }
                    mTvWelfare.setTextWithLimit(welfare, 11);
                }
            }
        }
    }

    private void submitJobRequest() {
        // validateJobForm returns true on failure, so a failed check ends the save here, after its
        // toast.
        if (validateJobForm()) {
            return;
        }
        // This local label hides the from field, so the caller source is not changed. The time
        // logged runs from onCreate to this tap.
        String from;
        if (jobKind == 1) {
            from = "fulljob_publish";
        } else {
            from = "partjob_publish";
        }
        AnalyticsUtils.track("total_time", from, String.valueOf(System.currentTimeMillis() - createTime));

        showProgressDialog("请稍后...");
        // Cleared before each try, so a value from an earlier save cannot send submitJob down the
        // auth-dialog path.
        authDialogInfo = null;
        String url = ApiUrls.URL_JOB_SAVE;
        Params params = new Params();
        // Params are built after validation, so they carry the values validateJobForm just copied
        // into job. The lure JSON is read back from the map for the sync-part success screen.
        fillPublishParams(params);
        lureValue = (String) params.getMap().get("lure");
        lureNameValue = (String) params.getMap().get("lureName");

        getRequest().post(url, Request.buildCommonParams(url, params), new Callback<JobRes>() {
            @Override
            public void onCompleted(ApiData<JobRes> apiData) {
                dismissProgressDialog();
                // Only a response with a body goes on. The new job id is logged, then submitJob
                // decides whether openJobDetail runs. An error only closes the progress dialog,
                // leaving the form as it was for another try.
                if (apiData != null && apiData.resp != null) {
                    JobRes jobRes = apiData.resp;
                    trackPublishResult(String.valueOf(jobRes.getJobId()));
                    if (!submitJob(jobRes.getJobId(), jobRes.getStatus(), jobRes.getSalaryDesc())) {
                        openJobDetail(jobRes.getJobId());
                    }
                }
            }

            @Override
            public void onError(ErrorReason reason) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Checks the fields top to bottom and returns true at the first failure after a toast. Most
     * failures are also logged. It writes values into job as it goes, so a failure partway leaves
     * the earlier fields already updated.
     */
    private boolean validateJobForm() {
        if (LText.empty(job.getCodeDec())) {
            T.sl("请选择职位类型");
            AnalyticsUtils.track("job_publish_error", "请选择职位类型");
            return true;
        }
        // A publish always needs a title. An edit needs one only when "title" is the field to
        // re-enter. Either way the field text becomes the job title.
        if (isPubJob) {
            if (LText.empty(mEdtPosition.getText().toString())) {
                T.sl("请填写职位名称");
                AnalyticsUtils.track("job_publish_error", "请填写职位名称");
                return true;
            }
            job.setTitle(mEdtPosition.getText().toString());
        } else {
            if (!isPubJob && !TextUtils.isEmpty(modifyField) && "title".equals(modifyField)) {
                if (LText.empty(mEdtPosition.getText().toString())) {
                    T.sl("请填写职位名称");
                    return true;
                }
            }
            job.setTitle(mEdtPosition.getText().toString());
        }

        //全职薪资
        if (isPubJob && jobKind == 1) {
            if (TextUtils.isEmpty(mTvFullSalary.getText())) {
                T.sl("请输入薪资");
                return true;
            }
        }
        if (validateSalary()) {
            return true;
        }

        //同步兼职
        boolean hasPart = jobKind == 1 && mSbHidePartJobSync.isChecked() && mClSyncPartCheckbox.getVisibility() == View.VISIBLE;
        if (hasPart) {
            if (TextUtils.isEmpty(mEdtSalarPart.getText())) {
                T.sl("请填写兼职薪资");
                AnalyticsUtils.track("job_publish_error", "请填写兼职薪资");
                return true;
            }

            // Bounds are inclusive: 10 and 1000 pass, 9 and 1001 fail.
            if (Long.parseLong(mEdtSalarPart.getText().toString()) > 1000
                    || Long.parseLong(mEdtSalarPart.getText().toString()) < 10) {
                T.sl("兼职薪资请填写10~1000内数字");
                AnalyticsUtils.track("job_publish_error", "兼职薪资请填写10~1000内数字");
                return true;
            }

            if (syncPartSalaryType == -1) {
                T.sl("请选择兼职薪资单位");
                AnalyticsUtils.track("job_publish_error", "请选择兼职薪资单位");
                return true;
            }
            syncPartSalary = Integer.parseInt(mEdtSalarPart.getText().toString());
        }
        //兼职 结算方式 和 兼职时间
        if (jobKind == 2) {
            if (job.getPayType() == -1) {
                T.sl("请选择结算方式");
                AnalyticsUtils.track("job_publish_error", "请选择结算方式");
                return true;
            }

            if (job.startTime4 <= 0) {
                T.sl("请选择兼职时间");
                AnalyticsUtils.track("job_publish_error", "请选择兼职时间");
                return true;
            }
        }

        //招聘人数
        if (TextUtils.isEmpty(mEdtPeopleCount.getText())) {
            T.sl("请填写招聘人数");
            AnalyticsUtils.track("job_publish_error", "请填写招聘人数");
            return true;
        }
        // 99 passes and 100 fails. The count is copied into job only after this check.
        if (Long.parseLong(mEdtPeopleCount.getText().toString()) >= 100) {
            T.sl("招聘人数须小于100");
            AnalyticsUtils.track("job_publish_error", "招聘人数须小于100");
            return true;
        }
        job.setJobCount(Integer.parseInt(mEdtPeopleCount.getText().toString()));

        //年龄范围
        if (TextUtils.isEmpty(mEdtAgeLow.getText()) || TextUtils.isEmpty(mEdtAgeHigh.getText())) {
            T.sl("请填写年龄范围");
            AnalyticsUtils.track("job_publish_error", "请填写年龄范围");
            return true;
        }

        // Order of checks: high below low, then low under 18, then high over 70. Low 30 with high
        // 25 fails the first. Low 17 with high 40 fails the second, and 20 to 60 passes all three.
        if (Long.parseLong(mEdtAgeLow.getText().toString()) > Long.parseLong(mEdtAgeHigh.getText().toString())) {
            T.sl("最大年龄不能小于最小年龄");
            AnalyticsUtils.track("job_publish_error", "最大年龄不能小于最小年龄");
            return true;
        }

        if (Long.parseLong(mEdtAgeLow.getText().toString()) < 18) {
            T.sl("最小年龄不能小于18岁");
            AnalyticsUtils.track("job_publish_error", "最小年龄不能小于18岁");
            return true;
        }

        if (Long.parseLong(mEdtAgeHigh.getText().toString()) > 70) {
            T.sl("最大年龄不能大于70岁");
            AnalyticsUtils.track("job_publish_error", "最大年龄不能大于70岁");
            return true;
        }

        job.setLowAge(Integer.parseInt(mEdtAgeLow.getText().toString()));
        job.setHighAge(Integer.parseInt(mEdtAgeHigh.getText().toString()));

        //学历、经验
        if (LText.empty(job.getExperienceDesc()) || LText.empty(job.getDegreeDesc())) {
            T.sl("请选择学历、经验");
            AnalyticsUtils.track("job_publish_error", "请选择学历、经验");
            return true;
        }
        // Re-entering "position" requires the welfare text that bindJobToViews blanked to be
        // filled again.
        if (!isPubJob && !TextUtils.isEmpty(modifyField) && "position".equals(modifyField)) {
            if (LText.empty(mTvWelfare.getText().toString())) {
                T.sl("请选择福利");
                return true;
            }
        }
        //联系人
        if (TextUtils.isEmpty(mEtContact.getText())) {
            T.sl("请填写联系电话");
            AnalyticsUtils.track("job_publish_error", "请填写联系电话");
            return true;
        }

        job.setContact(mEtContact.getText().toString());

        //职位描述
        if (TextUtils.isEmpty(mEtJobDesc.getText())) {
            T.sl("请填写职位描述");
            AnalyticsUtils.track("job_publish_error", "请填写职位描述");
            return true;
        } else if (mEtJobDesc.getText().length() < 5) {
            T.sl("请填写最少5个字职位描述");
            AnalyticsUtils.track("job_publish_error", "请填写最少5个字职位描述");
            return true;
        } else if (!ColorUtils.isValidText(mEtJobDesc.getText().toString())) {
            T.sl("请正确填写职位描述");
            AnalyticsUtils.track("job_publish_error", "请正确填写职位描述");
            return true;
        }

        job.setJobDescription(mEtJobDesc.getText().toString());
        return false;
    }

    /**
     * Applies to part-time only. The number must be from 10 to 1000, and a unit must be chosen.
     * One value is written to both bounds, so 150 gives low 150 and high 150, which is what
     * bindJobToViews expects of a part-time job.
     */
    private boolean validateSalary() {
        // 兼职薪资校验
        if (jobKind == 2) {
            if (TextUtils.isEmpty(mEdtSalary.getText())) {
                T.sl("请填写薪资");
                AnalyticsUtils.track("job_publish_error", "请填写薪资");
                return true;
            }

            if (Long.parseLong(mEdtSalary.getText().toString()) > 1000
                    || Long.parseLong(mEdtSalary.getText().toString()) < 10) {
                T.sl("薪资请填写10~1000内数字");
                AnalyticsUtils.track("job_publish_error", "薪资请填写10~1000内数字");
                return true;
            }

            if (job.getSalaryType() == -1) {
                T.sl("请选择兼职薪资单位");
                AnalyticsUtils.track("job_publish_error", "请选择兼职薪资单位");
                return true;
            }

            job.setLowSalary(Integer.parseInt(mEdtSalary.getText().toString()));
            job.setHighSalary(Integer.parseInt(mEdtSalary.getText().toString()));
        }
        return false;
    }

    /**
     * Back to the unset markers that validateJobForm and fillPublishParams test: an empty name and
     * -1 for the numbers.
     */
    private void resetSyncPartJob() {
        syncPartJobName = "";
        syncPartJobCode = -1;
        syncPartSalary = -1;
        syncPartSalaryType = -1;
    }

    /**
     * Full-time events carry the job and part-time events carry null. For any other kind the event
     * keeps its default job value.
     */
    private void postJobEvent() {
        JobUpdateEvent event = new JobUpdateEvent();
        if (job.getKind() == 1) {
            event.job = job;
        } else if (job.getKind() == 2) {
            event.job = null;
        }
        EventBus.getDefault().post(event);
    }

    /**
     * Only a full-time publish whose dataFrom is not 1 asks for the template count. Every other
     * case hides the right button.
     */
    private void initRightAction() {
        if (isPubJob) {
            if (dataFrom != 1 && jobKind == 1) {
                requestConfigInfo();
                return;
            }
            mTitleBar.getRightTextView().setVisibility(View.GONE);
            return;
        }
        mTitleBar.getRightTextView().setVisibility(View.GONE);
    }

    /**
     * Shows "degree, experience" and stores both codes and descriptions in job. The codes must
     * parse as ints.
     */
    @Override
    public void onDegreeExperienceSelected(LevelBean degree, LevelBean exprecience, int index) {
        mTvDegree.setText(degree.name + ", " + exprecience.name);
        job.setDegree(Integer.valueOf(degree.code));
        job.setDegreeDesc(degree.name);
        job.setExperience(Integer.valueOf(exprecience.code));
        job.setExperienceDesc(exprecience.name);
    }

    /**
     * Fills a new job with defaults. Both kinds get the same degree and experience. Full-time gets
     * salary unit 0, the monthly unit in showSalaryUnitDialog, and part-time gets pay type 1,
     * shown as "日结". Code, code name and title are cleared, so validateJobForm requires a position
     * type to be picked.
     */
    public void applyJobTypeDefaults(int kind) {
        job.setDegree(20008); // 默认初中以下
        job.setDegreeDesc("初中以下");
        job.setExperience(11001);
        job.setExperienceDesc("不限");
        if (1 == kind) {
            job.setKind(1);
            job.setSalaryType(0);
            job.setKindDesc("全职");
            job.setCode(0);
            job.setCodeDec("");
            job.setTitle("");
        } else if (2 == kind) {
            job.setKind(2);
            job.setPayType(1);
            job.setKindDesc("兼职");
            job.setCode(0);
            job.setCodeDec("");
            job.setTitle("");
        }
    }

    /**
     * Part of DegreePickerListener. This form does not use occupation picks.
     */
    @Override
    public void onOccupationSelected(int occupationPosition) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is dropped, including for request code 1000.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Full-time position result. The code goes through Integer.valueOf, and the name
            // becomes both the code name and the editable title. For a full-time publish, the sync
            // row shows only if the detail response names a part job.
            case 1:
                if (data == null) {
                    return;
                }
                if (data.getSerializableExtra("RESULT_LEVEL") == null) {
                    return;
                }
                if (data.getSerializableExtra("RESULT_LEVEL") instanceof LevelBean) {
                    LevelBean selectLb = (LevelBean) data.getSerializableExtra("RESULT_LEVEL");

                    mTvPositionHy.setText(selectLb.name);
                    AnalyticsUtils.track("total_time", "fulljob_select", System.currentTimeMillis() - actionStartTime + "");
                    job.setCode(Integer.valueOf(selectLb.code));
                    job.setCodeDec(selectLb.name);
                    job.setTitle(selectLb.name);
                    mEdtPosition.setText(selectLb.name);
                    if (jobKind == 1 && isPubJob) {
                        requestFullJobDetail(job.code, new FullJobDetailCallback() {
                            @Override
                            public void onFetchFullJobDetail(FullJobDetailResponse response) {
                                syncPartJobName = response.partJobName;
                                syncPartJobCode = response.partJobCode;
                                mClSyncPartCheckbox.setVisibility(TextUtils.isEmpty(syncPartJobName) ? View.GONE : View.VISIBLE);
                            }
                        });
                    }
                    onJobCodeChanged(job.code);
                    trackFullJobSelect(selectLb);
                }
                break;
            // Part-time position result from PartJobAct, which choosePosition opens with code 102.
            // The same code is parsed again as a long for onJobCodeChanged.
            case 102:
                if (data == null) {
                    return;
                }
                LevelBean lb = (LevelBean) data.getSerializableExtra("lb");
                if (lb != null) {
                    mTvPositionHy.setText(lb.name);
                    job.setCode(Integer.valueOf(lb.code));
                    job.setCodeDec(lb.name);
                    job.setTitle(lb.name);
                    mEdtPosition.setText(lb.name);

                    onJobCodeChanged(Long.parseLong(lb.code));
                    trackPartJobSelect(lb);
                    AnalyticsUtils.track("total_time", "partjob_select", System.currentTimeMillis() - actionStartTime + "");
                }
                break;
            // Work-time result. Start and end times change only when their int strings are
            // non-empty, so missing ones keep the old values. The summary text is refreshed only
            // when a start date came back.
            case 104:
                if (data == null) {
                    return;
                }
                job.postJobTimeType = data.getIntExtra("postJobTimeType", 1);
                startDateText = data.getStringExtra("date_start");
                job.startDate8 = dateToInt(startDateText);
                endDateText = data.getStringExtra("date_end");
                job.endDate8 = dateToInt(endDateText);
                startTimeText = data.getStringExtra("time_start");
                startTimeInt = data.getStringExtra("time_start_int");
                job.partimeStatus = data.getIntExtra("partimeStatus", 0);
                if (!TextUtils.isEmpty(startTimeInt)) {
                    job.startTime4 = Integer.valueOf(startTimeInt);
                }
                endTimeText = data.getStringExtra("time_end");
                endTimeInt = data.getStringExtra("time_end_int");
                if (!TextUtils.isEmpty(endTimeInt)) {
                    job.endTime4 = Integer.valueOf(endTimeInt);
                }
                if (!TextUtils.isEmpty(startDateText)) {
                    updatePartWorkTimeText();
                }
                break;
            // Lures come back as "#"-joined strings, so "a#b" becomes ["a","b"]. The welfare text
            // is rebuilt from them at once.
            case 21:
                if (data == null) {
                    return;
                }
                lureNames = data.getStringExtra("RESULT_NAMES").split("#");
                lureCodes = data.getStringExtra("RESULT_CODES").split("#");
                bindWelfareText();
                break;
            // Replaces the whole job with the one returned and rebinds the form. It then fetches
            // the template by templateId, whose reply rebinds again with the template's
            // description.
            case 188:
                if (data == null) {
                    return;
                }
                Job serializableExtra = (Job) data.getSerializableExtra("jobs");
                if (serializableExtra != null) {
                    job = serializableExtra;
                    if (isPubJob && jobKind == 1) {
                        requestFullJobDetail(job.code, new FullJobDetailCallback() {
                            @Override
                            public void onFetchFullJobDetail(FullJobDetailResponse response) {
                                syncPartJobName = response.partJobName;
                                syncPartJobCode = response.partJobCode;
                                mClSyncPartCheckbox.setVisibility(TextUtils.isEmpty(syncPartJobName) ? View.GONE : View.VISIBLE);
                            }
                        });
                    }
                    bindJobToViews();

                    StringBuilder sb = new StringBuilder();
                    sb.append(serializableExtra.templateId);
                    sb.append("");
                    requestTemplate(sb.toString());

                    onJobCodeChanged((long) job.code);
                }
                break;
            // Marks forceSave and runs the full save again, including validation.
            case 1000:
                forceSave = true;
                submitJobRequest();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.rl_save, R.id.rl_del, R.id.cl_full_salary, R.id.tv_full_salary, R.id.tv_salary_part_type,
            R.id.tv_salary_type, R.id.tv_position_hy, R.id.cl_part_work_time, R.id.cl_paytype_part,
            R.id.cl_branch_shop_address, R.id.cl_degree, R.id.tv_pub_job, R.id.cl_welfare,
            R.id.tv_view_full, R.id.tv_change_part, R.id.tv_clear_part, R.id.tv_publish_job_protocol})
    @Override
    public void onClick(View v) {
        // Set before any branch, so the selection times logged in onActivityResult count from the
        // tap that opened the picker.
        actionStartTime = System.currentTimeMillis();
        if (v.getId() == R.id.tv_position_hy) {
            choosePosition(false);
        } else if (v.getId() == R.id.rl_del) {
            showDeleteDialog("");
        } else if (v.getId() == R.id.rl_save) {
            if (jobKind == 1) {
                trackFullJobEdit();
            } else if (jobKind == 2) {
                trackPartJobEdit();
            }
            submitJobRequest();
        } else if (v.getId() == R.id.cl_full_salary || v.getId() == R.id.tv_full_salary) {
            // The range dialog gets only positive bounds, so -1 or 0 opens it empty. Its callback
            // parses both strings as ints and shows "from-to元/月".
            String salaryLow = "";
            String salaryhigh = "";
            if (job.getLowSalary() > 0) {
                salaryLow = String.valueOf(job.getLowSalary());
            }
            if (job.getHighSalary() > 0) {
                salaryhigh = String.valueOf(job.getHighSalary());
            }
            FullJobSalaryInputDialog fullJobSalaryInputDialog = new FullJobSalaryInputDialog(this, salaryLow, salaryhigh,
                    (salaryFrom, salaryTo) -> {
                        job.setLowSalary(Integer.parseInt(salaryFrom));
                        job.setHighSalary(Integer.parseInt(salaryTo));
                        mTvFullSalary.setText(salaryFrom + "-" + salaryTo + "元/月");
                    });
            fullJobSalaryInputDialog.show();
        } else if (v.getId() == R.id.tv_salary_type) {
            showSalaryUnitDialog(job.getSalaryType(), jobKind);
        } else if (v.getId() == R.id.cl_paytype_part) {
            showPayTypeDialog(job.getPayType());
        } else if (v.getId() == R.id.cl_part_work_time) {
            // Calendar.MONTH counts from 0, hence the +1. An unset partimeStatus is sent as 3,
            // which updatePartWorkTimeText shows as "任意时间".
            Calendar calendar = Calendar.getInstance();
            String thisYear = String.valueOf(calendar.get(Calendar.YEAR));
            String thisMonth = String.valueOf(calendar.get(Calendar.MONTH) + 1);
            String thisDay = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            String currentDateStart = startDateText;
            String currentDateEnd = endDateText;
            String startTimeCur = startTimeText;
            String endTimeCur = endTimeText;
            int partimeStatus = job.partimeStatus > 0 ? job.partimeStatus : 3;
            BossPubFirstJobWorkTimePartAct.start(this,
                    thisYear, thisMonth, thisDay,
                    currentDateStart, currentDateEnd,
                    startTimeCur, endTimeCur, partimeStatus, startTimeInt, endTimeInt, job.postJobTimeType);
        } else if (v.getId() == R.id.cl_degree) {
            showDegreePicker();
        } else if (v.getId() == R.id.cl_welfare) {
            // Arrays already chosen in this session win and are written into job first. Otherwise
            // a publish offers the shop's lures, and an edit offers the job's tags when it has
            // any, else the shop's.
            if (isPubJob) {
                if (lureNames != null && lureNames.length > 0
                        && lureCodes != null && lureCodes.length > 0) {
                    saveJobPositionsAndOpen();
                } else {
                    openLureKeywordsForShop();
                }
            } else {
                if (lureNames != null && lureNames.length > 0
                        && lureCodes != null && lureCodes.length > 0) {
                    saveJobPositionsAndOpen();
                } else {
                    if (job.userJobPosition != null && job.userJobPosition.size() != 0) {
                        openLureKeywords();
                    } else {
                        openLureKeywordsForShop();
                    }
                }
            }
        } else if (v.getId() == R.id.cl_branch_shop_address) {
            AnalyticsUtils.track("pubjob_worksite_selection");
            BossAllShopAddressAct.start(this, 2, userBossShopId, 0, null);
        } else if (v.getId() == R.id.tv_salary_part_type) {
            showPartSalaryUnitDialog(syncPartSalaryType);
        } else if (v.getId() == R.id.tv_view_full) {
            Intent intent = new Intent(BossEditOrAddJobAct.this, BossJobExampleAct.class);
            intent.putExtra("jobcode", job.code);
            intent.putExtra("jobname", job.title);
            intent.putExtra("jobDesc", jobExampleDesc);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_change_part) {
            // Moves to the next template and wraps to 0 past the end. With three options the index
            // runs 1, 2, 0. The description field is overwritten each time.
            if (null != jobDescOptions && jobDescOptions.size() > 0) {
                jobDescIndex++;
                if (jobDescIndex >= jobDescOptions.size()) {
                    jobDescIndex = 0;
                }
                mEtJobDesc.setText(jobDescOptions.get(jobDescIndex).jobDesc);
                AnalyticsUtils.track("part-description-option", "next");
            }
        } else if (v.getId() == R.id.tv_clear_part) {
            mEtJobDesc.setText("");
            AnalyticsUtils.track("part-description-option", "clear");
        } else if (v.getId() == R.id.tv_publish_job_protocol) {
            WebViewActivity.start(this, ApiUrls.URL_PUBLISH_JOB_PROTOCOL);
        } else if (v.getId() == R.id.tv_pub_job) {
            trackPublishType();
            if (jobKind == 1) {
                trackFullJobPublish();
            } else if (jobKind == 2) {
                trackPartJobBossPublish();
            }
            submitJobRequest();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters. Views are bound before anything uses them. Extras are read before
        // onJobCodeChanged and initComponents, which depend on jobKind and isPubJob. EventBus
        // registration here is undone in onDestroy.
        super.onCreate(savedInstanceState);

        actionStartTime = System.currentTimeMillis();
        createTime = System.currentTimeMillis();

        setContentView(R.layout.act_boss_edit_job_new);
        ButterKnife.bind(this);

        readIntentExtras();

        if (job != null) {
            onJobCodeChanged((long) job.code);
        }

        initComponents();
        // Opens the position picker at once for a normal publish, passing the posted-part-list
        // flag from the intent.
        if (isPubJob && dataFrom != 1 && isFirstToJobTypeSelect) {
            //非简历页面跳转创建的话， 需要默认弹出选择框
            choosePosition(showPostedPartJobListDialog);
        }
        initRightAction();
        EventBus.getDefault().register(this);
        requestOptions();
    }

    /**
     * Cancels the pending options request and unregisters from EventBus, matching the registration
     * in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (optionsRequest != null) {
            optionsRequest.cancelRequest();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(JobDescEvent evet) {
        // An event with non-empty text replaces the description. An empty one is ignored.
        if (evet != null && !TextUtils.isEmpty(evet.desc)) {
            mEtJobDesc.setText(evet.desc);
        }
    }

    /**
     * Closes the form on any PartJobChangedEvent, including the one submitJob posts on the
     * ticketId path.
     */
    @Subscribe
    public void onEvent(PartJobChangedEvent evet) {
        finish();
    }

    /**
     * Applies a chosen shop. It shows the address to 13 characters, sets the shop id the save
     * params use, and copies the city, district and address into job.
     */
    @Subscribe
    public void onEvent(ShopAddressEvent event) {
        if (event != null && event.shop != null) {
            branchAddress = event.shop.extraAddress;
            mTvBranchShopAddressName.setTextWithLimit(branchAddress, 13);
            userBossShopId = event.shop.userBossShopId;
            job.extraCity = event.shop.extraCity;
            job.extraDistrict = event.shop.extraDistrict;
            job.extraAddress = event.shop.extraAddress;
        }
    }

    /**
     * Lets each caller of requestFullJobDetail decide what to do with the detail. It is called
     * only for a response with a body.
     */
    private interface FullJobDetailCallback {
        void onFetchFullJobDetail(FullJobDetailResponse response);
    }

}
