/*
 * Requests the boss's "my" tab data from ApiUrls.URL_BOSS_MY into a BossMyResponse, with no fields
 * of its own.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class BossMyRequest extends AbsApiRequest<BossMyResponse> {

    public BossMyRequest(AbsRequestCallback<BossMyResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_BOSS_MY;
    }
}
