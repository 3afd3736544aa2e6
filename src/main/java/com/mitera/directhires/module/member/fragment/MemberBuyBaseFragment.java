/*
 * Drives the membership purchase screen. It shows the perks of one member grade, lists that
 * grade's price combos, keeps the pay bar and coupon hint in step with the chosen combo, starts
 * WeChat payment and shows a result dialog once a pay-success broadcast arrives. The usual path
 * is: selectGrade picks currentGradeItem, refreshMemberDetails fills the views and adapter and
 * finds the preselected combo, then updateBottomBar restyles the bar and calls requestPayment to
 * fetch coupons. A pay click either goes through requestComboInfo and the renewal dialog or calls
 * startWxPay directly. The wxPayResultReceiver then calls showPaySuccessDialog. The state shared
 * across these steps is currentGradeItem, selectedPriceItem, pendingPriceItem and couponCode.
 * memberGradeInfoList and the two page listeners must be assigned from outside before selectGrade
 * or the page selectors do anything.
 */
package com.mitera.directhires.module.member.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitera.directhires.R;
import com.mitera.directhires.account.BroadcastManager;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseFragment;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.common.dialog.GCommonDialog;
import com.mitera.directhires.module.coupons.model.CouponModel;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.member.activity.MemberBuyAct;
import com.mitera.directhires.module.member.adaper.MemberTimeSelectAdapter;
import com.mitera.directhires.module.member.dialog.MemberCommonDialog;
import com.mitera.directhires.module.member.dialog.MemberRenewFeeDialog;
import com.mitera.directhires.module.member.entity.MemberGradePriceItem;
import com.mitera.directhires.module.member.entity.MemberPaySuccessBean;
import com.mitera.directhires.module.pay.entity.PayInfoBean;
import com.mitera.directhires.module.pay.event.CouponChooseEvent;
import com.mitera.directhires.module.pay.wx.WxPayManager;
import com.mitera.directhires.module.web.WebViewActivity;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.ClickUtils;
import com.mitera.directhires.views.MListView;
import com.monch.lbase.net.Params;
import com.monch.lbase.util.Scale;
import com.twl.http.HttpExecutor;
import com.twl.http.error.ErrorReason;

import java.util.List;

import net.api.CouponListResponse;
import net.api.MemberComboRequest;
import net.api.MemberComboResponse;
import net.api.MemberGradeInfoResponse.MemberGradeInfoItem;
import net.callback.ApiCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Several methods cast getActivity() to MemberBuyAct to read lid, source and couponId, so this
 * fragment only works when hosted by that activity; any other host makes those casts throw
 * ClassCastException.
 */
public class MemberBuyBaseFragment extends BaseFragment {
    /**
     * Grades searched by type in selectGradeByType; when it is null or empty, selectGrade returns
     * before touching any view.
     */
    public List<MemberGradeInfoItem> memberGradeInfoList;
    /**
     * Grade whose perks and combos are on screen. Its type decides the coupon scene (1–3 regular,
     * 11–13 super) and must be set before updateBottomBar runs, which reads it without a null
     * check.
     */
    public MemberGradeInfoItem currentGradeItem;
    @BindView(R.id.vp_member)
    ViewPager mVpMember;
    @BindView(R.id.tv_member_chat_number)
    TextView mTvMemberChatNumber;
    @BindView(R.id.tv_member_chat_des)
    TextView mTvMemberChatDes;
    @BindView(R.id.tv_member_refresh_number)
    TextView mTvMemberRefreshNumber;
    @BindView(R.id.tv_member_refresh_des)
    TextView mTvMemberRefreshDes;
    @BindView(R.id.tv_member_publish_job_number)
    TextView mTvMemberPublishJobNumber;
    @BindView(R.id.tv_member_publish_job_des)
    TextView mTvMemberPublishJobDes;
    @BindView(R.id.tv_member_top_speed_phone_number)
    TextView mTvMemberTopSpeedPhoneNumber;
    @BindView(R.id.tv_member_top_speed_des)
    TextView mTvMemberTopSpeedPhoneDes;
    @BindView(R.id.tv_member_weekly_new_paper_number)
    TextView mTvMemberWeeklyNewPaperNumber;
    @BindView(R.id.list_view)
    MListView mListView;
    @BindView(R.id.ll_member_to_pay)
    LinearLayout mLlMemberToPay;
    @BindView(R.id.tv_member_to_pay_money)
    TextView mTvMemberToPayMoney;
    @BindView(R.id.tv_bottom_hint)
    TextView mTvBottomHint;
    @BindView(R.id.tv_bottom_hint_coupon)
    TextView mTvBottomHintCoupon;
    @BindView(R.id.iv_we_chat)
    ImageView mIvWeChat;

