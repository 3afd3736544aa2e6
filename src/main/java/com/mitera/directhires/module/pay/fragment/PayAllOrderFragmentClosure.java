/*
 * BroadcastReceiver that calls the fragment's onLoadMore for every broadcast it receives, without
 * reading the Intent.
 */
package com.mitera.directhires.module.pay.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 订单列表: 支付有了结果后从第一页重新加载
 */
public final class PayAllOrderFragmentClosure extends BroadcastReceiver {

    private final PayAllOrderFragment fragment;

    /**
     * Keeps a strong reference to the fragment for as long as the receiver stays registered.
     */
    public PayAllOrderFragmentClosure(PayAllOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        fragment.onLoadMore();
    }
}
