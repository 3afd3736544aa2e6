/*
 * Posts friendId and friendIdentity to ApiUrls.URL_FRIEND_RELATION, with getMethod returning POST.
 * The result type is Object, so no response class is bound to the reply.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;
import com.twl.http.config.RequestMethod;

public class FriendRelationRequest extends AbsApiRequest<Object> {

    public long friendId;
    public int friendIdentity;

    public FriendRelationRequest(AbsRequestCallback<Object> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_FRIEND_RELATION;
    }

    @Override
    protected RequestMethod getMethod() {
        return RequestMethod.POST;
    }
}
