/*
 * Shows and edits a recruiter's basic profile: avatar, name, gender, birthday, hometown, WeChat id
 * and job title. onCreate binds the views and calls initData, which fills them from the logged-in
 * UserBean, hides the education, status and work-year rows, and shows the job-title row; a
 * one-shot layout listener then sets the job row's top margin. A row click opens a picker dialog
 * or an editor through the two presenters. The result comes back through a listener callback or
 * onActivityResult, which writes it into the cached user and the view first and then posts the
 * change to the server. EventBus registration lives between onCreate and onDestroy.
 */
package com.mitera.directhires.module.my.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import net.callback.ApiCallback;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.base.BaseCallback;
import com.mitera.directhires.base.BaseResponse;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.common.CommonDataManager;
import com.mitera.directhires.common.dialog.DialogBtnMax2;
import com.mitera.directhires.common.dialog.GenderPickerDialog;
import com.mitera.directhires.common.dialog.HometownPickerDialog;
import com.mitera.directhires.common.widget.GCommonTitleBar;
import com.mitera.directhires.common.widget.GEventListener;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.exception.EventLogger;
import com.mitera.directhires.module.bossAuth.auth.BossAuthUtil;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.main.activity.MainActivity;
import com.mitera.directhires.module.my.entity.BossInfoBean;
import com.mitera.directhires.module.my.entity.GeekInfoBean;
import com.mitera.directhires.module.my.entity.LevelBean;
import com.mitera.directhires.module.my.entity.UserUpdateResponse;
import com.mitera.directhires.module.my.event.BottomImageClearedEvent;
import com.mitera.directhires.module.my.presenter.EditInfoPresenter;
import com.mitera.directhires.module.my.presenter.EditInfoPresenterImpl;
import com.mitera.directhires.module.my.presenter.ProfileEditPresenter;
import com.mitera.directhires.module.my.presenter.ProfileEditPresenterImpl;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.PhotoUploadCallback;
import com.mitera.directhires.utils.PhotoUploader;
import com.mitera.directhires.utils.UploadResult;
import com.mitera.directhires.utils.image.AvatarUrlHelper;
import com.mitera.directhires.utils.task.NetworkChecker;
import com.mitera.directhires.views.MTextView;
import com.mitera.directhires.views.level.LevelPickerDialog;
import com.mitera.directhires.views.level.TwoLevelPickerDialog;
import com.monch.lbase.net.Params;
import com.monch.lbase.util.LText;
import com.monch.lbase.widget.T;
import com.techwolf.lib.tlog.Logger;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.Years;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * 老板信息（头像昵称性别生日）
 */
public class BossBaseInfoAct extends BaseActivity implements HometownPickerDialog.HometownPickListener, GenderPickerDialog.GenderPickListener, TwoLevelPickerDialog.LevelChangeListener, LevelPickerDialog.LevelPickListener {

    /**
     * Runs on the first global layout after onCreate attaches it; by then initData has already set
     * the status row to GONE, so the job row normally gets a top margin of 0, and otherwise the
     * standard view-background gap.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            ViewGroup.MarginLayoutParams landLayoutParams = (ViewGroup.MarginLayoutParams) mRlBossJob.getLayoutParams();
            if (mRlState.getVisibility() == View.GONE) {
                landLayoutParams.topMargin = 0;
            } else
                landLayoutParams.topMargin = (int) getResources().getDimension(R.dimen.margin_top_bottom_view_bg);
            mRlBossJob.setLayoutParams(landLayoutParams);
            // The listener removes itself so later layout passes cannot reset the margin.
            // removeOnGlobalLayoutListener exists from API 16; older releases only have the
            // deprecated removeGlobalOnLayoutListener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mRlState.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            } else {
                mRlState.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            }
        }
    };
    /**
     * Preselection for the status picker, rebuilt in onClick from geekInfo.status; onLevelPicked
     * copies the chosen code and name into it.
     */
    LevelBean stateLevel = null;
    GeekInfoBean geekInfo;
    BossInfoBean bossInfo;
    /**
     * Logged-in user loaded once in initData; every edit handler writes the new value here before
     * saving, so later pickers open on the updated value without a reload.
     */
    UserBean user;
    /**
     * Picker option lists, each fetched from CommonDataManager on its first use and then kept for
     * the life of the activity.
     */
    private List<LevelBean> eduList, workYearList, statusList, hometownList;
    @BindView(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_home_incomplete)
    View tvHomeIncomplete;
    @BindView(R.id.tv_hometown)
    TextView tvHometown;
    @BindView(R.id.tv_birth)
    TextView tvBirth;

