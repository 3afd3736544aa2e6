/*
 * Runs one chat conversation with a single contact, identified by dataId and friendIdentity.
 * onInit reads the intent, binds views, registers for EventBus events and local broadcasts, and
 * starts ContactChatPresenter. The presenter calls back onInitSuccess and refreshShowData, which
 * load the contact from ContactDao and fill the ChatAdapter with the presenter's chat list. The
 * bottom input area switches between keyboard, emoji pager, a "more" panel, a common-words list
 * and voice dictation, and the toolbar offers phone and WeChat exchange, interview invitation,
 * tagging and evaluation. Two contact references are kept, the activity's own contact field and
 * chatPresenter.getContact(), and several paths write to both. Many asynchronous callbacks return
 * early when a bound view such as mTvApply or vYueLine is null.
 */
package com.mitera.directhires.module.contacts.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mitera.directhires.R;
import com.mitera.directhires.account.BroadcastManager;
import com.mitera.directhires.account.CommonWordsManager;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.App;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.base.RequestCallback;
import com.mitera.directhires.common.ImagePickHelper;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.common.dialog.DialogAct;
import com.mitera.directhires.common.dialog.DialogBtnMax2;
import com.mitera.directhires.common.dialog.DialogChatEvaluate;
import com.mitera.directhires.common.dialog.DialogChatEvaluated;
import com.mitera.directhires.common.dialog.DialogCompleteWxNumber;
import com.mitera.directhires.common.dialog.DialogEvaluateWarning;
import com.mitera.directhires.common.dialog.DialogInterviewBossRefuseReason;
import com.mitera.directhires.common.dialog.DialogInterviewGeekRefuseReason;
import com.mitera.directhires.common.pub.entity.ROLE;
import com.mitera.directhires.exception.EventLogger;
import com.mitera.directhires.exception.MException;
import com.mitera.directhires.module.contacts.event.ChatFinishEvent;
import com.mitera.directhires.module.contacts.event.ChatInitEvent;
import com.mitera.directhires.module.contacts.event.ChatMessageEvent;
import com.mitera.directhires.module.contacts.event.ChatSystemEvent;
import com.mitera.directhires.module.contacts.event.CommonWordsAddEvent;
import com.mitera.directhires.module.contacts.event.CommonWordsDeleteEvent;
import com.mitera.directhires.module.contacts.event.CommonWordsEvent;
import com.mitera.directhires.module.contacts.event.ContactExchangeEvent;
import com.mitera.directhires.module.contacts.event.ContactMaxRankEvent;
import com.mitera.directhires.module.contacts.event.ContactTagEvent;
import com.mitera.directhires.module.contacts.event.ContactsRefreshEvent;
import com.mitera.directhires.module.contacts.event.EvaluateResultEvent;
import com.mitera.directhires.module.contacts.event.PunctualityWarningEvent;
import com.mitera.directhires.module.contacts.event.RefreshChatEvent;
import com.mitera.directhires.module.contacts.event.ChatSentEvent;
import com.mitera.directhires.module.contacts.event.ShowEvaluatedEvent;
import com.mitera.directhires.module.contacts.event.TemplateMessageEvent;
import com.mitera.directhires.module.contacts.chat.ChatListener;
import com.mitera.directhires.module.contacts.chat.ContactChatPresenter;
import com.mitera.directhires.module.contacts.adapter.ChatAdapter;
import com.mitera.directhires.module.contacts.adapter.CommonWordsAdapter;
import com.mitera.directhires.module.contacts.voice.ChatSoundFilter;
import com.mitera.directhires.module.contacts.voice.SoundFileManager;
import com.mitera.directhires.module.contacts.voice.speech.SpeechRecorder;
import com.mitera.directhires.module.contacts.entity.ChatBean;
import com.mitera.directhires.module.contacts.entity.store.ChatActionFilter;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatActionBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatDialogBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatMessageBodyBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatUserBean;
import com.mitera.directhires.module.contacts.service.ChatSendCallback;
import com.mitera.directhires.module.interviewman.FlashHelperDialog;
import com.mitera.directhires.module.interviewman.boss.ShopInterviewHelperAct;
import com.mitera.directhires.module.interviewman.boss.Wait4InterviewAct;
import com.mitera.directhires.module.interviewman.boss.event.InterviewMessageEvent;
import com.mitera.directhires.module.interviewman.interviewee.event.ActivityRefreshEvent;
import com.mitera.directhires.module.interviewman.interviewee.bean.InterviewContent;
import com.mitera.directhires.module.interviewman.interviewee.dialog.BossOpenInterviewHelperDialog;
import com.mitera.directhires.module.interviewman.interviewee.ui.GeekInterviewApplyAct;
import com.mitera.directhires.module.interviewman.interviewee.ui.GeekInterviewDetailActivity;
import com.mitera.directhires.module.job.dialog.PartJobChatGuideDialog;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.main.activity.MainActivity;
import com.mitera.directhires.module.main.entity.CommonWords;
import com.mitera.directhires.module.main.entity.ContactBean;
import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.module.main.entity.dao.ContactDao;
import com.mitera.directhires.module.main.fragment.geek.dialog.ShareFinishCallDialog;
import com.mitera.directhires.module.my.activity.SendLocationAct;
import com.mitera.directhires.module.my.entity.GeekInfoBean;
import com.mitera.directhires.module.my.entity.UserScore;
import com.mitera.directhires.module.web.WebViewActivity;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.DeliverHelper;
import com.mitera.directhires.utils.NavigationUtils;
import com.mitera.directhires.utils.PermissionUtils;
import com.mitera.directhires.utils.UrlOpener;
import com.mitera.directhires.utils.image.ImageUrlHelper;
import com.mitera.directhires.utils.task.NetworkChecker;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.cityselect.view.DensityUtil;
import com.mitera.directhires.views.BottomViewDialog;
import com.mitera.directhires.views.BubbleLayout;
import com.mitera.directhires.views.KeywordLinearLayout;
import com.mitera.directhires.views.MEditText;
import com.mitera.directhires.views.MTextView;
import com.mitera.directhires.views.statusbar.StatusBarUtils;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;
import com.monch.lbase.net.AutoLoginException;
import com.monch.lbase.net.Failed;
import com.monch.lbase.net.Params;
import com.monch.lbase.util.LText;
import com.monch.lbase.util.SP;
import com.monch.lbase.widget.T;
import com.techwolf.lib.tlog.Logger;
import com.twl.http.ApiData;
import com.twl.http.HttpExecutor;
import com.twl.http.error.ErrorReason;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import mqtt.client.MqttClient;

import net.callback.ApiCallback;
import net.base.CommonResponse;
import net.api.EvaluateInfoRequest;
import net.api.EvaluateInfoResponse;
import net.api.InterviewAgreeRequest;
import net.api.InterviewDetailRequest;
import net.api.InterviewDetailResponse;
import net.api.RefuseInterviewRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description : 显示聊天内容的页面
 */
