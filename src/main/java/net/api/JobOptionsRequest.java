/*
 * Request for ApiUrls.URL_JOB_OPTIONS taking an int type, answered as a JobOptionsResponse.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class JobOptionsRequest extends AbsApiRequest<JobOptionsResponse> {

    public int type;

    public JobOptionsRequest(AbsRequestCallback<? super JobOptionsResponse> callback) {
        // Accepts a callback typed to any supertype; the cast to the exact type is unchecked and
        // erased at run time.
        super((AbsRequestCallback<JobOptionsResponse>) callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_JOB_OPTIONS;
    }
}
