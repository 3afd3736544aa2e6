/*
 * Posts the status field to ApiUrls.URL_INTERVIEW_ASSISTANT_SWITCH, with getMethod returning POST
 * and a CommonResponse as the reply type. The class itself accepts any int in status.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;
import com.twl.http.config.RequestMethod;

import net.base.CommonResponse;

public class InterviewAssistantSwitchRequest extends AbsApiRequest<CommonResponse> {

    /** 1 开启, 0 关闭 */
    public int status;

    public InterviewAssistantSwitchRequest(AbsRequestCallback<CommonResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_INTERVIEW_ASSISTANT_SWITCH;
    }

    @Override
    protected RequestMethod getMethod() {
        return RequestMethod.POST;
    }
}
