/*
 * Requests the banner ads from ApiUrls.URL_BANNER_AD into an AdvertiseListResp. The unchecked cast
 * lets a callback typed for a supertype be passed.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class BannerAdRequest extends AbsApiRequest<AdvertiseListResp> {

    public BannerAdRequest(AbsRequestCallback<? super AdvertiseListResp> callback) {
        super((AbsRequestCallback<AdvertiseListResp>) callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_BANNER_AD;
    }
}
