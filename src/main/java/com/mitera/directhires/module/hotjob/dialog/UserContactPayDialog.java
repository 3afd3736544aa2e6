/*
 * A full-width dialog that lets the user pay to reach the user identified by userId, through
 * WxPayManager. Tapping confirm creates an order of type 2 and stores the returned order number in
 * orderNo. A later CouponChooseEvent, delivered on the main thread by EventBus, pays that order
 * either without a coupon or with the chosen coupon. Both payOrder paths read orderNo, which only
 * a successful createOrder sets. EventBus registration happens in onCreate and is undone in
 * onDetachedFromWindow.
 */
package com.mitera.directhires.module.hotjob.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitera.directhires.R;
import com.mitera.directhires.exception.EventLogger;
import com.mitera.directhires.module.pay.entity.PayData;
import com.mitera.directhires.module.pay.event.CouponChooseEvent;
import com.mitera.directhires.module.pay.wx.WxPayManager;
import com.mitera.directhires.module.web.WebViewActivity;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.ClickUtils;
import com.monch.lbase.net.Params;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserContactPayDialog extends Dialog {

    @BindView
    TextView mTvPayAgreement,
            mTvContent,
            tvTip,
            mTvConfirm;

    Activity activity;

    /**
     * Null until createOrder succeeds in onclick; both branches of onEvent pass it to payOrder.
     */
    private String orderNo;
    private String tipText;

    private int selectedCoupon;
    private long userId;

    /**
     * The Activity is kept so each WxPayManager.getInstance call gets it; tipText is shown in
     * tvTip once onCreate runs.
     */
    public UserContactPayDialog(@NonNull Activity context, long userId, String tipText) {
        super(context, R.style.dialog_style);
        this.activity = context;
        this.userId = userId;
        this.tipText = tipText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_contact_pay);
        // Binding must follow setContentView so the annotated views exist before the setText calls
        // below.
        ButterKnife.bind(this);

        // Both string resources hold HTML markup, so Html.fromHtml renders them as styled text.
        mTvPayAgreement.setText(Html.fromHtml(getContext().getResources().getString(R.string.pay_agreement_user_contact)));
        mTvContent.setText(Html.fromHtml(getContext().getResources().getString(R.string.pay_agreement_tip_user)));
        tvTip.setText(tipText);

        // Registering here pairs with the unregister in onDetachedFromWindow, so the bus stops
        // delivering coupon events once the window is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CouponChooseEvent event) {
        // With no event or no coupon, the order is paid in a single call with an empty coupon id
        // and a third argument of 1.
        if (event == null || event.coupon == null) {
            WxPayManager.getInstance(activity).payOrder(orderNo, "", 1, new WxPayManager.IPayResult() {
                @Override
                public void onSuccess(PayData payData) {

                }

                @Override
                public void onSelPayType() {

                }

                @Override
                public void onFree() {
                    EventLogger.log("F1_b_geekdetail_contact_pay_success", null, null);
                }

                @Override
                public void onFailure(PayData payData) {
                    EventLogger.log("F1_b_geekdetail_contact_pay_failure", null, null);
                }
            });
        }else {
            AnalyticsUtils.track("order_coupoin_choose");
            // With a coupon, the first call passes its id and 0; an onSelPayType or onFree result
            // then triggers a second call with the same order and coupon and 1.
            WxPayManager.getInstance(activity).payOrder(orderNo, event.coupon.getCouponId(), 0, new WxPayManager.IPayResult() {
                @Override
                public void onSuccess(PayData payData) {

                }

                @Override
                public void onSelPayType() {
                    // This calls the onFree of this same anonymous callback, so both outcomes lead
                    // to the second payOrder below.
                    onFree();
                }

                @Override
                public void onFree() {
                    // The repeat call differs from the first only in its third argument; its
                    // onFree and onFailure are logged.
                    WxPayManager.getInstance(activity).payOrder(orderNo, event.coupon.getCouponId(), 1, new WxPayManager.IPayResult() {
                        @Override
                        public void onSuccess(PayData payData1) {

                        }

                        @Override
                        public void onSelPayType() {

                        }

                        @Override
                        public void onFree() {
                            EventLogger.log("F1_b_geekdetail_contact_pay_success", null, null);
                        }

                        @Override
                        public void onFailure(PayData payData1) {
                            EventLogger.log("F1_b_geekdetail_contact_pay_failure", null, null);
                        }
                    });
                }

                @Override
                public void onFailure(PayData payData) {
                    EventLogger.log("F1_b_geekdetail_contact_pay_failure", null, null);
                }
            });
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key closes the dialog; returning false reports the key as not consumed.
        dismiss();
        return false;
    }

    @OnClick
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // The fast-click guard drops repeated taps, so a double tap does not start two
                // createOrder calls.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                EventLogger.log("F1_b_geekdetail_contact_pay", null, null);
                Params params = new Params();
                // The id is sent as a decimal string, e.g. 42 becomes "42".
                params.put("userId", userId + "");
                WxPayManager.getInstance(activity).createOrder(2, params, new WxPayManager.IPayResult() {
                    @Override
                    public void onSuccess(PayData payData) {
                        // The stored order number is what the later CouponChooseEvent pays.
                        orderNo = payData.orderNo;
                        EventLogger.log("F1_b_geekdetail_contact_pay_success", null, null);
                    }

                    @Override
                    public void onSelPayType() {

                    }

                    @Override
                    public void onFree() {

                    }

                    @Override
                    public void onFailure(PayData payData) {
                        EventLogger.log("F1_b_geekdetail_contact_pay_failure", null, null);
                    }
                });
                break;
            case R.id.tv_pay_agreement:
                WebViewActivity.start(getContext(), "https://m.jobsite.example/pay/wap/help");
                break;
            default:
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // The attributes are set after super.show(), so the shown window fills the screen width
        // and wraps its content height.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

}
