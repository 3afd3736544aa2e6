/*
 * Posts an interview application to ApiUrls.URL_INTERVIEW_APPLY for the bossId and jobId the
 * caller sets; getMethod overrides the request method to POST, and the reply is typed as a
 * CommonResponse.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;
import com.twl.http.config.RequestMethod;

import net.base.CommonResponse;

public class InterviewApplyRequest extends AbsApiRequest<CommonResponse> {

    public long bossId;
    public long jobId;

    public InterviewApplyRequest(AbsRequestCallback<CommonResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_INTERVIEW_APPLY;
    }

    @Override
    protected RequestMethod getMethod() {
        return RequestMethod.POST;
    }
}
