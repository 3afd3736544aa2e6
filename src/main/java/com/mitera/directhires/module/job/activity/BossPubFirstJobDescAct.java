/*
 * Lets a boss write the description for one full-time or part-time job and then publish that job.
 * launch passes the job and a type of 1 or 2 in the intent. onCreate shows the matching editor,
 * fetches a sample description for the job's code, and adds text watchers that cap the text at
 * 1000 characters, keep the job's description in step and enable the complete button once the text
 * is longer than 5 characters. Completing validates the text and posts the job's fields to the
 * job-add endpoint. On success it either stores the job in the logged-in boss's saved data and
 * restarts the main screen, or, when isFromDetail is set, opens the job detail page. Back posts
 * the current description as a JobDescEditEvent, and JobDescEvent posts received while the page is
 * registered replace the text.
 */
package com.mitera.directhires.module.job.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.common.widget.GCommonTitleBar;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.job.entity.ListBean;
import com.mitera.directhires.module.job.entity.SimpleJobExample;
import com.mitera.directhires.module.job.event.JobDescEditEvent;
import com.mitera.directhires.module.job.event.JobDescEvent;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.main.activity.BossJobDetailAct;
import com.mitera.directhires.module.main.activity.MainActivity;
import com.mitera.directhires.module.main.entity.CommonConfig;
import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.module.main.entity.JobRes;
import com.mitera.directhires.module.main.entity.User;
import com.mitera.directhires.module.main.entity.UserBoss;
import com.mitera.directhires.module.main.entity.UserJobPosition;
import com.mitera.directhires.module.main.entity.UserPicture;
import com.mitera.directhires.module.my.entity.BossInfoBean;
import com.mitera.directhires.module.my.entity.LevelBean;
import com.mitera.directhires.module.my.entity.PicBigBean;
import com.twl.http.error.ErrorReason;
import com.mitera.directhires.net.SubscriberResult;
import com.mitera.directhires.net.SubscriberResultCode;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.ColorUtils;
import com.mitera.directhires.utils.JsonParser;
import com.monch.lbase.net.Params;
import com.monch.lbase.widget.T;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Only the job that matches fullPartType is assigned; the other stays null, so every access to
 * fullJob or partJob is guarded by a check on fullPartType or a null check.
 */
public class BossPubFirstJobDescAct extends BaseActivity implements View.OnClickListener {

    /**
     * Sent as the "from" extra when the job detail page is opened after publishing.
     */
    public static final String TAG5 = "BossPubFirstJobDescAct";

    @BindView
    ConstraintLayout mClFull;
    @BindView
    ConstraintLayout mClPart;
    @BindView
    GCommonTitleBar mTitleBar;
    @BindView
    TextView mTvCompleteFull;
    @BindView
    TextView mTvCompletePart;
    @BindView
    TextView mTvJobTemplateFull;
    @BindView
    TextView mTvJobTemplatePart;
    @BindView
    TextView mTvSizeFull;
    @BindView
    TextView mTvSizePart;
    @BindView
    TextView mEtJobDescFull;
    @BindView
    TextView mEtJobDescPart;

    /**
     * Set from the intent only when fullPartType is 1.
     */
    private Job fullJob;
    /**
     * Set from the intent only when fullPartType is 2.
     */
    private Job partJob;
    private int fullPartType = 1; // 1 : 全职      2 : 兼职
    /**
     * These share fields keep their default values unless a caller assigns them; buildFullJobRes
     * and buildPartJobRes copy them unchanged into the JobRes passed to the detail page.
     */
    public String smsShareContent;
    public String wapShareImage;
    public String wapShareUrl;
    public String wapShareRedirectUrl;
    public String wapShareContentUrl;
    public String wapShareTitle;
    public String wapShareContent;
    /**
     * When false (the default), a successful publish goes to the main screen; when true,
     * publishJob returns false and openJobDetail opens the detail page instead.
     */
    public boolean isFromDetail;
    public boolean isNewUser = false;
    public boolean isTrailJob = false;
    public int pendingCount = 0;
    /**
     * Holds the remark the server returned with the last successful job-add response.
     */
    public String remark = "";
    public String shareExtra;
    /**
     * Cached sample descriptions, filled asynchronously by loadJobExample and handed to the
     * example screen; each stays empty until a matching sample arrives.
     */
    public String fullJobExample = "";
    public String partJobExample = "";
    /**
     * Start of this page's visit, used to report elapsed milliseconds when the user leaves or
     * completes.
     */
    private long pageStartTime;

