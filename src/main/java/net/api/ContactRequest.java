/*
 * A parameterless request to ApiUrls.URL_CONTACT_INFO whose result is typed as plain Object, so no
 * response class is bound to it.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class ContactRequest extends AbsApiRequest<Object> {

    public ContactRequest(AbsRequestCallback<Object> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_CONTACT_INFO;
    }
}
