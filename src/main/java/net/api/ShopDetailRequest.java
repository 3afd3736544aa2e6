/*
 * Requests ApiUrls.URL_SHOP_INFO for the shop in userBossShopId and reads the answer as a
 * BossDetailRes; the base class default request method applies.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.main.entity.BossDetailRes;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class ShopDetailRequest extends AbsApiRequest<BossDetailRes> {

    public long userBossShopId;

    public ShopDetailRequest(AbsRequestCallback<BossDetailRes> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_SHOP_INFO;
    }
}
