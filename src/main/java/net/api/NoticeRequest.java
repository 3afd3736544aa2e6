/*
 * Asks ApiUrls.NOTICE_COUNT for the notice counts, which reach the constructor's callback as a
 * NoticeCount, using AbsApiRequest's default method.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.main.entity.NoticeCount;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class NoticeRequest extends AbsApiRequest<NoticeCount> {

    public NoticeRequest(AbsRequestCallback callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.NOTICE_COUNT;
    }
}
