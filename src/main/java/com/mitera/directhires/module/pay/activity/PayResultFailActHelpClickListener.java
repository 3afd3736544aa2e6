/*
 * Opens the payment help page in WebViewActivity, at the current base URL plus the fixed path
 * "/pay/wap/help".
 */
package com.mitera.directhires.module.pay.activity;

import android.view.View;

import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.web.WebViewActivity;

/**
 * 支付结果页的"帮助": 打开支付帮助
 */
public final class PayResultFailActHelpClickListener implements View.OnClickListener {

    private final PayResultFailAct activity;

    public PayResultFailActHelpClickListener(PayResultFailAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The base URL is read on each click, not stored.
        WebViewActivity.start(activity, ApiUrls.getBaseUrl() + "/pay/wap/help");
    }
}
