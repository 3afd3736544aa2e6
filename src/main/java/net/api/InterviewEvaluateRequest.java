/*
 * Posts an evaluation of the interview in interviewId to ApiUrls.URL_INTERVIEW_EVALUATE, made of a
 * star count and textEvaluation text. getMethod returns POST, and the reply is typed as a
 * CommonResponse. The class applies no range check to star.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;
import com.twl.http.config.RequestMethod;

import net.base.CommonResponse;

public class InterviewEvaluateRequest extends AbsApiRequest<CommonResponse> {

    public long interviewId;
    public int star;
    public String textEvaluation;

    public InterviewEvaluateRequest(AbsRequestCallback<CommonResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_INTERVIEW_EVALUATE;
    }

    @Override
    protected RequestMethod getMethod() {
        return RequestMethod.POST;
    }
}
