/*
 * Posts a delivery status to ApiUrls.URL_DELIVER_STATUS. The caller sets deliverId and status,
 * both longs, getMethod overrides the request method to POST, and the result is typed as Object.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;
import com.twl.http.config.RequestMethod;

public class DeliverStatusRequest extends AbsApiRequest<Object> {

    public long deliverId;
    public long status;

    public DeliverStatusRequest(AbsRequestCallback<Object> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_DELIVER_STATUS;
    }

    @Override
    protected RequestMethod getMethod() {
        return RequestMethod.POST;
    }
}
