/*
 * Posts an interview invitation to ApiUrls.URL_INTERVIEW_INVITE built from deliverId, id,
 * dateTime, date, jobId and address. getMethod makes it a POST, and the reply is typed as a
 * CommonResponse. The date strings are neither parsed nor checked here.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;
import com.twl.http.config.RequestMethod;

import net.base.CommonResponse;

public class InterviewInviteRequest extends AbsApiRequest<CommonResponse> {

    public long deliverId;
    public long id;
    public String dateTime;
    public String date;
    public long jobId;
    public String address;

    public InterviewInviteRequest(AbsRequestCallback<CommonResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_INTERVIEW_INVITE;
    }

    @Override
    protected RequestMethod getMethod() {
        return RequestMethod.POST;
    }
}
