/*
 * Builds the boss-side profile screen. It shows the logged-in user's avatar, name, certification
 * or membership bar and published-job count from the locally stored login user. A BossMyRequest
 * response supplies the banner, menu list, unread badges and contact details. onCreateView binds
 * the views, fills the profile from the stored user, registers for EventBus events and starts the
 * network request; onResume and pull-to-refresh re-request user info, which ends in
 * refreshLoginUser, and the swipe refresh also reloads the page data. The cached userBean written
 * by refreshLoginUser is what the click handlers and updateMemberEntry read, so views must be
 * bound and the user loaded before those paths show real data.
 */
package com.mitera.directhires.module.main.fragment.boss;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseFragment;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.bossAuth.auth.BossAuthUtil;
import com.mitera.directhires.module.bossAuth.dialog.BossAuthTipDialog;
import com.mitera.directhires.module.bossAuth.entity.BossAuthDialogEvent;
import com.mitera.directhires.module.credit.activity.CreditActB;
import com.mitera.directhires.module.interviewman.boss.InterviewListAct;
import com.mitera.directhires.module.login.callback.LoginPresenter;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.main.activity.MainActivity;
import com.mitera.directhires.module.main.adapter.MenuAdapter;
import com.mitera.directhires.module.main.fragment.common.AdManager;
import com.mitera.directhires.module.main.fragment.common.weight.AdViewPage;
import com.mitera.directhires.module.member.activity.MemberBuyAct;
import com.mitera.directhires.module.my.activity.BossBaseInfoAct;
import com.mitera.directhires.module.my.activity.BossMyShopsAct;
import com.mitera.directhires.module.my.activity.BossPubPostsAct;
import com.mitera.directhires.module.my.entity.BossInfoBean;
import com.mitera.directhires.module.resumesend.BMySendAct;
import com.mitera.directhires.module.web.WebViewActivity;
import com.mitera.directhires.service.LocationService;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.UrlOpener;
import com.mitera.directhires.utils.image.ImageUrlHelper;
import com.mitera.directhires.views.MListView;
import com.mitera.directhires.views.MScrollView;
import com.mitera.directhires.views.swipelayout.SwipeLayout;
import com.monch.lbase.util.SP;
import com.monch.lbase.widget.T;
import com.techwolf.lib.tlog.Logger;
import com.twl.http.HttpExecutor;

import java.util.ArrayList;
import java.util.List;

import net.api.BossMyRequest;
import net.api.BossMyResponse;
import net.callback.ApiCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener for the bound views, item listener for the menu list, login
 * callback for requestSwitchInfo and swipe listener for the refresh layout, so these events all
 * arrive in the methods below rather than in separate listener objects.
 */
public class BMyFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        LoginPresenter.LoginCallback, SwipeLayout.OnSwipeListener {

    /**
     * Serves three roles: the log tag in updateAuthView, the source string passed to
     * BossAuthUtil.enterPubJobWithAuth2, and the value onEvent compares incoming dialog events
     * against, so changing it changes which events this fragment reacts to.
     */
    public static final String TAG = "BMyFragment";

    @BindView(R.id.sl_main)
    MScrollView slMain;
    @BindView(R.id.slv_list)
    MListView lvSort;
    @BindView(R.id.sfl_refresh)
    SwipeLayout mSwipeRefreshLayout;

    @BindView(R.id.iv_auth_tag_top)
    ImageView ivAuthTagTop;

    @BindView(R.id.sdv_avatar_head)
    SimpleDraweeView ivAvatarHeader;

    @BindView(R.id.tv_boss_name)
    TextView tvBossName;

    // boss认证
    @BindView(R.id.tv_icon_auth_tip)
    TextView tvIconAuthTip;

    @BindView(R.id.iv_icon_auth_status)
    ImageView ivIconAuthStatus;

    @BindView(R.id.tv_auth_ing)
    TextView tvAuthIng;

    @BindView(R.id.rl_auth)
    RelativeLayout rlAuth;

    @BindView(R.id.tv_sign)
    TextView tvSign;

    @BindView(R.id.tv_pub_jobs)
    TextView tvPubJobs;

    /**
     * Login user cached by refreshLoginUser; it stays null until a stored user is found for the
     * current uid, and while it is null onClick shows an error message for the member icon and
     * updateMemberEntry hides the member views.
     */
    private UserBean userBean = null;
    @BindView(R.id.tv_task_num)
    TextView tvTaskNum;
    @BindView(R.id.tv_pub_job_num)
    TextView tvPubJobNum;

    @BindView(R.id.sdv_avatar_head_title)
    SimpleDraweeView ivAvatarTitle;
    @BindView(R.id.iv_to_open_member)
    ImageView mIvToOpenMember;
    @BindView(R.id.tv_no_auth)
    TextView tvNoAuth;
    @BindView(R.id.tv_dCoin_num)
    TextView tvDCoinNum;

    // 未读个数提示
    @BindView(R.id.mtv_hint_resume_management)
    TextView mtvHintResumeManagement;
    @BindView(R.id.tv_interview_hint)
    TextView mTvInterviewHint;
    @BindView(R.id.tv_gonna_invalid)
    TextView tvGonnaInvalid;

