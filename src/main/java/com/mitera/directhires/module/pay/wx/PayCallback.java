package com.mitera.directhires.module.pay.wx;

/**
 * 下单并支付的结果: result 为有回答; errNo 为 0 且 orderId 不为 0 是已支付, orderId 为 0 是没有下成单
 */
public interface PayCallback {
    void onPayCallback(boolean result, int errNo, int orderId, int couponId, String message);
}
