/*
 * Paged request to ApiUrls.URL_ORDER_LIST with page, pageSize and an int type; the answer is an
 * OrderListResponse holding a list of OrderItem rows.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class OrderListRequest extends AbsApiRequest<OrderListResponse> {

    public int page;
    public int pageSize;
    public int type;

    public OrderListRequest(AbsRequestCallback callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_ORDER_LIST;
    }
}
