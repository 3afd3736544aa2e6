/*
 * A request to ApiUrls.URL_MY_COUPON_LIST that yields a CouponListResponse2; the caller fills the
 * public status and orderPackId fields first.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class CouponListRequest2 extends AbsApiRequest<CouponListResponse2> {

    public int status;
    public long orderPackId;

    public CouponListRequest2(AbsRequestCallback<CouponListResponse2> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_MY_COUPON_LIST;
    }
}
