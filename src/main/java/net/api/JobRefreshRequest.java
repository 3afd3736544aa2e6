/*
 * Posts jobId and orderNum to ApiUrls.URL_JOB_REFRESH, POST being chosen by overriding getMethod;
 * the answer is a JobRefreshResponse whose single field is the tip string.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;
import com.twl.http.config.RequestMethod;

public class JobRefreshRequest extends AbsApiRequest<JobRefreshResponse> {

    public long jobId;
    public String orderNum;

    public JobRefreshRequest(AbsRequestCallback<JobRefreshResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_JOB_REFRESH;
    }

    @Override
    protected RequestMethod getMethod() {
        return RequestMethod.POST;
    }
}
