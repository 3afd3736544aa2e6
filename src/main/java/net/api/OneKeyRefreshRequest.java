/*
 * Triggers a one-key refresh at ApiUrls.URL_ONE_KEY_REFRESH. It sets no fields of its own, and the
 * callback gets an OneKeyRefreshResponse whose promptMsg is the text to show.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;
import com.twl.http.config.RequestMethod;

public class OneKeyRefreshRequest extends AbsApiRequest<OneKeyRefreshResponse> {

    public OneKeyRefreshRequest(AbsRequestCallback<OneKeyRefreshResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_ONE_KEY_REFRESH;
    }

    /**
     * The refresh goes out as POST rather than the default method.
     */
    @Override
    protected RequestMethod getMethod() {
        return RequestMethod.POST;
    }
}
