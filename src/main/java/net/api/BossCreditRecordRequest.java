/*
 * Requests the boss's credit records of one type from ApiUrls.URL_BOSS_CREDIT_RECORD, answered by
 * BossCreditRecordResponse. The type is set after construction.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class BossCreditRecordRequest extends AbsApiRequest<BossCreditRecordResponse> {

    /** 1 守信, 2 失信 */
    public int type;

    public BossCreditRecordRequest(AbsRequestCallback<BossCreditRecordResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_BOSS_CREDIT_RECORD;
    }
}
