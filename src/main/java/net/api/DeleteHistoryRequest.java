/*
 * A POST to ApiUrls.URL_SEARCH_HISTORY_DELETE with no fields of its own. Its result is typed as
 * Object, so no response class is bound to the reply.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;
import com.twl.http.config.RequestMethod;

public class DeleteHistoryRequest extends AbsApiRequest<Object> {

    public DeleteHistoryRequest(AbsRequestCallback<Object> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_SEARCH_HISTORY_DELETE;
    }

    @Override
    protected RequestMethod getMethod() {
        return RequestMethod.POST;
    }
}
