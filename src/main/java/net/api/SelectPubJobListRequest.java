/*
 * Requests ApiUrls.URL_SELECT_PUB_JOB_LIST for orderPackId and reads the answer as the nested
 * Response holding two Job lists, mFullJobLists and mPartJobLists.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.main.entity.Job;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

import java.util.ArrayList;

public class SelectPubJobListRequest extends AbsApiRequest<SelectPubJobListRequest.Response> {

    public long orderPackId;

    public SelectPubJobListRequest(AbsRequestCallback<SelectPubJobListRequest.Response> callback) {
        // Unlike SelectJobListRequest it does not register itself on an ApiCallback, so such a
        // callback reaches no handleResponse overload unless other code set its request.
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_SELECT_PUB_JOB_LIST;
    }

    public static class Response {
        public ArrayList<Job> mFullJobLists;
        public ArrayList<Job> mPartJobLists;
    }
}
