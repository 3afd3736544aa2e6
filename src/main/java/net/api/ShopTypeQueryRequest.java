/*
 * Sends a text query to ApiUrls.URL_SHOP_TYPE_QUERY and reads the answer as a bare List of
 * LevelBean, the same answer type LevelRequest uses.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.my.entity.LevelBean;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

import java.util.List;

public class ShopTypeQueryRequest extends AbsApiRequest<List<LevelBean>> {

    public String query;

    public ShopTypeQueryRequest(AbsRequestCallback<List<LevelBean>> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_SHOP_TYPE_QUERY;
    }
}
