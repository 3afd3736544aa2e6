/*
 * Requests one page of interviews, typed as an InterviewListResponse, from
 * ApiUrls.URL_INTERVIEW_LIST; the caller sets page, the type filter and the lng and lat strings.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class InterviewListRequest extends AbsApiRequest<InterviewListResponse> {

    public int page;
    /** 列表: 0 全部, 1 已约定的, 2 待确认的 */
    public int type;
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
