/*
 * An API request that only targets ApiUrls.URL_CONFIG_BY_IDENTITY and is typed to yield a
 * CommonConfig; its constructor takes the callback as a raw type.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.main.entity.CommonConfig;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class ConfigRequest extends AbsApiRequest<CommonConfig> {

    public ConfigRequest(AbsRequestCallback callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_CONFIG_BY_IDENTITY;
    }
}
