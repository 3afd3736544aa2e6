/*
 * Requests ApiUrls.URL_SELECT_JOB_LIST for orderPackId and reads the answer as the nested
 * Response, a list of Job.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.main.entity.Job;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

import java.util.List;

import net.callback.ApiCallback;

public class SelectJobListRequest extends AbsApiRequest<SelectJobListRequest.Response> {

    public long orderPackId;

    public SelectJobListRequest(AbsRequestCallback<SelectJobListRequest.Response> callback) {
        super(callback);
        // Registering itself on an ApiCallback lets that callback pick the SelectJobListRequest
        // overloads of handleResponse and handleErrorResponse; any other callback type skips this
        // step.
        if (callback instanceof ApiCallback) {
            ((ApiCallback) callback).setRequest(this);
        }
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_SELECT_JOB_LIST;
    }

    public static class Response {
        public List<Job> jobList;
    }
}
