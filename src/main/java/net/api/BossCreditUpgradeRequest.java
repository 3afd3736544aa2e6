/*
 * Requests the boss's credit page from ApiUrls.URL_BOSS_CREDIT, answered by a
 * BossCreditUpgradeResponse. It has no fields of its own and keeps the base method.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class BossCreditUpgradeRequest extends AbsApiRequest<BossCreditUpgradeResponse> {

    public BossCreditUpgradeRequest(AbsRequestCallback<BossCreditUpgradeResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_BOSS_CREDIT;
    }
}
