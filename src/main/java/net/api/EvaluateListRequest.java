/*
 * Requests one page of evaluations from ApiUrls.URL_EVALUATE_LIST with page, lng and lat set by
 * the caller; the reply is typed as InterviewListResponse, the type the interview list also uses.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class EvaluateListRequest extends AbsApiRequest<InterviewListResponse> {

    public int page;
    public String lng;
    public String lat;

    public EvaluateListRequest(AbsRequestCallback<InterviewListResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_EVALUATE_LIST;
    }
}
