/*
 * Looks up, from ApiUrls.URL_FULL_JOB_DETAIL, the part-time job name and code that
 * FullJobDetailResponse returns for the full-time job code in fullJobCode.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class FullJobDetailRequest extends AbsApiRequest<FullJobDetailResponse> {

    public long fullJobCode;

    public FullJobDetailRequest(AbsRequestCallback<FullJobDetailResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_FULL_JOB_DETAIL;
    }
}
