/*
 * Requests a geek's detail page from ApiUrls.URL_GEEK_DETAIL and carries two nested parameter
 * objects: GeekDetailParams for the detail part and GeekDetailSpeedFeedRequest for the speed-feed
 * part.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class GeekDetailRequest extends AbsApiRequest<GeekDetailResponse> {

    public GeekDetailParams geekDetailRequest;
    public GeekDetailSpeedFeedRequest geekDetailSpeedFeedRequest;

    public GeekDetailRequest(AbsRequestCallback<GeekDetailResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_GEEK_DETAIL;
    }
}
