/*
 * Handles a coupon choice on a payment screen by asking WxPayManager to apply it to the current
 * order. The callback used depends on whether a coupon was actually picked.
 */
package com.mitera.directhires.module.pay.activity;

import android.os.Bundle;

import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.module.pay.event.CouponChooseEvent;
import com.mitera.directhires.module.pay.wx.WxPayManager;
import com.mitera.directhires.utils.AnalyticsUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayBaseAct extends BaseActivity {
    public String orderNo;
    public int payType;
    private long orderId = -1;

    /**
     * Package-level setter for the private orderId that returns the value it wrote, so a caller
     * can use it inside one expression.
     */
    static long setOrderId(PayBaseAct act, long orderId) {
        act.orderId = orderId;
        return orderId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CouponChooseEvent event) {
        // The order number is re-read from WxPayManager on every event. A null event or null
        // coupon sends an empty coupon id with flag 1 instead of 0.
        orderNo = WxPayManager.from(this).orderNo;
        if(event != null && event.coupon != null) {
            AnalyticsUtils.trackEvent("order_coupoin_choose");
            WxPayManager.from(this).chooseCoupon(orderNo, event.coupon.getCouponId(), 0, new PayBaseActCouponChosenCallback(this, event));
        } else {
            WxPayManager.from(this).chooseCoupon(orderNo, "", 1, new PayBaseActNoCouponCallback(this));
        }
    }
}
