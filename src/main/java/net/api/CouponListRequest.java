/*
 * A request to ApiUrls.URL_COUPON_LIST for the packs and coupons in a CouponListResponse; the
 * caller sets the public subtype field before sending.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class CouponListRequest extends AbsApiRequest<CouponListResponse> {

    public int subtype;

    public CouponListRequest(AbsRequestCallback<CouponListResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_COUPON_LIST;
    }
}
