/*
 * Requests ApiUrls.URL_FRIEND_STATUS for the friend in friendId. It leaves the request method to
 * the base class and types the result as Object.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class FriendStatusRequest extends AbsApiRequest<Object> {

    public long friendId;

    public FriendStatusRequest(AbsRequestCallback<Object> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_FRIEND_STATUS;
    }
}
