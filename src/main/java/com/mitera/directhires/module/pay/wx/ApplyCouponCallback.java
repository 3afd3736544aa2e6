package com.mitera.directhires.module.pay.wx;

/**
 * 订单用券 (或不用券) 后的价格: 原价 oprice, 实付 aprice, 减去的 removePrice, 加上的 addPrice, 券的标题和说明
 */
public interface ApplyCouponCallback {
    void onApplyCouponCallback(boolean result, String message, String oprice, String aprice, String removePrice,
                               String addPrice, String couponTitle, String couponDesc);
}
