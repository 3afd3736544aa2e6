/*
 * Runs when the order request for a chosen coupon succeeds. It stores the returned order id on
 * PayBaseAct, then posts a CouponUseSuccessEvent with the coupon money text from the
 * CouponChooseEvent given at construction.
 */
package com.mitera.directhires.module.pay.activity;

import com.mitera.directhires.module.pay.event.CouponChooseEvent;
import com.mitera.directhires.module.pay.event.CouponUseSuccessEvent;
import com.mitera.directhires.module.pay.wx.WxPayManager;
import com.twl.http.ApiData;
import com.twl.http.callback.AbsRequestCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * PayBaseAct 选了券: 记下订单, 告诉界面用了多少钱的券
 */
public final class PayBaseActCouponChosenCallback extends AbsRequestCallback<WxPayManager.PayOrder> {

    private final PayBaseAct activity;
    private final CouponChooseEvent event;

    public PayBaseActCouponChosenCallback(PayBaseAct activity, CouponChooseEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void onSuccess(ApiData<WxPayManager.PayOrder> data) {
        // Without a response the order id is not stored and no event is posted.
        if (data == null || data.resp == null) {
            return;
        }
        PayBaseAct.setOrderId(activity, data.resp.orderId);
        EventBus.getDefault().post(new CouponUseSuccessEvent(event.coupon.getCouponMoneyStr()));
    }
}
