/*
 * Drives one chat screen for a single contact. It looks the contact up in ContactDao on the
 * one-thread "chat-thread" executor, asks the server to create the friend relation when none is
 * stored, then loads a page of messages, marks them read and restores a saved draft. Background
 * results come back through Handlers, so chatList and the view change on the UI thread while
 * database and image work stays on the executor. Outgoing text, image, voice and dialog-button
 * messages go through ChatMessageSender and are appended to chatList, which is capped at 15
 * entries. Callers attach a context and ChatView, call initChatWithCallback or initChatWithCopy,
 * then forward lifecycle, result, key and touch events.
 */
package com.mitera.directhires.module.contacts.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.account.ForegroundChecker;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.ApiResultRequestCallback;
import com.mitera.directhires.base.App;
import com.mitera.directhires.base.ParsingRequestCallback;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.common.ImagePickHelper;
import com.mitera.directhires.common.dialog.ConfirmDialog;
import com.mitera.directhires.common.dialog.DialogCompleteWxNumber;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.common.pub.entity.ROLE;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.exception.EventLogger;
import com.mitera.directhires.module.bossAuth.dialog.BossAuthTipDialog;
import com.mitera.directhires.module.bossAuth.entity.BossAuthDialogInfo;
import com.mitera.directhires.module.common.SelectAlbumActivity;
import com.mitera.directhires.module.contacts.adapter.ChatAdapter;
import com.mitera.directhires.module.contacts.codec.ContactEventBus;
import com.mitera.directhires.module.contacts.event.ChatRelationEvent;
import com.mitera.directhires.module.contacts.entity.ChatBean;
import com.mitera.directhires.module.contacts.entity.ChatReaderBean;
import com.mitera.directhires.module.contacts.entity.store.ChatActionFilter;
import com.mitera.directhires.module.contacts.entity.dao.ChatReaderDao;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatActionBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatDialogBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatDialogButtonBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatSoundBean;
import com.mitera.directhires.module.contacts.service.ChatSendCallback;
import com.mitera.directhires.module.contacts.service.transfer.ChatObserver;
import com.mitera.directhires.module.contacts.service.transfer.IChatTransfer;
import com.mitera.directhires.module.contacts.voice.ChatSoundCompleteListener;
import com.mitera.directhires.module.contacts.voice.ChatSoundFilter;
import com.mitera.directhires.module.contacts.voice.RecordListener;
import com.mitera.directhires.module.contacts.voice.SoundFileManager;
import com.mitera.directhires.module.contacts.voice.SoundPlayer;
import com.mitera.directhires.module.contacts.voice.VoiceRecordTouchListener;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.main.entity.ContactBean;
import com.mitera.directhires.module.main.entity.dao.ContactDao;
import com.mitera.directhires.module.my.activity.RegistSaveApi;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.ExpressionResources;
import com.mitera.directhires.utils.JsonParser;
import com.mitera.directhires.utils.UrlOpener;
import com.mitera.directhires.views.MEditText;
import com.mitera.directhires.views.MTextView;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;
import com.monch.lbase.net.AutoLoginException;
import com.monch.lbase.net.Failed;
import com.monch.lbase.net.Params;
import com.monch.lbase.net.result.ApiResult;
import com.monch.lbase.util.LBitmap;
import com.monch.lbase.util.LText;
import com.monch.lbase.util.SP;
import com.monch.lbase.widget.T;
import com.techwolf.lib.tlog.Logger;
import com.tencent.bugly.crashreport.CrashReport;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import mqtt.client.ChatMessageSender;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这里只定义处理聊天相关的功能代码
 */
