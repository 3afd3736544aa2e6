/*
 * Stores on PayBaseAct the order id returned for an order placed without a coupon; unlike the
 * coupon variant, it posts no event.
 */
package com.mitera.directhires.module.pay.activity;

import com.mitera.directhires.module.pay.wx.WxPayManager;
import com.twl.http.ApiData;
import com.twl.http.callback.AbsRequestCallback;

/**
 * PayBaseAct 不用券: 记下订单
 */
public final class PayBaseActNoCouponCallback extends AbsRequestCallback<WxPayManager.PayOrder> {

    private final PayBaseAct activity;

    public PayBaseActNoCouponCallback(PayBaseAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiData<WxPayManager.PayOrder> data) {
        // An empty reply leaves the activity's order id unchanged.
        if (data == null || data.resp == null) {
            return;
        }
        PayBaseAct.setOrderId(activity, data.resp.orderId);
    }
}
