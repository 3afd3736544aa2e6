package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class InterviewListRequest extends AbsApiRequest<InterviewListResponse> {

    public int page;
    public String lng;
    public String lat;

    public InterviewListRequest(AbsRequestCallback<InterviewListResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_INTERVIEW_LIST;
    }
}
