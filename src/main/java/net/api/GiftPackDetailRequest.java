/*
 * Requests a GiftPackDetailResponse from ApiUrls.URL_GIFT_PACK_DETAIL for the type and packId the
 * caller sets; its items reuse every GiftPackListResponse.GiftPackItem field by subclassing.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class GiftPackDetailRequest extends AbsApiRequest<GiftPackDetailResponse> {

    public int type;
    public long packId;

    public GiftPackDetailRequest(AbsRequestCallback<GiftPackDetailResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_GIFT_PACK_DETAIL;
    }
}
