package com.mitera.directhires.module.pay.activity;

import com.mitera.directhires.module.pay.wx.WxPayManager;
import com.twl.http.ApiData;
import com.twl.http.callback.AbsRequestCallback;

/**
 * PayBaseAct 不用券: 记下订单
 */
public final class PayBaseActClosure2 extends AbsRequestCallback<WxPayManager.PayOrder> {

    private final PayBaseAct activity;

    public PayBaseActClosure2(PayBaseAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiData<WxPayManager.PayOrder> data) {
        if (data == null || data.resp == null) {
            return;
        }
        PayBaseAct.access$3000(activity, data.resp.orderId);
    }
}
