/*
 * Runs a two-tab form for posting a first job, keeping one full-time draft and one part-time draft
 * in separate Job objects. The jobKind field picks the visible form, and every shared helper
 * (completeness check, button state, position name, event handling) acts only on the views and Job
 * of that kind. Dialogs, in-place pickers and child activities each write their choice into the
 * matching Job and label, then call updateCompleteButton. That call enables the complete button
 * only when every required label and field is non-empty, and the button passes the draft on to
 * BossPubFirstJobDescAct. onCreate must bind views before initData, and initData must create both
 * Jobs before any listener fires.
 */
package com.mitera.directhires.module.job.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.common.widget.GCommonTitleBar;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.common.jobinfo.JobRequirementPicker;
import com.mitera.directhires.module.job.event.JobDescEditEvent;
import com.mitera.directhires.module.job.dialog.FullJobSalaryInputDialog;
import com.mitera.directhires.module.job.dialog.PartJobSalaryInputDialog;
import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.module.my.activity.PartJobAct;
import com.mitera.directhires.module.my.picker.PositionPicker;
import com.mitera.directhires.module.my.picker.PositionPickerImpl;
import com.mitera.directhires.module.my.entity.LevelBean;
import com.mitera.directhires.module.web.WebViewActivity;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.SpanUtil;
import com.mitera.directhires.views.MSwitchButton;
import com.mitera.directhires.views.MTextView;
import com.monch.lbase.util.SP;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BossPubFirstJobAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.common_title_bar)
    GCommonTitleBar mTitleBar;

    @BindView(R.id.iv_full_job)
    ImageView mIvFullJob;

    @BindView(R.id.tv_full_job_title)
    TextView mTvFullJobTitle;

    @BindView(R.id.iv_part_job)
    ImageView mIvPartJob;

    @BindView(R.id.tv_part_job_title)
    TextView mTvPartJobTitle;

    // 全职
    @BindView(R.id.cl_full)
    ConstraintLayout mClFull;

    // 职位行业
    @BindView(R.id.tv_positionHy_tip1_full)
    TextView mTvPositionHyTip1Full;

    @BindView(R.id.btn_position_hy_full)
    MTextView mTvPositionHyFull;

    // 职位名称
    @BindView(R.id.tv_positionName_tip1_full)
    TextView mTvPositionNameTip1Full;

    @BindView(R.id.tv_positionName_title_full)
    TextView mTvPositionNameTitleFull;

    @BindView(R.id.et_positionName_full)
    EditText mEtPositionNameFull;

    @BindView(R.id.line_positionName_full)
    View mLinePositionNameFull;

    // 基本信息
    @BindView(R.id.tv_baseInfo_full)
    TextView mTvBaseInfoFull;

    // 工资
    @BindView(R.id.rl_salary_full)
    RelativeLayout mRlSalaryFull;

    @BindView(R.id.tv_salary_full)
    TextView mTvSalaryFull;

    @BindView(R.id.tv_salarytype_full)
    TextView mTvSalaryTypeFull;

    // 手机号+发布
    @BindView(R.id.et_phone_full)
    EditText mEtPhoneFull;

    @BindView(R.id.sb_hidecontact_full)
    MSwitchButton mSbHideContactFull;

    @BindView(R.id.tv_complete_full)
    TextView mTvCompleteFull;

    @BindView(R.id.tv_publish_job_protocol_full)
    TextView mTvPubJobFullProtocol;


    // 兼职
    @BindView(R.id.cl_part)
    ConstraintLayout mClPart;

    // 职位行业
    @BindView(R.id.tv_positionHy_tip1_part)
    TextView mTvPositionHyTip1Part;

    @BindView(R.id.btn_position_hy_part)
    MTextView mTvPositionHyPart;

    // 职位名称
    @BindView(R.id.tv_positionName_tip1_part)
    TextView mTvPositionNameTip1Part;

    @BindView(R.id.tv_positionName_title_part)
    TextView mTvPositionNameTitlePart;

    @BindView(R.id.et_positionName_part)
    EditText mEtPositionNamePart;

    @BindView(R.id.line_positionName_part)
    View mLinePositionNamePart;

    // 基本信息
    @BindView(R.id.tv_baseInfo_part)
    TextView mTvBaseInfoPart;

    // 工作时段
    @BindView(R.id.rl_worktime_part)
    RelativeLayout mRlWorktimePart;

    @BindView(R.id.tv_worktime_part)
    TextView mTvWorkTimePart;

    // 薪资
    @BindView(R.id.rl_salary_part)
    RelativeLayout mRlSalaryPart;

    @BindView(R.id.tv_salary_part)
    TextView mTvSalaryPart;

    // 手机号+发布
    @BindView(R.id.et_phone_part)
    EditText mEtPhonePart;

    @BindView(R.id.sb_hidecontact_part)
    MSwitchButton mSbHideContactPart;

    @BindView(R.id.tv_complete_part)
    TextView mTvCompletePart;

    @BindView(R.id.tv_publish_job_protocol)
    TextView mTvPubJobProtocol;

    //1全职，2兼职
    private int jobKind = 1;

    /**
     * Independent drafts for the two forms. initData creates each one once and later only updates
     * it, so switching tabs keeps what was entered in the other form.
     */
    private Job fullJob, partJob;

    /**
     * Read from the "jump" intent extra, with true when the extra is absent. It decides whether
     * updateTitleBar shows the right button that opens the history list.
     */
    private boolean showRightButton = true;

    private PositionPicker positionPicker;

    /**
     * Raw strings from the work-time result (case 104). They are kept so the next launch of the
     * work-time screen can show the previous choice, and so updateWorkTimeText can build the
     * label.
     */
    private String startDate;
    private String endDate;
    private String startTime;
    private String startTimeInt;
    private String endTime;
    private String endTimeInt;

    /**
     * Kept between clicks so reopening a picker can restore the last selection instead of starting
     * over.
     */
    private JobRequirementPicker fullBaseInfoDialog, partBaseInfoDialog;
    /**
     * Last levels and params returned by each picker, passed back through restoreSelection when
     * the same picker reopens.
     */
    private LevelBean fullLevel1, fullLevel2, partLevel1, partLevel2;
    private String fullParam1, fullParam2, partParam1, partParam2;


    /**
     * Turns text in yyyy.MM.dd form into the same digits without dots as an int in yyyyMMdd form,
     * so the date can be stored in startDate8/endDate8. Text that fails to parse is logged and
     * yields 0.
     */
    private int parseDateToInt(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd");
        String result;
        try {
            result = sdf2.format(sdf.parse(dateStr));
            return Integer.valueOf(result);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Acts on the form chosen by jobKind, not on the caller's form. Showing the field also writes
     * the name into the EditText, which fires that field's TextWatcher and so updates the Job
     * title and the complete button.
     */
    private void setPositionName(boolean show, String positionName) {
        if (jobKind == 1) {
            if (show) {
                mTvPositionNameTitleFull.setVisibility(View.VISIBLE);
                mEtPositionNameFull.setVisibility(View.VISIBLE);
                mLinePositionNameFull.setVisibility(View.VISIBLE);
                mEtPositionNameFull.setText(positionName);

            } else {
                mTvPositionNameTitleFull.setVisibility(View.GONE);
                mEtPositionNameFull.setVisibility(View.GONE);
                mLinePositionNameFull.setVisibility(View.GONE);
            }
        } else if (jobKind == 2) {
            if (show) {
                mTvPositionNameTitlePart.setVisibility(View.VISIBLE);
                mEtPositionNamePart.setVisibility(View.VISIBLE);
                mLinePositionNamePart.setVisibility(View.VISIBLE);
                mEtPositionNamePart.setText(positionName);
            } else {
                mTvPositionNameTitlePart.setVisibility(View.GONE);
                mEtPositionNamePart.setVisibility(View.GONE);
                mLinePositionNamePart.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 表单是否填写完整
     */
    private boolean isFormComplete(boolean toast) {
        //1全职，2兼职
        if (jobKind == 1) {

            if (TextUtils.isEmpty(mTvPositionHyFull.getText())) {
                return false;
            }

            if (TextUtils.isEmpty(mEtPositionNameFull.getText())) {
                return false;
            }

            if (TextUtils.isEmpty(mTvBaseInfoFull.getText())) {
                return false;
            }

            if (TextUtils.isEmpty(mTvSalaryFull.getText())) {
                return false;
            }

            if (TextUtils.isEmpty(mEtPhoneFull.getText())) {
                return false;
            }

        } else if (jobKind == 2) {
            if (TextUtils.isEmpty(mTvPositionHyPart.getText())) {
                return false;
            }

            if (TextUtils.isEmpty(mEtPositionNamePart.getText())) {
                return false;
            }

            if (TextUtils.isEmpty(mTvBaseInfoPart.getText())) {
                return false;
            }

            if (TextUtils.isEmpty(mTvWorkTimePart.getText())) {
                return false;
            }

            if (TextUtils.isEmpty(mTvWorkTimePart.getText())) {
                return false;
            }

            if (TextUtils.isEmpty(mTvSalaryPart.getText())) {
                return false;
            }

            if (TextUtils.isEmpty(mEtPhonePart.getText())) {
                return false;
            }

        }


        return true;
    }

    /**
     * 更新titleBar
     */
    private void updateTitleBar() {
        // When shown, the right text opens the history list and logs an analytics event. When
        // hidden, no listener is set.
        if (showRightButton) {
            mTitleBar.getRightTextView().setVisibility(View.VISIBLE);
            mTitleBar.setTitleBarListener(new GCommonTitleBar.SimpleTitleBarListener() {
                @Override
                public void onClickRight(View rightView) {
                    AnalyticsUtils.trackEvent("job_publish_more_clk");
                    NewHbHistoryListAct.launch(BossPubFirstJobAct.this);
                }
            });
        } else {
            mTitleBar.getRightTextView().setVisibility(View.GONE);
        }

    }

    private void readJumpExtra() {
        // Must run before updateTitleBar, which reads the flag set here.
        showRightButton = getIntent().getBooleanExtra("jump", true);
    }

    private void initData() {

        // The full-time industry choice goes through this picker in place. The part-time choice
        // goes through PartJobAct (see openPositionPicker).
        positionPicker = new PositionPickerImpl(this);

        if (fullJob == null) {
            fullJob = new Job();
            initJobDefaults(1);
        }

        if (partJob == null) {
            partJob = new Job();
            initJobDefaults(2);
        }
        // Order matters here: initContactDefaults writes the phone into the EditTexts before
        // bindListeners attaches the watchers, so those setText calls trigger no watcher. That is
        // why it also copies the phone into each Job directly. updateCompleteButton runs last to
        // replace the dim default with the real state.
        initContactDefaults();
        bindListeners();
        updateCompleteButton();
    }

    private void initContactDefaults() {
        //隐藏联系方式
        mSbHideContactFull.setChecked(true);
        fullJob.setContact(SP.get().getString("com.mitera.directhires.DATA_PHONE_LAST"));
        fullJob.setShowContact(1);
        mEtPhoneFull.setText(SP.get().getString("com.mitera.directhires.DATA_PHONE_LAST"));
        mTvCompleteFull.setAlpha(0.3f);

        mSbHideContactPart.setChecked(true);
        partJob.setContact(SP.get().getString("com.mitera.directhires.DATA_PHONE_LAST"));
        partJob.setShowContact(1);
        mEtPhonePart.setText(SP.get().getString("com.mitera.directhires.DATA_PHONE_LAST"));
        mTvCompletePart.setAlpha(0.3f);


        // Both protocol labels get the same colour span over indices 11 to 25, so the full and
        // part forms look alike.
        SpanUtil.setTextColorSpan(mTvPubJobProtocol, 11, 25, "#2884FF");
        SpanUtil.setTextColorSpan(mTvPubJobFullProtocol, 11, 25, "#2884FF");
    }

    private void bindListeners() {

        // Each phone edit is copied into the Job's contact field. The button is then recomputed,
        // because the phone is a required field.
        mEtPhoneFull.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                fullJob.setContact(editable.toString());
                updateCompleteButton();
            }
        });

        mEtPhonePart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                partJob.setContact(editable.toString());
                updateCompleteButton();
            }
        });

        // The title follows the text as it changes, and an empty field sets it to an empty string.
        // The button is recomputed only after the edit is applied.
        mEtPositionNameFull.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(charSequence)) {
                    fullJob.setTitle(charSequence.toString());
                } else {
                    fullJob.setTitle("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateCompleteButton();
            }
        });

        mEtPositionNamePart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(charSequence)) {
                    partJob.setTitle(charSequence.toString());
                } else {
                    partJob.setTitle("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateCompleteButton();
            }
        });

        // A checked switch stores showContact 1 and an unchecked one stores 0. Each toggle logs
        // "on" or "off" under the same event name for both forms.
        mSbHideContactFull.setOnCheckedChangeListener(new MSwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChange(boolean isChecked) {
                if (isChecked) {
                    AnalyticsUtils.trackEventWithValue("job_publish_hide_clk", "on");
                } else {
                    AnalyticsUtils.trackEventWithValue("job_publish_hide_clk", "off");
                }
                fullJob.setShowContact(isChecked ? 1 : 0);
                updateCompleteButton();
            }
        });

        mSbHideContactPart.setOnCheckedChangeListener(new MSwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChange(boolean isChecked) {
                if (isChecked) {
                    AnalyticsUtils.trackEventWithValue("job_publish_hide_clk", "on");
                } else {
                    AnalyticsUtils.trackEventWithValue("job_publish_hide_clk", "off");
                }
                partJob.setShowContact(isChecked ? 1 : 0);
                updateCompleteButton();
            }
        });
    }

    /**
     * Calling setOnClickListener here replaces the listener ButterKnife bound to the same view. An
     * incomplete form therefore leaves its button dimmed at 0.3 with no click handler, and a
     * complete form sends clicks to onClick at full alpha. Only the button of the current jobKind
     * is updated.
     */
    private void updateCompleteButton() {
        //1全职，2兼职
        if (jobKind == 1) {
            mTvCompleteFull.setAlpha(isFormComplete(false) ? 1.0f : 0.3f);
            mTvCompleteFull.setOnClickListener(isFormComplete(false) ? BossPubFirstJobAct.this : null);
        } else if (jobKind == 2) {
            mTvCompletePart.setAlpha(isFormComplete(false) ? 1.0f : 0.3f);
            mTvCompletePart.setOnClickListener(isFormComplete(false) ? BossPubFirstJobAct.this : null);
        }
    }

    /**
     * 职位行业
     */
    private void openPositionPicker() {
        // The full-time branch lets positionPicker fill mTvPositionHyFull and fullJob. The
        // part-time branch starts PartJobAct with request code 102, and its result is handled in
        // onActivityResult.
        if (jobKind == 1) {
            positionPicker.selectPosition(fullJob, mTvPositionHyFull, "");
        } else if (jobKind == 2) {
            Intent intent = new Intent(BossPubFirstJobAct.this, PartJobAct.class);
            intent.putExtra("from", "");
            intent.putExtra("ufrom", "");
            startActivityForResult(intent, 102);
        }
    }

    /**
     * A postJobTimeType of 1 shows the long-term label and ignores the other fields. Otherwise the
     * label joins a status word and the time range. For example, status 2 with times "09:00" and
     * "18:00" gives "双休日 09:00-18:00". A status outside 1..3 leaves the word empty, so the text
     * starts with a space.
     */
    private void updateWorkTimeText() {
        String partimeText = "";
        if (partJob.postJobTimeType == 1) {
            mTvWorkTimePart.setText("长期兼职");
        } else {
            if (partJob.partimeStatus == 1) {
                partimeText = "工作日";
            } else if (partJob.partimeStatus == 2) {
                partimeText = "双休日";
            } else if (partJob.partimeStatus == 3) {
                partimeText = "任意时间";
            }

            mTvWorkTimePart.setText(partimeText + " " + startTime + "-" + endTime);
        }
    }

    /**
     * Sets the starting values for a new draft: degree code 20008 and experience code 11001 with
     * their descriptions, then kind, salary or pay type, kind description, an empty position code
     * and an empty title for the requested kind.
     */
    public void initJobDefaults(int kind) {
        fullJob.setDegree(20008); //默认初中以下
        fullJob.setDegreeDesc("初中以下");
        fullJob.setExperience(11001);//默认不限
        fullJob.setExperienceDesc("不限");
        if (1 == kind) {
            fullJob.setKind(1);
            fullJob.setSalaryType(0);
            fullJob.setKindDesc("全职");
            fullJob.setCode(0);
            fullJob.setCodeDec("");
            fullJob.setTitle("");
        } else if (2 == kind) {
            partJob.setKind(2);
            partJob.setPayType(1);
            partJob.setKindDesc("兼职");
            partJob.setCode(0);
            partJob.setCodeDec("");
            partJob.setTitle("");
        }
    }


    /**
     * Only 1 and 2 are acted on. Each one shows its own form, hides the other, and swaps the
     * selected and unselected icon and text colour. The button is always recomputed for the newly
     * current form.
     */
    public void switchJobKind(int k) {
        if (1 == k) { // 全职
            jobKind = 1;
            mClFull.setVisibility(View.VISIBLE);
            mClPart.setVisibility(View.GONE);

            mIvFullJob.setImageResource(R.mipmap.icon_job_kind_selected);
            mTvFullJobTitle.setTextColor(Color.rgb(51, 51, 51));

            mIvPartJob.setImageResource(R.mipmap.icon_job_kind_no_selected);
            mTvPartJobTitle.setTextColor(Color.rgb(153, 153, 153));

        } else if (2 == k) {    //兼职
            jobKind = 2;
            mClFull.setVisibility(View.GONE);
            mClPart.setVisibility(View.VISIBLE);

            mIvPartJob.setImageResource(R.mipmap.icon_job_kind_selected);
            mTvPartJobTitle.setTextColor(Color.rgb(51, 51, 51));

            mIvFullJob.setImageResource(R.mipmap.icon_job_kind_no_selected);
            mTvFullJobTitle.setTextColor(Color.rgb(153, 153, 153));
        }
        updateCompleteButton();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and never passed to super, so pressing back does not close this
        // screen. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled or failed result is ignored for every request code.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1:
                if (null == data) return;
                // Checks the extra's type before casting, so a result of the wrong type leaves the
                // form unchanged. On success it fills the industry label, the numeric code, the
                // name and the title, then reveals the position-name field with the name filled
                // in.
                if (data.getSerializableExtra("RESULT_LEVEL") != null) {
                    if (!(data.getSerializableExtra("RESULT_LEVEL") instanceof LevelBean))
                        return;
                    LevelBean lb = (LevelBean) data.getSerializableExtra("RESULT_LEVEL");
                    mTvPositionHyFull.setText(lb.name);
                    fullJob.setCode(Integer.valueOf(lb.code));
                    fullJob.setCodeDec(lb.name);
                    fullJob.setTitle(lb.name);
                    setPositionName(true, lb.name);
                    updateCompleteButton();

                    mTvPositionHyTip1Full.setVisibility(View.VISIBLE);
                    mTvPositionNameTip1Full.setVisibility(View.VISIBLE);

                    // Puts the cursor at the end of the filled-in name so the user can edit the
                    // suggested title at once.
                    mEtPositionNameFull.requestFocus();
                    mEtPositionNameFull.setSelection(mEtPositionNameFull.getText().length());
                }
                break;


            case 102:
                if (null == data) return;
                // Unlike case 1, this cast has no type check. A null level skips the fill, but the
                // name field still gets focus. The button is recomputed through the name field's
                // TextWatcher when setPositionName sets its text.
                LevelBean lb = (LevelBean) data.getSerializableExtra("lb");
                if (lb != null) {
                    mTvPositionHyPart.setText(lb.name);
                    partJob.setCode(Integer.valueOf(lb.code));
                    partJob.setCodeDec(lb.name);
                    partJob.setTitle(lb.name);
                    setPositionName(true, lb.name);
                }
                mEtPositionNamePart.requestFocus();
                mEtPositionNamePart.setSelection(mEtPositionNamePart.getText().length());
                break;

            //兼职工作时间回调
            case 104:
                if (null == data) return;
                // Missing extras fall back to postJobTimeType 1 and partimeStatus 0. The int time
                // fields change only when their string form is non-empty, and the label is rebuilt
                // only when a start date came back.
                partJob.postJobTimeType = data.getIntExtra("postJobTimeType", 1);
                startDate = data.getStringExtra("date_start");
                partJob.startDate8 = parseDateToInt(startDate);
                endDate = data.getStringExtra("date_end");
                partJob.endDate8 = parseDateToInt(endDate);
                startTime = data.getStringExtra("time_start");
                startTimeInt = data.getStringExtra("time_start_int");
                partJob.partimeStatus = data.getIntExtra("partimeStatus", 0);
                if (!TextUtils.isEmpty(startTimeInt)) {
                    partJob.startTime4 = Integer.valueOf(startTimeInt);
                }
                endTime = data.getStringExtra("time_end");
                endTimeInt = data.getStringExtra("time_end_int");
                if (!TextUtils.isEmpty(endTimeInt)) {
                    partJob.endTime4 = Integer.valueOf(endTimeInt);
                }
                if (!TextUtils.isEmpty(startDate)) {
                    updateWorkTimeText();
                }
                updateCompleteButton();
                break;

        }
    }

    @Override
    @OnClick({R.id.tv_publish_job_protocol, R.id.tv_publish_job_protocol_full, R.id.iv_full_job,
            R.id.tv_full_job_title, R.id.iv_part_job, R.id.tv_part_job_title,
            R.id.btn_position_hy_full, R.id.btn_baseInfo_full, R.id.rl_salary_full, R.id.tv_complete_full,
            R.id.btn_position_hy_part, R.id.btn_baseInfo_part, R.id.rl_salary_part, R.id.tv_complete_part, R.id.rl_worktime_part})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_publish_job_protocol:
            case R.id.tv_publish_job_protocol_full:
                // Both protocol labels open the same publishing-protocol page.
                WebViewActivity.launch(this, ApiUrls.URL_JOB_PUBLISH_PROTOCOL);
                break;
            case R.id.iv_full_job:
            case R.id.tv_full_job_title:
                AnalyticsUtils.trackEventWithValue("job_publish_select_clk", "fulljob");
                switchJobKind(1);
                break;
            case R.id.iv_part_job:
            case R.id.tv_part_job_title:
                AnalyticsUtils.trackEventWithValue("job_publish_select_clk", "partjob");
                switchJobKind(2);
                break;
            case R.id.btn_position_hy_full:
            case R.id.btn_position_hy_part:
                openPositionPicker();
                break;
            case R.id.btn_baseInfo_full:
                long timeStampFull = System.currentTimeMillis();
                // The first open, or any open while the label is still empty, creates a new picker
                // and calls setReadOnly(true). Reopening after a choice reuses the picker, calls
                // setReadOnly(false) and restores the saved levels and params.
                if (fullBaseInfoDialog != null && !TextUtils.isEmpty(mTvBaseInfoFull.getText())) {
                    fullBaseInfoDialog.setReadOnly(false);
                    fullBaseInfoDialog.restoreSelection(fullLevel1, fullLevel2, fullParam1, fullParam2);
                } else {
                    fullBaseInfoDialog = new JobRequirementPicker(this);
                    fullBaseInfoDialog.setReadOnly(true);
                }

                fullBaseInfoDialog.setListener(new JobRequirementPicker.JobRequirementPickerListener() {
                    @Override
                    public void onJobRequirementPickerResult(String degree, String exper, LevelBean level1, LevelBean level2, String param1, String param2) {
                        // When the first level has no education code (0) but the second has one,
                        // the second code is used for the degree. For example, codes 0 and 7 give
                        // degree 7. The second level's code is always stored as experience.
                        int levelFirstEducationCode = level1.educationCode;
                        int levelSecondEducationCode = level2.educationCode;
//可能用户选择到了最后没有二级类别，或二级类别不可选择
                        if (levelFirstEducationCode == 0
                                && levelSecondEducationCode > 0) {
                            levelFirstEducationCode = levelSecondEducationCode;
                        }


                        fullLevel1 = level1;
                        fullLevel2 = level2;
                        fullParam1 = param1;
                        fullParam2 = param2;
                        fullJob.setDegreeDesc(degree);
                        fullJob.setExperienceDesc(exper);
                        fullJob.degree = levelFirstEducationCode;
                        fullJob.experience = levelSecondEducationCode;
                        mTvBaseInfoFull.setText(fullJob.getDegreeDesc() + " / " + fullJob.getExperienceDesc());
                        updateCompleteButton();
                    }
                });
                fullBaseInfoDialog.setDismissListener(new JobRequirementPicker.JobRequirementPickerDismissListener() {
                    @Override
                    public void onDismiss() {
                        AnalyticsUtils.trackEvent("job_publish_edu_clk");
                    }
                });
                fullBaseInfoDialog.show();
                break;
            case R.id.rl_salary_full:
                // A salary of 0 or less is passed to the dialog as an empty string, so the dialog
                // shows a blank field instead of "0".
                String lowSalary = "";
                if (fullJob.getLowSalary() > 0) {
                    lowSalary = String.valueOf(fullJob.getLowSalary());
                }

                String highSalary = "";
                if (fullJob.getHighSalary() > 0) {
                    highSalary = String.valueOf(fullJob.getHighSalary());
                }

                FullJobSalaryInputDialog fullJobSalaryInputDialog = new FullJobSalaryInputDialog(this, lowSalary, highSalary, new FullJobSalaryInputDialog.FullJobSalaryClickListener() {
                    @Override
                    public void onPositiveClick(int selectedType, int min, int max) {
                        fullJob.setSalaryType(selectedType);
                        fullJob.setLowSalary(min);
                        fullJob.setHighSalary(max);
                        mTvSalaryFull.setText(fullJob.getSalaryDesc());
                        // Equal bounds are labelled as a fixed salary and different bounds as a
                        // range. For example, 5000 to 5000 is 固定 and 5000 to 8000 is 区间.
                        mTvSalaryTypeFull.setText(min == max ? "固定" : "区间");
                        updateCompleteButton();
                    }
                });
                fullJobSalaryInputDialog.show();
                break;
            case R.id.tv_complete_full:
                AnalyticsUtils.trackEventWithValue("job_publish_select_clk", "complete");
                // Reached only while the form is complete, because updateCompleteButton removes
                // this listener otherwise. The kind argument 1 tells the description screen which
                // draft it got.
                BossPubFirstJobDescAct.launch(this, fullJob, 1);
                break;
            case R.id.btn_baseInfo_part:
                long timeStampPart = System.currentTimeMillis();
                // Same reuse rule as the full-time picker, but it keeps its own picker and saved
                // selection so the two forms never share state.
                if (partBaseInfoDialog != null && !TextUtils.isEmpty(mTvBaseInfoPart.getText())) {
                    partBaseInfoDialog.setReadOnly(false);
                    partBaseInfoDialog.restoreSelection(partLevel1, partLevel2, partParam1, partParam2);
                } else {
                    partBaseInfoDialog = new JobRequirementPicker(this);
                    partBaseInfoDialog.setReadOnly(true);
                }

                partBaseInfoDialog.setListener(new JobRequirementPicker.JobRequirementPickerListener() {
                    @Override
                    public void onJobRequirementPickerResult(String degree, String exper, LevelBean level1, LevelBean level2, String param1, String param2) {
                        int levelFirstEducationCode = level1.educationCode;
                        int levelSecondEducationCode = level2.educationCode;
//可能用户选择到了最后没有二级类别，或二级类别不可选择
                        if (levelFirstEducationCode == 0
                                && levelSecondEducationCode > 0) {
                            levelFirstEducationCode = levelSecondEducationCode;
                        }


                        partLevel1 = level1;
                        partLevel2 = level2;
                        partParam1 = param1;
                        partParam2 = param2;
                        partJob.setDegreeDesc(degree);
                        partJob.setExperienceDesc(exper);
                        partJob.degree = levelFirstEducationCode;
                        partJob.experience = levelSecondEducationCode;
                        mTvBaseInfoPart.setText(partJob.getDegreeDesc() + " / " + partJob.getExperienceDesc());
                        updateCompleteButton();
                    }
                });
                partBaseInfoDialog.setDismissListener(new JobRequirementPicker.JobRequirementPickerDismissListener() {
                    @Override
                    public void onDismiss() {
                        AnalyticsUtils.trackEvent("job_publish_edu_clk");
                    }
                });
                partBaseInfoDialog.show();
                break;
            case R.id.rl_worktime_part:
                Calendar cal = Calendar.getInstance();
                int curYear = cal.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0, which is why the launch below adds 1 to the month.
                int curMonth = cal.get(Calendar.MONTH);
                int curDay = cal.get(Calendar.DAY_OF_MONTH);
                //工作时间数据回显
                String date_start = startDate;
                String date_end = endDate;
                String time_start = startTime;
                String time_end = endTime;

                // A status that was never set (0 or less) opens the screen on 3, the "任意时间" option
                // in updateWorkTimeText.
                int partimeStatus = partJob.partimeStatus > 0 ? partJob.partimeStatus : 3;
                BossPubFirstJobWorkTimePartAct.launch(this, String.valueOf(curYear), String.valueOf(curMonth + 1), String.valueOf(curDay),
                        date_start, date_end, time_start, time_end, partimeStatus, startTimeInt, endTimeInt, partJob.postJobTimeType);
                break;
            case R.id.rl_salary_part:
                String lowSalaryPart = "";
                if (partJob.getLowSalary() > 0) {
                    lowSalaryPart = String.valueOf(partJob.getLowSalary());
                }

                // -1 is passed when no pay type has been stored yet, so the dialog gets no
                // positive pay type to select.
                int selectPayType = -1;
                if (partJob.getPayType() > 0) {
                    selectPayType = partJob.getPayType();
                }

                PartJobSalaryInputDialog dialogPart = new PartJobSalaryInputDialog(this, partJob.getSalaryType(), lowSalaryPart, selectPayType, new PartJobSalaryInputDialog.PartJobSalaryClickListener() {
                    @Override
                    public void onPositiveClick(boolean isFixed, int salary, int selectedPayType) {
                        // A fixed salary is stored as salaryType 0 and any other choice as 1, with
                        // the single amount kept in lowSalary.
                        partJob.setSalaryType(isFixed ? 0 : 1);
                        partJob.setLowSalary(salary);
                        partJob.setPayType(selectedPayType);
                        mTvSalaryPart.setText(partJob.getSalaryDesc());
                        updateCompleteButton();
                    }
                });
                dialogPart.show();

                break;
            case R.id.tv_complete_part:
                AnalyticsUtils.trackEventWithValue("job_publish_select_clk", "complete");
                BossPubFirstJobDescAct.launch(this, partJob, 2);
                break;
        }
    }

    @Subscribe
    public void onEvent(JobDescEditEvent descEditEvent) {
        if (descEditEvent != null) {
            if (jobKind == 1) {
                if (!TextUtils.isEmpty(descEditEvent.fullDescription)) {
                    fullJob.setJobDescription(descEditEvent.fullDescription);
                } else {
                    fullJob.setJobDescription("");
                }
            } else if (jobKind == 2) {
                if (!TextUtils.isEmpty(descEditEvent.partDescription)) {
                    partJob.setJobDescription(descEditEvent.partDescription);
                } else {
                    partJob.setJobDescription("");
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_boss_pub_first_job);
        // Views must be bound before initData, because it reads and writes them right away.
        ButterKnife.bind(this);

        readJumpExtra();
        initData();
        updateTitleBar();

        // Registration comes last, so onEvent can only run after both drafts exist.
        EventBus.getDefault().register(this);
    }
}
