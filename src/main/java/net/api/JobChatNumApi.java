/*
 * Request for ApiUrls.URL_JOB_CHAT_NUM, answered as a ChatNumResponse; the public jobId is the
 * only field a caller can set on it.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class JobChatNumApi extends AbsApiRequest<ChatNumResponse> {

    public long jobId;

    public JobChatNumApi(AbsRequestCallback<ChatNumResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_JOB_CHAT_NUM;
    }
}
