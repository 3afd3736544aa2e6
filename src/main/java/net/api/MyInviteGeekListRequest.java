/*
 * Fetches a GeekListResponse page (list, nextIndex, hasMore) for the job set in jobId from
 * ApiUrls.URL_INVITE_MY_GEEK_LIST, using AbsApiRequest's default method.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class MyInviteGeekListRequest extends AbsApiRequest<GeekListResponse> {

    public long jobId;

    public MyInviteGeekListRequest(AbsRequestCallback<GeekListResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_INVITE_MY_GEEK_LIST;
    }
}
