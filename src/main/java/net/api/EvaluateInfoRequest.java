/*
 * Requests an EvaluateInfoResponse for the job in jobId from ApiUrls.URL_EVALUATE_INFO; that
 * response is a ChatEvaluation with an extra code field.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class EvaluateInfoRequest extends AbsApiRequest<EvaluateInfoResponse> {

    public long jobId;

    public EvaluateInfoRequest(AbsRequestCallback<EvaluateInfoResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_EVALUATE_INFO;
    }
}
