/*
 * Lets a logged-in boss compose an interview invitation for one contact by choosing a job, a date
 * and time, and an address, then sends it. onCreate reads the job list from the intent, initViews
 * prefills the shared ChatYue invitation from the login user's boss profile, and initData opens
 * the job or time picker depending on whether a job id was passed. Each picker or address edit
 * writes into the invitation and calls validateForm, which gates the send button. On send, the
 * invitation goes either to InterviewInviteRequest or over MQTT as a JSON chat message, and both
 * paths post refresh events and close the screen.
 */
package com.mitera.directhires.module.contacts.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.account.BroadcastManager;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.common.pub.entity.ROLE;
import com.mitera.directhires.exception.EventLogger;
import com.mitera.directhires.module.contacts.entity.ChatBean;
import com.mitera.directhires.module.contacts.entity.DateOption;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatYue;
import com.mitera.directhires.module.contacts.event.ChatSentEvent;
import com.mitera.directhires.module.contacts.event.ContactsRefreshEvent;
import com.mitera.directhires.module.contacts.service.ChatSendCallback;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.main.entity.ContactBean;
import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.module.main.entity.UserBossShop;
import com.mitera.directhires.utils.ClickUtils;
import com.mitera.directhires.utils.DateUtil;
import com.mitera.directhires.utils.JsonParser;
import com.mitera.directhires.utils.image.ImageUrlHelper;
import com.mitera.directhires.utils.task.NetworkChecker;
import com.mitera.directhires.views.LoadingLayout;
import com.mitera.directhires.views.MEditText;
import com.mitera.directhires.views.MSwitchButton;
import com.mitera.directhires.views.MTextView;
import com.mitera.directhires.views.level.ListPickerDialog;
import com.mitera.directhires.views.statusbar.StatusBarUtils;
import com.monch.lbase.util.SP;
import com.monch.lbase.widget.T;
import com.techwolf.lib.tlog.Logger;
import com.twl.http.ApiData;
import com.twl.http.HttpExecutor;
import com.twl.http.error.ErrorReason;

import java.util.ArrayList;
import java.util.List;

import mqtt.client.AyncMqttClient;

import net.api.InterviewInviteRequest;
import net.callback.ApiCallback;
import net.base.CommonResponse;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

public class ChatYueAct extends BaseActivity implements View.OnClickListener {

    public static final String TAG3 = ChatYueAct.class.getSimpleName();

    /**
     * Loaded in initViews; initData and showJobInfo read it, so initViews must run first.
     */
    private UserBean loginUser;

    @BindView(R.id.tv_job_name)
    TextView mTvJobName;
    @BindView(R.id.tv_job_type)
    TextView mTvJobType;
    @BindView(R.id.mb_default)
    MSwitchButton mbDefault;
    @BindView(R.id.tv_time_select)
    TextView mTvTimeSelect;
    @BindView(R.id.iv_avatar)
    SimpleDraweeView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;

    @BindView(R.id.tv_job_select)
    TextView mTvJobSelect;

    /**
     * Single invitation built up across pickers and the address field; it is both the form state
     * checked by validateForm and the payload sent on submit.
     */
    private ChatYue invitation;
    private MEditText addressEdit;
    private MTextView shopNameView;
    private MTextView phoneView;
    private MTextView sendView;
    private ImageView cancelView;
    /**
     * Set from the "jobs" intent extra in onCreate before initViews, which loops over it to match
     * the preselected job.
     */
    private ArrayList<Job> jobs;
    long selectedJobId;
    private long friendId;
    /**
     * Passed into every ContactsRefreshEvent so listeners can tell which screen opened this one.
     */
    int fromSource;
    InterviewInviteRequest inviteRequest;