    @BindView(R.id.tv_workYear)
    TextView tvWorkYear;
    @BindView(R.id.tv_edu)
    TextView tvEdu;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_status_incomplete)
    View tvStatusIncomplete;
    @BindView(R.id.rl_boss_auth)
    RelativeLayout rlBossAuth;
    @BindView(R.id.rl_state)
    View mRlState;
    @BindView(R.id.rl_boss_job)
    ViewGroup mRlBossJob;
    @BindView(R.id.tv_boss_job)
    MTextView mTvBossJob;
    @BindView(R.id.rl_work_year)
    View mRlWorkYear;
    @BindView(R.id.rl_edu)
    View mRlEdu;
    @BindView(R.id.title_bar)
    GCommonTitleBar mTitleBar;
    @BindView(R.id.tv_weixin)
    TextView tvWeiXin;
    @BindView(R.id.tv_wx_incomplete)
    View tvWXIncomplete;
    /**
     * Set when the birthday picker opens; onBirthdayPicked reports the elapsed milliseconds to
     * analytics.
     */
    private long birthPickStart;
    /**
     * Set when the hometown picker opens and read the same way by onHometownPicked.
     */
    private long hometownPickStart;
    /**
     * Static bridges that forward a camera or album image path to the private instance handlers,
     * which both end in handleImagePath.
     */
    static void onAlbumResult(BossBaseInfoAct act, String path) {
        act.onAlbumResult(path);
    }

    static void onCameraResult(BossBaseInfoAct act, String path) {
        act.onCameraResult(path);
    }

    /**
     * Created in onCreate after initData has run, so initData must not call it; the hometown popup
     * in initData builds its dialog directly for that reason.
     */
    private ProfileEditPresenter profileEditor;
    private String hometownSource;
    private EditInfoPresenter jobEditor;
    /**
     * Taken from the "isPopUpRlState" intent extra. When true, the next status pick sends one
     * extra analytics event and clears the flag; onLevelIndexChanged also clears it.
     */
    private boolean popUpRlState = false;

    /**
     * 启动入口
     *
     * @param context 启动的页面
     */
    public static <T extends Context> void start(T context) {
        // Only three caller types start the screen; any other Context returns without launching.
        // From GeekEditInfoMyAct it is started for a result, which onKeyDown supplies as RESULT_OK
        // when the user leaves by the back key.
        Intent intent = new Intent();
        if (context instanceof GeekEditInfoMyAct) {
            intent.setClass(context, BossBaseInfoAct.class);
            ((GeekEditInfoMyAct) context).startActivityForResult(intent, 311);
        } else if (context instanceof MainActivity || context instanceof BossEditInfoMyAct) {
            intent.setClass(context, BossBaseInfoAct.class);
            context.startActivity(intent);
        }
    }

    /**
     * 保存工作岗位
     *
     * @param params params
     */
    private void submitJobTitle(Params params) {
        // Offline calls stop here with a toast and send nothing.
        if (!NetworkChecker.isNetworkAvailable()) {
            T.ss("请连接网络后重试");
            return;
        }
        // Only a failed response is handled, by showing the server message; success is silent. The
        // try guards the toast call.
        getHttp().post(ApiUrls.JOB_TITLE, Request.buildCommonParams(ApiUrls.JOB_TITLE, params), new BaseCallback() {
            @Override
            public void callback(BaseResponse baseResponse) {
                if (!baseResponse.success()) {
                    try {
                        T.sl(baseResponse.mMessage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Uploads the image file and toasts on success. The avatar view is not refreshed here.
     */
    private void uploadAvatar(File file) {
        PhotoUploader.upload(file, new PhotoUploadCallback() {
            @Override
            public void onSucceed(UploadResult result) {
                T.ss("头像保存成功");
            }
        });
    }

    private void submitProfile(Params params) {
        if (!NetworkChecker.isNetworkAvailable()) {
            T.ss("请连接网络后重试");
            return;
        }
        getHttp().post(ApiUrls.PROFILE, Request.buildCommonParams(ApiUrls.PROFILE, params), new BaseCallback() {
            @Override
            public void callback(BaseResponse baseResponse) {
                if (!baseResponse.success()) {
                    try {
                        T.sl(baseResponse.mMessage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * With an empty id only the incomplete marker is shown and the old text stays. Ids longer than
     * 20 chars are cut for display only: a 25-char id shows its first 20 chars plus "...".
     * user.weixin keeps the full value.
     */
    private void showWeixin(String weixin) {
        if (TextUtils.isEmpty(weixin)) {
            tvWXIncomplete.setVisibility(View.VISIBLE);
        } else {
            tvWXIncomplete.setVisibility(View.GONE);
            if (weixin.length() > 20)
                tvWeiXin.setText(weixin.substring(0, 20) + "...");
            else
                tvWeiXin.setText(weixin);
        }
    }

    /**
     * Same pattern as showWeixin without truncation: an empty value shows the incomplete marker
     * and leaves the previous text in place.
     */
    private void showHometown(String hometown) {
        if (TextUtils.isEmpty(hometown)) {
            tvHomeIncomplete.setVisibility(View.VISIBLE);
        } else {
            tvHomeIncomplete.setVisibility(View.GONE);
            tvHometown.setText(hometown);
        }
    }

    private void initData() {
        // Finishes only on ACTION_UP, so a single tap closes the screen once rather than on both
        // press and release.
        mTitleBar.setTitleBarListener(new GEventListener() {
            @Override
            public void event(MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        finish();
                        break;
                }
            }
        });
        // If no user is cached for the current uid, the method returns and every row keeps its
        // layout defaults.
        user = UserBean.getLoginUser(LoginManager.getUid());

        if (user == null) return;
        // 头像
        ivAvatar.setImageURI(AvatarUrlHelper.getAvatarUrl(user.headerTiny));

        // 姓名
        tvName.setText(user.name);
        tvGender.setText(user.genderDesc);

        // 出生
        if (user.birthday != 0) {
            // Birthday is stored as an int whose digits read yyyyMMdd. It is turned into a string,
            // parsed, and reformatted with dashes. A value of 0 means unset and is skipped; a
            // parse failure leaves the field blank.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat sdf0 = new SimpleDateFormat("yyyy-MM-dd");
            try {
                String dateStr = sdf0.format(sdf.parse(user.birthday + ""));
                tvBirth.setText(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        //显示工作岗位
        mRlEdu.setVisibility(View.GONE);
        mRlState.setVisibility(View.GONE);
        mRlWorkYear.setVisibility(View.GONE);
        mRlBossJob.setVisibility(View.VISIBLE);
        bossInfo = user.userBoss;
        if (bossInfo != null && !TextUtils.isEmpty(bossInfo.jobTitle)) {
            mTvBossJob.setText(bossInfo.jobTitle);
        }
        // When the caller passes "fromGeekDetail" as the hometown extra, the hometown picker opens
        // straight away, preselected with the user's current hometown id and name, exactly as a
        // click on the hometown row would.
        hometownSource = getIntent().getStringExtra("hometown");
        if ("fromGeekDetail".equals(hometownSource)) {
            //从详情页直接点击家乡 直接弹出家乡编辑
            if (user == null) return;
            if (hometownList == null) {
                hometownList = CommonDataManager.getInstance().getHometownList();
            }
            LevelBean level = new LevelBean();
            level.code = user.hometownId + "";
            level.name = user.hometown;
            new TwoLevelPickerDialog(BossBaseInfoAct.this, hometownList, "家乡", level, R.id.rl_hometown, false).show();
        }
        showWeixin(user.weixin);
        showHometown(user.hometown);

        // The auth row appears only when the face status is 1. onEvent can hide it again later.
        if (BossAuthUtil.getFaceStatus() == 1) {
            rlBossAuth.setVisibility(View.VISIBLE);
        } else {
            rlBossAuth.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the incomplete marker for an empty name; otherwise sets the text and hides the marker.
     */
    private void showState(String name) {
        if (TextUtils.isEmpty(name)) {
            tvStatusIncomplete.setVisibility(View.VISIBLE);
        } else {
            tvState.setText(name);
            tvStatusIncomplete.setVisibility(View.GONE);
        }
    }

    /**
     * An empty path and a path to a missing file both end with the same failure toast and no
     * upload.
     */
    private void handleImagePath(String path) {
        if (TextUtils.isEmpty(path)) {
            T.ss("图片获取失败");
            return;
        }
        File originFile = new File(path);
        if (originFile.exists()) {
            uploadAvatar(originFile);
        } else {
            T.ss("图片获取失败");
        }
    }

    private void onAlbumResult(String path) {
        Logger.i(TAG, "相册返回path[%s]", path);
        handleImagePath(path);
    }

    private void onCameraResult(String path) {
        Logger.i(TAG, "拍照返回 path[%s]", path);
        handleImagePath(path);
    }

    @Override
    public void onLevelPicked(LevelBean value, int id) {
        // A null pick is ignored, and an offline pick is rejected before any local state changes.
        // The id is the row id passed to the picker's constructor, and it selects the branch
        // below.
        if (value == null) {
            return;
        }

        if (!NetworkChecker.isNetworkAvailable()) {
            T.ss("请连接网络后重试");
            return;
        }

        // 工作年限
        if (id == R.id.rl_work_year) {
            // Work year is stored on geekInfo, shown through the presenter and sent as "workYear".
            geekInfo.workYearConfig = value;
            profileEditor.editWorkYear(geekInfo, value, tvWorkYear);
            Params params = new Params();
            params.put("workYear", value.code);
            submitProfile(params);
            return;
        }

        // 学历
        if (id == R.id.rl_edu) {
            // Education is shown through the presenter and sent as "degree".
            profileEditor.editEdu(geekInfo, value, tvEdu);
            Params params = new Params();
            params.put("degree", value.code);
            submitProfile(params);
            return;
        }

        // 状态
        if (id == R.id.rl_state) {
            // For status, value.code must be a decimal integer string, because it is parsed into
            // geekInfo.status. The local copies and the view are updated along with the save.
            if (geekInfo == null) return;
            profileEditor.editState(geekInfo, value, tvState);
            Params params = new Params();
            params.put("status", value.code);
            EventLogger.report("F3_c_profile_status", null, null);
            if (null != stateLevel) {
                stateLevel.code = value.code;
                stateLevel.name = value.name;
            }
            geekInfo.statusDes = value.name;
            geekInfo.status = Integer.parseInt(value.code);
            submitProfile(params);
            showState(value.name);
            // The popUpRlState flag makes this event fire once per launch, and only if no picker
            // index change happened first.
            if (popUpRlState) {
                AnalyticsUtils.trackEvent("geek_status_change", value.code);
                popUpRlState = false;
            }
        }
    }

    @Override
    public void onHometownPicked(LevelBean city, LevelBean province, int id) {
        // Unlike the other handlers there is no network check here: the view and cache change
        // first, then the save is posted. The stored text joins province and city, so province A
        // with city B gives "A · B". The id comes from city.code.
        AnalyticsUtils.trackEvent("comp_per_info_module_complete_time", "5", String.valueOf(System.currentTimeMillis() - hometownPickStart));

        user.hometownId = LText.getLong(city.code);
        user.hometown = province.name + " · " + city.name;
        showHometown(user.hometown);
        Params params = new Params();
        params.put("hometownId", user.hometownId + "");
        params.put("hometown", user.hometown);
        RegistSaveApi.create(new ApiCallback<UserUpdateResponse>() {
            @Override
            public void onComplete(BaseResponse<UserUpdateResponse> response) {
                // A response code of 0 counts as saved and shows a toast; any other code shows the
                // server message. The local change is kept either way.
                if (response.code == 0) {
                    T.ss("保存成功");
                    return;
                }
                T.sl(response.mMessage);
            }
        }).submit(params, 3);
    }

    @Override
    public void onBirthdayPicked(String date) {
        if (!NetworkChecker.isNetworkAvailable()) {
            T.ss("请连接网络后重试");
            return;
        }

        if (!TextUtils.isEmpty(date)) {
            AnalyticsUtils.trackEvent("comp_per_info_module_complete_time", "4", String.valueOf(System.currentTimeMillis() - birthPickStart));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf0 = new SimpleDateFormat("yyyyMMdd");
            try {
                // Converts the date to the yyyyMMdd int form used in initData, so a dashed date
                // becomes the same digits without dashes.
                String ymd = sdf0.format(sdf.parse(date));
                user.birthday = Integer.parseInt(ymd);
                DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");
                // Age counts whole years from the birthday at the current time of day, so it goes
                // up only on the anniversary date itself.
                DateTime dateTime = formatter.parseLocalDate(date).toDateTimeAtCurrentTime();
                DateTime now = DateTime.now();
                Years y = Years.yearsBetween(dateTime, now);
                user.age = y.getYears();
                tvBirth.setText(date);

                Params params = new Params();
                params.put("birthday", Integer.parseInt(ymd) + "");
                RegistSaveApi.create(new ApiCallback<UserUpdateResponse>() {
                    @Override
                    public void onComplete(BaseResponse<UserUpdateResponse> response) {
                        if (response.code == 0) {
                            T.ss("保存成功");
                            return;
                        }
                        T.sl(response.mMessage);
                    }
                }).submit(params, 2);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onGenderPicked(int gender) {
        if (!NetworkChecker.isNetworkAvailable()) {
            T.ss("请连接网络后重试");
            return;
        }

        profileEditor.editGender(user, gender, tvGender);
        Params params = new Params();
        if (gender == 1) {
            params.put("genderDesc", "女");
            user.genderDesc = "女";
        } else {
            params.put("genderDesc", "男");
            user.genderDesc = "男";
        }
        params.put("gender", gender + "");
        RegistSaveApi.create(new ApiCallback<UserUpdateResponse>() {
            @Override
            public void onComplete(BaseResponse<UserUpdateResponse> response) {
                if (response.code == 0) {
                    T.ss("保存成功");
                    return;
                }
                T.sl(response.mMessage);
            }
        }).submit(params, 5);
    }

    @Override
    public void onPickCancelled(int id) {

    }

    /**
     * Any index change in a picker cancels the one-time status analytics armed by popUpRlState.
     */
    @Override
    public void onLevelIndexChanged(int id) {
        popUpRlState = false;
    }


    /**
     * Non-OK results and offline state return before the switch. Request codes 0, 1 and 11 handle
     * name, WeChat id and job title; any other code is ignored. Each case needs a non-null data
     * intent and reads its text from "INPUT_DATA".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        if (!NetworkChecker.isNetworkAvailable()) {
            T.ss("请连接网络后重试");
            return;
        }
        switch (requestCode) {
            case 0:
                // 姓名
                if (data == null) return;
                String name = data.getStringExtra("INPUT_DATA");
                tvName.setText(name);
                user.name = name;
                Params params = new Params();
                params.put("name", name);
                RegistSaveApi.create(new ApiCallback<UserUpdateResponse>() {
                    @Override
                    public void onComplete(BaseResponse<UserUpdateResponse> response) {
                        if (response.code == 0) {
                            T.ss("保存成功");
                            return;
                        }
                        T.sl(response.mMessage);
                    }
                }).submit(params, 3);
                break;
            case 1:
                // 微信
                if (data == null) return;
                String weixin = data.getStringExtra("INPUT_DATA");
                showWeixin(weixin);
                user.weixin = weixin;
                Params params1 = new Params();
                params1.put("weixin", weixin);
                RegistSaveApi.create(new ApiCallback<UserUpdateResponse>() {
                    @Override
                    public void onComplete(BaseResponse<UserUpdateResponse> response) {
                        if (response.code == 0) {
                            T.ss("保存成功");
                            return;
                        }
                        T.sl(response.mMessage);
                    }
                }).submit(params1, 0);
                break;
            case 11:
                // 招聘者岗位
                if (data == null) return;
                // Without bossInfo the edited title is dropped, with no view change and no
                // request.
                if (bossInfo == null) return;
                String jobTitle = data.getStringExtra("INPUT_DATA");
                mTvBossJob.setText(jobTitle);
                bossInfo.jobTitle = jobTitle;
                Params params2 = new Params();
                params2.put("jobTitle", jobTitle);
                // Job title goes to its own endpoint through submitJobTitle, not the save API used
                // for the other fields.
                submitJobTitle(params2);
                EventLogger.report("Reg_b_info_jobtitle", null, null);
                break;
        }
    }

    /**
     * One handler serves every bound row. Most cases first send a click event whose second
     * argument is the row's index on this screen.
     */
    @OnClick(value = {R.id.rl_avatar, R.id.rl_name, R.id.rl_gender, R.id.rl_birth, R.id.rl_hometown, R.id.rl_edu,
            R.id.rl_work_year, R.id.rl_state, R.id.rl_boss_job, R.id.rl_weixin, R.id.rl_boss_auth})
    public void onClick(View v) {
        LevelBean value = null;
        switch (v.getId()) {
            case R.id.rl_avatar:
                AnalyticsUtils.trackEvent("comp_per_info_clk", "1");
                profileEditor.pickAvatar(ivAvatar, this::onCameraResult, this::onAlbumResult);
                break;
            case R.id.rl_name:
                AnalyticsUtils.trackEvent("comp_per_info_clk", "2");
                // Renaming is blocked while face status is 1 and final store status is 3; a toast
                // is shown and the name editor is not opened.
                int faceStatus = BossAuthUtil.getFaceStatus();
                int finalStoreStatus = BossAuthUtil.getFinalStoreStatus();
                if (faceStatus == 1 && finalStoreStatus == 3) {
                    T.sl("认证审核中，暂时不能修改姓名");
                    break;
                }
                profileEditor.editName(tvName);
                break;
            case R.id.rl_gender:
                AnalyticsUtils.trackEvent("comp_per_info_clk", "3");
                GenderPickerDialog gdDialog = new GenderPickerDialog(this);
                // The dialog opens on the user's current gender when a user is loaded.
                if (user != null) {
                    gdDialog.gender = user.gender;
                }
                gdDialog.setListener(this);
                gdDialog.show();
                break;
            case R.id.rl_birth:
                // Taken before the picker opens so onBirthdayPicked can measure the time spent
                // choosing.
                birthPickStart = System.currentTimeMillis();
                AnalyticsUtils.trackEvent("comp_per_info_clk", "4");
                profileEditor.editBirthday(user, tvBirth, this);
                break;
            case R.id.rl_hometown:
                // Without a user there is no current hometown to preselect, so the click is
                // ignored.
                if (user == null) break;
                hometownPickStart = System.currentTimeMillis();
                AnalyticsUtils.trackEvent("comp_per_info_clk", "5");
                if (hometownList == null) {
                    hometownList = CommonDataManager.getInstance().getHometownList();
                }
                LevelBean level = new LevelBean();
                level.code = user.hometownId + "";
                level.name = user.hometown;
                new TwoLevelPickerDialog(BossBaseInfoAct.this, hometownList, "家乡", level, R.id.rl_hometown, false).show();

                EventLogger.report("F3_c_profile_hometown", null, null);
                break;
            case R.id.rl_state:
                // If geekInfo is null, stateLevel keeps whatever it held before, so the picker may
                // open with no preselection.
                if (statusList == null) {
                    statusList = CommonDataManager.getInstance().getStatusList();
                }
                if (geekInfo != null) {
                    stateLevel = new LevelBean();
                    stateLevel.code = geekInfo.status + "";
                }
                new LevelPickerDialog(BossBaseInfoAct.this, statusList, "求职状态", 0, R.id.rl_state, stateLevel).show();
                break;
            case R.id.rl_edu:
                if (eduList == null) {
                    eduList = CommonDataManager.getInstance().getEduList();
                }
                if (geekInfo != null) {
                    // A degree of -1 leaves value null, so the picker opens with nothing
                    // preselected.
                    if (geekInfo.degree != -1) {
                        value = new LevelBean();
                        value.code = geekInfo.degree + "";
                    }
                }
                new LevelPickerDialog(BossBaseInfoAct.this, eduList, "学历", 0, R.id.rl_edu, value).show();
                break;
            case R.id.rl_work_year:
                // The picker needs geekInfo.workYearConfig as its preselection, so a null geekInfo
                // ends the click here.
                if (geekInfo == null) return;
                if (workYearList == null) {
                    workYearList = CommonDataManager.getInstance().getWorkYearList();
                }
                new LevelPickerDialog(BossBaseInfoAct.this, workYearList, "工作年限", 0, R.id.rl_work_year,
                        geekInfo.workYearConfig, true).show();
                break;
            case R.id.rl_boss_job:
                AnalyticsUtils.trackEvent("comp_per_info_clk", "6");
                // The job-title editor works on bossInfo, so nothing opens when the user has no
                // boss record.
                if (bossInfo == null) {
                    return;
                }
                jobEditor.editJobTitle(bossInfo, mTvBossJob);
                break;
            case R.id.rl_weixin:
                AnalyticsUtils.trackEvent("comp_per_info_clk", "7");
                if (user == null) break;
                // Opens the WeChat editor with the stored full id, not the truncated text shown in
                // the row.
                profileEditor.editWeixin(user.weixin);
                break;
            case R.id.rl_boss_auth:
                AnalyticsUtils.trackEvent("comp_per_info_clk", "8");
                // Shows a two-button confirmation dialog warning that cancelling real-name
                // verification will invalidate every certification.
                new DialogBtnMax2(this, new DialogBtnMax2.BtnOnClickListener() {
                    @Override
                    public void btnLeftOnClick(Dialog dialog) {
                    }

                    @Override
                    public void btnRightOnClick(Dialog dialog) {

                    }
                }).withTitle("取消实名将导致认证失效")
                        .withContent("取消实名认证将导致所有认证失效，职位将全部下线，所有招聘权益将需要重新认证才可使用，确定取消么？")
                        .withBtnText("确定")
                        .withCancelText("取消").showDialog();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initData, because initData writes to the bound views.
        // The layout listener is added after initData has set the status row's visibility.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boss_base_info);
        AnalyticsUtils.trackEvent("comp_per_info_show");
        ButterKnife.bind(this);
        initData();
        profileEditor = new ProfileEditPresenterImpl(this);
        jobEditor = new EditInfoPresenterImpl(this);
        // Read after initData, so the hometown popup that initData may open does not depend on
        // this flag.
        popUpRlState = getIntent().getBooleanExtra("isPopUpRlState", false);
        mRlState.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // Paired with the unregister in onDestroy, so BottomImageClearedEvent is delivered only
        // while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BottomImageClearedEvent event) {
        rlBossAuth.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Leaving with the back key sets RESULT_OK for a caller waiting on a result; leaving
        // through the title bar finishes without setting one. The key event still goes on to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
