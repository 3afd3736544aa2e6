/*
 * A parameterless request to ApiUrls.URL_STARTUP_DATA, typed to yield a raw JSONObject; the
 * constructor takes its callback as a raw type.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

import org.json.JSONObject;

public class InitDataRequest extends AbsApiRequest<JSONObject> {

    public InitDataRequest(AbsRequestCallback callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_STARTUP_DATA;
    }
}
