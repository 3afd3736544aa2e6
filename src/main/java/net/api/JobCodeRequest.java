/*
 * Request for ApiUrls.URL_JOB_DESC_OPTIONS carrying the long code, answered as a JobCodeResponse
 * whose jobDescList holds PartJobDescItem entries, each one jobDesc string.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class JobCodeRequest extends AbsApiRequest<JobCodeResponse> {

    public long code;

    public JobCodeRequest(AbsRequestCallback<JobCodeResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_JOB_DESC_OPTIONS;
    }
}
