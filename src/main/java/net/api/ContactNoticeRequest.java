/*
 * A parameterless request to ApiUrls.URL_CONTACT_NOTICE, typed to yield a NoticeCount; the
 * constructor takes its callback as a raw type and passes it on.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.main.entity.NoticeCount;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class ContactNoticeRequest extends AbsApiRequest<NoticeCount> {

    public ContactNoticeRequest(AbsRequestCallback callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_CONTACT_NOTICE;
    }
}
