package net.api;

/** The price of a pack with the best coupon applied. */
public class CouponPriceInfo {
    public String couponId;
    public String savePrice;
    public String savePriceDesc;
}