    /**
     * Kept as the cached login status, or -1 when the membership is not in effect. Analytics
     * report it as memberStatus - 1 (status 2 becomes "1") and report -1 unchanged.
     */
    protected int memberStatus = -1;//会员状态，-1：未生效

    /**
     * Invoked directly by selectMemberPage for regular grades 1–3, which map to pages 0–2.
     */
    ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Invoked directly by selectSuperMemberPage for super grades 11–13, which map to pages 0–2.
     */
    ViewPager.OnPageChangeListener superPageChangeListener;

    private MemberTimeSelectAdapter timeSelectAdapter;
    /**
     * Only whether it is empty is read, in startWxPay, to choose between the "1" and "2" extras of
     * order_pay_show.
     */
    private String orderNo;
    /**
     * Code from the latest coupon list response; onEvent passes it as the first argument of
     * requestPayInfo when the user picks a coupon or drops one.
     */
    private String couponCode;
    private int selectedDuration;
    /**
     * Set by wxPayResultReceiver from the broadcast extra and read only by showPaySuccessDialog.
     */
    private MemberPaySuccessBean paySuccessBean;
    /**
     * Combo row currently marked selected, taken either from the server's selected flag in
     * refreshMemberDetails or from a tap on the list. updateBottomBar and the pay click do nothing
     * while it is null.
     */
    protected MemberGradePriceItem selectedPriceItem;
    private MemberRenewFeeDialog renewFeeDialog;
    /**
     * Combo picked in the renewal dialog. startWxPay prefers it over selectedPriceItem, and the
     * dialog's dismiss listener resets it to null so later pay clicks fall back to
     * selectedPriceItem.
     */
    private MemberGradePriceItem pendingPriceItem;

