/*
 * Paged search request to ApiUrls.URL_SEARCH_RESULT, answered as a SearchResultResponse. Callers
 * set page and query, place fields lng, lat, cityCode, district and area, the ageType, sort and
 * benefit values, and lid, lid2, lenovo and type; unset ints stay 0 and unset strings null.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class SearchResultRequest extends AbsApiRequest<SearchResultResponse> {

    public int page;
    public String query;
    public int type;
    public String lng;
    public String lat;
    public int cityCode;
    public String lid;
    public int lenovo;
    public String district;
    public String area;
    public int ageType;
    public int sort;
    public int benefit;
    public String lid2;

    public SearchResultRequest(AbsRequestCallback<SearchResultResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_SEARCH_RESULT;
    }
}
