/*
 * A parameterless request to ApiUrls.URL_GIFT_PACK_LIST whose reply is typed as a
 * GiftPackListResponse of pack items.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class GiftPackListRequest extends AbsApiRequest<GiftPackListResponse> {

    public GiftPackListRequest(AbsRequestCallback<GiftPackListResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_GIFT_PACK_LIST;
    }
}
