/*
 * Shows an assistant chat screen whose content is one of two message fragments, chosen by the
 * friend id read from the intent. onCreateActivity checks the id, builds the views, starts a
 * background contact lookup that later sets the title on the main thread, picks the tab and adds
 * its fragment. When the feedback tab is active, touches, key presses and activity results are
 * passed on to that fragment. The activity registers for chat message events in initViews and
 * unregisters in onDestroy; role-specific analytics events are logged for the screen and the
 * chosen tab.
 */
package com.mitera.directhires.module.contacts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.App;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.common.pub.entity.ROLE;
import com.mitera.directhires.exception.EventLogger;
import com.mitera.directhires.module.contacts.event.ChatMessageEvent;
import com.mitera.directhires.module.contacts.fragment.SecretaryFeedbackMessageFragment;
import com.mitera.directhires.module.contacts.fragment.SecretarySystemMessageFragment;
import com.mitera.directhires.module.main.entity.ContactBean;
import com.mitera.directhires.module.main.entity.dao.ContactDao;
import com.mitera.directhires.views.MTextView;
import com.monch.lbase.widget.T;
import com.techwolf.lib.tlog.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 助手聊天界面
 */


public class ChatSecretaryActivity extends ChatBaseActivity {

    /**
     * Single worker thread named "secretary-chat"; onDestroy shuts it down unless it is already
     * shut down.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "secretary-chat");
        }
    });
    /**
     * Friend id taken from the intent; it defaults to -1, and any value of zero or below ends the
     * activity at once.
     */
    private long dataId;
    public String friendName;  // 好友名字,不需要外部传入，需要调用获取数据库缓存
    private int friendIdentity;

    /**
     * Tab 0 shows system messages and tab 1 shows feedback; only tab 1 turns on forwarding of
     * input and results to a fragment.
     */
    private int tab = 0;

    private FragmentManager fragmentManager;
    private SecretarySystemMessageFragment systemFragment;
    private SecretaryFeedbackMessageFragment feedbackFragment;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        dataId = getIntent().getLongExtra("com.mitera.directhires.DATA_ID", -1);
        friendIdentity = getIntent().getIntExtra("com.mitera.directhires.DATA_FRIEND_INDENTITY", 0);
        // A missing extra yields -1, so the user sees a toast and the screen closes before any
        // layout, views or event registration are set up.
        if (dataId <= 0) {
            T.ss("数据异常");
            ActivityNavigator.finishActivity(this);
            return;
        }
        setContentView(R.layout.act_chat_secretary);
        fragmentManager = getSupportFragmentManager();
        initViews();
        // The database query runs on the shared pool thread, and its result is posted to the main
        // handler because title and view changes must happen on the UI thread.
        App.get().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                final ContactBean contact = ContactDao.getInstance().
                        queryContactByFriendId(dataId, friendIdentity);
                if (contact != null) {
                    Logger.info(BaseActivity.TAG, "85-c-result:%s", contact.toString());
                } else {
                    Logger.info(BaseActivity.TAG, "87-c-result:null");
                }
                App.get().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // With no cached contact, friendName stays null and the title view is left
                        // as it was.
                        if (contact == null) {
                            return;
                        }
                        ChatSecretaryActivity.this.friendName = contact.friendName;
                        setTitleWithBack(friendName, false);
                        // The back button is made visible here explicitly, after the title has
                        // been set.
                        backButton.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
        // 该助手ID展示反馈Tab，其余展示系统消息Tab
        if (dataId == 1000L) {
            tab = 1;
        } else {
            tab = 0;
        }
        // The fragment is added right away, usually before the contact lookup has finished, so the
        // fragments do not depend on the title or friendName.
        showTabFragment();

        if (ROLE.GEEK == LoginManager.getRole()) {
            EventLogger.logEvent("F2_c_assistant", null, null);
        } else {
            EventLogger.logEvent("F2_b_assistant", null, null);
        }
    }

    /**
     * 展示Tab的fragment
     */
    private void showTabFragment() {
        // Each tab's fragment is created once and cached in its field; the chosen one is added to
        // the fragment_view container, and commitAllowingStateLoss commits even if the activity
        // state has already been saved.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = null;
        switch (tab) {
            case 0:
                if (ROLE.GEEK == LoginManager.getRole()) {
                    EventLogger.logEvent("F2_c_assistant_system", null, null);
                } else {
                    EventLogger.logEvent("F2_b_assistant_system", null, null);
                }
                if (systemFragment == null) {
                    systemFragment = SecretarySystemMessageFragment.newInstance(dataId, friendIdentity);
                }
                fragment = systemFragment;
                break;
            case 1:
                if (ROLE.GEEK == LoginManager.getRole()) {
                    EventLogger.logEvent("F2_c_assistant_feedback", null, null);
                } else {
                    EventLogger.logEvent("F2_b_assistant_feedback", null, null);
                }
                if (feedbackFragment == null) {
                    feedbackFragment = SecretaryFeedbackMessageFragment.newInstance(dataId, friendIdentity);
                }
                fragment = feedbackFragment;
                break;
        }
        // The fragment is null only for a tab other than 0 or 1, and in that case an empty
        // transaction is committed.
        if (fragment != null) {
            transaction.add(R.id.fragment_view, fragment);
        }
        transaction.commitAllowingStateLoss();
    }


    /**
     * Package-private, so the runnable posted from the contact lookup can make it visible.
     */
    ImageView backButton;
    private MTextView titleView;

    private void initViews() {
        titleView = findViewById(R.id.title_tv_text);
        backButton = findViewById(R.id.title_iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭界面
                ChatSecretaryActivity.this.finish();
            }
        });
        // Registering here ties event delivery to a successful start, because initViews runs only
        // after the id check has passed.
        EventBus.getDefault().register(ChatSecretaryActivity.this);
    }

    /**
     * MAIN thread mode delivers each event on the UI thread, whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatMessageEvent event) {
        handleChatEvent(event.content, event.extra, event.eventType);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected TextView getTitleView() {
        return titleView;
    }

    /**
     * Used by the base chat class; this returns null until the background lookup has found a
     * contact.
     */
    @Override
    protected String getFriendName() {
        return friendName;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The feedback fragment sees every touch before normal dispatch, and its result is
        // ignored, so regular touch handling still runs.
        if (tab == 1 && feedbackFragment != null) {
            feedbackFragment.handleTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded by hand so the feedback fragment receives results for requests
        // made while it is shown.
        if (tab == 1 && feedbackFragment != null) {
            feedbackFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (tab == 1 && feedbackFragment != null) {
            // If the feedback fragment consumes a key, for example to close something it shows,
            // the activity's default handling such as finishing on back is skipped.
            if (feedbackFragment.handleKeyDown(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
