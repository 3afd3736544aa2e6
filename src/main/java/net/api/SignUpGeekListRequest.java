/*
 * Fetches a GeekListResponse from ApiUrls.URL_BOSS_GROUP_SIGN_UP. Unlike MyInviteGeekListRequest,
 * it sets no fields, so it carries no jobId.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class SignUpGeekListRequest extends AbsApiRequest<GeekListResponse> {

    public SignUpGeekListRequest(AbsRequestCallback<GeekListResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_BOSS_GROUP_SIGN_UP;
    }
}
