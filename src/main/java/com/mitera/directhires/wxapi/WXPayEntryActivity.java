package com.mitera.directhires.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mitera.directhires.module.pay.event.PayResultEvent;
import com.mitera.directhires.module.pay.wx.WxPayManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果页: 微信 (见 stubs 的 standin.WeChatPay) 以 extra "errCode" 带回结果: 0 已支付, 其余 (默认 -1) 未支付;
 * "orderId" 是订单. 它把结果广播给等待的界面 ("action.wx.pay.result.ok.finish": type / payStatus 0 成功, 1 失败,
 * code, orderId; 已支付时由 WxPayManager 查过订单详情再广播), 发出 PayResultEvent 后关闭. 失败的结果由这里处理掉 (payResultConsumed 为 true), 成功的留给职位详情去刷新
 */
public class WXPayEntryActivity extends Activity {

    private static final String ACTION_PAY_RESULT = "action.wx.pay.result.ok.finish";

    /** 支付结果已经处理, 职位详情不必再刷新 */
    public static boolean payResultConsumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleResult(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleResult(intent);
    }

    private void handleResult(Intent data) {
        int errCode = data == null ? -1 : data.getIntExtra("errCode", -1);
        int orderId = data == null ? 0 : data.getIntExtra("orderId", 0);
        boolean paid = errCode == 0;
        payResultConsumed = !paid;
        Intent result = new Intent(ACTION_PAY_RESULT);
        result.putExtra("type", paid ? 0 : 1);
        result.putExtra("payStatus", paid ? 0 : 1);
        result.putExtra("code", String.valueOf(errCode));
        result.putExtra("orderId", orderId);
        WxPayManager.getInstance(this).sendResult(result, paid);
        EventBus.getDefault().post(new PayResultEvent());
        finish();
    }
}
