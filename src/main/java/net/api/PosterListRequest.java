/*
 * Parameterless request to ApiUrls.URL_POSTER_LIST whose answer is read as a PosterGetResponse
 * with its title and styles.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class PosterListRequest extends AbsApiRequest<PosterGetResponse> {

    public PosterListRequest(AbsRequestCallback<PosterGetResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_POSTER_LIST;
    }
}