    @BindView(R.id.tv_boss_detail)
    TextView tvBossDetail;

    @BindView(R.id.mViewPager)
    AdViewPage mViewPager;
    /**
     * Created once in initView and reused by refreshAdBanner for every banner reload, so it is
     * null only before the view has been created.
     */
    public AdManager adManager;

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(R.id.tv_credit_score)
    TextView tvCreditScore;

    @BindView(R.id.rl_credit_floating_layer)
    RelativeLayout mRlCreditFloatingLayer;

    @BindView(R.id.tv_credit_change)
    TextView mTvCreditChangeTip;

    @BindView(R.id.tv_hotLine)
    TextView mTvHotLine;
    @BindView(R.id.tv_email)
    TextView mTvEmail;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    private LocationService locationService;
    private MenuAdapter menuAdapter;
    /**
     * Both lists keep their identity for the fragment's lifetime; onMyDataLoaded clears and
     * refills them, and these same instances are handed to AdManager.setup and the MenuAdapter
     * constructor.
     */
    private List<BossMyResponse.AdItem> adItems = new ArrayList<>();
    private List<BossMyResponse.MenuItem> menuItems = new ArrayList<>();
    /**
     * Passed to InterviewListAct.startWithCounts when the interview row is clicked.
     */
    int interviewStatus;
    int interviewType;
    int deliverStatus;

    /**
     * Stores args through setArguments so the framework can hand them back when it recreates the
     * fragment.
     */
    public static BMyFragment newInstance(Bundle args) {
        BMyFragment fragment = new BMyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Order matters here: ButterKnife must bind before initView and refreshLoginUser touch any
     * view. The EventBus registration is guarded because the view can be created again for the
     * same fragment instance, and EventBus rejects a second register call for an object that is
     * already registered.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_boss, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        refreshLoginUser();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        requestMyData();
        return view;
    }

    private void initView(View view) {
        rlTitle.requestFocus();
        adManager = new AdManager();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        lvSort.setOnItemClickListener(this);
        slMain.setOnScrollListener(new MScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Compares how much of the banner is still on screen with the threshold
                // T.dp2px(44). For a 600 px banner scrolled by 500 px, 100 px remain; if that is
                // at or below the threshold the title bar gets a background color, otherwise it
                // stays transparent over the banner. Which color is used depends on whether the
                // credit score text is empty.
                int absoluteHeight = mViewPager.getHeight();
                int height = absoluteHeight - scrollY;
                if (height <= T.dp2px(44)) {
                    if (!TextUtils.isEmpty(tvCreditScore.getText())) {
                        rlTitle.setBackgroundColor(Color.parseColor("#4d000000"));
                    } else {
                        rlTitle.setBackgroundColor(Color.parseColor("#00afff"));
                    }
                } else {
                    rlTitle.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        });
    }

    /**
     * Only the ids listed here reach onClick; a new clickable row needs both an id in this list
     * and a case in the switch below.
     */
    @OnClick({R.id.tv_sign,
            R.id.tv_pub_jobs,
            R.id.iv_to_open_member,
            R.id.tv_boss_detail,
            R.id.rl_d_coin_num,
            R.id.rl_task_num,
            R.id.tv_no_auth,
            R.id.tv_auth_ing,
            R.id.rl_pub_job_num,
            R.id.rl_deliver,
            R.id.rl_interview,
            R.id.rl_my_shops,
            R.id.rl_boss_credit,
            R.id.rl_credit_floating_layer
    })
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //签到
            case R.id.tv_sign:
                AnalyticsUtils.trackWithParam("F3_Db", "sign_db");
                UrlOpener.open(getActivity(), ApiUrls.SIGN_URL);
                break;
            //发布职位
            case R.id.tv_pub_jobs:
                AnalyticsUtils.trackWithParam("boss_user_publish", "F3_top");
                LocationService.LocationCallback locationCallback = new LocationService.LocationCallback() {
                    @Override
                    public void onSuccess(int cityCode, boolean isAnotherCity) {
                        // Runs only after a successful location fix; onFailed is empty, so a
                        // failed lookup leaves the user on this page with no message.
                        BossAuthUtil.enterPubJobWithAuth2(getActivity(), "", TAG, "", "");
                    }

                    @Override
                    public void onFailed() {
                    }
                };
                // Users for whom BossAuthUtil.isClass4User() is true must pass a location check
                // before entering job publishing, and everyone else goes straight in. Each click
                // builds a new LocationService and stores it in the field, replacing the reference
                // to any earlier one.
                if (BossAuthUtil.isClass4User()) {
                    locationService = new LocationService(getActivity(), true);
                    locationService.setOnLocationCallback(locationCallback);
                    locationService.start();
                } else {
                    BossAuthUtil.enterPubJobWithAuth2(getActivity(), "", TAG, "", "");
                }
                break;

