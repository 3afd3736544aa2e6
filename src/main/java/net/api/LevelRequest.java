/*
 * Requests ApiUrls.URL_LEVEL with a long code; the answer type is a bare List of LevelBean rather
 * than a response class.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.my.entity.LevelBean;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

import java.util.List;

public class LevelRequest extends AbsApiRequest<List<LevelBean>> {

    public long code;

    public LevelRequest(AbsRequestCallback callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_LEVEL;
    }
}
