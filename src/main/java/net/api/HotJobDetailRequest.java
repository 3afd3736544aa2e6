/*
 * Requests the HotJobPayInfo for the job in jobId from ApiUrls.URL_HOT_JOB_DETAIL: the job, a
 * PackDecrVO and the price list.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class HotJobDetailRequest extends AbsApiRequest<HotJobPayInfo> {

    public long jobId;

    public HotJobDetailRequest(AbsRequestCallback<HotJobPayInfo> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_HOT_JOB_DETAIL;
    }
}