    /**
     * The "full_part" extra must be 1 or 2 and decides which field the "job" extra fills in
     * initJobFromIntent.
     */
    public static void launch(Activity context, Job job, int fullPart) {
        Intent intent = new Intent();
        intent.setClass(context, BossPubFirstJobDescAct.class);
        intent.putExtra("job", job);
        intent.putExtra("full_part", fullPart);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Captured before the layout is inflated so the elapsed-time analytics cover the whole
        // visit.
        pageStartTime = System.currentTimeMillis();
        setContentView(R.layout.act_boss_pub_first_job_desc);
        ButterKnife.bind(this);

        AnalyticsUtils.track("jobdesc_show");
        // Must run before the type branch below, which dereferences fullJob or partJob according
        // to fullPartType.
        initJobFromIntent();

        // The title-bar back arrow follows the same path as the hardware back key in onKeyDown:
        // post the description, finish, then report the time spent.
        mTitleBar.setTitleBarListener(new GCommonTitleBar.GTitleBarListener() {
            @Override
            public void onClickBack(Activity activity) {
                sendJobDescEvent();
                finish();
                AnalyticsUtils.track("anth_module_jump_time", "jobdesc_show", String.valueOf(System.currentTimeMillis() - pageStartTime));
            }
        });

        // Only the editor for the current type is shown, and only that type's job is dereferenced.
        if (this.fullPartType == 1) {
            mClFull.setVisibility(View.VISIBLE);
            mClPart.setVisibility(View.GONE);
            loadJobExample(fullJob.code);
            if (!TextUtils.isEmpty(fullJob.getJobDescription())) {
                mEtJobDescFull.setText(fullJob.getJobDescription());
                // Sets the counter by hand, because the watchers are added only later; for a
                // 120-character description it reads "120/1000" with the count in dark grey.
                Spanned ss = Html.fromHtml("<font color=#333333>" + fullJob.getJobDescription().length() + "</font>/1000");
                mTvSizeFull.setText(ss);
                // Reads the text back from the view, so the job holds exactly what the editor
                // shows.
                fullJob.setJobDescription(mEtJobDescFull.getText().toString());
            }
        } else if (this.fullPartType == 2) {
            mClFull.setVisibility(View.GONE);
            mClPart.setVisibility(View.VISIBLE);
            loadJobExample(partJob.code);
            if (!TextUtils.isEmpty(partJob.getJobDescription())) {
                mEtJobDescPart.setText(partJob.getJobDescription());
                Spanned ss = Html.fromHtml("<font color=#333333>" + partJob.getJobDescription().length() + "</font>/1000");
                mTvSizePart.setText(ss);
                partJob.setJobDescription(mEtJobDescPart.getText().toString());
            }
        }
        // Added after the initial setText above, so filling the saved description does not pass
        // through the watchers.
        addDescWatchers();
        // Registration is required for onEvent to receive JobDescEvent posts; onDestroy undoes it.
        EventBus.getDefault().register(this);

        // Both buttons start dimmed, and refreshCompleteButton then brightens the visible one if
        // the loaded description already qualifies.
        mTvCompleteFull.setAlpha(0.3f);
        mTvCompletePart.setAlpha(0.3f);
        refreshCompleteButton();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches the views after the page is torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Events with an empty description are ignored, so they never clear text the user typed;
     * otherwise the visible editor's text is replaced and its watcher updates the job and the
     * counter.
     */
    @Subscribe
    public void onEvent(JobDescEvent jobDescEvent) {
        if (jobDescEvent == null)
            return;
        if (TextUtils.isEmpty(jobDescEvent.description))
            return;

        if (this.fullPartType == 1) {
            mEtJobDescFull.setText(jobDescEvent.description);
        } else if (this.fullPartType == 2) {
            mEtJobDescPart.setText(jobDescEvent.description);
        }

        refreshCompleteButton();
    }

    /**
     * Intercepts only the back key and consumes it; every other key falls through to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            sendJobDescEvent();
            finish();
            AnalyticsUtils.track("anth_module_jump_time", "jobdesc_show", String.valueOf(System.currentTimeMillis() - pageStartTime));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The complete buttons reach this handler only while refreshCompleteButton has set this
     * activity as their listener; the template buttons open the example screen with whatever
     * sample is cached at click time, which is empty if the request has not finished.
     */
    @OnClick({R.id.tv_complete_full, R.id.tv_complete_part, R.id.tv_job_template_full, R.id.tv_job_template_part})
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        Intent i;
        if (viewId == R.id.tv_complete_full || viewId == R.id.tv_complete_part) {
            submitJob();
            AnalyticsUtils.track("anth_module_complete_time", "jobdesc_show", String.valueOf(System.currentTimeMillis() - pageStartTime));
            AnalyticsUtils.track("jobdesc_click", "complete");
        } else if (viewId == R.id.tv_job_template_full) {
            i = new Intent(this, BossJobExampleAct.class);
            i.putExtra("jobcode", fullJob.code);
            i.putExtra("jobname", fullJob.title);
            i.putExtra("jobDesc", fullJobExample);
            startActivity(i);
            AnalyticsUtils.track("jobdesc_click", "desc_help");
        } else if (viewId == R.id.tv_job_template_part) {
            i = new Intent(this, BossJobExampleAct.class);
            i.putExtra("jobcode", partJob.code);
            i.putExtra("jobname", partJob.title);
            i.putExtra("jobDesc", partJobExample);
            startActivity(i);
            AnalyticsUtils.track("jobdesc_click", "desc_help");
        }
    }

