/*
 * Requests the order info at ApiUrls.URL_TOP_CARD_ORDER_INFO, answered as an OrderInfoResponse.
 * Callers set jobCode and jobId before sending, and the default method applies.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class OrderInfoRequest extends AbsApiRequest<OrderInfoResponse> {

    public long jobCode;
    public long jobId;

    public OrderInfoRequest(AbsRequestCallback<OrderInfoResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_TOP_CARD_ORDER_INFO;
    }
}
