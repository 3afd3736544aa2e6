/*
 * A parameterless request to ApiUrls.URL_INTERVIEW_COUNT whose reply, an InterviewCountResponse,
 * carries the four interview counts.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class InterviewCountRequest extends AbsApiRequest<InterviewCountResponse> {

    public InterviewCountRequest(AbsRequestCallback<InterviewCountResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_INTERVIEW_COUNT;
    }
}
