/*
 * Request to ApiUrls.URL_SEARCH_SUGGEST with the typed query and cityCode, lat and lng; the answer
 * is a SearchSuggestResponse of result items and suggestions.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class SearchSuggestRequest extends AbsApiRequest<SearchSuggestResponse> {

    public int cityCode;
    public String lat;
    public String lng;
    public String query;

    public SearchSuggestRequest(AbsRequestCallback<SearchSuggestResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_SEARCH_SUGGEST;
    }
}
