/*
 * Runs a checkout screen where the user picks one of three paid card tiers (silver, golden,
 * diamond) for a job passed in through the launching Intent, then orders it through WxPayManager.
 * onCreate reads the extras and fetches order info for the job, and requestOrderInfo turns the
 * response into three PackageOption objects and picks a default. selectPackage then draws the
 * chosen tier fully and the other two plainly, and reloads the coupon hint for it. selectedOption
 * and payLevel are the shared selection state read by the pay button, coupon lookup and success
 * dialog. The pay-result broadcast receiver and the EventBus subscription are registered in
 * onCreate and released in onDestroy.
 */
package com.mitera.directhires.module.secondemploy;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitera.directhires.R;
import com.mitera.directhires.account.BroadcastManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.module.cityselect.view.DensityUtil;
import com.mitera.directhires.module.coupons.model.CouponModel;
import com.mitera.directhires.module.coupons.model.SubscriberResult;
import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.module.pay.event.CouponChooseEvent;
import com.mitera.directhires.module.pay.wx.ApplyCouponCallback;
import com.mitera.directhires.module.pay.wx.PayCallback;
import com.mitera.directhires.module.pay.wx.WxPayManager;
import com.mitera.directhires.module.secondemploy.event.PayFinishEvent;
import com.mitera.directhires.module.secondemploy.event.CloseSecondEmployEvent;
import com.mitera.directhires.module.secondemploy.dialog.SecondEmployPayDialog;
import com.mitera.directhires.module.secondemploy.model.SecondEmployFromUtil;
import com.mitera.directhires.module.web.WebViewActivity;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.ClickUtils;
import com.mitera.directhires.views.MTextView;
import com.mitera.directhires.views.statusbar.StatusBarUtils;
import com.monch.lbase.net.Params;
import com.twl.http.HttpExecutor;
import com.twl.http.callback.ApiObjectCallback;
import com.twl.http.error.ErrorReason;