            // 进入会员页面
            case R.id.iv_to_open_member:
                AnalyticsUtils.track("vip_topclk");
                // Chooses the member purchase entry by state. memberStatus 4 opens the no-pay
                // entry, an expired member (memberExpireStatus 1) opens the expire entry, and any
                // other status opens the pay-update entry carrying the current memberStatus; for
                // example, status 2 and not expired goes to startWithPayUpdate with 2.
                if (userBean != null && userBean.memberInfo != null) {
                    if (userBean.memberInfo.memberStatus == 4) {
                        MemberBuyAct.startWithLid(getActivity(), "F4_v_no_pay");
                    } else {
                        if (userBean.memberInfo.memberExpireStatus == 1) {
                            MemberBuyAct.startWithLid(getActivity(), "F4_v_expire");
                        } else {
                            MemberBuyAct.startWithPayUpdate(activity, 0, "F4_v_pay", userBean.memberInfo.memberStatus);
                        }
                    }
                } else {
                    T.ss("会员数据异常,请稍后重试");
                }
                break;

            case R.id.tv_boss_detail:
                AnalyticsUtils.track("F3_data_change");
                BossBaseInfoAct.start(activity);
                break;

            // d币
            case R.id.rl_d_coin_num:
                AnalyticsUtils.trackWithParam("F3_Db", "my_db");
                UrlOpener.open(getActivity(), ApiUrls.D_COIN_URL);
                break;

            // 任务中心
            case R.id.rl_task_num:
                AnalyticsUtils.trackWithParam("task_center_cd", "F3");
                WebViewActivity.start(getActivity(), ApiUrls.TASK_CENTER_URL);
                break;

            //信用分
            case R.id.rl_boss_credit:
                CreditActB.start(getActivity(), "F3");
                break;

            // Both buttons sit in the bar that updateMemberEntry may turn into a membership bar.
            // When memberInfo carries a non-empty protocol URL the click opens it; otherwise the
            // bar is treated as the certification prompt and goes through the location and
            // certification check.
            case R.id.tv_no_auth:
            case R.id.tv_auth_ing:
                if (userBean != null && userBean.memberInfo != null && !TextUtils.isEmpty(userBean.memberInfo.protocol)) {
                    UrlOpener.open(getActivity(), userBean.memberInfo.protocol);
                    AnalyticsUtils.track("vip_midclk");
                } else
                /* 统计入口访问情况 */
                {
                    long userId = LoginManager.getUid();

                    // The uid-based analytics events are sent only for a uid of zero or more, but
                    // checkLocationAndAuth below runs in either case.
                    if (userId >= 0) {
                        AnalyticsUtils.trackWithParams("Auth_entrance", String.valueOf(userId), "F3_click", "");

                        /* 统计boss风格轻易认证入口点击 */
                        AnalyticsUtils.trackWithParam("F3_auth_bar", "1");
                    }

                    checkLocationAndAuth();
                }
                break;

            //我的职位
            case R.id.rl_pub_job_num:
                AnalyticsUtils.trackWithParam("position_msg_CD", "F3");
                Intent intent2 = new Intent(getActivity(), BossPubPostsAct.class);
                ActivityNavigator.startActivity(getActivity(), intent2, false, 1);
                break;

            //应聘管理
            case R.id.rl_deliver:
                AnalyticsUtils.trackWithParam("resume_manage", "resume_manage");
                Intent intent3 = new Intent(getActivity(), BMySendAct.class);
                getActivity().startActivity(intent3);
                break;
            //面试管理
            case R.id.rl_interview:
                AnalyticsUtils.track("F3_interview_cd");
                InterviewListAct.startWithCounts(getActivity(), interviewStatus, interviewType);
                break;

            //我的门店
            case R.id.rl_my_shops:
                AnalyticsUtils.trackWithParam("mystore_show", "1");
                Intent intent5 = new Intent(getActivity(), BossMyShopsAct.class);
                ActivityNavigator.startActivity(getActivity(), intent5, false, 1);
                break;

            // 隐藏信用变更悬浮层
            case R.id.rl_credit_floating_layer:
                // Hides the credit-change overlay at once, without the fade that
                // playCreditChangeAnimation runs.
                mRlCreditFloatingLayer.setVisibility(View.GONE);
                break;

