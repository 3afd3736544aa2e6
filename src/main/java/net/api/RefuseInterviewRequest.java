/*
 * Posts interviewId, refuseCode and refuseReason to ApiUrls.URL_INTERVIEW_REFUSE. POST comes from
 * the getMethod override, and the answer is read as a CommonResponse; an unset refuseReason stays
 * null.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;
import com.twl.http.config.RequestMethod;

import net.base.CommonResponse;

public class RefuseInterviewRequest extends AbsApiRequest<CommonResponse> {

    public long interviewId;
    public int refuseCode;
    public String refuseReason;

    public RefuseInterviewRequest(AbsRequestCallback<CommonResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_INTERVIEW_REFUSE;
    }

    @Override
    protected RequestMethod getMethod() {
        return RequestMethod.POST;
    }
}
