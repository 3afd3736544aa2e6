/*
 * Sends jobId to ApiUrls.URL_JOB_EXPAND, using POST through the getMethod override; the answer
 * type is the generic ApiData<Object>, so callers get the payload only as a plain Object.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.ApiData;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;
import com.twl.http.config.RequestMethod;

public class JobExpandRequest extends AbsApiRequest<ApiData<Object>> {

    public long jobId;

    public JobExpandRequest(AbsRequestCallback<ApiData<Object>> callback) {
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
