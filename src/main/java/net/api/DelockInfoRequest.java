/*
 * Requests a DelockInfo from ApiUrls.URL_DELOCK_INFO, which lists the unlock pack on sale and the
 * deliveries it can unlock, using the geekId the caller sets.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class DelockInfoRequest extends AbsApiRequest<DelockInfo> {

    public long geekId;

    public DelockInfoRequest(AbsRequestCallback<DelockInfo> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_DELOCK_INFO;
    }
}
