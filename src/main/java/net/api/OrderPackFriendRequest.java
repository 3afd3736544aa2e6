/*
 * Posts orderPackId and friendId to ApiUrls.URL_ORDER_PACK_FRIEND, POST chosen by overriding
 * getMethod. The answer type is plain Object, so callers get no typed fields back.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;
import com.twl.http.config.RequestMethod;

public class OrderPackFriendRequest extends AbsApiRequest<Object> {

    public long orderPackId;
    public long friendId;

    public OrderPackFriendRequest(AbsRequestCallback<Object> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_ORDER_PACK_FRIEND;
    }

    @Override
    protected RequestMethod getMethod() {
        return RequestMethod.POST;
    }
}
