/*
 * Requests ApiUrls.URL_MEMBER_COMBO for the combo set in memberComboId; the answer is a
 * MemberComboResponse listing MemberGradePriceItem entries.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class MemberComboRequest extends AbsApiRequest<MemberComboResponse> {

    public long memberComboId;

    public MemberComboRequest(AbsRequestCallback<MemberComboResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_MEMBER_COMBO;
    }
}
