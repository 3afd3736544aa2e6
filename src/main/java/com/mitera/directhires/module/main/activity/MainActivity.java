/*
 * Hosts the app's main tabbed screen and switches its fragment set between two roles, BOSS and
 * GEEK, as reported by LoginManager. onCreate binds the bottom tab views, registers
 * permission-guarded broadcast receivers, starts network and config requests, and loads the tab
 * state on a pool thread. onResume reapplies pushed intents, swaps the role fragments when the
 * role has changed, shows the fragment for tabIndex, and redraws the tab icons and red dots.
 * Fragments are created lazily, cached in fields, and hidden or shown rather than replaced;
 * currentFragment holds the one on screen. Public static fields and package-private static bridges
 * share state with the separate MainActivity* callback classes, each of which is built with this
 * activity.
 */
package com.mitera.directhires.module.main.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.account.PushModeController;
import com.mitera.directhires.account.PushRegistrar;
import com.mitera.directhires.base.App;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.base.BaseFragment;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.common.JsonUpdateUtils;
import com.mitera.directhires.common.dialog.ConfirmDialog;
import com.mitera.directhires.common.dialog.DialogBossPunchCard;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.common.pub.entity.ROLE;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.config.AppConfig2;
import com.mitera.directhires.module.bossAuth.auth.BossAuthUtil;
import com.mitera.directhires.module.bossAuth.auth.OnlineJobUtil;
import com.mitera.directhires.module.contacts.entity.store.ContactObserverManager;
import com.mitera.directhires.module.contacts.event.ContactMessageEvent;
import com.mitera.directhires.module.hotjob.dialog.HotJobWarningDialog;
import com.mitera.directhires.module.interviewman.geek.InterviewAct;
import com.mitera.directhires.module.login.callback.LoginPresenter;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.main.entity.NoticeCount;
import com.mitera.directhires.module.main.fragment.boss.BContactsFragment;
import com.mitera.directhires.module.main.fragment.boss.BFindFragment;
import com.mitera.directhires.module.main.fragment.boss.BMyFragment;
import com.mitera.directhires.module.main.fragment.boss.BPartJobFragment;
import com.mitera.directhires.module.main.fragment.boss.BPrePartJobAFragment;
import com.mitera.directhires.module.main.fragment.boss.BPrePubFragment;
import com.mitera.directhires.module.main.fragment.boss.auth.AuthFailedFragment;
import com.mitera.directhires.module.main.fragment.boss.auth.AuthingFragment;
import com.mitera.directhires.module.main.fragment.geek.GContactsFragment;
import com.mitera.directhires.module.main.fragment.geek.GFindFragentNew;
import com.mitera.directhires.module.main.fragment.geek.GFindPartJobFragment;
import com.mitera.directhires.module.main.fragment.geek.GMyFragment;
import com.mitera.directhires.module.main.fragment.geek.dialog.InterViewShareDialog;
import com.mitera.directhires.module.main.fragment.geek.filter.BusinessAreaFragment;
import com.mitera.directhires.module.main.fragment.geek.filter.JobFilterFragment;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.FilterFragment;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.entity.WantsJob;
import com.mitera.directhires.module.main.service.DownloadApkService;
import com.mitera.directhires.module.my.entity.BossInfoBean;
import com.mitera.directhires.module.web.WebViewFragment;
import com.mitera.directhires.receiver.NetTypeReceiver;
import com.mitera.directhires.service.LocationService;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.DateUtil;
import com.mitera.directhires.utils.PermissionChecker;
import com.mitera.directhires.utils.UrlOpener;
import com.mitera.directhires.utils.image.ImageUrlHelper;
import com.mitera.directhires.views.MTextView;
import com.monch.lbase.net.Params;
import com.monch.lbase.util.LText;
import com.monch.lbase.util.SP;
import com.techwolf.lib.tlog.Logger;
import com.twl.http.HttpExecutor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.api.ConfigRequest;
import net.api.InitDataRequest;
import net.api.InterviewListResponse;
import net.api.NoticeRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity implements View.OnClickListener, ContactObserverManager.BossListener, ContactObserverManager.CandidateListener {

    /**
     * Login status copied from LoginManager on every resume. showTabFragment builds tab fragments
     * only when it equals 1; any other value makes it release them all.
     */
    private int loginStatus;
    /**
     * Role that the attached fragments belong to. onCreate sets it from LoginManager, and
     * switchRoleFragments compares it with LoginManager's current role to detect a role change.
     */
    private ROLE role = ROLE.BOSS;
    /**
     * Index of the selected tab, and its meaning depends on the role. For BOSS, 0 to 3 are find,
     * part, contacts and my. For GEEK, 0 to 4 are find, part, choice, contacts and my. This
     * matches the view order in bindViews.
     */
    public int tabIndex = 0;
    /**
     * The boss and geek icon arrays point at the same views for the shared tabs, so boss index 2
     * and geek index 3 are the same contacts icon. Each array is indexed in step with its bundled
     * normal and pressed tables and its URL arrays, so their lengths have to stay equal.
     */
    private SimpleDraweeView bossTabIcons[] = new SimpleDraweeView[4];
    private SimpleDraweeView geekTabIcons[] = new SimpleDraweeView[5];
    private LinearLayout bossTabLayoutsFour[] = new LinearLayout[4];
    private LinearLayout tabLayouts[] = new LinearLayout[5];
    private LinearLayout contentLayout;
    @BindView(R.id.tv_my_count)
    MTextView tvMyCount;

    @BindView(R.id.ll_tab_part)
    View mLlTabPart;
    @BindView(R.id.tv_tag_find)
    TextView mTvTagFind;

    private GFindFragentNew geekFindFragment;
    private GFindPartJobFragment geekPartJobFragment;
    private WebViewFragment webChoiceFragment;
    private GContactsFragment geekContactsFragment;
    private GMyFragment geekMyFragment;
    private BFindFragment bossFindFragment;

    private BPartJobFragment bossPartJobFragment;
    private BContactsFragment bossContactsFragment;
    private BMyFragment bossMyFragment;
    private BPrePubFragment bossPrePubFragment;
    private AuthFailedFragment authFailedFragment;
    private AuthingFragment authingFragment;

    private BPrePartJobAFragment bossPrePartJobFragment;
    private PermissionChecker permissionRequester;
    public boolean hasFindTab;
    public boolean autoSwitchEnabled = true;

    private View myPointView, contactsPointView;
    private MTextView contactsCountView;
    /**
     * Set true in onResume. Both update dialogs return without showing while it is false.
     */
    public static boolean resumed = false;
    public static int pendingTab = -1;
    /**
     * Static gate read by getBossFragment: the approval-status branches for tab 0 apply only while
     * it is true.
     */
    public static boolean isF1Flow = false;

    private LocationService locationService;
    /**
     * Three timestamps. allLocationsReady reports true only once all three are nonzero.
     */
    public static long[] locationTimes = { 0, 0, 0 };
    /**
     * Process-wide want-job lists shared by every instance. onDestroy empties all four but keeps
     * the same list objects.
     */
    public static ArrayList<WantsJob> wantsJobsFind = new ArrayList<WantsJob>();
    public static ArrayList<WantsJob> wantsJobsPart = new ArrayList<>();
    public static ArrayList<WantsJob> wantsJobsChoice = new ArrayList<>();
    public static ArrayList<WantsJob> wantsJobsMy = new ArrayList<>();

    /**
     * Bundled boss icons, indexed like bossTabIcons. updateTabIcons uses them whenever a slot has
     * no custom URL.
     */
    private static final int[] tabIconsNormal = {
            R.mipmap.ic_main_tab_home_nor,
            R.mipmap.ic_main_tab_f2_nor,
            R.mipmap.ic_main_tab_contacts_nor,
            R.mipmap.ic_main_tab_my_nor
    };
    private static final int[] tabIconsPressed = {
            R.mipmap.ic_main_tab_home_pre,
            R.mipmap.ic_main_tab_f2_pre,
            R.mipmap.ic_main_tab_contacts_pre,
            R.mipmap.ic_main_tab_my_pre
    };
    /**
     * Bundled geek icons, indexed like geekTabIcons; the choice icon sits at index 2.
     */
    private static final int[] geekTabIconsNormal = {
            R.mipmap.ic_main_tab_full_nor,
            R.mipmap.ic_main_tab_part_nor,
            R.mipmap.ic_main_tab_choice_nor,
            R.mipmap.ic_main_tab_contacts_nor,
            R.mipmap.ic_main_tab_my_nor
    };
    private static final int[] geekTabIconsPressed = {
            R.mipmap.ic_main_tab_full_pre,
            R.mipmap.ic_main_tab_part_pre,
            R.mipmap.ic_main_tab_choice_pre,
            R.mipmap.ic_main_tab_contacts_pre,
            R.mipmap.ic_main_tab_my_pre
    };

    /**
     * Custom icon URLs that loadTabIconPrefs fills from SP. An empty string in a slot makes
     * updateTabIcons fall back to the bundled resource for that slot.
     */
    private String tabIconUrlBossNormal[] = new String[]{ "", "", "", "" };
    private String tabIconUrlBossPress[] = new String[]{ "", "", "", "" };
    private String tabIconUrlGeekNormal[] = new String[]{ "", "", "", "", "" };
    private String tabIconUrlGeekPress[] = new String[]{ "", "", "", "", "" };

    View.OnClickListener tabClickListener = new MainActivityTabClickListener(this);
    /**
     * Single-thread executor shared by all instances. Runnables submitted by the two notice-count
     * listeners therefore run one after another, never at the same time.
     */
    private static ExecutorService backgroundExecutor = Executors.newFixedThreadPool(1, new MainActivityThreadFactory());
    /**
     * Static, so once onCreate finds a stored boss icon URL, custom icons stay enabled for the
     * rest of the process, across activity instances.
     */
    private static boolean customTabIconsSet = false;
    public static boolean alive = false;
    /**
     * onDestroy resets it to 0, and onEvent pins it at 0 while an online part job exists.
     * Otherwise it grows by one for each unread contact message event.
     */
    public static int unreadInterviewCount;

    /**
     * Fragment currently shown in ll_main_view. showTabFragment hides it before showing the next
     * one, and does nothing when the requested fragment has the same class.
     */
    Fragment currentFragment = null;
    public static boolean noticeShown = false;
    public static boolean firstLaunch = false;
    public static boolean bossInfoSynced = false;
    public static boolean needShowPartJobGuide = false;
    public static boolean partJobGuideShown = false;

    /**
     * Last successful counts from ContactObserverManager. The listener callbacks write them, the
     * static getters read them, and onDestroy sets them to null.
     */
    private NoticeCount bossNoticeCount;

    private NoticeCount geekNoticeCount;

    public static final String TAG = MainActivity.class.getSimpleName();
    // only this app (same signature) may send the broadcasts that the main screen listens for
    public static final String BROADCAST_PERMISSION = "com.mitera.directhires.permission.BROADCAST";

    private BroadcastReceiver appUpgradeReceiver = new MainActivityAppUpgradeReceiver(this);

    private BroadcastReceiver contactRefreshReceiver = new MainActivityContactRefreshReceiver(this);

    /**
     * Submitted to backgroundExecutor each time a notice count arrives successfully.
     */
    private Runnable refreshNoticeRunnable = new MainActivityUnreadCountRunnable(this);

    /**
     * Both handlers are built while the activity object is constructed, so they bind to that
     * thread's looper. Their messages go to separate callback classes that receive this activity.
     */
    private Handler mainHandler = new Handler(new MainActivityUnreadBadgeCallback(this));

    private Handler taskHandler = new Handler(new MainActivityTaskHandlerCallback(this));

    private BroadcastReceiver loginErrorReceiver = new MainActivityLoginErrorReceiver(this);

    private BroadcastReceiver pushType51Receiver = new MainActivityPushType51Receiver(this);

    private BroadcastReceiver pushType52Receiver = new MainActivityPushType52Receiver(this);

    private BroadcastReceiver pushType101Receiver = new MainActivityPushType101Receiver(this);

    private BroadcastReceiver pushType102Receiver = new MainActivityPushType102Receiver(this);

    private BroadcastReceiver pushType103Receiver = new MainActivityPushType103Receiver(this);

    /**
     * Wall-clock milliseconds of the last approved notice refresh; 0 means no refresh yet.
     */
    private long lastNoticeRefreshTime;

    private BroadcastReceiver interviewListReceiver = new MainActivityJobListReceiver(this);

    /**
     * Package-private static bridges such as this one expose private fields and methods of this
     * activity at package level.
     */
    static SweetAlertDialog getUpdateDialog(MainActivity activity) {
        return activity.updateDialog;
    }

    /**
     * Each receiver is registered with BROADCAST_PERMISSION as the required sender permission, so
     * broadcasts from senders without that permission are not delivered. onDestroy unregisters all
     * nine receivers, so any receiver added here needs a matching unregister there.
     */
    private void registerReceivers() {
        IntentFilter contactFilter = new IntentFilter();
        contactFilter.addAction("com.mitera.directhires.RECEIVER_CONTACT_REFRESH_ACTION");
        registerReceiver(contactRefreshReceiver, contactFilter, BROADCAST_PERMISSION, null);
        IntentFilter loginErrorFilter = new IntentFilter();
        loginErrorFilter.addAction("com.mitera.directhires.RECEIVER_LOGIN_ERROR_ACTION");
        registerReceiver(loginErrorReceiver, loginErrorFilter, BROADCAST_PERMISSION, null);
        IntentFilter upgradeFilter = new IntentFilter();
        upgradeFilter.addAction("com.mitera.directhires.RECEIVER_APP_UPGRADE_ACTION");
        registerReceiver(appUpgradeReceiver, upgradeFilter, BROADCAST_PERMISSION, null);
        IntentFilter type51Filter = new IntentFilter();
        type51Filter.addAction("com.mitera.directhires.action.type.51");
        registerReceiver(pushType51Receiver, type51Filter, BROADCAST_PERMISSION, null);
        IntentFilter type52Filter = new IntentFilter();
        type52Filter.addAction("com.mitera.directhires.action.type.52");
        registerReceiver(pushType52Receiver, type52Filter, BROADCAST_PERMISSION, null);
        IntentFilter type101Filter = new IntentFilter();
        type101Filter.addAction("com.mitera.directhires.action.type.101");
        registerReceiver(pushType101Receiver, type101Filter, BROADCAST_PERMISSION, null);
        IntentFilter type102Filter = new IntentFilter();
        type102Filter.addAction("com.mitera.directhires.action.type.102");
        registerReceiver(pushType102Receiver, type102Filter, BROADCAST_PERMISSION, null);
        // pushType103Receiver also listens for the 58, 61, 60, 107 and 111 actions, so this one
        // receiver handles six actions.
        IntentFilter type103Filter = new IntentFilter();
        type103Filter.addAction("com.mitera.directhires.action.type.103");
        type103Filter.addAction("com.mitera.directhires.action.type.58");
        type103Filter.addAction("com.mitera.directhires.action.type.61");
        type103Filter.addAction("com.mitera.directhires.action.type.60");
        type103Filter.addAction("com.mitera.directhires.action.type.107");
        type103Filter.addAction("com.mitera.directhires.action.type.111");
        registerReceiver(pushType103Receiver, type103Filter, BROADCAST_PERMISSION, null);
        IntentFilter interviewListFilter = new IntentFilter();
        interviewListFilter.addAction("com.mitera.directhires.action.type.ijoblist");
        registerReceiver(interviewListReceiver, interviewListFilter, BROADCAST_PERMISSION, null);
    }

    static SweetAlertDialog getDownloadDialog(MainActivity activity) {
        return activity.downloadDialog;
    }

    /**
     * Sets the red dot on the my tab from flags stored in SP. For BOSS, the dot shows when any of
     * the 101, 102, 103 or 60 flags is set; at tabIndex 2 the flags are cleared and the dot is
     * hidden instead, so action102 set while on tab 0 shows the dot. For GEEK only action61
     * counts, and tab 3 takes the clearing role. A visible geek dot returns early; every other
     * path ends in updateGeekPhonePoint, which can override the result.
     */
    private void updateTabPointVisibility() {
        boolean action101 = SP.get().getBoolean("action101_main", false);
        boolean action102 = SP.get().getBoolean("action102_main", false);
        boolean action103 = SP.get().getBoolean("action103", false);
        boolean action60 = SP.get().getBoolean("action60_main", false);
        boolean action61 = SP.get().getBoolean("action61_main", false);
        if (myPointView != null && ROLE.BOSS == LoginManager.getRole()) {
            if (!action101 && !action102 && !action103 && !action60) {
                myPointView.setVisibility(View.GONE);
            } else {
                if (tabIndex != 2) {
                    myPointView.setVisibility(View.VISIBLE);
                } else {
                    clearBossActionFlags();
                }
            }
        }
        if (myPointView != null && ROLE.GEEK == LoginManager.getRole()) {
            if (action61) {
                if (tabIndex != 3) {
                    myPointView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    // clearGeekActionFlags also sets the phone-tab flag to true, so the
                    // updateGeekPhonePoint call that follows keeps the dot hidden.
                    clearGeekActionFlags();
                }
            } else {
                myPointView.setVisibility(View.GONE);
            }
        }
        updateGeekPhonePoint();
    }

    /**
     * Acts only for GEEK. A true phone-tab flag in SP hides the dot outright. Otherwise
     * flushHelperType 0 shows it and 1 hides it; any other value, or a missing login user, leaves
     * the visibility the caller set.
     */
    private void updateGeekPhonePoint() {
        if (ROLE.GEEK == LoginManager.getRole()) {
            boolean hideNumber = SP.get().getBoolean("com.mitera.directhires.F3_DISABLE_EXPOSE_PHONE_TAB", false);
            if (hideNumber) {
                myPointView.setVisibility(View.GONE);
                return;
            }
            UserBean loginUser = UserBean.getLoginUser(LoginManager.getUid());
            if (loginUser != null) {
                if (loginUser.flushHelperType == 0) {
                    myPointView.setVisibility(View.VISIBLE);
                } else if (loginUser.flushHelperType == 1) {
                    myPointView.setVisibility(View.GONE);
                }
            }
        }
    }

    static void showPunchCardDialog(MainActivity activity) {
        activity.showPunchCardDialog();
    }

    static PermissionChecker getPermissionRequester(MainActivity activity) {
        return activity.permissionRequester;
    }

    /**
     * Selects the push mode first. Then, only when the login status is 1, it broadcasts the login
     * change with FLAG_INCLUDE_STOPPED_PACKAGES so receivers in stopped packages also get it.
     */
    private void sendLoginStatusBroadcast() {
        PushModeController.selectPushMode();
        int loginStatus = LoginManager.getLoginStatus();
        if (loginStatus == 1) {
            Intent intentLoginChanged = new Intent();
            intentLoginChanged.setAction("com.mitera.directhires.RECEIVER_LOGIN_STATUS_CHANGED_ACTION");
            intentLoginChanged.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            sendBroadcast(intentLoginChanged);
        }
    }

    // Allows a notice refresh at most once every five minutes
    private boolean shouldRefreshNotice() {
        // Example: after a refresh is approved at time T, every call up to T + 300000 ms returns
        // false. The first call after that returns true and moves the stamp to its own time. A
        // zero stamp always passes.
        if (lastNoticeRefreshTime != 0L && System.currentTimeMillis() - lastNoticeRefreshTime <= 300000L) {
            return false;
        }
        lastNoticeRefreshTime = System.currentTimeMillis();
        return true;
    }

    /**
     * Keeps one SP entry per user and day whose key and value are both the uid followed by the
     * eight-digit yyyyMMdd day. On the first check of a day the entry is written, so its value
     * equals its key, and reportAppStart fires while live_day is 0. If the stored value ever
     * differs from the key, the entry named by that value is removed, the day entry is rewritten
     * and live_day is reset to 0, which also reports the start.
     */
    private void checkDailyLiveDay() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("", Locale.SIMPLIFIED_CHINESE);
        simpleDateFormat.applyPattern("yyyyMMdd");
        String nowTime = simpleDateFormat.format(Long.valueOf(System.currentTimeMillis()));
        if (TextUtils.isEmpty(SP.get().getString(LoginManager.getUid() + nowTime))) {
            SP.get().putString(LoginManager.getUid() + nowTime, LoginManager.getUid() + nowTime);
        }
        if (SP.get().getString(LoginManager.getUid() + nowTime).equals(LoginManager.getUid() + nowTime)) {
            if (SP.get().getInt("live_day") == 0) {
                reportAppStart();
            }
        } else {
            SP.get().remove(SP.get().getString(LoginManager.getUid() + nowTime));
            SP.get().putString(LoginManager.getUid() + nowTime, LoginManager.getUid() + nowTime);
            SP.get().putInt("live_day", 0);
            if (SP.get().getInt("live_day") == 0) {
                reportAppStart();
            }
        }
    }

    /**
     * Sends a GET with an empty parameter set. The reply goes to
     * MainActivityTabIconConfigCallback, which is built with this activity.
     */
    private void requestAdConfig() {
        String url = ApiUrls.URL_AD_CONFIG;
        Params params = new Params();
        MainActivityTabIconConfigCallback callback = new MainActivityTabIconConfigCallback(this);
        getRequest().get(url, Request.buildParams(url, params), callback);
    }

    /**
     * Stores the checker in permissionRequester so the getPermissionRequester bridge can reach it.
     * locationListener is passed in as its callback.
     */
    private void startPermissionCheck() {
        permissionRequester = new PermissionChecker(locationListener);
        permissionRequester.start();
    }

    List<InterviewListResponse.Item> interviewList;

    PermissionChecker.Callback locationListener = new MainActivityLocationPermissionCallback(this);

    HotJobWarningDialog hotJobDialog;

    /**
     * Only the first entry of interviewList is used, and the dialog is attached to the activity
     * App reports as current, which need not be this one. Nothing happens when there are no
     * interviews or no current activity. The analytics event carries the other party's id and the
     * interview id, and the dialog shows that party's name: the geek for BOSS, the boss for any
     * other role.
     */
    private void showPunchCardDialog() {
        if (interviewList == null || interviewList.size() <= 0) {
            return;
        }
        Activity currentActivity = App.get().getCurrentActivity();
        if (currentActivity == null) {
            return;
        }
        InterviewListResponse.Item interview = interviewList.get(0);
        String remindType = "";
        String contractName = "";
        if (ROLE.BOSS == LoginManager.getRole()) {
            remindType = "interview_clock_popup";
            contractName = interview.geekName;
            AnalyticsUtils.reportEvent(remindType, String.valueOf(interview.geekId), String.valueOf(interview.id));
        } else {
            remindType = "interview_clock_popup";
            AnalyticsUtils.reportEvent(remindType, String.valueOf(interview.bossId), String.valueOf(interview.id));
            contractName = interview.bossName;
        }
        DialogBossPunchCard bossPunchCard = new DialogBossPunchCard(currentActivity, new MainActivityPunchCardListener(this, currentActivity, interview), contractName);
        bossPunchCard.show();
    }

    /**
     * Copies the default display's width, height and density into static AppConfig2 fields.
     * onCreate runs it on a pool thread, and handleRunnableTwo runs it through the bridge.
     */
    private void readScreenMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        AppConfig2.screenWidth = dm.widthPixels;
        AppConfig2.screenHeight = dm.heightPixels;
        AppConfig2.screenDensity = dm.density;
    }

    /**
     * Called from a pool thread in onCreate. A GEEK whose user record has viewWay 1 and who would
     * land on tab 0 is moved to tab 1. The fragment and icon refresh is then posted to the main
     * handler, because fragment transactions and view updates belong on the main thread.
     */
    private void loadTabState() {
        UserBean loginUser = UserBean.getLoginUser(LoginManager.getUid());
        if (loginUser != null && tabIndex == 0 && LoginManager.getRole() == ROLE.GEEK && loginUser.userGeek != null && loginUser.userGeek.viewWay == 1) {
            tabIndex = 1;
        }
        App.get().getMainHandler().post(() -> {
            refreshTabs();
        });
    }
    /**
     * Shows the fragment first and redraws the icons second, so the pressed icon matches the tab
     * now on screen.
     */
    private void refreshTabs() {
        showTabFragment(tabIndex);
        updateTabIcons(tabIndex);
    }

    static void handleRunnableOne(MainActivity activity) {
        activity.refreshTabs();
    }

    static void handleRunnableTwo(MainActivity activity) {
        activity.readScreenMetrics();
    }

    static void handleRunnableThree(MainActivity activity) {
        activity.loadTabState();
    }

    static View setMyPointView(MainActivity activity, View myPointView) {
        activity.myPointView = myPointView;
        return myPointView;
    }

    static SweetAlertDialog setUpdateDialog(MainActivity activity, SweetAlertDialog updateDialog) {
        activity.updateDialog = updateDialog;
        return updateDialog;
    }

    static BMyFragment getBossMyFragment(MainActivity activity) {
        return activity.bossMyFragment;
    }

    NoticeRequest noticeRequest;

    ConfigRequest configRequest;

    /**
     * versionType 2 gets the dialog without a cancel button. Every other value gets the
     * cancellable dialog, which on one network type starts the download directly instead.
     */
    private void handleVersionUpdate(int versionType, String url, String des) {
        if (versionType != 2) {
            showUpdateDialog(url, des);
        } else {
            showForceUpdateDialog(url, des);
        }
    }

    /**
     * Handles only intents that have no action or ACTION_VIEW and also carry a data URI; anything
     * else returns at once.
     */
    private void handlePushIntent(Intent intent) {
        String action, dataStr;
        {
            if (intent == null) {
                return;
            }
            action = intent.getAction();
        }

        if (action == null || Intent.ACTION_VIEW.equals(action)) {
            Uri data = intent.getData();
            if (data == null) {
                return;
            }

            // The action and data are wiped right after they are read. onNewIntent and onResume
            // both pass this same intent here, so without the wipe one push URL would be opened
            // twice.
            dataStr = data.toString();
            // clear data
            intent.setAction(null);
            intent.setData(null);
        } else {
            return;
        }

        if (com.monch.lbase.util.LText.empty(dataStr)) {
            return;
        }

        // The URL is opened first and the click is reported after. type defaults to an empty
        // string and lid to "0", while lid2 to lid4 are sent as parsed and may be null. A packType
        // parameter adds a second event.
        UrlOpener.getInstance().handleUrl(this, dataStr);
        if (!TextUtils.isEmpty(dataStr)) {
            Map<String, String> uriMap = UrlOpener.getInstance().parseParams(dataStr);
            if (uriMap != null) {
                String type = uriMap.get("type");
                if (TextUtils.isEmpty(type)) {
                    type = "";
                }
                String lid = uriMap.get("lid");
                String lid2 = uriMap.get("lid2");
                String lid3 = uriMap.get("lid3");
                String lid4 = uriMap.get("lid4");
                if (TextUtils.isEmpty(lid)) {
                    lid = "0";
                }
                Params par = new Params();
                par.put("action", "app-push-click");
                par.put("p", type);
                par.put("p2", lid);
                par.put("p3", lid2);
                par.put("p4", lid3);
                par.put("p5", lid4);
                AnalyticsUtils.reportParams(par);
                if (uriMap.containsKey("packType")) {
                    String packType = uriMap.get("packType");
                    AnalyticsUtils.reportEvent("sms_push_click", packType);
                }
            }
        }
    }

    /**
     * Sends the fixed values status 3 and userBossShopId -1. The given callback is wrapped,
     * together with this activity, in MainActivityUnreadJobsRequestCallback.
     */
    private void requestUnreadJobs(final UnreadJobsCallback callback) {
        String url = ApiUrls.URL_UNREAD_JOBS;
        Params params = new Params();
        params.put("status", "3");
        params.put("userBossShopId", "-1");
        MainActivityUnreadJobsRequestCallback jobsCallback = new MainActivityUnreadJobsRequestCallback(this, callback);
        getRequest().get(url, Request.buildParams(url, params), jobsCallback);
    }

    static void showTabFragment(MainActivity activity, int index) {
        activity.showTabFragment(index);
    }

    static void handleVersionUpdate(MainActivity activity, int versionType, String url, String des) {
        activity.handleVersionUpdate(versionType, url, des);
    }

    static void requestUnreadJobs(MainActivity activity, UnreadJobsCallback callback) {
        activity.requestUnreadJobs(callback);
    }

    private SweetAlertDialog updateDialog;
    private boolean updateDialogShown = false;

    /**
     * Shows nothing before the first onResume, and at most once per instance, because
     * updateDialogShown is set and nothing in this class resets it. The dialog cannot be cancelled
     * and has only a confirm button. An empty message is replaced by the built-in text. The flag
     * is set just before show, so a finishing activity leaves it false and a later call can try
     * again.
     */
    private void showForceUpdateDialog(final String url, String msg) {
        if (!resumed) {
            return;
        }
        if (updateDialogShown) {
            return;
        }
        if (updateDialog != null) {
            updateDialog = null;
        }
        updateDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        updateDialog.setCancelable(false);
        updateDialog.setTitleText("更新提示");
        updateDialog.setContentText(LText.empty(msg) ? "您有新的版本，请下载更新后再使用" : msg);
        updateDialog.setConfirmText("确定");
        updateDialog.setConfirmClickListener(new MainActivityForceUpdateConfirmListener(this, url));
        updateDialog.setOnKeyListener(new MainActivityForceUpdateKeyListener(this));
        if (!isFinishing()) {
            updateDialogShown = true;
            updateDialog.show();
        }
    }

    static SweetAlertDialog setDownloadDialog(MainActivity activity, SweetAlertDialog downloadDialog) {
        activity.downloadDialog = downloadDialog;
        return downloadDialog;
    }

    static GMyFragment getGeekMyFragment(MainActivity activity) {
        return activity.geekMyFragment;
    }

    /**
     * Reads and then removes the tab, msgId, fromId and Main_push_url extras, so a later resume
     * with the same intent does not apply them again. A push URL is opened and reported as in
     * handlePushIntent, but without the packType event. A tab of -1, the fallback passed to
     * LText.getInt, leaves tabIndex unchanged. Any exception is printed and swallowed, and
     * tabIndex keeps its old value.
     */
    private void handleTabIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            String tabStr = intent.getStringExtra("tab");
            String pushUrl = intent.getStringExtra("Main_push_url");
            intent.removeExtra("tab");
            intent.removeExtra("msgId");
            intent.removeExtra("fromId");
            intent.removeExtra("Main_push_url");
            int tab = LText.getInt(tabStr, -1);
            if (!TextUtils.isEmpty(pushUrl)) {
                UrlOpener.getInstance().handleUrl(this, pushUrl);
                Map<String, String> uriMap = UrlOpener.getInstance().parseParams(pushUrl);
                if (uriMap != null) {
                    String type = uriMap.get("type");
                    if (TextUtils.isEmpty(type)) {
                        type = "";
                    }
                    String lid = uriMap.get("lid");
                    String lid2 = uriMap.get("lid2");
                    String lid3 = uriMap.get("lid3");
                    String lid4 = uriMap.get("lid4");
                    if (TextUtils.isEmpty(lid)) {
                        lid = "0";
                    }
                    Params par = new Params();
                    par.put("action", "app-push-click");
                    par.put("p", type);
                    par.put("p2", lid);
                    par.put("p3", lid2);
                    par.put("p4", lid3);
                    par.put("p5", lid4);
                    AnalyticsUtils.reportParams(par);
                }
            }
            if (tab != -1) {
                tabIndex = tab;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void updateTabIcons(MainActivity activity, int index) {
        activity.updateTabIcons(index);
    }

    private SweetAlertDialog downloadDialog;

    private boolean downloadDialogShown = false;

    /**
     * When NetTypeReceiver reports 8001, the APK download service starts at once with the url and
     * no dialog appears, even before resume. In every other case the rules match
     * showForceUpdateDialog, with a separate shown flag and an extra cancel button.
     */
    private void showUpdateDialog(final String url, String msg) {
        if (NetTypeReceiver.getNetType() == 8001) {
            Intent intent = new Intent(this, DownloadApkService.class);
            intent.putExtra("url", url);
            startService(intent);
            return;
        }
        if (!resumed) {
            return;
        }
        if (downloadDialogShown) {
            return;
        }
        if (downloadDialog != null) {
            downloadDialog = null;
        }
        downloadDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        downloadDialog.setCancelable(false);
        downloadDialog.setTitleText("更新提示");
        downloadDialog.setContentText(LText.empty(msg) ? "您有新的版本，请下载更新后再使用" : msg);
        downloadDialog.setCancelText("取消");
        downloadDialog.setConfirmText("确定");
        downloadDialog.setConfirmClickListener(new MainActivityUpdateConfirmListener(this, url));
        downloadDialog.setOnKeyListener(new MainActivityUpdateKeyListener(this));
        if (!isFinishing()) {
            downloadDialogShown = true;
            downloadDialog.show();
        }
    }

    static LinearLayout getContentLayout(MainActivity activity) {
        return activity.contentLayout;
    }

    /**
     * The contactsPointView check makes this do nothing until bindViews has run. A logged-out
     * state releases every cached fragment and shows nothing. Transactions use
     * commitAllowingStateLoss, so calls made after onSaveInstanceState do not throw.
     * isVisibleToUser is set here when a fragment is added, so a fragment that already has it is
     * only shown again. Example: going from tab 0 to tab 3 and back hides find and adds my, then
     * hides my and shows find without adding it again.
     */
    private void showTabFragment(int curTabIndex) {
        if (isFinishing() || contactsPointView == null) {
            return;
        }
        BaseFragment fragment = null;
        if (loginStatus == 1) {
            if (role == ROLE.GEEK) {
                fragment = getGeekFragment(curTabIndex);
            } else if (role == ROLE.BOSS) {
                fragment = getBossFragment(curTabIndex);
            }
        } else {
            releaseAllFragments();
            return;
        }
        if (fragment == null) {
            return;
        }
        if (currentFragment != null && fragment.getClass() == currentFragment.getClass()) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        if (currentFragment != null) {
            fm.beginTransaction().hide(currentFragment).commitAllowingStateLoss();
        }
        if (fragment.isVisibleToUser) {
            fm.beginTransaction().show(fragment).commitAllowingStateLoss();
        } else {
            fragment.isVisibleToUser = true;
            fm.beginTransaction().add(R.id.ll_main_view, fragment).commitAllowingStateLoss();
        }
        currentFragment = fragment;
    }

    /**
     * Returns a cached fragment or creates one on first use. A missing login user clears the
     * session and returns null, and a user without boss info also yields null; in both cases
     * showTabFragment shows nothing.
     */
    private BaseFragment getBossFragment(int index) {
        UserBean loginUser = UserBean.getLoginUser(LoginManager.getUid());
        if (loginUser == null) {
            LoginManager.clearSession((Context) this, false);
            return null;
        }
        BossInfoBean bossInfo = loginUser.userBoss;
        if (bossInfo == null) {
            return null;
        }
        Bundle bundle;
        switch (index) {
            // Tab 0 counts kind-one jobs. With no such job and isF1Flow set, approveStatus 2 or 4
            // gives the auth-failed screen. approveStatus 3 gives the pre-publish screen when
            // goF1BlankPublish is set, and the authing screen otherwise. Failing those, published
            // jobs plus at least one kind-one job give the find fragment. Every remaining case
            // gives pre-publish and logs an analytics event.
            case 0:
                boolean goF1BlankPublish = loginUser.goF1BlankPublish;
                if (loginUser.authentication == null) {
                    // Runs each time tab 0 is resolved, so a user without authentication gets a
                    // new LocationService created and started on every call.
                    startLocationService();
                }
                List jobs = LoginManager.filterKindOneJobs(bossInfo.pubJobList);
                int size = jobs == null ? 0 : jobs.size();
                if ((bossInfo.approveStatus == 2 || bossInfo.approveStatus == 4) && size == 0 && isF1Flow) {
                    if (authFailedFragment == null) {
                        authFailedFragment = AuthFailedFragment.newInstance();
                    }
                    return authFailedFragment;
                } else if (bossInfo.approveStatus == 3 && size == 0 && isF1Flow) {
                    if (goF1BlankPublish) {
                        if (bossPrePubFragment == null) {
                            bossPrePubFragment = BPrePubFragment.newInstance();
                        }
                        AnalyticsUtils.reportEvent("f1-gap-publish-show");
                        return bossPrePubFragment;
                    }
                    if (authingFragment == null) {
                        authingFragment = AuthingFragment.newInstance();
                    }
                    return authingFragment;
                } else if (LoginManager.hasPublishedJobs(UserBean.getLoginUser(LoginManager.getUid().longValue())) && size > 0) {
                    if (bossFindFragment == null) {
                        bossFindFragment = BFindFragment.newInstance((Bundle) null);
                    }
                    return bossFindFragment;
                } else {
                    if (bossPrePubFragment == null) {
                        bossPrePubFragment = BPrePubFragment.newInstance();
                    }
                    AnalyticsUtils.reportEvent("f1-gap-publish-show");
                    return bossPrePubFragment;
                }
            // Tab 1 depends on kind-two jobs. A non-null empty list is decided by partView: 0
            // gives the pre-part-job screen and 1 the part-job fragment with type 0. A null or
            // non-empty list gives the part-job fragment with type 1. The type is fixed when the
            // fragment is first built, so a cached instance created with type 0 keeps type 0 after
            // jobs are published.
            case 1:
                List part = LoginManager.filterKindTwoJobs(bossInfo.pubJobList);
                int size2 = part == null ? 0 : part.size();
                if (part != null && size2 == 0) {
                    if (loginUser.partView == 0) {
                        if (bossPrePartJobFragment == null) {
                            bossPrePartJobFragment = BPrePartJobAFragment.newInstance();
                        }
                        return bossPrePartJobFragment;
                    } else if (loginUser.partView == 1) {
                        if (bossPartJobFragment == null) {
                            bundle = new Bundle();
                            bundle.putInt("type", 0);
                            bossPartJobFragment = BPartJobFragment.newInstance(bundle);
                        }
                        return bossPartJobFragment;
                    }
                    // any other partView falls through to the contacts tab
                } else {
                    if (bossPartJobFragment == null) {
                        bundle = new Bundle();
                        bundle.putInt("type", 1);
                        bossPartJobFragment = BPartJobFragment.newInstance(bundle);
                    }
                    return bossPartJobFragment;
                }
            case 2:
                if (bossContactsFragment == null) {
                    bossContactsFragment = BContactsFragment.newInstance((Bundle) null);
                }
                return bossContactsFragment;
            case 3:
                if (bossMyFragment == null) {
                    bossMyFragment = BMyFragment.newInstance((Bundle) null);
                }
                return bossMyFragment;
            default:
                return null;
        }
    }

    /**
     * A context that is not an Activity has no task to join, so FLAG_ACTIVITY_NEW_TASK is added;
     * Android requires it when an activity is started from such a context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Marks the launch with the FROME extra set to LOGIN and starts it through ActivityNavigator.
     * setFlags replaces any flags the intent already had.
     */
    public static void startFromLogin(Activity activity) {
        Intent i = new Intent(activity, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.putExtra("FROME", "LOGIN");
        ActivityNavigator.start(activity, i, true, 1);
    }

    static String[] getTabIconUrlBossNormal(MainActivity activity) {
        return activity.tabIconUrlBossNormal;
    }

    /**
     * The five geek tabs map one to one onto lazily created fragments. Any index outside 0 to 4
     * returns null, which showTabFragment treats as nothing to show.
     */
    private BaseFragment getGeekFragment(int index) {
        Bundle args;
        switch (index) {
            case 0:
                if (geekFindFragment == null) {
                    geekFindFragment = GFindFragentNew.newInstance((Bundle) null);
                }
                return geekFindFragment;
            case 1:
                if (geekPartJobFragment == null) {
                    geekPartJobFragment = GFindPartJobFragment.newInstance();
                }
                return geekPartJobFragment;
            case 2:
                // The choice tab is a web page whose URL is the current web host plus the choice
                // path; navparams passes the bar colours as JSON. These args are used only when
                // the fragment is first created, so a later web host change does not reach a
                // cached fragment.
                if (webChoiceFragment == null) {
                    args = new Bundle();
                    StringBuilder sb = new StringBuilder();
                    sb.append(ApiUrls.getWebHost());
                    sb.append("html/spa/choice.html#/");
                    args.putString("DATA_URL", sb.toString());
                    args.putString("navparams", "{\"color\":\"333333\",\"background\":\"ffffff\"}");
                    args.putString("from_type", "from_type_choice");
                    webChoiceFragment = WebViewFragment.newInstance(args);
                }
                return webChoiceFragment;
            case 3:
                if (geekContactsFragment == null) {
                    geekContactsFragment = GContactsFragment.newInstance((Bundle) null);
                }
                return geekContactsFragment;
            case 4:
                if (geekMyFragment == null) {
                    geekMyFragment = GMyFragment.newInstance(null);
                }
                return geekMyFragment;
            default:
                return null;
        }
    }

    static String[] getTabIconUrlBossPress(MainActivity activity) {
        return activity.tabIconUrlBossPress;
    }

    /**
     * Paints the pressed icon at index and normal icons everywhere else, for the current role.
     * Without custom icons, only bundled resources are used. With them, each slot uses its URL
     * when that is non-empty and its bundled resource otherwise. Example: a BOSS at index 1 with
     * only tabIconUrlBossPress[1] set shows that URL on the part icon and bundled normal icons on
     * the other three. An index outside the role's range leaves every icon normal.
     */
    private void updateTabIcons(int index) {
        int originSize;
        if (customTabIconsSet) {
            if (role == ROLE.BOSS) {
                originSize = 0;
                // All URL arrays are reloaded from SP when the first normal URL in memory is empty
                // but the stored boss slot-0 normal URL is not. Both role branches test that same
                // stored key.
                if (TextUtils.isEmpty(tabIconUrlBossNormal[0])
                        && !TextUtils.isEmpty(SP.get().getString("com.mitera.directhires.SP_KEY_MAIN_TAB_ICON_B_NORMAL0", "")))
                {
                    originSize = 0;
                    loadTabIconPrefs();
                }
                for (int i = originSize; i < bossTabIcons.length; i += 1) {
                    if (index == i) {
                        if (TextUtils.isEmpty(tabIconUrlBossPress[i])) {
                            bossTabIcons[i].setImageResource(tabIconsPressed[i]);
                        } else {
                            bossTabIcons[i].setImageURI(ImageUrlHelper.toUri(tabIconUrlBossPress[i]));
                        }
                    } else {
                        if (TextUtils.isEmpty(tabIconUrlBossNormal[i])) {
                            bossTabIcons[i].setImageResource(tabIconsNormal[i]);
                        } else {
                            bossTabIcons[i].setImageURI(ImageUrlHelper.toUri(tabIconUrlBossNormal[i]));
                        }
                    }
                }
            } else if (role == ROLE.GEEK) {
                originSize = 0;
                if (TextUtils.isEmpty(tabIconUrlGeekNormal[0])
                        && !TextUtils.isEmpty(SP.get().getString("com.mitera.directhires.SP_KEY_MAIN_TAB_ICON_B_NORMAL0", "")))
                {
                    originSize = 0;
                    loadTabIconPrefs();
                }
                for (int i = originSize; i < geekTabIcons.length; i += 1) {
                    if (index == i) {
                        if (TextUtils.isEmpty(tabIconUrlGeekPress[i])) {
                            geekTabIcons[i].setImageResource(geekTabIconsPressed[i]);
                        } else {
                            geekTabIcons[i].setImageURI(ImageUrlHelper.toUri(tabIconUrlGeekPress[i]));
                        }
                    } else {
                        if (TextUtils.isEmpty(tabIconUrlGeekNormal[i])) {
                            geekTabIcons[i].setImageResource(geekTabIconsNormal[i]);
                        } else {
                            geekTabIcons[i].setImageURI(ImageUrlHelper.toUri(tabIconUrlGeekNormal[i]));
                        }
                    }
                }
            }

        } else {
            if (role == ROLE.BOSS) {
                for (int i = 0; i < bossTabIcons.length; i += 1) {
                    if (index == i) {
                        bossTabIcons[i].setImageResource(tabIconsPressed[i]);
                    } else {
                        bossTabIcons[i].setImageResource(tabIconsNormal[i]);
                    }
                }
            } else if (role == ROLE.GEEK) {
                for (int i = 0; i < geekTabIcons.length; i += 1) {
                    if (index == i) {
                        geekTabIcons[i].setImageResource(geekTabIconsPressed[i]);
                    } else {
                        geekTabIcons[i].setImageResource(geekTabIconsNormal[i]);
                    }
                }
            }
        }
    }

    static String[] getTabIconUrlGeekNormal(MainActivity activity) {
        return activity.tabIconUrlGeekNormal;
    }

    static String[] getTabIconUrlGeekPress(MainActivity activity) {
        return activity.tabIconUrlGeekPress;
    }

    static void clearTabIconPrefs(MainActivity activity) {
        activity.clearTabIconPrefs();
    }

    public static boolean allLocationsReady() {
        return locationTimes[0] != 0 && locationTimes[1] != 0 && locationTimes[2] != 0;
    }

    static BContactsFragment getBossContactsFragment(MainActivity activity) {
        return activity.bossContactsFragment;
    }

    static boolean getCustomTabIconsSet() {
        return customTabIconsSet;
    }

    static GContactsFragment getGeekContactsFragment(MainActivity activity) {
        return activity.geekContactsFragment;
    }

    static ExecutorService getBackgroundExecutor() {
        return backgroundExecutor;
    }

    /**
     * The metrics read runs on the app's shared pool, so it does not run on the thread that calls
     * onCreate.
     */
    private void readScreenMetricsAsync() {
        App.get().getThreadPool().execute(() -> {
            readScreenMetrics();
        });
    }

    static void clearBossActionFlags(MainActivity activity) {
        activity.clearBossActionFlags();
    }

    /**
     * Sent first in onCreate, before the role is read. The response goes to
     * MainActivityInitDataCallback.
     */
    private void requestInitData() {
        HttpExecutor.execute(new InitDataRequest(new MainActivityInitDataCallback(this)));
    }

    static void clearGeekActionFlags(MainActivity activity) {
        activity.clearGeekActionFlags();
    }

    static Runnable getRefreshNoticeRunnable(MainActivity activity) {
        return activity.refreshNoticeRunnable;
    }

    /**
     * Called on every resume. The presenter's result goes to MainActivityLoginStatusCallback,
     * which is built with this activity.
     */
    private void requestLoginStatus() {
        new LoginPresenter(new MainActivityLoginStatusCallback(this)).request();
    }

    static Handler getMainHandler(MainActivity activity) {
        return activity.mainHandler;
    }

    /**
     * Builds and starts a new LocationService on every call and keeps only the latest one in
     * locationService; onDestroy stops that one.
     */
    private void startLocationService() {
        locationService = new LocationService(this, true);
        locationService.start();
    }

    static View getContactsPointView(MainActivity activity) {
        return activity.contactsPointView;
    }

    /**
     * Fills the tab arrays from act_main. The find, part, contacts and my views are shared by the
     * boss and geek arrays, and only the geek array includes the choice tab. It must run after
     * role is set, because a BOSS hides the choice layout here. All five tab layouts end up with
     * tabClickListener.
     */
    private void bindViews() {
        contentLayout = (LinearLayout) findViewById(R.id.ll_main_view);
        bossTabLayoutsFour[0] = (LinearLayout) findViewById(R.id.ll_tab_find);
        bossTabLayoutsFour[1] = (LinearLayout) findViewById(R.id.ll_tab_part);
        bossTabLayoutsFour[2] = (LinearLayout) findViewById(R.id.ll_tab_contacts);
        bossTabLayoutsFour[3] = (LinearLayout) findViewById(R.id.ll_tab_my);
        tabLayouts[0] = (LinearLayout) findViewById(R.id.ll_tab_find);
        tabLayouts[1] = (LinearLayout) findViewById(R.id.ll_tab_part);
        tabLayouts[2] = (LinearLayout) findViewById(R.id.ll_tab_choice);
        tabLayouts[3] = (LinearLayout) findViewById(R.id.ll_tab_contacts);
        tabLayouts[4] = (LinearLayout) findViewById(R.id.ll_tab_my);
        bossTabIcons[0] = (SimpleDraweeView) findViewById(R.id.iv_tab_find);
        bossTabIcons[1] = (SimpleDraweeView) findViewById(R.id.iv_tab_part);
        bossTabIcons[2] = (SimpleDraweeView) findViewById(R.id.iv_tab_contacts);
        bossTabIcons[3] = (SimpleDraweeView) findViewById(R.id.iv_tab_my);
        geekTabIcons[0] = (SimpleDraweeView) findViewById(R.id.iv_tab_find);
        geekTabIcons[1] = (SimpleDraweeView) findViewById(R.id.iv_tab_part);
        geekTabIcons[2] = (SimpleDraweeView) findViewById(R.id.iv_tab_choice);
        geekTabIcons[3] = (SimpleDraweeView) findViewById(R.id.iv_tab_contacts);
        geekTabIcons[4] = (SimpleDraweeView) findViewById(R.id.iv_tab_my);
        myPointView = findViewById(R.id.v_my_point);
        contactsPointView = findViewById(R.id.v_contacts_point);
        contactsCountView = (MTextView) findViewById(R.id.tv_contacts_count);
        View contacts = findViewById(R.id.ll_tab_contacts);
        contacts.setOnClickListener(this);
        if (this.role == ROLE.BOSS) {
            tabLayouts[2].setVisibility(View.GONE);
        }
        for (LinearLayout layout : tabLayouts) {
            layout.setOnClickListener(this.tabClickListener);
        }
    }

    static MTextView getContactsCountView(MainActivity activity) {
        return activity.contactsCountView;
    }

    /**
     * bossInfoSynced is static, so the boss start tab is computed only on the first resume in the
     * process; later resumes keep the tab the user picked.
     */
    private void maybeInitBossTabs() {
        if (LoginManager.getRole() == ROLE.BOSS && !bossInfoSynced) {
            computeBossTabIndex();
            bossInfoSynced = true;
        }
    }

    static NoticeCount getBossNoticeCount(MainActivity activity) {
        return activity.bossNoticeCount;
    }

    /**
     * No jobs at all gives tab 0, and at least one kind-one job also gives tab 0. Otherwise at
     * least one kind-two job gives tab 1. A null user, null boss info, or jobs of neither kind
     * leave tabIndex unchanged. Example: a list holding only kind-two jobs selects tab 1.
     */
    private void computeBossTabIndex() {
        UserBean loginUser = UserBean.getLoginUser(LoginManager.getUid());
        if (loginUser == null || loginUser.userBoss == null) {
            return;
        }
        if (loginUser.userBoss.pubJobList == null || loginUser.userBoss.pubJobList.size() == 0) {
            tabIndex = 0;
            return;
        }
        List p = LoginManager.filterKindTwoJobs(loginUser.userBoss.pubJobList);
        List jz = LoginManager.filterKindOneJobs(loginUser.userBoss.pubJobList);
        if (jz != null && (jz == null || jz.size() != 0)) {
            tabIndex = 0;
            return;
        }
        if (p != null && p.size() > 0) {
            tabIndex = 1;
        }
    }

    static NoticeCount getGeekNoticeCount(MainActivity activity) {
        return activity.geekNoticeCount;
    }

    /**
     * Runs at most once per day. Today is marked before the check, so a dismissed dialog does not
     * return until the next day. Enabled notifications are only logged with device details.
     * Disabled ones get a dialog whose actions go to MainActivityNotificationSettingsListener.
     */
    private void checkNotificationPermission() {
        boolean shown = DateUtil.isMarkedToday("date_notification");
        if (shown) {
            return;
        }
        DateUtil.markToday("date_notification");
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        boolean activeNotify = manager.areNotificationsEnabled();
        if (activeNotify) {
            Logger.info(TAG,
                    "通知权限已经被打开\n"
                            + "手机型号:" + Build.MODEL + "\n"
                            + "SDK版本:" + Build.VERSION.SDK + "\n"
                            + "系统版本:" + Build.VERSION.RELEASE + "\n"
                            + "软件包名:" + getPackageName());
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(this, new MainActivityNotificationSettingsListener(this));
        dialog.setTitle("通知设置");
        dialog.setMessage("请开启通知，否则会错过重要消息！");
        dialog.setNegativeText("取消");
        dialog.setPositiveText("去开启");
        dialog.show();
    }

    static View getMyPointView(MainActivity activity) {
        return activity.myPointView;
    }

    /**
     * POSTs an empty parameter set to the startup endpoint, with the reply going to
     * MainActivityStartupDataCallback. It is reached through the static postStartupData bridge.
     */
    private void postStartupData() {
        String url = ApiUrls.URL_STARTUP_DATA;
        Params params = new Params();
        MainActivityStartupDataCallback callback = new MainActivityStartupDataCallback(this);
        getRequest().post(url, Request.buildParams(url, params), callback);
    }

    /**
     * configRequest is kept so onDestroy can cancel it. The nine JSON updates start right after
     * it, in this fixed order.
     */
    private void requestConfigData() {
        configRequest = new ConfigRequest(new MainActivityConfigCallback(this));
        HttpExecutor.execute(configRequest);
        JsonUpdateUtils.updateJobJson();
        JsonUpdateUtils.updateLureJson();
        JsonUpdateUtils.updateDegreeJson();
        JsonUpdateUtils.updateExperienceJson();
        JsonUpdateUtils.updateWorkJson();
        JsonUpdateUtils.updatePartJobJson();
        JsonUpdateUtils.updatePartJobSalaryJson();
        JsonUpdateUtils.updateFindJobTypeJson();
        JsonUpdateUtils.updateShopTypeJson();
    }

    static boolean shouldRefreshNotice(MainActivity activity) {
        return activity.shouldRefreshNotice();
    }

    /**
     * Blanks every stored custom icon URL in SP, four boss pairs and five geek pairs. The
     * in-memory arrays and customTabIconsSet stay as they are until the next loadTabIconPrefs.
     */
    private void clearTabIconPrefs() {
        int originSize = 0;
        for (int i = 0; i < tabIconUrlBossNormal.length; i++) {
            SP.get().putString("com.mitera.directhires.SP_KEY_MAIN_TAB_ICON_B_NORMAL" + i, "");
            SP.get().putString("com.mitera.directhires.SP_KEY_MAIN_TAB_ICON_B_PRESS" + i, "");
        }
        for (int i = originSize; i < tabIconUrlGeekNormal.length; i++) {
            SP.get().putString("com.mitera.directhires.SP_KEY_MAIN_TAB_ICON_C_NORMAL" + i, "");
            SP.get().putString("com.mitera.directhires.SP_KEY_MAIN_TAB_ICON_C_PRESS" + i, "");
        }
    }

    static void postStartupData(MainActivity activity) {
        activity.postStartupData();
    }

    /**
     * Copies the stored URLs into the four arrays; the key suffix i matches the array index, with
     * B for boss and C for geek. Slots with nothing stored become empty strings, which
     * updateTabIcons treats as a request for the bundled icon.
     */
    private void loadTabIconPrefs() {
        int originSize = 0;
        for (int i = 0; i < tabIconUrlBossNormal.length; i++) {
            tabIconUrlBossNormal[i] = SP.get().getString("com.mitera.directhires.SP_KEY_MAIN_TAB_ICON_B_NORMAL" + i, "");
            tabIconUrlBossPress[i] = SP.get().getString("com.mitera.directhires.SP_KEY_MAIN_TAB_ICON_B_PRESS" + i, "");
        }
        for (int i = originSize; i < tabIconUrlGeekNormal.length; i++) {
            tabIconUrlGeekNormal[i] = SP.get().getString("com.mitera.directhires.SP_KEY_MAIN_TAB_ICON_C_NORMAL" + i, "");
            tabIconUrlGeekPress[i] = SP.get().getString("com.mitera.directhires.SP_KEY_MAIN_TAB_ICON_C_PRESS" + i, "");
        }
    }

    static void updateTabPointVisibility(MainActivity activity) {
        activity.updateTabPointVisibility();
    }

    static BFindFragment getBossFindFragment(MainActivity activity) {
        return activity.bossFindFragment;
    }

    /**
     * Resets exactly the four flags that updateTabPointVisibility tests for BOSS, then hides the
     * dot. myPointView must already be bound.
     */
    private void clearBossActionFlags() {
        SP.get().putBoolean("action101_main", false);
        SP.get().putBoolean("action102_main", false);
        SP.get().putBoolean("action103", false);
        SP.get().putBoolean("action60_main", false);
        myPointView.setVisibility(View.GONE);
    }

    static BPartJobFragment getBossPartJobFragment(MainActivity activity) {
        return activity.bossPartJobFragment;
    }

    /**
     * Besides clearing action61, it sets the phone-tab flag to true, so updateGeekPhonePoint keeps
     * the dot hidden from then on.
     */
    private void clearGeekActionFlags() {
        SP.get().putBoolean("action52_main", false);
        SP.get().putBoolean("com.mitera.directhires.F3_DISABLE_EXPOSE_PHONE_TAB", true);
        SP.get().putBoolean("action61_main", false);
        myPointView.setVisibility(View.GONE);
    }

    /**
     * Compares the role LoginManager reports now with the role the cached fragments belong to. On
     * a change, every cached fragment of the old role is removed in one transaction, told to
     * release its resources and dropped; the content layout is cleared and role is updated.
     * Nothing happens when the roles match. onResume calls it before showTabFragment, so the next
     * lookup builds fragments for the new role.
     */
    private void switchRoleFragments() {
        ROLE fromRole = LoginManager.getRole();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        if (fromRole != role) {
            if (fromRole == ROLE.GEEK) {
                if (bossPrePubFragment != null) {
                    trans.remove(bossPrePubFragment);
                    bossPrePubFragment.onReleaseResources();
                    bossPrePubFragment = null;
                }
                if (bossFindFragment != null) {
                    trans.remove(bossFindFragment);
                    bossFindFragment.onReleaseResources();
                    bossFindFragment = null;
                }
                if (bossPartJobFragment != null) {
                    trans.remove(bossPartJobFragment);
                    bossPartJobFragment.onReleaseResources();
                    bossPartJobFragment = null;
                }
                if (bossPrePartJobFragment != null) {
                    trans.remove(bossPrePartJobFragment);
                    bossPrePartJobFragment.onReleaseResources();
                    bossPrePartJobFragment = null;
                }
                if (bossContactsFragment != null) {
                    trans.remove(bossContactsFragment);
                    bossContactsFragment.onReleaseResources();
                    bossContactsFragment = null;
                }
                if (bossMyFragment != null) {
                    trans.remove(bossMyFragment);
                    bossMyFragment.onReleaseResources();
                    bossMyFragment = null;
                }
                contentLayout.removeAllViews();
                role = ROLE.GEEK;
            } else if (fromRole == ROLE.BOSS) {
                if (geekFindFragment != null) {
                    trans.remove(geekFindFragment);
                    geekFindFragment.onReleaseResources();
                    geekFindFragment = null;
                }
                if (geekPartJobFragment != null) {
                    trans.remove(geekPartJobFragment);
                    geekPartJobFragment.onReleaseResources();
                    geekPartJobFragment = null;
                }
                if (webChoiceFragment != null) {
                    trans.remove(webChoiceFragment);
                    webChoiceFragment.onReleaseResources();
                    webChoiceFragment = null;
                }
                if (geekContactsFragment != null) {
                    trans.remove(geekContactsFragment);
                    geekContactsFragment.onReleaseResources();
                    geekContactsFragment = null;
                }
                if (geekMyFragment != null) {
                    trans.remove(geekMyFragment);
                    geekMyFragment.onReleaseResources();
                    geekMyFragment = null;
                }
                contentLayout.removeAllViews();
                role = ROLE.BOSS;
            }
            trans.commitAllowingStateLoss();
        }
    }

    static void startPermissionCheck(MainActivity activity) {
        activity.startPermissionCheck();
    }

    static Handler getTaskHandler(MainActivity activity) {
        return activity.taskHandler;
    }

    /**
     * Used when logged out. Each cached fragment of both roles releases its resources and its
     * field is set to null, so the next login builds new ones. No fragment transaction is made
     * here.
     */
    private void releaseAllFragments() {
        if (geekFindFragment != null) {
            geekFindFragment.onReleaseResources();
            geekFindFragment = null;
        }
        if (geekPartJobFragment != null) {
            geekPartJobFragment.onReleaseResources();
            geekPartJobFragment = null;
        }
        if (webChoiceFragment != null) {
            webChoiceFragment.onReleaseResources();
            webChoiceFragment = null;
        }
        if (geekContactsFragment != null) {
            geekContactsFragment.onReleaseResources();
            geekContactsFragment = null;
        }
        if (geekMyFragment != null) {
            geekMyFragment.onReleaseResources();
            geekMyFragment = null;
        }
        if (bossFindFragment != null) {
            bossFindFragment.onReleaseResources();
            bossFindFragment = null;
        }
        if (bossPartJobFragment != null) {
            bossPartJobFragment.onReleaseResources();
            bossPartJobFragment = null;
        }
        if (bossPrePartJobFragment != null) {
            bossPrePartJobFragment.onReleaseResources();
            bossPrePartJobFragment = null;
        }
        if (bossContactsFragment != null) {
            bossContactsFragment.onReleaseResources();
            bossContactsFragment = null;
        }
        if (bossMyFragment != null) {
            bossMyFragment.onReleaseResources();
            bossMyFragment = null;
        }
        if (authFailedFragment != null) {
            authFailedFragment.onReleaseResources();
            authFailedFragment = null;
        }
        if (authingFragment != null) {
            authingFragment.onReleaseResources();
            authingFragment = null;
        }
    }

    /**
     * Returns when the activity is finishing or the views are unbound. The dialog is built once
     * with the first score; later calls only show that same dialog again if it is hidden, so a new
     * score does not reach it.
     */
    public void showHotJobWarning(String score) {
        if (isFinishing() || mLlTabPart == null) {
            return;
        }
        if (hotJobDialog == null) {
            hotJobDialog = new HotJobWarningDialog(this, score);
            hotJobDialog.show();
        } else {
            if (!hotJobDialog.isShowing()) {
                hotJobDialog.show();
            }
        }
    }

    /**
     * A failed result is ignored and the previous count is kept.
     */
    @Override
    public void onBossNoticeCount(boolean success, NoticeCount notice) {
        if (success) {
            bossNoticeCount = notice;
            backgroundExecutor.submit(refreshNoticeRunnable);
        }
    }

    /**
     * Sends type 9 with the account id as f1. The reply goes to
     * MainActivityInterviewUnreadCallback.
     */
    public void requestUnreadCount(int accountId) {
        String url = ApiUrls.URL_UNREAD_COUNT;
        Params params = new Params();
        params.put("type", "9");
        params.put("f1", accountId + "");
        MainActivityInterviewUnreadCallback callback = new MainActivityInterviewUnreadCallback(this);
        getRequest().post(url, Request.buildParams(url, params), callback);
    }

    @Override
    public void onCandidateNoticeCount(boolean success, NoticeCount notice) {
        if (success) {
            geekNoticeCount = notice;
            backgroundExecutor.submit(refreshNoticeRunnable);
        }
    }

    /**
     * Called on every resume. The latest request is kept in noticeRequest so that onDestroy can
     * cancel it.
     */
    public void requestStatus() {
        noticeRequest = new NoticeRequest(new MainActivityNoticeCallback(this));
        HttpExecutor.execute(noticeRequest);
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void reportAppStart() {
        AnalyticsUtils.reportEvent("app-user-start");
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Returns when the activity is finishing or the views are unbound. The share dialog is shown
     * only for GEEK.
     */
    public void showInterviewShare() {
        if (isFinishing() || mLlTabPart == null) {
            return;
        }
        if (LoginManager.getRole() == ROLE.GEEK) {
            new InterViewShareDialog(this).show();
        }
    }

    /**
     * Any result other than RESULT_OK is ignored; request code 100 closes this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 100:
                finish();
                break;
            case 101:
                if (ROLE.GEEK == LoginManager.getRole()) {
                    break;
                }
                LoginManager.getRole();
                break;
            default:
                break;
        }
    }

    /**
     * onStateNotSaved clears the fragment manager's saved-state flag before the default back
     * handling runs.
     */
    @Override
    public void onBackPressed() {
        onStateNotSaved();
        super.onBackPressed();
    }

    /**
     * Only tv_go_now is handled here; it opens the interview screen on its tab 1.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_go_now) {
            InterviewAct.startWithTab(this, 1);
            return;
        }
    }

    /**
     * The order matters. role must be read before bindViews, which hides the choice tab for BOSS.
     * customTabIconsSet and the URL arrays must be ready before loadTabState paints the icons. The
     * receivers, observers and EventBus registration made here are undone in onDestroy.
     * LoginPresenter.entryType is set to 1 last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);
        ButterKnife.bind(this);
        requestInitData();
        role = LoginManager.getRole();
        bindViews();
        registerReceivers();
        sendLoginStatusBroadcast();
        checkDailyLiveDay();
        requestAdConfig();
        readScreenMetricsAsync();
        PushRegistrar.getInstance().registerPush(this);
        ContactObserverManager.getInstance().addBossListener(this);
        ContactObserverManager.getInstance().addCandidateListener(this);
        // A stored boss slot-0 URL is the only sign that custom icons exist, and it switches them
        // on for both roles.
        String bossTabIconUrl0 = SP.get().getString("com.mitera.directhires.SP_KEY_MAIN_TAB_ICON_B_NORMAL0", "");
        if (!TextUtils.isEmpty(bossTabIconUrl0)) {
            customTabIconsSet = true;
            loadTabIconPrefs();
        }
        requestConfigData();
        Executor e = App.get().getThreadPool();
        e.execute(() -> {
            loadTabState();
        });
        EventBus.getDefault().register(this);
        LoginPresenter.entryType = 1;
    }

    /**
     * Undoes onCreate: it unregisters EventBus, the nine receivers and both observers, cancels the
     * notice and config requests, and stops the location service. The static want-job lists are
     * emptied and alive is set false. Other static fields, such as resumed and bossInfoSynced,
     * keep their values for the next instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unreadInterviewCount = 0;
        if (noticeRequest != null) {
            noticeRequest.cancelRequest();
        }
        if (locationService != null) {
            locationService.stop();
            locationService = null;
        }
        if (contactRefreshReceiver != null) {
            unregisterReceiver(contactRefreshReceiver);
        }
        if (loginErrorReceiver != null) {
            unregisterReceiver(loginErrorReceiver);
        }
        if (appUpgradeReceiver != null) {
            unregisterReceiver(appUpgradeReceiver);
        }
        if (pushType51Receiver != null) {
            unregisterReceiver(pushType51Receiver);
        }
        if (pushType52Receiver != null) {
            unregisterReceiver(pushType52Receiver);
        }
        if (pushType101Receiver != null) {
            unregisterReceiver(pushType101Receiver);
        }
        if (pushType102Receiver != null) {
            unregisterReceiver(pushType102Receiver);
        }
        if (pushType103Receiver != null) {
            unregisterReceiver(pushType103Receiver);
        }
        if (interviewListReceiver != null) {
            unregisterReceiver(interviewListReceiver);
        }
        bossNoticeCount = null;
        geekNoticeCount = null;
        ContactObserverManager.getInstance().removeBossListener(this);
        ContactObserverManager.getInstance().removeCandidateListener(this);
        if (configRequest != null) {
            configRequest.cancelRequest();
        }
        if (wantsJobsFind != null) {
            wantsJobsFind.clear();
        }
        if (wantsJobsPart != null) {
            wantsJobsPart.clear();
        }
        if (wantsJobsChoice != null) {
            wantsJobsChoice.clear();
        }
        if (wantsJobsMy != null) {
            wantsJobsMy.clear();
        }
        alive = false;
    }

    /**
     * Called by EventBus for each ContactMessageEvent. While an online part job exists the counter
     * is pinned at 0; otherwise each unread event adds one, so two unread events and one read
     * event give 2.
     */
    @Subscribe
    public void onEvent(ContactMessageEvent event) {
        if (OnlineJobUtil.hasOnlinePartJob()) {
            unreadInterviewCount = 0;
            return;
        }
        if (!event.read) {
            unreadInterviewCount += 1;
        }
    }

    private long lastBackPressTime = 0;

    /**
     * The back key is always consumed. For GEEK, a visible area or job filter over the visible
     * find fragment is reset first, and a visible filter over the visible part-job fragment is
     * hidden. Otherwise the first press shows a toast and records its time, and a second press
     * within 2000 ms finishes and exits the app. Example: presses at 0 and 1500 ms exit; presses
     * at 0 and 2500 ms show the toast twice.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null && fragments.size() > 0 && ROLE.GEEK == LoginManager.getRole()) {
                for (Fragment fragment : fragments) {
                    if (geekFindFragment != null && geekFindFragment.isVisible()) {
                        if (fragment instanceof BusinessAreaFragment && fragment.isVisible()
                                || fragment instanceof JobFilterFragment && fragment.isVisible()) {
                            GFindFragentNew.sendResetFilter(this);
                            return true;
                        }
                    }
                    if (geekPartJobFragment != null && geekPartJobFragment.isVisible() && fragment instanceof FilterFragment && fragment.isVisible()) {
                        ((FilterFragment) fragment).hideFilter(true);
                        return true;
                    }
                }
            }
            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastBackPressTime) > 2000) {
                com.monch.lbase.widget.T.ss("再按一次退出程序");
                lastBackPressTime = currentTime;
                return true;
            } else {
                finish();
                App.get().exit();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * setIntent makes the new intent the one onResume reads, so its tab extra is applied on the
     * resume that follows; handlePushIntent has already wiped its data.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handlePushIntent(intent);
        updateTabIcons(tabIndex);
    }

    /**
     * The order matters. resumed is set here, so update dialogs requested from now on may show.
     * handleTabIntent and maybeInitBossTabs settle tabIndex. loginStatus is read and
     * switchRoleFragments runs before showTabFragment picks a fragment, and the icons and dots are
     * then redrawn for that final tab. The part tab is made visible for both roles; only the find
     * label text changes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestStatus();
        new BossAuthUtil().getJobCount2();
        handlePushIntent(getIntent());
        resumed = true;
        handleTabIntent(getIntent());
        loginStatus = LoginManager.getLoginStatus();
        switchRoleFragments();
        maybeInitBossTabs();
        showTabFragment(tabIndex);
        requestLoginStatus();
        updateTabIcons(tabIndex);
        updateTabPointVisibility();
        if (LoginManager.getRole() == ROLE.BOSS) {
            mLlTabPart.setVisibility(View.VISIBLE);
            mTvTagFind.setText("发现");
        } else {
            mLlTabPart.setVisibility(View.VISIBLE);
            mTvTagFind.setText("全职");
        }
        startLocationService();
        // On every resume with tab 0 selected, an existing geek find fragment is asked to show its
        // switch dialog.
        if (geekFindFragment != null && tabIndex == 0) {
            geekFindFragment.showSwitchFullTimeDialog();
        }
        checkNotificationPermission();
    }
}
