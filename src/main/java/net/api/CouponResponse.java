package net.api;

/** The coupons that apply to an order. */
public class CouponResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