public class ContactChatPresenter implements SensorEventListener, ChatAdapter.ChatBeanCallback,
        ChatAdapter.DialogButtonCallback, ChatSoundFilter, ChatSoundCompleteListener, RecordListener,
        ChatObserver, SwipeRefreshListView.OnLoadMoreListener {
    /**
     * Log tag, also used as the tag of the shared Request object below.
     */
    private static final String TAG = "a";

    /**
     * Reports how contact setup ended. initContact2 calls onInitSuccess once a contact is
     * installed. onInitFailure is called when the contact is null or the create-friend response
     * fails its result check.
     */
    public interface ChatInitCallback {
        /**
         * 初始化联系人成功
         */
        void onInitSuccess();

        /**
         * 初始化联系人失败
         */
        void onInitFailure();
    }

    /**
     * A pool with one thread, so every submitted task runs alone and in submit order. A
     * markMessageRead task therefore sees the contact that an earlier loadLocalContact task
     * stored. onDestroy shuts the pool down, and most callers check isShutdown so that they return
     * quietly afterwards instead of submitting.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "chat-thread");
        }
    });

    /**
     * Set through setFriendId and setJobId before init. friendId keys the local contact lookup,
     * and both values go into the create-friend request and the talk_click analytics parameters.
     */
    private long friendId, jobId;
    /**
     * Stays null until loadLocalContact's worker or initContact2 assigns it. Every send path
     * checks hasContact first, so nothing can be sent before the contact is resolved.
     */
    private ContactBean contact;
    /**
     * 聊天集合数据
     */
    private List<ChatBean> chatList = new ArrayList<ChatBean>();
    /**
     * 消息发送处理类
     */
    private ChatMessageSender mqttClient;

    /**
     * Taken from ContactEventBus in initSensor. This presenter registers on it at init and
     * unregisters in onDestroy.
     */
    private IChatTransfer chatTransfer;
    /**
     * 界面是否处理暂停状态
     */
    private boolean paused;
    /**
     * 聊天界面是否隐藏
     */
    private boolean hidden;
    /**
     * 界面可见性是否改变
     */
    private boolean needsRefresh = true;
    /**
     * 延迟刷新界面标志
     */
    private boolean delayedRefreshEnabled = false;

    /**
     * Identity passed to the DAO lookup, to the create-friend request, and stamped onto each
     * incoming ChatBean in onNewChatMessage.
     */
    private int friendIdentity;


    /**
     * Drives pull-to-load. It is recomputed after each load as stored count > loaded count, and
     * forced to true when addChatMessage drops the oldest entry.
     */
    private boolean hasMoreMessages = true;

    /**
     * 是否正在建立好友关系
     */
    public boolean creatingFriend = false;

    /**
     * 界面提示消息
     */
    String alertMessage;

    /**
     * Must be an Activity for initView, the dialogs and the finish() calls made after the
     * create-friend request.
     */
    private Context context;
    /**
     * The screen side of the presenter. It supplies views (list, input, voice button, pager, dot
     * container) and receives refresh, progress and contact calls.
     */
    private ChatView chatView;
    /**
     * One Request object for the upload and create-friend posts, tagged with TAG.
     */
    private Request request = new Request(TAG);
    /**
     * Cleared before each create-friend post and filled from the response's copyWriting JSON. When
     * it is non-null, onComplete shows the auth dialog instead of opening the chat.
     */
    private BossAuthDialogInfo bossAuthInfo;
    /**
     * The "tip" text from the create-friend response, shown as a long toast when it is not empty.
     */
    private String tipMessage;

    /**
     * Main-looper handler. It receives INIT_CONTACT_ID from loadLocalContact's worker once the
     * local lookup has finished.
     */
    private Handler contactHandler;


    /**
     * Main-looper handler for REFRESH_CONTACT_DATA and REFRESH_MESSAGE_DATA. Background tasks also
     * post Runnables to it so that chatList is replaced on the UI thread.
     */
    private Handler refreshHandler;
    /**
     * Main-looper handler for the delayed scroll-to-bottom messages.
     */
    private Handler scrollHandler;
    /**
     * Main-looper handler that re-posts itself while delayedRefreshEnabled is true.
     * stopDelayedRefresh ends the loop.
     */
    private Handler delayRefreshHandler;


    /**
     * 录音相关界面
     */
    private RelativeLayout recordDialog;
    /**
     * Together with the volume icons and recordTagView, this view is looked up lazily in
     * updateRecordState the first time recordDialog is null.
     */
    private ImageView recordSoundIcon;
    private ImageView volumeIcon1;
    private ImageView volumeIcon2;
    private ImageView volumeIcon3;
    private MTextView recordTagView;

    /**
     * 声音播放器
     */
    private SoundPlayer soundPlayer;

    /**
     * 正在播放的声音
     */
    private ChatSoundBean playingSound;

    /**
     * 录音状态
     */
    private int recordState = 0;
    /**
     * Last level passed to onRecordLevel. It is reset to 0 whenever recording finishes, is
     * cancelled or changes state.
     */
    private int volumeLevel = 0;
    /**
     * Created in initView for the voice button. onPause calls reset on it so that an unfinished
     * press does not carry over.
     */
    private VoiceRecordTouchListener talkTouchListener;


    /**
     * 传感器
     */
    private SensorManager sensorManager;
    /**
     * Proximity sensor. A listener is registered only while a clip plays, and onSensorChanged
     * switches between speaker and earpiece from its readings.
     */
    private Sensor proximitySensor;

    /**
     * 上拉获取更多数据标志位
     */
    private boolean loadMoreOnRefresh = false;


    /**
     * Receives what 0 (failure) and what 1 (compressed file ready) from ImageCompressTask on
     * chat-thread. Unlike the other handlers it is bound to the looper of the thread that runs the
     * constructor.
     */
    private Handler imageHandler;


    /**
     * Pages for the expression ViewPager, one GridView per category, built in initExpressionPanel.
     */
    private ArrayList<GridView> expressionPages;
    /**
     * Fixed at five grids. This matches the five icon and text arrays that initExpressionPanel
     * picks by index 0 to 4.
     */
    private GridView[] expressionGrids = new GridView[5];

    /**
     * Source identifiers sent with the create-friend request and with the talk_click analytics
     * event. lid2 is only set by initChatWithCopy.
     */
    private String lid, lid2;

    /**
     * Only builds the handlers. Views, the sensor and the contact are set up later by attach and
     * init calls, so none of them can be used straight after construction.
     */
    public ContactChatPresenter() {
        // Runs on the main thread after the background local lookup. A missing contact starts the
        // server create flow, and a found one is installed at once.
        contactHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    // Sent only by loadLocalContact once its worker has assigned the contact
                    // field.
                    case INIT_CONTACT_ID:
                        // Reads the field the worker just wrote, so null here means the DAO had no
                        // row for friendId and friendIdentity.
                        ContactBean contactData = getContact();
                        if (contactData == null) {
                            Logger.info(TAG, "Line471 --->从网络创建联系人 friendId ".concat(friendId + " jobId" + jobId));
                            // creatingFriend keeps a second request from starting while one is in
                            // flight.
                            createFriendRelation(friendId, jobId);
                            // The "action.make.new.friend" broadcast is sent right after the
                            // request starts, before its outcome is known.
                            if (context != null) {
                                Intent intent = new Intent();
                                intent.setAction("action.make.new.friend");
                                context.sendBroadcast(intent);
                            }
                        } else {
                            Logger.info(TAG, "加载本地联系人数据方法 之后 -> sendEmptyMessage(INIT_CONTACT_ID)-> handlerContact ->initContact()");
                            // Installs the contact and starts message loading, read marking and
                            // draft restore.
                            initContact2(contactData);

                            // Same talk_click parameters that createFriendRelation reports after a
                            // successful create, so both paths log one event. lid and lid2 may be
                            // null, which the + "" concatenation turns into the text "null".
                            Params params = new Params();
                            params.put("action", "talk_click");
                            params.put("p", friendId + "");
                            params.put("p2", lid + "");
                            params.put("p3", lid2 + "");
                            params.put("p4", jobId + "");
                            params.put("p5", contactData.recommendDesc);
                            AnalyticsUtils.reportParams(params);
                        }
                        break;
                }
                return true;
            }
        });


        // Contact and message refreshes land here so that list and adapter changes happen on the
        // main thread.
        refreshHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    // Tells other screens that contacts changed. The getContact() result is
                    // discarded.
                    case REFRESH_CONTACT_DATA:
                        ForegroundChecker.sendContactRefreshBroadcast(context);
                        getContact();
                        break;
                    // Sent by loadContactAndMessages once chatList has been replaced, and by the
                    // resend path.
                    case REFRESH_MESSAGE_DATA:
                        Logger.info(TAG, "===ChatCommon-case REFRESH_MESSAGE_DATA");
                        SwipeRefreshListView listView = chatView.getListView();
                        // The list can be missing if the view is not ready; the message is then
                        // consumed without a refresh.
                        if (listView == null) {
                            return true;
                        }
                        //聊天列表刷新完成
                        listView.onRefreshComplete();
                        //不再显示加载更多
                        if (!hasMoreMessagesFlag()) {
                            // Removing the pull listener hides "load more" once every stored
                            // message is loaded. addChatMessage puts it back when it drops an
                            // entry.
                            listView.setOnPullRefreshListener(null);
                        }
                        chatView.notifyDataChanged();
                        //移动到之前位置
                        if (msg.arg1 == REFRESH_SCROLL_BOTTOM) {
                            // REFRESH_SCROLL_BOTTOM in arg1 means a normal load that jumps to the
                            // newest message.
                            scrollToBottom(false);
                        } else {
                            // Any other arg1 is taken as a row index. A load-more passes curSize -
                            // preSize - 1, and the resend path passes -1.
                            scrollToPosition(msg.arg1);
                        }
                        break;
                }
                return true;
            }
        });


        // Backs scrollToBottom(true) and scrollToLatestDelayed. The 200 ms delay gives the adapter
        // time to lay out new rows before scrolling.
        scrollHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    // Re-enters scrollToBottom with false, which jumps without animation.
                    case MSG_SCROLL_TO_BOTTOM:
                        scrollToBottom(false);
                        break;
                    // Smooth-scrolls instead of jumping. Integer.MAX_VALUE as the position asks
                    // the list for its last row.
                    case MSG_SCROLL_TO_BOTTOM_DELAY:
                        SwipeRefreshListView listView = chatView.getListView();
                        if (listView == null) {
                            return true;
                        }
                        int position = Integer.MAX_VALUE;
                        listView.getRefreshableView().smoothScrollToPositionFromTop(position, 0);
                        break;
                }
                return true;
            }
        });

        // Self-repeating refresh. Each message refreshes the adapter and re-posts itself, using
        // arg1 as both the delay in ms and the value carried forward.
        delayRefreshHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // The flag is checked on every tick, so clearing it ends the loop even if a
                // message is already queued.
                if (!delayedRefreshEnabled) {
                    return true;
                }
                chatView.notifyDataChanged();
                //用于延迟刷新状态显示
                Message message = delayRefreshHandler.obtainMessage(0);
                message.arg1 = msg.arg1;
                // For example, arg1 500 refreshes every 500 ms until stopDelayedRefresh removes
                // the pending message.
                delayRefreshHandler.sendMessageDelayed(message, message.arg1);
                return true;
            }
        });


        // The bundle carries the compressed file and its full and thumbnail sizes, which are
        // passed straight on to the upload.
        imageHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    // Failure path for both compression and missing data. It closes the progress
                    // dialog opened by uploadImage.
                    case 0:
                        chatView.dismissProgressDialog();
                        T.ss("照片上传失败，请稍后再试");
                        break;
                    // Success message from ImageCompressTask. The bundle keys match those the task
                    // puts.
                    case 1:
                        Bundle bundle = msg.getData();
                        if (bundle == null) {
                            imageHandler.sendEmptyMessage(0);
                            return true;
                        }
                        // The File was put with putSerializable, so it is read back the same way.
                        File file = (File) bundle.getSerializable("file");
                        if (file == null || !file.exists()) {
                            imageHandler.sendEmptyMessage(0);
                        }
                        int imgWidth = bundle.getInt("width");
                        int imgHeight = bundle.getInt("height");

                        int tinyWidth = bundle.getInt("tinyWidth");
                        int tinyHeight = bundle.getInt("tinyHeight");
                        //上传、发送图片
                        sendImageMessage(file, imgWidth, imgHeight, tinyWidth, tinyHeight);


                        break;
                }
                return true;
            }
        });
    }

    /**
     * Default no-op callback. The init methods replace it only when the caller passes a non-null
     * one.
     */
    private ChatInitCallback initCallback = new ChatInitCallback() {
        @Override
        public void onInitSuccess() {

        }

        @Override
        public void onInitFailure() {

        }
    };

    /**
     * Needs attach first, since it reads chatView and casts context to Activity for the voice
     * listener. A null root view throws rather than leaving the screen half-built.
     */
    private void initView() {
        // Kept because updateRecordState later finds the record dialog views under it.
        rootView = chatView.getRootView();
        if (rootView != null) {
            //创建适配器
            chatView.setAdapter(null);
            //初始化聊天界面视图
            chatView.initViews();
            //聊天列表处理
            SwipeRefreshListView listView = chatView.getListView();
            // This presenter is the load-more listener, so pulling the list calls onLoadMore.
            if (listView != null) {
                listView.setOnPullRefreshListener(this);
            }
            //录音界面处理
            TextView voiceButton = chatView.getVoiceButton();
            // Only a present voice button gets the touch listener. The listener reports back
            // through onRecordState, onRecordLevel, onRecordFinished and onRecordCancelled.
            if (voiceButton != null) {
                talkTouchListener = new VoiceRecordTouchListener();
                talkTouchListener.setListener(this);
                talkTouchListener.setActivity((Activity) context);
                voiceButton.setOnTouchListener(talkTouchListener);
            }
            //初始化表情部分
            initExpressionPanel();
        } else {
            throw new IllegalArgumentException("初始化布局文件返回的View不能为空");
        }
    }


    /**
     * Must run before any voice playback, because accept and onComplete2 use sensorManager without
     * a null check. It also creates the sender that every send method uses.
     */
    private void initSensor() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        //添加消息发送处理类
        mqttClient = new ChatMessageSender();
        // Must be set before registerChatTransfer, which calls register on it directly.
        chatTransfer = ContactEventBus.getInstance().getChatTransfer();
    }


    private void registerChatTransfer() {
        chatTransfer.register(this);
    }


    /**
     * 标记消息为已读, 并发送到服务器
     */
    private void markMessageRead() {
        // Uses the executor so that the DAO query stays off the UI thread, and does nothing once
        // onDestroy has shut the executor down.
        ExecutorService executor = getExecutor();
        if (executor.isShutdown() || getContact() == null) {
            return;
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Reads the contact again on the worker, when the task runs rather than when it
                // was submitted.
                ChatReaderBean chatReaderBean = ChatReaderDao.getInstance().queryLastRead(getContact().friendId);
                // No stored read record means there is nothing to report.
                if (chatReaderBean == null) {
                    return;
                }
                Logger.info(TAG, "创建一条已读消息并发送, messageId [%d] ", chatReaderBean.messageId);
                ChatMessageSender.sendRead(chatReaderBean);
            }
        });
    }


    /**
     * 保存最后输入的草稿内容
     * 如果有
     */
    private void saveDraft() {
        // Called from onPause, so it must tolerate a presenter whose view was never attached.
        if (chatView == null) {
            return;
        }

        final EditText editText = chatView.getInputEditText();
        // Drafts are stored per friend, so without a valid friendId there is no key to save under.
        if (editText == null || contact == null || contact.friendId <= 0) {
            return;
        }
        // Text is trimmed, and an empty result is still written. Sending a message and leaving
        // therefore replaces an older draft with an empty string.
        String draft = editText.getText().toString().trim();
        if (!LText.empty(draft)) {
            // For example, input "hi" is stored as "[草稿]hi". The prefix is stripped again by
            // loadDraft.
            draft = "[草稿]".concat(draft);
        }
        // One key per friendId. The same key string is read by loadDraft.
        SP.get().putString("com.mitera.directhires.SP_LOGIN_USER_NONE_SEND_CHAT_CONTENT_KEY_ID_" + contact.friendId, draft);
    }

    /**
     * Returns null before a contact is known, and otherwise the stored draft with the marker
     * removed.
     */
    private String loadDraft() {
        if (contact == null) {
            return null;
        }
        String draft = SP.get().getString("com.mitera.directhires.SP_LOGIN_USER_NONE_SEND_CHAT_CONTENT_KEY_ID_" + contact.friendId);
        if (!LText.empty(draft)) {
            // replace removes every occurrence of the marker, not only the leading one.
            draft = draft.replace("[草稿]", "");
        }
        return draft;
    }

    /**
     * 停止延迟刷新
     */
    private void stopDelayedRefresh() {
        // The flag is cleared before the queued message is removed, so a tick that is already
        // running also stops re-posting.
        delayedRefreshEnabled = false;
        delayRefreshHandler.removeMessages(0);
    }

    private void unregisterChatTransfer() {
        // chatTransfer is null if initSensor never ran, so onDestroy can be called on a presenter
        // that was never fully set up.
        if (chatTransfer != null) {
            chatTransfer.unregister(this);
        }
    }


    /**
     * 判断微信号是否漏填
     *
     * @return true：漏填
     * false没有漏填
     */
    private boolean isWeixinMissing() {
        // A login user missing from the UserBean store counts as missing WeChat, so the completion
        // dialog is shown.
        long uid = LoginManager.getUid();
        UserBean loginUserBean = UserBean.getLoginUser(uid);
        if (loginUserBean == null) {
            return true;
        }
        return TextUtils.isEmpty(loginUserBean.weixin);
    }


    /**
     * 更新录音大小图标、文本颜色
     */
    private void updateRecordVolumeIcons() {
        // Does nothing until updateRecordState has looked up the dialog and icons and the dialog
        // is visible. At level 6 or more all three bars are shown, and each bar's image is the
        // normal or _rm variant chosen by recordState.
        if (recordDialog == null || recordDialog.getVisibility() != View.VISIBLE
                || volumeIcon1 == null || volumeIcon2 == null || volumeIcon3 == null) {
            return;
        }
        if (volumeLevel >= 2) {
            volumeIcon1.setVisibility(View.VISIBLE);
            volumeIcon2.setVisibility(View.INVISIBLE);
            volumeIcon3.setVisibility(View.INVISIBLE);
            if (recordState == RECORD_STATE_RECORDING) {
                volumeIcon1.setImageResource(R.mipmap.ic_recorder_talk1);
            } else if (recordState == RECORD_STATE_CANCEL) {
                volumeIcon1.setImageResource(R.mipmap.ic_recorder_talk1_rm);
            }
        }
        if (volumeLevel >= 4) {
            volumeIcon1.setVisibility(View.VISIBLE);
            volumeIcon2.setVisibility(View.VISIBLE);
            volumeIcon3.setVisibility(View.INVISIBLE);
            if (recordState == RECORD_STATE_RECORDING) {
                volumeIcon2.setImageResource(R.mipmap.ic_recorder_talk2);
            } else if (recordState == RECORD_STATE_CANCEL) {
                volumeIcon2.setImageResource(R.mipmap.ic_recorder_talk2_rm);
            }
        }
        if (volumeLevel >= 6) {
            volumeIcon1.setVisibility(View.VISIBLE);
            volumeIcon2.setVisibility(View.VISIBLE);
            volumeIcon3.setVisibility(View.VISIBLE);
            if (recordState == RECORD_STATE_RECORDING) {
                volumeIcon3.setImageResource(R.mipmap.ic_recorder_talk3);
            } else if (recordState == RECORD_STATE_CANCEL) {
                volumeIcon3.setImageResource(R.mipmap.ic_recorder_talk3_rm);
            }
        } else {
            volumeIcon1.setVisibility(View.INVISIBLE);
            volumeIcon2.setVisibility(View.INVISIBLE);
            volumeIcon3.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 初始化表情面板
     */
    private void initExpressionPanel() {
        // Builds the expression panel from the view's pager: five grids, each filled from one icon
        // array, with click handling that either appends expression text or acts as a delete key.
        expressionPages = new ArrayList<>();

        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Every grid is inflated even if its icon array turns out to be null, so the pages list
        // always holds five grids.
        for (int i = 0; i < expressionGrids.length; i++) {
            //加载一个网格布局
            expressionGrids[i] = (GridView) li.inflate(R.layout.item_expression_grid, null);
        }

        for (int i = 0; i < 5; i++) {
            int[] expressions = null;

            switch (i) {
                case 0:
                    expressions = ExpressionResources.getInstance().expressionIcons0;
                    break;
                case 1:
                    expressions = ExpressionResources.getInstance().expressionIcons1;
                    break;
                case 2:
                    expressions = ExpressionResources.getInstance().expressionIcons2;
                    break;
                case 3:
                    expressions = ExpressionResources.getInstance().expressionIcons3;
                    break;
                case 4:
                    expressions = ExpressionResources.getInstance().expressionIcons4;
                    break;
            }
            // A null array leaves that grid without an adapter. Its click handler then returns at
            // the adapter null check.
            if (expressions == null) {
                continue;
            }
            // SimpleAdapter binds the "icon" key of each map to the ImageView
            // R.id.iv_express_icon, so each map holds one drawable resource id.
            List<Map<String, Object>> listItems = new ArrayList<>();
            for (int expressionIcon : expressions) {
                Map<String, Object> listItem = new HashMap<>();
                listItem.put("icon", expressionIcon);
                listItems.add(listItem);
            }

            //生成  SimpleAdapter
            SimpleAdapter simpleAdapter = new SimpleAdapter(
                    context,
                    listItems,
                    R.layout.item_expression_icon,
                    new String[]{"icon"},
                    new int[]{R.id.iv_express_icon}
            );
            expressionGrids[i].setAdapter(simpleAdapter);
        }

        for (int i = 0; i < expressionGrids.length; i++) {
            // Copied into a final local so that each anonymous listener keeps its own grid index.
            final int index = i;
            //为表情网格界面添加事件处理器
            expressionGrids[index].setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int itemIndex, long id) {
                    ListAdapter adapter = expressionGrids[index].getAdapter();
                    if (adapter == null) {
                        return;
                    }
                    // The adapter count decides which cell is the delete key. That must be the
                    // last icon in each array.
                    int icount = adapter.getCount();
                    //获取输入框对象
                    EditText editText = chatView.getInputEditText();
                    if (editText == null) {
                        return;
                    }
                    // For example, with 21 icons, item 20 deletes and items 0 to 19 insert text.
                    if (itemIndex == icount - 1) {//最后一个图标为删除按钮
                        int selectionStart = editText.getSelectionStart();//获取索引
                        // Removes the single char just before the cursor and moves the cursor back
                        // one. For "abc" with the cursor at 2, the result is "ac" with the cursor
                        // at 1. A cursor at 0 does nothing.
                        if (selectionStart <= editText.getText().toString().length() && selectionStart > 0) {
                            StringBuilder stringBuilder = new StringBuilder(editText.getText().toString());
                            String newStr = stringBuilder.deleteCharAt(selectionStart - 1).toString();
                            editText.setText(newStr);//重新设置编辑框的内容
                            editText.setSelection(selectionStart - 1);
                        }
                    } else {
                        // The text array is indexed with the same itemIndex as the icon grid, so
                        // icon and text arrays for each category must stay in the same order.
                        String name = "";
                        switch (index) {
                            case 0:
                                name = ExpressionResources.getInstance().expressionTexts0[itemIndex];
                                break;
                            case 1:
                                name = ExpressionResources.getInstance().expressionTexts1[itemIndex];
                                break;
                            case 2:
                                name = ExpressionResources.getInstance().expressionTexts2[itemIndex];
                                break;
                            case 3:
                                name = ExpressionResources.getInstance().expressionTexts3[itemIndex];
                                break;
                            case 4:
                                name = ExpressionResources.getInstance().expressionTexts4[itemIndex];
                                break;
                        }
                        SpannableString text = new SpannableString(name);
                        // Appends at the end, not at the cursor, then moves the cursor to the end.
                        editText.append(text);
                        //将光标移过去
                        editText.setSelection(editText.getText().toString().length());
                    }
                }
            });
            expressionPages.add(expressionGrids[index]);
        }


        // Pages are the prebuilt grids, so instantiateItem adds the same view object each time and
        // destroyItem removes it.
        PagerAdapter pagerAdapter = new PagerAdapter() {

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The bounds check guards against a position outside the list.
                if (position < expressionPages.size()) {
                    container.removeView(expressionPages.get(position));
                }

            }

            @Override
            public int getCount() {
                return expressionPages.size();
            }


            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(expressionPages.get(position));
                return expressionPages.get(position);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // The object returned by instantiateItem is the page view itself, so identity
                // comparison is enough.
                if (arg0 == arg1) {
                    return true;
                } else {
                    return false;
                }
            }
        };//创建适配器

        ViewPager pager = chatView.getExpressionPager();
        // Without a pager the adapter, page listener and initial dots are all skipped.
        if (pager == null) {
            return;
        }
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                // Redraws the dots on every page change, with the selected page shown green.
                updatePageIndicator(expressionPages.size(), position);
            }
        });
        // Draws the initial dots with page 0 selected.
        updatePageIndicator(expressionPages.size(), 0);
    }

    public ExecutorService getExecutor() {
        return executor;
    }


    public void setFriendIdentity(int friendIdentity) {
        this.friendIdentity = friendIdentity;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    /**
     * 录音级别回调
     *
     * @param level
     */
    @Override
    public void onRecordLevel(int level, int tick) {
        //处理音量图标
        volumeLevel = level;
        // For example, tick 7 shows 7" as the elapsed count. recordTagView must already have been
        // looked up by updateRecordState.
        updateRecordVolumeIcons();
        recordTagView.setText(tick + "\"");
    }

    public void setFriendId(long friendId) {
        this.friendId = friendId;
    }

    /**
     * 带回调的聊天界面初始化
     *
     * @param friendId      好友ID
     * @param jobId         职位ID
     * @param friendIdentity 身份, 职位的角色
     * @param lid           来源ID
     * @param initCallback  回调接口
     */
    public void initChatWithCallback(long friendId,
                        long jobId, int friendIdentity, String lid, ChatInitCallback initCallback) {
        // The order matters: ids are set first because initView and the later lookup read them,
        // initSensor creates the sender and the transfer, and the asynchronous contact load runs
        // last.
        if (initCallback != null) {
            this.initCallback = initCallback;
        }
        setFriendId(friendId);
        setJobId(jobId);
        setFriendIdentity(friendIdentity);
        setLid(lid);

        // Also requires attachContext or attachViews to have run, since initView reads chatView
        // and context.
        initView();
        initSensor();
        registerChatTransfer();


        Logger.info(TAG, "395, --->初始化联系人 friendId ".concat(friendId + " friendIndentity " + friendIdentity));
        // Asynchronous. Contact setup finishes later on the main thread through contactHandler.
        loadLocalContact(getFriendId());
    }

    /**
     * 带二级来源的聊天界面初始化
     *
     * @param friendId     好友ID
     * @param jobId        职位ID
     * @param friendIdentity
     * @param lid          来源ID
     * @param lid2         来源ID2
     */
    public void initChatWithCopy(long friendId,  long jobId, int friendIdentity, String lid, String lid2, ChatInitCallback initCallback) {
        // Same flow as initChatWithCallback, except that lid2 is also stored and sent with the
        // create-friend request and analytics.
        if (initCallback != null) {
            this.initCallback = initCallback;
        }
        setFriendId(friendId);
        setJobId(jobId);
        setFriendIdentity(friendIdentity);
        setLid(lid);
        setLid2(lid2);


        initView();
        initSensor();
        registerChatTransfer();

        Logger.info(TAG, "427, --->初始化联系人 friendId ".concat(friendId + " friendIndentity " + friendIdentity));
        loadLocalContact(getFriendId());
    }


    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // A request-111 result is not uploaded directly. It is sent to SelectAlbumActivity under
        // request 969, and the file path that comes back is uploaded.
        if (requestCode == 111) {
            //拍照图片发送
            File cameraFile = ImagePickHelper.getResultFile(activity, requestCode, data);
            if (cameraFile == null || !cameraFile.exists()) {
                T.ss("选择图片失败");
                return;
            }

            Intent intent = new Intent(activity, SelectAlbumActivity.class);
            intent.putExtra("filePath", cameraFile.getAbsolutePath());

            // Started with the presenter's context, so the 969 result must be routed back into
            // this method by the screen.
            ActivityNavigator.startForResult(context, intent, 969);
        } else if (requestCode == 112) {
            //相册图片发送
            File albumFile = ImagePickHelper.getResultFile(activity, requestCode, data);
            // uploadImage itself rejects a null or missing file with a toast.
            uploadImage(albumFile);
        } else if (requestCode == 969) {
            String path = "";
            if (data != null) {
                path = data.getStringExtra("filePath");
            }

            // An empty or absent filePath extra ends the flow silently.
            if (LText.empty(path)) {
                return;
            }
            File originFile = new File(path);
            uploadImage(originFile);
        }
    }

    /**
     * Opens the progress dialog and hands compression to ImageCompressTask on chat-thread.
     * imageHandler then uploads the result or closes the dialog with an error.
     */
    private void uploadImage(File originFile) {
        if (originFile == null || !originFile.exists()) {
            T.ss("发送图片失败");
            return;
        }
        ExecutorService executor = getExecutor();
        // After onDestroy the file is dropped without a message.
        if (executor.isShutdown()) {
            return;
        }
        chatView.showProgressDialog("正在上传图片");
        executor.submit(new ImageCompressTask(originFile));
    }

    /**
     * The context must itself implement ChatView. A plain context throws, so attachViews is for
     * screens that pass the view separately.
     */
    public void attachContext(Context context) {
        this.context = context;
        if (context instanceof ChatView) {
            chatView = (ChatView) context;
        } else {
            throw new IllegalArgumentException("上下文必须实现IChatCommon接口");
        }
    }

    /**
     * Unlike attachContext, this performs no type check. context still has to be an Activity for
     * initView and the dialogs.
     */
    public void attachViews(Context context, ChatView chatView) {
        this.context = context;
        this.chatView = chatView;
    }

    /**
     * Resend flow: the sender builds a new bean, the failed one is deleted from the database on
     * chat-thread, and the list swap happens on the main thread.
     */
    @Override
    public void onChatBeanClick(final ChatBean chatBean) {
        if (chatBean == null) {
            T.ss("重新发送消息失败");
            return;
        }
        if (!hasContact()) {
            return;
        }
        // The callback refreshes the list whatever the outcome, so a failed resend shows its
        // state.
        final ChatBean resent = mqttClient.resend(contact, chatBean, new ChatSendCallback() {
            @Override
            public void onComplete(boolean success, ContactBean contact, ChatBean chat) {
                //重新刷新界面，发送失败
                chatView.notifyDataChanged();
            }
        });
        // A null return means nothing was sent, and the old bean stays in place.
        if (resent == null) {
            T.ss("重新发送消息失败");
            return;
        }
        ExecutorService executor = getExecutor();
        if (executor.isShutdown()) {
            return;
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // The delete runs before the list swap is posted, so the database and the list
                // change in that order.
                App.get().db().delete(chatBean);

                refreshHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The list is only touched inside the posted Runnable, on the main thread.
                        chatList.remove(chatBean);

                        addChatMessage(resent);

                        Message message = refreshHandler.obtainMessage(REFRESH_MESSAGE_DATA);
                        // -1 is not REFRESH_SCROLL_BOTTOM, so the handler passes it to
                        // scrollToPosition.
                        message.arg1 = -1;
                        message.sendToTarget();
                    }
                });
            }
        });
    }


    /**
     * index is 1-based. The screen can take over the click through interceptDialogClick. Otherwise
     * an openable button URL stamps the click time before the shared button handling.
     */
    @Override
    public void onDialogButtonClick(final ChatBean chatBean, final int index) {
        // Beans without dialog buttons are ignored before the nested message fields are read.
        boolean filter = ChatActionFilter.getInstance().hasDialogButtons(chatBean);
        if (!filter) {
            return;
        }
        ChatDialogBean dialogBean = chatBean.message.messageBody.dialog;
        if (dialogBean == null) {
            return;
        }
        boolean intercept = chatView.interceptDialogClick(chatBean, dialogBean, index);
        if (intercept) {
            return;
        }
        // For example, index 1 reads buttons.get(0).
        ChatDialogButtonBean buttonBean = chatBean.message.messageBody.dialog.buttons.get(index - 1);
        if (buttonBean != null) {
            if (!LText.empty(buttonBean.url)) {
                boolean canOpen = UrlOpener.canOpen(buttonBean.url);
                if (canOpen) {
                    // The stamp is stored on the dialog bean, so the adapter can show the button
                    // as used on the next refresh.
                    chatBean.message.messageBody.dialog.clickTime = System.currentTimeMillis();
                    chatView.notifyDataChanged();
                }
            }
        }
        onDialogButton(chatBean, index);
    }


    /**
     * Sends an action message with an extra and payload through the sender. The list is refreshed
     * once now and again when the send callback fires.
     */
    public void sendChatBeanWithExtra(ChatBean chatBean, String extra, String action) {
        if (!hasContact()) {
            return;
        }
        mqttClient.sendAction(contact, chatBean, extra, action, new ChatSendCallback() {
            @Override
            public void onComplete(boolean success, ContactBean contact, ChatBean chat) {
                chatView.notifyDataChanged();
            }
        });
        // 及时刷新界面
        chatView.notifyDataChanged();
    }

    @Override
    public void onRecordFinished(String path, int tickInSeconds) {
        // Hides the record dialog before the upload starts.
        updateRecordState(RECORD_STATE_IDLE);
        File file = new File(path);
        if (file.exists()) {
            // An empty extra is passed, and that value ends up in sendVoiceMessage.
            uploadVoice(file, tickInSeconds, "");
        } else {
            T.ss("语音录制失败");
        }
        volumeLevel = 0;
    }

    /**
     * Called after the image upload succeeds. The bean is appended right away, and the list is
     * refreshed again when the send finishes.
     */
    public void sendImageInfoMessage(String imgUrl, int imgWidth, int imgHeight, String tinyUrl, int tinyWidth, int tinyHeight) {
        if (!hasContact()) {
            return;
        }
        ChatBean chatBean = mqttClient.sendImage(contact, imgUrl, imgWidth, imgHeight, tinyUrl, tinyWidth, tinyHeight, new ChatSendCallback() {
            @Override
            public void onComplete(boolean success, ContactBean contact, ChatBean chat) {
                chatView.notifyDataChanged();
            }
        });
        if (chatBean != null) {
            addChatMessage(chatBean);
            // 及时刷新界面
            chatView.notifyDataChanged();
            // 显示到最新的消息
            scrollToLatestDelayed();
        } else {
            T.ss("发送消息失败");
        }
    }

    /**
     * Same pattern as the image send, with the duration in seconds taken from the recorder tick.
     */
    public void sendVoiceMessage(String url, int duration, String extra) {
        if (!hasContact()) {
            return;
        }
        ChatBean chatBean = mqttClient.sendSound(contact, url, duration, extra, new ChatSendCallback() {
            @Override
            public void onComplete(boolean success, ContactBean contact, ChatBean chat) {
                chatView.notifyDataChanged();
            }
        });
        if (chatBean != null) {
            addChatMessage(chatBean);
            // 及时刷新界面
            chatView.notifyDataChanged();
            // 显示到最新的消息
            scrollToLatestDelayed();
        } else {
            T.ss("发送消息失败");
        }
    }


    /**
     * 加载数据
     * true 加载数据
     * false 不加载数据
     */
    public void loadContactAndMessages(final boolean refreshMessage) {
        Logger.info(TAG, "----loadContactAndMessageData()------ refreshMessage ".concat(refreshMessage + ""));
        // The snapshot is taken on the calling thread before the task is queued. Later it tells
        // which list entries arrived while the load was running.
        final List<ChatBean> snapshot = new ArrayList<ChatBean>(chatList);
        ExecutorService executor = getExecutor();
        if (executor.isShutdown()) {
            return;
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Without a contact there is nothing to load, and no refresh message is sent.
                ContactBean contactBean = getContact();
                if (contactBean == null) {
                    return;
                }
                Logger.info(TAG, "getContactBean() result->%s", contactBean.toString());
                // Re-reads the stored row by its database id, so values written elsewhere are
                // merged into the in-memory contact.
                ContactBean tempContact = App.get().db().queryById(contactBean.id, ContactBean.class);
                ContactBean contact = contactBean;
                if (tempContact != null) {
                    Logger.info(TAG, "tempContact->%s", tempContact.toString());
                    ContactDao instance = ContactDao.getInstance();
                    int changeNoneReaderCount = 0;
                    // The stored copy's unread count is zeroed before merging, so the merged
                    // contact is written back with no unread messages.
                    tempContact.noneReadCount = changeNoneReaderCount;
                    contact = instance.cloneBean(contactBean, tempContact);
                    Logger.info(TAG, "cloneBean(contact, tempContact) contact->%s", contact.toString());
                    ContactDao.getInstance().updateNoneReaderCount(contact);
                }

                // Sent even when messages are not reloaded, so the contact refresh broadcast goes
                // out on every call.
                refreshHandler.sendEmptyMessage(REFRESH_CONTACT_DATA);

                if (!refreshMessage) {
                    return;
                }
                /**
                 * 开始加载数据
                 */
                ChatActionFilter chatActionFilter = ChatActionFilter.getInstance();
                final int preSize = snapshot.size();
                //过滤数据
                final List<ChatBean> loaded = chatActionFilter.loadMoreChats(snapshot, contact.friendId, contact.friendIdentity);
                final int curSize = loaded.size();
                // Total stored count for the friend. It is compared with the loaded size to decide
                // whether more pages exist.
                final long countByFriendId = chatActionFilter.countChats(contact.friendId);
                refreshHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Messages sent or received during the load are in chatList but not in the
                        // snapshot. Those missing from the loaded list are appended so they are
                        // not lost.
                        for (ChatBean bean : chatList) {
                            if (!snapshot.contains(bean) && !loaded.contains(bean)) {
                                loaded.add(bean);
                            }
                        }
                        chatList = loaded;
                        // For example, 40 stored and 30 loaded gives true, and 30 of 30 gives
                        // false, which removes the pull listener in the refresh handler.
                        hasMoreMessages = countByFriendId > curSize;
                        /**
                         * 刷新数据
                         */
                        Message message = refreshHandler.obtainMessage(REFRESH_MESSAGE_DATA);
                        message.arg1 = REFRESH_SCROLL_BOTTOM;
                        /**
                         * 上拉加载
                         */
                        if (loadMoreOnRefresh) {
                            loadMoreOnRefresh = false;
                            // For example, going from 15 to 30 entries passes row 14 to
                            // scrollToPosition.
                            message.arg1 = curSize - preSize - 1;
                        }
                        message.sendToTarget();
                    }
                });
            }
        });
    }

    /**
     * 按键处理
     *
     * @param keyCode
     * @param event
     * @return
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only when the key was consumed here, so the screen can fall back to its
        // default handling otherwise.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //优先隐藏表情
            if (chatView != null && chatView.hideExpressionPanel()) {
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            //音量加
            if (soundPlayer != null && soundPlayer.isPlaying()) {
                soundPlayer.volumeUp();
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            //音量减
            if (soundPlayer != null && soundPlayer.isPlaying()) {
                soundPlayer.volumeDown();
                return true;
            }
        }
        return false;
    }

    /**
     * 点击事件响应
     *
     * @param activity
     * @param event
     * @return
     */
    public boolean handleActivityTouch(Activity activity, MotionEvent event) {
        // Always returns true. Only ACTION_UP events with an activity are examined.
        if (event == null || event.getAction() != MotionEvent.ACTION_UP
                || activity == null) {
            return true;
        }

        // 隐藏表情面板
        View view = activity.getCurrentFocus();
        // Closes the expression panel only when the focused view is the chat input and the touch
        // is above it.
        if (isTouchAboveInput(view, event)) {
            chatView.hideExpressionPanel();
        }
        return true;
    }

    /**
     * 触摸点是否位于输入框上方
     */
    private boolean isTouchAboveInput(View view, MotionEvent event) {
        // Only an MEditText counts as the input field.
        if (view == null || !(view instanceof MEditText)) {
            return false;
        }
        int[] location = {0, 0};
        view.getLocationInWindow(location);
        int top = location[1];
        // Compares the event's Y with the view's top in window coordinates. For example, a top of
        // 1500 and a touch at 900 returns true.
        return event.getY() < top;
    }

    /**
     * Tap handler for voice bubbles. It returns true only when a new clip starts playing, and a
     * tap on a playing clip stops it.
     */
    @Override
    public boolean accept(ChatSoundBean soundBean) {
        if (soundBean == null) {
            return false;
        }
        if (LText.empty(soundBean.url)) {
            return false;
        }
        // The player is fetched lazily, because onPause stops it and clears this field.
        if (soundPlayer == null) {
            // 初始化声音播放器
            soundPlayer = SoundPlayer.getInstance();
            soundPlayer.setCompleteListener(this);
        }
        // 播放中的声音点击之后停止播放
        if (!soundBean.playing) {
            // Clears the flag on whichever clip was playing before, so only one bubble shows as
            // playing.
            ChatSoundBean sb = soundPlayer.getCurrentSound();
            if (sb != null) {
                sb.playing = false;
                chatView.notifyDataChanged();
            }
            playingSound = soundBean;

            // The proximity listener lives only for the playback, and onComplete2 or a stop
            // unregisters it.
            sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
            return soundPlayer.play(soundBean);
        } else {
            soundPlayer.stop();
            sensorManager.unregisterListener(this);
            playingSound = null;
        }
        return false;
    }

    /**
     * 声音播放结束
     */
    @Override
    public void onComplete2(ChatSoundBean soundBean) {
        // Called by the player when a clip ends. It undoes what accept set up: the sensor
        // listener, the playing flag and the reference.
        sensorManager.unregisterListener(this);
        if (soundBean != null) {
            soundBean.playing = false;
            chatView.notifyDataChanged();
        }
        playingSound = null;
    }


    /**
     * 上传语音文件, 并发送到服务器
     *
     * @param file
     * @param tickInSeconds
     * @param extra
     * @return
     */
    public boolean uploadVoice(final File file, final int tickInSeconds, final String extra) {
        // Returns false only for a missing file. Otherwise it returns true once the request is
        // queued, before the upload outcome is known.
        if (file == null || !file.exists()) {
            T.ss("上传文件失败");
            return false;
        }
        chatView.showProgressDialog("正在上传");

        String url = ApiUrls.UPLOAD_URL;
        Params params = new Params();
        // Type "1" is used for voice uploads and "0" for images in sendImageMessage, so the server
        // sees which kind it gets.
        params.put("type", "1");
        params.put("file", file);
        request.post(url, Request.buildCommonParams(url, params), new ParsingRequestCallback() {

            @Override
            protected Object[] onParseByChildThread(JSONObject json, String message) throws JSONException, AutoLoginException {
                // A parsed server message becomes a one-element array, which onComplete treats as
                // an error to show.
                Request.RequestMessage req = Request.parseMessage(json);
                if (req != null) {
                    return new Object[]{req};
                }

                String url = json.optString("url");
                String tinyUrl = json.optString("tinyUrl");
                if (!LText.empty(url)) {
                    // 保存语音文件到本地缓存
                    SoundFileManager.getInstance().copySoundFile(file, url);
                }
                // Two elements mean success. A blank url is still checked in onComplete.
                return new Object[]{url, tinyUrl};
            }

            @Override
            protected void onFaild(Failed failed) {
                chatView.dismissProgressDialog();
                T.ss(failed.error());
            }

            protected void onComplete(Object... data) {
                chatView.dismissProgressDialog();
                if (data == null) {
                    T.ss("上传语音失败");
                    return;
                }
                // A length of 1 is the server-message case from the parse step.
                if (data.length == 1) {
                    Request.checkMessage((Request.RequestMessage) data[0]);
                    return;
                }
                String voiceUrl = (String) data[0];
                if (!LText.empty(voiceUrl)) {
                    Logger.info(TAG, "发送一条语音");
                    // Passes the recorder's tick as the duration, together with the caller's
                    // extra.
                    sendVoiceMessage(voiceUrl, tickInSeconds, extra);
                } else {
                    T.ss("语音消息发送失败");
                }
            }

        });

        return true;
    }


    public int getFriendIdentity() {
        return friendIdentity;
    }

    /**
     * 准确移动到某个位置
     *
     * @param position 位置
     */
    public void scrollToPosition(int position) {
        // Jumps without animation. A missing list view makes this a no-op.
        SwipeRefreshListView listView = chatView.getListView();
        if (listView == null) {
            return;
        }
        // Places the given row at the top edge of the list.
        listView.getRefreshableView().setSelectionFromTop(position, 0);
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }


    /**
     * Same setup as initSensor, but it reads the sensor service from the given context instead of
     * the attached one.
     */
    public void initSensorWithContext(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        //添加消息发送处理类
        mqttClient = new ChatMessageSender();
        chatTransfer = ContactEventBus.getInstance().getChatTransfer();
    }

    /**
     * 更新聊天消息列表
     * @param chatBean 聊天消息
     */
    public void addChatMessage(ChatBean chatBean) {
        //删除最前面
        if (chatList.size() >= PAGE_SIZE_15) {
            // Keeps at most 15 entries. For example, at 15 the oldest is dropped before the new
            // one is added, so the size stays 15.
            chatList.remove(0);
            // A dropped entry is still stored, so loading more must be possible again and the pull
            // listener is put back.
            hasMoreMessages = true;
            //保证'加载更多'显示
            SwipeRefreshListView refreshView = chatView.getListView();
            if (refreshView != null) {
                refreshView.setOnPullRefreshListener(this);
            }
        }
        chatList.add(chatBean);
    }

    /**
     * 记录按钮点击日志
     *
     * @param chatBean     聊天消息
     * @param dialogAction 按钮动作
     */
    public void sendButtonLog(ChatBean chatBean, int dialogAction) {
        //发送按钮点击行为日志
        ChatActionBean actionBean = new ChatActionBean();
        // Records which message and which button action was clicked. The bean is sent as JSON
        // through sendChatBeanWithExtra with extra "20".
        actionBean.msg_id = chatBean.msgId;
        actionBean.action = dialogAction;
        sendChatBeanWithExtra(chatBean, "20",
                JsonParser.getInstance().toJson(actionBean));
    }

    /**
     * Sends the text to the current contact. The input is cleared and the bean appended only when
     * the sender returns a bean, so on failure the text stays for a retry.
     */
    public void sendTextMessage2(String text) {
        Logger.info(TAG, "**************sendTextMessage()******************[%s]", text);
        if (!hasContact()) {
            return;
        }
        final ChatBean chatBean = mqttClient.sendText(contact, text, new ChatSendCallback() {
            @Override
            public void onComplete(boolean success, ContactBean contact, ChatBean chat) {
                chatView.notifyDataChanged();
            }
        });

        // A null bean means the send could not start, and the user gets a toast instead.
        if (chatBean != null) {
            //清空输入框
            EditText editText = chatView.getInputEditText();
            if (editText != null) {
                editText.setText("");
            }
            addChatMessage(chatBean);
            // 及时刷新界面
            chatView.notifyDataChanged();
            // 显示到最新的消息
            scrollToLatestDelayed();
        } else {
            T.ss("发送消息失败");
        }
    }

    /**
     * 移动到底部
     *
     * @param instantaneous true 立即移动底部
     *                      false 延迟移动到底部
     */
    public void scrollToBottom(final boolean instantaneous) {
        int position = Integer.MAX_VALUE;
        // true does not scroll now. It posts MSG_SCROLL_TO_BOTTOM after 200 ms, and that message
        // calls back here with false.
        if (instantaneous) {
            scrollHandler.sendEmptyMessageDelayed(MSG_SCROLL_TO_BOTTOM, 200);
            return;
        }
        SwipeRefreshListView listView = chatView.getListView();
        if (listView == null) {
            return;
        }
        // Integer.MAX_VALUE selects the last row.
        listView.getRefreshableView().setSelectionFromTop(position, 0);
    }

    public long getFriendId() {
        return friendId;
    }

    /**
     * Any recorder state change stops playback first, so recording and playback never overlap.
     */
    @Override
    public void onRecordState(int state) {
        // 录音时停止播放
        if (soundPlayer != null) {
            soundPlayer.stop();
        }

        // 更新播放标志
        if (playingSound != null) {
            // Clears the flag only. The reference is kept until playback completes or onPause
            // runs.
            playingSound.playing = false;
            chatView.notifyDataChanged();
        }
        updateRecordState(state);

        volumeLevel = 0;
    }

    /**
     * 重新加载联系人
     *
     * @param friendId
     */
    public void reloadContact(long friendId) {
        // Re-runs full init with jobId 0, no lid, the current identity and the current callback,
        // because a null callback leaves it unchanged.
        initChatWithCallback(friendId, 0, getFriendIdentity(), null, null);
    }

    /**
     * 处理对话框按钮点击
     *
     * @param chatBean
     * @param btnIndex
     */
    public void onDialogButton(final ChatBean chatBean, final int btnIndex) {
        // Shared button handling: reads the 1-based button, parses its URL parameters and treats
        // aid 33 and 34 specially. It then logs the click with a 0-based index and sends the click
        // message with the 1-based one.
        if (!hasContact()) {
            return;
        }
        //获取按钮点击跳转URL
        List<ChatDialogButtonBean> buttons = chatBean.message.messageBody.dialog.buttons;
        // For example, btnIndex 2 reads buttons.get(1).
        ChatDialogButtonBean chatDialogButtonBean = buttons.get(btnIndex - 1);
        if (chatDialogButtonBean == null) {
            return;
        }

        if (LText.empty(chatDialogButtonBean.url)) {
            return;
        }
        Map<String, String> params1 = UrlOpener.parseParams(chatDialogButtonBean.url);
        // uid is read but not used below.
        String uid = params1.get("uid");
        String aid = params1.get("aid");
        if ("33".equals(aid)) {
            //未填写微信号时先弹框补全
            if (isWeixinMissing()) {
                // The dialog path returns right away, so the log and send happen only after the
                // WeChat number has been saved.
                final DialogCompleteWxNumber wxNumber = new DialogCompleteWxNumber(context);
                wxNumber.setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog passes the typed number through the clicked view's tag.
                        String wxNo = v.getTag().toString();
                        Params params = new Params();
                        params.put("weixin", wxNo);
                        RegistSaveApi.create(new RegistSaveApi.Callback() {
                            @Override
                            public void onSuccess(UserBean userBean) {
                                T.ss("微信号更新");
                                // Same log and send pair as the normal path, run only on a
                                // successful save. A failed save sends nothing.
                                sendButtonLog(chatBean, btnIndex - 1);
                                sendChatBean(chatBean, btnIndex);
                            }

                            @Override
                            public void onFailure() {
                            }
                        }).save(params, 0);
                    }
                });
                wxNumber.show();
                return;
            }

            // Event names depend on the login role, BOSS or any other.
            if (LoginManager.getRole() == ROLE.BOSS) {
                EventLogger.logEvent("F2_b_exchange_wechat_agree", null, null);
            } else {
                EventLogger.logEvent("F2_c_exchange_wechat_agree", null, null);
            }
            //同意按钮点击
        } else if ("34".equals(aid)) {
            //拒绝按钮点击
            if (LoginManager.getRole() == ROLE.BOSS) {
                EventLogger.logEvent("F2_b_exchange_wechat_rejest", null, null);
            } else {
                EventLogger.logEvent("F2_c_exchange_wechat_rejest", null, null);
            }
        }

        // The log uses the 0-based index and the click message uses the 1-based one.
        sendButtonLog(chatBean, btnIndex - 1);

        sendChatBean(chatBean, btnIndex);
    }

    /**
     * 发送对话框按钮点击消息
     */
    private void sendChatBean(ChatBean chatBean, int btnIndex) {
        // Has no contact check of its own. Both callers return earlier when no contact is set.
        mqttClient.sendDialogButtonClick(contact, chatBean, btnIndex, new ChatSendCallback() {
            @Override
            public void onComplete(boolean success, ContactBean contact, ChatBean chat) {
                chatView.notifyDataChanged();
            }
        });
        chatView.notifyDataChanged();
    }

    /**
     * Showing the chat again marks messages read and refreshes the contact. Messages are not
     * reloaded.
     */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        if (!this.hidden) {
            markMessageRead();
            loadContactAndMessages(false);
        }
    }

    @Override
    public void onRecordCancelled(String path) {
        updateRecordState(RECORD_STATE_IDLE);
        volumeLevel = 0;
    }

    public boolean hasMoreMessagesFlag() {
        return hasMoreMessages;
    }

    /**
     * Sets the flag that makes the next completed load scroll to the boundary row instead of the
     * bottom.
     */
    @Override
    public void onLoadMore() {
        loadMoreOnRefresh = true;
        loadContactAndMessages(true);
    }

    public ContactBean getContact() {
        return contact;
    }

    public List<ChatBean> getChatList() {
        return chatList;
    }


    /**
     * Delegates to the view, which supplies the order id for this observer.
     */
    public int getObserverOrderId() {
        return chatView.getChatOrderId();
    }

    /**
     * Smooth version of scrollToBottom, delayed 200 ms so that the row just added is laid out
     * first.
     */
    public void scrollToLatestDelayed() {
        scrollHandler.sendEmptyMessageDelayed(MSG_SCROLL_TO_BOTTOM_DELAY, 200);
    }

    /**
     * needsRefresh starts true, so the first resume skips the refresh that init already does. Each
     * later resume of a visible chat marks messages read and refreshes the contact.
     */
    public void onResume() {
        paused = false;

        if (!hidden) {
            if (!needsRefresh) {
                markMessageRead();
                loadContactAndMessages(false);
            }
            needsRefresh = false;
        }
    }

    public void onPause() {
        paused = true;

        // Saved on every pause, so a draft survives leaving the screen.
        saveDraft();

        // Resets any press in progress so that a paused screen is not left recording.
        if (talkTouchListener != null) {
            talkTouchListener.reset();
        }
        // Clears the bubble flag before the player is stopped.
        if (playingSound != null) {
            playingSound.playing = false;
            chatView.notifyDataChanged();
            playingSound = null;
        }
        if (soundPlayer != null) {
            soundPlayer.stop();
            // Dropping the reference makes accept fetch and wire the player again next time.
            soundPlayer = null;
        }

        // Ends any self-repeating refresh while the screen is paused.
        stopDelayedRefresh();
    }


    public void onDestroy() {
        // Unregisters first, so incoming messages stop reaching a screen being torn down.
        unregisterChatTransfer();
        if (chatView != null) {
            ViewPager pager = chatView.getExpressionPager();
            if (pager != null) {
                // Detaches the expression grids from the pager.
                pager.removeAllViews();
            }
        }
        ExecutorService executor = getExecutor();
        if (executor != null && !executor.isShutdown()) {
            // After shutdown, the methods that check isShutdown return without queuing work.
            executor.shutdown();
        }
    }


    public ChatMessageSender getMqttClient() {
        return mqttClient;
    }


    public boolean hasContact() {
        ContactBean contactBean = getContact();
        if (contactBean != null) {
            return true;
        }
        return false;
    }


    /**
     * 是否是相同联系人
     *
     * @param contactBean 源联系入
     * @param other       目标联系人
     * @return true 相同联系人
     * false 不同联系人
     */
    private boolean isSameContact(ContactBean contactBean, ContactBean other) {
        // All three must match. For example, the same friendId with a different myRole gives
        // false.
        boolean same = contactBean != null && other != null
                && contactBean.friendId == other.friendId
                && contactBean.myId == other.myId
                && contactBean.myRole == other.myRole;
        return same;
    }

    /**
     * 监听新消息
     *
     * @param contactBean
     * @param chatBean
     * @return true -- 隐藏UI
     * false -- 不用隐藏
     */
    public boolean onNewChatMessage(ContactBean contactBean, final ChatBean chatBean) {
        // Returns true when the caller should not treat the message as shown, that is when it
        // belongs to another contact or the screen is paused or hidden. Only a visible chat marks
        // the message read.
        Logger.info(TAG, "********************onNewChatMessage()****************************");
        Logger.info(TAG, "********************onNewChatMessage()****************************");
        boolean isSameContact = isSameContact(contactBean, getContact());
        if (!isSameContact) {
            // A different conversation leaves this list untouched.
            return true;
        }
        Logger.info(TAG, "********************checkContactSame(contactBean, contact)****************************");
        // Incoming beans take the screen's identity before the adapter sees them.
        chatBean.friendIdentity = getFriendIdentity();
        Logger.info(TAG, "********************getFriendIndentity()****************************" + getFriendIdentity());
        Logger.info(TAG, "chatBean=" + chatBean.toString());
        addChatMessage(chatBean);
        // 及时刷新界面
        chatView.notifyDataChanged();
        // 显示到最新的消息
        scrollToLatestDelayed();
        // 不在前台则不发送已读
        if (paused) {
            // A paused screen still appends and scrolls, but sends no read receipt.
            return true;
        } else {
            if (hidden) {
                return true;
            }
            // Refreshes the contact only. The message itself was already appended above.
            loadContactAndMessages(false);
            //聊天窗口则发送已读消息
            markMessageRead();
            // false means the message was shown and marked read.
            return false;
        }

    }

    //
    // 传感器数据变化监听
    //

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Readings arriving after onPause cleared the player are ignored.
        if (soundPlayer == null) {
            return;
        }
        // A reading equal to the maximum range means nothing is near, so the speaker is used. Any
        // closer reading switches to the earpiece.
        if (event.values[0] == proximitySensor.getMaximumRange()) {
            soundPlayer.enableSpeaker();
        } else {
            soundPlayer.disableSpeaker();
        }
    }


    /****************************************
     * UI 相关实现
     ************************************/


    private View rootView;


    /**
     * 更新转换指示点显示
     *
     * @param pageCount 页数
     * @param curPage   当前页
     */
    private void updatePageIndicator(int pageCount, int curPage) {
        // A current page at or past the count is rejected, so an empty pager draws no dots.
        if (curPage >= pageCount) {
            return;
        }
        LinearLayout pointContainer = chatView.getPointContainer();
        if (pointContainer == null) {
            return;
        }
        // Rebuilds every dot on each call instead of changing two of them.
        pointContainer.removeAllViews();
        // 设置圆点
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(10, 10);
        // Dots are 10 by 10 pixels, with 3-pixel margins on each side.
        lp.leftMargin = 3;
        lp.rightMargin = 3;
        // For example, 5 pages with page 2 selected draw gray, gray, green, gray, gray.
        for (int i = 0; i < pageCount; i++) {
            View pointView = new View(context);
            pointView.setLayoutParams(lp);
            if (curPage == i) {
                pointView.setBackgroundResource(R.mipmap.ic_point_green);
            } else {
                pointView.setBackgroundResource(R.mipmap.ic_point_gray);
            }
            pointContainer.addView(pointView);
        }
    }


    /**
     * 默认空闲
     */
    private static final int RECORD_STATE_IDLE = 0;
    /**
     * 录音中
     */
    private static final int RECORD_STATE_RECORDING = 1;
    /**
     * 取消录音
     */
    private static final int RECORD_STATE_CANCEL = 2;


    /**
     * 更新录音区显示状态
     */
    private void updateRecordState(int state) {
        // Lookups run once, under rootView, so initView must have run before the first recording
        // event.
        if (recordDialog == null) {
            recordDialog = (RelativeLayout) rootView.findViewById(R.id.rl_record_sound_dialog);
            recordSoundIcon = (ImageView) rootView.findViewById(R.id.iv_record_sound);
            volumeIcon1 = (ImageView) rootView.findViewById(R.id.iv_record_sound_volume1);
            volumeIcon2 = (ImageView) rootView.findViewById(R.id.iv_record_sound_volume2);
            volumeIcon3 = (ImageView) rootView.findViewById(R.id.iv_record_sound_volume3);
            recordTagView = (MTextView) rootView.findViewById(R.id.tv_record_tag);
        }

        TextView voiceButton = chatView.getVoiceButton();
        if (voiceButton == null) {
            return;
        }
        // IDLE hides the dialog. RECORDING and CANCEL show it with their own button text and icon,
        // and store the state for updateRecordVolumeIcons.
        switch (state) {
            case RECORD_STATE_IDLE:
                voiceButton.setText("按住 说话");
                recordDialog.setVisibility(View.GONE);
                recordState = RECORD_STATE_IDLE;
                break;
            case RECORD_STATE_RECORDING:
                voiceButton.setText("按住 说话");
                recordDialog.setVisibility(View.VISIBLE);
                recordSoundIcon.setVisibility(View.VISIBLE);
                recordSoundIcon.setImageResource(R.mipmap.ic_contact_sound);
                recordState = RECORD_STATE_RECORDING;
                break;
            case RECORD_STATE_CANCEL:
                voiceButton.setText("松开 结束");
                recordDialog.setVisibility(View.VISIBLE);
                recordSoundIcon.setVisibility(View.VISIBLE);
                recordSoundIcon.setImageResource(R.mipmap.ic_contact_sound_cancel);
                recordState = RECORD_STATE_CANCEL;
                break;
            // An unknown state only resets the button text. recordState and the dialog stay as
            // they were.
            default:
                voiceButton.setText("按住 说话");
                break;
        }
        recordDialog.invalidate();
        // Redraws the bars for the new state using the current volumeLevel.
        updateRecordVolumeIcons();
    }

    public void release(){

    }


    /**************************  联系人加载逻辑 ******************************************/

    private static final int INIT_CONTACT_ID = 2;
    /**
     * Each handler has its own what codes, so values can repeat across handlers without clashing.
     */
    private static final int REFRESH_CONTACT_DATA = 4080;
    private static final int REFRESH_MESSAGE_DATA = 4081;

    private static final int MSG_SCROLL_TO_BOTTOM = 0;
    private static final int MSG_SCROLL_TO_BOTTOM_DELAY = 1;

    /**
     * 刷新后定位到底部
     */
    private static final int REFRESH_SCROLL_BOTTOM = 4082;
    /**
     * 聊天列表最多保留的消息数量
     */
    private static final int PAGE_SIZE_15 = 15;


    /**
     * Queries the DAO on chat-thread, stores the result in the contact field, then hands off to
     * contactHandler, which decides between installing the contact and creating it on the server.
     */
    private void loadLocalContact(final long friendId) {
        //异步加载联系人数据
        ExecutorService executor = getExecutor();
        // Only a null executor is checked here; a shut-down one is not.
        if (executor == null) {
            return;
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                Logger.info(TAG, "--->加载本地联系人数据方法：friendId[%s],friendIdentity[%s]",
                        friendId, getFriendIdentity());
                // The lookup uses both friendId and identity, so the same friend under another
                // identity counts as a different contact.
                contact = ContactDao.getInstance().queryContactByFriendId(friendId, getFriendIdentity());
                if (contact != null) {
                    Logger.info(TAG, "--->加载本地联系人数据方法result：contactData-> %s", contact.toString());
                } else {
                    Logger.info(TAG, "--->加载本地联系人数据方法result：contactData-> %s", "null");
                }
                // Sent even when the lookup finds nothing, because contactHandler treats null as
                // the cue to create the friend relation.
                contactHandler.sendEmptyMessage(INIT_CONTACT_ID);
                Logger.info(TAG, "--->加载本地联系人数据方法 之后 sendEmptyMessage(INIT_CONTACT_ID) ");
            }
        });

    }

    /**
     * Asks the server for the friend relation. The response either carries a boss-auth popup,
     * which blocks the chat, or a contact that is saved locally and then installed.
     */
    private void createFriendRelation(final long friendId, final long jobId) {
        // creatingFriend blocks repeat requests. It is cleared on failure, in initContact2, and at
        // the end of a completed response.
        if (creatingFriend) {
            return;
        }
        creatingFriend = true;
        chatView.showProgressDialog("建立好友关系");
        String url = ApiUrls.CREATE_FRIEND_URL;
        Params params = new Params();
        params.put("friendId", friendId + "");
        params.put("jobId", jobId + "");
        // Location comes from stored preferences and is sent as empty strings when absent.
        String lat = SP.get().getString("app.lat", "");
        String lng = SP.get().getString("app.lng", "");
        params.put("lat", lat);
        params.put("lng", lng);
        //对方的身份
        params.put("friendIdentity", getFriendIdentity() + "");
        params.put("lid", lid);
        params.put("lid2", lid2);
        Logger.info(TAG, "发送创建好友关系请求，好友ID：" + friendId + "，职位ID：" + jobId + "，friendIdentity：" + getFriendIdentity());
        //是否强制发起聊天标记
        bossAuthInfo = null;
        request.post(url, Request.buildCommonParams(url, params), new ApiResultRequestCallback() {
            @Override
            protected ApiResult parseResponse(JSONObject json) throws JSONException, AutoLoginException {
                // A null body gives a null result, and onComplete ignores it.
                if (json == null) {
                    return null;
                }
                ApiResult result = Request.parseApiResult(json);
                // The rest runs only for a non-error result. An error result goes straight to
                // onComplete, whose result check fails.
                if (result.isNotError()) {
                    String alertMsg = json.optString("alertMsg");
                    String copyWriting = json.optString("copyWriting");
                    // A copyWriting that parses to a bean means the popup path. The result is
                    // returned without a contact, and onComplete shows the dialog.
                    bossAuthInfo = JsonParser.getInstance().fromJson(copyWriting, BossAuthDialogInfo.class);
                    Logger.info(TAG, "===ChatCommon-copyWriting=" + copyWriting);
                    tipMessage = json.optString("tip");
                    if (bossAuthInfo != null) {
                        return result;
                    }
                    // A response without a parsable contact returns null, so onComplete does
                    // nothing.
                    final ContactBean contact = ContactBean.parseJson(json);
                    if (contact == null) {
                        return null;
                    }
                    Logger.info(TAG, contact.toString());
                    // The rank counter is kept per user and role. For example, a stored 41 gives
                    // this contact rank 42, and 42 is saved back.
                    long maxRank = SP.get().getLong("contact_max_rank_" + LoginManager.getUid() + "_" + LoginManager.getRole(), 0L);
                    // 会话列表排序值加一
                    maxRank++;
                    contact.rank = maxRank;
                    SP.get().putLong("contact_max_rank_" + LoginManager.getUid() + "_" + LoginManager.getRole(), maxRank);
                    // The contact is saved locally before the UI sees it, so later local lookups
                    // find it.
                    ContactDao.getInstance().updateContact(contact);
                    // Position 0 holds the contact and position 1 the alert text, always non-null,
                    // which onComplete reads back by index.
                    result.add(0, contact);

                    if (TextUtils.isEmpty(alertMsg)) {
                        result.add(1, "");
                    } else {
                        result.add(1, alertMsg);
                    }

                    // Same talk_click event that contactHandler reports for a locally found
                    // contact.
                    Params params = new Params();
                    params.put("action", "talk_click");
                    params.put("p", friendId + "");
                    params.put("p2", lid + "");
                    params.put("p3", lid2 + "");
                    params.put("p4", jobId + "");
                    params.put("p5", contact.recommendDesc);
                    AnalyticsUtils.reportParams(params);
                }
                return result;
            }

            @Override
            protected void onFailure(Failed failed) {
                // Releases the guard so that a later init can try again.
                creatingFriend = false;
                chatView.dismissProgressDialog();
                T.ss(failed.error());
                chatView.onCreateFailed();
            }

            protected void onComplete(ApiResult result) {
                // A null result skips everything, including clearing creatingFriend.
                if (result != null) {
                    // A finishing activity gets no dialogs or contact setup.
                    if (context == null || ((Activity) context).isFinishing()) {
                        return;
                    }
                    chatView.dismissProgressDialog();
                    if (Request.checkResult(result)) {
                        // The tip is shown on both the popup path and the contact path.
                        if (!TextUtils.isEmpty(tipMessage)) {
                            T.sl(tipMessage);
                        }
                        if (bossAuthInfo != null) {
                            AnalyticsUtils.reportEvent("chat_popup");
                            Map<String, String> params1 = null;
                            // The key decides which button protocol the lid for analytics comes
                            // from: btn1 for the two AUTH_OK keys, btn2 for the NOT_MEMBER key.
                            // Any other key leaves lid empty.
                            if (bossAuthInfo.key != null) {
                                if (bossAuthInfo.key.equals("IS_MEMBER_AUTH_OK_CHAT_OUT_OF_MAX")
                                        || bossAuthInfo.key.equals("AUTH_OK_CHAT_OUT_OF_MAX")) {

                                    params1 = UrlOpener.parseParams(bossAuthInfo.btn1Protocol);
                                } else if (bossAuthInfo.key.equals("NOT_MEMBER_AUTH_OK_CHAT_OUT_OF_MAX")) {
                                    params1 = UrlOpener.parseParams(bossAuthInfo.btn2Protocol);
                                }
                            }
                            String lid = "";
                            if (params1 != null) {
                                lid = params1.get("lid");
                            }
                            if (!TextUtils.isEmpty(lid)) {
                                AnalyticsUtils.reportEventWithLid("v_popup", lid);
                            }
                            bossAuthInfo.lid = lid;
                            final BossAuthTipDialog dialog = new BossAuthTipDialog((Activity) context, bossAuthInfo);
                            // Either a button action or a dismiss closes the chat screen, so the
                            // user cannot chat past the popup.
                            dialog.setActionListener(new BossAuthTipDialog.ActionListener() {
                                @Override
                                public void onAction(String action) {
                                    dialog.dismiss();
                                    ((Activity) context).finish();
                                }
                            });
                            dialog.setDismissListener(new BossAuthTipDialog.DismissListener() {
                                @Override
                                public void onDismiss() {
                                    ((Activity) context).finish();
                                }
                            });
                            dialog.show();

                        } else {
                            // Reads the contact and alert text that parseResponse placed at
                            // positions 0 and 1.
                            ContactBean contact = (ContactBean) result.get(0);
                            alertMessage = (String) result.get(1);
                            // Posts ChatRelationEvent on the default EventBus before the contact
                            // is installed.
                            EventBus.getDefault().post(new ChatRelationEvent());
                            //初始化联系人触发
                            initContact2(contact);
                        }
                    } else {
                        // The result check failed. The callback is told, and confirming the
                        // server's message closes the screen.
                        initCallback.onInitFailure();
                        ConfirmDialog dialog = new ConfirmDialog(context, new ConfirmDialog.ConfirmDialogListener() {
                            @Override
                            public void onConfirm() {
                                ((Activity) context).finish();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        dialog.setConfirmText("确定");
                        dialog.setMessage(result.message.message + "");
                        dialog.showDialog();
                    }
                    // Cleared for every completed non-null result, on each branch above.
                    creatingFriend = false;
                }
            }

        });

    }


    public void setLid(String lid) {
        this.lid = lid;
    }

    public void setLid2(String lid2) {
        this.lid2 = lid2;
    }

    /**
     * Installs the contact on the view, shows any alert from the create response, then loads
     * messages, marks them read and restores the draft. Order matters: loadDraft and
     * markMessageRead both need the contact field set first.
     */
    private void initContact2(ContactBean contactBean) {
        // A null contact releases the create guard and reports failure instead of setting up the
        // view.
        if (contactBean == null) {
            creatingFriend = false;
            initCallback.onInitFailure();
            return;
        }
        Logger.info(TAG, "initContact(ContactBean contactBean) is not  null");
        contact = contactBean;
        chatView.setContact(contactBean);

        chatView.setContactInfo(contactBean);

        // alertMessage is set only by the create-friend path. For a local contact it is whatever
        // an earlier create left, or null.
        chatView.showAlert(alertMessage);

        /**
         * 加载最近的消息列表
         */
        loadContactAndMessages(true);
        /**
         * 标记消息为已读
         */
        markMessageRead();

        /**
         * 获取最新草稿
         */
        String draft = loadDraft();
        // The draft is restored only when one exists, so the input is never cleared here.
        if (!LText.empty(draft)) {
            EditText editText = chatView.getInputEditText();
            if (editText != null) {
                editText.setText(draft);
            }
        }

        creatingFriend = false;
        // Success is reported last, after the load and read tasks have been queued.
        initCallback.onInitSuccess();
    }

    /**
     * Runs on chat-thread. It compresses the picked image to a bitmap, saves that to a cache file
     * and posts its sizes and thumbnail sizes to imageHandler. Every failure posts what 0, so the
     * progress dialog is always closed.
     */
    private class ImageCompressTask implements Runnable {

        private File imageFile;

        ImageCompressTask(File imageFile) {
            this.imageFile = imageFile;
        }

        @Override
        public void run() {
            // A null file fails at once.
            if (imageFile == null) {
                imageHandler.sendEmptyMessage(0);
                return;
            }

            // A null result from the rotation helper aborts with the failure message.
            File rotatePhotoFile = LBitmap.getRotatePhotoFile(imageFile);
            if (rotatePhotoFile == null) {
                imageHandler.sendEmptyMessage(0);
                return;
            }

            try {
                new Compressor(context).setQuality(90).compressToFile(imageFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // Quality 90. The bitmap's size becomes the full image size sent with the message.
                Bitmap bitmap = new Compressor(context)
                        .setQuality(90).compressToBitmap(imageFile);
                if (bitmap == null) {
                    imageHandler.sendEmptyMessage(0);
                    return;
                }
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                File file = LBitmap.getCacheFile();
                // The bitmap is saved, then recycled right away. Only the file and the recorded
                // sizes are used after this.
                LBitmap.saveBitmap(bitmap, file);
                LBitmap.recycle(bitmap);
                // A missing cache file counts as failure.
                if (file == null || !file.exists()) {
                    imageHandler.sendEmptyMessage(0);
                    return;
                }
                Logger.info(TAG, "图片处理完成");
                Bundle data = new Bundle();
                data.putSerializable("file", file);

                data.putInt("width", width);
                data.putInt("height", height);

                // Thumbnail width is scaled to about 300 and height keeps the same ratio. For
                // example, 1200 by 900 gives a ratio of 0.25 and a thumbnail of 300 by 225.
                float tinyMaxWidth = 300;

                float ratio = tinyMaxWidth / width;
                int tinyWidth = (int) (width * ratio);
                int tinyHeight = (int) (height * ratio);

                data.putInt("tinyWidth", tinyWidth);
                data.putInt("tinyHeight", tinyHeight);

                // what 1 selects the success case in imageHandler, and the bundle carries the file
                // and the four sizes.
                Message message = Message.obtain();
                message.what = 1;
                message.setData(data);
                imageHandler.sendMessage(message);
            } catch (IOException e) {
                e.printStackTrace();
                imageHandler.sendEmptyMessage(0);
                // Only an exception with a cause is logged and reported to the crash reporter; the
                // failure message is posted either way.
                if (e.getCause() != null) {
                    Logger.error(TAG, "压缩图片 功能 异常  ：" + e.getCause());
                    CrashReport.postCatchedException(e.getCause());
                }
            }
        }
    }

    /**
     * 上传图片并发送图片消息
     */
    public boolean sendImageMessage(final File imageFile, final int width, final int height, final int tinyWidth, final int tinyHeight) {
        // Uploads the compressed file, then sends an image message with the returned full and
        // thumbnail URLs and the sizes measured during compression.
        if (imageFile == null || !imageFile.exists()) {
            chatView.dismissProgressDialog();
            T.ss("上传文件失败");
            return false;
        }


        String url = ApiUrls.UPLOAD_URL;
        Params params = new Params();
        // Type "0" marks an image upload.
        params.put("type", "0");
        params.put("file", imageFile);

        request.post(url, Request.buildCommonParams(url, params), new ParsingRequestCallback() {

            @Override
            protected Object[] onParseByChildThread(JSONObject json, String message) throws JSONException, AutoLoginException {
                // As in uploadVoice, a server message becomes a one-element array that onComplete
                // shows as an error.
                Request.RequestMessage req = Request.parseMessage(json);
                if (req != null) {
                    return new Object[]{req};
                }
                String bitmapName = json.optString("url");
                String tinyUrl = json.optString("tinyUrl");
                return new Object[]{bitmapName, tinyUrl};
            }

            @Override
            protected void onFaild(Failed failed) {
                chatView.dismissProgressDialog();
                T.ss(failed.error());
            }

            protected void onComplete(Object... data) {
                chatView.dismissProgressDialog();
                if (data == null) {
                    T.ss("上传照片失败");
                    return;
                }
                if (data.length == 1) {
                    Request.checkMessage((Request.RequestMessage) data[0]);
                    return;
                }
                String bitmapName = (String) data[0];
                String tinyUrl = (String) data[1];

                // Both URLs are required, so a response missing the thumbnail URL fails the send.
                if (LText.empty(bitmapName) || LText.empty(tinyUrl)) {
                    T.ss("上传照片失败");
                    return;
                }
                Logger.info(TAG, "*********发送图片***********");
                // Sizes come from the compression step, not from the server response.
                sendImageInfoMessage(bitmapName, width, height, tinyUrl, tinyWidth, tinyHeight);


            }


        });

        // Returns true once the upload is queued, before its outcome is known.
        return true;
    }

}
