/*
 * Posts jobId to ApiUrls.URL_RESUME_DELIVER with POST chosen in getMethod; the answer type is
 * plain Object, so no typed result is returned to callers.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;
import com.twl.http.config.RequestMethod;

public class ResumeDeliverRequest extends AbsApiRequest<Object> {

    public long jobId;

    public ResumeDeliverRequest(AbsRequestCallback<Object> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_RESUME_DELIVER;
    }

    @Override
    protected RequestMethod getMethod() {
        return RequestMethod.POST;
    }
}
