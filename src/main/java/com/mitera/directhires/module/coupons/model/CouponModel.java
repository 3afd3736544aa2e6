/*
 * Sends coupon requests: the list for a pack, the price with a given coupon, and the coupons for
 * an order. Each method builds its own request type, fills the same four public fields (the third
 * uses seedId in place of couponId) and hands it to HttpExecutor.execute. The request types differ
 * only in getUrl and result type. queryCouponPrice and fetchCoupons adapt the library callback to
 * the caller's ResultCallback or SubscriberResult by unwrapping ApiData.resp.
 */
package com.mitera.directhires.module.coupons.model;

import com.mitera.directhires.common.ResultCallback;
import com.mitera.directhires.config.ApiUrls;
import com.twl.http.ApiData;
import com.twl.http.HttpExecutor;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;
import com.twl.http.error.ErrorReason;

import net.api.CouponListResponse;
import net.api.CouponPriceInfo;
import net.api.CouponResponse;
import net.callback.ApiCallback;

/**
 * 优惠券: the coupons a pack or an order may use, and the price with the best one.
 */
public class CouponModel {

    /** The coupons of the given type for the pack packId. */
    public void requestCouponList(int source, String couponId, int subtype, long packId, ApiCallback<CouponListResponse> callback) {
        // The caller's ApiCallback goes straight to the request, so it serves as the
        // AbsRequestCallback.
        PackCouponListRequest request = new PackCouponListRequest(callback);
        request.source = source;
        request.couponId = couponId;
        request.subtype = subtype;
        request.packId = packId;
        HttpExecutor.execute(request);
    }

    /** The price of the pack packId with a coupon; answers callback.onSuccess(CouponPriceInfo). */
    public void queryCouponPrice(int source, String couponId, int subtype, long packId, final ResultCallback callback) {
        // Only onSuccess is overridden here, so the ResultCallback hears only of success.
        CouponPriceRequest request = new CouponPriceRequest(new AbsRequestCallback<CouponPriceInfo>() {
            @Override
            public void onSuccess(ApiData<CouponPriceInfo> data) {
                if (callback != null) {
                    // A null callback is allowed; null data is passed on as a null result.
                    callback.onSuccess(data == null ? null : data.resp);
                }
            }
        });
        request.source = source;
        request.couponId = couponId;
        request.subtype = subtype;
        request.packId = packId;
        HttpExecutor.execute(request);
    }

    /** The coupons that apply to the order of seedId. */
    public void fetchCoupons(int source, String seedId, int subtype, long packId, final SubscriberResult<CouponResponse, ErrorReason> result) {
        CouponFetchRequest request = new CouponFetchRequest(new AbsRequestCallback<CouponResponse>() {
            @Override
            public void onSuccess(ApiData<CouponResponse> data) {
                if (result != null) {
                    // Null ApiData gives onSuccess(null) instead of an exception.
                    result.onSuccess(data == null ? null : data.resp);
                }
            }

            @Override
            public void onFailure(ErrorReason reason, ApiData apiData, String errorMessage) {
                if (result != null) {
                    // Only the ErrorReason is passed on; apiData and errorMessage are dropped.
                    result.onError(reason);
                }
            }

            @Override
            protected void onComplete() {
                // Forwards the library's completion call to the SubscriberResult.
                if (result != null) {
                    result.onComplete();
                }
            }
        });
        request.source = source;
        // Orders are keyed by seedId where the other two requests take couponId.
        request.seedId = seedId;
        request.subtype = subtype;
        request.packId = packId;
        HttpExecutor.execute(request);
    }

    /**
     * The public fields are set by CouponModel before execution; getUrl selects the coupon-list
     * endpoint.
     */
    public static class PackCouponListRequest extends AbsApiRequest<CouponListResponse> {
        public int source;
        public String couponId;
        public int subtype;
        public long packId;

        PackCouponListRequest(AbsRequestCallback<CouponListResponse> callback) {
            super(callback);
        }

        @Override
        protected String getUrl() {
            return ApiUrls.URL_COUPON_LIST;
        }
    }

    /**
     * Same fields as the list request; only the endpoint and the CouponPriceInfo result differ.
     */
    public static class CouponPriceRequest extends AbsApiRequest<CouponPriceInfo> {
        public int source;
        public String couponId;
        public int subtype;
        public long packId;

        CouponPriceRequest(AbsRequestCallback<CouponPriceInfo> callback) {
            super(callback);
        }

        @Override
        protected String getUrl() {
            return ApiUrls.URL_COUPON_PRICE;
        }
    }

    /**
     * Carries seedId instead of couponId and expects a CouponResponse.
     */
    public static class CouponFetchRequest extends AbsApiRequest<CouponResponse> {
        public int source;
        public String seedId;
        public int subtype;
        public long packId;

        CouponFetchRequest(AbsRequestCallback<CouponResponse> callback) {
            super(callback);
        }

        @Override
        protected String getUrl() {
            return ApiUrls.URL_COUPON_FETCH;
        }
    }
}
