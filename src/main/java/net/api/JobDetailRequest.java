/*
 * Request for ApiUrls.URL_INVITE_JOB_DETAIL carrying jobId, answered as a JobInfo with the job's
 * name, its defaultPackType and a list of PackInfo entries.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class JobDetailRequest extends AbsApiRequest<JobInfo> {

    public long jobId;

    public JobDetailRequest(AbsRequestCallback<JobInfo> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_INVITE_JOB_DETAIL;
    }
}
