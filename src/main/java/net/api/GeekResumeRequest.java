/*
 * Requests from ApiUrls.URL_GEEK_RESUME the GeekResumeResponse for the geek in geekUserId and the
 * job in jobId.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class GeekResumeRequest extends AbsApiRequest<GeekResumeResponse> {

    public long geekUserId;
    public long jobId;

    public GeekResumeRequest(AbsRequestCallback<GeekResumeResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_GEEK_RESUME;
    }
}
