/*
 * Request to ApiUrls.URL_SECOND_EMPLOY_ORDER answered as a SecondEmployOrderResponse.OrderInfo.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

import net.callback.ApiCallback;

public class SecondEmployOrderRequest extends AbsApiRequest<SecondEmployOrderResponse.OrderInfo> {

    public SecondEmployOrderRequest(AbsRequestCallback<SecondEmployOrderResponse.OrderInfo> callback) {
        super(callback);
        // An ApiCallback is told this request, so its onComplete and onFail route to the
        // handleResponse and handleErrorResponse overloads for this type.
        if (callback instanceof ApiCallback) {
            ((ApiCallback) callback).setRequest(this);
        }
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_SECOND_EMPLOY_ORDER;
    }
}
