/*
 * Event object with two public coupon fields, filled by whoever posts it.
 */
package com.mitera.directhires.module.pay.event;

import net.api.CouponListResponse;

public class CouponChooseEvent {
    public CouponListResponse.CouponItem coupon;
    public CouponListResponse.CouponItem couponItem;
}
