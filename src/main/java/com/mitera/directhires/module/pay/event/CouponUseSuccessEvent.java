/*
 * Event carrying a coupon amount as a string, set once in the constructor.
 */
package com.mitera.directhires.module.pay.event;

public class CouponUseSuccessEvent {
    public String couponMoney;

    public CouponUseSuccessEvent(String couponMoney) {
        this.couponMoney = couponMoney;
    }
}