    /**
     * This entry passes deliverId and geekUserId but no jobId or address, so the job picker opens
     * first and, with both ids nonzero, sending goes through sendInvite.
     */
    public static void startFromActivity(Activity activity, long friendId, String friendAvatar, String friendName, long deliverId, long geekUserId, ArrayList<Job> jobs, int from) {
        Intent intent = new Intent();
        intent.setClass(activity, ChatYueAct.class);
        intent.putExtra("friendId", friendId);
        intent.putExtra("avatar", friendAvatar);
        intent.putExtra("name", friendName);
        intent.putExtra("deliverId", deliverId);
        intent.putExtra("geekUserId", geekUserId);
        intent.putExtra("jobs", jobs);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    /**
     * This entry passes jobId and address but no deliverId, so getLongExtra falls back to 0 and
     * sending always takes the chat message path.
     */
    public static void startFromContext(Context context, long friendId, long jobId, String friendAvatar, String friendName, String friendAddress, ArrayList<Job> jobs, int from) {
        Intent intent = new Intent();
        intent.setClass(context, ChatYueAct.class);
        intent.putExtra("friendId", friendId);
        intent.putExtra("jobId", jobId);
        intent.putExtra("avatar", friendAvatar);
        intent.putExtra("name", friendName);
        intent.putExtra("jobs", jobs);
        intent.putExtra("address", friendAddress);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * With a preselected job found in the list, the time picker opens at once since only the time
     * is left to choose; if the id matches no job, the job picker opens instead.
     */
    private void initData(ArrayList<Job> jobs) {

        friendId = getIntent().getLongExtra("friendId", 0);
        selectedJobId = getIntent().getLongExtra("jobId", 0);
        fromSource = getIntent().getIntExtra("from", 0);
        if (selectedJobId != 0) {
            mTvJobSelect.setText("更改");

            // These early returns also skip setting the avatar and name at the end of the method.
            if (loginUser == null || loginUser.userBoss == null) {
                return;
            }

            if (jobs == null || jobs.size() == 0) {
                return;
            }

            boolean jobExist = false;

            for (Job job : jobs) {
                if (job.jobId == selectedJobId) {
                    jobExist = true;
                    showTimePicker();
                    mTvJobName.setText(job.getTitle());
                    mTvJobType.setText(buildJobKindText(job));
                    break;
                }
            }

            if (!jobExist) {
                showJobPicker();
            }

        } else {
            mTvJobSelect.setText("请选择面试职位");
            showJobPicker();
        }
        String avatar = getIntent().getStringExtra("avatar");
        String name = getIntent().getStringExtra("name");
        mIvAvatar.setImageURI(ImageUrlHelper.getUri(avatar));
        mTvName.setText(name);
    }

    private void initViews() {

        loginUser = UserBean.getLoginUser(LoginManager.getUid());
        invitation = new ChatYue();
        addressEdit = (MEditText) findViewById(R.id.et_yue_address);
        shopNameView = (MTextView) findViewById(R.id.tv_yue_shop_name);
        phoneView = (MTextView) findViewById(R.id.tv_yue_phone);
        sendView = (MTextView) findViewById(R.id.tv_yue_send);
        sendView.setOnClickListener(this);
        cancelView = (ImageView) findViewById(R.id.iv_cancel);
        cancelView.setOnClickListener(this);

        // Without a boss profile the method stops here, so the address watcher, the
        // default-address switch listener and the preselected job info are never set up.
        if (loginUser == null) {
            Logger.d(TAG3, "userBean is null");
            return;
        }
        if (loginUser.userBoss == null) {
            Logger.d(TAG3, "userBean.userBoss is null");
            return;
        }

        addressEdit.setText(loginUser.userBoss.address);
        phoneView.setText(SP.get().getString("com.mitera.directhires.DATA_PHONE_LAST"));

        // Seeds the invitation from the prefilled views; onClick reads address and company name
        // from the views again just before sending, so later edits still apply.
        if (invitation != null) {
            invitation.address = addressEdit.getText().toString();
            invitation.companyName = shopNameView.getText().toString();
            invitation.bossName = loginUser.name;
            invitation.phone = SP.get().getString("com.mitera.directhires.DATA_PHONE_LAST");
        }

        // An address passed by startFromContext replaces the profile address in the field, though
        // invitation.address keeps the profile value until send.
        if (getIntent().getExtras() != null) {
            String address = getIntent().getExtras().getString("address", "");
            if (!TextUtils.isEmpty(address)) {
                addressEdit.setText(address);
            }
        }

        addressEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Calling s.delete runs this watcher again with exactly 50 characters, which then
            // skips the delete. Example: pasting 55 characters removes indexes 50 to 54, and
            // validateForm and the tracking event run on both passes.
            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                int maxLen = 50;
                if (length > maxLen) {
                    T.ss(R.string.address_detail_limit_50);
                    s.delete(50, s.length());
                }
                validateForm();
                EventLogger.track("F2_b_invitation_edit_addr", null, null);
            }
        });

