/*
 * Posts to ApiUrls.URL_JOB_EXPAND for the job whose id the caller puts in jobId and yields an
 * ExpandJobResponse; getMethod overrides the request method to POST.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;
import com.twl.http.config.RequestMethod;

public class ExpandJobRequest extends AbsApiRequest<ExpandJobResponse> {

    public long jobId;

    public ExpandJobRequest(AbsRequestCallback<ExpandJobResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_JOB_EXPAND;
    }

    @Override
    protected RequestMethod getMethod() {
        return RequestMethod.POST;
    }
}
