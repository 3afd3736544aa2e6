/*
 * Paged job-list query to ApiUrls.URL_JOB_LIST, answered as an IntentionInfo. Callers set page and
 * pageSize for paging, lng, lat and cityCode for place, plus district, area, payType, sortType,
 * jobCode, roam and orderNum; unset ints stay 0 and unset strings null.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class JobListRequest extends AbsApiRequest<IntentionInfo> {

    public int page;
    public int pageSize;
    public String lng;
    public String lat;
    public int payType;
    public int sortType;
    public int cityCode;
    public String roam;
    public String district;
    public String area;
    public long jobCode;
    public String orderNum;

    public JobListRequest(AbsRequestCallback callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_JOB_LIST;
    }
}
