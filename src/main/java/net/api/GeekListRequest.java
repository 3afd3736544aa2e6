/*
 * Requests a GeekListResponse page from ApiUrls.URL_INVITE_GEEK_LIST using the caller's jobId,
 * type, page, index and defaultType; index is a long, like the response's nextIndex.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class GeekListRequest extends AbsApiRequest<GeekListResponse> {

    public long jobId;
    public int type;
    public int page;
    public long index;
    public int defaultType;

    public GeekListRequest(AbsRequestCallback<GeekListResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_INVITE_GEEK_LIST;
    }
}
