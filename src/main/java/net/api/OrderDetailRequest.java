/*
 * Fetches an OrderDetailResponse from ApiUrls.URL_ORDER_PAY_DETAIL. Callers set headerNum, the
 * same key the response echoes back, before sending.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class OrderDetailRequest extends AbsApiRequest<OrderDetailResponse> {

    public String headerNum;

    public OrderDetailRequest(AbsRequestCallback<OrderDetailResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_ORDER_PAY_DETAIL;
    }
}