    /**
     * Shrinks only the final character, normally the unit, to 12dp. For "5人" only "人" is resized.
     * An empty string gives a start of -1, and setSpan throws.
     */
    public SpannableString spanLastChar(String text) {
        SpannableString spanTxt = new SpannableString(text);
        spanTxt.setSpan(new AbsoluteSizeSpan(Scale.dip2px(activity, 12)), text.length() - 1, text.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        return spanTxt;
    }

    /**
     * Same 12dp span as spanLastChar, applied to an explicit [start, end) range that the caller
     * must keep inside text.
     */
    public SpannableString spanRange(String text, int start, int end) {
        SpannableString spanTxt = new SpannableString(text);
        spanTxt.setSpan(new AbsoluteSizeSpan(Scale.dip2px(activity, 12)), start, end, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        return spanTxt;

    }

    /**
     * Unlike spanRange, size is used as raw pixels with no dip conversion.
     */
    public SpannableString spanRangeWithSize(String text, int start, int end, int size) {
        SpannableString spanTxt = new SpannableString(text);
        spanTxt.setSpan(new AbsoluteSizeSpan(size), start, end, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        return spanTxt;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy, so a pay-success result is caught for
        // the whole life of the fragment, even when its view is not showing.
        BroadcastManager.getInstance().registerReceiverForAction(activity, wxPayResultReceiver, "action.wx.pay.result.ok.finish");
        // Required for onEvent to receive CouponChooseEvent. The matching unregister in onDestroy
        // keeps the bus from holding this fragment after it is gone.
        EventBus.getDefault().register(this);

        // Created before any refresh because refreshMemberDetails and the list click listener use
        // it unconditionally.
        timeSelectAdapter = new MemberTimeSelectAdapter();

        // Read once here, so memberStatus does not change after a purchase made on this screen.
        initMemberStatus();
    }

    @Override
    public void onReleaseResources() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastManager.getInstance().unregisterReceiver(activity, wxPayResultReceiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Recomputes the pay amount after a coupon choice. With a coupon, requestPayInfo gets
     * couponCode, the coupon id and flag 0. With no event or no coupon, it gets an empty id and
     * flag 1, and the coupon hint is hidden. Either way the button shows the auto-renew text with
     * the returned order amount.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CouponChooseEvent event) {
        if (event != null && event.coupon != null) {
            AnalyticsUtils.trackEvent("order_coupoin_choose");
            AnalyticsUtils.trackEvent("coupon_clk",event.coupon.getCouponId(),((MemberBuyAct)getActivity()).lid);
            // The extra is "1" when the chosen coupon has an id and "2" when its id is empty.
            if(!TextUtils.isEmpty(event.coupon.getCouponId()))
                AnalyticsUtils.trackEventWithExtras("order_pay_show",((MemberBuyAct)getActivity()).lid,"101","1");
            else
                AnalyticsUtils.trackEventWithExtras("order_pay_show",((MemberBuyAct)getActivity()).lid,"101","2");
            //选择优惠券
            WxPayManager.getInstance(activity).requestPayInfo(couponCode, event.coupon.getCouponId(), 0, new WxPayManager.PayInfoCallback() {
                @Override
                public void onPayInfo(PayInfoBean payInfo) {
                    // A coupon of type 0 stands for no usable discount, so the hint shows the
                    // fixed no-coupon text instead of the coupon's use rule.
                    if (event.coupon.getType() == 0) {
                        //无可用优惠
                        mTvBottomHintCoupon.setVisibility(View.VISIBLE);
                        mTvBottomHintCoupon.setText("无可用优惠券");
                        mTvMemberToPayMoney.setText("到期自动续费" + "¥" + payInfo.getOrderAmount());
                    } else {
                        mTvBottomHintCoupon.setVisibility(View.VISIBLE);
                        mTvBottomHintCoupon.setText(event.coupon.getUseRule());
                        mTvMemberToPayMoney.setText("到期自动续费" + "¥" + payInfo.getOrderAmount());
                    }
                }
            });
        } else {
            //不使用优惠券
            WxPayManager.getInstance(activity).requestPayInfo(couponCode, "", 1, new WxPayManager.PayInfoCallback() {
                @Override
                public void onPayInfo(PayInfoBean payInfo) {
                    mTvBottomHintCoupon.setVisibility(View.GONE);
                    mTvMemberToPayMoney.setText("到期自动续费" + "¥" + payInfo.getOrderAmount());
                }
            });
        }


    }

    /**
     * Only types 1, 2, 3, 11, 12 and 13 can change currentGradeItem. Any other type, or a type
     * missing from the list, keeps the previous grade, and the views are still refreshed with it.
     * For example, selectGrade(12) makes the first list item of type 12 current.
     */
    public void selectGrade(int gradeType) {
        if (memberGradeInfoList == null || memberGradeInfoList.size() <= 0) {
            return;
        }

        switch (gradeType) {
            case 1:
                selectGradeByType(1);
                break;
            case 2:
                selectGradeByType(2);
                break;
            case 3:
                selectGradeByType(3);
                break;
            default:
                switch (gradeType) {
                    case 11:
                        selectGradeByType(11);
                        break;
                    case 12:
                        selectGradeByType(12);
                        break;
                    case 13:
                        selectGradeByType(13);
                        break;
                }
                break;
        }

        refreshMemberDetails();
    }

    /**
     * Maps grade 1, 2 or 3 to page index 0, 1 or 2. The listener is called directly rather than
     * left to the pager, so its page logic runs whatever listeners mVpMember has attached. Other
     * types are ignored.
     */
    public void selectMemberPage(int gradeType) {
        if (pageChangeListener == null || mVpMember == null) {
            return;
        }

        switch (gradeType) {
            case 1:
                pageChangeListener.onPageSelected(0);
                mVpMember.setCurrentItem(0);
                break;
            case 2:
                pageChangeListener.onPageSelected(1);
                mVpMember.setCurrentItem(1);
                break;
            case 3:
                pageChangeListener.onPageSelected(2);
                mVpMember.setCurrentItem(2);
                break;
        }
    }

    /**
     * Same scheme as selectMemberPage for super grades: 11, 12 or 13 go to page 0, 1 or 2, and any
     * other type is ignored.
     */
    public void selectSuperMemberPage(int gradeType) {
        if (superPageChangeListener == null || mVpMember == null) {
            return;
        }
        switch (gradeType) {
            case 11:
                superPageChangeListener.onPageSelected(0);
                mVpMember.setCurrentItem(0);
                break;
            case 12:
                superPageChangeListener.onPageSelected(1);
                mVpMember.setCurrentItem(1);
                break;
            case 13:
                superPageChangeListener.onPageSelected(2);
                mVpMember.setCurrentItem(2);
                break;
        }
    }

    /**
     * Fills the perk views from currentGradeItem and reloads the combo list. It is safe to call
     * repeatedly because the click listener and adapter are simply set again each time.
     */
    protected void refreshMemberDetails() {
        if (currentGradeItem == null) {
            return;
        }
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every row before marking the tapped one, so exactly one row has selected
                // == 1. The position indexes the adapter data directly.
                for (MemberGradePriceItem item : timeSelectAdapter.getData()) {
                    item.setSelected(0);
                }
                timeSelectAdapter.getData().get(position).setSelected(1);
                selectedPriceItem = timeSelectAdapter.getData().get(position);
                timeSelectAdapter.notifyDataSetChanged();
                updateBottomBar();
            }
        });
        mListView.setAdapter(timeSelectAdapter);
        mTvMemberChatNumber.setText(spanLastChar(currentGradeItem.getPerDayAddFriendCount() + "人"));
        mTvMemberChatDes.setText(String.format("%s个", currentGradeItem.getAddFriendCount()));
        String tvMemberRefresh = String.format("%s次/日", currentGradeItem.getPerDayJobUpdateCount());
        // The span covers the last three characters, the "次/日" unit. With a count of 5 the text is
        // "5次/日" (length 4), so characters 1 to 4 are resized.
        mTvMemberRefreshNumber.setText(spanRange(tvMemberRefresh, tvMemberRefresh.length() - 3, tvMemberRefresh.length()));
        mTvMemberPublishJobNumber.setText(spanLastChar(currentGradeItem.getPerDayJobPostCount() + "个"));
        mTvMemberPublishJobDes.setText(String.format("%s个", currentGradeItem.getJobPostCount()));
        String tvMemberTopSpeedPhone = String.format("%s张/月", currentGradeItem.getCallCount());
        // As above: "张/月" is the three-character unit that gets the smaller size.
        mTvMemberTopSpeedPhoneNumber.setText(spanRange(tvMemberTopSpeedPhone, tvMemberTopSpeedPhone.length() - 3, tvMemberTopSpeedPhone.length()));
        mTvMemberTopSpeedPhoneDes.setText(String.format("赠送%s个", currentGradeItem.getCallCount()));
        mTvMemberRefreshDes.setText(String.format("%s次", currentGradeItem.getJobUpdateCountMoreThanOtherBoss()));

        // When the grade has no combo list, the adapter keeps the previous grade's rows and
        // selectedPriceItem is left unchanged.
        if (currentGradeItem.getMemberComboItems() != null) {
            timeSelectAdapter.getData().clear();
            timeSelectAdapter.addData(currentGradeItem.getMemberComboItems());
            selectedPriceItem = null;

            // The first combo flagged selected by the server becomes the selection. If none is
            // flagged, selectedPriceItem stays null and updateBottomBar returns before changing
            // the bar.
            for (MemberGradePriceItem priceItem : currentGradeItem.getMemberComboItems()) {
                if (priceItem.getSelected() == 1) {
                    //如果已经被选中
                    selectedPriceItem = priceItem;
                    break;
                }
            }
            updateBottomBar();
        }
    }

