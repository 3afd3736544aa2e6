/*
 * Requests an InterviewDetailResponse from ApiUrls.URL_INTERVIEW_DETAIL. The caller fills lid,
 * friendId, clientId, interviewId and the lng and lat strings, all public fields with no checks.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class InterviewDetailRequest extends AbsApiRequest<InterviewDetailResponse> {

    public String lid;
    public long friendId;
    public String clientId;
    public long interviewId;
    public String lng;
    public String lat;

    public InterviewDetailRequest(AbsRequestCallback<InterviewDetailResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_INTERVIEW_DETAIL;
    }
}
