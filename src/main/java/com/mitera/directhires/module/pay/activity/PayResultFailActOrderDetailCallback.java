/*
 * Parses the order detail reply on a worker thread into a single Boolean. onComplete reads it to
 * close the page with a toast or to mark the payment as not done. onFaild also marks it not done,
 * and both paths dismiss the progress dialog first.
 */
package com.mitera.directhires.module.pay.activity;

import com.mitera.directhires.base.RequestCallback;
import com.monch.lbase.net.Failed;
import com.monch.lbase.widget.T;

import org.json.JSONObject;

/**
 * 支付结果页查询订单详情的回答: payStatus 为 0 是已支付 (关闭本页), 否则显示"未支付成功"
 */
public final class PayResultFailActOrderDetailCallback extends RequestCallback {

    private final PayResultFailAct activity;

    public PayResultFailActOrderDetailCallback(PayResultFailAct activity) {
        this.activity = activity;
    }

    @Override
    protected Object[] onParseByChildThread(JSONObject json, String rawString) {
        // A missing code counts as -1 (failure) and a missing payStatus as 1 (unpaid), so a reply
        // of {"code":0} alone yields false.
        boolean ok = json != null && json.optInt("code", -1) == 0;
        boolean paid = ok && json.optInt("payStatus", 1) == 0;
        return new Object[]{paid};
    }

    @Override
    protected void onComplete(Object... results) {
        activity.dismissProgressDialog();
        if (Boolean.TRUE.equals(results[0])) {
            T.ss("支付成功");
            activity.finish();
        } else {
            PayResultFailAct.updatePayStatus(activity, false);
        }
    }

    @Override
    protected void onFaild(Failed failed) {
        activity.dismissProgressDialog();
        PayResultFailAct.updatePayStatus(activity, false);
    }
}
