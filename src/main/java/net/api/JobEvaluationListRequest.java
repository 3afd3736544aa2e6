/*
 * Fetches from ApiUrls.URL_JOB_EVALUATION_LIST for the job set in jobId and reads the answer as an
 * EvaluationListResponse; getMethod is not overridden, so the base class default applies.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

/** The evaluations of job jobId (CommentListAct). */
public class JobEvaluationListRequest extends AbsApiRequest<EvaluationListResponse> {

    public long jobId;

    public JobEvaluationListRequest(AbsRequestCallback<EvaluationListResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_JOB_EVALUATION_LIST;
    }
}
