/*
 * Asks the server at ApiUrls.URL_INVITE_INFO for invite data, with no parameters, and reads the
 * answer as an InviteInfoBean whose only field is totalInvited.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class InviteInfoRequest extends AbsApiRequest<InviteInfoBean> {

    public InviteInfoRequest(AbsRequestCallback<InviteInfoBean> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_INVITE_INFO;
    }
}