    /**
     * The first grade whose type matches wins. With no match, currentGradeItem is left as it was.
     */
    private void selectGradeByType(int type) {
        for (int i = 0; i < memberGradeInfoList.size(); i++) {
            if (memberGradeInfoList.get(i).getType() == type) {
                currentGradeItem = memberGradeInfoList.get(i);
                break;
            }
        }
    }

    /**
     * Expects a MemberPaySuccessBean under the "data" extra; a different serializable type makes
     * the cast throw. A missing extra shows nothing.
     */
    BroadcastReceiver wxPayResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 支付成功后展示开通结果
            paySuccessBean = (MemberPaySuccessBean) intent.getSerializableExtra("data");
            if (paySuccessBean != null) {
                showPaySuccessDialog();
            }
        }
    };

    /**
     * A status of 0 or 4, or an expire status of 1, counts as no active membership (-1). Any other
     * status is stored as is. A missing user or memberInfo also yields -1.
     */
    private void initMemberStatus() {
        UserBean userBean = UserBean.getLoginUser(LoginManager.getUid());
        if (userBean != null && userBean.memberInfo != null) {
            if (userBean.memberInfo.memberStatus != 4 && userBean.memberInfo.memberStatus != 0 && userBean.memberInfo.memberExpireStatus != 1) {
                memberStatus = userBean.memberInfo.memberStatus;
            } else {
                memberStatus = -1;
            }
        } else {
            memberStatus = -1;
        }
    }

    /**
     * Restyles the pay bar for selectedPriceItem: the WeChat icon, the renewal hint, the button
     * text, and the enabled state and colours depending on payStatus (1 means purchasable). It
     * then refreshes the coupon hint.
     */
    private void updateBottomBar() {
        if (selectedPriceItem == null) {
            return;
        }
        if (selectedPriceItem.getShowWechatIcon() == 1) {
            mIvWeChat.setVisibility(View.VISIBLE);
        } else {
            mIvWeChat.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(selectedPriceItem.getRenewalText())) {
            mTvBottomHint.setVisibility(View.VISIBLE);
            mTvBottomHint.setText(selectedPriceItem.getRenewalText());
        } else {
            mTvBottomHint.setVisibility(View.GONE);
        }
        mTvMemberToPayMoney.setText(selectedPriceItem.getButtonText());
        if (selectedPriceItem.getPayStatus() == 1) {
            mLlMemberToPay.setBackgroundResource(R.mipmap.bg_member_buy);
            mLlMemberToPay.setEnabled(true);
            mTvMemberToPayMoney.setTextColor(Color.parseColor("#E6C38C"));
        } else {//不可购买
            mLlMemberToPay.setEnabled(false);
            mLlMemberToPay.setBackgroundColor(Color.parseColor("#cccccc"));
            mTvMemberToPayMoney.setTextColor(Color.parseColor("#999999"));
        }
        int source = ((MemberBuyAct) getActivity()).source;
        String couponId = ((MemberBuyAct) getActivity()).couponId;
        //会员需要优惠券请求的接口
        if (currentGradeItem.getType() <= 3) {
            requestPayment(source, couponId);
        } else if (currentGradeItem.getType() <= 13 && currentGradeItem.getType() >= 11) {
            requestPayment(source, couponId);
        }
        return;
    }

    /**
     * The pay button is only reachable while enabled, so a payStatus other than 1 never gets here
     * through a click.
     */
    @OnClick({R.id.ll_member_to_pay, R.id.iv_publish_job_issue, R.id.tv_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_member_to_pay:
                // Drops rapid repeat taps so only one pay flow or renewal dialog starts.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                if (selectedPriceItem == null) {
                    return;
                }

                AnalyticsUtils.trackEvent("paypage_clk",((MemberBuyAct)getActivity()).lid,"101");

                // A combo already in use that can still be bought goes through the renewal dialog,
                // which lets the user choose the renewal term. Every other combo pays directly.
                if (selectedPriceItem.getUsed() == 1 && selectedPriceItem.getPayStatus() == 1) {
                    requestComboInfo(selectedPriceItem.getMemberComboId());
                } else {
                    startWxPay();
                }

                // The grade is reported as type - 1 (type 12 becomes "11"), and memberStatus
                // follows the same -1 rule as elsewhere.
                AnalyticsUtils.trackEventWithExtras("v_up_ext", String.valueOf(currentGradeItem.getType() - 1), selectedPriceItem.getButtonText(),
                        String.valueOf(memberStatus != -1 ? (memberStatus - 1) : -1));

                return;
            case R.id.tv_agreement: {
                //《会员服务协议》
                WebViewActivity.start(activity, ApiUrls.getBaseUrl() + "/pay/wap/help");
                break;
            }
            case R.id.iv_publish_job_issue: {
                //职位名额说明
                String content = "职位名额是指店长最多可发布的在线职位名额，火爆职位费用不包含在当前会员套餐内，需另付职位生效费用。";
                new GCommonDialog.Builder(activity)
                        .setTitle("职位名额")
                        .setContent(content)
                        .setPositiveName("知道了")
                        .setContentGravity(Gravity.START)
                        .setCancelable(false)
                        .build()
                        .show();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Fetches the renewal options for one combo and opens the renewal dialog with them. Request
     * errors, and responses without a combo list, show nothing.
     */
    private void requestComboInfo(long memberComboId) {
        MemberComboRequest memberComboRequest = new MemberComboRequest(new ApiCallback<MemberComboResponse>() {
            @Override
            public void onComplete(MemberComboResponse response) {
                if (response != null && response.memberComboItems != null) {
                    showRenewFeeDialog(response.memberComboItems);
                }
            }

            @Override
            public void onError(ErrorReason reason) {

            }
        });
        memberComboRequest.memberComboId = memberComboId;
        HttpExecutor.execute(memberComboRequest);
    }

    /**
     * Loads coupons for the selected combo, using scene 100 for regular grades and 101 for super
     * grades. The combo id must parse as a long, or Long.parseLong throws NumberFormatException.
     * On success the response's couponCode is kept for onEvent, and the hint shows either the
     * first coupon's description or the no-coupon text. Errors leave both unchanged.
     */
    private void requestPayment(int source, String couponId) {
        if (currentGradeItem.getType() <= 3) {
            new CouponModel().requestCouponList(source, couponId, 100, Long.parseLong(selectedPriceItem.getId()), new ApiCallback<CouponListResponse>() {
                @Override
                public void onComplete(CouponListResponse response) {
                    couponCode = response.couponCode;
                    //设置优惠券提示文案
                    mTvBottomHintCoupon.setVisibility(View.VISIBLE);
                    if (response.total == 0 || response.data == null || response.data.isEmpty()) {
                        mTvBottomHintCoupon.setText("无可用优惠券");
                    } else {
                        mTvBottomHintCoupon.setText(response.data.get(0).getCouponDesc());
                    }
                }

                @Override
                public void onError(ErrorReason errorReason) {

                }
            });
        } else if (currentGradeItem.getType() <= 13 && currentGradeItem.getType() >= 11) {
            new CouponModel().requestCouponList(source, couponId, 101, Long.parseLong(selectedPriceItem.getId()), new ApiCallback<CouponListResponse>() {
                @Override
                public void onComplete(CouponListResponse response) {
                    couponCode = response.couponCode;
                    //设置优惠券提示文案
                    mTvBottomHintCoupon.setVisibility(View.VISIBLE);
                    if (response.total == 0 || response.data == null || response.data.isEmpty()) {
                        mTvBottomHintCoupon.setText("无可用优惠券");
                    } else {
                        mTvBottomHintCoupon.setText(response.data.get(0).getCouponDesc());
                    }
                }

                @Override
                public void onError(ErrorReason errorReason) {

                }
            });
        }
    }

    /**
     * Super grades reuse the close icon and text colours of the matching regular tier (11 with 1,
     * 12 with 2, 13 with 3) but use their own backgrounds. Any other type leaves the builder's
     * defaults.
     */
    private void applyGradeStyle(MemberCommonDialog.Builder builder, int type) {
        switch (type) {
            case 1:
                builder.setCloseIcon(R.drawable.ic_member_dialog_grade_silver_close)
                        .setBackground(R.drawable.bg_member_dialog_grade_silver)
                        .setTitleColor(Color.parseColor("#666666"))
                        .setSubTitleColor(Color.parseColor("#999999"));
                break;
            case 2:
                builder.setCloseIcon(R.drawable.ic_member_dialog_grade_gold_colse)
                        .setBackground(R.drawable.bg_member_dialog_grade_gold)
                        .setTitleColor(Color.parseColor("#654A23"))
                        .setSubTitleColor(Color.parseColor("#BE965A"));
                break;
            case 3:
                builder.setCloseIcon(R.drawable.ic_member_dialog_grade_jewel_close)
                        .setBackground(R.drawable.bg_member_dialog_grade_jewel)
                        .setTitleColor(Color.parseColor("#FFFFFF"))
                        .setSubTitleColor(Color.parseColor("#ffffff"));
                break;
            default:
                switch (type) {
                    case 11:
                        builder.setCloseIcon(R.drawable.ic_member_dialog_grade_silver_close)
                                .setBackground(R.drawable.bg_super_member_dialog_grade_silver)
                                .setTitleColor(Color.parseColor("#666666"))
                                .setSubTitleColor(Color.parseColor("#999999"));
                        break;
                    case 12:
                        builder.setCloseIcon(R.drawable.ic_member_dialog_grade_gold_colse)
                                .setBackground(R.drawable.bg_super_member_dialog_grade_gold)
                                .setTitleColor(Color.parseColor("#654A23"))
                                .setSubTitleColor(Color.parseColor("#BE965A"));
                        break;
                    case 13:
                        builder.setCloseIcon(R.drawable.ic_member_dialog_grade_jewel_close)
                                .setBackground(R.drawable.bg_super_member_dialog_grade_jewel)
                                .setTitleColor(Color.parseColor("#FFFFFF"))
                                .setSubTitleColor(Color.parseColor("#ffffff"));
                        break;
                }
                break;
        }
    }

    /**
     * A new dialog is built only when none exists or the old one is hidden. While one is showing,
     * the new payTime list is not applied and the visible dialog stays as it is.
     */
    private void showRenewFeeDialog(List<MemberGradePriceItem> payTime) {
        if (renewFeeDialog == null || !renewFeeDialog.isShowing()) {
            renewFeeDialog = new MemberRenewFeeDialog(activity, payTime);
            renewFeeDialog.setCanceledOnTouchOutside(true);
            renewFeeDialog.setOnPayListener(new MemberRenewFeeDialog.PayListener() {
                @Override
                public void onPay(MemberGradePriceItem item) {
                    pendingPriceItem = item;
                    renewFeeDialog.dismiss();

                    startWxPay();
                }
            });

            renewFeeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    pendingPriceItem = null;
                }
            });
        }

        if (!renewFeeDialog.isShowing()) {
            renewFeeDialog.show();
        }
    }

    /**
     * Needs a new combo with at least one item, because the subtitle and the analytics use the
     * first item's name. Both the confirm and cancel buttons finish the host activity.
     */
    private void showPaySuccessDialog() {
        if (paySuccessBean.getNewMemberCombo() == null || paySuccessBean.getNewMemberCombo().getMemberComboItems() == null) {
            return;
        }
        if (paySuccessBean.getNewMemberCombo().getMemberComboItems().size() == 0) {
            return;
        }
        MemberCommonDialog.Builder builder = new MemberCommonDialog.Builder(activity);
        applyGradeStyle(builder, paySuccessBean.getNewMemberCombo().getType());
        builder.setTitle(paySuccessBean.getNewMemberCombo().getName())
                .setTitleSize(18)
                .setSubTitle(paySuccessBean.getNewMemberCombo().getMemberComboItems().get(0).getName() + "版")
                .setSubTitleSize(14)
                .setCancelable(true)
                .setContent("有效期至" + paySuccessBean.getExpireTime())
                .setButtonText("查看我的VIP权益")
                .setOnConfirmClickListener(new MemberCommonDialog.COnClickListener() {
                    @Override
                    public void onClick(MemberCommonDialog dlg) {
                        activity.finish();
                        dlg.dismiss();
                    }
                }).setOnCancelClickListener(new MemberCommonDialog.CancelClickListener() {
            @Override
            public void onClick(MemberCommonDialog dlg) {
                activity.finish();
                dlg.dismiss();
            }
        });

        Params params = new Params();
        params.put("action", "gm_success_page");

        params.put("p", "1");

        // The grade is reported as type - 1, the same scheme as the v_up_ext event in onClick.
        params.put("p2", String.valueOf(paySuccessBean.getNewMemberCombo().getType() - 1));

        params.put("p3", paySuccessBean.getNewMemberCombo().getMemberComboItems().get(0).getName());


        params.put("p5", String.valueOf(memberStatus != -1 ? (memberStatus - 1) : -1));

        // The p4 code and label are 1 "已生效" for a first purchase, 2 "已续费" when the new type equals
        // the old one, and 3 "已升级" when the new type is higher. For example, old type 2 and new
        // type 3 give "已升级". Because types are compared as numbers, old 3 and new 11 also count as
        // an upgrade. A lower new type gets no label and no p4.
        if (paySuccessBean.getOldMemberCombo() == null && paySuccessBean.getNewMemberCombo() != null) {
            builder.setLabel("已生效");
            params.put("p4", "1");
        } else if (paySuccessBean.getOldMemberCombo() != null && paySuccessBean.getNewMemberCombo() != null) {
            if (paySuccessBean.getNewMemberCombo().getType() == paySuccessBean.getOldMemberCombo().getType()) {
                builder.setLabel("已续费");
                params.put("p4", "2");
            } else if (paySuccessBean.getNewMemberCombo().getType() > paySuccessBean.getOldMemberCombo().getType()) {
                builder.setLabel("已升级");
                params.put("p4", "3");
            }
        }
        // The event is sent only when the grade on screen matches the one just bought.
        if (currentGradeItem != null && currentGradeItem.getType() == paySuccessBean.getNewMemberCombo().getType()) {
            AnalyticsUtils.trackEvent(params);

        }

        Dialog dialog = builder.build();
        dialog.show();


    }


    /**
     * Starts a WeChat payment (kind 5) for one combo item. Callers make sure an item is present:
     * onClick checks selectedPriceItem, and the renewal dialog sets pendingPriceItem first.
     * Success is handled by wxPayResultReceiver rather than by onSuccess here.
     */
    private void startWxPay() {
        AnalyticsUtils.trackEvent("report_pay");

        Params additional = new Params();
        if (pendingPriceItem != null) {
            additional.put("memberComboItemId", pendingPriceItem.getId());
        } else {
            additional.put("memberComboItemId", selectedPriceItem.getId());
        }
        if (!TextUtils.isEmpty(orderNo)) {
            AnalyticsUtils.trackEventWithExtras("order_pay_show", ((MemberBuyAct) getActivity()).lid, "101", "1");
        } else {
            AnalyticsUtils.trackEventWithExtras("order_pay_show", ((MemberBuyAct) getActivity()).lid, "101", "2");
        }

        WxPayManager.getInstance(activity).pay(5, additional, new WxPayManager.Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEnd(int code, String msg, String message) {
                // Only an error that carries a non-empty message is shown to the user. Other
                // outcomes end quietly.
                if (code == WxPayManager.CODE_ERROR && !TextUtils.isEmpty(msg)) {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess() {

            }
        });

    }
}