import net.api.CouponResponse;
import net.api.OrderInfoRequest;
import net.api.OrderInfoResponse;
import net.api.OrderInfoResponse.PackageOption;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SecondEmployPayAct extends BaseActivity {
    /**
     * Page opened by handleDialogClick when the confirm button is pressed on a dialog whose type
     * differs from currentLevel.
     */
    public static String ABOUT_URL = "https://about.example/html/spa/about.html";
    /**
     * Compared against the dialog type in handleDialogClick; this class never writes it, so it
     * stays 0 and only a dialog type of 0 takes the dismiss-only path.
     */
    private static int currentLevel = 0;

    @BindView
    RelativeLayout rlGolden;
    @BindView
    TextView tvGoldenPrice;
    @BindView
    TextView tvGoldenPriceOrigin;
    @BindView
    TextView tvGoldenPriceY;
    @BindView
    TextView tvGoldenTitle;
    @BindView
    RelativeLayout rlGoldenAll;

    @BindView
    RelativeLayout rlSilver;
    @BindView
    TextView tvSilverPrice;
    @BindView
    TextView tvSilverPriceOrigin;
    @BindView
    TextView tvSilverPriceY;
    @BindView
    TextView tvSilverTitle;
    @BindView
    RelativeLayout rlSilverAll;
    @BindView
    ImageView ivJobKind;
    @BindView
    TextView tvSelectJob;
    @BindView
    TextView tvSalary;
    @BindView
    TextView tvPayAgreement;
    @BindView
    RelativeLayout rlDiamond;
    @BindView
    TextView tvDiamondPrice;
    @BindView
    TextView tvDiamondPriceOrigin;
    @BindView
    TextView tvDiamondPriceY;
    @BindView
    TextView tvDiamondTitle;
    @BindView
    RelativeLayout rlDiamondAll;
    @BindView
    TextView tvIntroTitle;
    @BindView
    TextView tv_intro1;
    @BindView
    TextView tv_intro2;
    @BindView
    TextView tv_intro3;
    @BindView
    TextView tv_intro4;
    @BindView
    TextView tv_intro5;
    @BindView
    TextView tvIconNum1;
    @BindView
    TextView tvIconNum2;
    @BindView
    TextView tvIconNum3;
    @BindView
    TextView tvIconNum4;
    @BindView
    TextView tvPay;
    @BindView
    TextView tvSelectJobCount;
    @BindView
    ImageView ivArrowUpDown;
    /**
     * Tracks whether llIntro is shown; flipped by the arrow click together with the arrow icon.
     */
    boolean introExpanded = false;
    @BindView
    LinearLayout llIntro;
    @BindView
    ImageView mIvBack;
    @BindView
    MTextView mTvTitle;
    @BindView
    TextView mTvRight;
    @BindView
    TextView tvFlagSilver;
    @BindView
    TextView tvFlagGolden;
    @BindView
    TextView tvFlagDiamond;
    @BindView
    RelativeLayout rlAbout;
    @BindView
    TextView mTvBottomHintCoupon;
    /**
     * Set from the Intent extras in readIntentExtras; job must be non-null for order info,
     * tracking and paying to happen.
     */
    public Job job;
    public String from;
    /**
     * Seed id handed to the coupon fetch in loadCoupons; becomes null rather than empty if the
     * extra is absent.
     */
    public String couponId = "";
    public int source = 0;
    /**
     * Fallback tracking id, used by resolveLid only when the shared SecondEmployFromUtil lid is
     * empty.
     */
    public String lid = "";

    /**
     * Built by requestOrderInfo and null until that response arrives, so any code path reaching
     * them before then must tolerate null.
     */
    public PackageOption silverOption;
    public PackageOption goldenOption;
    public PackageOption diamondOption;
    /**
     * The tier the pay button, the coupon lookup and the status tracking act on; set by
     * requestOrderInfo and replaced by each card click.
     */
    public PackageOption selectedOption;

    /**
     * Created only after a successful payment; handleDialogClick dismisses it, so that method must
     * not run before one exists.
     */
    private SecondEmployPayDialog payDialog;

    boolean defaultSelected = true;
    int payIndex = 0;

    /**
     * Kept so onDestroy can cancel a request that is still pending.
     */
    OrderInfoRequest payRequest;
    /**
     * Passed as the first argument to every applyCoupon call in onEvent.
     */
    private String prepayId;
    /**
     * Decides whether the pay click logs order_pay_show with result 1 (non-empty) or 2 (empty).
     */
    private String appliedCouponId;
    /**
     * Tier index 0 silver, 1 golden, 2 diamond; set only in requestOrderInfo, so card clicks do
     * not change it and the success dialog receives the tier picked when order info arrived.
     */
    private int payLevel;

    /**
     * Asks CouponModel for coupons using the source, the seed id, a fixed 3 and the selected
     * package id, so selectedOption must be non-null here; selectPackage checks that before
     * calling. Errors and completion are ignored, leaving the previous hint and pay text in place.
     */
    private void loadCoupons(int source, String seedId) {
        CouponModel couponModel = new CouponModel();
        couponModel.fetchCoupons(source, seedId, 3, selectedOption.id, new SubscriberResult<CouponResponse, ErrorReason>() {

            @Override
            public void onError(ErrorReason reason) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(CouponResponse obj) {
                // Shows the server's coupon message in the bottom hint, then rewrites the pay
                // button with the selected tier's current price, replacing whatever label bind*
                // set just before.
                mTvBottomHintCoupon.setText(obj.getMessage());
                if (selectedOption != null) {
                    tvPay.setText("微信支付" + selectedOption.currentPrice + "元");
                }
            }

        });
    }


    /**
     * Flattens the response's per-tier fields into three PackageOptions and chooses the default
     * tier. Silver is checked first, so when nothing is selected yet silver wins; golden or
     * diamond then take over only if fixedLabel equals their index and their amount is above 0.
     * Example: fixedLabel 1 with goldAmount 5 gives silver first, then golden, so payLevel is 1.
     * fixedLabel 2 with diamondAmount 0 leaves silver and payLevel 0. On a null response or
     * failure nothing is bound, and selectedOption stays null.
     */
    private void requestOrderInfo(long jobCode, long jobId) {
        payRequest = new OrderInfoRequest(new ApiObjectCallback<OrderInfoResponse>() {
            @Override
            public void onSuccess(final OrderInfoResponse orderInfoResponse) {
                if (orderInfoResponse != null) {
                    silverOption = new PackageOption();
                    silverOption.setId(orderInfoResponse.silverPackId);
                    silverOption.setName("银牌置顶卡");

                    // Concatenating with an empty string turns the response values into the
                    // strings the price views and coupon hint display.
                    silverOption.activity = ""+orderInfoResponse.silverActivity;
                    silverOption.originPrice = "" + orderInfoResponse.silverOriginPrice;
                    silverOption.currentPrice = "" + orderInfoResponse.silverActivePrice;
                    silverOption.priceMark = orderInfoResponse.silverPriceMark;
                    silverOption.amount = orderInfoResponse.silverAmount;
                    if(selectedOption == null || (orderInfoResponse.fixedLabel == 0 && silverOption.amount > 0)){
                        selectedOption = silverOption;
                        payLevel = 0;
                    }

                    // The four statistics come from shared response fields, so every tier shows
                    // the same numbers in the intro area.
                    silverOption.exposureCount = "" + orderInfoResponse.exposureCount;
                    silverOption.attentionCount = "" + orderInfoResponse.attentionCount;
                    silverOption.replyPercent = "" + orderInfoResponse.replyPercent;
                    silverOption.applyPercent = "" + orderInfoResponse.applyPercent;

                    goldenOption = new PackageOption();
                    goldenOption.setId(orderInfoResponse.goldPackId);
                    goldenOption.setName("金牌置顶卡");
                    goldenOption.activity = ""+orderInfoResponse.goldActivity;
                    goldenOption.originPrice = "" + orderInfoResponse.goldOriginPrice ;
                    goldenOption.currentPrice = "" + orderInfoResponse.goldActivePrice;
                    goldenOption.priceMark = orderInfoResponse.goldPriceMark;
                    goldenOption.amount = orderInfoResponse.goldAmount;
                    if(selectedOption == null || (orderInfoResponse.fixedLabel==1&&goldenOption.amount > 0)){
                        selectedOption = goldenOption;
                        payLevel = 1;
                    }

                    goldenOption.exposureCount = "" + orderInfoResponse.exposureCount;
                    goldenOption.attentionCount = "" + orderInfoResponse.attentionCount;
                    goldenOption.replyPercent = "" + orderInfoResponse.replyPercent;
                    goldenOption.applyPercent = "" + orderInfoResponse.applyPercent;

                    diamondOption = new PackageOption();
                    diamondOption.setId(orderInfoResponse.diamondPackId);
                    diamondOption.setName("钻石置顶卡");
                    diamondOption.activity = ""+orderInfoResponse.diamondActivity;
                    diamondOption.originPrice = "" + orderInfoResponse.diamondOriginPrice;
                    diamondOption.currentPrice = "" + orderInfoResponse.diamondActivePrice;
                    diamondOption.priceMark = orderInfoResponse.diamondPriceMark;
                    diamondOption.amount = orderInfoResponse.diamondAmount;
                    if(selectedOption == null || (orderInfoResponse.fixedLabel==2&&diamondOption.amount > 0)){
                        selectedOption = diamondOption;
                        payLevel = 2;
                    }

                    diamondOption.exposureCount = "" + orderInfoResponse.exposureCount;
                    diamondOption.attentionCount = "" + orderInfoResponse.attentionCount;
                    diamondOption.replyPercent = "" + orderInfoResponse.replyPercent;
                    diamondOption.applyPercent = "" + orderInfoResponse.applyPercent;

                    // Renders the chosen tier and starts the coupon lookup; this is the first
                    // point where the cards show prices.
                    selectPackage(payLevel);
                }
            }

            @Override
            public void onFailed(ErrorReason errReason) {
            }
        });
        // Job identifiers are set on the request after construction and before it is handed to
        // HttpExecutor.
        payRequest.jobCode = jobCode;
        payRequest.jobId = jobId;
        HttpExecutor.execute(payRequest);
    }


    /**
     * Starts this screen; the extra keys must match those read in readIntentExtras. Job goes in as
     * a Serializable because it is read back with getSerializableExtra.
     */
    public static void launch(Activity activity, Job job, String from, String couponId, int source, String lid) {
        Intent intent = new Intent();
        intent.setClass(activity, SecondEmployPayAct.class);
        intent.putExtra("job", job);
        intent.putExtra("from", from);
        intent.putExtra("couponId", couponId);
        intent.putExtra("source", source);
        intent.putExtra("lid", lid);
        activity.startActivity(intent);
    }

    /**
     * Overwrites the field defaults: missing string extras become null, not the empty strings the
     * fields start with, while source falls back to 0.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        job = (Job) intent.getSerializableExtra("job");
        from = intent.getStringExtra("from");
        couponId = intent.getStringExtra("couponId");
        source = intent.getIntExtra("source", 0);
        lid = intent.getStringExtra("lid");
    }

    /**
     * Returns the shared SecondEmployFromUtil lid if non-empty, otherwise this screen's intent
     * lid, otherwise "". Example: shared "" and intent "abc" gives "abc"; shared "x" wins over any
     * intent value.
     */
    private String resolveLid() {
        String tempLid = "";
        if (!TextUtils.isEmpty(SecondEmployFromUtil.getInstance().lid)) {
            tempLid = SecondEmployFromUtil.getInstance().lid;
        } else if (!TextUtils.isEmpty(lid)) {
            tempLid = lid;
        }
        return tempLid;
    }


    /**
     * Listens for the pay-success action registered in onCreate; on it, unregisters itself, posts
     * PayFinishEvent so other screens can react, and closes this screen.
     */
    BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if ("action.wx.pay.result.ok.finish".equals(intent.getAction())) {
                BroadcastManager.getInstance().unregisterReceiver(SecondEmployPayAct.this, payResultReceiver);
                EventBus.getDefault().post(new PayFinishEvent());
                finish();
            }

        }
    };

    /**
     * Handles the success dialog's buttons. When type equals currentLevel, both buttons only
     * dismiss it. Otherwise confirm also opens ABOUT_URL, and both post PayFinishEvent and finish.
     * Ids other than these two are ignored.
     */
    private void handleDialogClick(View v, final int type) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                if (currentLevel == type) {
                    payDialog.dismiss();
                    return;
                } else {
                    WebViewActivity.start(SecondEmployPayAct.this, ABOUT_URL);
                    payDialog.dismiss();
                    EventBus.getDefault().post(new PayFinishEvent());
                    finish();
                    return;
                }
            case R.id.tv_close:
                if (currentLevel == type) {
                    payDialog.dismiss();
                    return;
                } else {
                    payDialog.dismiss();
                    EventBus.getDefault().post(new PayFinishEvent());
                    finish();
                    return;
                }
        }
    }

    /**
     * Hides the title bar's right action, sets the title and binds the job summary; it relies on
     * ButterKnife having bound the views and on readIntentExtras having set job.
     */
    private void initViews() {
        mTvRight.setVisibility(View.GONE);
        mTvTitle.setText("收银台");
        // Paint.setFlags replaces the paint's whole flag set with just strike-through, which draws
        // the original prices crossed out.
        tvGoldenPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvSilverPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvDiamondPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        bindJobInfo();
    }


    /**
     * Draws the diamond card as selected: outer container 137dp and inner card 127dp, against
     * 130dp and 120dp for unselected cards. With amount above 0 it uses the selected background,
     * dark title, orange prices and an orange pay button showing the current price. Otherwise
     * everything turns grey and the pay button shows a sold-out label. It also fills the shared
     * intro title and four stat lines, e.g. exposureCount "2000" shows as "2000+".
     */
    private void bindDiamondCard(){
        LinearLayout.LayoutParams allLayoutParam = (LinearLayout.LayoutParams) rlDiamondAll.getLayoutParams();
        allLayoutParam.height = (int) DensityUtil.dp2px(this, 137);
        rlDiamondAll.setLayoutParams(allLayoutParam);

        if(diamondOption.amount>0){
            rlDiamond.setBackgroundResource(R.mipmap.bg_second_employ_select);
            RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) rlDiamond.getLayoutParams();
            layoutParam.height = (int) DensityUtil.dp2px(this, 127);
            rlDiamond.setLayoutParams(layoutParam);

            tvDiamondTitle.setTextColor(Color.rgb(51, 51, 51));
            tvDiamondPrice.setTextColor(Color.rgb(255, 92, 12));
            tvDiamondPriceOrigin.setTextColor(Color.rgb(100, 100, 100));
            tvDiamondPriceY.setTextColor(Color.rgb(255, 92, 12));
            // The price-mark badge shows only for a non-empty mark; its icon and text colour
            // follow the stock state chosen above.
            if (!TextUtils.isEmpty(diamondOption.priceMark)) {
                tvFlagDiamond.setVisibility(View.VISIBLE);
                tvFlagDiamond.setText(diamondOption.priceMark);
                tvFlagDiamond.setBackgroundResource(R.mipmap.icon_second_flag_able);
                tvFlagDiamond.setTextColor(Color.WHITE);
            } else {
                tvFlagDiamond.setVisibility(View.GONE);
            }

            tvPay.setText("微信支付" + diamondOption.currentPrice + "元");
            tvPay.setBackgroundColor(Color.rgb(255, 92, 12));
        }else{
            RelativeLayout.LayoutParams unableLayoutParam = (RelativeLayout.LayoutParams) rlDiamond.getLayoutParams();
            rlDiamond.setBackgroundResource(R.mipmap.bg_second_employ_unable);
            unableLayoutParam.height = (int) DensityUtil.dp2px(this, 127);
            rlDiamond.setLayoutParams(unableLayoutParam);

            tvDiamondTitle.setTextColor(Color.rgb(163, 163, 163));
            tvDiamondPrice.setTextColor(Color.rgb(163, 163, 163));
            tvDiamondPriceOrigin.setTextColor(Color.rgb(163, 163, 163));
            tvDiamondPriceY.setTextColor(Color.rgb(163, 163, 163));
            if (!TextUtils.isEmpty(diamondOption.priceMark)) {
                tvFlagDiamond.setVisibility(View.VISIBLE);
                tvFlagDiamond.setText(diamondOption.priceMark);
                tvFlagDiamond.setBackgroundResource(R.mipmap.icon_second_flag_unable);
                tvFlagDiamond.setTextColor(Color.rgb(163, 163, 163));
            } else {
                tvFlagDiamond.setVisibility(View.GONE);
            }

            tvPay.setText("该置顶卡已卖完");
            tvPay.setBackgroundColor(Color.rgb(163, 163, 163));
        }

        tvDiamondPrice.setText(diamondOption.currentPrice);
        // Html.fromHtml turns the &yen; entity into the yen sign placed before the original price.
        tvDiamondPriceOrigin.setText(Html.fromHtml("&yen;" +diamondOption.originPrice));

        tvIntroTitle.setText("钻石置顶卡特权");
        tvIconNum1.setText(diamondOption.exposureCount + "+");
        tvIconNum2.setText(diamondOption.attentionCount + "+");
        tvIconNum3.setText("超过" + diamondOption.replyPercent + "%的用户");
        tvIconNum4.setText("超过" + diamondOption.applyPercent + "%的用户");
    }

    /**
     * Golden-tier version of the selected-card rendering, with the same sizes, stock-based
     * colours, pay-button label and intro texts as the diamond version.
     */
    private void bindGoldenCard(){

        LinearLayout.LayoutParams allLayoutParam = (LinearLayout.LayoutParams) rlGoldenAll.getLayoutParams();
        allLayoutParam.height = (int) DensityUtil.dp2px(this, 137);
        rlGoldenAll.setLayoutParams(allLayoutParam);

        if(goldenOption.amount>0){
            rlGolden.setBackgroundResource(R.mipmap.bg_second_employ_select);
            RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) rlGolden.getLayoutParams();
            layoutParam.height = (int) DensityUtil.dp2px(this, 127);
            rlGolden.setLayoutParams(layoutParam);

            tvGoldenTitle.setTextColor(Color.rgb(51, 51, 51));
            tvGoldenPrice.setTextColor(Color.rgb(255, 92, 12));
            tvGoldenPriceOrigin.setTextColor(Color.rgb(100, 100, 100));
            tvGoldenPriceY.setTextColor(Color.rgb(255, 92, 12));
            if (!TextUtils.isEmpty(goldenOption.priceMark)) {
                tvFlagGolden.setVisibility(View.VISIBLE);
                tvFlagGolden.setText(goldenOption.priceMark);
                tvFlagGolden.setBackgroundResource(R.mipmap.icon_second_flag_able);
                tvFlagGolden.setTextColor(Color.WHITE);
            } else {
                tvFlagGolden.setVisibility(View.GONE);
            }

            tvPay.setText("微信支付" + goldenOption.currentPrice + "元");
            tvPay.setBackgroundColor(Color.rgb(255, 92, 12));
        }else{
            RelativeLayout.LayoutParams unableLayoutParam = (RelativeLayout.LayoutParams) rlGolden.getLayoutParams();
            rlGolden.setBackgroundResource(R.mipmap.bg_second_employ_unable);
            unableLayoutParam.height = (int) DensityUtil.dp2px(this, 127);
            rlGolden.setLayoutParams(unableLayoutParam);

            tvGoldenTitle.setTextColor(Color.rgb(163, 163, 163));
            tvGoldenPrice.setTextColor(Color.rgb(163, 163, 163));
            tvGoldenPriceOrigin.setTextColor(Color.rgb(163, 163, 163));
            tvGoldenPriceY.setTextColor(Color.rgb(163, 163, 163));
            if (!TextUtils.isEmpty(goldenOption.priceMark)) {
                tvFlagGolden.setVisibility(View.VISIBLE);
                tvFlagGolden.setText(goldenOption.priceMark);
                tvFlagGolden.setBackgroundResource(R.mipmap.icon_second_flag_unable);
                tvFlagGolden.setTextColor(Color.rgb(163, 163, 163));
            } else {
                tvFlagGolden.setVisibility(View.GONE);
            }

            tvPay.setText("该置顶卡已卖完");
            tvPay.setBackgroundColor(Color.rgb(163, 163, 163));
        }

        tvGoldenPrice.setText(goldenOption.currentPrice);
        tvGoldenPriceOrigin.setText(Html.fromHtml("&yen;" +goldenOption.originPrice));

        tvIntroTitle.setText("黄金置顶卡特权");
        tvIconNum1.setText(goldenOption.exposureCount + "+");
        tvIconNum2.setText(goldenOption.attentionCount + "+");
        tvIconNum3.setText("超过" + goldenOption.replyPercent + "%的用户");
        tvIconNum4.setText("超过" + goldenOption.applyPercent + "%的用户");
    }

    /**
     * Silver-tier version of the selected-card rendering; like the other two, it overwrites tvPay
     * and the shared intro views, so only the last bind* call's values remain.
     */
    private void bindSilverCard(){

        LinearLayout.LayoutParams allLayoutParam = (LinearLayout.LayoutParams) rlSilverAll.getLayoutParams();
        allLayoutParam.height = (int) DensityUtil.dp2px(this, 137);
        rlSilverAll.setLayoutParams(allLayoutParam);

        if(silverOption.amount>0){
            rlSilver.setBackgroundResource(R.mipmap.bg_second_employ_select);
            RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) rlSilver.getLayoutParams();
            layoutParam.height = (int) DensityUtil.dp2px(this, 127);
            rlSilver.setLayoutParams(layoutParam);

            tvSilverTitle.setTextColor(Color.rgb(51, 51, 51));
            tvSilverPrice.setTextColor(Color.rgb(255, 92, 12));
            tvSilverPriceOrigin.setTextColor(Color.rgb(100, 100, 100));
            tvSilverPriceY.setTextColor(Color.rgb(255, 92, 12));
            if (!TextUtils.isEmpty(silverOption.priceMark)) {
                tvFlagSilver.setVisibility(View.VISIBLE);
                tvFlagSilver.setText(silverOption.priceMark);
                tvFlagSilver.setBackgroundResource(R.mipmap.icon_second_flag_able);
                tvFlagSilver.setTextColor(Color.WHITE);
            } else {
                tvFlagSilver.setVisibility(View.GONE);
            }

            tvPay.setText("微信支付" + silverOption.currentPrice + "元");
            tvPay.setBackgroundColor(Color.rgb(255, 92, 12));
        }else{
            RelativeLayout.LayoutParams unableLayoutParam = (RelativeLayout.LayoutParams) rlSilver.getLayoutParams();
            rlSilver.setBackgroundResource(R.mipmap.bg_second_employ_unable);
            unableLayoutParam.height = (int) DensityUtil.dp2px(this, 127);
            rlSilver.setLayoutParams(unableLayoutParam);

            tvSilverTitle.setTextColor(Color.rgb(163, 163, 163));
            tvSilverPrice.setTextColor(Color.rgb(163, 163, 163));
            tvSilverPriceOrigin.setTextColor(Color.rgb(163, 163, 163));
            tvSilverPriceY.setTextColor(Color.rgb(163, 163, 163));
            if (!TextUtils.isEmpty(silverOption.priceMark)) {
                tvFlagSilver.setVisibility(View.VISIBLE);
                tvFlagSilver.setText(silverOption.priceMark);
                tvFlagSilver.setBackgroundResource(R.mipmap.icon_second_flag_unable);
                tvFlagSilver.setTextColor(Color.rgb(163, 163, 163));
            } else {
                tvFlagSilver.setVisibility(View.GONE);
            }

            tvPay.setText("该置顶卡已卖完");
            tvPay.setBackgroundColor(Color.rgb(163, 163, 163));
        }


        tvSilverPrice.setText(silverOption.currentPrice);
        tvSilverPriceOrigin.setText(Html.fromHtml("&yen;" +silverOption.originPrice));

        tvIntroTitle.setText("白银置顶卡特权");
        tvIconNum1.setText(silverOption.exposureCount + "+");
        tvIconNum2.setText(silverOption.attentionCount + "+");
        tvIconNum3.setText("超过" + silverOption.replyPercent + "%的用户");
        tvIconNum4.setText("超过" + silverOption.applyPercent + "%的用户");
    }

    /**
     * Resets the silver card to the unselected look: plain shape background, inner 120dp and outer
     * 130dp, normal colours. The layout and colour changes run before the null check, so they
     * apply even before order info exists. Colours and badge icon do not depend on amount, so an
     * unselected sold-out tier looks the same as one in stock.
     */
    private void updateSilverPrice() {
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) rlSilver.getLayoutParams();
        rlSilver.setBackgroundResource(R.drawable.shape_f0f0f0_white_c2);
        layoutParam.height = (int) DensityUtil.dp2px(this, 120);
        rlSilver.setLayoutParams(layoutParam);

        LinearLayout.LayoutParams allLayoutparam = (LinearLayout.LayoutParams) rlSilverAll.getLayoutParams();
        allLayoutparam.height = (int) DensityUtil.dp2px(this, 130);
        rlSilverAll.setLayoutParams(allLayoutparam);

        tvSilverTitle.setTextColor(Color.rgb(51, 51, 51));
        tvSilverPrice.setTextColor(Color.rgb(255, 92, 12));
        tvSilverPriceOrigin.setTextColor(Color.rgb(100, 100, 100));
        tvSilverPriceY.setTextColor(Color.rgb(255, 92, 12));

        if (silverOption == null) return;
        tvSilverPrice.setText(silverOption.currentPrice);
        tvSilverPriceOrigin.setText(Html.fromHtml("&yen;" + silverOption.originPrice));

        if (!TextUtils.isEmpty(silverOption.priceMark)) {
            tvFlagSilver.setVisibility(View.VISIBLE);
            tvFlagSilver.setText(silverOption.priceMark);
            tvFlagSilver.setBackgroundResource(R.mipmap.icon_second_flag_able);
            tvFlagSilver.setTextColor(Color.WHITE);
        } else {
            tvFlagSilver.setVisibility(View.GONE);
        }
    }

    /**
     * Diamond counterpart of updateSilverPrice, with the same sizing, colours and null handling.
     */
    private void updateDiamondPrice() {
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) rlDiamond.getLayoutParams();
        rlDiamond.setBackgroundResource(R.drawable.shape_f0f0f0_white_c2);
        layoutParam.height = (int) DensityUtil.dp2px(this, 120);
        rlDiamond.setLayoutParams(layoutParam);

        LinearLayout.LayoutParams allLayoutparam = (LinearLayout.LayoutParams) rlDiamondAll.getLayoutParams();
        allLayoutparam.height = (int) DensityUtil.dp2px(this, 130);
        rlDiamondAll.setLayoutParams(allLayoutparam);

        tvDiamondTitle.setTextColor(Color.rgb(51, 51, 51));
        tvDiamondPrice.setTextColor(Color.rgb(255, 92, 12));
        tvDiamondPriceOrigin.setTextColor(Color.rgb(100, 100, 100));
        tvDiamondPriceY.setTextColor(Color.rgb(255, 92, 12));

        if (diamondOption == null) return;
        tvDiamondPrice.setText(diamondOption.currentPrice);
        tvDiamondPriceOrigin.setText(Html.fromHtml("&yen;" + diamondOption.originPrice));

        if (!TextUtils.isEmpty(diamondOption.priceMark)) {
            tvFlagDiamond.setVisibility(View.VISIBLE);
            tvFlagDiamond.setText(diamondOption.priceMark);
            tvFlagDiamond.setBackgroundResource(R.mipmap.icon_second_flag_able);
            tvFlagDiamond.setTextColor(Color.WHITE);
        } else {
            tvFlagDiamond.setVisibility(View.GONE);
        }

    }

    /**
     * Golden counterpart of updateSilverPrice, with the same sizing, colours and null handling.
     */
    private void updateGoldenPrice() {
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) rlGolden.getLayoutParams();
        rlGolden.setBackgroundResource(R.drawable.shape_f0f0f0_white_c2);
        layoutParam.height = (int) DensityUtil.dp2px(this, 120);
        rlGolden.setLayoutParams(layoutParam);

        LinearLayout.LayoutParams allLayoutparam = (LinearLayout.LayoutParams) rlGoldenAll.getLayoutParams();
        allLayoutparam.height = (int) DensityUtil.dp2px(this, 130);
        rlGoldenAll.setLayoutParams(allLayoutparam);

        tvGoldenTitle.setTextColor(Color.rgb(51, 51, 51));
        tvGoldenPrice.setTextColor(Color.rgb(255, 92, 12));
        tvGoldenPriceOrigin.setTextColor(Color.rgb(100, 100, 100));
        tvGoldenPriceY.setTextColor(Color.rgb(255, 92, 12));

        if (goldenOption == null) return;
        tvGoldenPrice.setText(goldenOption.currentPrice);
        tvGoldenPriceOrigin.setText(Html.fromHtml("&yen;" + goldenOption.originPrice));

        if (!TextUtils.isEmpty(goldenOption.priceMark)) {
            tvFlagGolden.setVisibility(View.VISIBLE);
            tvFlagGolden.setText(goldenOption.priceMark);
            tvFlagGolden.setBackgroundResource(R.mipmap.icon_second_flag_able);
            tvFlagGolden.setTextColor(Color.WHITE);
        } else {
            tvFlagGolden.setVisibility(View.GONE);
        }

    }


    /**
     * Callers set selectedOption first; level picks the tier drawn as selected, and the other two
     * are reset to the plain look. Tracking logs the job id and price with "1" if the selected
     * tier has stock, else "0". A level outside 0 to 2 redraws nothing but still reloads coupons.
     * loadCoupons runs last, so when it succeeds its callback sets the final pay-button text.
     */
    void selectPackage(int level) {
        if (selectedOption == null) return;
        if (job != null&&selectedOption != null) {
            if(selectedOption.amount>0){
                AnalyticsUtils.trackEventWithResult("direcard_pay_status",job.jobId+"",selectedOption.currentPrice,"1");
            }else{
                AnalyticsUtils.trackEventWithResult("direcard_pay_status",job.jobId+"",selectedOption.currentPrice,"0");
            }
        }

        if (level == 0) {
            bindSilverCard();
            updateGoldenPrice();
            updateDiamondPrice();
        } else if (level == 1) {
            bindGoldenCard();
            updateSilverPrice();
            updateDiamondPrice();
        } else if (level == 2){
            bindDiamondCard();
            updateSilverPrice();
            updateGoldenPrice();
        }
        loadCoupons(source, couponId);
    }


    /**
     * Shows the job title, salary text and a kind icon; kind 1 and 2 pick their icons, and any
     * other kind keeps the layout's default image.
     */
    void bindJobInfo() {
        if (job != null) {
            tvSelectJob.setText(job.getTitle());
            if (job.getKind() == 1) {//全职
                ivJobKind.setImageResource(R.mipmap.icon_fulltime);
            } else if (job.getKind() == 2) {//兼职
                ivJobKind.setImageResource(R.mipmap.icon_parttime);
            }
            tvSalary.setText(job.salaryDesc);
        }
    }

    /**
     * Single handler for every bound clickable view, dispatched by view id.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_about:
                AnalyticsUtils.trackEvent("direcard_service_entry","direcard_payment_qustion");
                String questionUrl = "https://about.example/html/spa/about.html#/qa?_k=gkix64";
                WebViewActivity.start(SecondEmployPayAct.this, questionUrl);
                break;
            case R.id.tv_pay_agreement:
                WebViewActivity.start(SecondEmployPayAct.this, "https://mobile.example/pay/wap/help");
                break;
            // Each card click stores its option before selectPackage, which reads selectedOption;
            // before order info arrives the option is null and selectPackage returns without
            // drawing.
            case R.id.rl_silver:
                selectedOption = silverOption;
                selectPackage(0);
                break;
            case R.id.rl_golden:
               selectedOption = goldenOption;
               selectPackage(1);
               break;
            case R.id.rl_diamond:
               selectedOption = diamondOption;
               selectPackage(2);
               break;
            // Toggles the intro section; only expanding is tracked.
            case R.id.iv_arrow_up_down:
                if (introExpanded) {
                    introExpanded = false;
                    llIntro.setVisibility(View.GONE);
                    ivArrowUpDown.setImageResource(R.mipmap.iocn_second_employ_down);
                } else {
                    AnalyticsUtils.trackEvent("direcard_service_entry","direcard_payment_pull");
                    introExpanded = true;
                    llIntro.setVisibility(View.VISIBLE);
                    ivArrowUpDown.setImageResource(R.mipmap.iocn_second_employ_up);
                }
                break;
            // ClickUtils guards against rapid repeated taps. The order proceeds only with a
            // selected tier, a job and stock above 0; otherwise it returns silently, and only the
            // in-stock case logs direcard_pay_click.
            case R.id.ll_pay:
                if (ClickUtils.isFastClick())
                    return;
                if (selectedOption != null && job != null) {
                    if(selectedOption.amount>0){
                        AnalyticsUtils.trackEvent("direcard_pay_click",job.jobId+"",selectedOption.currentPrice);
                    }else{
                        return;
                    }
                } else {
                    return;
                }
                String tempLid = resolveLid();
                //行为统计
                AnalyticsUtils.trackEvent("paypage_clk", tempLid, "6");
                if (!TextUtils.isEmpty(appliedCouponId)) {
                    AnalyticsUtils.trackEventWithResult("order_pay_show", tempLid, "6", "1");
                } else {
                    AnalyticsUtils.trackEventWithResult("order_pay_show", tempLid, "6", "2");
                }

                //下单
                Params params = new Params();
                params.put("packId", selectedOption.id + "");
                params.put("jobId", job.jobId + "");
                WxPayManager.getInstance(SecondEmployPayAct.this).pay(4, params, new PayCallback() {
                    @Override
                    public void onPayCallback(boolean result, int errNo, int orderId, int couponId, String message) {
                        // Only result true is handled. errNo 0 with a non-zero orderId means
                        // success. orderId 0 with a non-zero errNo means failure and closes the
                        // screen. orderId 0 with errNo 0 is only tracked, and the page stays. A
                        // non-zero errNo together with a non-zero orderId does nothing.
                        if (result) {
                            if (errNo == 0 && orderId != 0) {
                                //支付成功
                                AnalyticsUtils.trackEventWithResult("paypage_result", tempLid, "6", "1");

                                // jobId is narrowed to int for the dialog constructor; values
                                // beyond the int range would wrap.
                                int jobId = (int) job.jobId;
                                payDialog = new SecondEmployPayDialog(SecondEmployPayAct.this, from, jobId, payLevel);
                                payDialog.setHandleDialogClick(new SecondEmployPayDialog.HandleDialogClick() {
                                    @Override
                                    public void handleDialogClick(View v, int type) {
                                        SecondEmployPayAct.this.handleDialogClick(v, type);
                                    }
                                });

                                // On success the screen stays open behind the dialog; it closes
                                // only through handleDialogClick when the dialog type differs from
                                // currentLevel.
                                payDialog.show();
                                payDialog.showDialogContext();
                                // After success the receiver is released and both events are
                                // posted, so listeners learn of the payment without waiting for
                                // the broadcast.
                                BroadcastManager.getInstance().unregisterReceiver(SecondEmployPayAct.this, payResultReceiver);
                                EventBus.getDefault().post(new PayFinishEvent());
                                EventBus.getDefault().post(new CloseSecondEmployEvent());
                            } else if (orderId == 0&&errNo!=0) {//购买失败
                                AnalyticsUtils.trackEventWithResult("paypage_result", tempLid, "6", "2");
                                if ((payResultReceiver != null)) {
                                    BroadcastManager.getInstance().unregisterReceiver(SecondEmployPayAct.this, payResultReceiver);
                                }
                                EventBus.getDefault().post(new PayFinishEvent());
                                finish();
                            } else if (orderId == 0){
                                AnalyticsUtils.trackEventWithResult("paypage_result", tempLid, "6", "2");
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * Order matters: ButterKnife.bind must precede initViews, which touches bound views, and
     * readIntentExtras must precede initViews because bindJobInfo reads job. Without a job no
     * order info is fetched, so the cards stay empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, false, false);
        setContentView(R.layout.activity_second_employ_pay);
        ButterKnife.bind(this);

        readIntentExtras();
        initViews();
        if (job != null) {
            requestOrderInfo(job.getCode(), job.jobId);
        }

        // Registration pairs with the unregister calls in the receiver, the pay callback and
        // onDestroy.
        BroadcastManager.getInstance().registerReceiverForAction(this, payResultReceiver, "action.wx.pay.result.ok.finish");
        EventBus.getDefault().register(this);

        // Logs the page view with the resolved lid; this runs before onDestroy clears the shared
        // lid.
        String tempLid = resolveLid();
        AnalyticsUtils.trackEvent("paypage_show", tempLid, "6");
    }


    /**
     * Releases the receiver and EventBus registration taken in onCreate and cancels any pending
     * order-info request.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastManager.getInstance().unregisterReceiver(SecondEmployPayAct.this, payResultReceiver);
        if (payRequest != null) {
            payRequest.cancelRequest();
        }
        EventBus.getDefault().unregister(this);

        //onDestroy的时候清除lid
        SecondEmployFromUtil.getInstance().lid = "";
    }

    /**
     * Delivered on the main thread, so the callbacks may update views directly. A chosen coupon
     * applies its id with flag 0; a null event or coupon applies an empty id with flag 1. On
     * success the hint shows the message and the pay button shows aprice, the price returned by
     * the callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CouponChooseEvent event) {
        if (event != null && event.coupon != null) {
            AnalyticsUtils.trackEvent("order_coupoin_choose");

            //单击使用中的优惠券
            AnalyticsUtils.trackEvent("coupon_clk", event.coupon.getCouponId(), resolveLid());

            String tempLid = resolveLid();
            // Logs order_pay_show with result 1 when the chosen coupon has a non-empty id and 2
            // when it does not, the same codes the pay click uses.
            if (!TextUtils.isEmpty(event.coupon.getCouponId())) {
                AnalyticsUtils.trackEventWithResult("order_pay_show", tempLid, "6", "1");
            } else {
                AnalyticsUtils.trackEventWithResult("order_pay_show", tempLid, "6", "2");
            }

            WxPayManager.getInstance(SecondEmployPayAct.this).applyCoupon(prepayId, event.coupon.getCouponId(), 0, new ApplyCouponCallback() {
                @Override
                public void onApplyCouponCallback(boolean result, String message, String oprice, String aprice, String removePrice, String addPrice, String couponTitle, String couponDesc) {
                    if (result) {
                        mTvBottomHintCoupon.setText(message);
                        tvPay.setText("微信支付" + aprice + "元");
                    }
                }
            });
        } else {
            WxPayManager.getInstance(SecondEmployPayAct.this).applyCoupon(prepayId, "", 1, new ApplyCouponCallback() {
                @Override
                public void onApplyCouponCallback(boolean result, String message, String oprice, String aprice, String removePrice, String addPrice, String couponTitle, String couponDesc) {
                    if (result) {
                        mTvBottomHintCoupon.setText(message);
                        tvPay.setText("微信支付" + aprice + "元");
                    }
                }
            });
        }
    }


}
