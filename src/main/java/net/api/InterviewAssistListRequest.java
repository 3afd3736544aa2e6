/*
 * A parameterless request to ApiUrls.URL_INTERVIEW_ASSIST_LIST that yields an
 * InterviewAssistListResponse, the full list of InterviewAssist entries.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class InterviewAssistListRequest extends AbsApiRequest<InterviewAssistListResponse> {

    public InterviewAssistListRequest(AbsRequestCallback<InterviewAssistListResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_INTERVIEW_ASSIST_LIST;
    }
}
