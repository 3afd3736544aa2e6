package com.mitera.directhires.module.coupons.model;

/**
 * What a CouponModel call answers: the response, or the error, then onComplete().
 */
public abstract class SubscriberResult<T, E> {

    public abstract void onSuccess(T obj);

    public abstract void onError(E reason);

    public abstract void onComplete();
}