    /**
     * Clears the cached sample for the current type, then requests samples for the given code and
     * keeps the first entry whose code equals it; with no match, a null response or an error, the
     * cache stays empty.
     */
    private void loadJobExample(final long jobcode) {
        if (this.fullPartType == 1) {
            fullJobExample = "";
        } else if (this.fullPartType == 2) {
            partJobExample = "";
        }
        final String url = ApiUrls.JOB_DESC_EXAMPLE_LIST;
        Params params = new Params();
        params.put("code", jobcode + "");
        // The callback checks fullPartType when it runs, not when the request is made; the type is
        // fixed once onCreate has read the intent.
        getRequest().get(url, Request.buildCommonParams(url, params), new SubscriberResult<ListBean<SimpleJobExample>, ErrorReason>() {
            public void onExNext(ListBean<SimpleJobExample> response) {
                if (response == null || response.jobDescriptions == null)
                    return;

                ArrayList<SimpleJobExample> jobExampleList = response.jobDescriptions;
                for (SimpleJobExample jobExample : jobExampleList) {
                    // The list may hold samples for several codes, so an entry is kept only when
                    // its code equals the requested one.
                    if (jobExample.code == jobcode) {
                        if (fullPartType == 1) {
                            fullJobExample = jobExample.jobDescription;
                        } else if (fullPartType == 2) {
                            partJobExample = jobExample.jobDescription;
                        }
                        break;
                    }
                }
            }

            // Failures are silent; the template screen then simply receives an empty sample.
            public void onExError(ErrorReason reason) {
            }

            public void onExComplete() {
            }
        });
    }