            default:
                break;
        }

    }

    /**
     * 请求我的数据
     */
    private void requestMyData() {
        // Sends the page-data request asynchronously. On failure it only stops the refresh spinner
        // and leaves the banner, menu and badges already on screen; on success it hands the
        // response to onMyDataLoaded.
        HttpExecutor.execute(new BossMyRequest(new ApiCallback<BossMyResponse>() {
            @Override
            public void onFailure(int code, String msg) {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(BossMyResponse bossMyResponse) {
                onMyDataLoaded(bossMyResponse);
            }
        }));
    }

    /**
     * 信用分变更提示动画
     */
    private void playCreditChangeAnimation() {
        // Moves the tip up 40 px and shrinks it to 90 percent width and 85 percent height over 400
        // ms, while the overlay fades from opaque to transparent over the same 400 ms. The overlay
        // is set to GONE when the tip animation ends, so after the fade it no longer takes space
        // or touches.
        PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat("translationY", 0.0F, -40.0F);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0F, 0.9F);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0F, 0.85F);
        ObjectAnimator tipAnimator = ObjectAnimator.ofPropertyValuesHolder(mTvCreditChangeTip, translationY, scaleX, scaleY);
        tipAnimator.setDuration(400L);
        tipAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mRlCreditFloatingLayer.setVisibility(View.GONE);
            }
        });
        tipAnimator.start();
        ObjectAnimator layerAnimator = ObjectAnimator.ofFloat(mRlCreditFloatingLayer, "alpha", 1.0F, 0.0F);
        layerAnimator.setDuration(400L);
        layerAnimator.start();
    }

    public void onMyDataLoaded(BossMyResponse bossMyResponse) {
        // The callback can arrive after the fragment has been detached, so nothing is touched
        // unless it still has an activity and is added.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        // The spinner is stopped before the null check so that a null response still ends the
        // refresh.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (bossMyResponse == null) {
            return;
        }
        // A null ad list hides the banner. A non-null list, even an empty one, replaces the stored
        // items and reruns the AdManager setup.
        if (bossMyResponse.adItems != null) {
            adItems.clear();
            adItems.addAll(bossMyResponse.adItems);
            refreshAdBanner();
        } else {
            mViewPager.setVisibility(View.GONE);
        }
        // A null menu list keeps the previous items, but refreshMenuList still runs, so the
        // adapter is created on the first load either way.
        if (bossMyResponse.items != null) {
            menuItems.clear();
            menuItems.addAll(bossMyResponse.items);
        }
        refreshMenuList();
        // Both unread counters are drawn through InterviewListAct.setBadgeCount, which decides how
        // each count appears on its badge view.
        int deliverUnreadCount = bossMyResponse.deliverUnreadCount;
        InterviewListAct.setBadgeCount(mtvHintResumeManagement, deliverUnreadCount);
        int interviewUnreadCount = bossMyResponse.interviewUnreadCount;
        InterviewListAct.setBadgeCount(mTvInterviewHint, interviewUnreadCount);
        // Shows the job-row warning only while the response sets jobPositionRed, and hides it
        // again on a later response that clears it.
        if (bossMyResponse.jobPositionRed) {
            tvGonnaInvalid.setVisibility(View.VISIBLE);
        } else {
            tvGonnaInvalid.setVisibility(View.GONE);
        }
        BossMyResponse.ContactInfo contact = bossMyResponse.contact;
        // Contact views are filled and made visible only when contact data arrives; a response
        // without it leaves them in whatever state they already had.
        if (contact != null) {
            mTvEmail.setText(contact.email);
            mTvHotLine.setText(contact.tel);
            mTvTime.setText(contact.time);
            mTvEmail.setVisibility(View.VISIBLE);
            mTvHotLine.setVisibility(View.VISIBLE);
            mTvTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新菜单列表
     */
    private void refreshMenuList() {
        // Builds the adapter on the first call, which needs a live activity; if the activity is
        // gone it returns without an adapter and a later call tries again. Later calls push the
        // same menuItems list into the existing adapter and notify the list view.
        if (menuAdapter == null) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            menuAdapter = new MenuAdapter(getActivity(), menuItems);
            lvSort.setAdapter(menuAdapter);
        } else {
            menuAdapter.setData(menuItems);
            menuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新广告栏
     */
    private void refreshAdBanner() {
        // Gives the view pager the manager, then sets the manager up with the current adItems
        // before starting it; nothing happens while adManager is null, which is only the case
        // before initView.
        if (adManager != null) {
            mViewPager.setMyAdManage(adManager);
            adManager.setup(mViewPager, adItems, activity);
            adManager.start();
        }
    }

    /**
     * 校验成功时刷新用户信息
     */
    @Override
    public void onAuthCheckResult(boolean isOnLine, String msg) {
        // Result of requestSwitchInfo, which passes this fragment as its callback. When online,
        // the profile is rebuilt from the stored user; when offline, the spinner stops and msg is
        // passed to T.ss.
        if (isOnLine) {
            refreshLoginUser();
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
            T.ss(msg);
        }
    }

    /**
     * Pairs with the register call in onCreateView; after this, onEvent receives no dialog events
     * until the fragment registers again.
     */
    @Override
    public void onReleaseResources() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Asks the host for its status and re-requests user info. It does not reload page data, which
     * only onCreateView and onRefresh request.
     */
    public void refreshPage() {
        refreshMainTab();
        requestUserInfo();
    }

    /**
     * 刷新当前用户
     */
    public void refreshLoginUser() {
        // Returns early if the activity is gone or the views are not bound yet;
        // mSwipeRefreshLayout is null until ButterKnife binds in onCreateView.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mSwipeRefreshLayout == null) {
            return;
        }
        // Reads the stored user for LoginManager.getUid() through UserBean.getLoginUser. A missing
        // user, or one without boss info, stops here and leaves the previous values on screen.
        userBean = UserBean.getLoginUser(LoginManager.getUid());
        if (userBean == null) {
            return;
        }
        if (userBean.userBoss == null) {
            return;
        }

        if (getActivity() != null) {
            ivAvatarHeader.setImageURI(ImageUrlHelper.toUri(userBean.headerTiny));
            ivAvatarTitle.setImageURI(ImageUrlHelper.toUri(userBean.headerTiny));
        }

        String name = userBean.name;
        BossInfoBean bookBoss = userBean.userBoss;
        if (userBean.userBoss == null) {
            return;
        }

        tvBossName.setText(name);
        //标记是否认证过的信息
        if (userBean.userBoss.approveStatus == 1) {
            // approveStatus 1 shows the certified tag beside the name, and every other value hides
            // it.
            ivAuthTagTop.setVisibility(View.VISIBLE);
        } else {
            ivAuthTagTop.setVisibility(View.GONE);
        }

        // Counts only the jobs that LoginManager.filterValidJobs keeps, so a list whose jobs are
        // all filtered out shows 0.
        int pubJobNumber = LoginManager.filterValidJobs(userBean.userBoss.pubJobList).size();

        tvPubJobNum.setText(pubJobNumber + "");

        // boss认证
        if (userBean == null || userBean.userBoss == null) {
            return;
        }
        if (userBean.authentication == null) {
            return;
        }

        // 认证通过时显示会员入口
        if (userBean.authentication.faceStatus == 1
                && userBean.authentication.finalStoreStatus == 1
                || userBean.userBoss.approveStatus == 1) {
            // Because && binds tighter than ||, the member entry is shown when both faceStatus and
            // finalStoreStatus are 1, or when approveStatus is 1 on its own. For example,
            // faceStatus 0 with approveStatus 1 still comes here, while faceStatus 1,
            // finalStoreStatus 3 and approveStatus 3 goes to the certification bar.
            updateMemberEntry();
        } else {
            // Hides any member icon an earlier refresh may have shown, then redraws the bar as a
            // certification prompt.
            mIvToOpenMember.setVisibility(View.GONE);
            updateAuthView(userBean);
        }
    }

    /**
     * 刷新boss认证状态
     *
     * @param userBean
     */
    private void updateAuthView(UserBean userBean) {
        // Repeats the null checks so it can be called with any UserBean, not only the cached
        // field.
        if (userBean == null || userBean.userBoss == null) {
            return;
        }

        if (userBean.authentication == null) {
            return;
        }

        // Logs the three status fields that decide which branch below draws the bar.
        Logger.log(TAG, "===BMyFragment---userBean.userBoss.approveStatus=" + userBean.userBoss.approveStatus);
        Logger.log(TAG, "===BMyFragment---userBean.authentication.faceStatus=" + userBean.authentication.faceStatus);
        Logger.log(TAG, "===BMyFragment---userBean.authentication.finalStoreStatus=" + userBean.authentication.finalStoreStatus);

        // MainActivity.isF1Flow selects between two rule sets. The F1 flow reads faceStatus and
        // finalStoreStatus, with approveStatus 4 taking precedence, while the other flow reads
        // approveStatus alone. Each branch that shows the bar sends F3_auth_bar with "0", paired
        // with the "1" sent from onClick when the bar is tapped.
        if (MainActivity.isF1Flow) {
            //老板认证失效
            if (userBean.userBoss.approveStatus == 4) {
                // approveStatus 4 is tested before the face and store states, so an expired
                // certification shows the re-certify prompt even when faceStatus and
                // finalStoreStatus are both 1.
                AnalyticsUtils.trackWithParam("F3_auth_bar", "0");
                ivIconAuthStatus.setImageResource(R.mipmap.icon_interview_warning);
                rlAuth.setVisibility(View.VISIBLE);
                tvIconAuthTip.setText("认证已失效");
                tvNoAuth.setVisibility(View.VISIBLE);
                tvNoAuth.setText("重新认证");
                tvAuthIng.setVisibility(View.GONE);
            } else {
                // 身份认证
                if (userBean.authentication.faceStatus != 1) {
                    // Any faceStatus other than 1 shows the start prompt, whatever the store state
                    // is.
                    AnalyticsUtils.trackWithParam("F3_auth_bar", "0");
                    ivIconAuthStatus.setImageResource(R.mipmap.icon_interview_warning);
                    rlAuth.setVisibility(View.VISIBLE);

                    tvIconAuthTip.setText("还未完成认证");
                    tvNoAuth.setVisibility(View.VISIBLE);
                    tvNoAuth.setText("开始认证");
                    tvAuthIng.setVisibility(View.GONE);
                } else if (userBean.authentication.faceStatus == 1 && userBean.authentication.finalStoreStatus == 0) {
                    AnalyticsUtils.trackWithParam("F3_auth_bar", "0");
                    ivIconAuthStatus.setImageResource(R.mipmap.icon_interview_warning);
                    rlAuth.setVisibility(View.VISIBLE);

                    tvIconAuthTip.setText("店铺认证未完成");
                    tvNoAuth.setVisibility(View.VISIBLE);
                    tvNoAuth.setText("开始认证");
                    tvAuthIng.setVisibility(View.GONE);
                } else if (userBean.authentication.faceStatus == 1 && userBean.authentication.finalStoreStatus == 3) {
                    AnalyticsUtils.trackWithParam("F3_auth_bar", "0");
                    // finalStoreStatus 3 is the only F1 case that swaps the action button for the
                    // in-review label with the clock icon; tvAuthIng is wired to onClick just like
                    // tvNoAuth.
                    ivIconAuthStatus.setImageResource(R.mipmap.icon_interview_time);
                    rlAuth.setVisibility(View.VISIBLE);

                    tvIconAuthTip.setText("认证材料审核中");
                    tvNoAuth.setVisibility(View.GONE);
                    tvAuthIng.setVisibility(View.VISIBLE);
                    tvAuthIng.setText("审核中");
                } else if (userBean.authentication.faceStatus == 1 && userBean.authentication.finalStoreStatus == 2) {
                    AnalyticsUtils.trackWithParam("F3_auth_bar", "0");
                    ivIconAuthStatus.setImageResource(R.mipmap.icon_interview_warning);
                    rlAuth.setVisibility(View.VISIBLE);
                    tvIconAuthTip.setText("店铺认证审核未通过");
                    tvNoAuth.setVisibility(View.VISIBLE);
                    tvNoAuth.setText("重新认证");
                    tvAuthIng.setVisibility(View.GONE);
                } else if (userBean.authentication.faceStatus == 1 && userBean.authentication.finalStoreStatus == 1) {
                    rlAuth.setVisibility(View.GONE);
                } else {
                    // Any other finalStoreStatus with faceStatus 1, for example 5, falls through
                    // to the generic start-certification prompt.
                    AnalyticsUtils.trackWithParam("F3_auth_bar", "0");
                    ivIconAuthStatus.setImageResource(R.mipmap.icon_interview_warning);
                    rlAuth.setVisibility(View.VISIBLE);

                    tvIconAuthTip.setText("认证得福利");
                    tvNoAuth.setVisibility(View.VISIBLE);
                    tvNoAuth.setText("开始认证");
                    tvAuthIng.setVisibility(View.GONE);
                }
            }
        } else {
            // Unlike the F1 branch, this switch has no default case: an approveStatus outside 0 to
            // 4 leaves the bar exactly as an earlier call drew it.
            switch (userBean.userBoss.approveStatus) {
                case 0: {
                    AnalyticsUtils.trackWithParam("F3_auth_bar", "0");

                    ivIconAuthStatus.setImageResource(R.mipmap.icon_interview_warning);
                    rlAuth.setVisibility(View.VISIBLE);

                    tvIconAuthTip.setText("还未完成认证");
                    tvNoAuth.setVisibility(View.VISIBLE);
                    tvNoAuth.setText("开始认证");
                    tvAuthIng.setVisibility(View.GONE);
                    break;
                }
                case 3: {
                    AnalyticsUtils.trackWithParam("F3_auth_bar", "0");

                    ivIconAuthStatus.setImageResource(R.mipmap.icon_interview_time);
                    rlAuth.setVisibility(View.VISIBLE);

                    tvIconAuthTip.setText("认证材料审核中");
                    tvNoAuth.setVisibility(View.GONE);
                    tvAuthIng.setVisibility(View.VISIBLE);
                    tvAuthIng.setText("审核中");
                    break;
                }
                case 1: {
                    rlAuth.setVisibility(View.GONE);
                    break;
                }

                case 2: {
                    AnalyticsUtils.trackWithParam("F3_auth_bar", "0");
                    ivIconAuthStatus.setImageResource(R.mipmap.icon_interview_warning);
                    rlAuth.setVisibility(View.VISIBLE);

                    tvIconAuthTip.setText("审核未通过");
                    tvNoAuth.setVisibility(View.VISIBLE);
                    tvNoAuth.setText("重新认证");
                    tvAuthIng.setVisibility(View.GONE);
                    break;
                }
                case 4: {
                    AnalyticsUtils.trackWithParam("F3_auth_bar", "0");

                    ivIconAuthStatus.setImageResource(R.mipmap.icon_interview_warning);
                    rlAuth.setVisibility(View.VISIBLE);
                    tvIconAuthTip.setText("认证已失效");
                    tvNoAuth.setVisibility(View.VISIBLE);
                    tvNoAuth.setText("重新认证");
                    tvAuthIng.setVisibility(View.GONE);
                    break;
                }
            }
        }
    }

    /**
     * Called from refreshLoginUser once the user counts as certified. The first switch picks the
     * top member icon by memberStatus: 0 hides it, 1 to 4 and 11 to 13 each set an icon and send
     * vip_topshow, and any other value keeps the icon from the previous call.
     */
    private void updateMemberEntry() {
        if (userBean != null && userBean.memberInfo != null) {
            switch (userBean.memberInfo.memberStatus) {
                case 0:
                    mIvToOpenMember.setVisibility(View.GONE);
                    break;
                case 1:
                    AnalyticsUtils.track("vip_topshow");
                    mIvToOpenMember.setVisibility(View.VISIBLE);
                    mIvToOpenMember.setImageResource(R.mipmap.ic_silver_member);
                    break;
                case 2:
                    AnalyticsUtils.track("vip_topshow");
                    mIvToOpenMember.setVisibility(View.VISIBLE);
                    mIvToOpenMember.setImageResource(R.mipmap.ic_gold_member);
                    break;
                case 3:
                    AnalyticsUtils.track("vip_topshow");
                    mIvToOpenMember.setVisibility(View.VISIBLE);
                    mIvToOpenMember.setImageResource(R.mipmap.ic_jewel_member);
                    break;
                case 4:
                    AnalyticsUtils.track("vip_topshow");
                    mIvToOpenMember.setVisibility(View.VISIBLE);
                    mIvToOpenMember.setImageResource(R.mipmap.no_open_member_icon);
                    break;
                default:
                    // This nested switch is only reached for values outside 0 to 4, so the tiers
                    // 11 to 13 are handled separately from the basic ones.
                    switch (userBean.memberInfo.memberStatus) {
                        case 11:
                            AnalyticsUtils.track("vip_topshow");
                            mIvToOpenMember.setVisibility(View.VISIBLE);
                            mIvToOpenMember.setImageResource(R.mipmap.ic_super_silver_member);
                            break;
                        case 12:
                            AnalyticsUtils.track("vip_topshow");
                            mIvToOpenMember.setVisibility(View.VISIBLE);
                            mIvToOpenMember.setImageResource(R.mipmap.ic_super_gold_member);
                            break;
                        case 13:
                            AnalyticsUtils.track("vip_topshow");
                            mIvToOpenMember.setVisibility(View.VISIBLE);
                            mIvToOpenMember.setImageResource(R.mipmap.ic_super_jewel_member);
                    }
            }

            //过期用户
            if (userBean.memberInfo.memberExpireStatus == 1 && userBean.memberInfo.memberStatus != 0) {
                // The expiry rule runs after the switch and overrides whichever icon it chose; for
                // example, memberStatus 12 with memberExpireStatus 1 ends with the not-open icon.
                AnalyticsUtils.track("vip_topshow");
                mIvToOpenMember.setVisibility(View.VISIBLE);
                mIvToOpenMember.setImageResource(R.mipmap.no_open_member_icon);
            }

            //会员状态为0时隐藏会员栏
            if (userBean.memberInfo.memberStatus == 0) {
                // The certification bar doubles as the membership bar, so status 0 hides the bar
                // entirely rather than leaving stale certification text in it.
                rlAuth.setVisibility(View.GONE);
                return;
            }

            //显示会员数据
            AnalyticsUtils.track("vip_midshow");
            // Turns the bar into a member prompt. The status icon is hidden, and tvNoAuth becomes
            // the member button with its own background, white text and the server's buttonName;
            // tapping it opens memberInfo.protocol through onClick when that URL is set.
            rlAuth.setVisibility(View.VISIBLE);
            ivIconAuthStatus.setVisibility(View.GONE);
            tvNoAuth.setVisibility(View.VISIBLE);
            tvAuthIng.setVisibility(View.GONE);

            tvNoAuth.setBackgroundResource(R.drawable.shape_gradient_c99f5d_e6c38c);
            tvNoAuth.setTextColor(Color.parseColor("#ffffff"));
            tvNoAuth.setText(userBean.memberInfo.buttonName);

            // An empty msg keeps whatever tip text the bar already had.
            if (!TextUtils.isEmpty(userBean.memberInfo.msg)) {
                tvIconAuthTip.setText(userBean.memberInfo.msg);
            }
        } else {
            // Without member data, both the icon and the bar are hidden.
            mIvToOpenMember.setVisibility(View.GONE);
            rlAuth.setVisibility(View.GONE);
        }
    }

    /**
     * Requests fresh user info with a callback that matches onAuthCheckResult; on success the
     * display is rebuilt from the stored user in refreshLoginUser.
     */
    private void requestUserInfo() {
        new LoginPresenter().requestUserInfo(new LoginPresenter.LoginCallback() {
            @Override
            public void onAuthCheckResult(boolean isOnLine, String msg) {
                if (isOnLine) {
                    refreshLoginUser();
                } else {
                    mSwipeRefreshLayout.setRefreshing(false);
                    T.ss(msg);
                }
            }
        });
    }

    /**
     * Requires the host activity to be a MainActivity; any other host makes the cast throw
     * ClassCastException.
     */
    private void refreshMainTab() {
        FragmentActivity mActivity = getActivity();
        if (mActivity == null) {
            return;
        }
        ((MainActivity) mActivity).requestStatus();
    }

    /**
     * 检查地理位置，检查boss风格轻易认证状态
     */
    private void checkLocationAndAuth() {
        // Uses the same gate as job publishing: users who need a location check open certification
        // only after a successful fix, a failed fix does nothing, and other users open it at once.
        LocationService.LocationCallback locationCallback = new LocationService.LocationCallback() {
            @Override
            public void onSuccess(int cityCode, boolean isAnotherCity) {
                openBossAuth();
            }

            @Override
            public void onFailed() {
            }
        };
        if (BossAuthUtil.isClass4User()) {
            locationService = new LocationService(getActivity(), true);
            locationService.setOnLocationCallback(locationCallback);
            locationService.start();
        } else {
            openBossAuth();
        }
    }

    /**
     * 打开boss认证
     */
    private void openBossAuth() {
        BossAuthUtil.jumpToAuthentication(getActivity());
    }

    /**
     * Starts three independent requests. The spinner is stopped by requestMyData's callbacks or by
     * an offline user-info result, not by the successful user-info path.
     */
    @Override
    public void onRefresh() {
        refreshPage();
        requestSwitchInfo();
        requestMyData();
    }

    /**
     * 请求切换信息
     */
    private void requestSwitchInfo() {
        // Passes this fragment as the callback, so the result arrives in onAuthCheckResult.
        new LoginPresenter(this).requestSwitchInfo();
    }

    /**
     * Required by SwipeLayout.OnSwipeListener and left empty, since the request callbacks stop the
     * spinner themselves.
     */
    @Override
    public void onRefreshFinished() {

    }

    /**
     * Reads the tapped item through the AdapterView and handles only MenuItem instances; null or
     * other types are ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Object obj = adapterView.getItemAtPosition(position);
        if (obj == null) {
            return;
        }
        if (obj instanceof BossMyResponse.MenuItem) {
            BossMyResponse.MenuItem menuItem = (BossMyResponse.MenuItem) obj;
            if (null == menuItem) {
                return;
            }
            //app内跳转
            if (!TextUtils.isEmpty(menuItem.shopUrl)) {
                // Only items with a non-empty shopUrl open anything; the analytics below still run
                // when no URL is opened.
                UrlOpener.open(getActivity(), menuItem.shopUrl);
                if (getString(R.string.my_score).equals(menuItem.title)) {
                    // The action101 flag makes the broadcast one-shot: it is sent only while the
                    // stored flag is true, and the flag is cleared first, so a second tap on the
                    // score item sends nothing until the flag is set again.
                    if (SP.get().getBoolean("action101", false)) {
                        SP.get().putBoolean("action101", false);
                        Intent intent = new Intent();
                        intent.setAction("com.mitera.directhires.action.type.101");
                        getActivity().sendBroadcast(intent);
                    }
                }
            }
            // Title matching picks the analytics event. The R.string.set title and the share-page
            // title match but send nothing, and titles that match no branch send nothing either.
            if (menuAdapter.getMenuItem(position) != null) {
                if ("招聘海报".equals(menuAdapter.getMenuItem(position).title)) {
                    AnalyticsUtils.track("F3_poster_click");
                } else if (getString(R.string.set).equals(menuAdapter.getMenuItem(position).title)) {
                } else if ("常见问题".equals(menuAdapter.getMenuItem(position).title)) {
                    AnalyticsUtils.track("F3_Q_A");
                } else if ("分享我的招聘主页".equals(menuAdapter.getMenuItem(position).title)) {
                } else if ("邀请有奖".equals(menuAdapter.getMenuItem(position).title)) {
                    AnalyticsUtils.trackWithParam("F3_recommend_reward", "button");
                } else if ("推荐有奖".equals(menuAdapter.getMenuItem(position).title)) {
                    AnalyticsUtils.trackWithParam("F3_recommend_reward", "button");
                } else if ("我的积分".equals(menuAdapter.getMenuItem(position).title)) {
                    AnalyticsUtils.trackWithParam("F3_Db", "jb_db");
                } else if ("到店面试助手".equals(menuAdapter.getMenuItem(position).title)) {
                    AnalyticsUtils.trackWithParam("CD_interview_helper", "F3");
                } else if ("购买记录".equals(menuAdapter.getMenuItem(position).title)) {
                    AnalyticsUtils.track("F3_pack_history");
                } else if ("帮助&反馈".equals(menuAdapter.getMenuItem(position).title)) {
                    AnalyticsUtils.track("F3_helptips");
                } else if ("我的优惠券".equals(menuAdapter.getMenuItem(position).title)) {
                    AnalyticsUtils.track("my_coupon_clk");
                } else if ("切换为求职者".equals(menuItem.title)) {
                    AnalyticsUtils.track("user-identity-convert");
                } else if ("我的订单".equals(menuItem.title)) {
                    AnalyticsUtils.track("my_order_clk");
                } else if ("直聘商城".equals(menuItem.title)) {
                    AnalyticsUtils.track("F4_mall_clk");
                }
            }
        }
    }

    /**
     * Delivered on the main thread. The dialog is shown only for events whose from equals TAG
     * ignoring case, the same string this fragment passes to enterPubJobWithAuth2, and only while
     * the activity is alive and the views are bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BossAuthDialogEvent bossAuthDialogEvent) {
        if (bossAuthDialogEvent == null || bossAuthDialogEvent.bossAuthDialogInfo == null
                || getActivity() == null
                || !TAG.equalsIgnoreCase(bossAuthDialogEvent.from) || getActivity().isFinishing() || mSwipeRefreshLayout == null) {
            return;
        }
        BossAuthTipDialog bossAuthTipDialog = new BossAuthTipDialog(getActivity(), bossAuthDialogEvent.bossAuthDialogInfo);
        bossAuthTipDialog.show();
    }

    /**
     * Every resume refreshes the host status and user info, so returning from an activity opened
     * here redraws the profile, certification and member bars; the page data is not reloaded here.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshPage();
    }
}
