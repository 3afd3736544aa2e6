/*
 * A membership purchase screen with two tabs, a normal tier and a super tier, each backed by a
 * purchase fragment built from grade data fetched on open. The static start methods log analytics
 * events and pack launch extras; onCreate reads those extras, sets the title bar buttons from the
 * stored member status, then requests grade info. The response either forwards straight to
 * MemberPayActivity or chooses the first tab from payUpdate and memberStatus, and may open the
 * coupon list. A pay-success event picks a target grade and opens MemberPayActivity after a short
 * delay, closing this screen. gradeInfo must be loaded before any fragment can be created.
 */
package com.mitera.directhires.module.member.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.common.widget.GCommonTitleBar;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.member.api.MemberGradeApi;
import com.mitera.directhires.module.member.event.MemberPaySuccessEvent;
import com.mitera.directhires.module.member.fragment.MemberBuyBaseFragment;
import com.mitera.directhires.module.member.fragment.NormalMemberBuyFragment;
import com.mitera.directhires.module.member.fragment.SuperMemberBuyFragment;
import com.mitera.directhires.module.my.entity.MemberInfoBean;
import com.mitera.directhires.module.web.WebViewActivity;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.UrlOpener;

import net.api.MemberGradeInfoResponse;
import net.base.Callback;
import net.base.Request;
import net.base.Response;
import net.base.ResultCode;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MemberBuyAct extends BaseActivity {
    @BindView
    GCommonTitleBar mTitleBar;
    @BindView
    View mViewMemberIndication;
    @BindView
    View mViewSuperMemberIndication;
    @BindView
    TextView mTvMember;
    @BindView
    TextView mTvSuperMember;
    @BindView
    RelativeLayout mRlMember;
    @BindView
    RelativeLayout mRlSuperMember;
    @BindView
    ImageView mIvTitleRight;
    @BindView
    TextView mTvTitleRight;
    Unbinder unbinder;
    /**
     * The last fragment shown; its class is compared with the requested fragment's class so the
     * visible tab is not shown twice.
     */
    private Fragment currentFragment = null;
    private MemberBuyBaseFragment currentBuyFragment;
    private NormalMemberBuyFragment normalFragment;
    private SuperMemberBuyFragment superFragment;
    /**
     * Read from the launch extras with default 0; it chooses the first tab after loading and is
     * passed to MemberPayActivity on the forward paths.
     */
    private int payUpdate;
    public String lid;
    private String month;
    /**
     * Overwritten in onCreate with the extra, so it becomes null when the launcher did not put a
     * couponId.
     */
    public String couponId = "";
    public int source = 0;
    /**
     * A value of -1 means no coupon list popup; it is reset to -1 once the popup is opened so it
     * opens at most once per load.
     */
    private int couponsSelectType;
    /**
     * Stays 1 unless the stored member info has a status other than 4 or 0 and is not expired;
     * values 1 to 3 are treated as normal levels and 11 to 13 as super levels.
     */
    private int memberStatus = 1;
    private int superTargetGrade = 11;
    private int normalTargetGrade = 1;
    /**
     * Null until the first successful grade response, so createFragment returns null before then
     * and nothing is shown.
     */
    private MemberGradeInfoResponse gradeInfo;

    /**
     * Tab 1 is the normal tier and tab 2 the super tier; any other value changes nothing. The
     * selected label gets the gold colour and its indicator is made visible.
     */
    private void switchTab(int tab, boolean anim) {
        switch (tab) {
            case 1:
                mTvMember.setTextColor(Color.parseColor("#E6C38C"));
                mTvSuperMember.setTextColor(Color.parseColor("#CCCCCC"));
                mViewMemberIndication.setVisibility(View.VISIBLE);
                mViewSuperMemberIndication.setVisibility(View.INVISIBLE);
                showFragment(1, anim);
                break;
            case 2:
                mTvSuperMember.setTextColor(Color.parseColor("#E6C38C"));
                mTvMember.setTextColor(Color.parseColor("#CCCCCC"));
                mViewSuperMemberIndication.setVisibility(View.VISIBLE);
                mViewMemberIndication.setVisibility(View.INVISIBLE);
                showFragment(2, anim);
                break;
        }
    }

    /**
     * The two analytics events are sent only when lid is non-empty; a null or empty lid still
     * launches the screen.
     */
    public static void startWithCoupon(Context context, int payUpdate, int couponsSelectType, String month, String couponId, int source, String lid) {
        if (!TextUtils.isEmpty(lid)) {
            // 进入充值页面 发送的数据统计
            AnalyticsUtils.track("cd_v_gm", lid);
            AnalyticsUtils.track("paypage_show", lid, "101");
        }
        Intent intent = new Intent();
        intent.setClass(context, MemberBuyAct.class);
        intent.putExtra("payUpdate", payUpdate);
        intent.putExtra("coupons_select_type", couponsSelectType);
        intent.putExtra("month", month);
        intent.putExtra("couponId", couponId);
        intent.putExtra("source", source);
        intent.putExtra("lid", lid);
        context.startActivity(intent);
    }

    /**
     * Puts no month, couponId or source, so onCreate reads null, null and 0 for them; only the
     * first analytics event is sent.
     */
    public static void startWithPayUpdate(Context context, int payUpdate, String lid, int couponsSelectType) {
        if (!TextUtils.isEmpty(lid)) {
            // 进入充值页面 发送的数据统计
            AnalyticsUtils.track("cd_v_gm", lid);
        }
        Intent intent = new Intent();
        intent.setClass(context, MemberBuyAct.class);
        intent.putExtra("payUpdate", payUpdate);
        intent.putExtra("coupons_select_type", couponsSelectType);
        intent.putExtra("lid", lid);
        context.startActivity(intent);
    }

    /**
     * Tracks both events even when lid is empty; payUpdate then defaults to 0 and
     * couponsSelectType to -1 in onCreate.
     */
    public static void startWithLid(Context context, String lid) {
        // 进入充值页面 发送的数据统计
        AnalyticsUtils.track("cd_v_gm", lid);
        AnalyticsUtils.track("paypage_show", lid, "101");
        Intent intent = new Intent();
        intent.setClass(context, MemberBuyAct.class);
        intent.putExtra("lid", lid);
        context.startActivity(intent);
    }

    private void switchTabNoAnim(int tab) {
        switchTab(tab, false);
    }

    private void showFragment(int tab, boolean anim) {
        currentBuyFragment = createFragment(tab);

        // Before grade info arrives no fragment can be built, so the call is ignored.
        if (currentBuyFragment == null) {
            return;
        }

        // Already on this tab, so there is nothing to hide or show.
        if (currentFragment != null && currentBuyFragment.getClass() == currentFragment.getClass()) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        if (currentFragment != null) {
            // Tab 1 slides in from the left and tab 2 from the right, so the motion matches the
            // tab order.
            if (tab == 1) {
                fm.beginTransaction()
                        .setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out)
                        .hide(currentFragment)
                        .commitAllowingStateLoss();
            } else {
                fm.beginTransaction()
                        .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out)
                        .hide(currentFragment)
                        .commitAllowingStateLoss();
            }
        }

        // A fragment added earlier is only shown again, which keeps its state instead of adding a
        // second copy.
        if (currentBuyFragment.isAdded() && fm.findFragmentByTag(currentBuyFragment.getClass().getSimpleName()) != null) {
            if (tab == 1) {
                fm.beginTransaction()
                        .setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out)
                        .show(currentBuyFragment)
                        .commitAllowingStateLoss();
            } else {
                fm.beginTransaction()
                        .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out)
                        .show(currentBuyFragment)
                        .commitAllowingStateLoss();
            }
        } else {
            // The tag is the fragment's simple class name; the check below skips adding when a
            // fragment with that tag is already in the manager.
            currentBuyFragment = createFragment(tab);
            assert currentBuyFragment != null;
            if (fm.findFragmentByTag(currentBuyFragment.getClass().getSimpleName()) != null) {
                return;
            }
            // The first tab chosen after loading comes through switchTabNoAnim, so it is added
            // without a slide.
            if (anim) {
                if (tab == 1) {
                    fm.beginTransaction()
                            .setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out)
                            .add(R.id.ll_fragment_contain, currentBuyFragment, currentBuyFragment.getClass().getSimpleName())
                            .commitAllowingStateLoss();
                } else {
                    fm.beginTransaction()
                            .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out)
                            .add(R.id.ll_fragment_contain, currentBuyFragment, currentBuyFragment.getClass().getSimpleName())
                            .commitAllowingStateLoss();
                }
            } else {
                fm.beginTransaction()
                        .add(R.id.ll_fragment_contain, currentBuyFragment, currentBuyFragment.getClass().getSimpleName())
                        .commitAllowingStateLoss();
            }
        }
        currentFragment = currentBuyFragment;
    }

    /**
     * Each fragment is built once from its combo in gradeInfo and then reused, so switching tabs
     * keeps the same instances.
     */
    private MemberBuyBaseFragment createFragment(int tab) {
        MemberBuyBaseFragment fragment = null;
        switch (tab) {
            case 1:
                if (normalFragment == null && gradeInfo != null) {
                    normalFragment = NormalMemberBuyFragment.newInstance(gradeInfo.getNormalCombo());
                }
                fragment = normalFragment;
                break;
            case 2:
                if (superFragment == null && gradeInfo != null) {
                    superFragment = SuperMemberBuyFragment.newInstance(gradeInfo.getSuperCombo());
                }
                fragment = superFragment;
                break;
        }
        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_buy);
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this);
        // Missing extras fall back to 0 for payUpdate and source and -1 for couponsSelectType.
        payUpdate = getIntent().getIntExtra("payUpdate", 0);
        month = getIntent().getStringExtra("month");
        couponsSelectType = getIntent().getIntExtra("coupons_select_type", -1);
        couponId = getIntent().getStringExtra("couponId");
        source = getIntent().getIntExtra("source", 0);
        lid = getIntent().getStringExtra("lid");
        mTitleBar.setBackgroundResource(R.drawable.shape_gradient_626262_333333);
        // This must run before loadMemberGrade because the response callback reads memberStatus to
        // choose the first tab.
        refreshMemberStatus();
        loadMemberGrade();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no login user, no member info, status 4 or 0, or an expired membership, the icon button
     * that opens the intro page is shown and memberStatus keeps its default of 1. Otherwise the
     * text button for the privilege page is shown and the status is stored.
     */
    private void refreshMemberStatus() {
        UserBean user = UserBean.getLoginUser(LoginManager.getUid());
        if (user != null) {
            MemberInfoBean memberInfo = user.memberInfo;
            if (memberInfo != null) {
                if (memberInfo.memberStatus == 4 || memberInfo.memberStatus == 0
                        || user.memberInfo.memberExpireStatus == 1) {
                    mTvTitleRight.setVisibility(View.GONE);
                    mIvTitleRight.setVisibility(View.VISIBLE);
                } else {
                    memberStatus = memberInfo.memberStatus;
                    mTvTitleRight.setVisibility(View.VISIBLE);
                    mIvTitleRight.setVisibility(View.GONE);
                }
            } else {
                mTvTitleRight.setVisibility(View.GONE);
                mIvTitleRight.setVisibility(View.VISIBLE);
            }
        } else {
            mTvTitleRight.setVisibility(View.GONE);
            mIvTitleRight.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.rl_member, R.id.rl_super_member, R.id.tv_title_right, R.id.iv_title_right})
    public void onClick(View view) {
        // Tab taps animate the switch; the two title buttons open different pages, one through
        // UrlOpener and one through WebViewActivity.
        switch (view.getId()) {
            case R.id.rl_member:
                switchTab(1, true);
                break;
            case R.id.rl_super_member:
                switchTab(2, true);
                break;
            case R.id.tv_title_right:
                UrlOpener.open(this, ApiUrls.MEMBER_PRIVILEGE_URL);
                break;
            case R.id.iv_title_right:
                WebViewActivity.start(this, ApiUrls.MEMBER_INTRO_URL);
                break;
        }
    }

    /**
     * Runs on the main thread so the tab switch and the delayed post can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final MemberPaySuccessEvent event) {
        if (event.isSuper) {
            //跳特权版
            if (!(currentBuyFragment instanceof SuperMemberBuyFragment)) {
                switchTab(2, true);
            }

            // A super member moves up one level: 11 becomes 12 and 12 becomes 13. At 13 or above,
            // superTargetGrade is left as it was.
            if (memberStatus >= 11) {
                if (memberStatus < 13) {
                    superTargetGrade = memberStatus + 1;
                }
            } else {
                // A normal member maps to the matching super level: 1 becomes 11, 2 becomes 12, 3
                // becomes 13. Any other status leaves the default of 11.
                switch (memberStatus) {
                    case 1:
                        superTargetGrade = 11;//超级v1
                        break;
                    case 2:
                        superTargetGrade = 12;//超级v2
                        break;
                    case 3:
                        superTargetGrade = 13;//超级v3
                        break;
                }
            }

            // The 400 ms delay lets the tab switch play before MemberPayActivity opens and this
            // screen finishes.
            mTvMember.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MemberPayActivity.start(MemberBuyAct.this, superTargetGrade, gradeInfo.getSuperCombo(), lid);
                    finish();
                }
            }, 400);
        } else {
            //跳普通版
            if (!(currentBuyFragment instanceof NormalMemberBuyFragment)) {
                switchTab(2, true);
            }

            // Status 1 becomes target 2 and status 2 becomes target 3. Status 3 or higher leaves
            // normalTargetGrade at its current value, 1 by default.
            if (memberStatus <= 3) {
                if (memberStatus < 3) {
                    normalTargetGrade = memberStatus + 1;
                }
            }

            mTvMember.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MemberPayActivity.start(MemberBuyAct.this, normalTargetGrade, gradeInfo.getNormalCombo(), lid);
                    finish();
                }
            }, 400);
        }
    }

    /**
     * The progress dialog is dismissed at the start of the callback whether the request succeeded
     * or not.
     */
    private void loadMemberGrade() {
        showProgressDialog("正在加载...");
        MemberGradeApi.requestMemberGradeInfo(new Callback() {
            @Override
            public void onComplete(Request<?> request, Response response) {
                dismissProgressDialog();
                if (response.resultCode == ResultCode.SuccessValue) {
                    MemberGradeInfoResponse memberGradeInfoResponse = (MemberGradeInfoResponse) response;
                    gradeInfo = memberGradeInfoResponse;
                    // The super combo's activity info is saved only when the screen was opened
                    // with a lid and the combo has a discount.
                    if (lid!=null) {
                        if (memberGradeInfoResponse.getSuperCombo().getDiscount() != null) {
                            PayTypeUtils.saveActivityInfo(memberGradeInfoResponse.getSuperCombo().getDiscount().getActivityInfo());
                        }
                    }
                    // When the grey switch is on, the tab screen is skipped: MemberPayActivity
                    // opens with the super combo and this activity closes.
                    if (memberGradeInfoResponse.isGreySwitch()) {
                        MemberPayActivity.start(MemberBuyAct.this, payUpdate, gradeInfo.getSuperCombo(), lid);
                        finish();
                        return;
                    }
                    // The payUpdate 1 branch and the default branch pick the same way: super
                    // levels 11 to 13 open tab 2, and everything else opens tab 1.
                    if (payUpdate == 1) {
                        if (memberStatus >= 1 && memberStatus <= 3) {
                            switchTabNoAnim(1);
                        } else if (memberStatus >= 11 && memberStatus <= 13) {
                            switchTabNoAnim(2);
                        } else {
                            switchTabNoAnim(1);
                        }
                    } else if (payUpdate == 2) {
                        // This opens the super tab for statuses such as 1 or 3, but not for 0, 2,
                        // 4 or 11 and above; for example status 1 opens tab 2 and status 12 opens
                        // tab 1.
                        if (memberStatus != 4 && memberStatus != 2 && memberStatus != 0 && memberStatus < 11) {
                            switchTabNoAnim(2);
                        } else {
                            switchTabNoAnim(1);
                        }
                    } else {
                        if (memberStatus >= 1 && memberStatus <= 3) {
                            switchTabNoAnim(1);
                        } else if (memberStatus >= 11 && memberStatus <= 13) {
                            switchTabNoAnim(2);
                        } else {
                            switchTabNoAnim(1);
                        }
                    }
                    if (couponsSelectType != -1) {
                        // couponsSelectType is appended as a query value after the base URL.
                        WebViewActivity.start(MemberBuyAct.this, ApiUrls.COUPON_LIST_URL + "popup=1&couponType=" + couponsSelectType);
                        couponsSelectType = -1;
                    }
                } else {
                    // On failure the screen forwards only if an earlier load filled gradeInfo;
                    // after a failed first load it stays open with no tab content.
                    if (gradeInfo != null) {
                        MemberPayActivity.start(MemberBuyAct.this, payUpdate, gradeInfo.getSuperCombo(), lid);
                        finish();
                    }
                }
            }
        }, couponsSelectType, payUpdate, month);
    }

}
