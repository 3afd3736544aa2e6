/*
 * Requests a GeekResumeListResponse from ApiUrls.URL_GEEK_RESUME_LIST using pageNo, pageSize,
 * lockStatus and jobId.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class GeekResumeListRequest extends AbsApiRequest<GeekResumeListResponse> {

    public int pageNo;
    public int pageSize;
    public int lockStatus;
    public long jobId;

    public GeekResumeListRequest(AbsRequestCallback<? super GeekResumeListResponse> callback) {
        // Accepts a callback typed for any supertype of the response, such as Object. Under
        // erasure the cast is unchecked and performs no run-time test.
        super((AbsRequestCallback<GeekResumeListResponse>) callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_GEEK_RESUME_LIST;
    }
}
