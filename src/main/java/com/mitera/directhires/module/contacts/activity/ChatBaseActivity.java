/*
 * Base chat screen. Its static helpers build one intent that picks the secretary or the normal
 * chat screen by friend id and carries the ids and source tags as extras. On create it registers
 * for MQTT connection changes before calling the subclass hook, and it unregisters on destroy.
 * Subclasses supply the title view and the friend name, and the base rewrites the title whenever
 * the contact loads or the connection status changes.
 */
package com.mitera.directhires.module.contacts.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.exception.EventLogger;
import com.mitera.directhires.module.contacts.codec.ContactEventBus;
import com.mitera.directhires.module.contacts.service.transfer.MqttConnectStatusObserver;

import mqtt.client.MqttClient;

/**
 * 聊天界面的基类: 打开聊天 (好友ID不大于1000的是小秘书), 标题上的好友名字和连接状态
 */
public class ChatBaseActivity extends BaseActivity implements MqttConnectStatusObserver {

    /**
     * Request code passed by openChatPageForResult so the caller can match the result in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_CHAT = 1001;

    /**
     * Overloads without lid2 pass null, and that null is still written into the intent as the lid2
     * extra.
     */
    public static void start(Context context, long friendId, long jobId, int friendIdentity, String lid) {
        start(context, friendId, jobId, friendIdentity, lid, null);
    }

    public static void start(Context context, long friendId, long jobId, int friendIdentity, String lid, String lid2) {
        ActivityNavigator.startActivity(context, createIntent(context, friendId, jobId, friendIdentity, lid, lid2));
    }

    /**
     * The startChat overloads only forward to start and add no behaviour.
     */
    public static void startChat(Context context, long friendId, long jobId, int friendIdentity, String lid) {
        start(context, friendId, jobId, friendIdentity, lid, null);
    }

    public static void startChat(Context context, long friendId, long jobId, int friendIdentity, String lid, String lid2) {
        start(context, friendId, jobId, friendIdentity, lid, lid2);
    }

    public static void openChatPageForResult(Activity activity, long friendId, long jobId, int friendIdentity, String lid) {
        ActivityNavigator.startActivityForResult(activity,
                createIntent(activity, friendId, jobId, friendIdentity, lid, null), REQUEST_CODE_CHAT);
    }

    private static Intent createIntent(Context context, long friendId, long jobId, int friendIdentity, String lid, String lid2) {
        // Ids up to and including 1000 go to the secretary screen; for example, 1000 opens
        // ChatSecretaryActivity and 1001 opens ChatNewActivity.
        Class<?> chatClass = friendId <= 1000 ? ChatSecretaryActivity.class : ChatNewActivity.class;
        Intent intent = new Intent(context, chatClass);
        // These extra keys are the contract with the screens that read them, so renaming one here
        // breaks the lookup on the receiving side.
        intent.putExtra("com.mitera.directhires.DATA_ID", friendId);
        intent.putExtra("com.mitera.directhires.DATA_JOB_ID", jobId);
        intent.putExtra("com.mitera.directhires.DATA_FRIEND_INDENTITY", friendIdentity);
        intent.putExtra("lid", lid);
        intent.putExtra("lid2", lid2);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the subclass hook; a status change that arrives before a
        // title view exists is dropped by the null check in showTitle.
        ContactEventBus.getInstance().getMqttObservable().register(this);
        onCreateActivity(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the observable does not keep this activity
        // after it is destroyed.
        ContactEventBus.getInstance().getMqttObservable().unregister(this);
    }

    /**
     * 创建界面 (ChatNewActivity 称之为 onInit)
     */
    protected void onCreateActivity(Bundle savedInstanceState) {
        onInit(savedInstanceState);
    }

    /**
     * Empty hook, reached through onCreateActivity.
     */
    protected void onInit(Bundle savedInstanceState) {
    }

    /**
     * These defaults return null, so the base writes no title unless getTitleView is overridden.
     */
    protected TextView getTitleView() {
        return null;
    }

    protected String getTitleName() {
        return null;
    }

    /**
     * Used on connection changes, where no name is passed in; it defaults to getTitleName.
     */
    protected String getFriendName() {
        return getTitleName();
    }

    /**
     * 联系人已加载: 标题显示好友的名字
     */
    protected void loadLocalContact(String friendName) {
        // Reads the client's current status so the first title already shows the connection state.
        showTitle(friendName, MqttClient.getInstance().getConnectStatus());
    }

    @Override
    public void onMqttConnectStatusChanged(int status) {
        showTitle(getFriendName(), status);
    }

    private void showTitle(String name, int status) {
        TextView titleView = getTitleView();
        if (titleView == null) {
            return;
        }
        // A null name becomes empty, so only the suffix shows. Status 1 shows the bare name, 3
        // adds the connecting suffix, and any other value adds the not-connected suffix.
        if (name == null) {
            name = "";
        }
        if (status == 1) {
            titleView.setText(name);
        } else if (status == 3) {
            titleView.setText(name + "(连接中...)");
        } else {
            titleView.setText(name + "(未连接)");
        }
    }

    protected void handleChatEvent(String content, String extra, String eventType) {
        // Null or empty event types are not logged; content and extra are passed through
        // unchanged.
        if (!TextUtils.isEmpty(eventType)) {
            EventLogger.log(eventType, content, extra);
        }
    }

    public View findView(int id) {
        return findViewById(id);
    }

    public int getPermissionRequestCode() {
        return 0;
    }
}