public class ChatNewActivity extends ChatBaseActivity implements TextWatcher, View.OnClickListener,
        View.OnFocusChangeListener, ContactChatPresenter.ChatInitCallback, ChatListener, KeywordLinearLayout.OnStateChangeListener {

    /**
     * Log tag for Logger calls; it is also passed as the source name to PartJobChatGuideDialog.
     */
    public static final String TAG = "ChatNewActivity";
    private ChatAdapter chatAdapter;
    /**
     * Created with the activity, so it is never null in the handlers below. attachContext and
     * initChatWithCopy in onInit start it, and onDestroy releases it. It owns the message list,
     * the MQTT client and its own ContactBean.
     */
    private ContactChatPresenter chatPresenter = new ContactChatPresenter();
    private MTextView titleText;
    /**
     * Chat message list; refreshShowData attaches the adapter and a footer to it, and the
     * presenter scrolls it.
     */
    private SwipeRefreshListView chatListView;
    private ImageView soundIcon;
    private LinearLayout textViewsLayout;
    @BindView(R.id.rb_0)
    RadioButton rb0;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.rb_3)
    RadioButton rb3;
    @BindView(R.id.rb_4)
    RadioButton rb4;
    /**
     * Text input. Its content drives onTextChanged, which swaps the send button in for the more
     * and voice icons.
     */
    private MEditText contentEdit;
    private ImageView expressIcon;
    @BindView(R.id.tv_red)
    ImageView tvRed;
    @BindView(R.id.tv_setting_tip)
    MTextView tvSettingTip;
    private MTextView downSoundText;
    private ImageView moreCommonIcon;
    private MTextView sendText;
    private LinearLayout commonsView;
    private FrameLayout commonWordsView;
    private LinearLayout expressView;
    private ViewPager viewPager;
    private LinearLayout pageCountLayout;
    private MTextView changeTelText;
    private MTextView changeWxText;
    /**
     * The activity's own copy of the conversation contact. onInitSuccess loads it from ContactDao
     * on a worker thread, so it is null until then and most users check it first. Phone and tag
     * updates are written to it and, in some paths, also to chatPresenter.getContact().
     */
    private ContactBean contact;
    @BindView(R.id.v_yue_line)
    View vYueLine;
    /**
     * Title text. onContactChanged sets it and getTitleName returns it, starting as the empty
     * string.
     */
    private String friendName = "";
    private MTextView addCommonWordText;
    /**
     * Backing list handed to CommonWordsAdapter. loadCommonWords refills this same instance so the
     * adapter sees the change after notifyDataSetChanged.
     */
    private ArrayList<CommonWords> commonWords = new ArrayList<>();
    private CommonWordsAdapter commonWordsAdapter;
    private ListView commonWordsList;
    private MTextView shareTipText;
    private UserBean loginUser;
    /**
     * Address string filled asynchronously by requestChatAddress from the "addr" field. It stays
     * null if the request has not finished or failed, and it is passed as-is to ChatYueAct.
     */
    private String address;
    /**
     * Friend's user id from the DATA_ID extra, -1 when absent. It is the friendId in every request
     * and, with friendIdentity, the key for ContactDao lookups.
     */
    long dataId;
    /**
     * Job id from the DATA_JOB_ID extra, 0 when absent. onInitSuccess replaces a 0 with
     * contact.jobId, and startYueInvite overwrites it with contact.jobId before launching the
     * invite screen.
     */
    long jobId;
    int friendIdentity;
    /**
     * lid and lid2 are read from the intent and passed unchanged to initChatWithCopy.
     */
    String lid;
    String lid2;
    /**
     * Kept as a field but rebuilt on every requestInterviewDetail call.
     */
    InterviewDetailRequest interviewDetailRequest;
    /**
     * Receives the five local broadcasts registered in registerActionReceiver. Action 106 marks
     * the conversation as ready to be evaluated. Actions 201 to 204 show a short bubble hint over
     * the phone, WeChat or interview toolbar entry and log which hint was shown.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            Logger.info(TAG, "chat_new_action receive action,action=" + intent.getAction());
            if (TextUtils.isEmpty(intent.getAction())) {
                return;
            }
            switch (intent.getAction()) {
                // Sets evaluate state 1 in the toolbar and on the contact, stores the jobId extra
                // (0 when absent) and persists the contact. The local jobId shadows the field, so
                // only contact.jobId changes. The evaluate dialog opens right away only when the
                // intent carried needShowEvaluate.
                case "com.mitera.directhires.action.type.106":
                    if (contact == null) {
                        return;
                    }
                    updateEvaluateEntry(1);
                    contact.evaluateState = 1;
                    long jobId = intent.getLongExtra("jobId", 0L);
                    contact.jobId = jobId;
                    ContactDao.getInstance().updateContact(contact);
                    if (needShowEvaluate) {
                        showEvaluateDialog(0, 0L, "call");
                        AnalyticsUtils.track("evaluate_comp", String.valueOf(contact.jobId), String.valueOf(contact.friendId), "call");
                    }
                    break;
                case "com.mitera.directhires.action.type.201":
                    // Where each toolbar icon sits depends on how many icons are visible, so the
                    // offsets are chosen by count. Only counts of 3 and 4 have offsets; any other
                    // count shows no bubble, but the analytics event is still sent.
                    if (countVisibleIcons() == 3) {
                        showBubbleTip(R.dimen.dp_30, R.dimen.dp_70_, "点此交换电话，沟通更方便噢");
                    } else if (countVisibleIcons() == 4) {
                        showBubbleTip(R.dimen.dp_10, R.dimen.dp_70_, "点此交换电话，沟通更方便噢");
                    }
                    AnalyticsUtils.track("smartips", "phone", String.valueOf(dataId));
                    break;
                case "com.mitera.directhires.action.type.202":
                    if (countVisibleIcons() == 3) {
                        showBubbleTip(R.dimen.dp_150, R.dimen.dp_70_, "点此交换微信，沟通更方便噢");
                    } else if (countVisibleIcons() == 4) {
                        showBubbleTip(R.dimen.dp_110, R.dimen.dp_70_, "点此交换微信，沟通更方便噢");
                    }
                    AnalyticsUtils.track("smartips", "weixin", String.valueOf(dataId));
                    break;
                case "com.mitera.directhires.action.type.203":
                    if (countVisibleIcons() == 3) {
                        showBubbleTip(R.dimen.dp_170, R.dimen.dp_50, "点此约面试，入职更快");
                    } else if (countVisibleIcons() == 4) {
                        showBubbleTip(R.dimen.dp_100, R.dimen.dp_50, "点此约面试，入职更快");
                    }
                    AnalyticsUtils.track("smartips", "interview", String.valueOf(dataId));
                    break;
                case "com.mitera.directhires.action.type.204":
                    if (countVisibleIcons() == 3) {
                        showBubbleTip(R.dimen.dp_170, R.dimen.dp_50, "点此约面试，招人更快");
                    } else if (countVisibleIcons() == 4) {
                        showBubbleTip(R.dimen.dp_100, R.dimen.dp_50, "点此约面试，招人更快");
                    }
                    AnalyticsUtils.track("smartips", "interview", String.valueOf(dataId));
                    break;
                default:
                    break;
            }
        }
    };
    @BindView(R.id.view_bottom_shade)
    View mViewBottomShade;
    @BindView(R.id.tv_yue)
    TextView mTvYue;
    @BindView(R.id.iv_yue)
    ImageView mIvYue;
    @BindView(R.id.tv_apply)
    TextView mTvApply;
    @BindView(R.id.iv_apply)
    ImageView mIvApply;
    @BindView(R.id.tv_tag)
    TextView mTvTag;
    @BindView(R.id.iv_tag)
    ImageView mIvTag;
    @BindView(R.id.tv_notice_tip)
    TextView mTvNoticeTip;
    @BindView(R.id.lin_tag_container)
    LinearLayout mLinTagContainer;
    @BindView(R.id.rtv_title)
    View mTitleShade;
    @BindView(R.id.view_apply_line)
    View mApplyLine;
    @BindView(R.id.view_tag_line)
    View mTagLine;
    @BindView(R.id.ll_bubble_parent)
    LinearLayout mBubbleParent;
    @BindView(R.id.tv_evaluate)
    TextView mTvEvaluate;
    @BindView(R.id.iv_evaluate)
    ImageView mIvEvaluate;
    @BindView(R.id.view_line_evaluate)
    View mLineEvaluate;
    @BindView(R.id.rl_ischat_black_penal)
    View mRlIsBlack;
    @BindView(R.id.view_dictation_shade_chat_list)
    View mDictationShadeChatList;
    @BindView(R.id.view_dictation_shade)
    View mDictationShade;
    @BindView(R.id.view_dictation_shade_notice)
    View mDictationShadeNotice;
    @BindView(R.id.iv_ex_wx)
    ImageView mIvExWX;
    @BindView(R.id.iv_ex_phone)
    ImageView mIvExPhone;
    @BindView(R.id.iv_voice)
    ImageView mIvVoice;
    @BindView(R.id.iv_common_words)
    ImageView mIvCommonWords;
    @BindView(R.id.tv_go_set)
    View mTvGoSet;
    @BindView(R.id.tv_black_tip)
    View mTvBlackTip;
    @BindView(R.id.vs_dictation_guide)
    ViewStub mVSDictationGuide;
    @BindView(R.id.vs_dictation_view)
    ViewStub mVSDictationView;
    /**
     * Set from the needShowEvaluate intent extra by readIntentFlags; controls whether broadcast
     * 106 opens the evaluate dialog at once.
     */
    boolean needShowEvaluate;
    /**
     * Mirrors the per-user "need_show_interview_punctuality_warning_" preference. agreeInterview
     * sets that preference, and the promise dialog clears it after showing.
     */
    boolean needShowInterviewWarning;
    /**
     * Read from a per-user preference in onInit and reset to false in onDestroy. When true, the
     * geek interview flows call finish instead of opening a new interview screen.
     */
    boolean fromInterviewDetail;
    /**
     * Created lazily by showInterviewHelperDialog and reused afterwards, so its click callback is
     * attached only once.
     */
    private BossOpenInterviewHelperDialog interviewHelperDialog;
    /**
     * Last text recognised by dictation. onRecorderEnd logs an analytics event when it is still
     * empty.
     */
    private String dictationResult;

    // 该方法用来控制角色显示
    private void initRoleViews() {
        // The interview entry starts hidden for both roles; for a boss, refreshYueEntry may show
        // it later. Geeks get the apply entry and bosses get the tag entry. The evaluate entry is
        // hidden for both, and for a geek onInitSuccess shows it again from contact.evaluateState.
        hideYueEntry();
        if (ROLE.GEEK == LoginManager.getRole()) {
            showApplyEntry();
            hideTagEntry();
            mTvNoticeTip.setText(R.string.chat_notice_c);
        } else if (ROLE.BOSS == LoginManager.getRole()) {
            showTagEntry();
            updateEvaluateEntry(0);
            syncTagRadio();
            hideApplyEntry();
            mTvNoticeTip.setText(R.string.chat_notice_b);
        }
        updateEvaluateEntry(0);
        setVoiceIcon(false);
    }

    /**
     * Restores the tag label and radio buttons from contact.tagDesc, using the same five labels as
     * markTag. An empty tagDesc leaves everything as it is. An unknown label sets the text but
     * leaves all radios unchecked, because clearTagRadios runs first. markTag's failure path uses
     * it to undo the optimistic selection.
     */
    private void syncTagRadio() {
        if (contact == null) {
            return;
        }
        String tagDesc = contact.tagDesc;
        if (TextUtils.isEmpty(tagDesc)) {
            return;
        }
        clearTagRadios();
        mTvTag.setText(tagDesc);
        switch (tagDesc) {
            case "后续跟进":
                rb0.setChecked(true);
                break;
            case "待约面试":
                rb1.setChecked(true);
                break;
            case "面完待考虑":
                rb2.setChecked(true);
                break;
            case "入职了":
                rb3.setChecked(true);
                break;
            case "不合适":
                rb4.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // Sets a white status bar before anything else. The interview-detail flag is per user,
        // keyed "fromInterviewDetail_" plus uid.
        StatusBarUtils.setStatusBar(this, true, false, Color.parseColor("#ffffff"));
        fromInterviewDetail = SP.get().getBoolean("fromInterviewDetail_" + LoginManager.getUid(), false);
        Intent intent = getIntent();
        loginUser = UserBean.getLoginUser(LoginManager.getUid());
        // With no stored login user, the method returns before setContentView, so no views,
        // receivers or presenter are set up.
        if (loginUser == null) {
            return;
        }
        dataId = intent.getLongExtra("com.mitera.directhires.DATA_ID", -1L);
        jobId = intent.getLongExtra("com.mitera.directhires.DATA_JOB_ID", 0L);
        friendIdentity = intent.getIntExtra("com.mitera.directhires.DATA_FRIEND_INDENTITY", 0);
        lid = intent.getStringExtra("lid");
        this.lid2 = intent.getStringExtra("lid2");

        // ButterKnife.bind has to follow setContentView, because it looks the annotated views up
        // in the inflated layout.
        setContentView(R.layout.act_chat);
        ButterKnife.bind(this);
        // Registering before the presenter starts means any event posted from here on reaches the
        // @Subscribe methods.
        EventBus.getDefault().register(this);
        readIntentFlags();
        initRoleViews();
        chatPresenter.attachContext(this);
        // Passing this as the ChatInitCallback is how onInitSuccess and onInitFailure are reached.
        // The address request and broadcast registration run alongside it.
        chatPresenter.initChatWithCopy(dataId, jobId, friendIdentity, lid, lid2, ChatNewActivity.this);
        requestChatAddress();
        registerActionReceiver();
    }

    /**
     * On the first call it fills commonWords and creates the adapter. Later calls clear the list,
     * reload it from CommonWordsManager and notify the existing adapter. A null result from getAll
     * leaves the list empty. It is called when the common-words panel opens and on the three
     * common-words events.
     */
    private void loadCommonWords() {
        if (CommonWordsManager.getInstance().getAll() != null) {
            commonWords.addAll(CommonWordsManager.getInstance().getAll());
        }
        if (commonWordsAdapter == null) {
            commonWordsAdapter = new CommonWordsAdapter(ChatNewActivity.this, commonWords);
        } else {
            commonWords.clear();
            if (CommonWordsManager.getInstance().getAll() != null) {
                commonWords.addAll(CommonWordsManager.getInstance().getAll());
            }
            commonWordsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * These action strings must match the cases in actionReceiver. onDestroy unregisters the
     * receiver through the same BroadcastManager.
     */
    private void registerActionReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.mitera.directhires.action.type.106");
        filter.addAction("com.mitera.directhires.action.type.201");
        filter.addAction("com.mitera.directhires.action.type.202");
        filter.addAction("com.mitera.directhires.action.type.203");
        filter.addAction("com.mitera.directhires.action.type.204");
        BroadcastManager.getInstance().registerReceiver(this, actionReceiver, filter);
    }

    @Override
    public void onContactChanged(ContactBean contact) {
        if (contact == null) {
            return;
        }
        friendName = contact.friendName;
        onMqttConnectStatusChanged(MqttClient.getInstance().getConnectStatus());
    }

    @Override
    public void onContactUpdated(ContactBean contact) {

    }

    /**
     * Counts how many of the five toolbar icons are VISIBLE. For example, a geek with phone,
     * WeChat and apply shown, and interview and tag gone, gives 3, which selects the 3-icon bubble
     * offsets.
     */
    private int countVisibleIcons() {
        int count = 0;
        if (mIvExPhone.getVisibility() == View.VISIBLE) {
            count++;
        }
        if (mIvExWX.getVisibility() == View.VISIBLE) {
            count++;
        }
        if (mIvApply.getVisibility() == View.VISIBLE) {
            count++;
        }
        if (mIvYue.getVisibility() == View.VISIBLE) {
            count++;
        }
        if (mIvTag.getVisibility() == View.VISIBLE) {
            count++;
        }
        return count;
    }

    /**
     * Asks for confirmation before dialling; does nothing if the presenter has no contact. Both
     * buttons log a role-specific event.
     */
    public void showCallConfirm(final String phone, final String friendName) {
        if (!chatPresenter.hasContact()) {
            return;
        }
        final SweetAlertDialog alertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        alertDialog.setTitleText("打电话的时候可以告知对方是在示例求职App看到的哦");
        alertDialog.setConfirmText("确定");
        alertDialog.setCancelText("取消");
        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                if (LoginManager.getRole() == ROLE.GEEK)
                    EventLogger.log("F2_c_chat_contact_confirm_yes", null, null);
                else
                    EventLogger.log("F2_b_chat_contact_confirm_yes", null, null);
                alertDialog.dismissWithAnimation();
                // Without CALL_PHONE it requests the permission with code 504 and stops.
                // permissionListener acts only on code 505, so nothing continues from this
                // request's result.
                if (!PermissionUtils.hasPermission(ChatNewActivity.this, Manifest.permission.CALL_PHONE)) {
                    PermissionUtils.requestPermissions(ChatNewActivity.this, 504, new String[]{Manifest.permission.CALL_PHONE});
                    return;
                }
                // ACTION_DIAL opens the dialer with the number filled in. Then sendWithLid("3")
                // sends action 55 to the friend, and the phone is stored on both contact
                // references; only the presenter's copy is written to ContactDao here.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(ImageUrlHelper.parse("tel:" + phone));
                startActivity(intent);
                sendWithLid("3");
                contact.friendPhone = phone;
                chatPresenter.getContact().friendPhone = phone;
                ContactDao.getInstance().insertOrUpdate(chatPresenter.getContact());

                String friendPhone = contact.friendPhone;
                if (!TextUtils.isEmpty(friendPhone)) {
                    changeTelText.setText(R.string.get_tel);
                } else {
                    changeTelText.setText(R.string.exchange_tel);
                }
                // A geek sees the post-call share dialog once per friend, unless the preference
                // "uid_friendId" is already true. A boss instead gets requestInterviewDetail,
                // which picks between an interview-request popup and the share dialog.
                if (LoginManager.getRole() == ROLE.GEEK) {
                    if (!SP.get().getBoolean(LoginManager.getUid() + "_" + contact.friendId, false)) {
                        ShareFinishCallDialog shareFinishCallDialog = new ShareFinishCallDialog(ChatNewActivity.this);
                        shareFinishCallDialog.friendName = friendName;
                        if (contact != null) {
                            shareFinishCallDialog.friendId = contact.friendId;
                            shareFinishCallDialog.friendAvatar = contact.friendDefaultAvatar;
                        }
                        shareFinishCallDialog.show();
                    }
                } else if (LoginManager.getRole() == ROLE.BOSS) {
                    requestInterviewDetail(dataId, 0L, "", "", friendName, contact.friendDefaultAvatar);
                }
            }
        });
        alertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                if (LoginManager.getRole() == ROLE.GEEK)
                    EventLogger.log("F2_c_chat_contact_confirm_no", null, null);
                else
                    EventLogger.log("F2_b_chat_contact_confirm_no", null, null);
                alertDialog.dismissWithAnimation();
            }
        });
        alertDialog.show();
    }

    /**
     * Tapping the tag container itself, outside the radio buttons, closes it.
     */
    @OnClick({R.id.lin_tag_container})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.lin_tag_container:
                hideTagContainer();
                break;
            default:
                break;
        }
    }

    private void hideTagContainer() {
        mLinTagContainer.setVisibility(View.GONE);
    }

    private void showTagContainer() {
        mLinTagContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Called with a phone number obtained elsewhere. The contact keeps an existing number and only
     * fills an empty one. The label switches to "get phone" or "exchange phone" based on the
     * argument passed in, not on the stored value.
     */
    public void updateFriendPhone(String friendPhone) {
        if (contact != null) {
            if (TextUtils.isEmpty(contact.friendPhone))
                contact.friendPhone = friendPhone;
        }
        if (chatPresenter != null) {
            if (contact != null && TextUtils.isEmpty(contact.friendPhone)) {
                chatPresenter.getContact().friendPhone = friendPhone;
                ContactDao.getInstance().insertOrUpdate(chatPresenter.getContact());
            }
        }
        if (changeTelText != null) {
            if (TextUtils.isEmpty(friendPhone)) {
                changeTelText.setText(R.string.exchange_tel);
            } else {
                changeTelText.setText(R.string.get_tel);
            }
        }
    }

    /**
     * Boss only. It reads the contact and looks for a template invite on the thread pool, then
     * updates views on the UI thread. The interview entry shows when an invite message exists or
     * when the friend's phone or WeChat is known, and hides when none of these is true. onDestroy
     * sets vYueLine to null, so a result arriving after destroy stops at the null check.
     */
    private void refreshYueEntry() {
        if (ROLE.BOSS == LoginManager.getRole()) {
            App.get().getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    final ContactBean bean = ContactDao.getInstance().findContactBean(dataId, friendIdentity);
                    final boolean hasInvite = ChatActionFilter.getInstance().hasTemplateMessage(dataId, LoginManager.getUid().longValue());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (vYueLine == null) {
                                return;
                            }
                            if (bean == null) {
                                return;
                            }
                            vYueLine.setVisibility(View.VISIBLE);
                            if (!hasInvite) {
                                if (TextUtils.isEmpty(bean.friendPhone) && TextUtils.isEmpty(bean.friendWxNumber)) {
                                    hideYueEntry();
                                } else {
                                    showYueEntry();
                                }
                            } else {
                                showYueEntry();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * The show/hide helpers below each toggle an icon, its label and its divider together. They
     * skip the change when the views are not bound.
     */
    private void showYueEntry() {
        if (vYueLine == null) {
            return;
        }
        if (mIvYue == null) {
            return;
        }
        vYueLine.setVisibility(View.VISIBLE);
        mIvYue.setVisibility(View.VISIBLE);
        mTvYue.setVisibility(View.VISIBLE);
    }

    private void hideYueEntry() {
        if (vYueLine == null) {
            return;
        }
        if (mIvYue == null) {
            return;
        }
        vYueLine.setVisibility(View.GONE);
        mIvYue.setVisibility(View.GONE);
        mTvYue.setVisibility(View.GONE);
    }

    private void hideApplyEntry() {
        if (mApplyLine == null) {
            return;
        }
        if (mIvApply == null) {
            return;
        }
        mApplyLine.setVisibility(View.GONE);
        mIvApply.setVisibility(View.GONE);
        mTvApply.setVisibility(View.GONE);
    }

    private void showApplyEntry() {
        if (mApplyLine == null) {
            return;
        }
        if (mIvApply == null) {
            return;
        }
        mApplyLine.setVisibility(View.VISIBLE);
        mIvApply.setVisibility(View.VISIBLE);
        mTvApply.setVisibility(View.VISIBLE);
    }

    private void showTagEntry() {
        if (mIvTag == null) {
            return;
        }
        if (mTagLine == null) {
            return;
        }
        mIvTag.setVisibility(View.VISIBLE);
        mTagLine.setVisibility(View.VISIBLE);
        mTvTag.setVisibility(View.VISIBLE);
    }

    private void hideTagEntry() {
        if (mIvTag == null) {
            return;
        }
        if (mTagLine == null) {
            return;
        }
        mIvTag.setVisibility(View.GONE);
        mTagLine.setVisibility(View.GONE);
        mTvTag.setVisibility(View.GONE);
    }

    /**
     * Returns true when it shows the leave-without-evaluating warning, leaving the exit to the
     * dialog's cancel button. Returns false after finishing the activity itself. The warning
     * appears only while evaluateState is 1 and hasShowEvaluateWarning is false. The flag is saved
     * right away, so for example the first back press shows the dialog and the second one
     * finishes.
     */
    private boolean confirmExitEvaluate() {
        if (contact != null && contact.evaluateState == 1 && !contact.hasShowEvaluateWarning) {
            DialogEvaluateWarning dialogEvaluateWarning = new DialogEvaluateWarning(
                    this, new DialogEvaluateWarning.WarningListener() {
                @Override
                public void onConfirm() {
                    if (contact != null) {
                        AnalyticsUtils.track("evaluate_comp", String.valueOf(contact.jobId), String.valueOf(contact.friendId), "chat");
                    }
                    showEvaluateDialog(0, 0L, "chat");
                }

                @Override
                public void onCancel() {
                    ActivityNavigator.finish(ChatNewActivity.this);
                }
            });
            dialogEvaluateWarning.show();
            if (contact == null) {
                return true;
            }
            contact.hasShowEvaluateWarning = true;
            ContactDao.getInstance().updateContact(contact);
            return true;
        }
        ActivityNavigator.finish(ChatNewActivity.this);
        return false;
    }

    /**
     * Sends a tag-interview-click analytics record with the own uid as p and the friend id as p2.
     */
    private void logTagInterviewClick() {
        Params params = new Params();
        params.put("action", "tag-interview-click");
        params.put("p", LoginManager.getUid().toString());
        params.put("p2", dataId + "");
        AnalyticsUtils.track(params);
    }

    /**
     * The dialog puts the WeChat id it collects into the clicked view's tag, and it is read back
     * with toString.
     */
    private void showWxNumberDialog() {
        DialogCompleteWxNumber dialog = new DialogCompleteWxNumber(this);
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String wx = v.getTag().toString();
                updateWeixin(wx);
            }
        });
        dialog.show();
    }

    /**
     * Sets weixin on the in-memory user before the network check, but calls save only after the
     * server reports success. Then it sends the exchange message. The parser returns a two-element
     * array when a message was parsed, and onComplete reads only slot 0.
     */
    private void updateWeixin(final String wx) {
        final UserBean user = UserBean.getLoginUser(LoginManager.getUid());
        user.weixin = wx;
        Params params = new Params();
        params.put("weixin", wx);
        if (!NetworkChecker.isConnected()) {
            T.ss("请连接网络后重试");
            return;
        }
        String urlUpdate = ApiUrls.URL_UPDATE_USER;
        getRequest().get(urlUpdate, Request.buildParams(urlUpdate, params), new RequestCallback() {
            @Override
            protected Object[] onParseByChildThread(JSONObject json, String rawString)
                    throws JSONException, AutoLoginException {
                if (json == null) {
                    return null;
                }
                Request.RequestMessage message = Request.parseMessage(json);
                return message != null ? new Object[]{message, null} : new Object[]{message};
            }

            @Override
            protected void onComplete(Object... results) {
                if (mTvApply == null) {
                    return;
                }
                if (results == null || results.length == 0 || !Request.isSuccess((Request.RequestMessage) results[0])) {
                    return;
                }
                Logger.info(TAG, "updateUser onSuccess  sava() ");
                user.save();
                sendWeixinMessage();
            }

            @Override
            protected void onFaild(Failed failed) {

            }
        });
    }

    /**
     * True when there is no login user or the user has no WeChat id. onClick then collects the
     * user's own id before any exchange.
     */
    private boolean isWeixinEmpty() {
        UserBean user = UserBean.getLoginUser(LoginManager.getUid());
        String wx = "";
        if (user != null) {
            wx = user.weixin;
        }
        return TextUtils.isEmpty(wx);
    }

    /**
     * The confirmation appears only when the friend's WeChat is still unknown. If it is known, the
     * exchange message is sent directly.
     */
    private void exchangeWeixin() {
        if (ROLE.BOSS == LoginManager.getRole()) {
            EventLogger.log("F2_b_exchange_wechat", null, null);
        } else {
            EventLogger.log("F2_c_exchange_wechat", null, null);
        }
        if (!chatPresenter.hasContact()) {
            return;
        }
        if (LText.empty(chatPresenter.getContact().friendWxNumber)) {
            final SweetAlertDialog alertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            alertDialog.setTitleText("确定获取微信？");
            alertDialog.setConfirmText("确定");
            alertDialog.setCancelText("取消");
            alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    alertDialog.dismissWithAnimation();
                    if (ROLE.BOSS == LoginManager.getRole()) {
                        EventLogger.log("F2_c_exchange_wechat_insert", null, null);
                    } else {
                        EventLogger.log("F2_b_exchange_wechat_insert", null, null);
                    }
                    sendWeixinMessage();
                }
            });
            alertDialog.show();
        } else {
            sendWeixinMessage();
        }
    }

    /**
     * Same send pattern as the location and phone messages. The MQTT client returns the ChatBean
     * at once, and it is added to the presenter's list and shown before delivery. The completion
     * callback refreshes again once the send finishes. A null bean means nothing was queued.
     */
    private void sendWeixinMessage() {
        if (!chatPresenter.hasContact()) {
            return;
        }
        ContactBean contactBean = chatPresenter.getContact();
        ChatBean bean = chatPresenter.getMqttClient().sendWeixinExchange(contactBean, new ChatSendCallback() {
            @Override
            public void onComplete(boolean success, ContactBean contact, ChatBean chatBean) {
                refreshShowData();
            }
        });
        if (bean != null) {
            chatPresenter.addChatMessage(bean);
            refreshShowData();
            chatPresenter.scrollToLatestDelayed();
        } else {
            T.ss("发败");
        }
    }

    /**
     * Shows the promise dialog once, then clears the preference so it does not show again on later
     * openings.
     */
    private void checkPunctualityWarning() {
        if (needShowInterviewWarning) {
            showPromiseDialogGeek();
            SP.get().putBoolean("need_show_interview_punctuality_warning_" + LoginManager.getUid(), false);
        }
    }

    /**
     * The geek and boss versions differ only in the text and the tracked event; cancel does
     * nothing and confirm only logs and tracks.
     */
    private void showPromiseDialogGeek() {
        new DialogBtnMax2(this, new DialogBtnMax2.DialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                Logger.info(TAG, "承诺准时面试 点击了[我承诺准时面试]");
                AnalyticsUtils.track("interview_promise_c", String.valueOf(dataId), String.valueOf(jobId));
            }
        }).withTitle("承诺准时面试")
                .withContent("请承诺在约定的面试时间准时前往面试，否者将降低系统信誉")
                .withBtnTextLegacy("我承诺准时面试")
                .show();
    }

    private void showPromiseDialogBoss() {
        new DialogBtnMax2(this, new DialogBtnMax2.DialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                Logger.info(TAG, "承诺准时面试 点击了[我承诺准时面试]");
                AnalyticsUtils.track("interview_promise_b", String.valueOf(dataId), String.valueOf(jobId));
            }
        }).withTitle("承诺准时面试")
                .withContent("请承诺在约定的面试时间准时面试求职者，否者将降低系统信誉")
                .withBtnTextLegacy("我承诺准时面试")
                .show();
    }

    /**
     * Returns when the contact is not stored. When isBlack is set, it shows the blocked panel, its
     * tip and the link to chat settings; otherwise it hides all three.
     */
    private void refreshBlackState() {
        if (ContactDao.getInstance().findContactBean(dataId, friendIdentity) == null) {
            return;
        }
        if (ContactDao.getInstance().findContactBean(dataId, friendIdentity).isBlack) {
            if (mRlIsBlack != null) {
                mRlIsBlack.setVisibility(View.VISIBLE);
            }
            mTvBlackTip.setVisibility(View.VISIBLE);
            mTvGoSet.setVisibility(View.VISIBLE);
        } else {
            if (mRlIsBlack != null) {
                mRlIsBlack.setVisibility(View.GONE);
            }
            mTvBlackTip.setVisibility(View.GONE);
            mTvGoSet.setVisibility(View.GONE);
        }
    }

    /**
     * Checks connectivity with isNetworkConnected before sending. Otherwise it follows the same
     * optimistic add-then-refresh pattern as sendWeixinMessage.
     */
    private void sendLocationMessage(double lat, double lng, String addr, String url) {
        if (!isNetworkConnected(this)) {
            T.ss("请连接网络后重试");
            return;
        }
        if (!chatPresenter.hasContact()) {
            return;
        }
        ContactBean contactBean = chatPresenter.getContact();
        ChatBean bean = chatPresenter.getMqttClient().sendLocation(contactBean, lat, lng, addr, url, new ChatSendCallback() {
            @Override
            public void onComplete(boolean success, ContactBean contact, ChatBean chatBean) {
                refreshShowData();
            }
        });
        if (bean != null) {
            chatPresenter.addChatMessage(bean);
            refreshShowData();
            chatPresenter.scrollToLatestDelayed();
        } else {
            T.ss("发送消息失败");
        }
    }

    /**
     * iconLeft and iconBottom are dimension resource ids, not pixels. A left id of 0 means no
     * margin, and iconBottom positions the bubble's pointer. Any earlier bubble is removed first.
     * The bubble fades in over 500 ms, stays 2000 ms, fades out over 500 ms and is then removed,
     * about 3 seconds in all.
     */
    private void showBubbleTip(int iconLeft, int iconBottom, String content) {
        if (sendText == null) {
            return;
        }
        if (mBubbleParent == null) {
            return;
        }
        mBubbleParent.removeAllViews();
        View bubbleContainer = getLayoutInflater().inflate(R.layout.layout_chat_ai_tip, null);
        final BubbleLayout bubble = (BubbleLayout) bubbleContainer.findViewById(R.id.bubble);
        TextView textView = (TextView) bubbleContainer.findViewById(R.id.tv_bubble_content);
        mBubbleParent.addView(bubbleContainer);
        if (bubble != null) {
            bubble.setVisibility(View.VISIBLE);
            bubble.setAlpha(0.0f);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bubble.getLayoutParams();
            if (iconLeft == 0) {
                layoutParams.leftMargin = 0;
            } else {
                layoutParams.leftMargin = getApplicationContext().getResources().
                        getDimensionPixelSize(iconLeft);
            }
            bubble.setLayoutParams(layoutParams);
            bubble.setTriangleOffset(getResources().getDimensionPixelSize(iconBottom));
            textView.setText(content);
            bubble.animate().alpha(1.0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    bubble.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            bubble.animate().alpha(0.0f).setDuration(500)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            if (mBubbleParent != null) {
                                                mBubbleParent.removeAllViews();
                                            }
                                        }
                                    });
                        }
                    }, 2000L);
                }
            });
        }
    }

    @Override
    public boolean isNetworkConnected(Activity context) {
        Context mContext = context.getApplicationContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();

        if (networkInfo != null && networkInfo.length > 0) {
            for (int i = 0; i < networkInfo.length; i++) {
                System.out.println(i + "===状态===" + networkInfo[i].getState());
                System.out.println(i + "===类型===" + networkInfo[i].getTypeName());
                if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Default thread mode, so finish runs on the thread that posted the event.
     */
    @Subscribe
    public void onEvent(ChatFinishEvent event) {
        finish();
    }

    /**
     * Fetches the saved evaluation for contact.jobId and shows it in the read-only dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowEvaluatedEvent event) {
        requestEvaluateInfo(contact.jobId);
    }

    /**
     * On a successful evaluation it shows the full-screen toast, switches the entry to "evaluated"
     * and persists evaluateState 2. It then writes the star count and text as JSON into the
     * evaluation card message. The stored card is updated on a worker thread and the in-memory
     * card here, so the list on screen and the saved history agree.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final EvaluateResultEvent event) {
        if (event.success && mTvEvaluate != null) {
            showEvaluateToast();
            updateEvaluateEntry(2);
            if (contact != null) {
                contact.evaluateState = 2;
                ContactDao.getInstance().insertOrUpdate(contact);
            } else {
                return;
            }
            JSONObject obj = new JSONObject();
            try {
                obj.put("star", event.star);
                obj.put("textEvaluation", event.textEvaluation);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final String evaluateJson = obj.toString();
            // A positive messageId identifies the card directly. With 0, the first message whose
            // action type is 106 is used instead, both in storage and in memory.
            if (event.messageId > 0L) {
                Logger.info(TAG, "messageId 大于0 ，event.messageId =" + event.messageId);
                App.get().getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        ChatBean bean = ChatActionFilter.getInstance().findByMsgId(event.messageId);
                        ChatMessageBodyBean body = bean.message.messageBody;
                        body.headTitle = "已对本次沟通完成评价";
                        if (contact != null) {
                            contact.lastChatText = "已对本次沟通完成评价";
                            contact.lastChatTime = System.currentTimeMillis();
                            ContactDao.getInstance().updateContact(contact);
                        }
                        body.action.extend = evaluateJson;
                        ChatActionFilter.getInstance().saveChat(bean);
                    }
                });
            } else {
                Logger.info(TAG, "messageId 不存在，event.messageId =" + event.messageId);
                App.get().getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        List<ChatBean> list = ChatActionFilter.getInstance().getChatList2(dataId, friendIdentity);
                        Logger.info(TAG, list.toString());
                        if (list == null) {
                            return;
                        }
                        if (list.size() == 0) {
                            return;
                        }
                        // Messages with no body or no action are skipped. The loop stops at the
                        // first type-106 card, so only one card is rewritten.
                        for (ChatBean chatBean : list) {
                            if (chatBean.message == null) {
                                continue;
                            }
                            if (chatBean.message.messageBody == null) {
                                continue;
                            }
                            if (chatBean.message.messageBody.action == null) {
                                continue;
                            }
                            if (chatBean.message.messageBody.action.type == 106) {
                                Logger.info(TAG, "action.type = 106  find ,chatBean=" + chatBean.toString());
                                ChatMessageBodyBean body = chatBean.message.messageBody;
                                ChatActionBean action = body.action;
                                body.headTitle = "已对本次沟通完成评价";
                                action.extend = evaluateJson;
                                if (contact != null) {
                                    contact.lastChatText = "已对本次沟通完成评价";
                                    contact.lastChatTime = System.currentTimeMillis();
                                    ContactDao.getInstance().updateContact(contact);
                                }
                                ChatActionFilter.getInstance().saveChat(chatBean);
                                break;
                            }
                        }
                    }
                });
            }
            // Repeats the update on the presenter's list. Only when a card is found is the adapter
            // refreshed, so the changed header and extend data appear without a reload.
            if (chatPresenter != null) {
                List<ChatBean> list = chatPresenter.getChatList();
                boolean hasFind = false;
                if (event.messageId > 0L) {
                    for (ChatBean chatBean : list) {
                        if (chatBean.msgId == event.messageId) {
                            Logger.info(TAG, "内存数据同步 查询 待评价数据");
                            ChatActionBean action = chatBean.message.messageBody.action;
                            action.extend = evaluateJson;
                            hasFind = true;
                            break;
                        }
                    }
                } else {
                    Logger.info(TAG, list.toString());
                    if (list == null) {
                        return;
                    }
                    if (list.size() == 0) {
                        return;
                    }
                    for (ChatBean chatBean1 : list) {
                        if (chatBean1.message == null) {
                            continue;
                        }
                        if (chatBean1.message.messageBody == null) {
                            continue;
                        }
                        if (chatBean1.message.messageBody.action == null) {
                            continue;
                        }
                        if (chatBean1.message.messageBody.action.type == 106) {
                            Logger.info(TAG, "action.type = 106  find ,chatBean=" + chatBean1.toString());
                            ChatMessageBodyBean body = chatBean1.message.messageBody;
                            ChatActionBean action = body.action;
                            body.headTitle = "已对本次沟通完成评价";
                            if (contact != null) {
                                contact.lastChatText = "已对本次沟通完成评价";
                                contact.lastChatTime = System.currentTimeMillis();
                                ContactDao.getInstance().updateContact(contact);
                            }
                            action.extend = evaluateJson;
                            hasFind = true;
                            break;
                        }
                    }
                }

                if (hasFind) {
                    Logger.info(TAG, "内存数据同步 查询 待评价数据, 查到");
                    refreshShowData();
                } else {
                    Logger.info(TAG, "内存数据同步 查询 待评价数据, 未查到");
                }
            }
        }
    }

    /**
     * Also called directly from the toolbar with source "right-top". State 1 opens the evaluate
     * dialog and tracks the source; state 2 fetches and shows the existing evaluation; any other
     * state does nothing.
     */
    @Subscribe
    public void checkEvaluate(ChatSystemEvent event) {
        if (contact != null) {
            if (contact.evaluateState == 1) {
                showEvaluateDialog(0, 0L, event.source);
                AnalyticsUtils.track("evaluate_comp", String.valueOf(contact.jobId), String.valueOf(contact.friendId), event.source);
            } else if (contact.evaluateState == 2) {
                requestEvaluateInfo(contact.jobId);
            }
        }
    }

    /**
     * A loading dialog covers the time between onStart and onComplete. The result dialog shows
     * only for response code 0 while the activity is not finishing.
     */
    private void requestEvaluateInfo(long jobId) {
        EvaluateInfoRequest requester = new EvaluateInfoRequest(new ApiCallback<EvaluateInfoResponse>() {
            @Override
            public void onSuccess(ApiData<EvaluateInfoResponse> response) {
                if (mTvApply == null) {
                    return;
                }
                EvaluateInfoResponse resp = response.resp;
                if (resp.code == 0) {
                    if (!isFinishing()) {
                        if (mIvCommonWords != null) {
                            showEvaluatedDialog(resp);
                        }
                    }
                }
            }

            @Override
            public void onFailed(ErrorReason reason) {

            }

            @Override
            public void onStart() {
                super.onStart();
                DialogAct.start(ChatNewActivity.this, "加载中...");
            }

            @Override
            public void onComplete() {
                DialogAct.requestClose();
            }
        });
        requester.jobId = jobId;
        HttpExecutor.execute(requester);
    }

    /**
     * Needs a loaded contact. contact.jobId and the jobId argument are passed separately, and the
     * callers here always pass 0 for both fromIdentity and jobId.
     */
    private void showEvaluateDialog(int fromIdentity, long jobId, String source) {
        if (contact == null) {
            return;
        }
        DialogChatEvaluate dialogChatEvaluate = new DialogChatEvaluate(this, contact.jobId,
                fromIdentity, dataId, jobId, source);
        dialogChatEvaluate.show();
    }

    private void showEvaluatedDialog(EvaluateInfoResponse response) {
        DialogChatEvaluated dialogChatEvaluated = new DialogChatEvaluated(this, response);
        dialogChatEvaluated.show();
    }

    /**
     * Uses a custom layout with Gravity.FILL, so the short toast covers the whole screen.
     */
    private void showEvaluateToast() {
        Toast toast = new Toast(this);
        toast.setGravity(Gravity.FILL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        View msgView = getLayoutInflater().inflate(R.layout.toast_chat_evaluate, null, false);
        toast.setView(msgView);
        toast.show();
    }

    /**
     * Receives the ButterKnife ids listed here and also the views wired by setOnClickListener in
     * findViews, such as tv_send, iv_sound, iv_express, et_content, iv_more_common, the tv_open_*
     * items and tv_add_commonword.
     */
    @Override
    @OnClick({R.id.title_iv_back, R.id.rl_notice_cheat_tip, R.id.iv_common_words, R.id.iv_voice,
            R.id.iv_right, R.id.iv_yue, R.id.tv_yue, R.id.iv_tag, R.id.tv_tag, R.id.iv_evaluate,
            R.id.tv_evaluate, R.id.iv_apply, R.id.tv_apply, R.id.iv_ex_wx,
            R.id.tv_change_wx, R.id.iv_ex_phone, R.id.tv_go_set})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Sends the trimmed text and ignores text that is empty after trimming. The first send
            // also shows the dictation guide once per user.
            case R.id.tv_send: {
                Logger.info(TAG, "**************tv_send********************");
                String text = contentEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    chatPresenter.sendTextMessage2(text);
                    showDictationGuide();
                }
                break;
            }
            // A boss may first see the part-time job guide once per process, controlled by the
            // static flags on MainActivity; that press does not leave. Otherwise a boss leaves
            // directly, while a geek goes through the evaluation warning.
            case R.id.title_iv_back:
                if (LoginManager.getRole() == ROLE.BOSS) {
                    if (MainActivity.needShowPartJobGuide && !MainActivity.partJobGuideShown) {
                        new PartJobChatGuideDialog(this, dataId, TAG, null).show();
                        MainActivity.partJobGuideShown = true;
                        MainActivity.needShowPartJobGuide = false;
                        return;
                    }
                    ActivityNavigator.finish(this);
                    return;
                }
                confirmExitEvaluate();
                break;
            case R.id.rl_notice_cheat_tip:
                WebViewActivity.start(this, ApiUrls.URL_CHAT_SAFE_TIP);
                AnalyticsUtils.track("chat_safe_click");
                break;
            // Switches from hold-to-talk back to text input and closes every panel and the
            // keyboard.
            case R.id.iv_sound:
                showExpressPanel(false);
                toggleMorePanel(false);
                toggleKeyboard(false);
                toggleMorePanel(false);
                soundIcon.setVisibility(View.GONE);
                textViewsLayout.setVisibility(View.VISIBLE);
                contentEdit.setVisibility(View.VISIBLE);
                expressIcon.setVisibility(View.VISIBLE);
                downSoundText.setVisibility(View.GONE);
                break;
            case R.id.iv_common_words:
                if (LoginManager.getRole() == ROLE.GEEK) {
                    EventLogger.log("F2_c_common_reply", null, null);
                } else {
                    EventLogger.log("F2_b_common_reply", null, null);
                }
                soundIcon.setVisibility(View.GONE);
                showExpressPanel(false);
                toggleMorePanel(false);
                toggleKeyboard(false);
                // The icon's view tag records whether the panel is open: null opens it and sets
                // true, and true closes it and clears the tag.
                if (v.getTag() == null) {
                    toggleCommonWordsPanel(true);
                    v.setTag(true);
                } else {
                    toggleCommonWordsPanel(false);
                    v.setTag(null);
                }
                break;
            // The emoji panel and the keyboard take turns: closing the panel opens the keyboard,
            // and opening it closes the keyboard.
            case R.id.iv_express:
                toggleMorePanel(false);
                if (this.expressView.getVisibility() == View.VISIBLE) {
                    showExpressPanel(false);
                    toggleKeyboard(true);
                } else {
                    toggleKeyboard(false);
                    showExpressPanel(true);
                }
                break;
            case R.id.et_content:
                showExpressPanel(false);
                toggleMorePanel(false);
                toggleCommonWordsPanel(false);
                toggleKeyboard(true);
                break;
            // Closes the dictation guide through its own close button when shown. Without
            // RECORD_AUDIO it requests code 505, and permissionListener starts dictation after a
            // grant.
            case R.id.iv_voice:
                showExpressPanel(false);
                toggleMorePanel(false);
                toggleCommonWordsPanel(false);
                if (dictationGuide != null) {
                    dictationGuide.mIvVoiceClose.performClick();
                }
                if (!PermissionUtils.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
                    PermissionUtils.requestPermissions(this, 505, new String[]{Manifest.permission.RECORD_AUDIO});
                } else {
                    startDictation();
                    setVoiceIcon(true);
                }
                break;
            case R.id.iv_more_common:
                showExpressPanel(false);
                toggleCommonWordsPanel(false);
                toggleKeyboard(false);
                if (commonsView.getVisibility() == View.VISIBLE) {
                    toggleMorePanel(false);
                } else {
                    toggleMorePanel(true);
                }
                break;
            case R.id.tv_open_camera:
                toggleMorePanel(false);
                ImagePickHelper.openCamera(this);
                break;
            case R.id.tv_open_gallery:
                toggleMorePanel(false);
                ImagePickHelper.openGallery(this);
                break;
            // Switches to hold-to-talk by hiding the text input and showing the press-to-record
            // button.
            case R.id.tv_open_sound:
                toggleMorePanel(false);
                soundIcon.setVisibility(View.GONE);
                textViewsLayout.setVisibility(View.GONE);
                contentEdit.setVisibility(View.GONE);
                expressIcon.setVisibility(View.GONE);
                downSoundText.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_open_location:
                if (LoginManager.getRole() == ROLE.GEEK) {
                    EventLogger.log("F2_c_location", null, null);
                } else {
                    EventLogger.log("F2_b_location", null, null);
                }
                toggleMorePanel(false);
                // Request code 102 brings the chosen place back in onActivityResult, which sends
                // it as a location message.
                ActivityNavigator.startActivityForResult(this, new Intent(this, SendLocationAct.class), 102, 3);
                break;
            case R.id.tv_add_commonword:
                if (LoginManager.getRole() == ROLE.GEEK) {
                    EventLogger.log("F2_c_common_reply_add", null, null);
                } else {
                    EventLogger.log("F2_b_common_reply_add", null, null);
                }
                toggleMorePanel(false);
                toggleCommonWordsPanel(true);
                startActivity(new Intent(this, ChatCommonWordsListAct.class));
                break;
            // The local dataId and jobId strings shadow the fields and are used only for tracking.
            case R.id.iv_tag:
            case R.id.tv_tag: {
                EventLogger.log("F2_b_chat_mark", null, null);
                String dataId = "" + this.dataId;
                String jobId = "" + this.jobId;
                AnalyticsUtils.track("mark-click", dataId, jobId);
                if (mLinTagContainer.isShown()) {
                    hideTagContainer();
                } else {
                    showTagContainer();
                }
                break;
            }
            // Request code 100 returns in onActivityResult. The settings screen gets the block
            // state, identity and the whole contact.
            case R.id.iv_right:
                if (chatPresenter != null) {
                    if (chatPresenter.getContact() == null) {
                        return;
                    }
                    intent = new Intent(this, ChatSettingAct.class);
                    intent.putExtra("friendId", dataId);
                    intent.putExtra("isBlack", chatPresenter.getContact().isBlack);
                    intent.putExtra("identity", chatPresenter.getContact().friendIdentity);
                    intent.putExtra("cb", chatPresenter.getContact());
                    intent.putExtra("jobId", jobId);
                    startActivityForResult(intent, 100);
                }
                break;
            // All four interview entries share one flow. A geek passes the friend's id and is
            // tracked, while a boss passes their own uid.
            case R.id.iv_apply:
            case R.id.tv_apply:
            case R.id.iv_yue:
            case R.id.tv_yue:
                if (LoginManager.getRole() == ROLE.GEEK) {
                    showInterviewDialog(dataId);
                    AnalyticsUtils.report("interview_apply_c", String.valueOf(dataId), String.valueOf(jobId), String.valueOf(1));
                    AnalyticsUtils.track("interview_apply_detail_c", String.valueOf(dataId), String.valueOf(jobId));
                } else {
                    showInterviewDialog(LoginManager.getUid().longValue());
                }
                break;
            case R.id.iv_evaluate:
            case R.id.tv_evaluate:
                checkEvaluate(new ChatSystemEvent("right-top"));
                break;
            // friendType 3 or 4 uses the mutual exchange that also sends the user's own phone;
            // other types only request the friend's phone.
            case R.id.iv_ex_phone:
                AnalyticsUtils.track("ex_ph_bt_clk", String.valueOf(dataId));
                hideTagContainer();
                if (chatPresenter != null) {
                    if (chatPresenter.getContact() == null) {
                        return;
                    }
                    if (chatPresenter.getContact().friendType == 3 || chatPresenter.getContact().friendType == 4) {
                        requestPhoneExchange();
                    } else {
                        requestPhoneGet();
                    }
                }
                break;
            case R.id.iv_ex_wx:
            case R.id.tv_change_wx:
                AnalyticsUtils.track("ex_wx_bt_clk", String.valueOf(dataId));
                hideTagContainer();
                if (isWeixinEmpty()) {
                    showWxNumberDialog();
                } else {
                    exchangeWeixin();
                }
                break;
            // The same settings screen as iv_right, opened from the blocked-state link, without
            // the identity extra.
            case R.id.tv_go_set:
                intent = new Intent(ChatNewActivity.this, ChatSettingAct.class);
                intent.putExtra("friendId", dataId);
                intent.putExtra("isBlack", chatPresenter.getContact().isBlack);
                intent.putExtra("cb", chatPresenter.getContact());
                intent.putExtra("jobId", jobId);
                startActivityForResult(intent, 100);
                break;
            default:
                break;
        }
    }

    /**
     * Unchecks all five radios so only the tapped one stays checked. The choice shows before the
     * server confirms it, and markTag's failure path restores the saved tag.
     */
    @OnClick({R.id.rb_0, R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4})
    public void onTagSelect(RadioButton rb) {
        clearTagRadios();
        rb.setChecked(true);
        hideTagContainer();
        markTag(rb.getText().toString());
        EventLogger.log("F2_b_chat_mark_oneselected", null, null);
    }

    /**
     * Maps the label to a code from 1 to 5, so "入职了" sends tag=4. An unknown non-empty label is
     * still sent with code 0, and only an empty label returns. On success it updates the label,
     * saves tagDesc and posts ContactTagEvent. onComplete accepts only a one-element result, and a
     * failed result shows a toast.
     */
    public void markTag(final String tag) {
        int tagCode;
        switch (tag) {
            case "后续跟进":
                tagCode = 1;
                break;
            case "待约面试":
                tagCode = 2;
                break;
            case "面完待考虑":
                tagCode = 3;
                break;
            case "入职了":
                tagCode = 4;
                break;
            case "不合适":
                tagCode = 5;
                break;
            default:
                tagCode = 0;
                break;
        }
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        String url = ApiUrls.URL_CONTACT_TAG;
        Params params = new Params();
        params.put("friendId", dataId + "");
        params.put("tag", tagCode + "");
        Request request = new Request(getClass().getSimpleName());
        showProgressDialog("标记中...");
        request.post(url, Request.buildParams(url, params), new RequestCallback() {
            @Override
            protected void onComplete(Object... results) {
                dismissProgressDialog();
                if (results != null && results.length == 1 && mTvTag != null) {
                    if (Request.isSuccess((Request.RequestMessage) results[0])) {
                        mTvTag.setText(tag);
                        if (contact != null) {
                            contact.tagDesc = tag;
                            ContactDao.getInstance().updateContact(contact);
                        }
                        EventBus.getDefault().post(new ContactTagEvent(dataId, tag));
                        return;
                    }
                    T.ss("标记失败");
                }
            }

            // On a network failure it restores the previous radio state and reopens the container
            // so the user can try again.
            @Override
            protected void onFaild(Failed failed) {
                dismissProgressDialog();
                syncTagRadio();
                showTagContainer();
                T.ss(failed.error());
                Logger.error(TAG, "打标签失败" + failed.error());
            }

            @Override
            protected Object[] onParseByChildThread(JSONObject json, String rawString)
                    throws JSONException, AutoLoginException, MException {
                if (json == null) {
                    return null;
                }
                return new Object[]{Request.parseMessage(json)};
            }
        });
    }

    private void clearTagRadios() {
        rb0.setChecked(false);
        rb1.setChecked(false);
        rb2.setChecked(false);
        rb3.setChecked(false);
        rb4.setChecked(false);
    }

    /**
     * State 1 shows "评价本次沟通" (evaluate this conversation), state 2 shows "已评价" (evaluated), and
     * any other value hides the icon, label and divider.
     */
    private void updateEvaluateEntry(int evaluateState) {
        if (mTvEvaluate == null) {
            return;
        }
        switch (evaluateState) {
            case 1:
                mTvEvaluate.setText("评价本次沟通");
                mLineEvaluate.setVisibility(View.VISIBLE);
                mIvEvaluate.setVisibility(View.VISIBLE);
                mTvEvaluate.setVisibility(View.VISIBLE);
                break;
            case 2:
                mTvEvaluate.setText("已评价");
                mLineEvaluate.setVisibility(View.VISIBLE);
                mIvEvaluate.setVisibility(View.VISIBLE);
                mTvEvaluate.setVisibility(View.VISIBLE);
                break;
            default:
                mLineEvaluate.setVisibility(View.GONE);
                mIvEvaluate.setVisibility(View.GONE);
                mTvEvaluate.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * DeliverHelper reports 0 when a new interview can start. An empty job list then stops both
     * roles; otherwise a boss opens the invite and a geek opens the apply screen, or just finishes
     * when the chat was opened from the interview detail. A result of 1 means an interview is
     * already active, and its screen is opened.
     */
    private void showInterviewDialog(final long userId) {
        DeliverHelper deliverHelper = new DeliverHelper(ChatNewActivity.this, new DeliverHelper.Callback() {
            @Override
            public void onResult(int success, ArrayList<Job> jobList, InterviewContent interviewContent, InterviewDetailResponse.AppliedInterview appliedInterviewBean) {
                if (success == 0) {
                    if (jobList == null || jobList.isEmpty()) {
                        T.ss("没有可供发面试的职位");
                        return;
                    }
                    if (ROLE.BOSS == LoginManager.getRole()) {
                        startYueInvite(jobList);
                    } else if (ROLE.GEEK == LoginManager.getRole()) {
                        if (fromInterviewDetail) {
                            finish();
                        } else {
                            GeekInterviewApplyAct.start(ChatNewActivity.this, dataId, jobId, true, "chat_right_top");
                        }
                    }
                } else if (success == 1) {
                    T.ss("有进行中的面试，不能重复发布");
                    if (interviewContent != null) {
                        if (ROLE.BOSS == LoginManager.getRole()) {
                            Wait4InterviewAct.startByInterviewId(ChatNewActivity.this, interviewContent.interviewId, ChatNewActivity.class.getSimpleName());
                        } else if (ROLE.GEEK == LoginManager.getRole()) {
                            if (fromInterviewDetail) {
                                finish();
                            } else {
                                GeekInterviewDetailActivity.start(ChatNewActivity.this, interviewContent.interviewId, ChatNewActivity.this.getClass().getSimpleName());
                            }
                        }
                    }
                }
            }
        });
        deliverHelper.check(dataId, userId, jobId, "", 0L, ",");
    }

    /**
     * Sends the selected refusal and closes the sheet on success. Only refuseCode 3 posts an
     * InterviewMessageEvent with source "ChatNewActivity", which this activity's own handler turns
     * into a job guide.
     */
    private void showRefuseDialog(final long interviewId, final long jobId, final String jobTitle) {
        new DialogInterviewBossRefuseReason(this, new DialogInterviewGeekRefuseReason.RefuseReasonListener() {
            @Override
            public void onReasonSelected(final int refuseCode, String refuseReason, final BottomViewDialog dialog) {
                RefuseInterviewRequest request = new RefuseInterviewRequest(new ApiCallback<CommonResponse>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFailed(ErrorReason reason) {
                        T.ss(reason.getErrReason());
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(ApiData<CommonResponse> data) {
                        if (mTvApply == null) {
                            return;
                        }
                        dialog.dismiss();
                        if (data != null && data.resp != null && data.resp.code == 0 && refuseCode == 3) {
                            InterviewMessageEvent event = new InterviewMessageEvent();
                            event.jobId = jobId;
                            event.jobTitle = jobTitle;
                            event.source = "ChatNewActivity";
                            EventBus.getDefault().post(event);
                        }
                    }
                });
                request.interviewId = interviewId;
                request.refuseCode = refuseCode;
                request.refuseReason = refuseReason;
                HttpExecutor.execute(request);
            }
        }).show();
    }

    /**
     * Used after a boss calls. If an interview was created (created 1), is pending (status 0) and
     * was started by the geek, it shows the agree/refuse popup and stops. Otherwise it shows the
     * share dialog once per friend, keyed "uid_boss_friendId". Coordinates are read as strings
     * from the "app.lng" and "app.lat" preferences.
     */
    private void requestInterviewDetail(final long friendId, long interviewId, String clientId, String lid,
                                        final String friendName, String avatar) {
        interviewDetailRequest = new InterviewDetailRequest(new ApiCallback<InterviewDetailResponse>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onFailed(ErrorReason reason) {

            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(ApiData<InterviewDetailResponse> data) {
                if (mTvApply == null) {
                    return;
                }
                if (data.resp != null) {
                    final InterviewDetailResponse resp = data.resp;
                    if (resp.interview != null && resp.created == 1 && resp.interview.status == 0
                            && resp.interview.fromIdentity == ROLE.GEEK.get() && chatListView != null) {
                        AnalyticsUtils.track("comm_result_popup_show");
                        new FlashHelperDialog(ChatNewActivity.this).showInterviewRequest(resp.interview.targetUser.name,
                                new FlashHelperDialog.Callback() {
                                    @Override
                                    public void onRefuse() {
                                        AnalyticsUtils.report("comm_result_popup_click", "refuse", resp.interview.interviewId + "", "chat");
                                        showRefuseDialog(resp.interview.interviewId, resp.interview.jobId, resp.interview.jobTitle);
                                    }

                                    @Override
                                    public void onAgree() {
                                        AnalyticsUtils.track("comm_result_popup_click", "agree", resp.interview.interviewId + "", "chat");
                                        agreeInterview(resp.interview.interviewId);
                                    }
                                });
                        return;
                    }
                    if (!SP.get().getBoolean(LoginManager.getUid() + "_boss_" + friendId, false) && chatListView != null) {
                        ShareFinishCallDialog dialog = new ShareFinishCallDialog(ChatNewActivity.this);
                        dialog.friendName = friendName;
                        dialog.friendId = friendId;
                        dialog.friendAvatar = contact.friendDefaultAvatar;
                        dialog.job = LoginManager.findJob(jobId);
                        dialog.show();
                    }
                }
            }
        });
        interviewDetailRequest.lid = lid;
        interviewDetailRequest.friendId = friendId;
        interviewDetailRequest.clientId = clientId;
        interviewDetailRequest.interviewId = interviewId;
        interviewDetailRequest.lng = SP.get().getString("app.lng");
        interviewDetailRequest.lat = SP.get().getString("app.lat");
        HttpExecutor.execute(interviewDetailRequest);
    }

    /**
     * On success it sets the punctuality preference and posts PunctualityWarningEvent. The handler
     * for that event reads the flag, shows the role's promise dialog and clears it.
     */
    private void agreeInterview(long interviewId) {
        InterviewAgreeRequest request = new InterviewAgreeRequest(new ApiCallback<CommonResponse>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onFailed(ErrorReason reason) {
                T.ss(reason.getErrReason());
            }

            @Override
            public void onSuccess(ApiData<CommonResponse> data) {
                if (mTvApply == null) {
                    return;
                }
                if (data != null && data.resp != null && data.resp.code == 0) {
                    SP.get().putBoolean("need_show_interview_punctuality_warning_" + LoginManager.getUid(), true);
                    EventBus.getDefault().post(new PunctualityWarningEvent());
                }
            }
        });
        request.interviewId = interviewId;
        HttpExecutor.execute(request);
    }

    /**
     * Needs network and a loaded contact. contact.jobId replaces the jobId field before the invite
     * screen starts, with a slide-up transition.
     */
    private void startYueInvite(ArrayList<Job> jobs) {
        if (!isNetworkConnected(ChatNewActivity.this)) {
            T.ss("请连接网络后重试");
            return;
        }
        logTagInterviewClick();
        EventLogger.log("F2_b_invitation_send", null, null);
        if (contact == null) {
            return;
        }
        jobId = contact.jobId;
        ChatYueAct.startFromContext(ChatNewActivity.this, dataId, jobId, contact.friendDefaultAvatar,
                contact.friendName, address, jobs, 1);
        overridePendingTransition(R.anim.activity_new_enter_up_glide, R.anim.activity_old_exit_up_glide);
    }

    /**
     * 完成后回调初始化界面
     */
    @Override
    public void onInitSuccess() {
        if (mTvApply == null) {
            return;
        }
        EventBus.getDefault().post(new ChatInitEvent());
        App.get().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                contact = ContactDao.getInstance().findContactBean(dataId, friendIdentity);
                if (contact == null) {
                    finish();
                    return;
                }
                if (jobId == 0 && contact.jobId != 0) {
                    jobId = contact.jobId;
                }
                App.get().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (contact != null) {
                            // 根据交换电话或者已经交换到电话显示不同的名称
                            String friendPhone = contact.friendPhone;
                            if (TextUtils.isEmpty(friendPhone)) {
                                changeTelText.setText(R.string.exchange_tel);
                            } else {
                                changeTelText.setText(R.string.get_tel);
                            }
                            String friendWxNumber = contact.friendWxNumber;
                            if (TextUtils.isEmpty(friendWxNumber)) {
                                changeWxText.setText(R.string.exchange_wx);
                            } else {
                                changeWxText.setText(R.string.get_wx);
                            }
                            if (LoginManager.getRole() == ROLE.GEEK) {
                                updateEvaluateEntry(contact.evaluateState);
                                checkPunctualityWarning();
                            }
                            refreshBlackState();
                            loadLocalContact(getTitleName());
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onInitFailure() {

    }

    @Override
    public void exitChat() {
        finish();
    }

    /**
     * Updates the labels and the presenter's contact in memory. Nothing is written to ContactDao
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContactExchangeEvent event) {
        if (!TextUtils.isEmpty(event.phone)) {
            Logger.info(TAG, chatPresenter.getContact().friendPhone + "");
            changeTelText.setText(R.string.get_tel);
            chatPresenter.getContact().friendPhone = event.phone;
        }
        if (!TextUtils.isEmpty(event.weixin)) {
            Logger.info(TAG, chatPresenter.getContact().friendWxNumber + "");
            changeWxText.setText(R.string.get_wx);
            chatPresenter.getContact().friendWxNumber = event.weixin;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonWordsAddEvent event) {
        loadCommonWords();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonWordsDeleteEvent event) {
        loadCommonWords();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonWordsEvent event) {
        loadCommonWords();
    }

    /**
     * 选中模板消息
     */
    @Subscribe
    public void onEvent(TemplateMessageEvent commonEvent) {
        if (commonEvent == null || chatPresenter == null) {
            return;
        }
        if ("我感兴趣".equals(commonEvent.label)) {
            if (TextUtils.isEmpty(commonEvent.url)) {
                chatPresenter.sendTextMessage2(commonEvent.text);
            } else {
                UrlOpener.open(this, commonEvent.url);
            }
        } else {
            if (chatAdapter != null && chatAdapter.getData() != null && chatAdapter.getData().size() > 0) {
                ChatBean chatBean = (ChatBean) chatAdapter.getItem(0);
                chatPresenter.sendChatBeanWithExtra(chatBean, String.valueOf(205), commonEvent.text);
            }
        }
        ChatBean removed = (ChatBean) chatPresenter.getChatList().remove(commonEvent.position);
        App.get().db().delete(removed);
        refreshShowData();
    }

    /**
     * 发送聊天消息
     */
    @Subscribe
    public void onEvent(ChatSentEvent cbEvent) {
        Logger.info(TAG, "onEvent ->" + cbEvent.getClass().getSimpleName());
        if (chatPresenter != null && cbEvent.chatBean != null) {
            chatPresenter.addChatMessage(cbEvent.chatBean);
            refreshShowData();
            chatPresenter.scrollToLatestDelayed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatMessageEvent messageEvent) {
        showRefuseDialog(messageEvent.interviewId, messageEvent.jobId, messageEvent.jobTitle);
    }

    @Subscribe
    public void onEvent(RefreshChatEvent event) {
        refreshShowData();
    }

    @Subscribe
    public void onEvent(ContactMaxRankEvent contactNewMaxRankEvent) {
        ContactBean contact = ContactDao.getInstance().queryContactByFriendId(contactNewMaxRankEvent.friendId, contactNewMaxRankEvent.friendIdentity);
        long oldRank = contact.rank;
        long newMaxRank = SP.get().getLong("contact_max_rank_" + LoginManager.getUid() + "_" + LoginManager.getRole(), 0L);
        if (oldRank < newMaxRank) {
            contact.rank = newMaxRank;
        }
        ContactDao.getInstance().updateContact(contact);
    }

    @Subscribe
    public void onEvent(PunctualityWarningEvent event) {
        readIntentFlags();
        if (needShowInterviewWarning) {
            if (ROLE.GEEK == LoginManager.getRole()) {
                showPromiseDialogGeek();
            } else if (ROLE.BOSS == LoginManager.getRole()) {
                showPromiseDialogBoss();
            }
            SP.get().putBoolean("need_show_interview_punctuality_warning_" + LoginManager.getUid(), false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InterviewMessageEvent event) {
        if (!this.getClass().getSimpleName().equals(event.source) &&
                !"ChatAdapter".equals(event.source)) {
            return;
        }
        if (event.jobId == -1L) {
            return;
        }
        UserBean user = UserBean.getLoginUser(LoginManager.getUid());
        if (user == null) {
            return;
        }
        List<Job> pubJobList = LoginManager.filterValidJobs(user.userBoss.pubJobList);
        if (pubJobList == null) {
            return;
        }
        if (pubJobList.size() == 0) {
            return;
        }
        for (int i = 0; i < pubJobList.size(); i++) {
            if (event.jobId == pubJobList.get(i).getJobId()
                    && pubJobList.get(i).payCardStatus != 2 && pubJobList.get(i).payCardStatus != 3) {
                FlashHelperDialog flashDialog = new FlashHelperDialog(this);
                flashDialog.showJobGuide(event.jobTitle, event.jobId, event.extra, null);
            }
        }
    }

    /**
     * Hides the shades, resets the voice icon and cancels recording. It returns true only when it
     * actually closed a visible voice panel, so the back key can be consumed.
     */
    private boolean stopDictation() {
        setBottomShadeVisibility(View.GONE);
        setVoiceIcon(false);
        SpeechRecorder.getInstance().cancel();
        if (dictationView != null && dictationView.mVoiceView.getVisibility() == View.VISIBLE) {
            dictationView.mVoiceView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (stopDictation()) {
                return true;
            }
            if (confirmExitEvaluate()) {
                return true;
            }
        }
        boolean processed = chatPresenter.onKeyDown(keyCode, event);
        if (!processed) {
            return super.onKeyDown(keyCode, event);
        } else {
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SP.get().putBoolean("fromInterviewDetail_" + LoginManager.getUid(), false);
        EventBus.getDefault().unregister(this);
        BroadcastManager.getInstance().unregisterReceiver(this, actionReceiver);
        vYueLine = null;
        chatPresenter.onDestroy();
    }

    @Override
    protected String getTitleName() {
        return friendName;
    }

    @Override
    protected TextView getTitleView() {
        return titleText;
    }

    @Override
    public View getRootLayout() {
        return getWindow().getDecorView();
    }

    @Override
    public void findViews() {

        ((KeywordLinearLayout) findViewById(R.id.parent_view)).setOnKeywordStatusCallback(this);

        titleText = (MTextView) findViewById(R.id.title_tv_text);
        chatListView = (SwipeRefreshListView) findViewById(R.id.lv_chat);
        soundIcon = (ImageView) findViewById(R.id.iv_sound);
        textViewsLayout = (LinearLayout) findViewById(R.id.ll_text_views);
        contentEdit = (MEditText) findViewById(R.id.et_content);
        expressIcon = (ImageView) findViewById(R.id.iv_express);
        downSoundText = (MTextView) findViewById(R.id.tv_down_sound);
        moreCommonIcon = (ImageView) findViewById(R.id.iv_more_common);
        sendText = (MTextView) findViewById(R.id.tv_send);
        commonsView = (LinearLayout) findViewById(R.id.ll_commons_view);
        commonWordsView = (FrameLayout) findViewById(R.id.ll_common_words_view);
        expressView = (LinearLayout) findViewById(R.id.ll_express_view);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        commonWordsList = (ListView) findViewById(R.id.lv_common_words);
        addCommonWordText = (MTextView) findViewById(R.id.tv_add_commonword);
        shareTipText = (MTextView) findViewById(R.id.tv_share_tip);
        addCommonWordText.setOnClickListener(this);
        pageCountLayout = (LinearLayout) findViewById(R.id.page_count);
        changeTelText = (MTextView) findView(R.id.tv_change_tel);
        changeWxText = (MTextView) findView(R.id.tv_change_wx);
        contentEdit.addTextChangedListener(this);
        contentEdit.setOnFocusChangeListener(this);
        contentEdit.setOnClickListener(this);
        soundIcon.setOnClickListener(this);
        expressIcon.setOnClickListener(this);
        moreCommonIcon.setOnClickListener(this);
        sendText.setOnClickListener(this);

        findViewById(R.id.tv_open_camera).setOnClickListener(this);
        findViewById(R.id.tv_open_gallery).setOnClickListener(this);
        findViewById(R.id.tv_open_sound).setOnClickListener(this);
        findViewById(R.id.tv_open_location).setOnClickListener(this);
    }

    @Override
    public SwipeRefreshListView getChatListView() {
        return chatListView;
    }

    @Override
    public TextView getSoundButton() {
        return downSoundText;
    }

    @Override
    public EditText getContentEditText() {
        return contentEdit;
    }

    @Override
    public ViewPager getExpressPager() {
        return viewPager;
    }

    @Override
    public LinearLayout getPageIndicator() {
        return pageCountLayout;
    }

    @Override
    public void refreshShowData() {
        Logger.info(TAG, "refreshShowData()");
        ContactBean contact = chatPresenter.getContact();
        List<ChatBean> data = chatPresenter.getChatList();
        if (data == null) {
            return;
        }
        if (data.size() == 0) {
            return;
        }
        Logger.info(TAG, "refreshShowData(),List<ChatBean>-data=" + data.toString());
        String coverUrl = null;
        String bottomUrl = null;
        ChatBean chatBean = data.get(data.size() - 1);
        ChatUserBean user = chatBean.message != null ? chatBean.message.fromUser : null;
        if (chatBean.message != null && user != null && chatBean.message.fromUser != null) {
            coverUrl = chatBean.message.fromUser.coverUrl;
            bottomUrl = chatBean.message.fromUser.bottomUrl;
        }
        if (contact == null) {
            return;
        }
        if (data == null) {
            return;
        }

        if (chatAdapter == null) {
            chatAdapter = new ChatAdapter(ChatNewActivity.this, LoginManager.getUid(), data,
                    contact.jobId, contact.jobIntentId);
            chatAdapter.setAudioPlayer((ChatSoundFilter) chatPresenter);
            chatAdapter.setDialogButtonCallback((ChatAdapter.DialogButtonCallback) chatPresenter);
            chatAdapter.setChatBeanCallback((ChatAdapter.ChatBeanCallback) chatPresenter);
            View view = new View(this);
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    (int) DensityUtil.dip2px(ChatNewActivity.this, 5.0f)));
            view.setBackgroundColor(Color.rgb(240, 240, 240));
            chatListView.addFooter(view);
            chatListView.setAdapter(chatAdapter);

            if (user != null && user.id != LoginManager.getUid().longValue()) {
                chatAdapter.setFriendAvatarUrl(coverUrl);
                chatAdapter.setFriendVipIconUrl(bottomUrl);
            }
            updateAdapterUserInfo();

        } else {
            updateAdapterUserInfo();
            if (user != null && user.id != LoginManager.getUid().longValue()) {
                chatAdapter.setFriendAvatarUrl(coverUrl);
                chatAdapter.setFriendVipIconUrl(bottomUrl);
            }
            chatAdapter.setData(data);
            chatAdapter.notifyDataSetChanged();
        }
        chatAdapter.setFriendName(contact.friendName);
        chatAdapter.setFriendAvatarUrl(contact.friendDefaultAvatar);
        chatAdapter.setFriendId(contact.friendId);
        refreshYueEntry();
    }

    @Override
    public boolean hideAllPanels() {
        boolean hasChosen = false;
        if (this.expressView.getVisibility() == View.VISIBLE) {
            hasChosen = true;
        }

        if (commonsView.getVisibility() == View.VISIBLE) {
            hasChosen = true;
        }
        toggleKeyboard(false);
        showExpressPanel(false);
        toggleMorePanel(false);
        toggleCommonWordsPanel(false);
        return hasChosen;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        chatPresenter.onActivityResult(this, requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                Logger.error(TAG, "拉黑 TODO");
            } else if (requestCode == 102) {
                if (data == null)
                    return;
                String addr = data.getStringExtra("addr");
                double lat = data.getDoubleExtra("lat", 0d);
                double lng = data.getDoubleExtra("lng", 0d);

                String url = "http://restapi.amap.com/v3/staticmap?location=" + lng + "," + lat
                        + "&zoom=17&size=750*300&markers=mid,,A:" + lng + "," + lat +
                        "&key=YOUR_AMAP_KEY";
                sendLocationMessage(lat, lng, addr, url);

            }
        }
    }

    /**
     * Opening requests focus, then shows the keyboard 500 ms later from a Timer thread and scrolls
     * the list to the bottom. Closing hides it straight away.
     */
    private void toggleKeyboard(boolean open) {
        InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (open) {
            contentEdit.setFocusableInTouchMode(true);
            contentEdit.requestFocus();

            // 打开键盘
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager inputMgr = (InputMethodManager) contentEdit
                            .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMgr.showSoftInput(contentEdit, 0); // 显示软键盘
                }
            }, 500L);
            if (chatListView != null && chatAdapter != null) {
                chatPresenter.scrollToBottom(true);
            }
        } else {
            // 关闭键盘
            inputMgr.hideSoftInputFromWindow(contentEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * A geek's own avatar is shown only when goldStatus is 2; otherwise it is cleared. A boss
     * always gets their VIP icon URL.
     */
    private void updateAdapterUserInfo() {
        if (chatAdapter != null) {
            UserBean user = UserBean.getLoginUser(LoginManager.getUid());
            if (LoginManager.getRole() == ROLE.GEEK && user != null && user.userGeek != null) {
                UserScore userScore = user.userGeek.getUserSummaryData();
                if (userScore != null && userScore.goldStatus == 2) {
                    chatAdapter.setMyAvatarUrl(user.coverUrl);
                    chatAdapter.notifyDataSetChanged();
                } else {
                    chatAdapter.setMyAvatarUrl(null);
                }
            }
            if (LoginManager.getRole() == ROLE.BOSS && user != null && user.userBoss != null) {
                String vipIconUrl = user.bottomUrl;
                chatAdapter.setMyVipIconUrl(vipIconUrl);
                chatAdapter.notifyDataSetChanged();
            }
        }
    }

    private void showExpressPanel(boolean show) {
        if (show) {
            expressView.setVisibility(View.VISIBLE);
            if (chatListView != null && chatAdapter != null) {
                chatPresenter.scrollToBottom(true);
            }
        } else {
            expressView.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the icon between its open and closed images and scrolls to the bottom when opening.
     */
    private void toggleMorePanel(boolean open) {
        if (open) {
            commonsView.setVisibility(View.VISIBLE);
            moreCommonIcon.setImageResource(R.mipmap.icon_chat_more_close);
            if (chatListView != null && chatAdapter != null) {
                chatPresenter.scrollToBottom(true);
            }
        } else {
            commonsView.setVisibility(View.GONE);
            moreCommonIcon.setImageResource(R.mipmap.icon_chat_more);
        }
    }

    /**
     * Opening reloads the words and sets the adapter and item listener each time. Picking a word
     * puts it in the input with the cursor at the end, closes the panels and opens the keyboard.
     */
    private void toggleCommonWordsPanel(boolean show) {
        if (commonWordsView == null) {
            return;
        }
        if (show) {
            mIvCommonWords.setImageResource(R.mipmap.icon_chat_com_kb);
            commonWordsView.setVisibility(View.VISIBLE);
            if (chatListView != null && chatAdapter != null) {
                chatPresenter.scrollToBottom(true);
            }
            loadCommonWords();
            if (commonWordsList == null) {
                return;
            }
            if (commonWordsAdapter == null) {
                return;
            }
            commonWordsList.setAdapter(commonWordsAdapter);
            commonWordsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (LoginManager.getRole() == ROLE.GEEK) {
                        EventLogger.log("F2_c_common_reply_select", null, null);
                    } else {
                        EventLogger.log("F2_b_common_reply_select", null, null);
                    }
                    CommonWords commonWords = (CommonWords) commonWordsAdapter.getItem(position);
                    if (commonWords != null) {
                        contentEdit.setText(commonWords.word);
                        contentEdit.setSelection(commonWords.word.length());
                        toggleMorePanel(false);
                        toggleCommonWordsPanel(false);
                        toggleKeyboard(true);
                        soundIcon.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            mIvCommonWords.setImageResource(R.mipmap.icon_chat_com_words);
            commonWordsView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean shouldHandleDialog(ChatBean bean, ChatDialogBean dialog, int noUse) {
        if (dialog.type == 1 && noUse == 1) {
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (chatPresenter != null)
            chatPresenter.handleActivityTouch(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Deprecated
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(contentEdit.getText().toString())) {
            moreCommonIcon.setVisibility(View.GONE);
            sendText.setVisibility(View.VISIBLE);
            mIvVoice.setVisibility(View.GONE);
        } else {
            mIvVoice.setVisibility(View.VISIBLE);
            mIvVoice.setImageResource(R.mipmap.icon_voice_uncheck);
            sendText.setVisibility(View.GONE);
            moreCommonIcon.setVisibility(View.VISIBLE);
        }
    }

    @Deprecated
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        showExpressPanel(false);
        toggleMorePanel(false);
        toggleKeyboard(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        chatPresenter.onPause();
        stopDictation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (chatPresenter.creatingFriend) {
            return;
        }
        chatPresenter.onResume();
        refreshBlackState();
        updateAdapterUserInfo();
        if (LoginManager.getRole() == ROLE.BOSS) {
            refreshRedDot();
        }
    }

    @Override
    public int getPermissionRequestCode() {
        return 9999;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        PermissionUtils.onPermissionsResult(ChatNewActivity.this, requestCode, permissions, grantResults, permissionListener);
    }

    /**
     * Only code 505, the microphone request, is handled. Other grants, including CALL_PHONE's 504,
     * and all denials do nothing.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, java.util.List<String> grantPermissions) {
            if (requestCode != 505) {
                return;
            }
            startDictation();
            setVoiceIcon(true);
        }

        @Override
        public void onFailed(int requestCode, java.util.List<String> deniedPermissions) {
        }
    };

    /**
     * Shows or hides all five dimming overlays together while dictation is open.
     */
    private void setBottomShadeVisibility(int visibility) {
        if (mViewBottomShade != null) {
            mViewBottomShade.setVisibility(visibility);
        }
        if (mDictationShade != null) {
            mDictationShade.setVisibility(visibility);
        }
        if (mTitleShade != null) {
            mTitleShade.setVisibility(visibility);
        }
        if (mDictationShadeNotice != null) {
            mDictationShadeNotice.setVisibility(visibility);
        }
        if (mDictationShadeChatList != null) {
            mDictationShadeChatList.setVisibility(visibility);
        }
    }

    /**
     * Sends action type 55 to the presenter's contact with the lid in the extension map, and
     * refreshes when the send completes.
     */
    public void sendWithLid(String lid) {
        if (chatPresenter != null && chatPresenter.getMqttClient() != null) {
            Map extenProperty = new HashMap<>();
            extenProperty.put("lid", lid);
            chatPresenter.getMqttClient().sendAction(chatPresenter.getContact(), new ChatSendCallback() {
                @Override
                public void onComplete(boolean success, ContactBean contact, ChatBean bean) {
                    refreshShowData();
                }
            }, 55, extenProperty);
        }
    }

    /**
     * Used for friendType 3 or 4. When the friend's phone is unknown, it warns that the user's own
     * number is sent too; otherwise it sends at once.
     */
    public void requestPhoneExchange() {
        if (!chatPresenter.hasContact()) {
            return;
        }
        if (LText.empty(chatPresenter.getContact().friendPhone)) {
            final SweetAlertDialog alertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            alertDialog.setTitleText("获取对方电话的同时，您的电话也会发送给对方？");
            alertDialog.setConfirmText("确定");
            alertDialog.setCancelText("取消");
            alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    alertDialog.dismissWithAnimation();
                    sendPhoneExchange();
                }
            });
            alertDialog.show();
        } else {
            sendPhoneExchange();
        }
    }

    /**
     * Request-only version for other friend types. The role event is logged only after the user
     * confirms.
     */
    public void requestPhoneGet() {
        if (!chatPresenter.hasContact()) {
            return;
        }
        if (LText.empty(chatPresenter.getContact().friendPhone)) {
            final SweetAlertDialog alertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            alertDialog.setTitleText("确定获取电话？");
            alertDialog.setConfirmText("确定");
            alertDialog.setCancelText("取消");
            alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    alertDialog.dismissWithAnimation();
                    if (ROLE.BOSS == LoginManager.getRole()) {
                        EventLogger.log("F2_b_chat_mobile", null, null);
                    } else {
                        EventLogger.log("F2_c_chat_mobile", null, null);
                    }
                    sendPhoneRequest();
                }
            });
            alertDialog.show();
        } else {
            sendPhoneRequest();
        }
    }

    /**
     * Same optimistic send pattern as sendWeixinMessage, but with a phone exchange card.
     */
    public void sendPhoneExchange() {
        if (!chatPresenter.hasContact()) {
            return;
        }
        ContactBean contactBean = chatPresenter.getContact();
        ChatBean bean = chatPresenter.getMqttClient().sendExchangePhone(contactBean, new ChatSendCallback() {
            @Override
            public void onComplete(boolean success, ContactBean contact, ChatBean chatBean) {
                refreshShowData();
            }
        });
        if (bean != null) {
            chatPresenter.addChatMessage(bean);
            refreshShowData();
            chatPresenter.scrollToLatestDelayed();
        } else {
            T.ss("发送消息失败");
        }
    }

    public void sendPhoneRequest() {
        if (!chatPresenter.hasContact()) {
            return;
        }
        ContactBean contactBean = chatPresenter.getContact();
        ChatBean bean = chatPresenter.getMqttClient().sendRequestPhone(contactBean, new ChatSendCallback() {
            @Override
            public void onComplete(boolean success, ContactBean contact, ChatBean chatBean) {
                refreshShowData();
            }
        });
        if (bean != null) {
            chatPresenter.addChatMessage(bean);
            refreshShowData();
            chatPresenter.scrollToLatestDelayed();
        } else {
            T.ss("发送消息失败");
        }
    }

    @Subscribe
    public void onEvent(ContactsRefreshEvent event) {
        if (event.type == 1) {
            UserBean loginUser = UserBean.getLoginUser(LoginManager.getUid());
            if (loginUser == null) {
                return;
            }
            if (loginUser.voiceStatus == 0) {
                NavigationUtils.openVoiceSetting(ChatNewActivity.this);
            } else if (loginUser.interviewAssistantStatus != 1 && !SP.get().getBoolean("is_click_to_interview_helper" +
                    LoginManager.getUid(), false)) {
                showInterviewHelperDialog();
            }
        }
    }

    /**
     * 引导BOSS开启面试助手
     */
    private void showInterviewHelperDialog() {
        if (isFinishing()) {
            return;
        }
        if (mIvTag == null) {
            return;
        }
        AnalyticsUtils.track("interview_helper_popup", "1");
        if (interviewHelperDialog == null) {
            interviewHelperDialog = new BossOpenInterviewHelperDialog(this);
            interviewHelperDialog.setOnClickCallback(new BossOpenInterviewHelperDialog.OnClickCallback() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.tv_confirm:
                            SP.get().putBoolean("is_click_to_interview_helper" + LoginManager.getUid(), true);
                            interviewHelperDialog.dismiss();
                            ShopInterviewHelperAct.start(ChatNewActivity.this, "interview_invite");
                            break;
                        case R.id.tv_close:
                            SP.get().putBoolean("is_click_to_interview_helper" + LoginManager.getUid(), true);
                            AnalyticsUtils.track("interview_helper_popup", "2");
                            interviewHelperDialog.dismiss();
                            break;
                        default:
                            break;
                    }
                }
            });
            interviewHelperDialog.show();
        } else {
            if (!interviewHelperDialog.isShowing()) {
                interviewHelperDialog.show();
            }
        }
    }

    @Override
    public void onStateChanged(boolean showing) {
        if (showing) {
            chatPresenter.scrollToBottom(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActivityRefreshEvent event) {
        if (!event.source.equals(ChatNewActivity.class.getSimpleName())) {
            return;
        }
        UserBean user = UserBean.getLoginUser(LoginManager.getUid());
        if (user != null) {
            GeekInfoBean geek = user.userGeek;
            if (geek.status == 70001 || geek.status == 0) {
                FlashHelperDialog flashDialog = new FlashHelperDialog(ChatNewActivity.this);
                flashDialog.showGeekGuide();
            }
        }
    }

    private void setVoiceIcon(boolean checked) {
        if (mIvVoice != null) {
            mIvVoice.setImageResource(checked ? R.mipmap.icon_voice_check : R.mipmap.icon_voice_uncheck);
        }
    }

    /**
     * Both are inflated from ViewStubs on first use. A ViewStub can inflate only once, so these
     * fields are kept and reused.
     */
    ViewHolderDictationGuide dictationGuide;
    ViewHolderDictationView dictationView;

    /**
     * Shows the guide once per user by saving the flag right after the first inflate.
     */
    private void showDictationGuide() {
        if (!SP.get().getBoolean("show_dictation_guide_" + LoginManager.getUid())) {
            dictationGuide = new ViewHolderDictationGuide(mVSDictationGuide.inflate());
            SP.get().putBoolean("show_dictation_guide_" + LoginManager.getUid(), true);
        }
    }

    /**
     * On first use it inflates the dictation view and wires its callbacks; later calls only show
     * the voice panel again. onDictationStart records into a new sound file, onResult copies the
     * text into the edit box, and onDictationComplete stops the recorder. onSend uploads the file
     * with its duration and the possibly edited text, and a duration under 1 is rejected.
     */
    private void startDictation() {
        AnalyticsUtils.track("voice_icon_click", String.valueOf(dataId));
        if (dictationView == null) {
            dictationView = new ViewHolderDictationView(mVSDictationView.inflate())
                    .setCallback(new ViewHolderDictationView.Callback() {
                        @Override
                        public void onClose() {
                            stopDictation();
                        }

                        @Override
                        public void onSend(int duration) {
                            AnalyticsUtils.track("send_voice_msg", String.valueOf(dataId), String.valueOf(duration));
                            setBottomShadeVisibility(View.GONE);
                            if (dictationView != null) {
                                dictationView.mVoiceView.setVisibility(View.GONE);
                            }
                            if (chatPresenter == null) {
                                return;
                            }
                            if (duration < 1) {
                                T.ss("语音录制时间过短");
                                return;
                            }
                            String fileName = SpeechRecorder.getInstance().getFilePath();
                            String content = dictationView.mETDictationContent.getText().toString();
                            chatPresenter.uploadVoice(new File(fileName), duration, content);
                        }

                        @Override
                        public void onDictationComplete() {
                            Logger.info(TAG, "onDictationCompelete() called");
                            setVoiceIcon(false);
                            SpeechRecorder.getInstance().stop();
                        }

                        @Override
                        public void onDictationStart() {
                            Log.d(TAG, "onDictationStart() called");
                            SpeechRecorder.getInstance().start(SoundFileManager.createSoundFile(), new SpeechRecorder.RecordCallback() {
                                @Override
                                public void onRecorderStart() {
                                    Logger.info(TAG, "onRecorderStart() called");
                                }

                                @Override
                                public void onRecorderError(String errorCode) {
                                    Logger.info(TAG, "onRecorderError() called with: errorCode = [" + errorCode + "]");
                                }

                                @Override
                                public void onRecorderCancel() {
                                    Logger.info(TAG, "onRecorderCancel() called");
                                }

                                @Override
                                public void onRecorderEnd() {
                                    Logger.info(TAG, "onRecorderEnd() called");
                                    if (TextUtils.isEmpty(dictationResult)) {
                                        AnalyticsUtils.track("voice_msg_empty");
                                    }
                                }

                                @Override
                                public void onAudioData(byte[] data, int begin, int end) {

                                }

                                @Override
                                public void onResult(String text, boolean isLast) {
                                    dictationResult = text;
                                    Logger.info(TAG, "onResult() called with: result = [" + text + "], isLast = [" + isLast + "]");
                                    if (dictationView == null || dictationView.mETDictationContent == null) {
                                        return;
                                    }
                                    dictationView.mETDictationContent.setText(text);
                                    dictationView.mETDictationContent.setSelection(dictationView.mETDictationContent.getText().length());
                                }
                            });
                        }
                    });
        } else {
            dictationView.mVoiceView.setVisibility(View.VISIBLE);
        }
        dictationView.show();
        setBottomShadeVisibility(View.VISIBLE);
    }

    /**
     * Fades in over 500 ms, then shows the text and fades out over 3000 ms before hiding. The view
     * becomes VISIBLE only after the fade-in ends.
     */
    private void showShareTip(final String tip) {
        shareTipText.animate().alpha(1.0f).setDuration(500).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (shareTipText == null) {
                    return;
                }
                shareTipText.setVisibility(View.VISIBLE);
                shareTipText.setText(tip);
                shareTipText.animate().alpha(0.0f).setDuration(3000).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (shareTipText != null)
                            shareTipText.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Also called from the PunctualityWarningEvent handler, so a flag set after onInit is seen.
     */
    private void readIntentFlags() {
        needShowEvaluate = getIntent().getBooleanExtra("needShowEvaluate", false);
        needShowInterviewWarning = SP.get().getBoolean("need_show_interview_punctuality_warning_" + LoginManager.getUid(), false);
    }

    @Override
    public void onShareTipRequested(String tip) {
        if (TextUtils.isEmpty(tip)) {
            return;
        }
        showShareTip(tip);
    }

    /**
     * The preference key is built from the last stored phone. The red dot stays visible until the
     * default-reply setting for that phone is true.
     */
    private void refreshRedDot() {
        if (isFinishing()) {
            return;
        }
        if (tvRed == null) {
            return;
        }
        String phone = SP.get().getString("com.mitera.directhires.DATA_PHONE_LAST");
        if (!SP.get().getBoolean("com.mitera.directhires.CHAT_SETTINGS_DEFAULT_REPLY" + phone, false)) {
            tvRed.setVisibility(View.VISIBLE);
        } else {
            tvRed.setVisibility(View.GONE);
        }
    }

    /**
     * The parser keeps the raw JSON in slot 1 only when parseMessage returned null. onComplete
     * reads "addr" only when slot 0 passes Request.isSuccess, slot 1 is a non-empty object, and
     * the array has exactly two entries.
     */
    private void requestChatAddress() {
        String url = ApiUrls.URL_GET_ADDRESS;
        Params params = new Params();
        getRequest().get(url, Request.buildParams(url, params), new RequestCallback() {
            @Override
            protected Object[] onParseByChildThread(JSONObject json, String rawString)
                    throws JSONException, AutoLoginException {
                if (json == null) {
                    return null;
                }
                Request.RequestMessage message = Request.parseMessage(json);
                return message != null ? new Object[]{message, null} : new Object[]{message, json};
            }

            @Override
            protected void onComplete(Object... data) {
                if (data == null || data.length != 2 || !Request.isSuccess((Request.RequestMessage) data[0])) {
                    return;
                }
                JSONObject json = (JSONObject) data[1];
                if (json == null)
                    return;
                try {
                    if (json.length() == 0)
                        return;
                    address = json.getString("addr");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFaild(Failed failed) {
            }
        });
    }
}
