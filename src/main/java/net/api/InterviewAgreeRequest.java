/*
 * Posts to ApiUrls.URL_INTERVIEW_AGREE for the interview whose id the caller puts in interviewId;
 * getMethod overrides the request method to POST, and the reply is typed as a CommonResponse.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;
import com.twl.http.config.RequestMethod;

import net.base.CommonResponse;

public class InterviewAgreeRequest extends AbsApiRequest<CommonResponse> {

    public long interviewId;

    public InterviewAgreeRequest(AbsRequestCallback<CommonResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_INTERVIEW_AGREE;
    }

    @Override
    protected RequestMethod getMethod() {
        return RequestMethod.POST;
    }
}