    /**
     * Both watchers are attached, but only the visible editor is edited, so only the watcher for
     * the current type's job runs in practice.
     */
    private void addDescWatchers() {
        mEtJobDescFull.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Text over 1000 characters is trimmed to the first 1000; for 1005 characters,
                // indices 1000 to 1004 are deleted. The nested callbacks the trimming causes see
                // exactly 1000 characters and skip this branch.
                if (s.length() > 1000) {
                    s = s.delete(1000, s.length());
                    mEtJobDescFull.setText(s);
                }

                // Keeps the job's description equal to the editor text after every change, so
                // sendJobDescEvent and fillJobParams see the latest edit.
                fullJob.setJobDescription(s.toString());
                Spanned ss = Html.fromHtml("<font color=#333333>" + s.length() + "</font>/1000");
                mTvSizeFull.setText(ss);
                refreshCompleteButton();
            }
        });
        mEtJobDescPart.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Same rules as the full-time watcher, applied to partJob and the part-time counter.
            public void afterTextChanged(Editable s) {
                if (s.length() > 1000) {
                    s = s.delete(1000, s.length());
                    mEtJobDescPart.setText(s);
                }

                partJob.setJobDescription(s.toString());
                Spanned ss = Html.fromHtml("<font color=#333333>" + s.length() + "</font>/1000");
                mTvSizePart.setText(ss);
                refreshCompleteButton();
            }
        });
    }

    /**
     * A missing "full_part" extra is read as 1 (full-time).
     */
    private void initJobFromIntent() {
        this.fullPartType = getIntent().getIntExtra("full_part", 1);
        if (this.fullPartType == 1) {
            // Relies on the "job" extra being a Job; a different type would throw
            // ClassCastException.
            this.fullJob = (Job) getIntent().getExtras().get("job");
        } else if (this.fullPartType == 2) {
            this.partJob = (Job) getIntent().getExtras().get("job");
        }
    }

    /**
     * Returns true when the text fails ColorUtils.isValidText, after showing a toast, so callers
     * stop on true. On success it copies the editor text into the current job.
     */
    private boolean validateJobDesc() {
        if (fullPartType == 1) {
            if (!ColorUtils.isValidText(mEtJobDescFull.getText().toString())) {
                T.sl("请正确填写职位描述");
                return true;
            } else {
                this.fullJob.setJobDescription(mEtJobDescFull.getText().toString());
            }
        } else if (fullPartType == 2) {
            if (!ColorUtils.isValidText(mEtJobDescPart.getText().toString())) {
                T.sl("请正确填写职位描述");
                return true;
            } else {
                this.partJob.setJobDescription(mEtJobDescPart.getText().toString());
            }
        }
        return false;
    }

    /**
     * Validation runs first, so no progress dialog or request starts for rejected text; the dialog
     * is dismissed in onExComplete.
     */
    private void submitJob() {

        if (this.validateJobDesc()) {
            return;
        }

        showProgressDialog("请稍后...");
        final String url = ApiUrls.JOB_ADD;

        Params params = new Params();
        // Params are filled from the current job only, so partJob or fullJob must be non-null for
        // the matching type.
        fillJobParams(params);

        getRequest().post(url, Request.buildCommonParams(url, params), new SubscriberResultCode<Job>() {
            @Override
            protected boolean onExResult(Job result) {
                // The returned job id is cast to int for publishJob and openJobDetail.
                int jobId = (int) result.jobId;
                int status = result.status;
                String salaryDesc = result.salaryDesc;
                // publishJob returns true only after it has navigated to the main screen; on false
                // the detail page is tried instead.
                boolean success = publishJob(jobId, status, salaryDesc);
                remark = result.remark;
                if (!success) {
                    openJobDetail(jobId);
                }
                return success;
            }

            @Override
            public void onExError(ErrorReason reason) {
            }

            @Override
            public void onExComplete() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * "kind" is the type code itself, 1 or 2, and the rest comes from the job of that type.
     */
    private void fillJobParams(Params params) {
        params.put("kind", this.fullPartType + "");
        if (fullPartType == 1) {
            params.put("code", fullJob.getCode() + "");
            params.put("title", fullJob.getTitle());
            params.put("salaryType", fullJob.getSalaryType() + "");
            params.put("lowSalary", fullJob.getLowSalary() + "");
            params.put("highSalary", fullJob.getHighSalary() + "");
            params.put("lowAge", fullJob.getLowAge() + "");
            params.put("highAge", fullJob.getHighAge() + "");
            params.put("degree", fullJob.getDegree() + "");
            params.put("experience", fullJob.getExperience() + "");
            fillShopLureParams(params);
            // Contact is always sent; showContact is sent as 1 only when the job's flag is exactly
            // 1, so any other value, such as 2, is sent as "0".
            if (1 == fullJob.getShowContact()) {
                params.put("contact", fullJob.getContact());
                params.put("showContact", fullJob.getShowContact() + "");
            } else {
                params.put("showContact", 0 + "");
                params.put("contact", fullJob.getContact());
            }
            params.put("jobDescription", fullJob.getJobDescription());
            params.put("userBossShopId", "0");
            params.put("dataFrom", "-1");
            params.put("postPartJob", "0");
        } else if (fullPartType == 2) {
            // The part-time request adds jobCount, payType, date and time ranges and
            // postJobTimeType, and leaves out postPartJob.
            params.put("code", partJob.getCode() + "");
            params.put("title", partJob.getTitle());
            params.put("salaryType", partJob.getSalaryType() + "");
            params.put("lowSalary", partJob.getLowSalary() + "");
            params.put("highSalary", partJob.getHighSalary() + "");
            params.put("jobCount", partJob.getJobCount() + "");
            params.put("lowAge", partJob.getLowAge() + "");
            params.put("highAge", partJob.getHighAge() + "");
            params.put("degree", partJob.getDegree() + "");
            params.put("experience", partJob.getExperience() + "");
            fillShopLureParams(params);
            if (1 == partJob.getShowContact()) {
                params.put("contact", partJob.getContact());
                params.put("showContact", partJob.getShowContact() + "");
            } else {
                params.put("showContact", 0 + "");
                params.put("contact", partJob.getContact());
            }
            params.put("jobDescription", partJob.getJobDescription());
            params.put("userBossShopId", "0");
            params.put("dataFrom", "-1");
            params.put("payType", partJob.getPayType() + "");
            params.put("startDate8", partJob.startDate8 + "");
            params.put("endDate8", partJob.endDate8 + "");
            params.put("startTime4", partJob.startTime4 + "");
            params.put("endTime4", partJob.endTime4 + "");
            // partimeStatus is sent only when positive; 0 or a negative value omits the key.
            if (partJob.partimeStatus > 0) {
                params.put("partimeStatus", partJob.partimeStatus + "");
            }
            params.put("postJobTimeType", partJob.postJobTimeType + "");
        }
    }

    /**
     * Copies the server's id, status and salary text into the current job, saves the logged-in
     * user, and returns true only after starting the main screen. It returns false when the job or
     * the user is missing, or when isFromDetail is set.
     */
    private boolean publishJob(int jobId, int status, String salaryDesc) {
        if (fullPartType == 1) {
            if (fullJob != null) {
                fullJob.setJobId(jobId);
                fullJob.setStatus(status);
                fullJob.salaryDesc = salaryDesc;
                fullJob.userBossShopId = 0;
                UserBean userBean = UserBean.getLoginUser(LoginManager.getUid());
                if (userBean != null) {
                    BossInfoBean boss = userBean.userBoss;
                    // Only jobs whose status is 0 or 5 are added to the boss's published list,
                    // always at index 0 so the newest comes first; a null or empty list is
                    // replaced by a new one.
                    if (boss != null && (fullJob.status == 0 || fullJob.status == 5)) {
                        if (boss.pubJobList != null && boss.pubJobList.size() > 0) {
                            boss.pubJobList.add(0, fullJob);
                        } else {
                            boss.pubJobList = new ArrayList<>();
                            boss.pubJobList.add(0, fullJob);
                        }
                    }
                    // The user is saved even when the job was not added to the list.
                    userBean.save();
                    if (!isFromDetail) {
                        T.sl("职位发布成功！");
                        Intent i = new Intent(this, MainActivity.class);
                        i.putExtra("tab", "0");
                        // NEW_TASK with CLEAR_TASK clears the existing task, so back from the main
                        // screen does not return to the publishing pages.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        finish();
                        return true;
                    }
                }
            }
        } else if (fullPartType == 2) {
            // Same steps as the full-time branch, applied to partJob.
            if (partJob != null) {
                partJob.setJobId(jobId);
                partJob.setStatus(status);
                partJob.salaryDesc = salaryDesc;
                partJob.userBossShopId = 0;
                UserBean userBean = UserBean.getLoginUser(LoginManager.getUid());
                if (userBean != null) {
                    BossInfoBean boss = userBean.userBoss;
                    if (boss != null && (partJob.status == 0 || partJob.status == 5)) {
                        if (boss.pubJobList != null && boss.pubJobList.size() > 0) {
                            boss.pubJobList.add(0, partJob);
                        } else {
                            boss.pubJobList = new ArrayList<>();
                            boss.pubJobList.add(0, partJob);
                        }
                    }
                    userBean.save();
                    if (!isFromDetail) {
                        T.sl("职位发布成功！");
                        Intent i = new Intent(this, MainActivity.class);
                        i.putExtra("tab", "0");
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        finish();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Builds two index-aligned arrays from the boss's shop lures, codes in one and names in the
     * other, and sends each as a JSON array. With no user, no boss or no lures, neither key is
     * sent.
     */
    private void fillShopLureParams(Params params) {
        UserBean userBean = UserBean.getLoginUser(LoginManager.getUid());
        if (userBean != null && userBean.userBoss != null) {
            if (userBean.userBoss.shopLures != null && userBean.userBoss.shopLures.size() > 0) {
                String[] lures = new String[userBean.userBoss.shopLures.size()];
                String[] luresName = new String[userBean.userBoss.shopLures.size()];
                for (int i = 0; i < userBean.userBoss.shopLures.size(); i++) {
                    luresName[i] = userBean.userBoss.shopLures.get(i).getName();
                    lures[i] = userBean.userBoss.shopLures.get(i).code;
                }
                params.put("lure", JsonParser.getInstance().toJson(lures));
                params.put("lureName", JsonParser.getInstance().toJson(luresName));
            }
        }
    }

    /**
     * Maps pay-type codes 0 to 3 to their display labels; any other code, for example 7, yields an
     * empty string.
     */
    private String getPayTypeDesc(int payType) {
        String desc = "";
        switch (payType) {
            case 0:
                desc = "完工结";
                break;
            case 1:
                desc = "日结";
                break;
            case 2:
                desc = "周结";
                break;
            case 3:
                desc = "月结";
                break;
            default:
                desc = "";
                break;
        }
        return desc;
    }

    /**
     * Builds a snapshot of the new full-time job and the boss for the detail page: status is set
     * to 6, the contact is marked shown and the active-time label is fixed. It returns null when
     * the job, the user or the user's boss record is missing.
     */
    @NonNull
    private JobRes buildFullJobRes(UserBean userBean, Job job) {
        if (job == null || userBean == null) return null;
        if (userBean.userBoss == null) return null;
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
        jobRes.job.isTrailJob = this.isTrailJob;
        jobRes.job.userBossShopId = 0;
        jobRes.job.user = new User();
        jobRes.job.user.setUid(userBean.uid);
        jobRes.job.user.setDistanceDesc(userBean.distanceDesc);
        jobRes.job.user.setHeaderTiny(userBean.headerTiny);
        jobRes.job.user.setBottomUrl(userBean.bottomUrl);
        jobRes.job.user.setName(userBean.name);

        List<UserJobPosition> lures = new ArrayList<>();
        if (userBean.userBoss.shopLures != null && userBean.userBoss.shopLures.size() > 0) {
            for (int i = 0; i < userBean.userBoss.shopLures.size(); i++) {
                CommonConfig config = new CommonConfig();
                UserJobPosition jobPosition = new UserJobPosition();
                jobPosition.name = userBean.userBoss.shopLures.get(i).name;
                // Each lure code is parsed as a long; a non-numeric code throws
                // NumberFormatException. Each lure's name and code are added to the job's
                // userJobPosition list.
                jobPosition.code = Long.parseLong(userBean.userBoss.shopLures.get(i).code);
                jobRes.job.userJobPosition.add(jobPosition);
            }
        }

        // The boss data is copied field by field into a new UserBoss, and the pictures into new
        // UserPicture objects carrying url and tinyUrl.
        UserBoss userBoss = new UserBoss();
        userBoss.setLat(userBean.userBoss.lat);
        userBoss.setLng(userBean.userBoss.lng);
        userBoss.setAddress(userBean.userBoss.address);
        userBoss.setAddrArea(userBean.userBoss.addrArea);
        userBoss.setJobTitle(userBean.userBoss.jobTitle);
        userBoss.setCompanyName(userBean.userBoss.companyName);
        userBoss.setBranchName(userBean.userBoss.branchName);
        userBoss.setCompanyScaleDesc(userBean.userBoss.companyScaleDesc);
        userBoss.setCompanyKindDesc(userBean.userBoss.companyKindDesc);
        List<UserPicture> userPictureList = new ArrayList<>();
        if (userBean.userBoss.userPictureList != null && userBean.userBoss.userPictureList.size() > 0) {
            for (int i = 0; i < userBean.userBoss.userPictureList.size(); i++) {
                UserPicture userPicture = new UserPicture();
                userPicture.setUrl(userBean.userBoss.userPictureList.get(i).url);
                userPicture.tinyUrl = userBean.userBoss.userPictureList.get(i).tinyUrl;
                userPictureList.add(userPicture);
            }
        }
        userBoss.setUserPictureList(userPictureList);
        jobRes.job.user.setUserBoss(userBoss);
        return jobRes;
    }

    /**
     * Like buildFullJobRes, but also fills the pay-type label, the job's own address and area, and
     * the start and end dates and times.
     */
    @NonNull
    private JobRes buildPartJobRes(UserBean userBean, Job job) {
        if (job == null || userBean == null) return null;
        if (userBean.userBoss == null) return null;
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
        jobRes.job.payTypeDesc = getPayTypeDesc(job.getPayType());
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
        jobRes.job.user.setUid(userBean.uid);
        jobRes.job.user.setDistanceDesc(userBean.distanceDesc);
        jobRes.job.user.setHeaderTiny(userBean.headerTiny);
        jobRes.job.user.setBottomUrl(userBean.bottomUrl);
        jobRes.job.user.setName(userBean.name);
        jobRes.job.activeTime = "刚刚更新";
        jobRes.job.isTrailJob = this.isTrailJob;
        jobRes.job.userBossShopId = 0;
        List<UserJobPosition> lures = new ArrayList<>();
        if (userBean.userBoss.shopLures != null && userBean.userBoss.shopLures.size() > 0) {
            for (int i = 0; i < userBean.userBoss.shopLures.size(); i++) {
                CommonConfig config = new CommonConfig();
                UserJobPosition jobPosition = new UserJobPosition();
                jobPosition.name = userBean.userBoss.shopLures.get(i).name;
                jobPosition.code = Long.parseLong(userBean.userBoss.shopLures.get(i).code);
                jobRes.job.userJobPosition.add(jobPosition);
            }
        }

        // For part-time jobs only the boss's coordinates, title and company fields are copied, not
        // the boss's address.
        UserBoss userBoss = new UserBoss();
        userBoss.setLat(userBean.userBoss.lat);
        userBoss.setLng(userBean.userBoss.lng);
        userBoss.setJobTitle(userBean.userBoss.jobTitle);
        userBoss.setCompanyName(userBean.userBoss.companyName);
        userBoss.setBranchName(userBean.userBoss.branchName);
        userBoss.setCompanyScaleDesc(userBean.userBoss.companyScaleDesc);
        userBoss.setCompanyKindDesc(userBean.userBoss.companyKindDesc);
        List<UserPicture> userPictureList = new ArrayList<>();
        if (userBean.userBoss.userPictureList != null && userBean.userBoss.userPictureList.size() > 0) {
            for (int i = 0; i < userBean.userBoss.userPictureList.size(); i++) {
                UserPicture userPicture = new UserPicture();
                userPicture.setUrl(userBean.userBoss.userPictureList.get(i).url);
                userPicture.tinyUrl = userBean.userBoss.userPictureList.get(i).tinyUrl;
                userPictureList.add(userPicture);
            }
        }
        userBoss.setUserPictureList(userPictureList);
        jobRes.job.user.setUserBoss(userBoss);
        return jobRes;
    }

    /**
     * Acts only when isFromDetail is set. The branch is chosen by the job's own kind (1 or 2), not
     * by fullPartType; if neither matches or no user is logged in, the page stays open.
     */
    private void openJobDetail(int jobId) {
        if (isFromDetail) {
            if (fullJob != null && fullJob.getKind() == 1) {
                UserBean userBean = UserBean.getLoginUser(LoginManager.getUid());
                if (userBean != null && fullJob != null) {
                    fullJob.setJobId(jobId);
                    Intent intent = new Intent(this, BossJobDetailAct.class);
                    intent.putExtra("jobid", fullJob.jobId);
                    intent.putExtra("bossId", userBean.uid);
                    intent.putExtra("JobRes", buildFullJobRes(userBean, fullJob));
                    intent.putExtra("from", TAG5);
                    intent.putExtra("isShowPayDialog", true);
                    ActivityNavigator.startActivity(this, intent);
                    finish();
                    return;
                }
            } else if (partJob != null && partJob.getKind() == 2) {
                UserBean userBean = UserBean.getLoginUser(LoginManager.getUid());
                if (userBean != null && partJob != null) {
                    JobRes jobRes = buildPartJobRes(userBean, partJob);
                    // The part-time page is opened through BossJobDetailAct.start with the
                    // prebuilt JobRes instead of a hand-built intent.
                    BossJobDetailAct.start(this, partJob.jobId, userBean.uid, jobRes, TAG5, true, 2);
                    finish();
                }
            }
        }
    }

    private void refreshCompleteButton() {
        if (this.fullPartType == 1) {
            mTvCompleteFull.setAlpha(isDescriptionValid(false) ? 1.0f : 0.3f);
            mTvCompleteFull.setOnClickListener(isDescriptionValid(false) ? this : null);
        } else if (this.fullPartType == 2) {
            mTvCompletePart.setAlpha(isDescriptionValid(false) ? 1.0f : 0.3f);
            mTvCompletePart.setOnClickListener(isDescriptionValid(false) ? this : null);
        }
    }

    /**
     * Text qualifies when it is longer than 5 characters: "hello" (5) fails and "hello!" (6)
     * passes. Without a matching type it returns true.
     */
    private boolean isDescriptionValid(boolean jumpPage) {
        if (fullPartType == 1) {
            if (TextUtils.isEmpty(mEtJobDescFull.getText()) || mEtJobDescFull.getText().length() <= 5) {
                return false;
            }
        } else if (fullPartType == 2) {
            if (TextUtils.isEmpty(mEtJobDescPart.getText()) || mEtJobDescPart.getText().length() <= 5) {
                return false;
            }
        }

        return true;
    }

    /**
     * Posts the current job's description in the field for its type, leaving the other type's
     * field unset.
     */
    private void sendJobDescEvent() {
        if (fullPartType == 1) {
            JobDescEditEvent jobDescEditEvent = new JobDescEditEvent();
            jobDescEditEvent.fullDescription = fullJob.getJobDescription();
            EventBus.getDefault().post(jobDescEditEvent);
        } else if (fullPartType == 2) {
            JobDescEditEvent jobDescEditEvent = new JobDescEditEvent();
            jobDescEditEvent.partDescription = partJob.getJobDescription();
            EventBus.getDefault().post(jobDescEditEvent);
        }
    }
}
