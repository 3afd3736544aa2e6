/*
 * Posts jobId and orderNum to ApiUrls.URL_REFRESH, using POST through the getMethod override; the
 * answer is a RefreshResult, which extends RefreshResponse.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;
import com.twl.http.config.RequestMethod;

public class RefreshRequest extends AbsApiRequest<RefreshResult> {

    public long jobId;
    public String orderNum;

    public RefreshRequest(AbsRequestCallback<? super RefreshResult> callback) {
        // Accepts a callback typed to any supertype of RefreshResult; the cast is unchecked.
        super((AbsRequestCallback<RefreshResult>) callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_REFRESH;
    }

    @Override
    protected RequestMethod getMethod() {
        return RequestMethod.POST;
    }
}