        mbDefault.setChecked(false);
        // Only the job id is copied here; jobTitle comes from showJobInfo when the id matches an
        // entry, which validateForm needs before it enables sending.
        invitation.jobId = getIntent().getLongExtra("jobId", 0);
        if (jobs != null && jobs.size() > 0) {
            for (Job job : jobs) {
                if (job.getJobId() == invitation.jobId) {
                    showJobInfo(job);
                }
            }
        }
        mbDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    EventLogger.track("2_b_invitation_setting_default", null, null);
                }
            }
        });
    }

    /**
     * Example: title "Cook", kind "Full" and salary "5k" give "Cook（Full）工作 | 5k"; a null job
     * gives an empty string.
     */
    public static String buildJobSummary(Job job) {

        if (job == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder(job.getTitle());
        sb.append(buildJobKindText(job));
        sb.append(" | ");
        sb.append(job.salaryDesc);
        return sb.toString();
    }

    public static String buildJobKindText(Job job) {
        if (job == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("（").append(job.getKindDesc()).append("）");
        sb.append("工作");
        return sb.toString();
    }

    /**
     * Builds the shop address from city, district and detail. The company name gets the branch in
     * full-width parentheses unless the branch is empty or equal to it, so company "A" with branch
     * "B" shows "A（B）". It does not set jobId; callers do that.
     */
    private void showJobInfo(Job job) {

        if (mTvJobName == null) {
            return;
        }

        invitation.jobTitle = job.getTitle();

        mTvJobName.setText(invitation.jobTitle);
        UserBossShop userBossShop = job.userBossShop;
        if (userBossShop != null) {
            addressEdit.setText(String.format("%s%s%s", userBossShop.extraCity, userBossShop.extraDistrict, userBossShop.extraAddress));
            String companyName = (loginUser != null && loginUser.userBoss != null && loginUser.userBoss.companyName != null) ? loginUser.userBoss.companyName : "";
            StringBuilder sb = new StringBuilder(companyName);
            if (!TextUtils.isEmpty(userBossShop.branchName) && !userBossShop.branchName.equals(companyName)) {
                sb.append(String.format("（%s）", userBossShop.branchName));
            }
            shopNameView.setText(sb.toString());
        }
    }

    /**
     * Each label is "title（kind | salary）", and the list index is the position handed back to
     * onSelected.
     */
    private void showJobPicker() {
        EventLogger.track("F2_b_invitation_jd", null, null);
        if (jobs == null || jobs.size() == 0) {
            return;
        }
        ArrayList<String> spinners = new ArrayList<>();

        for (Job job : jobs) {
            StringBuilder sb = new StringBuilder(job.getTitle());
            sb.append(String.format("（%s | %s）", job.kindDesc, job.salaryDesc));
            spinners.add(sb.toString());
        }
        final ArrayList<Job> finalJobs = jobs;
        ListPickerDialog dialog = new ListPickerDialog(this, spinners, "选择面试工作", 0, "", new ListPickerDialog.Callback() {
            @Override
            public void onSelected(int pos, String value) {
                Logger.info(TAG3, "选择面试工作[%d][%s]", pos, value);
                // The bound check guards against a position outside the captured list before
                // indexing into it.
                if (finalJobs != null && pos < finalJobs.size()) {
                    Job job = finalJobs.get(pos);
                    String title = job.getTitle();
                    if (title.length() > 5) {
                        title = title.substring(0, 5).concat("...");
                    }

                    showJobInfo(job);
                    mTvJobType.setText(buildJobKindText(job));
                    mTvJobSelect.setText("更改");

                    // jobId and jobTitle are set here so validateForm can pass its job check right
                    // after.
                    invitation.jobId = job.jobId;
                    invitation.jobTitle = job.title;
                    validateForm();
                }
            }

            @Override
            public void onCancel() {
                Logger.info(TAG3, "选择面试工作 取消");
            }
        });
        dialog.show();
    }

    /**
     * dateTime arrives as the epoch milliseconds of the chosen slot in text form, and date as its
     * formatted text.
     */
    private void sendInvite(long dlvId, final long geekUserId, String dateTime, String date, long jobId, String address) {
        inviteRequest = new InterviewInviteRequest(new ApiCallback<CommonResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog("加载中...");
                // The progress dialog is shown even when offline; the message is only shown while
                // the activity is not finishing.
                if (!NetworkChecker.isConnected() && !ChatYueAct.this.isFinishing()) {
                    Toast.makeText(ChatYueAct.this, "网络无法连接，请检查网络", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailed(ErrorReason reason) {
                dismissProgressDialog();
                T.ss(reason.getErrReason());
            }

            @Override
            public void onSuccess(ApiData<CommonResponse> data) {
                dismissProgressDialog();

                // Success broadcasts a refresh for the sent-list screen and posts
                // ContactsRefreshEvent before closing, so both listeners update without reloading
                // here.
                Intent broadcastIntent = new Intent("ACTION_BMySendAct_Refresh");
                BroadcastManager.getInstance().sendBroadcast(ChatYueAct.this, broadcastIntent);

                EventBus.getDefault().post(new ContactsRefreshEvent(fromSource));

                finish();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void handleInChildThread(ApiData<CommonResponse> data) {

            }
        });

        inviteRequest.deliverId = dlvId;
        inviteRequest.id = geekUserId;
        inviteRequest.dateTime = dateTime;
        inviteRequest.date = date;
        inviteRequest.jobId = jobId;
        inviteRequest.address = address;
        HttpExecutor.execute(inviteRequest);
    }

    private void sendChatMessage() {
        if (invitation == null) {
            return;
        }
        // Requires both device connectivity and a live MQTT client; if either is missing nothing
        // is sent and the screen stays open.
        if (isNetworkConnected(ChatYueAct.this) && AyncMqttClient.isConnected()) {
            // The whole invitation object, including clientId and defaultAddr set in onClick, is
            // serialized as the message body sent to the contact as a geek.
            final String m = JsonParser.getInstance().toJson(invitation);
            ContactBean contactBean = new ContactBean();
            contactBean.friendId = friendId;
            contactBean.friendIdentity = ROLE.GEEK.get();
            ChatBean chatBean = AyncMqttClient.sendMessage(contactBean, m, new ChatSendCallback() {
                @Override
                public void onComplete(boolean delivered, ContactBean contactBean, ChatBean chatBean) {
                }
            });
            // The send callback is empty, so the events and finish run right after sendMessage
            // returns, without waiting for delivery.
            EventBus.getDefault().post(new ChatSentEvent(chatBean));
            EventBus.getDefault().post(new ContactsRefreshEvent(fromSource));
            finish();
        } else {
            T.ss("请连接网络后重试");
        }
    }

    /**
     * Builds three parallel nested lists for a linked picker: dates, periods per date, and time
     * slots per period. Index options1 picks the date, option2 the period in that date, and
     * options3 the slot in that period, so all three lists must keep the same shape.
     */
    private void showTimePicker() {
        final long st = System.currentTimeMillis();
        ArrayList<DateOption> dateOptions = new ArrayList<>();
        final ArrayList<ArrayList<String>> periodLists = new ArrayList<>();
        final ArrayList<ArrayList<ArrayList<String>>> timeLists = new ArrayList<>();
        // 21 date options are requested; periods and slots for each are derived from that date's
        // DateTime value.
        final List<DateOption> dateList = DateUtil.getDateOptions(21);
        dateOptions.addAll(dateList);

        for (DateOption dateOption : dateList) {
            ArrayList<String> periods = DateUtil.getPeriods(dateOption.getValue());
            ArrayList<ArrayList<String>> amPmTimeList = new ArrayList<>();
            periodLists.add(periods);
            for (String t : periods) {
                ArrayList<String> hourList = new ArrayList<>();

                // The 上午 (morning) period asks DateUtil for slots in hours 9 to 12; every other
                // period uses 13 to 21.
                if (t.equals("上午")) {
                    hourList.addAll(DateUtil.getTimeSlots(dateOption.getValue(), 9, 12));

                } else {
                    hourList.addAll(DateUtil.getTimeSlots(dateOption.getValue(), 13, 21));
                }

                amPmTimeList.add(hourList);
            }
            timeLists.add(amPmTimeList);
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(ChatYueAct.this
                , new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {


                String tx = dateList.get(options1).getPickerViewText()
                        + periodLists.get(options1).get(option2)
                        + timeLists.get(options1).get(option2).get(options3);
                String periodLabel = periodLists.get(options1).get(option2);
                DateTime dt = dateOptions.get(options1).getValue();

                // The slot text is expected in an hour:minute form, split on the colon into hour
                // and minute fields.
                String t = timeLists.get(options1).get(option2).get(options3);
                String[] fields = t.split(":");
                int h = Integer.parseInt(fields[0]);
                int m = Integer.parseInt(fields[1]);
                DateTime dtt = null;

                // Example: the afternoon slot "3:30" gives h=3, so the time becomes 15:30, while
                // "14:00" keeps hour 14 and a morning "10:00" stays 10:00.
                if (periodLabel.equals("上午")) {
                    dtt = dt.withHourOfDay(h).withMinuteOfHour(m);
                } else {
                    // afternoon slots below 12 are given in 12-hour form
                    if (h < 12) {
                        dtt = dt.withHourOfDay(h + 12).withMinuteOfHour(m);
                    } else {
                        dtt = dt.withHourOfDay(h).withMinuteOfHour(m);
                    }
                }

                if (invitation == null || mTvTimeSelect == null) {
                    return;
                }

                invitation.date = DateUtil.formatDate(dtt);
                // dateTime holds epoch milliseconds and date the formatted text; validateForm
                // checks date, and sendInvite sends both.
                invitation.dateTime = dtt.getMillis();
                mTvTimeSelect.setText(DateUtil.formatDate(dtt));
                validateForm();
            }
        })
                .a(Color.parseColor("#333333"))
                .b(Color.parseColor("#ffffff"))
                .a("选择面试时间")
                .build();

        pvOptions.a((List) dateOptions, (List) periodLists, (List) timeLists);
        pvOptions.d();
        Logger.info(TAG3, "" + (System.currentTimeMillis() - st));
    }

    /**
     * Besides the background, the clickable flag makes a disabled button ignore taps, so onClick
     * only sees send taps once the form has passed.
     */
    private void setSendEnabled(boolean enabled) {
        if (sendView == null) {
            return;
        }
        sendView.setClickable(enabled);

        if (enabled) {
            sendView.setBackgroundResource(R.drawable.shape_gradient_ff4242_fb7404);
        } else {
            sendView.setBackgroundResource(R.drawable.shape_a3a3a3_c3);
        }
    }

    /**
     * Enables sending only when a time is picked, a job with a title and nonzero id is set, and
     * the trimmed address is non-empty. Example: an address of only spaces keeps the button
     * disabled.
     */
    private void validateForm() {
        if (invitation == null || addressEdit == null) {
            return;
        }
        if (TextUtils.isEmpty(invitation.date)) {
            setSendEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(invitation.jobTitle) || invitation.jobId == 0) {
            setSendEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(addressEdit.getText().toString().trim())) {
            setSendEnabled(false);
            return;
        }
        setSendEnabled(true);
    }

    /**
     * Every exit, including the cancel icon, back key and both send paths, goes through here, so
     * they all get the same exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_new_exit_up_glide);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through finish so it gets the override's animation and is marked
        // handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_cancel) {
            EventLogger.track("F2_b_invitation_close", null, null);
            finish();
        } else if (view.getId() == R.id.tv_yue_send) {
            // Send repeats validateForm's checks so each missing field gets its own prompt in the
            // order time, job, address.
            if (!isNetworkConnected(ChatYueAct.this)) {
                T.ss("请连接网络后重试");
                return;
            }
            // 验证表单
            if (TextUtils.isEmpty(invitation.date)) {
                T.ss("请选择邀约时间");
                return;
            }

            if (TextUtils.isEmpty(invitation.jobTitle) || invitation.jobId == 0) {
                T.ss("请选择邀约职位");
                return;
            }
            if (TextUtils.isEmpty(addressEdit.getText().toString().trim())) {
                T.ss("请填写面试地址");
                return;
            }
            EventLogger.track("F2_b_invitation_send", null, null);
            invitation.companyName = shopNameView.getText().toString();
            invitation.address = addressEdit.getText().toString();
            invitation.defaultAddr = mbDefault.isChecked();
            // A fresh clientId is generated for each send tap.
            invitation.clientId = ClickUtils.generateClientId();

            // Both ids come only from startFromActivity; on the other entry they default to 0.
            long dlvId = getIntent().getLongExtra("deliverId", 0);
            long gid = getIntent().getLongExtra("geekUserId", 0);
            // with a delivery the invitation goes through the API, otherwise as a chat message
            if (dlvId != 0 && gid != 0) {
                sendInvite(dlvId, gid, invitation.dateTime + "", invitation.date, invitation.jobId, invitation.address);
            } else {
                sendChatMessage();
            }

        } else if (view.getId() == R.id.et_yue_address || view.getId() == R.id.iv_edit) {
            // Focus is turned on when the field or edit icon is tapped, and the cursor goes to the
            // end of the trimmed text.
            addressEdit.setFocusable(true);
            addressEdit.setFocusableInTouchMode(true);
            addressEdit.requestFocus();
            addressEdit.setSelection(addressEdit.getText().toString().trim().length());
        } else if (view.getId() == R.id.tv_job_select) {
            showJobPicker();
        } else if (view.getId() == R.id.tv_time_select) {
            showTimePicker();
        }
    }

    /**
     * The order matters: jobs must be read before initViews matches the preselected job, initViews
     * loads loginUser before initData checks it, and validateForm runs last to disable send until
     * every field is filled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.applyStatusBar(this, false, false);

        setContentView(R.layout.act_yue);
        ButterKnife.bind(this);
        jobs = (ArrayList<Job>) getIntent().getSerializableExtra("jobs");

        initViews();
        initData(jobs);
        validateForm();
    }
}
